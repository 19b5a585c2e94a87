/*
 * Stand-in for antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator (Anton
 * Kozyriatskyi's CircularProgressIndicator library), which the package registry here does not
 * serve. A plain View that draws its progress as an arc; only the members the app calls.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only a stroked arc clockwise from the top, sweeping current over max of the circle; unlike
 * the library, it reads no custom XML attributes and draws no progress text or dot.
 */
public class CircularProgressIndicator extends View {
    private double maxProgress = 100;
    private double currentProgress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxProgress(double max) {
        maxProgress = max;
        invalidate();
    }

    public void setCurrentProgress(double current) {
        currentProgress = current;
        invalidate();
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public double getProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = maxProgress <= 0 ? 0 : (float) (360 * Math.min(1.0, currentProgress / maxProgress));
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
