/*
 * Rx consumer for a report request that reacts according to the view model's mode. On success,
 * mode 1 posts the first returned report as the selected one and mode 2 reloads the report list.
 * Every success then posts false to finishEvent and clears loading. On error, loading is cleared
 * only in mode 2 before the throwable goes to ReadBookManager's handler.
 */
package bookreport;

import io.reactivex.functions.Consumer;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.sync.ReadBookManager;

public final class ReportLoadCallback2 implements Consumer {

    // 0 handles the loaded report, any other value handles an error.
    public final int kind;
    public final ReportViewModel owner;

    public ReportLoadCallback2(ReportViewModel owner, int kind) {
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
                Integer num = owner.mode;
                // A null mode, or any mode other than 1 and 2, skips both branches and only gets
                // the shared finishEvent and loading updates.
                if (num == null || num.intValue() != 1) {
                    Integer num2 = owner.mode;
                    if (num2 != null && num2.intValue() == 2) {
                        owner.requestReportList();
                    }
                } else {
                    // Mode 1 expects at least one report in the response; get(0) on an empty list
                    // throws IndexOutOfBoundsException.
                    owner.selectedReport.postValue(readingNoteBookList.getReports().get(0));
                    owner.isLoading.postValue(false);
                }
                owner.finishEvent.postValue(false);
                owner.isLoading.postValue(false);
                break;
            default:
                owner = this.owner;
                Throwable th = (Throwable) obj;
                Integer num3 = owner.mode;
                // In mode 1 an error leaves isLoading as it was.
                if (num3 != null && num3.intValue() == 2) {
                    owner.isLoading.postValue(false);
                }
                ReadBookManager.Companion.handleError(owner.context, th);
                break;
        }
    }
}
