package app.data;

import android.content.Context;
import android.os.Build;

import com.evdator.ebook.api.Quintuple;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.response.BookDetailData;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.google.firebase.components.ComponentRegistrar;

import app.network.NetworkErrors;

import java.util.List;

public final class ApiBookCallbacks implements cc.e_2, cc.d_2, cc.c_2, kb.g_2.a_2, ma.f_2 {

    public static final ApiBookCallbacks contextDeviceType = new ApiBookCallbacks(0);
    public static final ApiBookCallbacks bookDetailAction = new ApiBookCallbacks(1);
    public static final ApiBookCallbacks appLoginAction = new ApiBookCallbacks(2);
    public static final ApiBookCallbacks bookDetailMapper = new ApiBookCallbacks(3);
    public static final ApiBookCallbacks septupleAction = new ApiBookCallbacks(4);
    public static final ApiBookCallbacks homeInfoAction = new ApiBookCallbacks(5);
    public static final ApiBookCallbacks reportBookAction = new ApiBookCallbacks(6);
    public static final ApiBookCallbacks homeBookAction = new ApiBookCallbacks(7);
    public static final ApiBookCallbacks firebaseComponents = new ApiBookCallbacks(8);
    public static final ApiBookCallbacks readBookSyncAction = new ApiBookCallbacks(9);
    public static final ApiBookCallbacks bookDetailDefault = new ApiBookCallbacks(10);

    public final int kind;

    public ApiBookCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public String c(Object context) {
        Context c = (Context) context;
        if (c.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (c.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (Build.VERSION.SDK_INT >= 23
                && c.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if (Build.VERSION.SDK_INT >= 26
                && c.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        } else {
            return "";
        }
    }

    @Override
    public void h(Object o) {
        // Kind 3 logs the book detail; every other kind treats the input as a Throwable.
        switch (kind) {
            case 3:
                HomeAPI.logBookDetailData((BookDetailData) o);
                break;
            default:
                Throwable throwable = (Throwable) o;
                throwable.getMessage();
                break;
        }
    }

    @Override
    public boolean test(Object read) throws Exception {
        // The cast means any response other than ResGetReadBookSync throws ClassCastException.
        ResBaseObject res = (ResGetReadBookSync) read;
        // Any nonzero result fails. A null message becomes "", so withCode always receives text
        // along with the code.
        if (res.getResult() != 0) {
            NetworkErrors instance = NetworkErrors.instance;
            String msg = res.getMessage();
            throw instance.withCode(msg != null ? msg : "", res.getResult());
        }
        return true;
    }

    @Override
    public Object a(Object o) {
        // Kinds 0, 3 and 7 to 10 fall to the default, which casts the input to cd.j_2.
        switch (kind) {
            case 1:
                return HomeAPI.createDiscussionCommentUpdateRequest((Quintuple) o);
            case 2:
                return HomeAPI.getTokenFromLogin((ResEbookAppLogin) o);
            case 4:
                return HomeAPI.createCategoryBookListRequest((Septuple) o);
            case 5:
                return HomeAPI.toHomeBookInfoList((ResGetHomeBookInfoList) o);
            case 6:
                return HomeAPI.toReadReportBookList((ResGetReportBookList) o);
            default:
                return HomeAPI.toHomeBookListRequest((cd.j_2) o);
        }
    }

    @Override
    public List b(ComponentRegistrar input) {
        return input.getComponents();
    }
}
