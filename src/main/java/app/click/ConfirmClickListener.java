/*
 * Dialog button listener that always answers TRUE to its callback and then dismisses the dialog.
 */
package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Function1 onResult;

    public ConfirmClickListener(Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        Function1 function1 = this.onResult;
        PublishSubject<Unit> eventChannel = EvdatorActivity.loaderRegistry;
        // A null callback throws here, before dismiss is reached, so the dialog is left open in
        // that case.
        Intrinsics.checkNotNullParameter(function1, "$doing");
        function1.invoke(Boolean.TRUE);
        dialog.dismiss();
    }
}
