package app.lounge;

import app.click.ActivityHelper;
import app.click.ViewerEvent;
import app.dispatch.ResultHandler;
import app.sync.ReadBookManager;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Deletes one's own discussion after the confirmation (ConfirmClickListener): the discussion of
 * the clicked ReportEvent is sent with type "D" (DiscussionService.Cmd), and the book's
 * discussions the server answers are shown again, as SaveDiscussionTask does for "A" and "U".
 * Without a user id nothing is sent.
 */
public final class DeleteDiscussionAction extends Lambda implements Function0 {
    public final LoungeBookDiscussionListActivity activity;
    public final ViewerEvent clicked;

    public DeleteDiscussionAction(LoungeBookDiscussionListActivity activity, ViewerEvent clicked) {
        super(0);
        this.activity = activity;
        this.clicked = clicked;
    }

    @Override
    public Object invoke() {
        String userId = ReadBookManager.Companion.getUserId();
        if (userId == null || !(clicked instanceof ViewerEvent.ReportEvent)) {
            return Unit.INSTANCE;
        }
        Report report = ((ViewerEvent.ReportEvent) clicked).report;
        ActivityHelper.showProgress(activity);
        HomeAPI api = activity.api;
        Observable observable = api.GetReadDiscussionList(userId, "D", activity.bookCode, activity.onlyUser, 1, 100, report, 1)
                .observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = observable.subscribe(new DiscussionListConsumer(activity, 1),
                new ResultHandler(activity, 10));
        CompositeDisposable disposeBag = activity.disposeBag;
        if (disposeBag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
        DisposableKt.addTo(disposable, disposeBag);
        return Unit.INSTANCE;
    }
}
