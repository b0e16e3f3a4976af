package com.qicloud.sdk.protobuf;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Stand-in for the QiCloud streaming SDK's protobuf file Common (see WireMessage): the input
 * events, the client description and the session states the agent exchanges.
 */
public final class Common {

    private Common() {
    }

    /** a touch point's change; numbered as Android's MotionEvent actions */
    public enum TouchAction implements Internal.EnumLite {
        ACTION_DOWN(0),
        ACTION_UP(1),
        ACTION_MOVE(2);

        private final int number;

        TouchAction(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    /** the state of a session on its device; at EXITED or ERROR the app is gone */
    public enum SessionStatus implements Internal.EnumLite {
        ERROR(-1),
        WAITING(0),
        RUNNING(1),
        EXITED(2),
        /** a number this stand-in doesn't know */
        UNRECOGNIZED(Integer.MIN_VALUE);

        private final int number;

        SessionStatus(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }

        public static SessionStatus forNumber(int number) {
            for (SessionStatus s : values()) {
                if (s.number == number) {
                    return s;
                }
            }
            return UNRECOGNIZED;
        }
    }

    /** one pointer's axes, x and y as shares of the screen: 1..8 floats, orientation = 9 */
    public static final class PointerCoords extends WireMessage {

        public static PointerCoords parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new PointerCoords().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<PointerCoords, Builder> {
            public Builder setAXISX(float v) {
                return set(1, v);
            }

            public Builder setAXISY(float v) {
                return set(2, v);
            }

            public Builder setAXISPRESSURE(float v) {
                return set(3, v);
            }

            public Builder setAXISSIZE(float v) {
                return set(4, v);
            }

            public Builder setAXISTOUCHMAJOR(float v) {
                return set(5, v);
            }

            public Builder setAXISTOUCHMINOR(float v) {
                return set(6, v);
            }

            public Builder setAXISTOOLMAJOR(float v) {
                return set(7, v);
            }

            public Builder setAXISTOOLMINOR(float v) {
                return set(8, v);
            }

            public Builder setAXISORIENTATION(int v) {
                return set(9, v);
            }

            public PointerCoords build() {
                return build(new PointerCoords());
            }
        }
    }

    /**
     * A MotionEvent: action = 1, down_time = 2, event_time = 3, meta_state = 4, x_precision = 5,
     * y_precision = 6, edge_flag = 7, source = 8, flags = 9, device_id = 10, pointer_ids = 11
     * (repeated), pointer_coords = 12 (repeated).
     */
    public static final class MotionEvent extends WireMessage {

        public static MotionEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new MotionEvent().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<MotionEvent, Builder> {
            public Builder setAction(int v) {
                return set(1, v);
            }

            public Builder setDownTime(long v) {
                return set(2, v);
            }

            public Builder setEventTime(long v) {
                return set(3, v);
            }

            public Builder setMetaState(int v) {
                return set(4, v);
            }

            public Builder setXPrecision(float v) {
                return set(5, v);
            }

            public Builder setYPrecision(float v) {
                return set(6, v);
            }

            public Builder setEdgeFlag(int v) {
                return set(7, v);
            }

            public Builder setSource(int v) {
                return set(8, v);
            }

            public Builder setFlags(int v) {
                return set(9, v);
            }

            public Builder setDeviceId(int v) {
                return set(10, v);
            }

            public Builder addPointerIds(int v) {
                return add(11, v);
            }

            public Builder addPointerCoords(PointerCoords v) {
                return add(12, v);
            }

            public MotionEvent build() {
                return build(new MotionEvent());
            }
        }
    }

    /** a key press: key_code = 1 */
    public static final class KeyEvent extends WireMessage {

        public static KeyEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new KeyEvent().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<KeyEvent, Builder> {
            public Builder setKeyCode(int v) {
                return set(1, v);
            }

            public KeyEvent build() {
                return build(new KeyEvent());
            }
        }
    }

    /** one finger: id = 1, action = 2, x = 3 and y = 4 as shares of the screen */
    public static final class TouchPoint extends WireMessage {

        public static TouchPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new TouchPoint().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<TouchPoint, Builder> {
            public Builder setId(int v) {
                return set(1, v);
            }

            public Builder setAction(TouchAction v) {
                return set(2, v);
            }

            public Builder setX(float v) {
                return set(3, v);
            }

            public Builder setY(float v) {
                return set(4, v);
            }

            public TouchPoint build() {
                return build(new TouchPoint());
            }
        }
    }

    /** all fingers of one touch: points = 1 (repeated) */
    public static final class TouchEvent extends WireMessage {

        public static TouchEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new TouchEvent().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<TouchEvent, Builder> {
            public Builder addPoints(TouchPoint v) {
                return add(1, v);
            }

            public TouchEvent build() {
                return build(new TouchEvent());
            }
        }
    }

    /**
     * The client's device: platform = 1, app = 2, ver = 3, model = 4, os = 5, osv = 6,
     * android_ver = 7, mac = 8, imei = 9, android_id = 10, net = 11, via = 12, resolution = 13.
     */
    public static final class ClientInfo extends WireMessage {

        public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new ClientInfo().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<ClientInfo, Builder> {
            public Builder setPlatform(String v) {
                return set(1, v);
            }

            public Builder setApp(String v) {
                return set(2, v);
            }

            public Builder setVer(String v) {
                return set(3, v);
            }

            public Builder setModel(String v) {
                return set(4, v);
            }

            public Builder setOs(String v) {
                return set(5, v);
            }

            public Builder setOsv(String v) {
                return set(6, v);
            }

            public Builder setAndroidVer(String v) {
                return set(7, v);
            }

            public Builder setMac(String v) {
                return set(8, v);
            }

            public Builder setImei(String v) {
                return set(9, v);
            }

            public Builder setAndroidId(String v) {
                return set(10, v);
            }

            public Builder setNet(String v) {
                return set(11, v);
            }

            public Builder setVia(String v) {
                return set(12, v);
            }

            public Builder setResolution(String v) {
                return set(13, v);
            }

            public ClientInfo build() {
                return build(new ClientInfo());
            }
        }
    }
}
