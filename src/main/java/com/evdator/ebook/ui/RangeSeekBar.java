/*
 * Draws a horizontal track, a darker progress line up to the thumb, and a round thumb, all sized
 * from the view's height and padding. The thumb's place is kept as a fraction of the track.
 * getCurrentValue maps that fraction onto minValue..maxValue and rounds it to stepValue.
 * setCurrentValue clamps a value and maps it back. Touches move the thumb only after a drag passes
 * the touch slop or when the finger lifts. Each move tells the listener, with fromUser true for
 * touches and false for setCurrentValue.
 */
package com.evdator.ebook.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.click.TouchSlopProvider;

/**
 * The audio player's position bar: a track from minValue to maxValue (in steps of stepValue) with
 * one thumb at the current value. Positions are kept normalised (0..1) between normalizedMinValue
 * and normalizedMaxValue; a drag moves the thumb and tells the listener.
 */
public class RangeSeekBar extends View {

    /** Told when the user moves the thumb; fromUser is false for setCurrentValue. */
    public interface OnValueChangeListener {
        void onValueChanged(RangeSeekBar bar, float value, boolean fromUser);
    }

    public int mode;
    public float minValue = 0f;
    public float maxValue = 100f;
    public float stepValue = 1f;
    public float startValue = 0f;
    /**
     * These two bounds set where the track starts and ends when drawn, and they clamp every touch
     * position.
     */
    public double normalizedMinValue = 0.0;
    public double normalizedMaxValue = 1.0;
    /** Thumb position, normalised 0..1. */
    public double normalizedValue = 0.0;
    public OnValueChangeListener listener;

    /**
     * invoke() gives the slop distance that a horizontal move must exceed before a drag starts.
     */
    private final TouchSlopProvider touchSlop = new TouchSlopProvider(this);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private boolean dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Strokes are 3 dp; for example, density 2 gives a 6-pixel line.
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.DKGRAY);
        progressPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /** Whether max - min is a whole number of steps. */
    public boolean isValidRange(float min, float max, float step) {
        // For example, min 0, max 100 and step 3 give 100 % 3 = 1, so the range is not valid. A
        // step of 0 or less is never valid.
        return step > 0f && (max - min) % step == 0f;
    }

    /** The thumb's value, rounded to the step. */
    public float getCurrentValue() {
        // Example: min 0, max 100, step 5 and a fraction of 0.37 give 37. Then 37 / 5 = 7.4 rounds
        // to 7, so the value is 35.
        double value = minValue + normalizedValue * (maxValue - minValue);
        return (float) (Math.round((value - minValue) / stepValue) * stepValue + minValue);
    }

    public void setCurrentValue(float value) {
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        // If max equals min, the fraction would divide by zero, so it is set to 0. Example: min 0,
        // max 200 and 250 clamp to 200, giving 1.0.
        normalizedValue = maxValue == minValue ? 0.0 : (clamped - minValue) / (double) (maxValue - minValue);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this, getCurrentValue(), false);
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        // The thumb's diameter is half the view's height.
        return getHeight() / 4f;
    }

    private float xOf(double normalized) {
        // Both ends are inset by the padding plus the radius, so a thumb at 0 or 1 is drawn fully
        // inside the view.
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        return (float) (left + normalized * (right - left));
    }

    private double normalizedOf(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        // If the view is too narrow to have a track, every touch maps to the lower bound.
        if (right <= left) {
            return normalizedMinValue;
        }
        // Example: width 220, no padding and height 40 give radius 10, so left is 10 and right is
        // 210. A touch at x 110 then gives (110 - 10) / 200 = 0.5.
        double n = (x - left) / (right - left);
        return Math.max(normalizedMinValue, Math.min(normalizedMaxValue, n));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(xOf(normalizedMinValue), cy, xOf(normalizedMaxValue), cy, trackPaint);
        float thumbX = xOf(normalizedValue);
        canvas.drawLine(xOf(normalizedMinValue), cy, thumbX, cy, progressPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Keeps a parent, such as a scrolling list, from taking over the gesture while the
                // finger is on the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Small jitter under the slop leaves the thumb still. Once past the slop, every
                // move follows the finger.
                if (!dragging && Math.abs(event.getX() - downX) > ((Integer) touchSlop.invoke())) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Runs even when no drag started, so a tap jumps the thumb to where the finger
                // lifted.
                moveTo(event.getX());
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            // A cancelled gesture keeps the last value and does not call the listener.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        normalizedValue = normalizedOf(x);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this, getCurrentValue(), true);
        }
    }
}
