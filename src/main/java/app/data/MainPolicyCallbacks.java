package app.data;

import app.dispatch.ResultHandler;
import app.sync.ReadBookManager;
import ui.util.DisposableUtils;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.Noti;
import com.evdator.ebook.api.response.ResAppPolicy;

import java.util.Objects;

public final class MainPolicyCallbacks implements cc.c_2 {

    public final int mode;
    public final MainActivity mainActivity;

    public MainPolicyCallbacks(MainActivity activity, int mode) {
        this.mode = mode;
        this.mainActivity = activity;
    }

    @Override
    public final void h(Object value) {
        switch (this.mode) {
            case 0:
                MainActivity activity = this.mainActivity;
                ResAppPolicy res = (ResAppPolicy) value;
                int NO_FLAGS = MainActivity.NO_FLAGS;
                ReadBookManager.Companion companion = ReadBookManager.companion;
                res.getItem();
                companion = ReadBookManager.companion;
                // Pending book codes are replaced only when the notice content passes td.h_2.u and
                // contains ";"; for example, "A;B" gives A and B. Content without ";" leaves the
                // previous codes in place.
                if (res.getItem() != null) {
                    Noti item = Objects.requireNonNull(res.getItem());
                    String content = item.getContent();
                    if (content != null && !td.h_2.u(content)) {
                        item = Objects.requireNonNull(res.getItem());
                        content = Objects.requireNonNull(item.getContent());
                        if (td.j_2.y(content, ";", false, 2)) {
                            item = Objects.requireNonNull(res.getItem());
                            content = Objects.requireNonNull(item.getContent());
                            ReadBookManager.pendingBookCodes = td.j_2.I(content, new String[] {";"}, false, 0, 6);
                        }
                    }
                }
                if (!Objects.equals("standard", "eink")) {
                    // A successful update check continues to category sync through
                    // MainStartupCallbacks, and errors go to ResultHandler mode 2. The
                    // subscription joins disposeBag so it is disposed along with the activity's
                    // other subscriptions.
                    yb.a_2 p = mainActivity.homeApi.getUpdateCheck().f(sc.a_2.b);
                    ac.b_2 p2 = new hc.c_2(p, zb.a_2.a()).d(new MainStartupCallbacks(mainActivity), new ResultHandler(mainActivity, 2));
                    ac.a_2 compositeDisposable = mainActivity.disposeBag;
                    DisposableUtils.addTo(p2, compositeDisposable);
                } else {
                    mainActivity.syncCategories();
                }
                break;
            default:
                // Any mode other than 0 treats the value as an error and sends the user to the
                // login screen.
                MainActivity activity1 = this.mainActivity;
                Throwable error = (Throwable) value;
                int NO_FLAGS1 = MainActivity.NO_FLAGS;
                activity1.moveLogin();
        }
    }
}
