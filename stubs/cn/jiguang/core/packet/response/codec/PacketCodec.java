package cn.jiguang.core.packet.response.codec;

import cn.jiguang.crypto.AesCrypto;

/**
 * Stand-in for the JPush SDK's packet encoder: keeps the 24-byte head and encrypts the body with
 * the key of the mode (0: the register key, 1: the device's key), see AesCrypto.encryptWithHeader.
 */
public final class PacketCodec {

    private PacketCodec() {
    }

    public static byte[] encode(byte[] packet, int mode) {
        return AesCrypto.encryptWithHeader(packet, mode);
    }
}
