/*
 * Supplies the finish screen's date text: the KEY_DATE argument when present, otherwise the
 * current time passed to DateFormatter.formatDate.
 */
package app.challenge;

import android.text.TextUtils;

import app.dispatch.DateFormatter;
import app.listeners.BaseViewerViewModel;

import java.util.Date;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DateStringInitializer extends Lambda implements Function0 {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public Object invoke() {
        // requireArguments throws if the fragment has no arguments bundle.
        String string = fragment.requireArguments().getString("KEY_DATE");
        if(string == null){
            Date date = new Date();
            // The literal checked is not empty, so "yyyy.MM.dd HH:mm" is the pattern passed.
            string = DateFormatter.formatDate((TextUtils.isEmpty("yyyy.MM.dd HH:mm") ? "yyyy-MM-dd HH:mm:ss" : "yyyy.MM.dd HH:mm"), date, "sdf.format(date)");
        }

        return string;
    }

    public DateStringInitializer(final ChallengeFinishFragment<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }
}
