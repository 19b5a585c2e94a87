package app.data;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.db.tx.UserModel;
import app.ebook.binding.SessionEvents;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import io.realm.k0_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * a() and test() branch on kind; d() ignores it.
 */
public final class ApiListCallbacks implements cc.d_2, k0_2.c_2, cc.e_2, g7.m_2.b_2 {

    public static final ApiListCallbacks noteListRequest = new ApiListCallbacks(0);
    public static final ApiListCallbacks noteListRequestRetry = new ApiListCallbacks(1);
    public static final ApiListCallbacks discussionCommentAction = new ApiListCallbacks(2);
    public static final ApiListCallbacks categoryHomeAction = new ApiListCallbacks(3);
    public static final ApiListCallbacks categoryBookAction = new ApiListCallbacks(4);
    public static final ApiListCallbacks homeBookListAction = new ApiListCallbacks(5);
    public static final ApiListCallbacks homeBookAction = new ApiListCallbacks(6);
    public static final ApiListCallbacks blobConcatAction = new ApiListCallbacks(7);
    public static final ApiListCallbacks homeBookCallback = new ApiListCallbacks(8);
    public static final ApiListCallbacks homeCursorAction = new ApiListCallbacks(9);
    public static final ApiListCallbacks homeDrmCleanup = new ApiListCallbacks(10);

    public final int kind;

    public ApiListCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) throws Exception {
        // Kind 8 filters download items; every other kind applies the device list result check.
        switch (kind) {
            default:
                com.evdator.ebook.api.response.ResDeviceList res = (com.evdator.ebook.api.response.ResDeviceList) o;
                // Same rule as in ApiCallbacks: only the exact message passes, and -1004 logs the
                // user out before the exception is thrown.
                if (Objects.equals(res.getMessage(), "성공")) {
                    return true;
                }
                if (res.getResult() == -1004) {
                    ServiceRegistry registry = ServiceRegistry.INSTANCE;
                    UserModel tracker = ServiceRegistry.tracker;
                    tracker.logout();
                    SessionEvents sync = ServiceRegistry.bookRepo;
                    User current = tracker.getCurrentUser();
                    // Runs after logout(), so a null user or code throws NullPointerException
                    // instead of the message exception.
                    sync.notifyLogout(Objects.requireNonNull(current != null ? current.getUcode() : null));
                }
                throw new Exception(res.getMessage());
            case 8:
                download.DownloadItem job = (download.DownloadItem) o;
                // Only book downloads with status 4 pass; other item types fail whatever their
                // status.
                if (job instanceof download.BookDownloadItem && job.status == 4) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public Object a(Object o) {
        switch (kind) {
            case 3:
                ResSetDiscussionCommentUpdate res = (ResSetDiscussionCommentUpdate) o;
                return HomeAPI.toDiscussionCommentUpdateResult(res);
            case 4:
                return HomeAPI.createDownloadRequest((cd.g_2) o);
            case 5:
                return HomeAPI.toReadBookEditRequest((cd.j_2) o);
            case 6:
                return HomeAPI.toCategoryBookList((ResGetCategoryBookList) o);
            case 7:
                return HomeAPI.toHomeBookList((ResGetHomeBookList) o);
            case 0:
                ReqSetReadingNoteListUpdate requestBody0 = (ReqSetReadingNoteListUpdate) o;
                // The header value is the token with one leading space; a null token becomes "
                // null". Kinds 0 and 1 build identical requests.
                String token1 = " " + ReadBookManager.companion.getToken();
                return API.Companion.request(requestBody0, dd.o_2.i(new cd.g_2<>("Authorization", token1)));
            case 1:
                ReqSetReadingNoteListUpdate requestBody1 = (ReqSetReadingNoteListUpdate) o;
                String token = " " + ReadBookManager.companion.getToken();
                return API.Companion.request(requestBody1, dd.o_2.i(new cd.g_2<>("Authorization", token)));
            // Kinds 2, 8, 9 and 10 reach this branch, and each casts the input to a Cursor.
            default:
                // Joins the blob chunks of every cursor row into one byte array.
                android.database.Cursor cursor = (android.database.Cursor) o;
                w6.b_2 blobManager = g7.m_2.k;
                ArrayList chunks = new ArrayList();
                // Sizes are summed first so the result is allocated once; chunks of 3 and 5 bytes
                // give an 8-byte array, with the second copied at offset 3. An empty cursor gives
                // a zero-length array.
                int total = 0;
                while (cursor.moveToNext()) {
                    // Reads only column 0; a null blob throws NullPointerException at
                    // chunk.length.
                    byte[] chunk = cursor.getBlob(0);
                    chunks.add(chunk);
                    total += chunk.length;
                }
                byte[] blob2 = new byte[total];
                int currentPos = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, blob2, currentPos, chunk.length);
                    currentPos += chunk.length;
                }
                return blob2;
        }
    }

    @Override
    public void d(io.realm.j_2 s) {
        s.a_5.e.b();
        s.c("drmVersion");
        long drmVersion = s.a_5.c.C("drmVersion");
        s.a_5.c.F(drmVersion, 0);
    }
}
