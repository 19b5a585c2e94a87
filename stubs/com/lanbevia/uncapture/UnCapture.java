/*
 * Stand-in for com.lanbevia.uncapture.UnCapture, the vendor's screen-capture protection SDK, which
 * cannot be had here. It keeps the call Evdator.onCreate makes, initLicense. The licence file
 * Evdator copies from its assets (apk.dat or playstore.dat) is the SDK's key, which is not part of
 * this tree, and the stand-in cannot verify one: the licence is always refused, as the real SDK
 * refuses a missing or invalid key, and the app goes on without capture protection.
 */
package com.lanbevia.uncapture;

import android.content.Context;

public class UnCapture {

    /**
     * Checks the licence file at path and returns whether it was accepted: always false here (an
     * empty path, a missing file, or a key this stand-in cannot verify).
     */
    public static boolean initLicense(Context context, String path) {
        return false;
    }
}
