/*
 * Holds process-wide constants about the app and device, all set once when the class initialises.
 * The version and package names come from the package manager of Evdator.getInstance(), and the
 * model, SDK level and OS release come from Build. Both lookups return an empty string when the
 * package is not found or the value is null.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evdator.ebook.Evdator;

public final class AppInfo {

    /**
     * Must stay above VERSION_NAME and PACKAGE_NAME: static initialisers run in order, and those
     * two call methods on INSTANCE, which would still be null if moved below.
     */
    public static final AppInfo INSTANCE = new AppInfo();
    public static final String VERSION_NAME = INSTANCE.getVersionName();
    public static final String DEVICE_MODEL = Build.MODEL;
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String OS_RELEASE = Build.VERSION.RELEASE;
    public static final String PACKAGE_NAME = INSTANCE.getPackageName();

    private final String getPackageName() {
        PackageManager manager = Evdator.getInstance().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    Evdator.getInstance().getPackageName(), 0);
            return info.packageName != null ? info.packageName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    private final String getVersionName() {
        String version = null;
        PackageInfo info;
        try {
            info = Evdator.getInstance().getPackageManager().getPackageInfo(Evdator.getInstance().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) { }

        return version!=null?version:"";
    }
}
