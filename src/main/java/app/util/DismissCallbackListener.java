/*
 * Dialog cancel listener that runs the given callback on cancel; with a null callback, cancelling
 * does nothing further.
 */
package app.util;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnCancelListener {
    public final Function0 callback;

    public DismissCallbackListener(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 function0 = this.callback;
        if (function0 == null) {
            return;
        }
        function0.invoke();
    }
}
