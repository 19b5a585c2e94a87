package app.lounge;

import app.click.ActivityHelper;
import app.click.ViewerEvent;
import app.data.DispatchConsumer;
import app.sync.ReadBookManager;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import ui.util.DisposableUtils;

/**
 * Fetches a book's discussion list once per invocation. clicked must be a ViewerEvent.ReportEvent,
 * because its report is passed to the request.
 */
public final class LoadDiscussionListTask extends md.i_2 implements ld.a_2 {
    public final LoungeBookDiscussionListActivity activity;
    public final ViewerEvent clicked;

    public LoadDiscussionListTask(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, ViewerEvent viewerEvent) {
        super(0);
        this.activity = loungeBookDiscussionListActivity;
        this.clicked = viewerEvent;
    }

    @Override
    public Object b() {
        // The loading indicator is shown before the request is built, so it is up even when a
        // throw below ends this method.
        ActivityHelper.showLoading(activity);

        ReadBookManager manager = ReadBookManager.companion;
        HomeAPI homeApi = activity.api;
        yb.j_2 call = homeApi.GetReadDiscussionList(manager.token(), "R", activity.bookCode, activity.onlyUser, 1, 100, ((ViewerEvent.ReportEvent) LoadDiscussionListTask.this.clicked).report, 1)
                .l(zb.a_2.a());

        ac.b_2 subscribe = call
                .p(
                        new DispatchConsumer(activity, clicked, 2),
                        new ReportLoadConsumer(activity, 1),
                        ec.a_2.a,
                        ec.a_2.b);

        // The subscription is already running here. A null disposables field still ends this
        // method by throwing.
        ac.a_2 composite = activity.disposables;
        if (composite == null) {
            r5.c_2.o("disposeBag");
            throw null;
        }

        DisposableUtils.addTo(subscribe, composite);
        return cd.m_2.a;
    }
}
