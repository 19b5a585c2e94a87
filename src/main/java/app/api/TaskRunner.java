/*
 * Performs one small job per instance, chosen by kind and fed the single string arg. As an RxJava
 * mapping function it either turns a Retrofit response into a Pair of APIResponse and parsed JSON
 * body map (kind 0) or passes a request object to a HomeAPI call. As a Realm transaction it
 * deletes stored Book, Font or Report rows matched by arg. A kind without its own case goes to
 * each method's default branch, so apply and execute act on different kinds.
 */
package app.api;

import okhttp3.ResponseBody;
import okhttp3.Headers;

import app.network.NetworkErrors;

import io.reactivex.functions.Function;

import com.evdator.ebook.api.APIResponse;
import com.evdator.ebook.api.request.ReqGetCategoryBookList;
import com.evdator.ebook.api.request.ReqGetHomeBookList;
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSource;

import retrofit2.Response;





import kotlin.text.StringsKt;
import kotlin.Pair;
import io.realm.Case;

/**
 * Runs one of several small tasks, chosen by {@code kind}: reading a raw
 * response into an {@link APIResponse} with its body map, calling a
 * {@link HomeAPI} request, or a Realm operation on a stored record.
 */
public final class TaskRunner implements Function, Realm.Transaction {

    /**
     * apply handles 0, 4 and 5, and execute handles 1 and 2; every other value goes to each
     * method's default branch.
     */
    public final int kind;
    /**
     * The URL stored in the APIResponse for kind 0, the first argument of the HomeAPI calls, and
     * the exact match value for the Realm deletes.
     */
    public final String arg;

    public TaskRunner(String arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    // -- Mapping function, cases 0, 4, 5 and default ---------------------------

    @Override
    public Object apply(Object o) throws Exception {
        switch (kind) {
            case 0: {
                String url = arg;
                Response resp = (Response) o;
                // Any status outside 2xx fails here with the server's message and code, before the
                // body is read.
                if (!resp.isSuccessful()) {
                    NetworkErrors client = NetworkErrors.instance;
                    String msg = resp.message();
                    throw NetworkErrors.withCode(msg, resp.code());
                }
                // Open the body stream.
                ResponseBody rb = (ResponseBody) resp.body();
                BufferedSource source;
                InputStream bodySource;
                // A missing body or source leaves bodySource null, which is reported below as
                // responseDataNull.
                if (rb != null && (source = rb.source()) != null) {
                    bodySource = source.inputStream();
                } else {
                    bodySource = null;
                }
                if (bodySource == null) {
                    NetworkErrors client = NetworkErrors.instance;
                    throw NetworkErrors.responseDataNull;
                }
                // Collect response headers, taking the charset from the header that names one.
                Map<String, String> headers = new LinkedHashMap<>();
                // Fallback used when no header names a charset.
                String charsetName = "utf-8";
                Headers headMaster = resp.headers();
                // Headers.get returns the last value for a name, so a repeated header keeps only
                // that value, and a later header with a charset overrides an earlier one.
                Iterator it = headMaster.names().iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    String header = headMaster.get(name);
                    if (header != null) {
                        headers.put(name, header);
                        if (StringsKt.contains(header, "charset", true)) {
                            // Takes the token after charset=, skipping an optional quote, up to a
                            // semicolon, quote or whitespace: for application/json; charset=UTF-8,
                            // group 1 is UTF-8.
                            Matcher charsetMatch = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
                            if (charsetMatch.find()) {
                                charsetName = charsetMatch.group(1);
                            }
                        }
                    }
                }
                // Parse the body as a JSON map; the stream is closed either way.
                Pair resultMap;
                try {
                    // An unknown charset name makes this constructor throw, and the catch passes
                    // that on after closing the stream.
                    InputStreamReader r2 = new InputStreamReader(bodySource, charsetName);
                    Gson gson = new Gson();
                    Object bodyObj = gson.fromJson(r2, Map.class);
                    Map bodyMap = (Map) bodyObj;
                    // The status code, the URL from arg and the collected headers form the
                    // APIResponse paired with the body map.
                    APIResponse apiResp = new APIResponse(resp.code(), url, headers);
                    resultMap = new Pair<>(apiResp, bodyMap);
                } catch (Throwable th) {
                    bodySource.close();
                    throw th;
                }
                bodySource.close();
                return resultMap;
            }
            case 4:
                // o must be the request type named in the cast, or a ClassCastException is thrown.
                return HomeAPI.requestDiscussionCommentUpdate(arg, (ReqSetDiscussionCommentUpdate) o);
            case 5:
                return HomeAPI.requestCategoryBookList(arg, (ReqGetCategoryBookList) o);
            default:
                return HomeAPI.requestHomeBookList(arg, (ReqGetHomeBookList) o);
        }
    }

    // -- Realm.Transaction, cases 1, 2 and default -----------------------------

    @Override
    public void execute(Realm realm) {
        // kind selects the Realm operation.
        int ki = kind;
        switch (ki) {
            case 1: {
                String code = arg;
                RealmQuery query = realm.where(Book.class);
                // Deletes every Book whose usercode equals arg exactly; if none match, nothing is
                // deleted.
                query.equalTo("usercode", code, Case.SENSITIVE).findAll().deleteAllFromRealm();
                return;
            }
            case 2: {
                String font = arg;
                RealmQuery query = realm.where(Font.class);
                // Only the first matching Font is removed; findFirst returns null when none match,
                // and the check then skips the delete.
                Font fontObj = (Font) query.equalTo("fontFamily", font, Case.SENSITIVE).findFirst();
                if (fontObj != null) {
                    fontObj.deleteFromRealm();
                }
                return;
            }
            // Reached for every kind other than 1 and 2; it removes only the first Report whose
            // code equals arg.
            default: {
                String code = arg;
                RealmQuery query = realm.where(Report.class);
                Report report = (Report) query.equalTo("code", code, Case.SENSITIVE).findFirst();
                if (report != null) {
                    report.deleteFromRealm();
                }
                return;
            }
        }
    }
}
