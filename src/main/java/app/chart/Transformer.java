/*
 * Converts between chart values and screen pixels by chaining three matrices. valueMatrix maps
 * data into content-sized units, the view port's shared touch matrix applies zoom and pan, and
 * offsetMatrix places the result inside the content rectangle. prepareMatrixValue and
 * prepareMatrixOffset read the view port's current sizes, so they must run again after those sizes
 * or the data range change. Conversions reuse this instance's buffers and matrices, so each call
 * overwrites the previous result.
 */
package app.chart;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {
    public Transformer(ViewPortHandler viewPortHandler) {
        new Matrix();
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Applies the inverses in reverse order (offset, then touch, then value), undoing
     * valuePointsToPixels.
     */
    public void pixelsToValuePoints(float[] pts) {
        invertedMatrix.reset();
        offsetMatrix.invert(invertedMatrix);
        invertedMatrix.mapPoints(pts);
        viewPortHandler.matrixTouch.invert(invertedMatrix);
        invertedMatrix.mapPoints(pts);
        valueMatrix.invert(invertedMatrix);
        invertedMatrix.mapPoints(pts);
    }

    public void valuePointsToPixels(float[] pts) {
        valueMatrix.mapPoints(pts);
        viewPortHandler.matrixTouch.mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    public void transformPath(Path path) {
        path.transform(valueMatrix);
        path.transform(viewPortHandler.matrixTouch);
        path.transform(offsetMatrix);
    }

    public void prepareMatrixOffset(boolean inverted) {
        offsetMatrix.reset();
        // With normal axes, points shift to the content's left edge and to its bottom edge
        // (chartHeight minus the bottom offset), and the negated value scale then draws upward
        // from there.
        if (!inverted)
            offsetMatrix.postTranslate(viewPortHandler.contentRect.left,
                    viewPortHandler.chartHeight - viewPortHandler.getOffsetBottom());
        else {
            // With inverted axes, y maps to top minus y, so the negated value scale moves larger
            // values down from the content top.
            offsetMatrix.setTranslate(viewPortHandler.contentRect.left, -viewPortHandler.contentRect.top);
            offsetMatrix.postScale(1f, -1f);
        }
    }

    /**
     * Example: content width 300, xChartMin 10 and deltaX 60 give scaleX 5, so x 40 becomes
     * (40-10)*5 = 150 before the touch and offset matrices. y gets a negative scale because screen
     * y grows downward.
     */
    public void prepareMatrixValue(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = (viewPortHandler.getContentWidth() / deltaX);
        float scaleY = (viewPortHandler.contentRect.height() / deltaY);
        // A zero range gives an infinite scale, which is replaced by 0 so that points collapse
        // onto the minimum.
        if (Float.isInfinite(scaleX))
            scaleX = 0.f;
        if (Float.isInfinite(scaleY))
            scaleY = 0.f;
        valueMatrix.reset();
        valueMatrix.postTranslate(-xChartMin, -yChartMin);
        valueMatrix.postScale(scaleX, -scaleY);
    }

    public float[] pointBuffer = new float[2];
    public Matrix combinedMatrix = new Matrix();

    public PointD getPixelForValues(float x, float y) {
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        valuePointsToPixels(pointBuffer);
        return PointD.obtain(pointBuffer[0], pointBuffer[1]);
    }

    /**
     * Returns the same combinedMatrix object on every call, so copy it if it is needed after the
     * next call.
     */
    public Matrix getValueToPixelMatrix() {
        combinedMatrix.set(valueMatrix);
        combinedMatrix.postConcat(viewPortHandler.matrixTouch);
        combinedMatrix.postConcat(offsetMatrix);

        return combinedMatrix;
    }

    public PointD getValuesForPixel(float x, float y) {
        PointD result = PointD.obtain(0, 0);
        getValuesForPixelInto(x, y, result);
        return result;
    }

    public void getValuesForPixelInto(float x, float y, PointD result) {
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        pixelsToValuePoints(pointBuffer);
        result.x = pointBuffer[0];
        result.y = pointBuffer[1];
    }

    public Matrix valueMatrix = new Matrix();
    public Matrix offsetMatrix = new Matrix();

    public float[] scratch1 = new float[1], scratch2= new float[1], scratch3= new float[1], scratch4= new float[1];

    public Matrix invertedMatrix = new Matrix();

    public ViewPortHandler viewPortHandler;
}
