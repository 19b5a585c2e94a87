/*
 * Shifts text by a fraction of the font ascent, both when drawing and when measuring, so layout
 * matches drawing. Ascent is negative, so with ascent -20 and ratio 0.5, baselineShift gains -10
 * and the text rises. A null paint is ignored when drawing but throws when measuring.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import kotlin.jvm.internal.Intrinsics;

public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final float ratio;

    public BaselineShiftSpan(float ratio) {
        this.ratio=ratio;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (paint!=null) {
            paint.baselineShift=(paint.baselineShift+((int)(paint.ascent()*ratio)));
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.baselineShift=(paint.baselineShift+((int)(paint.ascent()*ratio)));
    }
}
