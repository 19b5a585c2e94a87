package app.click;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * LiveData observer shared by several screens; kind selects the branch and target is the screen.
 * Kind 0 (BaseReaderActivity, ReaderState.title): the reader bar shows the book's title; a
 * screen without a title view, or a null title, changes nothing.
 */
public final class ClickObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ClickObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                BaseReaderActivity activity = (BaseReaderActivity) target;
                TextView titleView = activity.getTitleView();
                if (titleView != null && value != null) {
                    titleView.setText((String) value);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("ClickObserver: no observer of kind " + kind);
        }
    }
}
