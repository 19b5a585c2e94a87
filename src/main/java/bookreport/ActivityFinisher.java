package bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import core.VoidResult;
import functions.NoArgFunction;
import runtime.LambdaBase;

/**
 * This callback closes the given write activity and then returns the void marker.
 */
public final class ActivityFinisher extends LambdaBase implements NoArgFunction {

    public final BookReportWirteActivity activity;

    public ActivityFinisher(BookReportWirteActivity bookReportWirteActivity) {
        super(0);
        this.activity = bookReportWirteActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return VoidResult.INSTANCE;
    }
}
