package common;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

/**
 * Observes which theme row the style screen shows. Kind 6 (the EPUB style screen): true shows the
 * darker themes (07..09) with the button back to the brightness row, false the lighter ones.
 */
public final class DarkModeObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;

    public DarkModeObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean dark) {
        if (kind == 6) {
            EpubStyleSettingDialogFragment fragment = (EpubStyleSettingDialogFragment) target;
            boolean showDark = Boolean.TRUE.equals(dark);
            fragment.findCachedView(R.id.ll_theme_light).setVisibility(showDark ? View.GONE : View.VISIBLE);
            fragment.findCachedView(R.id.ll_theme_dark).setVisibility(showDark ? View.VISIBLE : View.GONE);
        }
    }
}
