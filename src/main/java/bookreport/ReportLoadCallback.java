/*
 * Serves ReportViewModel in two roles. As a scroll listener it stores the vertical scroll position
 * in page. As an Rx Consumer it handles a report-load result, with kind choosing the error path
 * (1) or the success path (any other value).
 */
package bookreport;

import androidx.core.widget.NestedScrollView;

import app.sync.ReadBookManager;
import com.evdator.ebook.ui.home.api.HomeAPI;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class ReportLoadCallback implements NestedScrollView.OnScrollChangeListener, Consumer {
    public final int kind;
    public final ReportViewModel viewModel;

    public ReportLoadCallback(ReportViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ReportViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        // kind plays no part here; the raw scrollY in pixels is stored as is, through setValue
        // rather than postValue.
        viewModel.page.setValue(scrollY);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1: {
                ReportViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(error, "it");
                // Loading is cleared before the error is passed to ReadBookManager.handleError
                // with the view model's context.
                viewModel.isLoading.postValue(Boolean.FALSE);
                ReadBookManager.Companion.handleError(viewModel.context, error);
                return;
            }
            default: {
                ReportViewModel viewModel = this.viewModel;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(readingNoteBookList, "it");
                // Only the first report is used. An empty list makes get(0) throw, and then
                // isLoading is never set to FALSE.
                viewModel.selectedReport.postValue(readingNoteBookList.getReports().get(0));
                viewModel.isLoading.postValue(Boolean.FALSE);
                return;
            }
        }
    }
}
