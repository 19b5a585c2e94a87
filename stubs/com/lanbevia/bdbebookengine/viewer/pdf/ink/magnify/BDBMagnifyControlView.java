/*
 * Stand-in for com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView, the BDB
 * engine's magnifier over a PDF page, which cannot be had here. It is a FrameLayout holding an image
 * view (magnifyView) that shows a snapshot of the page scaled around a point. Only the members the
 * app calls are here; j is the engine's (obfuscated) "centre the magnifier on x, y" with Kotlin
 * default arguments (bit 4 of mask: no matrix given).
 */
package com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BDBMagnifyControlView extends FrameLayout {

    /** How much the magnifier enlarges the snapshot. */
    public static final float SCALE = 2f;

    /** The image view showing the enlarged snapshot; f is its image matrix. */
    public static class MagnifyImageView extends ImageView {
        public final Matrix f = new Matrix();

        public MagnifyImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
        }
    }

    public final MagnifyImageView magnifyView;

    public BDBMagnifyControlView(Context context) {
        this(context, null);
    }

    public BDBMagnifyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        magnifyView = new MagnifyImageView(context);
        addView(magnifyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the snapshot enlarged around (x, y) of the snapshot, with matrix as the start when given. */
    public void moveTo(float x, float y, Matrix matrix) {
        Matrix m = magnifyView.f;
        if (matrix != null) {
            m.set(matrix);
        } else {
            m.reset();
            m.postScale(SCALE, SCALE, x, y);
            m.postTranslate(getWidth() / 2f - x, getHeight() / 2f - y);
        }
        magnifyView.setImageMatrix(m);
        magnifyView.invalidate();
    }

    /** moveTo with default arguments: bit 4 of mask means no matrix was given. */
    public static void j(BDBMagnifyControlView view, float x, float y, Matrix matrix, int mask) {
        view.moveTo(x, y, (mask & 4) != 0 ? null : matrix);
    }
}
