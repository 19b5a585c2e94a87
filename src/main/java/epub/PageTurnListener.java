package epub;

import com.lanbevia.runaengine.BDBePubView;

import app.epub.task.AnnotationViewModel;
import app.listeners.BaseViewerViewModel;
import app.listeners.TouchAreaHandler;

/**
 * Turns the pages of the EPUB reading view when a page area is tapped, and shows or hides the menu
 * on a tap in the centre. The page shown is kept in the view model.
 */
public final class PageTurnListener implements TouchAreaHandler.OnTouchAreaListener {
    public final AnnotationViewModel viewModel;

    public PageTurnListener(AnnotationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClickedCenter() {
        BaseViewerViewModel.toggleMenu(viewModel, false, 1, null);
    }

    @Override
    public void onClickedNextPageArea() {
        BDBePubView view = viewModel.epubView;
        if (view != null && view.MoveToNextPage()) {
            viewModel.currentPage.setValue(view.getCurrentPage());
        }
    }

    @Override
    public void onClickedPreviousPageArea() {
        BDBePubView view = viewModel.epubView;
        if (view != null && view.MoveToPrevPage()) {
            viewModel.currentPage.setValue(view.getCurrentPage());
        }
    }
}
