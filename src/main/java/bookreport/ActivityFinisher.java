/*
 * Wraps a call to finish on the given report write activity as a no-argument Kotlin function, so
 * code that takes a Function0 can close that screen; invoking it returns Unit.
 */
package bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFinisher extends Lambda implements Function0 {

    public final BookReportWirteActivity activity;

    public ActivityFinisher(BookReportWirteActivity bookReportWirteActivity) {
        super(0);
        this.activity = bookReportWirteActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
