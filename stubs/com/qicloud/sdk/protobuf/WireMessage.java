package com.qicloud.sdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the QiCloud streaming SDK's protobuf messages (ClientMessage, Common,
 * MessageHeader), which came from .proto files that these sources don't hold. A message keeps its
 * fields by number and writes them in the protobuf wire format (proto3: fields at their default
 * value are left out; repeated fields unpacked). Types: int and enum as varint, long as varint,
 * boolean, float as fixed32, String and ByteString and messages length-delimited.
 * A parsed message keeps each field as read (varint as Long, fixed32 as Float,
 * length-delimited as ByteString); the typed getters turn it into the field's type.
 */
public abstract class WireMessage {

    private final TreeMap<Integer, Object> fields = new TreeMap<Integer, Object>();

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                if (e.getValue() instanceof List) {
                    for (Object item : (List<?>) e.getValue()) {
                        write(out, e.getKey(), item);
                    }
                } else {
                    write(out, e.getKey(), e.getValue());
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    private static void write(CodedOutputStream out, int number, Object value) throws IOException {
        if (value instanceof Integer) {
            out.writeInt32(number, (Integer) value);
        } else if (value instanceof Long) {
            out.writeInt64(number, (Long) value);
        } else if (value instanceof Boolean) {
            out.writeBool(number, (Boolean) value);
        } else if (value instanceof Float) {
            out.writeFloat(number, (Float) value);
        } else if (value instanceof String) {
            out.writeString(number, (String) value);
        } else if (value instanceof ByteString) {
            out.writeBytes(number, (ByteString) value);
        } else if (value instanceof Internal.EnumLite) {
            out.writeEnum(number, ((Internal.EnumLite) value).getNumber());
        } else if (value instanceof WireMessage) {
            out.writeBytes(number, ((WireMessage) value).toByteString());
        }
    }

    private static boolean isDefault(Object value) {
        return value == null
                || (value instanceof Integer && (Integer) value == 0)
                || (value instanceof Long && (Long) value == 0L)
                || (value instanceof Boolean && !(Boolean) value)
                || (value instanceof Float && (Float) value == 0f)
                || (value instanceof String && ((String) value).isEmpty())
                || (value instanceof ByteString && ((ByteString) value).isEmpty())
                || (value instanceof Internal.EnumLite && ((Internal.EnumLite) value).getNumber() == 0);
    }

    /** reads the fields of data into this message */
    final <M extends WireMessage> M mergeFrom(byte[] data) throws InvalidProtocolBufferException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            int tag;
            while ((tag = in.readTag()) != 0) {
                int number = WireFormat.getTagFieldNumber(tag);
                Object value;
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_VARINT:
                        value = in.readInt64();
                        break;
                    case WireFormat.WIRETYPE_FIXED32:
                        value = in.readFloat();
                        break;
                    case WireFormat.WIRETYPE_FIXED64:
                        value = in.readFixed64();
                        break;
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        value = in.readBytes();
                        break;
                    default:
                        in.skipField(tag);
                        continue;
                }
                add(number, value);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        @SuppressWarnings("unchecked")
        M self = (M) this;
        return self;
    }

    private void add(int number, Object value) {
        Object old = fields.get(number);
        if (old == null) {
            fields.put(number, value);
        } else if (old instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) old;
            list.add(value);
        } else {
            List<Object> list = new ArrayList<Object>();
            list.add(old);
            list.add(value);
            fields.put(number, list);
        }
    }

    private Object last(int number) {
        Object value = fields.get(number);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
        return value;
    }

    protected final int getInt(int number) {
        Object value = last(number);
        return value instanceof Number ? ((Number) value).intValue()
                : value instanceof Internal.EnumLite ? ((Internal.EnumLite) value).getNumber() : 0;
    }

    protected final long getLong(int number) {
        Object value = last(number);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    protected final boolean getBool(int number) {
        Object value = last(number);
        return value instanceof Boolean ? (Boolean) value : value instanceof Number && ((Number) value).longValue() != 0;
    }

    protected final String getString(int number) {
        Object value = last(number);
        return value instanceof ByteString ? ((ByteString) value).toStringUtf8() : value instanceof String ? (String) value : "";
    }

    protected final ByteString getBytes(int number) {
        Object value = last(number);
        return value instanceof ByteString ? (ByteString) value
                : value instanceof String ? ByteString.copyFromUtf8((String) value) : ByteString.EMPTY;
    }

    /** the message field, read into empty when it came parsed; empty when absent or unreadable */
    protected final <M extends WireMessage> M getMessage(int number, M empty) {
        Object value = last(number);
        if (value instanceof WireMessage) {
            @SuppressWarnings("unchecked")
            M message = (M) value;
            return message;
        }
        if (value instanceof ByteString) {
            try {
                return empty.mergeFrom(((ByteString) value).toByteArray());
            } catch (InvalidProtocolBufferException e) {
                return empty;
            }
        }
        return empty;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }

    /** sets fields by number and builds a message of them; it can be built again after changes */
    public abstract static class Builder<M extends WireMessage, B extends Builder<M, B>> {

        private final TreeMap<Integer, Object> fields = new TreeMap<Integer, Object>();

        @SuppressWarnings("unchecked")
        protected final B set(int number, Object value) {
            if (isDefault(value)) {
                fields.remove(number);
            } else {
                fields.put(number, value);
            }
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        protected final B add(int number, Object value) {
            Object list = fields.get(number);
            if (!(list instanceof List)) {
                list = new ArrayList<Object>();
                fields.put(number, list);
            }
            ((List<Object>) list).add(value);
            return (B) this;
        }

        protected final M build(M message) {
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                Object value = e.getValue();
                ((WireMessage) message).fields.put(e.getKey(), value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
            }
            return message;
        }
    }
}
