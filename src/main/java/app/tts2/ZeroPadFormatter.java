/*
 * Formats picker numbers as at least two digits by prefixing a zero below 10, so 7 shows as 07 and
 * 23 stays 23.
 */
package app.tts2;

import android.widget.NumberPicker;

public final class ZeroPadFormatter implements NumberPicker.Formatter {
    public static final ZeroPadFormatter INSTANCE = new ZeroPadFormatter();

    @Override
    public final String format(int value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value < 10 ? "0" : "");
        sb.append(value);
        return sb.toString();
    }
}
