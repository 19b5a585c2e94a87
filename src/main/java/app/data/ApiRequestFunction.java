package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import app.download.BookDownloadItem;
import app.download.DownloadItem;
import app.network.NetworkErrors;
import app.sync.ReadBookManager;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqAppPolicy;
import com.evdator.ebook.api.request.ReqGetReadBookSync;
import com.evdator.ebook.api.response.ResGetCPList;
import com.evdator.ebook.ui.home.api.HomeAPI;

import kotlin.Pair;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ApiRequestFunction implements cc.d_2, cc.e_2, g7.m_2.b_2, kb.g_2.a_2 {
    public final int kind;
    public static final ApiRequestFunction READ_SYNC_REQUEST = new ApiRequestFunction(0);
    public static final ApiRequestFunction POLICY_REQUEST = new ApiRequestFunction(1);
    public static final ApiRequestFunction LOGOUT_TOKEN_REQUEST = new ApiRequestFunction(2);
    public static final ApiRequestFunction CP_LIST_RESPONSE = new ApiRequestFunction(3);
    public static final ApiRequestFunction REPORT_SIXTUPLE = new ApiRequestFunction(4);
    public static final ApiRequestFunction READ_BOOK_LIST_REQUEST = new ApiRequestFunction(5);
    public static final ApiRequestFunction PAIR_MAPPER = new ApiRequestFunction(6);
    public static final ApiRequestFunction APP_NOTICE_REQUEST = new ApiRequestFunction(7);
    public static final ApiRequestFunction JSON_PARSER = new ApiRequestFunction(8);
    public static final ApiRequestFunction DOWNLOAD_FILTER = new ApiRequestFunction(9);
    public static final ApiRequestFunction CURSOR_NEXT_MAPPER = new ApiRequestFunction(10);
    public static final ApiRequestFunction BLOB_CURSOR_MAPPER = new ApiRequestFunction(11);
    public static final ApiRequestFunction UNUSED_12 = new ApiRequestFunction(12);
    public static final ApiRequestFunction UNUSED_13 = new ApiRequestFunction(13);
    public static final ApiRequestFunction UNUSED_14 = new ApiRequestFunction(14);

    public ApiRequestFunction(int i) {
        this.kind = i;
    }

    /**
     * Only kind 9 is a real filter: it keeps book downloads in state 4. Every other kind throws
     * loginRequired as soon as it is tested.
     */
    @Override
    public boolean test(Object obj) throws Exception {
        switch (this.kind) {
            case 9: {
                DownloadItem job = (DownloadItem) obj;
                return job instanceof BookDownloadItem && job.state == 4;
            }
            default:
                throw NetworkErrors.loginRequired;
        }
    }

    @Override
    public String c(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24. Older devices and a missing info
        // both give "".
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public Object a(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    ReqGetReadBookSync reqGetReadBookSync = (ReqGetReadBookSync) obj;
                    // The Authorization value is a single space followed by the current access
                    // token.
                    return API.Companion.request(reqGetReadBookSync, dd.o_2.i(new Pair<>("Authorization", " " + ReadBookManager.companion.getAccessToken())));
                }
                case 1:
                    return API.C((ReqAppPolicy) obj);
                case 2:
                    return API.p((String) obj);
                case 3:
                    return API.e((ResGetCPList) obj);
                case 4:
                    return HomeAPI.X0((Sixtuple) obj);
                case 5:
                    return HomeAPI.F((cd.j_2) obj);
                case 6:
                    return HomeAPI.R((Pair) obj);
                case 7:
                    return HomeAPI.p0((Integer) obj);
                case 8: {
                    String str = (String) obj;
                    return new JSONObject(str);
                }
                case 11: {
                    Cursor cursor = (Cursor) obj;
                    ArrayList arrayList = new ArrayList();
                    // Columns 1 to 3 are read per row. Column 3 is Base64 text decoded with
                    // default flags, and a null stays null rather than becoming an empty array.
                    while (cursor.moveToNext()) {
                        z6.q_2.a_2 builder = z6.q_2.a();
                        builder.b(cursor.getString(1));
                        builder.c(j7.a_2.b(cursor.getInt(2)));
                        String string = cursor.getString(3);
                        z6.i_2.b_2 recordBuilder = (z6.i_2.b_2) builder;
                        recordBuilder.b = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(recordBuilder.a());
                    }
                    return arrayList;
                }
                default:
                    // Kind 10 lands here, as does any kind without its own case. Each call
                    // advances the cursor one row and reports whether a row was there.
                    return Boolean.valueOf(((Cursor) obj).moveToNext());
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
