package viewer;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.epub.task.AnnotationViewModel;
import databinding.EpubMainFragmentBinding;

/**
 * Observer of the EPUB reading screen's state. Kind 0: the page calculation the engine reported is
 * saved beside the book, so that the next opening need not count the pages again. Kind 1: the
 * history button is enabled while there is a place to go back to.
 */
public final class EpubViewerObserver implements Observer<Object> {
    public final EpubMainFragment fragment;
    public final int kind;

    public EpubViewerObserver(EpubMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        AnnotationViewModel viewModel = fragment.getViewModel();
        switch (kind) {
            case 0: {
                String pageInfo = (String) value;
                if (pageInfo == null || viewModel.bookPath.isEmpty()) return;
                try {
                    Files.write(new File(viewModel.getPageInfoPath()).toPath(), pageInfo.getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // The pages are counted again at the next opening.
                }
                return;
            }
            default: {
                EpubMainFragmentBinding binding = fragment.binding;
                if (binding != null) {
                    binding.toolbar.historyBackButton.setEnabled(!viewModel.historyItems.isEmpty());
                }
            }
        }
    }
}
