/*
 * Routes a dialog button click to one of two actions chosen by kind, using the captured target.
 * Kind 0 treats target as a one-argument function, calls it with false and then dismisses the
 * dialog. Any other kind treats target as a LoungeBookReportDetailActivity and hands an
 * UpdateReadReportTask to its checkNetworkThen.
 */
package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import app.lounge.UpdateReadReportTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

// Shared dialog click listener: kind selects the handler, target is the captured value.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    /**
     * Kind must match the runtime type of target, or the cast in onClick throws
     * ClassCastException.
     */
    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function1<Boolean, Unit> doing;
        switch (kind) {
            case 0:
                doing = (Function1) target;
                PublishSubject<Unit> eventChannel = EvdatorActivity.loaderRegistry;
                Intrinsics.checkNotNullParameter(doing, "$doing");
                // The callback runs before dismiss, so it sees the dialog still open.
                doing.invoke(Boolean.FALSE);
                dialogInterface.dismiss();
                return;
            default:
                // Every kind other than 0 lands here, so an unexpected kind is also treated as
                // this activity.
                LoungeBookReportDetailActivity loungeBookReportDetailActivity = (LoungeBookReportDetailActivity) target;
                int i2 = LoungeBookReportDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(loungeBookReportDetailActivity, "this$0");
                loungeBookReportDetailActivity.checkNetworkThen(new UpdateReadReportTask(loungeBookReportDetailActivity));
                return;
        }
    }
}
