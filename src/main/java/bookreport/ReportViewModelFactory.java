/*
 * ViewModel factory that always builds a ReportViewModel from the activity's Application, the
 * given RecommendState and a fixed type of 1.
 */
package bookreport;

import android.app.Application;

import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import kotlin.jvm.internal.Intrinsics;

public final class ReportViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final BookReportDetailActivityV2 activity;
    public final RecommendState repository;

    public ReportViewModelFactory(BookReportDetailActivityV2 activity, RecommendState repository) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> aClass) {
        // aClass is checked only for null. Whatever class is asked for, a ReportViewModel is
        // returned through an unchecked cast.
        Intrinsics.checkNotNullParameter(aClass, "aClass");
        Application application = this.activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        RecommendState repository = this.repository;
        Integer type = 1;
        return (T) new ReportViewModel(application, repository, type);
    }
}
