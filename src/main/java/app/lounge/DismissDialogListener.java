/*
 * Dialog button listener that only dismisses the dialog it is attached to. The two shared
 * instances differ only by mode, and both branches do the same thing: dismiss and return, without
 * reading which button was pressed.
 */
package app.lounge;

import android.content.DialogInterface;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Set once when the object is built. 0 takes the first case; any other value takes the default
     * case, so a new mode number needs no extra branch to still dismiss.
     */
    public final int mode;
    public static final DismissDialogListener LOUNGE_DIALOG = new DismissDialogListener(0);
    public static final DismissDialogListener SAVE_PATH_DIALOG = new DismissDialogListener(1);

    public DismissDialogListener(int mode){
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // The clicked button index i is ignored, so positive, negative and neutral buttons behave
        // alike.
        switch(mode){
            case 0:
                int num0 = LoungeBookReportDetailActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            default:
                int num1 = ChangeSavePathActivity.INITIAL_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
