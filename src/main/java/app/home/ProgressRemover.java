/*
 * Runs one step for the host activity that depends on the sync token. With a token, it sends a
 * read-book edit request for the host's book code with status "A" and flag 1. The response is
 * observed on the main thread and handed to two dispatchers bound to the host, one for results and
 * one for errors. Without a token, no request is sent, and any progress views tagged with the
 * marker string are removed from the content root straight away.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import app.dispatch.ActionDispatcher;
import app.dispatch.DispatchCallback;
import app.sync.ReadBookManager;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class ProgressRemover extends Lambda<Object> implements Function0<Object> {
    public final UpdateBookInfoActivity2 host;

    @Override
    public Object invoke() {
        ReadBookManager.Companion companion = ReadBookManager.companion;
        String token = companion.getToken();
        // A null token, an empty one or one made only of whitespace all take the else branch.
        if (!(token == null || StringsKt.isBlank(token))) {
            // observeOn moves the callbacks onto the main thread, where the dispatchers can touch
            // the host's views.
            Single request = host.homeAPI.GetReadBookEdit(companion.getToken(), host.bookCode, "A", 1).observeOn(AndroidSchedulers.mainThread());
            UpdateBookInfoActivity2 mainUpdateBookInfoActivity = host;
            request.subscribe(new ActionDispatcher(mainUpdateBookInfoActivity, 9), new DispatchCallback(mainUpdateBookInfoActivity, 6));
        } else {
            ViewGroup viewGroup = (ViewGroup) host.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
            // Remove the progress views that were added to the content root
            Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
            // Walking from the last index down keeps the indices still to be visited valid after a
            // removal.
            while (iterator.hasNext()) {
                View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                if (view != null && Intrinsics.areEqual("progress_2312731", view.getTag())) {
                    viewGroup.removeView(view);
                }
            }
        }
        // Always returns Unit; the request's outcome reaches the host only through the subscribed
        // dispatchers.
        return Unit.INSTANCE;
    }

    public ProgressRemover(UpdateBookInfoActivity2 activity) {
        super(0);
        this.host = activity;
    }
}
