package mainscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the audio player's main screen. The listener set with setListenerPost runs, posted to the
 * view's queue, after every layout pass that changed the view's size or position.
 */
public class AudioContentLayout extends FrameLayout {
    private Runnable listenerPost;

    public AudioContentLayout(Context context) {
        super(context);
    }

    public AudioContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenerPost(Runnable listener) {
        this.listenerPost = listener;
        if (listener != null && isLaidOut()) {
            post(listener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && listenerPost != null) {
            post(listenerPost);
        }
    }
}
