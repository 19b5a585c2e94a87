/*
 * Slider callback that shows a brush size as text and resizes a square preview icon to match it.
 */
package app.pdf.popup;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BrushSizeUpdater extends Lambda implements Function1 {
    public final int baseValue;
    public final TextView label;
    public final ImageView icon;
    public final float scale;
    public final int maxValue;

    public BrushSizeUpdater(int baseValue, TextView textView, ImageView imageView, float inkHelper, int maxValue) {
        super(1);
        this.baseValue = baseValue;
        this.label = textView;
        this.icon = imageView;
        this.scale = inkHelper;
        this.maxValue = maxValue;
    }

    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // The argument is an offset from baseValue, so the label shows the sum rather than the raw
        // slider value.
        this.label.setText(String.valueOf(this.baseValue + intValue));
        ViewGroup.LayoutParams layoutParams = this.icon.getLayoutParams();
        // The icon side scales linearly and is truncated to an int: (value + baseValue) * scale /
        // maxValue. For example, base 1, value 9, scale 60 and max 20 give 10 * 60 / 20 = 30 px.
        // Width and height are set together, so the icon stays square.
        layoutParams.height = layoutParams.width = (int) ((((float) (intValue + this.baseValue)) * this.scale) / ((float) this.maxValue));
        this.icon.setLayoutParams(layoutParams);
        return Unit.INSTANCE;
    }
}
