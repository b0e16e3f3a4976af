package com.bangcle.andjni;

/**
 * Temporary stand-in for the protector's runtime com.bangcle.andjni.JniLib, whose native library
 * held the bodies of the methods that call it. Here a call does nothing: cV returns, cL returns
 * null, cZ returns false. Each call goes as its method gets its body back; then this class goes.
 */
public final class JniLib {

    private JniLib() {
    }

    public static void cV(Object... args) {
    }

    public static Object cL(Object... args) {
        return null;
    }

    public static boolean cZ(Object... args) {
        return false;
    }
}
