/*
 * Stateless dismiss listener, shared through INSTANCE, that stores a preference flag when its
 * dialog closes.
 */
package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

import app.data.Prefs;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;

public final class VolumeKeyTipDismissListener implements DialogInterface.OnDismissListener {
    public static final VolumeKeyTipDismissListener INSTANCE = new VolumeKeyTipDismissListener();

    @Override
    public final void onDismiss(DialogInterface it) {
        PublishSubject<Unit> eventChannel = EvdatorActivity.loaderRegistry;
        // However the dialog is closed, the flag is written as false.
        Prefs.INSTANCE.putBoolean("KEY_FIRST_VOLUMNE_KEY_ACTION", false);
    }
}
