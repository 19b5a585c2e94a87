/*
 * Applies a colour span whose end is textStart plus the text's length; textStart 4 with "book"
 * ends at 8.
 */
package app.search;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public final class SpanStyler {
  public static void applyColorSpan(String text, int textStart, SpannableStringBuilder builder, ForegroundColorSpan span, int start, int flags) {
    builder.setSpan(span, start, text.length() + textStart, flags);
  }
}
