/*
 * Turns the checked page-turn radio button into a TouchAreaHandler touch direction and saves it
 * through the page touch activity.
 */
package app.click;

import android.util.Log;
import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.PageTouchActivity;

import app.listeners.TouchAreaHandler;
import kotlin.jvm.internal.Intrinsics;

public final class PageTurnRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PageTouchActivity activity;

    public PageTurnRadioListener(PageTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        PageTouchActivity this$0 = this.activity;
        PageTouchActivity instance = PageTouchActivity.NO_INSTANCE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.e((String)"asdf", (String)"[PageTouchActivity] check: ");
        TouchAreaHandler.TouchDirection direction = null;
        // Each of the five radio ids maps to the TouchDirection constant with the matching suffix;
        // any other id, including -1 when the group is cleared, leaves direction null.
        switch (checkedId) {
            case R.id.rb_ltor: {
                direction = TouchAreaHandler.TouchDirection.LTOR;
                break;
            }
            case R.id.rb_rtol: {
                direction = TouchAreaHandler.TouchDirection.RTOL;
                break;
            }
            case R.id.rb_ttob: {
                direction = TouchAreaHandler.TouchDirection.TTOB;
                break;
            }
            case R.id.rb_btot: {
                direction = TouchAreaHandler.TouchDirection.BTOT;
                break;
            }
            case R.id.rb_next_only: {
                direction = TouchAreaHandler.TouchDirection.NEXT_ONLY;
                break;
            }
        }
        if (direction == null) {
            return;
        }
        // Only a recognised selection reaches saveTouchArea, so this listener never saves a null
        // direction.
        this$0.saveTouchArea(direction);
    }
}
