package cn.jiguang.core.packet.response.codec;

import cn.jiguang.api.JResponse;
import cn.jiguang.core.packet.response.LogResponse;
import cn.jiguang.core.packet.response.RegisterResponse;
import cn.jiguang.crypto.AesCrypto;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the JPush SDK's answer parser. An answer has the 24-byte head that requests have
 * (u16 length with the top bit set when the body is encrypted, u8 command, u8 version, u64
 * sequence, u32 session, u64 device id) and a body; an encrypted body is decrypted with the key
 * of the last request (AesCrypto.getLastKey). Command 0 is a register answer, 1 a login answer.
 */
public final class ResponseParser {

    private static final int HEAD = 24;

    private ResponseParser() {
    }

    /** the answer in buf, or null when it is cut short or can't be decrypted */
    public static JResponse parse(byte[] buf) {
        try {
            ByteBuffer in = ByteBuffer.wrap(buf);
            int lengthField = in.getShort() & 0xFFFF;
            boolean encrypted = (lengthField & 0x8000) != 0;
            int length = lengthField & 0x7FFF;
            int command = in.get() & 0xFF;
            int version = in.get() & 0xFF;
            long rid = in.getLong();
            int sid = in.getInt();
            long juid = in.getLong();
            byte[] body = new byte[length - HEAD];
            in.get(body);
            if (encrypted) {
                body = AesCrypto.decrypt(AesCrypto.getLastKey(), body);
                if (body == null) {
                    return null;
                }
            }
            ByteBuffer bodyBuffer = ByteBuffer.wrap(body);
            if (command == 0) {
                return new RegisterResponse(version, rid, sid, juid, bodyBuffer);
            } else if (command == 1) {
                return new LogResponse(version, rid, sid, juid, bodyBuffer);
            }
            JResponse response = new JResponse(command, version, rid, sid, juid);
            if (body.length >= 2) {
                response.code = bodyBuffer.getShort() & 0xFFFF;
            }
            return response;
        } catch (BufferUnderflowException e) {
            return null;
        } catch (NegativeArraySizeException e) {
            return null;
        }
    }
}
