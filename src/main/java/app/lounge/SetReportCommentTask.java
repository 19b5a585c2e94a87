/*
 * Sends the current user's comment on the detail activity's report. It shows loading and picks
 * action "A" or "R" from mycount. It takes the report's first comment or a new empty Comment, then
 * calls HomeAPI.SetReportCommentUpdate with the token, the report code and flag 1. Success goes to
 * ActionDispatcher; errors go to ReportDetailScrollListener, which removes progress overlays. The
 * subscription joins the activity's disposeBag.
 */
package app.lounge;

import app.callback.ActionDispatcher;
import app.click.ActivityHelper;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;

public final class SetReportCommentTask extends Lambda implements Function0 {

    public final LoungeBookReportDetailActivity activity;

    public SetReportCommentTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Object invoke() {
        ActivityHelper.showLoading(activity);
        Comment comment;
        Integer mycount = activity.report.getMycount();
        // Example: mycount 0 gives "A", while mycount 2 or null gives "R".
        String count = mycount != null && mycount.intValue() == 0 ? "A" : "R";
        // An empty comments list gets a fresh Comment. Otherwise only the first entry is sent, and
        // it must not be null.
        if (activity.report.getComments().size() <= 0) {
            comment = new Comment();
        } else {
            comment = activity.report.getComments().get(0);
            Intrinsics.checkNotNull(comment);
        }

        ReadBookManager.Companion manager = ReadBookManager.companion;
        HomeAPI homeApi = activity.homeApi;
        String code = activity.report.getCode();
        // The report must already have a code; a null code throws NullPointerException before any
        // request is made.
        Intrinsics.checkNotNull(code);

        Single call = homeApi.SetReportCommentUpdate(manager.token(), count, code, comment, 1)
                .observeOn(AndroidSchedulers.mainThread());

        DisposableKt.addTo(call.subscribe(
                        new ActionDispatcher(activity, 17),
                        new ReportDetailScrollListener(activity))
                , activity.getDisposeBag());
        return Unit.INSTANCE;
    }
}
