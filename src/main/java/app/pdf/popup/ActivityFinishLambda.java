/*
 * Wraps a viewer activity in a no-argument function that finishes the activity when invoked, so
 * dialog callbacks can close the screen.
 */
package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishLambda extends Lambda implements Function0 {
    public final PDFActivity activity;

    public ActivityFinishLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.finish();
        // Callers of a Function0 expect a result, and Unit stands for no value.
        return Unit.INSTANCE;
    }
}
