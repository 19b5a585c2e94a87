/*
 * Lazily supplies the system touch slop, in pixels, for the bar's context.
 */
package app.click;

import android.view.ViewConfiguration;

import com.evdator.ebook.ui.RangeSeekBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TouchSlopProvider extends Lambda implements Function0 {
    public final RangeSeekBar bar;

    @Override
    public Object invoke() {
        RangeSeekBar rangeSeekBar = this.bar;
        // The value is scaled for the display density, so the movement needed before a touch
        // counts as a drag is comparable across screens; it is returned boxed as an Integer.
        return ViewConfiguration.get(rangeSeekBar.getContext()).getScaledTouchSlop();
    }

    public TouchSlopProvider(RangeSeekBar bar) {
        super(0);
        this.bar = bar;
    }
}
