/*
 * Holds the chart's size, the content rectangle inside it and the touch matrix for zoom and pan.
 * refresh copies a new matrix in, clamps its scale and translation through constrainMatrix, and
 * writes the clamped result back to the caller's matrix. The bounds checks compare pixel positions
 * against the content rectangle with small tolerances.
 */
package app.chart;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    public final Matrix matrixTouch = new Matrix();

    public ViewPortHandler() {
    }

    public float[] matrixBuffer = new float[9];
    public RectF contentRect = new RectF();

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsLeft(float x) {
        return (contentRect.left <= x + 1);
    }

    public boolean isInBoundsRight(float x) {
        // x is truncated to two decimals and then given 1 pixel of slack. With right at 300, an x
        // of 300.999 becomes 299.99 and still counts as inside.
        return contentRect.right >= (int) ((x * 100.f)) / 100.f - 1;
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public boolean isInBoundsY(float y) {
        return (isInBoundsTop(y) && isInBoundsBottom(y));
    }

    public boolean isInBoundsTop(float y) {
        return contentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        // Uses the same two-decimal truncation as the right edge but gives no slack. Very large
        // values saturate in the int cast.
        return contentRect.bottom >= (int) (y * 100.f) / 100.f;
    }

    public float chartWidth = 0.f;
    public float chartHeight = 0.f;

    public float minScaleY = 1.0F;

    public float maxScaleY = Float.MAX_VALUE;

    public float minScaleX = 1.0F;

    public float maxScaleX = Float.MAX_VALUE;

    public float scaleX = 1.0F;

    public float scaleY = 1.0F;

    public float transX = 0.0F;

    public float maxTransX = 0.0F;

    public float maxTransY = 0.0F;

    public final float[] valuesBuffer = new float[9];

    public Matrix matrixFrame = new Matrix();


    public void constrainMatrix(Matrix mat, RectF contentRect) {
        mat.getValues(this.valuesBuffer);
        float tx = this.valuesBuffer[2];
        float sx = this.valuesBuffer[0];
        float ty = this.valuesBuffer[5];
        float sy = this.valuesBuffer[4];
        // Each scale is clamped into its [min, max] range. If min exceeds max, max wins.
        this.scaleX = Math.min(Math.max(this.minScaleX, sx), this.maxScaleX);
        this.scaleY = Math.min(Math.max(this.minScaleY, sy), this.maxScaleY);
        float width = 0.0F;
        float height = 0.0F;
        if (contentRect != null) {
            width = contentRect.width();
            height = contentRect.height();
        }

        // X translation stays between width*(1-scaleX)-maxTransX and maxTransX. With width 300,
        // scaleX 2 and maxTransX 0 it runs from -300 to 0, so the edges of the zoomed content
        // cannot pass the viewport edges. A null rectangle gives width 0.
        this.transX = Math.min(Math.max(tx, width * (1.0F - this.scaleX) - this.maxTransX), this.maxTransX);
        float transY = Math.max(Math.min(ty, height * (this.scaleY - 1.0F) + this.maxTransY), -this.maxTransY);
        // Only the scale and translation entries are replaced, so the other matrix entries are
        // kept. transY goes into the matrix only and is not stored in a field.
        this.valuesBuffer[2] = this.transX;
        this.valuesBuffer[0] = this.scaleX;
        this.valuesBuffer[5] = transY;
        this.valuesBuffer[4] = this.scaleY;
        mat.setValues(this.valuesBuffer);
    }

    public boolean isScaleXInBounds() {
        boolean inBounds;
        // True only when the scale is not above the minimum and the minimum is at most 1. With the
        // default minimum of 1, a scale of 1 gives true and 1.5 gives false.
        if (!(scaleX > minScaleX) && !(minScaleX > 1.0F)) {
            inBounds = true;
        } else {
            inBounds = false;
        }

        return inBounds;
    }


    public boolean isScaleYInBounds() {
        boolean inBounds;
        if (!(scaleY > minScaleY) && !(minScaleY > 1.0F)) {
            inBounds = true;
        } else {
            inBounds = false;
        }

        return inBounds;
    }


    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        constrainMatrix(this.matrixTouch, this.contentRect);
        if (invalidate) {
            chart.invalidate();
        }

        // Copies the clamped matrix back so that the caller's matrix matches matrixTouch.
        newMatrix.set(matrixTouch);
        return newMatrix;
    }


    public float getOffsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float getOffsetRight() {
        return chartWidth - contentRect.right;
    }

    /**
     * right and bottom are distances from the chart edges, so chartWidth and chartHeight must be
     * set first. For example, chartWidth 400 and right 20 give contentRect.right 380.
     */
    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, chartWidth - right, chartHeight - bottom);
    }
}
