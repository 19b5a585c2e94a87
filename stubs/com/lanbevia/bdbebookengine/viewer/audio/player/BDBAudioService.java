/*
 * Stand-in for com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService, the audio engine's
 * playback service (outside code that cannot be had here). The app only stops it and names its
 * class in an Intent (AudioNotificationController), so it is a plain Service with nothing to bind.
 */
package com.lanbevia.bdbebookengine.viewer.audio.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BDBAudioService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
