/*
 * Function with no arguments that reloads the discussion list for the activity's book. It shows
 * the loading indicator, requests the list from HomeAPI and observes the result on the Android
 * main thread. Success and failure go to two consumers, and the subscription is added to the
 * activity's disposeBag.
 */
package app.lounge;

import app.click.ActivityHelper;
import app.click.ViewerEvent;
import app.data.DispatchConsumer;
import app.sync.ReadBookManager;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function0;

public final class LoadDiscussionListTask extends Lambda implements Function0 {
    public final LoungeBookDiscussionListActivity activity;
    public final ViewerEvent clicked;

    public LoadDiscussionListTask(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, ViewerEvent viewerEvent) {
        super(0);
        this.activity = loungeBookDiscussionListActivity;
        this.clicked = viewerEvent;
    }

    @Override
    public Object invoke() {
        ActivityHelper.showLoading(activity);

        ReadBookManager.Companion manager = ReadBookManager.companion;
        HomeAPI homeApi = activity.api;
        // clicked must be a ViewerEvent.ReportEvent, or the cast throws ClassCastException. Its
        // report is sent with the user's token, type "R", the activity's bookCode and onlyUser,
        // and the fixed values 1, 100 and 1.
        Observable call = homeApi.GetReadDiscussionList(manager.token(), "R", activity.bookCode, activity.onlyUser, 1, 100, ((ViewerEvent.ReportEvent) LoadDiscussionListTask.this.clicked).report, 1)
                .observeOn(AndroidSchedulers.mainThread());

        Disposable subscribe = call
                .subscribe(
                        new DispatchConsumer(activity, clicked, 2),
                        new ReportLoadConsumer(activity, 1));

        CompositeDisposable composite = activity.disposeBag;
        // disposeBag is initialized late. If it is still unset, this throws
        // UninitializedPropertyAccessException after the request has already been subscribed, so
        // the request runs without being tracked.
        if (composite == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }

        DisposableKt.addTo(subscribe, composite);
        return Unit.INSTANCE;
    }
}
