package bookreport;

import io.reactivex.functions.Consumer;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.sync.ReadBookManager;

import java.util.Objects;

public final class ReportCallback implements Consumer {

    // 0 handles the loaded list, any other value handles an error.
    public final int kind;
    public final ReportViewModel owner;

    public ReportCallback(ReportViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ReportViewModel owner;
        switch (this.kind) {
            case 0:
                owner = this.owner;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                Integer total = readingNoteBookList.getTotal();
                // A null total throws NullPointerException here, before isLoading is cleared.
                Objects.requireNonNull(total);
                // When total is 0 (the last report deleted), reports is emptied as well.
                if (total.intValue() >= 0) {
                    owner.reports.postValue(readingNoteBookList.getReports());
                }
                // The list header's count follows the list shown.
                owner.count.postValue(readingNoteBookList.getReports().size());
                owner.isLoading.postValue(false);
                break;
            default:
                owner = this.owner;
                Throwable throwable = (Throwable) obj;
                // Loading is cleared before the error is reported, so the indicator never stays on
                // after a failure.
                owner.isLoading.postValue(false);
                ReadBookManager.Companion.handleError(owner.context, throwable);
                break;
        }
    }
}
