/*
 * Receives the PasswordChangeResult of a password change on ChangePasswordActivity. It first
 * removes the progress overlay views from the window's content layout, then shows the result
 * message in an accept dialog. A Success passes FinishActivityAction, so the screen is finished
 * through the dialog. A Failure passes EmptyAction, so the user stays on the screen to try again.
 */
package app.settings;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.IntIterator;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import kotlin.ranges.IntProgressionIterator;

import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class PasswordChangeHandler extends Lambda implements Function1 {
    public final ChangePasswordActivity activity;
    @Override
    public Object invoke(Object p1) {
        PasswordChangeResult it = (PasswordChangeResult) p1;
        {
            Intrinsics.checkNotNullParameter(it, "it");
            final int INITIAL_INDEX = ChangePasswordActivity.INITIAL_INDEX;
            View content = activity.getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
            ViewGroup viewGroup = (ViewGroup)content;
            Iterator iterator = RangesKt.until(
                            0,
                            viewGroup.getChildCount()).iterator();

            while(((IntProgressionIterator)iterator).hasNext()) {
                View view = viewGroup.getChildAt(((IntIterator)iterator).nextInt());
                // Only children tagged with the progress tag string are removed; all other content
                // views stay in place.
                if (view != null && Intrinsics.areEqual(
                        "progress_2312731",
                        view.getTag())) {
                    viewGroup.removeView(view);
                }
            }

            String message;
            // Results of any other PasswordChangeResult subclass would show no dialog; Success and
            // Failure are the subclasses shown.
            if (it instanceof PasswordChangeResult.Success) {
                message = ((PasswordChangeResult.Success) it).message;
                activity.showAcceptDialog(message,
                        false,
                        new FinishActivityAction(activity));
            }
            else if(it instanceof PasswordChangeResult.Failure) {
                message = ((PasswordChangeResult.Failure) it).message;
                activity.showAcceptDialog(message,
                        false,
                        EmptyAction.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }

    public PasswordChangeHandler(ChangePasswordActivity activity)
    {
        super(1);
        this.activity = activity;
    }

}
