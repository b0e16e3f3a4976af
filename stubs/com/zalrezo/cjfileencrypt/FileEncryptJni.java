package com.zalrezo.cjfileencrypt;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Stand-in for the maker's native file decryption library (libcjfileencrypt, reached through JNI):
 * script files are DES/CBC/PKCS5Padding encrypted with an 8-byte key and an 8-byte IV (those that
 * EncryptJni derives from the script's key text). The Context argument is not needed here.
 */
public class FileEncryptJni {

    private static final FileEncryptJni INSTANCE = new FileEncryptJni();

    private FileEncryptJni() {
    }

    public static FileEncryptJni getInstance() {
        return INSTANCE;
    }

    /**
     * Decrypts data; a wrong key or damaged data throws IllegalStateException.
     */
    public byte[] FileDecode(byte[] data, byte[] iv, byte[] key, Context context) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("script file decode failed", e);
        }
    }
}
