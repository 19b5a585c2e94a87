/*
 * TextView that draws an outline around its text. The constructor reads color, join, miter and
 * width from the StrokeTextView styleable. onDraw paints the text normally, then again as a stroke
 * in the outline color, then as fill in the saved colors, so the fill sits over the stroke.
 * Without XML attributes strokeColor stays null and only the normal pass runs.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evdator.ebook.R;

public final class StrokeTextView extends AppCompatTextView {
    public Integer strokeColor;
    public Float strokeWidth;
    public Float strokeMiter;
    public Paint.Join strokeJoin;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

            // Styleable indices: 3 is width (default 1 px), 0 is color, 2 is miter (default 10)
            // and 1 is join. Dimensions are rounded to whole pixels before being stored as floats.
            strokeWidth = (float) styledAttrs.getDimensionPixelSize(3, 1);
            strokeColor = styledAttrs.getColor(0, 16777215);
            strokeMiter = (float) styledAttrs.getDimensionPixelSize(2, 10);

            int joinBehavior = styledAttrs.getInt(1, 0);
            // Example: 2 gives ROUND, and any value outside 0–2 falls back to MITER, as 0 does.
            switch (joinBehavior) {
                case 0:
                    strokeJoin = Paint.Join.MITER;
                    break;
                case 1:
                    strokeJoin = Paint.Join.BEVEL;
                    break;
                case 2:
                    strokeJoin = Paint.Join.ROUND;
                    break;
                default:
                    strokeJoin = Paint.Join.MITER;
                    break;
            }
            styledAttrs.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // TextView outline 속성 없는 텍스트에 outline 달기.
        super.onDraw(canvas);
        if (strokeColor != null) {
            // Save text default color
            ColorStateList textColor = getTextColors();

            // Apply stroke properties
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);
            // setTextColor sets the paint color that the stroke pass uses; the saved
            // ColorStateList is restored afterwards.
            this.setTextColor(strokeColor.intValue());
            paint.setStrokeWidth(strokeWidth);

            // Draw text stroke
            super.onDraw(canvas);

            // Apply original text colors
            paint.setStyle(Paint.Style.FILL);
            this.setTextColor(textColor);

            // Draw text itself
            super.onDraw(canvas);
        }

    }
}
