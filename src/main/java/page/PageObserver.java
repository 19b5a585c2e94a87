package page;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.lanbevia.runaengine.BDBePubView;

import app.epub.task.AnnotationViewModel;

/**
 * Observer of reading-style changes. Kind 8 (the EPUB reading screen): when the style changed, the
 * reading view lays the book out with the view model's style.
 */
public final class PageObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;

    public PageObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean changed) {
        if (kind == 8 && Boolean.TRUE.equals(changed)) {
            EpubMainFragment fragment = (EpubMainFragment) target;
            AnnotationViewModel viewModel = fragment.getViewModel();
            BDBePubView view = viewModel.epubView;
            if (view != null) {
                view.applyConfig(viewModel.mConfig);
            }
        }
    }
}
