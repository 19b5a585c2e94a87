package click;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

/**
 * Click listener of viewer screens. Kind 20 (the EPUB reading screen's back button): leaves the
 * viewer the way the system back key does.
 */
public final class FragmentClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 20) {
            EpubMainFragment fragment = (EpubMainFragment) target;
            fragment.requireActivity().onBackPressed();
        }
    }
}
