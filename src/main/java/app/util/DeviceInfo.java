package app.util;

import android.content.Context;
import android.os.Build;

import app.dialog.AppUtils;

import kotlin.Lazy;

/**
 * Device information helpers.
 */
public final class DeviceInfo {
    public static final DeviceInfo companion = null;
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    public static final Lazy deviceIdLazy = AppUtils.lazy(DeviceIdProvider.INSTANCE);
    public static final String deviceModel = Build.MODEL;
    /** The name a device is registered under: its model. */
    public static final String deviceName = Build.MODEL;

    /**
     * Returns the encrypted device id, computed on first use.
     */
    public static final String getDeviceId() {
        return (String) deviceIdLazy.getValue();
    }

    /**
     * Returns true if the provided [context] is running on a tablet-sized screen (large or xlarge).
     */
    public static final boolean isTablet(Context context) {
        // The low four bits of screenLayout hold the size class; 3 is large and 4 is xlarge, so
        // small and normal screens return false.
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout & 15;
        return screenLayoutSize == 4 || screenLayoutSize == 3;
    }
}
