/*
 * Saves the text of the discussion field on the book discussion screen. After showing progress, it
 * decides between adding a new Report (mode A) and updating the selected one (mode U), based on
 * onlyUser, selectedReport and whether the text changed. When a user id is known, it sends the
 * request, observes the reply on the main thread and lets DiscussionListConsumer type 1 refresh
 * the list. Without a user id, it clears the screen locally.
 */
package app.lounge;

import android.widget.EditText;
import android.widget.ImageView;

import app.click.ActivityHelper;
import app.sync.ReadBookManager;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.dispatch.ResultHandler;

public final class SaveDiscussionTask extends Lambda implements Function0 {
    public final LoungeBookDiscussionListActivity activity;

    public SaveDiscussionTask(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) {
        super(0);
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public Object invoke() {
        ActivityHelper.showProgress(this.activity);
        // "A" adds a new discussion, "U" updates the selected one
        String mode;
        Report report;
        // When onlyUser is not Y, a new discussion can be added; when it is Y, the code always
        // updates selectedReport.
        if (!Intrinsics.areEqual(this.activity.onlyUser, "Y")) {
            Report report1 = this.activity.selectedReport;
            if (report1 != null) {
                // Both sides are trimmed before comparing, so changes to surrounding spaces count
                // as unchanged, while the stored content is the untrimmed text. Example: saved hi
                // and a field of hi followed by two spaces compare equal, while hi! sends mode U.
                if (!Intrinsics.areEqual(StringsKt.trim(String.valueOf(report1.getContent())).toString(),
                        StringsKt.trim(((EditText) this.activity._$_findCachedViewById(R.id.et_discussion_text)).getText().toString())
                        .toString())) {
                    LoungeBookDiscussionListActivity activity = this.activity;
                    Report report2 = activity.selectedReport;
                    if (report2 != null) {
                        report2.setContent(((EditText) activity._$_findCachedViewById(R.id.et_discussion_text)).getText()
                                .toString());
                    }
                    report = this.activity.selectedReport;
                    mode = "U";
                } else {
                    LoungeBookDiscussionListActivity activity = this.activity;
                    // Unchanged text in edit mode leaves nothing to save: edit mode ends, the
                    // input resets, progress is hidden, and the method returns without a request.
                    // Unchanged text outside edit mode is posted as a new discussion.
                    if (activity.isEditMode) {
                        activity.isEditMode = false;
                        activity.resetInputArea();
                        ActivityHelper.hideProgress(this.activity);
                        return Unit.INSTANCE;
                    }
                    report = new Report();
                    report.setContent(((EditText) this.activity._$_findCachedViewById(R.id.et_discussion_text)).getText()
                            .toString());
                    mode = "A";
                }
            } else {
                report = new Report();
                report.setContent(((EditText) this.activity._$_findCachedViewById(R.id.et_discussion_text)).getText()
                        .toString());
                mode = "A";
            }
        } else {
            // In this branch selectedReport may be null; the request then goes out in mode U with
            // a null report.
            LoungeBookDiscussionListActivity activity = this.activity;
            report = activity.selectedReport;
            if (report != null) {
                report.setContent(((EditText) activity._$_findCachedViewById(R.id.et_discussion_text)).getText().toString());
            }
            mode = "U";
        }
        ReadBookManager.Companion companion = ReadBookManager.Companion;
        if (companion.getUserId() != null) {
            HomeAPI api = this.activity.api;
            String userId = companion.getUserId();
            LoungeBookDiscussionListActivity activity = this.activity;
            // The reply is moved to the main thread because both callbacks below update views.
            Observable observable = api.GetReadDiscussionList(userId, mode, activity.bookCode, activity.onlyUser, 1, 100, report, 1)
                    .observeOn(AndroidSchedulers.mainThread());
            LoungeBookDiscussionListActivity activity1 = this.activity;
            // Success goes to the list refresh path of DiscussionListConsumer, and failures go to
            // ResultHandler.
            Disposable disposable = observable.subscribe(new DiscussionListConsumer(activity1, 1),
                    new ResultHandler(activity1, 10));
            CompositeDisposable disposeBag = this.activity.disposeBag;
            // Adding the subscription to disposeBag ties the request to the activity's
            // disposables, so disposing the bag stops the callbacks.
            if (disposeBag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
                throw null;
            }
            DisposableKt.addTo(disposable, disposeBag);
        } else {
            // No user id: the list and input are cleared, the go-top button is hidden and progress
            // ends, all without a request.
            this.activity.clearDiscussionList();
            this.activity.resetInputArea();
            ((ImageView) this.activity._$_findCachedViewById(R.id.iv_gotop)).setVisibility(8);
            ActivityHelper.hideProgress(this.activity);
        }
        return Unit.INSTANCE;
    }
}
