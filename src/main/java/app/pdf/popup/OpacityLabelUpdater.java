/*
 * Slider callback that shows an opacity percentage and tints a preview icon with a fixed colour at
 * that opacity.
 */
package app.pdf.popup;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpacityLabelUpdater extends Lambda implements Function1 {
    public final int color;
    public final ImageView icon;
    public final TextView label;

    public OpacityLabelUpdater(TextView textView, int color, ImageView imageView) {
        super(1);
        this.label = textView;
        this.color = color;
        this.icon = imageView;
    }

    public Object invoke(Object obj) {
        // The slider value is offset by 5, so a slider at 0 shows and applies 5 percent.
        int intValue = ((Number) obj).intValue() + 5;
        this.label.setText(String.valueOf(intValue));
        // The percentage becomes alpha with integer math: 50 gives 50 * 255 / 100 = 127. RGB
        // always comes from the stored colour, and SRC_IN keeps the icon's shape while replacing
        // its colour.
        int argb = Color.argb((intValue * 255) / 100, Color.red(this.color), Color.green(this.color), Color.blue(this.color));
        this.icon.setColorFilter(argb, PorterDuff.Mode.SRC_IN);
        return Unit.INSTANCE;
    }
}
