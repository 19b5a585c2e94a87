/*
 * Consumer tied to one MainActivity, with mode choosing the meaning of the value. Mode 0 handles a
 * ResAppPolicy: it may replace ReadBookManager's pending book codes from the notice content, then
 * starts the update check and chains its completion to MainStartupCallbacks. Any other mode treats
 * the value as an error and sends the user to login.
 */
package app.data;

import app.dispatch.ResultHandler;
import app.sync.ReadBookManager;
import io.reactivex.rxkotlin.DisposableKt;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.Noti;
import com.evdator.ebook.api.response.ResAppPolicy;

import java.util.Objects;
import io.reactivex.functions.Consumer;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

public final class MainPolicyCallbacks implements Consumer {

    /**
     * Mode 0 expects a ResAppPolicy; any other mode expects a Throwable.
     */
    public final int mode;
    public final MainActivity mainActivity;

    public MainPolicyCallbacks(MainActivity activity, int mode) {
        this.mode = mode;
        this.mainActivity = activity;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                MainActivity activity = this.mainActivity;
                ResAppPolicy res = (ResAppPolicy) value;
                int NO_FLAGS = MainActivity.NO_FLAGS;
                ReadBookManager.Companion companion = ReadBookManager.companion;
                res.getItem();
                companion = ReadBookManager.companion;
                // Pending book codes are replaced only when the notice content passes StringsKt.isBlank and
                // contains ";"; for example, "A;B" gives A and B. Content without ";" leaves the
                // previous codes in place.
                if (res.getItem() != null) {
                    Noti item = Objects.requireNonNull(res.getItem());
                    String content = item.getContent();
                    if (content != null && !StringsKt.isBlank(content)) {
                        item = Objects.requireNonNull(res.getItem());
                        content = Objects.requireNonNull(item.getContent());
                        if (StringsKt.contains(content, ";", false)) {
                            item = Objects.requireNonNull(res.getItem());
                            content = Objects.requireNonNull(item.getContent());
                            // Kotlin's split with limit 0 keeps every piece, empty ones included,
                            // so "A;B;" gives A, B and an empty code.
                            ReadBookManager.pendingBookCodes = StringsKt.split(content, new String[] {";"}, false, 0);
                        }
                    }
                }
                if (!Objects.equals("standard", "eink")) {
                    // The check runs on the IO scheduler and reports on the main thread.
                    // Completion calls MainStartupCallbacks.run(), which syncs categories, and an
                    // error goes to ResultHandler with mode 2.
                    Completable p = mainActivity.homeApi.getUpdateCheck().subscribeOn(Schedulers.io());
                    Disposable p2 = p.observeOn(AndroidSchedulers.mainThread()).subscribe(new MainStartupCallbacks(mainActivity), new ResultHandler(mainActivity, 2));
                    CompositeDisposable compositeDisposable = mainActivity.disposeBag;
                    // Added to the activity's disposeBag so that disposing the bag cancels the
                    // pending check.
                    DisposableKt.addTo(p2, compositeDisposable);
                } else {
                    mainActivity.syncCategories();
                }
                break;
            default:
                MainActivity activity1 = this.mainActivity;
                Throwable error = (Throwable) value;
                int NO_FLAGS1 = MainActivity.NO_FLAGS;
                // Every error, whatever its type, ends in moveLogin().
                activity1.moveLogin();
        }
    }
}
