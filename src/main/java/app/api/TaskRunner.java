package app.api;

import ae.f0_2;
import ae.r_2;

import app.network.NetworkErrors;

import cc.d_2;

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

import ke.g_2;

import app.net.a0_2;

import queryfind.EqualToFinder;

import queryrun.EqualToRunner;

import realmquery.CheckedWhere;

import tb.a_2;

import td.h_2;

/**
 * Runs one of several small tasks, chosen by {@code kind}: reading a raw
 * response into an {@link APIResponse} with its body map, calling a
 * {@link HomeAPI} request, or a Realm operation on a stored record.
 */
public final class TaskRunner implements d_2, Realm.Transaction {

    public final int kind;
    public final String arg;

    public TaskRunner(String arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    // -- Mapping function, cases 0, 4, 5 and default ---------------------------

    @Override
    public Object a(Object o) throws Exception {
        // The same kind value chooses a branch both here and in execute(), so a kind meant for one
        // method still picks a branch in the other.
        switch (kind) {
            case 0: {
                String url = arg;
                a0_2 resp = (a0_2) o;
                // A failed response throws with its message and status code before any body is
                // read.
                if (!resp.a()) {
                    NetworkErrors client = NetworkErrors.instance;
                    String msg = resp.a.i_4;
                    throw NetworkErrors.withCode(msg, resp.a.h);
                }
                // Open the body stream.
                f0_2 rb = (f0_2) resp.b;
                g_2 source;
                InputStream bodySource;
                // A missing body and a body with no source both end in responseDataNull.
                if (rb != null && (source = rb.f()) != null) {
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
                // Stays in use unless some header carries a charset parameter.
                String charsetName = "utf-8";
                r_2 headMaster = resp.a.k;
                // Names that differ only in case collapse into one entry, and iteration runs in
                // sorted order, so the last charset-bearing header in that order sets charsetName.
                TreeSet names = new TreeSet(String.CASE_INSENSITIVE_ORDER);
                int size = headMaster.g();
                for (int i = 0; i < size; i++) {
                    names.add(headMaster.d(i));
                }
                Iterator it = Collections.unmodifiableSet(names).iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    String header = headMaster.c(name);
                    if (header != null) {
                        headers.put(name, header);
                        if (h_2.s(header, "charset", true)) {
                            // For example, application/json; charset="UTF-8" yields UTF-8; the
                            // quotes, a following semicolon and whitespace are not captured.
                            Matcher charsetMatch = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
                            if (charsetMatch.find()) {
                                charsetName = charsetMatch.group(1);
                            }
                        }
                    }
                }
                // Parse the body as a JSON map; the stream is closed either way.
                cd.g_2 resultMap;
                try {
                    InputStreamReader r2 = new InputStreamReader(bodySource, charsetName);
                    Gson gson = new Gson();
                    a_2 it2 = gson.f(r2);
                    Object bodyObj = gson.c(it2, Map.class);
                    Gson.a(bodyObj, it2);
                    Map bodyMap = (Map) bodyObj;
                    APIResponse apiResp = new APIResponse(resp.a.h, url, headers);
                    resultMap = new cd.g_2<>(apiResp, bodyMap);
                } catch (Throwable th) {
                    // Closed before rethrowing, so a read or parse failure does not leave the
                    // stream open.
                    bodySource.close();
                    throw th;
                }
                bodySource.close();
                return resultMap;
            }
            case 4:
                return HomeAPI.requestDiscussionCommentUpdate(arg, (ReqSetDiscussionCommentUpdate) o);
            case 5:
                return HomeAPI.requestCategoryBookList(arg, (ReqGetCategoryBookList) o);
            // Any kind other than 0, 4 and 5 lands here, with o cast to ReqGetHomeBookList.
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
                RealmQuery query = CheckedWhere.where(code, "$userCode", realm, "realm", realm, Book.class);
                EqualToRunner.run(query.a, query, "usercode", code, 1);
                return;
            }
            case 2: {
                String font = arg;
                RealmQuery query = CheckedWhere.where(font, "$fontFamily", realm, "r", realm, Font.class);
                // Only the first font with this family is deleted; if none matches, the realm is
                // left unchanged.
                Font fontObj = (Font) EqualToFinder.findFirst(query.a, query, "fontFamily", font, 1);
                if (fontObj != null) {
                    fontObj.deleteFromRealm();
                }
                return;
            }
            default: {
                String code = arg;
                RealmQuery query = CheckedWhere.where(code, "$bookcode", realm, "realm", realm, Report.class);
                // Any kind other than 1 and 2 deletes the first Report whose code equals arg; no
                // match is a no-op.
                Report report = (Report) EqualToFinder.findFirst(query.a, query, "code", code, 1);
                if (report != null) {
                    report.deleteFromRealm();
                }
                return;
            }
        }
    }
}
