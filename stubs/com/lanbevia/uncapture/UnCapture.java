/*
 * Stand-in for com.lanbevia.uncapture.UnCapture, the vendor's screen-capture protection SDK, which
 * cannot be had here. It keeps the calls the app makes: initLicense (Evdator.onCreate) and, per
 * viewer, init / startScreenProtect / releaseScreenProtect. The licence file Evdator copies from its
 * assets (apk.dat or playstore.dat) is the SDK's key, which is not part of this tree, and the
 * stand-in cannot verify one: the licence is always refused, as the real SDK refuses a missing or
 * invalid key. The viewers' own protection still holds: startScreenProtect marks the activity's
 * window secure (FLAG_SECURE, no screenshots or recording) until releaseScreenProtect.
 */
package com.lanbevia.uncapture;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class UnCapture {

    private Activity activity;
    private View[] views;

    /**
     * Checks the licence file at path and returns whether it was accepted: always false here (an
     * empty path, a missing file, or a key this stand-in cannot verify).
     */
    public static boolean initLicense(Context context, String path) {
        return false;
    }

    /** Ties the protection to activity and the views that show protected content (any may be null). */
    public void init(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    /** Blocks screen capture of the activity's window. */
    public void startScreenProtect() {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Lifts the block again. */
    public void releaseScreenProtect() {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            activity = null;
        }
        views = null;
    }
}
