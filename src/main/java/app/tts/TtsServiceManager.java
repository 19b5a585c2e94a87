package app.tts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;

/**
 * Keeps the EPUB viewer's read-aloud service (the engine's BDBTTSService): the context that bound
 * and started it, the viewer's view model handed to it, and whether it is bound and started.
 * app.home.fragment.ViewerObserver binds and starts it when read-aloud starts; stop ends it.
 */
public final class TtsServiceManager {
    public static final TtsServiceManager INSTANCE = new TtsServiceManager();

    /** The context the service was bound from. */
    public static Context context;
    /** The viewer's view model the read-aloud works for. */
    public static Object viewModel;
    public static boolean isBound;
    public static boolean isStarted;
    /** The bound service while the connection stands. */
    public static BDBTTSService service;

    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            isBound = true;
            isStarted = true;
            if (binder instanceof BDBTTSService.LocalBinder) {
                service = ((BDBTTSService.LocalBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBound = false;
            isStarted = false;
            service = null;
        }
    };

    private TtsServiceManager() {
    }

    /** Stops read-aloud: unbinds and stops the service. */
    public void stop() {
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        if (isBound) {
            ctx.unbindService(serviceConnection);
            isBound = false;
        }
        ctx.stopService(new Intent(ctx, BDBTTSService.class));
        isStarted = false;
        service = null;
        viewModel = null;
    }
}
