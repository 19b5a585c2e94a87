/*
 * Small text helpers: themeModeValues returns ThemeModeMapper.valuesFor(1), and setFormattedText
 * formats text and sets it on a TextView.
 */
package app.dispatch;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import theme.ThemeModeMapper;

import java.util.Arrays;

public final class TextFormatter {
    public static final int[] themeModeValues() {
        return ThemeModeMapper.valuesFor(1);
    }

    public static final void setFormattedText(Object[] args, int count, String format, String message, TextView textView) {
        // Uses the first count args in the default locale; a count above args.length pads with
        // nulls.
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, message);
        textView.setText(text);
    }
}
