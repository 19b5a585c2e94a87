package bookreport;

import androidx.core.widget.NestedScrollView;

import app.sync.ReadBookManager;
import com.evdator.ebook.ui.home.api.HomeAPI;

/**
 * Kind 1 handles a load error; every other kind handles a loaded note list. The scroll callback
 * ignores kind.
 */
public final class ReportLoadCallback implements NestedScrollView.b_2, cc.c_2 {
    public final int kind;
    public final ReportViewModel viewModel;

    public ReportLoadCallback(ReportViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void b(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ReportViewModel viewModel = this.viewModel;
        r5.c_2.h(viewModel, "$viewModel");
        // Forwards only the vertical position; the horizontal and old values are dropped.
        viewModel.page.k(scrollY);
    }

    @Override
    public void h(Object obj) {
        switch (this.kind) {
            case 1: {
                ReportViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                r5.c_2.h(viewModel, "this$0");
                r5.c_2.h(error, "it");
                // Loading ends before the error is handed to ReadBookManager.
                viewModel.isLoading.l(Boolean.FALSE);
                ReadBookManager.Companion.updateCategories(viewModel.context, error);
                return;
            }
            default: {
                ReportViewModel viewModel = this.viewModel;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                r5.c_2.h(viewModel, "this$0");
                r5.c_2.h(readingNoteBookList, "it");
                // Takes the first report. An empty list throws here, and isLoading is then never
                // given FALSE.
                viewModel.selectedReport.l(readingNoteBookList.getReports().get(0));
                viewModel.isLoading.l(Boolean.FALSE);
                return;
            }
        }
    }
}
