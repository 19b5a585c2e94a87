/*
 * Stand-in for com.lanbevia.runaengine.common.BDBLog, the Runa engine's log helper, which cannot be
 * had here. It writes to android.util.Log under the tag "BDBLog" at the level asked for.
 */
package com.lanbevia.runaengine.common;

import android.util.Log;

public final class BDBLog {
    public enum BDB_LOG_TYPE { BDB_LOG_VERBOSE, BDB_LOG_DEBUG, BDB_LOG_INFO, BDB_LOG_WARN, BDB_LOG_ERROR }

    private BDBLog() {
    }

    public static void Log(BDB_LOG_TYPE type, String message) {
        switch (type) {
            case BDB_LOG_VERBOSE: Log.v("BDBLog", message); break;
            case BDB_LOG_DEBUG: Log.d("BDBLog", message); break;
            case BDB_LOG_INFO: Log.i("BDBLog", message); break;
            case BDB_LOG_WARN: Log.w("BDBLog", message); break;
            default: Log.e("BDBLog", message); break;
        }
    }
}
