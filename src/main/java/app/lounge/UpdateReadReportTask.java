/*
 * Saves the detail activity's report. It shows loading, then calls HomeAPI.SetReadReportUpdate
 * with the user's token, type "R", the activity's book code, the whole report object and flag 1.
 * The Single is observed on the Android main thread, with CallbackDispatcher for success and
 * DispatchCallback for errors. The subscription is added to the activity's disposeBag with its
 * other subscriptions.
 */
package app.lounge;

import app.click.ActivityHelper;
import app.dispatch.CallbackDispatcher;
import app.listeners.DispatchCallback;
import app.sync.ReadBookManager;

import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;

public final class UpdateReadReportTask extends Lambda implements Function0 {
    public final LoungeBookReportDetailActivity activity;

    public UpdateReadReportTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Object invoke() {
        ActivityHelper.showLoading(activity);

        ReadBookManager.Companion manager = ReadBookManager.companion;
        HomeAPI homeApi = activity.homeApi;

        // The report is sent as it stands. Fields edited on screen, such as isopen from the
        // open-state radio group, must already be set on it before this runs.
        Single call = homeApi.SetReadReportUpdate(
                        manager.token(),
                        "R",
                        activity.bookCode,
                        activity.report, 1)
                .observeOn(AndroidSchedulers.mainThread());

        DisposableKt.addTo(call
                .subscribe(
                        new CallbackDispatcher(activity, 14),
                        new DispatchCallback(activity, 11)),
                activity.getDisposeBag());
        return Unit.INSTANCE;
    }
}
