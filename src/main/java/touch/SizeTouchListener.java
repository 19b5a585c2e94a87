package touch;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

/**
 * Touch on a settings spinner. Kind 1 (the comic settings' page-effect spinner): before the drop-down
 * opens it is sized to the width of the spinner's row. The touch is never consumed, so the spinner
 * still opens as usual.
 */
public final class SizeTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public SizeTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            TallaRenFragment fragment = (TallaRenFragment) target;
            if (fragment.llSpinerPageEffectArea != null && fragment.llSpinerPageEffectArea.getWidth() > 0) {
                fragment.getSp_page_effect().setDropDownWidth(fragment.llSpinerPageEffectArea.getWidth());
            }
        }
        return false;
    }
}
