package com.zalrezo.cjencrypt;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the maker's native encryption library (libcjencrypt, reached through JNI). The real
 * keys live in the native code, which is not available; this stand-in keeps its own keys and does
 * the same kinds of work deterministically, so a server holding the same keys can check the
 * results:
 * <ul>
 * <li>cryptType 6, request signature: lower-case hex MD5 of UTF-8 (source + SIGN_KEYS[index]);
 * index is the request's R, 0 to 7.</li>
 * <li>cryptType 2, purpose 0, script file key: the 16 bytes of MD5(UTF-8 (source + FILE_KEY_SALT)),
 * written as unsigned decimal numbers joined by ','; the first 8 are the DES key, the next 8 the
 * IV that FileEncryptJni decrypts with.</li>
 * </ul>
 * The Context argument of the native call is not needed here.
 */
public class EncryptJni {

    /** the signing keys, picked by CJEncrypt.index */
    private static final String[] SIGN_KEYS = {
            "k0-7f3a91c2d4e5", "k1-2b8e6f0a9c13", "k2-d51c07e4b8a2", "k3-96e2a3f1c07b",
            "k4-0c4d8b2e7f61", "k5-e7a15f39d0c8", "k6-58b3c6a0e2f9", "k7-a3f09d7c1b46"
    };

    /** mixed into a script's key text before the file key is derived */
    private static final String FILE_KEY_SALT = "cjfile-standin-salt";

    private static final int CRYPT_TYPE_FILE_KEY = 2;

    private static final int CRYPT_TYPE_SIGN = 6;

    private static final EncryptJni INSTANCE = new EncryptJni();

    private EncryptJni() {
    }

    public static EncryptJni getInstance() {
        return INSTANCE;
    }

    public String Encrypt(CJEncrypt param, Context context) {
        String source = param.getSource() == null ? "" : param.getSource();
        switch (param.getCryptType()) {
            case CRYPT_TYPE_SIGN: {
                int index = param.getIndex();
                if (index < 0 || index >= SIGN_KEYS.length) {
                    throw new IllegalArgumentException("sign key index out of range: " + index);
                }
                return toHex(md5(source + SIGN_KEYS[index]));
            }
            case CRYPT_TYPE_FILE_KEY: {
                if (param.getPurpose() != 0) {
                    throw new IllegalArgumentException("unsupported purpose: " + param.getPurpose());
                }
                byte[] digest = md5(source + FILE_KEY_SALT);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    if (i > 0) {
                        sb.append(',');
                    }
                    sb.append(digest[i] & 0xff);
                }
                return sb.toString();
            }
            default:
                throw new IllegalArgumentException("unsupported crypt type: " + param.getCryptType());
        }
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
