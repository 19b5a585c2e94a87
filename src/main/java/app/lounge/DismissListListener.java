/*
 * Dialog button listener for the report list screen that only dismisses its dialog. Both shared
 * instances, mode 0 and mode 1, end by dismissing and returning.
 */
package app.lounge;

import android.content.DialogInterface;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

public final class DismissListListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects the first case; every other value falls to the default case, which also dismisses.
     */
    public final int mode;
    public static final DismissListListener LIST_DIALOG = new DismissListListener(0);
    public static final DismissListListener LIST_DIALOG_OTHER = new DismissListListener(1);

    public DismissListListener(int mode){
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        switch(mode){
            case 0:
                int num = LoungeBookReportListActivity.NO_VALUE;
                dialogInterface.dismiss();

                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
