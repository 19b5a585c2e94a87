package app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

/**
 * Key listener of an alert whose only way out is its action: releasing the back key closes the
 * dialog and runs the action, as the OK button does. Other keys are left to the dialog.
 */
public final class CancelKeyListener implements DialogInterface.OnKeyListener {
    public final Function0 action;

    public CancelKeyListener(Function0 action) {
        this.action = action;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            action.invoke();
            return true;
        }
        return false;
    }
}
