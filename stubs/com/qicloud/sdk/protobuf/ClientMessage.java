package com.qicloud.sdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Stand-in for the QiCloud streaming SDK's protobuf file ClientMessage (see WireMessage): the
 * messages between the client and the agent on the cloud device. Each travels in a frame of
 * 4-byte magic, 4-byte length (type + body), 4-byte type, body (see garvalix.QISocket_Http).
 */
public final class ClientMessage {

    private ClientMessage() {
    }

    /** the fields every client request starts with: header = 1, session_id = 2, client_id = 3 */
    public abstract static class ClientBuilder<M extends WireMessage, B extends ClientBuilder<M, B>>
            extends WireMessage.Builder<M, B> {
        public B setHeader(MessageHeader.Header v) {
            return set(1, v);
        }

        public B setSessionId(String v) {
            return set(2, v);
        }

        public B setClientId(String v) {
            return set(3, v);
        }
    }

    /** the client's heartbeat (type 1001): header = 1, session_id = 2, client_id = 3 */
    public static final class KeepAlive_Req extends WireMessage {

        public static KeepAlive_Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new KeepAlive_Req().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ClientBuilder<KeepAlive_Req, Builder> {
            public KeepAlive_Req build() {
                return build(new KeepAlive_Req());
            }
        }
    }

    /**
     * a MotionEvent for the device (type 1002): header = 1, session_id = 2, client_id = 3, event =
     * 4
     */
    public static final class SendMotionEvent extends WireMessage {

        public static SendMotionEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SendMotionEvent().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ClientBuilder<SendMotionEvent, Builder> {
            public Builder setEvent(Common.MotionEvent v) {
                return set(4, v);
            }

            public SendMotionEvent build() {
                return build(new SendMotionEvent());
            }
        }
    }

    /** a key press for the device (type 1003): header = 1, session_id = 2, client_id = 3, event = 4 */
    public static final class SendKeyEvent extends WireMessage {

        public static SendKeyEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SendKeyEvent().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ClientBuilder<SendKeyEvent, Builder> {
            public Builder setEvent(Common.KeyEvent v) {
                return set(4, v);
            }

            public SendKeyEvent build() {
                return build(new SendKeyEvent());
            }
        }
    }

    /** a touch for the device (type 1004): header = 1, session_id = 2, client_id = 3, event = 4 */
    public static final class SendTouchEvent extends WireMessage {

        public static SendTouchEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SendTouchEvent().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ClientBuilder<SendTouchEvent, Builder> {
            public Builder setEvent(Common.TouchEvent v) {
                return set(4, v);
            }

            public SendTouchEvent build() {
                return build(new SendTouchEvent());
            }
        }
    }

    /**
     * a change of the stream's quality (type 1005): header = 1, session_id = 2, client_id = 3,
     * quality = 4
     */
    public static final class SwitchResolution_Req extends WireMessage {

        public static SwitchResolution_Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SwitchResolution_Req().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ClientBuilder<SwitchResolution_Req, Builder> {
            public Builder setQuality(String v) {
                return set(4, v);
            }

            public SwitchResolution_Req build() {
                return build(new SwitchResolution_Req());
            }
        }
    }

    /** the answer to a quality change (type 33773): header = 1 */
    public static final class SwitchResolution_Resp extends WireMessage {

        public static SwitchResolution_Resp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SwitchResolution_Resp().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageHeader.Header getHeader() {
            return getMessage(1, new MessageHeader.Header());
        }

        public static final class Builder extends WireMessage.Builder<SwitchResolution_Resp, Builder> {
            public Builder setHeader(MessageHeader.Header v) {
                return set(1, v);
            }

            public SwitchResolution_Resp build() {
                return build(new SwitchResolution_Resp());
            }
        }
    }

    /**
     * a message between the client and the app on the device (type 1022, both ways): header = 1,
     * session_id = 2, client_id = 3, need_reply = 4, timeout = 5, client_msg = 6
     */
    public static final class SendClientMsg_Req extends WireMessage {

        public static SendClientMsg_Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SendClientMsg_Req().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageHeader.Header getHeader() {
            return getMessage(1, new MessageHeader.Header());
        }

        public String getSessionId() {
            return getString(2);
        }

        public String getClientId() {
            return getString(3);
        }

        public ByteString getClientMsg() {
            return getBytes(6);
        }

        public static final class Builder extends ClientBuilder<SendClientMsg_Req, Builder> {
            public Builder setNeedReply(boolean v) {
                return set(4, v);
            }

            public Builder setTimeout(int v) {
                return set(5, v);
            }

            public Builder setClientMsg(ByteString v) {
                return set(6, v);
            }

            public SendClientMsg_Req build() {
                return build(new SendClientMsg_Req());
            }
        }
    }

    /**
     * the answer to a client message (type 33790); the header's status is the result: header = 1,
     * reply = 2
     */
    public static final class SendClientMsg_Resp extends WireMessage {

        public static SendClientMsg_Resp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SendClientMsg_Resp().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageHeader.Header getHeader() {
            return getMessage(1, new MessageHeader.Header());
        }

        public ByteString getReply() {
            return getBytes(2);
        }

        public static final class Builder extends WireMessage.Builder<SendClientMsg_Resp, Builder> {
            public Builder setHeader(MessageHeader.Header v) {
                return set(1, v);
            }

            public Builder setReply(ByteString v) {
                return set(2, v);
            }

            public SendClientMsg_Resp build() {
                return build(new SendClientMsg_Resp());
            }
        }
    }

    /** the agent's notice of a new session state (type 1023): header = 1, session_status = 2 */
    public static final class NotifyStatusChange_Req extends WireMessage {

        public static NotifyStatusChange_Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new NotifyStatusChange_Req().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageHeader.Header getHeader() {
            return getMessage(1, new MessageHeader.Header());
        }

        public Common.SessionStatus getSessionStatus() {
            return Common.SessionStatus.forNumber(getInt(2));
        }

        public static final class Builder extends WireMessage.Builder<NotifyStatusChange_Req, Builder> {
            public Builder setHeader(MessageHeader.Header v) {
                return set(1, v);
            }

            public Builder setSessionStatus(Common.SessionStatus v) {
                return set(2, v);
            }

            public NotifyStatusChange_Req build() {
                return build(new NotifyStatusChange_Req());
            }
        }
    }

    /** the client's receipt of a state notice (type 33791): header = 1 */
    public static final class NotifyStatusChange_Resp extends WireMessage {

        public static NotifyStatusChange_Resp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new NotifyStatusChange_Resp().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<NotifyStatusChange_Resp, Builder> {
            public Builder setHeader(MessageHeader.Header v) {
                return set(1, v);
            }

            public NotifyStatusChange_Resp build() {
                return build(new NotifyStatusChange_Resp());
            }
        }
    }
}
