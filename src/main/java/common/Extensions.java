package common;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Marks a word inside a TextView's text (the searched text in a search screen's messages): in a
 * colour, or in a type style (Typeface.BOLD etc.). Every occurrence is marked, case-insensitively;
 * an empty word or one not in the text leaves it as it is.
 */
public final class Extensions {
    private Extensions() {
    }

    /** Shows every occurrence of word in view's text in color. */
    public static void colorizeText(TextView view, String word, int color) {
        markText(view, word, new SpanFactory() {
            @Override
            public Object create() {
                return new ForegroundColorSpan(color);
            }
        });
    }

    /** Shows every occurrence of word in view's text in style (a Typeface style constant). */
    public static void styleText(TextView view, String word, int style) {
        markText(view, word, new SpanFactory() {
            @Override
            public Object create() {
                return new StyleSpan(style);
            }
        });
    }

    private interface SpanFactory {
        Object create();
    }

    private static void markText(TextView view, String word, SpanFactory factory) {
        CharSequence text = view.getText();
        if (text == null || word == null || word.isEmpty()) {
            return;
        }
        String lower = text.toString().toLowerCase();
        String needle = word.toLowerCase();
        int at = lower.indexOf(needle);
        if (at < 0) {
            return;
        }
        // Spans already set (by an earlier call) are kept.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        while (at >= 0) {
            spannable.setSpan(factory.create(), at, at + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = lower.indexOf(needle, at + needle.length());
        }
        if (spannable != text) {
            view.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }
}
