package app.callback;

import android.widget.Toast;

import app.click.ActivityHelper;
import app.click.ViewerEvent;
import app.dispatch.CallbackDispatcher;
import app.lounge.ReportListErrorConsumer;
import app.sync.ReadBookManager;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * Takes the server's answer to a change of a report in the report list (kind 2: the delete that
 * ReportListDeleteListener sends for the clicked report). On success (result 0) the book's report
 * list is loaded again as the screen does on resume; otherwise the server's message is shown.
 */
public final class ReportConsumer implements Consumer<Object> {
    public final LoungeBookReportListActivity activity;
    public final ViewerEvent clicked;
    public final int kind;

    public ReportConsumer(LoungeBookReportListActivity activity, ViewerEvent clicked, int kind) {
        this.activity = activity;
        this.clicked = clicked;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ActivityHelper.hideLoading(activity);
        ResBaseObject result = (ResBaseObject) value;
        if (result.getResult() != 0) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Disposable disposable = activity.getHomeApi()
                .GetReadBookReportList(ReadBookManager.userCode(), activity.getBookCode(), "Y", activity.getOnlyUser(), 1, 100, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(activity, 15), new ReportListErrorConsumer(activity, 0));
        DisposableKt.addTo(disposable, activity.disposeBag);
    }
}
