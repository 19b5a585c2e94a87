package dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A dialog button's listener; kind chooses what it does. Kind 1: runs action (for example, finishing
 * the screen after an alert).
 */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final Function0<?> action;
    public final int kind;

    public ClickListener(Function0<?> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                this.action.invoke();
                return;
            default:
                throw new IllegalStateException("ClickListener has no branch for kind " + this.kind);
        }
    }
}
