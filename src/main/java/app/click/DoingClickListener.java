package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

import cd.Unit;
import ld.Function0;
import r5.Intrinsics;
import tc.EventChannel;

/**
 * Dialog button listener that runs an action and then dismisses.
 */
public final class DoingClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 doing;

    public DoingClickListener(Function0 doing, int kind) {
        this.kind = kind;
        this.doing = doing;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        switch (kind) {
            case 0: {
                Function0 function0 = this.doing;
                EventChannel<Unit> eventChannel = EvdatorActivity.loaderRegistry;
                Intrinsics.h(function0, "$doing");
                // Kind 0 requires doing. The action runs before the dismiss.
                function0.b();
                dialog.dismiss();
                break;
            }
            default: {
                Function0 function0 = this.doing;
                // Other kinds tolerate a null action, and the dialog is still dismissed.
                if (function0 != null) {
                    function0.b();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
