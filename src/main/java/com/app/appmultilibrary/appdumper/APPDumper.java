/*
 * Declares native calls that report runtime architecture bits and CPU family, and that install
 * from a path, uninstall and test. All of them are bound to a library loaded at class
 * initialization.
 */
package com.app.appmultilibrary.appdumper;

import app.lang.KeyCombiner;

public final class APPDumper {


    static {
        KeyCombiner.combine("", "");

        // Load errors are only printed, so the class still initializes; each native method then
        // throws UnsatisfiedLinkError when called.
        try {
            System.loadLibrary(KeyCombiner.combine("",""));
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native int getRuntimeArchBit();
    public static native int getCpuFamilyID();

    public static native int install(String path);
    public static native int uninstall();
    public static native void test(int type);

}
