package bookreport;

import android.app.Application;

import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;

/**
 * Always builds a ReportViewModel with type 1, whatever class is requested. Asking for any other
 * class fails with a ClassCastException where the caller uses the result.
 */
public final class ReportViewModelFactory implements androidx.lifecycle.d0_2.b_2 {
    public final BookReportDetailActivityV2 activity;
    public final RecommendState repository;

    public ReportViewModelFactory(BookReportDetailActivityV2 activity, RecommendState repository) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public <T extends androidx.lifecycle.b0_2> T a(Class<T> aClass) {
        r5.c_2.h(aClass, "aClass");
        Application application = this.activity.getApplication();
        r5.c_2.g(application, "application");
        RecommendState repository = this.repository;
        Integer type = 1;
        return (T) new ReportViewModel(application, repository, type);
    }
}
