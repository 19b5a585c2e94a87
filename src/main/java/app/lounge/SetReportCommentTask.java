package app.lounge;

import app.callback.ActionDispatcher;
import app.click.ActivityHelper;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import ui.util.DisposableUtils;

public final class SetReportCommentTask extends md.i_2 implements ld.a_2 {

    public final LoungeBookReportDetailActivity activity;

    public SetReportCommentTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Object b() {
        ActivityHelper.showLoading(activity);
        Comment comment;
        Integer mycount = activity.report.getMycount();
        // "A" is sent only when mycount is exactly 0. A null or nonzero count sends "R".
        String count = mycount != null && mycount.intValue() == 0 ? "A" : "R";
        // With no comments a blank Comment is sent; otherwise only the first comment is sent.
        if (activity.report.getComments().size() <= 0) {
            comment = new Comment();
        } else {
            comment = activity.report.getComments().get(0);
            r5.c_2.f(comment);
        }

        ReadBookManager manager = ReadBookManager.companion;
        HomeAPI homeApi = activity.homeApi;
        String code = activity.report.getCode();
        r5.c_2.f(code);

        yb.q_2 call = homeApi.SetReportCommentUpdate(manager.token(), count, code, comment, 1)
                .b(zb.a_2.a());

        // Errors go to ReportDetailScrollListener, which clears the private area and progress
        // overlays before reporting.
        DisposableUtils.addTo(call.c(
                        new ActionDispatcher(activity, 17),
                        new ReportDetailScrollListener(activity))
                , activity.getDisposeBag());
        return cd.m_2.a;
    }
}
