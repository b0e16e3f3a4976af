/*
 * Encrypts and decrypts with javax.crypto Cipher, taking the key algorithm, transformation and
 * charset names from a seven-slot table built once at class load. One path takes a 16-character
 * password, uses its bytes as both key and IV, and exchanges Base64 text (encrypt and
 * decryptBase64). The other path works on raw bytes without an IV. There, encryptWithHeader
 * derives its key from a numeric seed, either the stored uid or the value last passed to setIndex,
 * and decrypt takes the key string from the caller. deriveKey also caches each key in lastKey for
 * getLastKey.
 */
package cn.jiguang.crypto;

import android.util.Base64;

import cn.jiguang.prefs.PrefsStore;
import cn.jiguang.reflect.ReflectionUtils;
import cn.jiguang.util.ContextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    /**
     * Filled in slot order 0 to 6 at class load: slot 0 names the key algorithm for every
     * SecretKeySpec, slots 1 and 4 are charsets for encodeHalves, slots 2, 3 and 5 are Cipher
     * transformations, and slot 6 is the prefix hashed in deriveKey.
     */
    private static final String[] STRINGS;
    /**
     * Key from the latest deriveKey call; each encryptWithHeader in mode 0 or 1 overwrites it.
     */
    private static String lastKey;
    /**
     * Seed for mode 0 of encryptWithHeader; starts at 0 and changes only through setIndex.
     */
    private static int index;

    // Decodes the XOR-masked string table.
    static {
        String[] table = new String[7];
        int slot = 0;
        String encoded = "";
        int step = -1;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int masked;
            if (length <= 1) {
                masked = 0;
            } else {
                masked = 1;
            }
            while (true) {
                if (masked == 0) {
                    int keyPos = pos;
                    char[] target = chars;
                    while (true) {
                        char ch = target[pos];
                        int mask;
                        switch (keyPos % 5) {
                            case 0:
                                mask = 124;
                                break;
                            case 1:
                                mask = 91;
                                break;
                            case 2:
                                mask = 19;
                                break;
                            case 3:
                                mask = 111;
                                break;
                            default:
                                mask = 19;
                                break;
                        }
                        target[pos] = (char) (mask ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        target = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    masked = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // step starts at -1, so the default branch fills slot 0 first. Each case then
                    // stores the current slot and moves to the next, and case 5 stores slot 6 and
                    // only then assigns STRINGS and resets lastKey and index.
                    switch (step) {
                        case 0:
                            table[slot] = value;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            table[slot] = value;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            table[slot] = value;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue decode;
                        case 3:
                            table[slot] = value;
                            slot = 5;
                            encoded = "";
                            step = 4;
                            continue decode;
                        case 4:
                            table[slot] = value;
                            slot = 6;
                            encoded = "";
                            step = 5;
                            continue decode;
                        case 5:
                            table[slot] = value;
                            STRINGS = table;
                            lastKey = "";
                            index = 0;
                            break decode;
                        default:
                            table[slot] = value;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                masked = 0;
            }
        }
    }

    public static String getLastKey() {
        return lastKey;
    }

    /**
     * Hashes the slot 6 prefix followed by a multiplied and offset form of seed, and stores the
     * result in lastKey as well as returning it.
     */
    private static String deriveKey(long seed) {
        String v = String.valueOf(seed);
        int p = v.length();
        // Keeping the last two digits and then taking % 10 means that for non-negative seeds only
        // the final digit picks the branch. A short negative seed keeps its sign, so -5 parses to
        // -5, gives -5 % 10 = -5 and takes the default branch.
        if (p >= 2) {
            v = v.substring(p - 2, p);
        }
        long m;

        int vv = Integer.parseInt(v);
        // Example: seed 1234 keeps "34", and 34 % 10 is 4, so m = 13 * 1234 + 1234 % 96 = 16042 +
        // 82 = 16124; seed 7 takes case 7, so m = 31 * 7 + 7 = 224. Very large seeds wrap in long
        // arithmetic.
        switch (vv % 10) {
            case 1:
                m = 5 * seed + seed % 88;
                break;
            case 2:
                m = 23 * seed + seed % 15;
                break;
            case 3:
                m = 3 * seed + seed % 73;
                break;
            case 4:
                m = 13 * seed + seed % 96;
                break;
            case 5:
                m = 17 * seed + seed % 49;
                break;
            case 6:
                m = 7 * seed + seed % 68;
                break;
            case 7:
                m = 31 * seed + seed % 39;
                break;
            case 8:
                m = 29 * seed + seed % 41;
                break;
            case 9:
                m = 37 * seed + seed % 91;
                break;
            default:
                m = 8 * seed + seed % 74;
                break;
        }
        lastKey = ContextUtils.hash(STRINGS[6] + String.valueOf(m));
        return lastKey;
    }

    public static String encrypt(String source, String password) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Other lengths return null rather than throwing; a null password or source throws
        // NullPointerException.
        if (password.length() != 16) {
            return null;
        } else {
            byte[] rawKey = encodeHalves(password, STRINGS[1]);
            Cipher cipher = Cipher.getInstance(STRINGS[2]);
            // Mode 1 is Cipher.ENCRYPT_MODE. The IV comes from the key bytes, so decryptBase64
            // must rebuild both from the same password.
            cipher.init(1, new SecretKeySpec(rawKey, STRINGS[0]), createIv(rawKey));
            byte[] encrypted = cipher.doFinal(source.getBytes());
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. source.getBytes() above
            // and the String built in decryptBase64 both use the platform default charset.
            return Base64.encodeToString(encrypted, 2);
        }
    }

    /**
     * Calls the IvParameterSpec(byte[]) constructor through ReflectionUtils; a reflection failure
     * is printed, and null is passed on to cipher.init.
     */
    private static IvParameterSpec createIv(byte[] rawKey) {
        try {
            return ReflectionUtils.newInstance(IvParameterSpec.class, new Object[]{rawKey}, new Class[]{byte[].class});
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public static void setIndex(final int x) {
        index = x;
    }

    /**
     * Uses the slot 4 charset like encryptWithHeader, but the slot 3 transformation; mode 2 is
     * Cipher.DECRYPT_MODE and no IV is given. Any failure, including a null key or null data,
     * returns null.
     */
    public static byte[] decrypt(String key, byte[] data) {
        try {
            byte[] rawKey = encodeHalves(key, STRINGS[4]);
            SecretKeySpec spec = new SecretKeySpec(rawKey, STRINGS[0]);
            Cipher cipher = Cipher.getInstance(STRINGS[3]);
            cipher.init(2, spec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * data must hold at least 24 bytes: a shorter array makes bodyLength negative, and the
     * allocation throws NegativeArraySizeException before the try.
     */
    public static byte[] encryptWithHeader(final byte[] data, int mode) {
        int bodyLength = data.length - 24;
        byte[] header = new byte[24];
        byte[] body = new byte[bodyLength];
        System.arraycopy(data, 0, header, 0, 24);
        System.arraycopy(data, 24, body, 0, bodyLength);
        String key = "";
        // Mode 1 seeds deriveKey with the stored uid and mode 0 seeds it with index; any other
        // mode keeps the empty key.
        if (mode == 1) {
            key = deriveKey(PrefsStore.getUid(null));
        } else if (mode == 0) {
            key = deriveKey((long) index);
        }
        // Stays null if key encoding, cipher lookup or encryption throws, so failures reach the
        // caller as null.
        byte[] res = null;
        try {
            byte[] rawKey = encodeHalves(key, STRINGS[4]);
            SecretKeySpec sks = new SecretKeySpec(rawKey, STRINGS[0]);
            Cipher cipher = Cipher.getInstance(STRINGS[5]);
            cipher.init(1, sks);
            byte[] encrypted = cipher.doFinal(body);
            int totalLength = encrypted.length + 24;
            res = new byte[totalLength];
            System.arraycopy(header, 0, res, 0, 24);
            System.arraycopy(encrypted, 0, res, 24, encrypted.length);
            // The first two bytes hold the total length, with the top bit set.
            res[0] = (byte) (totalLength >>> 8 & 0xFF);
            res[1] = (byte) (totalLength & 0xFF);
            res[0] |= 0x80;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return res;
    }

    /**
     * Mirrors encrypt with mode 2: same 16-character rule, slot 1 charset, slot 2 transformation
     * and key-derived IV. A null or wrongly sized key, bad Base64 or a cipher failure all give
     * null.
     */
    public static String decryptBase64(String str, String key) {
        String value = null;
        if (key != null) {
            try {
                if (key.length() == 16) {
                    byte[] rawKey = encodeHalves(key, STRINGS[1]);
                    Cipher cipher = Cipher.getInstance(STRINGS[2]);
                    cipher.init(2, new SecretKeySpec(rawKey, STRINGS[0]), createIv(rawKey));
                    value = new String(cipher.doFinal(Base64.decode(str, 2)));
                }
            } catch (Exception e) {
            }
        }
        return value;
    }

    /**
     * Encodes each half of password separately, split at length / 2 (5 characters split 2 and 3),
     * and joins them in an array sized by the character count. A one-byte-per-character charset
     * fills it exactly. If the charset yields more bytes than characters, arraycopy throws
     * IndexOutOfBoundsException; if it yields fewer, trailing zero bytes remain.
     */
    private static byte[] encodeHalves(String password, String charsetName) throws UnsupportedEncodingException {
        byte[] keys = new byte[password.length()];

        byte[] keyBytes1 = password.substring(0, password.length() / 2).getBytes(charsetName);
        byte[] keyBytes2 = password.substring(password.length() / 2).getBytes(charsetName);

        System.arraycopy(keyBytes1, 0, keys, 0, keyBytes1.length);
        System.arraycopy(keyBytes2, 0, keys, keyBytes1.length, keyBytes2.length);
        return keys;
    }
}
