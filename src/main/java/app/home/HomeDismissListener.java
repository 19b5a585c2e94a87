/*
 * Chains dialogs on the home screen: when the dialog this listener is attached to is dismissed,
 * MainHomeActivity shows its home popup, so that popup appears only after the earlier dialog is
 * gone.
 */
package app.home;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final MainHomeActivity owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainHomeActivity mainHomeActivity = this.owner;
        Intrinsics.checkNotNullParameter(mainHomeActivity, "this$0");
        mainHomeActivity.showHomePopup();
    }

    public HomeDismissListener(MainHomeActivity mainHomeActivity) {
        this.owner = mainHomeActivity;
    }
}
