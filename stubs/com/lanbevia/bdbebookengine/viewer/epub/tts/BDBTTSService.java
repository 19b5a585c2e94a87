/*
 * Stand-in for com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService, the e-book engine's
 * read-aloud service that speaks the open EPUB page, which cannot be had here. It is a started and
 * bindable service that reads nothing: binding gives a binder that hands back the service, and
 * stopping it ends it. Only what the app uses is here.
 */
package com.lanbevia.bdbebookengine.viewer.epub.tts;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BDBTTSService extends Service {

    /** What a bound client gets: the service itself. */
    public final class LocalBinder extends Binder {
        public BDBTTSService getService() {
            return BDBTTSService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
