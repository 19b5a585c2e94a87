/*
 * Creates the ReportViewModel for the list-detail screen from the activity's Application and the
 * given RecommendState, always in mode 2.
 */
package bookreport;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final BookReportListDetailActivityV2 activity;
    public final RecommendState repository;

    public ViewModelFactory(BookReportListDetailActivityV2 bookReportListDetailActivityV2, RecommendState recommendState) {
        this.activity = bookReportListDetailActivityV2;
        this.repository = recommendState;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Application application = this.activity.getApplication();
        // cls is never checked, and the new ReportViewModel is cast to T. Mode 2 makes the load
        // and update callbacks reload the report list.
        return (T) new ReportViewModel(application, this.repository, (Integer) 2);
    }
}
