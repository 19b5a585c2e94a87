/*
 * Flips the host book's read status on the server. It shows the loading indicator first. With a
 * non-blank token, it sends an edit request with the opposite status and delivers the response on
 * the main thread to dispatchers bound to the host. Without a token, it hides the indicator at
 * once, because no request will follow.
 */
package app.home;

import app.click.LoadingUtils;

import com.evdator.ebook.db.data.ReadBook;

import app.sync.ReadBookManager;
import app.callback.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class ReadStatusToggle extends Lambda<Object> implements Function0<Object> {
    public final UpdateBookInfoActivity2 host;

    @Override
    public Object invoke() {
        LoadingUtils.show(host.getInstance());
        ReadBookManager.Companion companion = ReadBookManager.companion;
        String token = companion.getToken();
        if (!(token == null || StringsKt.isBlank(token))) {
            ReadBook readBook = host.readBook;
            // Toggle the status between "A" and "D"
            String status = readBook != null && Intrinsics.areEqual(String.valueOf(readBook.getStatus()), "A") ? "D" : "A";
            // A null read book or any status other than "A" yields "A". For example, status "D"
            // sends "A" and status "A" sends "D".
            Single request = host.homeAPI.GetReadBookEdit(companion.getToken(), host.bookCode, status, 1).observeOn(AndroidSchedulers.mainThread());
            UpdateBookInfoActivity2 mainUpdateBookInfoActivity = host;
            request.subscribe(new ActionDispatcher(mainUpdateBookInfoActivity, 6), new app.dispatch.DispatchCallback(mainUpdateBookInfoActivity, 6));
        } else {
            // Hidden here because no request is sent to end the loading shown above.
            LoadingUtils.hide(host.getInstance());
        }
        return Unit.INSTANCE;
    }

    public ReadStatusToggle(UpdateBookInfoActivity2 activity) {
        super(0);
        this.host = activity;
    }
}
