/*
 * Groups static view helpers exposed to Java through @JvmStatic and @JvmField. They cover a bridge
 * that starts a coroutine with launch, arrays of attribute ids, small checks (condition, clamp,
 * containment, equality), and ImageView background, tint and icon choices keyed by colour strings.
 * They also style the first match of a keyword in a TextView's text with spans. The span helpers
 * cast the view's current text to Spannable and set the span on that object, so the view must
 * already hold Spannable text. The class itself implements FeatureListener with empty callbacks,
 * and noopCallback is one shared instance of it.
 */
package ui.util

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.evdator.ebook.R

import feature.FeatureListener
import app.util.BaselineShiftSpan
import kotlinx.coroutines.launch

/**
 * The instance methods return fixed values or do nothing.
 */
open class ViewUtils() : FeatureListener {

    companion object {
        /**
         * CoroutineScope.launch in its compiled default-argument form (launch$default), as the Java
         * callers write it: bit 1 of mask leaves out the context, start is the default start; the
         * job runs block in scope.
         */
        @JvmStatic
        fun createCoroutine(
            scope: kotlinx.coroutines.CoroutineScope,
            context: kotlin.coroutines.CoroutineContext?,
            start: Int,
            block: Function2<*, *, *>,
            mask: Int,
            marker: Any?
        ): kotlinx.coroutines.Job {
            // Either a null context or bit 1 of mask selects EmptyCoroutineContext. E.g. mask 1
            // with a dispatcher passed still runs without it, while mask 0 with that dispatcher
            // uses it.
            val ctx = if (context == null || (mask and 1) != 0) kotlin.coroutines.EmptyCoroutineContext else context
            @Suppress("UNCHECKED_CAST")
            val body = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            return scope.launch(ctx, kotlinx.coroutines.CoroutineStart.DEFAULT, body)
        }

        /**
         * Shared listener whose callbacks do nothing and whose isEnabled answers false.
         */
        @JvmField
        val noopCallback = ViewUtils()

        /**
         * Attribute ids read together as one styled-attribute array. A TypedArray built from such
         * an array is indexed by position, so the order here fixes each index, as the
         * LAYOUT_PARAMS comments show.
         */
        @JvmField
        val COORDINATOR_LAYOUT = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        @JvmField
        val LAYOUT_PARAMS = intArrayOf(
            android.R.attr.layout_gravity,        // 0
            R.attr.layout_anchor,                 // 1
            R.attr.layout_anchorGravity,          // 2
            R.attr.layout_behavior,               // 3
            R.attr.layout_dodgeInsetEdges,        // 4
            R.attr.layout_insetEdge,              // 5
            R.attr.layout_keyline                 // 6
        )

        @JvmStatic
        fun requireCondition(cond: Boolean) {
            // The thrown exception carries no message.
            if (!cond) throw IllegalArgumentException()
        }

        @JvmStatic
        fun Int.clamp(minInclusive: Int, maxInclusive: Int): Int {
            // E.g. 15.clamp(0, 10) = 10 and -3.clamp(0, 10) = 0. The lower bound is tested first,
            // so if min exceeds max, a value below min returns min.
            return if (this < minInclusive) minInclusive else if (this > maxInclusive) maxInclusive else this
        }

        @JvmStatic
        fun IntArray.containsInt(value: Int): Boolean {
            // Linear scan that stops at the first match; an empty array gives false.
            for (element in this) {
                if (element == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isEqual(first: Any?, second: Any?): Boolean {
            // Reference identity is checked first, so two nulls are equal. A null first with a
            // non-null second gives false; otherwise first.equals decides.
            return first === second || first != null && first.equals(second)
        }

        @JvmStatic
        fun resetBackgroundIfChanged(view: ImageView, selectedColor: String?, color: String) {
            // Kotlin != compares string content, and a null selectedColor differs from every
            // color, so it clears too. setBackgroundResource(0) removes the background.
            if (selectedColor != color) {
                view.setBackgroundResource(0)
            }
        }

        @JvmStatic
        fun applyDarkThemeTint(view: ImageView, tintColor: String) {
            // Exact, case-sensitive match: "#ffffff" gets the dark-theme tint, while "#FFFFFF" or
            // any other value removes the tint.
            if (tintColor == "#ffffff") {
                ImageViewCompat.setImageTintList(
                    view,
                    ContextCompat.getColorStateList(view.context, R.color.dark_theme_tint_color)
                )
            } else {
                ImageViewCompat.setImageTintList(view, null)
            }
        }

        @JvmStatic
        fun setHighlightIcon(view: ImageView, type: Int, color: String) {
            // Type 0 ignores color. Types 1 and 2 match the string exactly, case included, so
            // "#b1e7f9" gives icon_highlight_y rather than icon_highlight_b. Any other type
            // returns before the image changes.
            val drawable = when (type) {
                0 -> R.drawable.icon_bookmark_sm
                1 -> when (color) {
                    "#FBEDB8" -> R.drawable.icon_highlight_y
                    "#E1EFB8" -> R.drawable.icon_highlight_g
                    "#B1E7F9" -> R.drawable.icon_highlight_b
                    "#FBBFBE" -> R.drawable.icon_highlight_pk
                    "#CEC0E9" -> R.drawable.icon_highlight_pp
                    "UNDERLINE" -> R.drawable.img_underline
                    else -> R.drawable.icon_highlight_y
                }
                2 -> when (color) {
                    "#FBEDB8" -> R.drawable.icon_memo_y
                    "#E1EFB8" -> R.drawable.icon_memo_g
                    "#B1E7F9" -> R.drawable.icon_memo_b
                    "#FBBFBE" -> R.drawable.icon_memo_pk
                    "#CEC0E9" -> R.drawable.icon_memo_pp
                    "UNDERLINE" -> R.drawable.img_underline
                    else -> R.drawable.icon_memo_y
                }
                else -> return
            }
            view.setImageResource(drawable)
        }

        @JvmStatic
        fun setViewSelected(view: View, isSelected: Boolean){
            view.setSelected(isSelected)
        }

        // nearText is required but never supplied, so this always fails
        @JvmStatic
        fun setTextNear(view: TextView, nearText: String?){
            throw NullPointerException("nearText")
        }

        @JvmStatic
        fun TextView.applyForegroundColorSpan(keyword: String, color: Int) {
            // Unless the text is already a Spannable, this cast throws ClassCastException. indexOf
            // finds only the first occurrence, so only that one is coloured.
            val spannable: Spannable = text as Spannable
            // If keyword is absent, start is -1 and end is keyword.length - 1, a negative range
            // that setSpan refuses.
            val start = spannable.indexOf(keyword)
            val end = start + keyword.length
            // With EXCLUSIVE_INCLUSIVE, text inserted right after the keyword takes the colour,
            // and text inserted right before it doesn't.
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        @JvmStatic
        fun TextView.applyRelativeSizeSpan(value: String, proportion: Float) {
            var start = 0
            var end = 0
            var spannable: Spannable = text as Spannable
            start = spannable.indexOf(value)
            end = start + value.length
            // Flags 0 are passed here instead of a named span flag. E.g. proportion 1.5f draws the
            // match at 1.5 times the surrounding text size.
            spannable.setSpan(RelativeSizeSpan(proportion), start, end, 0)
        }

        @JvmStatic
        fun TextView.applyStyleSpan(keyword: String, textFormat: Int) {
            val spannable: Spannable = text as Spannable
            val start = spannable.indexOf(keyword)
            val end = start + keyword.length
            // textFormat is a Typeface style such as Typeface.BOLD, applied to the first match
            // only.
            spannable.setSpan(StyleSpan(textFormat), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun TextView.applyAlphaSpan(value: String, alpha: Float) {
            // Alpha is clamped to 0..1 before the span is built: 1.4f becomes 1f, -0.2f becomes
            // 0f, and 0.5f passes through.
            val validAlpha = when {
                alpha < 0f -> 0f
                alpha > 1f -> 1f
                else -> alpha
            }
            val spannable: Spannable = text as Spannable
            val start = spannable.indexOf(value)
            val end = start + value.length
            // Same first-match lookup and Spannable requirement as the other span helpers.
            spannable.setSpan(BaselineShiftSpan(validAlpha), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Colours the first keyword in view's text (applyForegroundColorSpan), the name callers use. */
        @JvmStatic
        fun applyColorSpan(view: TextView, keyword: String, color: Int) {
            view.applyForegroundColorSpan(keyword, color)
        }

        /** applyRelativeSizeSpan with the view as first argument, as Kotlin callers write it. */
        @JvmName("applyRelativeSizeSpanOn")
        fun applyRelativeSizeSpan(view: TextView, value: String, proportion: Float) {
            // The JvmName is needed because this function and the extension it calls would
            // otherwise both be static methods named applyRelativeSizeSpan taking (TextView,
            // String, Float).
            view.applyRelativeSizeSpan(value, proportion)
        }

        /** applyAlphaSpan with the view as first argument, as Kotlin callers write it. */
        @JvmName("applyAlphaSpanOn")
        fun applyAlphaSpan(view: TextView, value: String, alpha: Float) {
            // Renamed on the JVM for the same reason as applyRelativeSizeSpanOn.
            view.applyAlphaSpan(value, alpha)
        }
    }

    override fun onSelect(featureId: String) {}

    override fun onDismiss(featureId: String) {}

    override fun onUpdate(featureId: String) {}

    /**
     * Fixed at false for every instance, noopCallback included.
     */
    override fun isEnabled(): Boolean = false

    /**
     * Errors are ignored, like the other callbacks.
     */
    override fun onError(featureId: String) {

    }
}
