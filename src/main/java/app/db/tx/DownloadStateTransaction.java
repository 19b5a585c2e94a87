package app.db.tx;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves two roles. As a Realm transaction, owner, subject and detail are a repository, a ReadBook
 * and a download flag. For a(), variant picks the body and the three fields take the types that
 * body casts them to.
 */
public final class DownloadStateTransaction implements Realm.Transaction, g7.m_2.b_2 {
    // Selects which body a() runs.
    public final int variant;
    public final Object owner;
    public final Object subject;
    public final Object detail;

    public DownloadStateTransaction(Object owner, Object subject, Object detail, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.subject = subject;
        this.detail = detail;
    }

    @Override
    public Object a(Object o) {
        switch (variant) {
            case 1:
                {
                    g7.m_2 store = (g7.m_2) owner;
                    String statement = (String) detail;
                    String query = (String) subject;
                    SQLiteDatabase database = (SQLiteDatabase) o;
                    w6.b_2 staticValue = g7.m_2.k;
                    // Variant 1 runs the given statement before the query, so the query sees its
                    // effect. Rows with 16 or more attempts are deleted only after the query
                    // result has been handed to m1.a_2.
                    database.compileStatement(statement).execute();
                    g7.m_2.n(database.rawQuery(query, null), new m1.a_2(store, 19));
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            default:
                {
                    g7.m_2 store = (g7.m_2) owner;
                    Map droppedBySource = (Map) subject;
                    c7.a_2.a_3 builder = (c7.a_2.a_3) detail;
                    Cursor cursor = (Cursor) o;
                    w6.b_2 staticValue = g7.m_2.k;
                    // Default variant: o is a cursor whose columns 0, 1 and 2 are read as source,
                    // reason code and dropped count. The result is assembled on builder.
                    c7.c_2.a_2 fallbackReason = c7.c_2.a_2.REASON_UNKNOWN;
                    // Maps the stored reason code to a drop reason; unknown codes fall back.
                    while (cursor.moveToNext()) {
                        String source = cursor.getString(0);
                        int reasonCode = cursor.getInt(1);
                        c7.c_2.a_2 reason;
                        // Codes 1 to 6 map in order to MESSAGE_TOO_OLD, CACHE_FULL,
                        // PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD and SERVER_ERROR.
                        // Code 0 and any other code give REASON_UNKNOWN, and only codes outside 0
                        // to 6 are logged.
                        if (reasonCode != 0) {
                            reason = c7.c_2.a_2.MESSAGE_TOO_OLD;
                            if (reasonCode != 1) {
                                reason = c7.c_2.a_2.CACHE_FULL;
                                if (reasonCode != 2) {
                                    reason = c7.c_2.a_2.PAYLOAD_TOO_BIG;
                                    if (reasonCode != 3) {
                                        reason = c7.c_2.a_2.MAX_RETRIES_REACHED;
                                        if (reasonCode != 4) {
                                            reason = c7.c_2.a_2.INVALID_PAYLOD;
                                            if (reasonCode != 5) {
                                                reason = c7.c_2.a_2.SERVER_ERROR;
                                                if (reasonCode != 6) {
                                                    d7.a_2.a("SQLiteEventStore",
                                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                            reasonCode);
                                                    reason = fallbackReason;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            reason = fallbackReason;
                        }
                        long droppedCount = cursor.getLong(2);
                        // Rows sharing a source collect into one list in cursor order. Each source
                        // then yields a single c7.d_2 in builder.b.
                        if (!droppedBySource.containsKey(source)) {
                            droppedBySource.put(source, new ArrayList<>());
                        }
                        ((List) droppedBySource.get(source)).add(new c7.c_2(droppedCount, reason));
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                        int sourceMetricsValue = c7.d_2.c;
                        new ArrayList<>();
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        c7.d_2 sourceMetrics = new c7.d_2(key, Collections.unmodifiableList(value));
                        builder.b.add(sourceMetrics);
                    }
                    long now = store.g.a();
                    SQLiteDatabase database = store.i();
                    // The read of last_metrics_upload_ms runs inside a transaction that finally
                    // always ends, even if the query throws.
                    database.beginTransaction();
                    c7.f_2 timeWindow;
                    try {
                        timeWindow = (c7.f_2) g7.m_2.n(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                new String[0]), new g7.j_2(now));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    builder.a = timeWindow;
                    long pageCount = store.i().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    // Bytes used is page_size times page_count. For example, 4096-byte pages times
                    // 250 pages give 1,024,000 bytes.
                    long usedBytes = store.i().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    long maxBytes = ((g7.a_2) g7.e_2.a).b;
                    c7.e_2 storageMetrics = new c7.e_2(usedBytes, maxBytes);
                    builder.c = new c7.b_2(storageMetrics);
                    builder.d = store.j.get();
                    return new c7.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
                }
        }
    }

    @Override
    public void execute(Realm realm) {
        ReadBookModel repository = (ReadBookModel) owner;
        ReadBook newBook = (ReadBook) subject;
        String isdownload = (String) detail;
        String bookcode = newBook.getBookcode();
        r5.c_2.f(bookcode);
        ReadBook entity = repository.findByBookcode(bookcode);
        if (entity == null) {
            entity = null;
        }
        if (entity != null) {
            ReadBook it = entity;
            // Only the download flag changes. The stored flag is kept when td.h_2.u(isdownload) is
            // true or both values are equal.
            it.setIsdownload(td.h_2.u(isdownload) || r5.c_2.c(it.getIsdownload(), isdownload)
                    ? it.getIsdownload() : isdownload);
            realm.H(it);
        } else {
            // With no stored row, the whole incoming book is stored, not just the flag.
            realm.H(newBook);
        }
    }

    /**
     * Takes detail before subject, the reverse of the other constructor. Both fill the same
     * fields.
     */
    public DownloadStateTransaction(Object owner, String detail, Object subject, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.detail = detail;
        this.subject = subject;
    }
}
