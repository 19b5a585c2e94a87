package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage helpers for the save-path setting ("secandary" = removable storage such as an SD card).
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's files directory on the first removable storage volume that is mounted, or null
     * when the device has none.
     */
    public static String getSecondaryStoragePath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is the primary (built-in) external storage; the others are secondary volumes.
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))
                    && Environment.isExternalStorageRemovable(dir)) {
                return dir.getAbsolutePath();
            }
        }
        return null;
    }
}
