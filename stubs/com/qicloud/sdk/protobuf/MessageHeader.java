package com.qicloud.sdk.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Stand-in for the QiCloud streaming SDK's protobuf file MessageHeader (see WireMessage): the
 * head of every agent message.
 */
public final class MessageHeader {

    private MessageHeader() {
    }

    /** sequence = 1, type = 2 (the packet type), status = 3 (0: fine) */
    public static final class Header extends WireMessage {

        public static Header parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Header().mergeFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getSequence() {
            return getInt(1);
        }

        public int getType() {
            return getInt(2);
        }

        public int getStatus() {
            return getInt(3);
        }

        public static final class Builder extends WireMessage.Builder<Header, Builder> {
            public Builder setSequence(int v) {
                return set(1, v);
            }

            public Builder setType(int v) {
                return set(2, v);
            }

            public Builder setStatus(int v) {
                return set(3, v);
            }

            public Header build() {
                return build(new Header());
            }
        }
    }
}
