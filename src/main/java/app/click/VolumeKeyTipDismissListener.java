package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

import app.data.Prefs;
import cd.Unit;
import tc.EventChannel;

/**
 * Stateless, so the single instance can be shared by every dialog.
 */
public final class VolumeKeyTipDismissListener implements DialogInterface.OnDismissListener {
    public static final VolumeKeyTipDismissListener INSTANCE = new VolumeKeyTipDismissListener();

    @Override
    public final void onDismiss(DialogInterface it) {
        EventChannel<Unit> eventChannel = EvdatorActivity.loaderRegistry;
        // Any dismissal clears the flag, including back presses and touches outside the dialog.
        // The key string must match its reader exactly, spelling included.
        Prefs.instance.putBoolean2("KEY_FIRST_VOLUMNE_KEY_ACTION", false);
    }
}
