/*
 * Works out a label for the device's current connection, using entries of an eleven-slot string
 * table built at class load as both labels and log text. getNetworkType asks ConnectivityManager
 * for the active network and maps no network, Wi-Fi and mobile subtypes to labels.
 * getNetworkTypeBySlot uses that result first, and only when it is empty asks TelephonyManager,
 * through reflection, for a per-slot code. Both methods swallow their failures, so inside the
 * class an empty string marks an unresolved type.
 */
package cn.jiguang.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.log.Logger;
import cn.jiguang.reflect.ReflectionUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.InvocationTargetException;

public final class NetworkUtils2 {
    /**
     * Filled in order 0 to 10 at class load. Slots 1, 2, 4, 7 and 8 are the returned labels, slot
     * 3 is the system service name and slot 6 is the log tag. Slots 0, 5 and 9 are log message
     * prefixes, and slot 10 is the method name looked up by reflection.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-masked string table.
    static {
        String[] table = new String[11];
        int slot = 0;
        String encoded = "";
        int step = -1;
        decode:
        while (true) {
            // Same per-character rewrite as in AesCrypto, with masks chosen by position % 5. step,
            // starting at -1, stores each result in slot 0 and advances one slot per pass up to
            // slot 10, and STRINGS is assigned only after the last slot.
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
                                mask = 52;
                                break;
                            case 1:
                                mask = 47;
                                break;
                            case 2:
                                mask = 42;
                                break;
                            case 3:
                                mask = 62;
                                break;
                            default:
                                mask = 67;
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
                            slot = 7;
                            encoded = "";
                            step = 6;
                            continue decode;
                        case 6:
                            table[slot] = value;
                            slot = 8;
                            encoded = "";
                            step = 7;
                            continue decode;
                        case 7:
                            table[slot] = value;
                            slot = 9;
                            encoded = "";
                            step = 8;
                            continue decode;
                        case 8:
                            table[slot] = value;
                            slot = 10;
                            encoded = "";
                            step = 9;
                            continue decode;
                        case 9:
                            table[slot] = value;
                            STRINGS = table;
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

    public static String getNetworkType(Context context) {
        String networkType = "";
        try {
            // A null context or service throws NullPointerException, which the catch below turns
            // into an empty result.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(STRINGS[3]);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                networkType = STRINGS[2];
            } else if (activeNetInfo.getType() == 1) {
                networkType = STRINGS[7];
            } else if (activeNetInfo.getType() == 0) {
                int subType = activeNetInfo.getSubtype();
                Logger.debug(STRINGS[6], STRINGS[0] + subType);
                // Subtypes are TelephonyManager NETWORK_TYPE codes. GPRS, EDGE, CDMA, 1xRTT and
                // iDEN share the slot 4 label; UMTS, EVDO 0/A/B, HSDPA, HSUPA, HSPA, eHRPD and
                // HSPA+ share slot 8; LTE gets slot 1.
                switch (subType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        networkType = STRINGS[4];
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        networkType = STRINGS[8];
                        break;
                    case 13:
                        networkType = STRINGS[1];
                        break;
                    default:
                        // Codes 16 (GSM), 17 (TD-SCDMA) and 18 (IWLAN) are matched by number,
                        // joining the slot 4, slot 8 and slot 1 groups. Unknown codes get the
                        // no-network label.
                        if (subType == 16) {
                            networkType = STRINGS[4];
                        } else if (subType == 17) {
                            networkType = STRINGS[8];
                        } else if (subType == 18) {
                            networkType = STRINGS[1];
                        } else {
                            networkType = STRINGS[2];
                        }
                        break;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Any failure resets the label to empty, which getNetworkTypeBySlot treats as the cue
            // to query the slot.
            networkType = "";
        }
        Logger.debug(STRINGS[6], STRINGS[5] + networkType);
        return networkType;
    }

    /**
     * Returns the ConnectivityManager-based label when it is non-empty, so slot only matters when
     * that lookup failed or found an unlisted connection type.
     */
    public static String getNetworkTypeBySlot(Context context, int slot) {
        String networkType = getNetworkType(context);
        Logger.debug(STRINGS[6], STRINGS[5] + networkType);
        if (TextUtils.isEmpty(networkType)) {
            try {
                // Invokes the method named by slot 10 with the slot as an Integer and expects an
                // Integer back. Codes 0 to 3 map to the labels getNetworkType uses for no network,
                // the slot 4 group, the slot 8 group and LTE.
                Object obj = ReflectionUtils.invokeMethod(TelephonyManager.class, STRINGS[10], Integer.valueOf(slot));
                // A null or non-Integer result throws here, and that exception, like any
                // reflection error, is swallowed and leaves networkType empty.
                if (((Integer) obj).intValue() == 0) {
                    networkType = STRINGS[2];
                } else if (((Integer) obj).intValue() == 1) {
                    networkType = STRINGS[4];
                } else if (((Integer) obj).intValue() == 2) {
                    networkType = STRINGS[8];
                } else if (((Integer) obj).intValue() == 3) {
                    networkType = STRINGS[1];
                }
                Logger.info(STRINGS[6], STRINGS[9] + networkType);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (Exception e) {
            }
        }
        // An empty result, including codes outside 0 to 3, is reported with the same label as no
        // active network.
        return TextUtils.isEmpty(networkType) ? STRINGS[2] : networkType;
    }
}
