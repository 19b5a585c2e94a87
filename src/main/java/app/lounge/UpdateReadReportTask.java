package app.lounge;

import app.click.ActivityHelper;
import app.dispatch.CallbackDispatcher;
import app.listeners.DispatchCallback;
import app.sync.ReadBookManager;

import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import ui.util.DisposableUtils;

/**
 * Sends the whole in-memory report for activity.bookCode, including any open flag set through
 * ReportOpenStateListener.
 */
public final class UpdateReadReportTask extends md.i_2 implements ld.a_2 {
    public final LoungeBookReportDetailActivity activity;

    public UpdateReadReportTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Object b() {
        ActivityHelper.showLoading(activity);

        ReadBookManager manager = ReadBookManager.companion;
        HomeAPI homeApi = activity.homeApi;

        yb.q_2 call = homeApi.SetReadReportUpdate(
                        manager.token(),
                        "R",
                        activity.bookCode,
                        activity.report, 1)
                .b(zb.a_2.a());

        // Success goes to CallbackDispatcher and errors go to DispatchCallback. The disposable
        // joins the activity's dispose bag.
        DisposableUtils.addTo(call
                .c(
                        new CallbackDispatcher(activity, 14),
                        new DispatchCallback(activity, 11)),
                activity.getDisposeBag());
        return cd.m_2.a;
    }
}
