/*
 * Dialog button listener that runs a no-argument action and then dismisses the dialog, with kind
 * deciding how a null action is handled.
 */
package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

public final class DoingClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 doing;

    public DoingClickListener(Function0 doing, int kind) {
        this.kind = kind;
        this.doing = doing;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        // Kind 0 requires the action and throws from the null check otherwise, leaving the dialog
        // undismissed; any other kind skips a null action and still dismisses. In both branches
        // the action runs before dismiss.
        switch (kind) {
            case 0: {
                Function0 function0 = this.doing;
                PublishSubject<Unit> eventChannel = EvdatorActivity.loaderRegistry;
                Intrinsics.checkNotNullParameter(function0, "$doing");
                function0.invoke();
                dialog.dismiss();
                break;
            }
            default: {
                Function0 function0 = this.doing;
                if (function0 != null) {
                    function0.invoke();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
