/*
 * Stand-in for com.lanbevia.bdbComicEngine.BDBImageView, the comic engine's page view, which cannot
 * be had here. It is an ImageView that shows a page fitted to the view and turns taps into page
 * turns by the chosen touch area (the middle goes to the gesture listener, for the reader's menu).
 * No zoom. Only the members the app calls are here.
 */
package com.lanbevia.bdbComicEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class BDBImageView extends ImageView {

    public enum SCREEN_ORIENTATION {
        VERTICAL,
        HORIZONTAL
    }

    /** Taps that are not page turns. */
    public interface GestureEventListener {
        void onSingleTapConfirmed(MotionEvent e);
    }

    /** Page turns asked by a tap. */
    public interface PageListener {
        void onNextPage();

        void onPrevPage();
    }

    /** Changes of the page's scale (1 = fitted). */
    public interface MatrixListener {
        void onMatrixChanged(float scale);
    }

    private GestureEventListener gestureListener;
    private PageListener pageListener;
    private MatrixListener matrixListener;
    private BDBComicTouchAreaHelper.TOUCH_AREA touchArea = BDBComicTouchAreaHelper.TOUCH_AREA.LTOR;
    private SCREEN_ORIENTATION screenOrientation = SCREEN_ORIENTATION.VERTICAL;
    private BDBImageController.DISPLAY_MODE mDisplayMode = BDBImageController.DISPLAY_MODE.TWO_PAGE;
    private boolean inverse;
    private boolean scrollMode;
    private final GestureDetector detector;

    public BDBImageView(Context context) {
        this(context, null);
    }

    public BDBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e);
                return true;
            }
        });
    }

    private void onTap(MotionEvent e) {
        int hit = scrollMode ? 0 : BDBComicTouchAreaHelper.hit(touchArea, e.getX(), e.getY(), getWidth(), getHeight());
        // Reading inverse (right to left) swaps the sides.
        if (inverse && touchArea != BDBComicTouchAreaHelper.TOUCH_AREA.NEXT_ONLY) {
            hit = -hit;
        }
        if (hit > 0 && pageListener != null) {
            pageListener.onNextPage();
        } else if (hit < 0 && pageListener != null) {
            pageListener.onPrevPage();
        } else if (hit == 0 && gestureListener != null) {
            gestureListener.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setGestureEventListener(GestureEventListener listener) {
        this.gestureListener = listener;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setMatrixListener(MatrixListener listener) {
        this.matrixListener = listener;
    }

    public void changeTouchArea(BDBComicTouchAreaHelper.TOUCH_AREA area) {
        this.touchArea = area;
    }

    public void setScreenMode(SCREEN_ORIENTATION orientation, BDBImageController.DISPLAY_MODE displayMode) {
        this.screenOrientation = orientation;
        this.mDisplayMode = displayMode;
    }

    public BDBImageController.DISPLAY_MODE getmDisplayMode() {
        return mDisplayMode;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    public boolean isInverse() {
        return inverse;
    }

    public void setScrollMode(boolean scrollMode) {
        this.scrollMode = scrollMode;
    }

    /** Whether the zoom position is kept from page to page (the comic viewer's fixed-zoom setting). */
    private boolean fixZoomPosition;

    public void setFixZoomPosition(boolean fix) {
        this.fixZoomPosition = fix;
    }

    /** Shows bitmap fitted to the view, ahead of a slide animation. */
    public void setImageSliderMatrix(Bitmap bitmap) {
        setImageBitmap(bitmap);
        if (matrixListener != null) {
            matrixListener.onMatrixChanged(1f);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
    }
}
