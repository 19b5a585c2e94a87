/*
 * Touch listener that reports every event as handled, so the view it is set on keeps touches from
 * reaching the views behind it. The three shared instances differ only in mode, and every branch
 * of onTouch returns true.
 */
package ui.purchase.reading;

import android.view.MotionEvent;
import android.view.View;

import app.tts2.TtsControlFragment;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

/**
 * 뷰의 터치 이벤트를 **무조건 소비(consume)시켜** 하위 뷰로 이벤트가 전달되지 않도록 하는 리스너입니다.
 */
public final class TouchConsumeListener implements View.OnTouchListener {
    public final int mode;

    public TouchConsumeListener(int modeValue) {
        mode = modeValue;
    }

    /**
     * MainReadBookFragment puts this instance on the book action panel's root, which stops touches
     * from reaching the list underneath.
     */
    public static final TouchConsumeListener CONSUME_DEFAULT = new TouchConsumeListener(0);

    public static final TouchConsumeListener CONSUME_ANNOTATION = new TouchConsumeListener(1);

    public static final TouchConsumeListener CONSUME_SEARCH = new TouchConsumeListener(2);

    @Override
    public boolean onTouch(View eventView, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                int unusedVariable = MainReadBookFragment.DEFAULT_PAGE;
                return true; // 터치 이벤트 소비
            case 1:
                int unusedAnnotationIndex = EpubAnnotationFragment.DEFAULT_TAB;
                return true; // 터치 이벤트 소비
            default:
                int unusedSearchIndex = TtsControlFragment.ZERO_VALUE;
                return true; // 터치 이벤트 소비
        }
    }
}
