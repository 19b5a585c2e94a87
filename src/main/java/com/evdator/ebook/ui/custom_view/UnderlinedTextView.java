/*
 * Draws a filled bar under each line of a text view's text, with its color, thickness, gap and
 * placement read from XML attributes. The bar needs room, so setLineSpacing adds the gap plus the
 * thickness to every line's spacing, and onMeasure adds the same amount once more to the height.
 * Changing the thickness or the gap re-runs setLineSpacing with the spacing last requested, kept
 * in spacingExtra, so the reserved room stays in step. onDraw paints the bars first and then lets
 * the normal text draw over them.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

public final class UnderlinedTextView extends AppCompatTextView {

    /**
     * Fill-style paint whose color is the bar color and whose stroke width serves as the bar
     * thickness in pixels.
     */
    public final Paint linePaint;

    public final Rect lineRect;

    public int linePosition;

    /**
     * Pixel gap between the anchor point (the baseline or the line bottom) and the top of the bar.
     */
    public float lineTopOffset;

    /**
     * Extra spacing requested by callers, without the bar's reserve, stored so the reserve can be
     * recomputed on top of it.
     */
    public float spacingExtra;

    // Reserves room for the underline below every line.
    @Override
    public void setLineSpacing(float add, float mult) {
        this.spacingExtra = add;
        // The multiplier is always replaced by 1.0, so only additive spacing applies; with
        // thickness 2, offset 3 and add 4 the layout gets 9 px of extra spacing per line.
        super.setLineSpacing(this.lineTopOffset + getLineThickness() + add, 1.0f);
    }

    private float getExtraSpace() {
        return getLineThickness() + this.lineTopOffset;
    }

    public final int getLineColor() {
        return this.linePaint.getColor();
    }

    public final float getLineThickness() {
        return this.linePaint.getStrokeWidth();
    }

    public final float getLineTopOffset() {
        return this.lineTopOffset;
    }

    public final int getLinePosition() {
        return this.linePosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        CharSequence text = getText();
        boolean isLastLine = false;
        Canvas canvasIfNotNull = ((text == null || text.length() == 0) ? false : true) ? canvas : null;
        if (canvasIfNotNull != null) {
            int lineCount = getLineCount();
            Layout layout = getLayout();
            float lineSpacingExtra = getLineSpacingExtra();
            // Because setLineSpacing forces the multiplier to 1, this equals the full extra passed
            // to super, including the bar reserve.
            float lineSpacing = getLineSpacingMultiplier() * lineSpacingExtra;
            for (int line = 0; line < lineCount; line++) {
                // Returns the line's baseline y and fills lineRect with the line's bounds.
                int lineBounds = getLineBounds(line, this.lineRect);
                if (line == lineCount - 1) {
                    isLastLine = true;
                }
                int lineStart = layout.getLineStart(line);
                int lineEnd = layout.getLineEnd(line);
                float lineLeft = layout.getPrimaryHorizontal(lineStart);
                // On every line but the last, the end offset is the first character of the next
                // line, so stepping back one character keeps the bar within this line's text.
                float lineRight = layout.getPrimaryHorizontal(lineEnd - (!isLastLine ? 1 : 0));
                // position 0 starts the underline at the baseline, 1 at the bottom of the line
                float lineTop;
                if (this.linePosition == 0) {
                    lineTop = lineBounds + this.lineTopOffset;
                } else if (this.linePosition == 1) {
                    // The bottom of a non-last line includes the added spacing, so subtracting it
                    // brings the bar back under the text: bottom 100, offset 3 and spacing 9 give
                    // a top of 94.
                    lineTop = this.lineRect.bottom + this.lineTopOffset - (!isLastLine ? lineSpacing : 0.0f);
                } else {
                    // Only positions 0 and 1 are handled; any other value makes each draw of
                    // non-empty text throw.
                    throw new NotImplementedError("");
                }
                canvas.drawRect(lineLeft, lineTop, lineRight, getLineThickness() + lineTop, this.linePaint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds the reserve to the height once more, rounded to the nearest pixel: offset 3 plus
        // thickness 1.6 gives 5 px.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + ((int) (this.lineTopOffset + getLineThickness() + 0.5f)));
    }

    public final void setLineColor(int color) {
        if (this.linePaint.getColor() != color) {
            this.linePaint.setColor(color);
            invalidate();
        }
    }

    public final void setLineHeight(float height) {
        if (!(this.linePaint.getStrokeWidth() == height)) {
            this.linePaint.setStrokeWidth(height);
            // Reapplies the caller's spacing so the per-line reserve follows the new thickness.
            setLineSpacing(this.spacingExtra, 1.0f);
        }
    }

    public final void setLinePosition(int position) {
        this.linePosition = position;
    }

    public final void setLineTopOffset(float offset) {
        if (!(this.lineTopOffset == offset)) {
            this.lineTopOffset = offset;
            setLineSpacing(this.spacingExtra, 1.0f);
        }
    }

    public UnderlinedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.linePaint = paint;
        this.lineRect = new Rect();
        this.spacingExtra = getLineSpacingExtra();
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.UnderlinedTextView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…extView, defStyleAttr, 0)");
        // Falls back to the current text color when the attribute is absent.
        setLineColor(obtainStyledAttributes.getColor(1, getCurrentTextColor()));
        setLineTopOffset(obtainStyledAttributes.getDimension(3, 0.0f));
        // Thickness defaults to 1 dp, converted to pixels by the screen density.
        setLineHeight(obtainStyledAttributes.getDimension(2, density * 1));
        this.linePosition = obtainStyledAttributes.getInt(0, 0);
        obtainStyledAttributes.recycle();
    }
}
