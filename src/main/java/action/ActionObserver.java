package action;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

/**
 * Observer of one-shot viewer events. Kind 4 (the EPUB reading screen): the viewer's finish event
 * closes its activity.
 */
public final class ActionObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ActionObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object event) {
        if (kind == 4) {
            EpubMainFragment fragment = (EpubMainFragment) target;
            if (fragment.getActivity() != null) {
                fragment.requireActivity().finish();
            }
        }
    }
}
