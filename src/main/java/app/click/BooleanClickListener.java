/*
 * Dialog button listener that reports a yes or no answer to a callback and then dismisses the
 * dialog; kind selects which answer it sends.
 */
package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

public final class BooleanClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function1 onResult;

    public BooleanClickListener(Function1 onResult, int kind) {
        this.kind = kind;
        this.onResult = onResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        // Kind 0 passes TRUE and requires a non-null callback, throwing from the null check
        // otherwise; any other kind passes FALSE and skips a null callback. Both paths run the
        // callback before dismissing.
        switch (kind) {
            case 0: {
                Function1 function1 = this.onResult;
                PublishSubject<Unit> eventChannel = EvdatorActivity.loaderRegistry;
                Intrinsics.checkNotNullParameter(function1, "$doing");
                function1.invoke(Boolean.TRUE);
                dialog.dismiss();
                break;
            }
            default: {
                Function1 function1 = this.onResult;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
