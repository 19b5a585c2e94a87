package bookreport;

import android.content.DialogInterface;

/**
 * Negative button of a confirm dialog: closes the dialog and does nothing else. One shared
 * instance.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
