/*
 * Mirrors a page-turn direction onto the touch-area radio group: the constructor finds the group
 * once, and each setTouchDirection call stores the value and checks the button for it.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.listeners.TouchAreaHandler;
import com.evdator.ebook.R;

/**
 * Binding of page_touch_area: its variable touchDirection checks the radio button of that
 * direction (none when null).
 */
public class PageTouchBinding extends PlainBinding {
    @NonNull
    public final RadioGroup rgTouchArea;
    @Nullable
    public TouchAreaHandler.TouchDirection touchDirection;

    public PageTouchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.rgTouchArea = root.findViewById(R.id.rg_touch_area);
        // Tagging the root lets DataBindingUtil.getBinding return this binding for that view
        // later.
        setRootTag(root);
    }

    public void setTouchDirection(@Nullable TouchAreaHandler.TouchDirection touchDirection) {
        this.touchDirection = touchDirection;
        // The early return is needed because a switch on a null enum throws NullPointerException.
        if (touchDirection == null) {
            rgTouchArea.clearCheck();
            return;
        }
        switch (touchDirection) {
            case RTOL: rgTouchArea.check(R.id.rb_rtol); break;
            case TTOB: rgTouchArea.check(R.id.rb_ttob); break;
            case BTOT: rgTouchArea.check(R.id.rb_btot); break;
            case NEXT_ONLY: rgTouchArea.check(R.id.rb_next_only); break;
            // Any direction without a case of its own checks rb_ltor.
            default: rgTouchArea.check(R.id.rb_ltor); break;
        }
    }
}
