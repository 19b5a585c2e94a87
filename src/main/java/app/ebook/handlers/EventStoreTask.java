package app.ebook.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.BookEditBinding;

import app.bookedit.listener.SelectedBookPredicate;

import app.registry.ServiceRegistry;

import bookinfo.AudioBookInfo;
import bookinfo.AudioDrmInfo;

import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

/**
 * Two unrelated roles: a() writes one event into the SQLite store, and accept() handles a result
 * according to kind.
 */
public final class EventStoreTask implements Consumer, g7.m_2.b_2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EventStoreTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns the new events row id, or -1 when the store is full and nothing was written.
     */
    @Override
    public Object a(Object database) {
        g7.m_2 store = (g7.m_2) this.first;
        z6.m_2 event = (z6.m_2) this.second;
        z6.q_2 transportContext = (z6.q_2) this.third;
        SQLiteDatabase db = (SQLiteDatabase) database;

        w6.b_2 encoding = g7.m_2.k;
        // Store size is page count times page size. For example, 1000 pages of 4096 bytes gives
        // 4,096,000 bytes. Both values are read through store.i(), not through the db argument.
        long bytesRecorded = store.i().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.i().compileStatement("PRAGMA page_size").simpleQueryForLong();
        // Reaching the limit exactly already counts as full.
        boolean checkSize = bytesRecorded >= store.i.e();

        Long eventId;

        if (checkSize) {
            // On a full store, store.b gets a count of 1, CACHE_FULL and the transport name, and
            // no rows are inserted.
            store.b(1L, c7.c_2.a_2.CACHE_FULL, event.h());
            eventId = Long.valueOf(-1L);
        } else {
            // An existing context row is reused. Otherwise a new row is inserted with
            // next_request_ms set to 0.
            Long existingContextId = store.j(db, transportContext);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", transportContext.b());
                contextValues.put("priority", j7.a_2.a(transportContext.d()));
                contextValues.put("next_request_ms", 0);
                if (transportContext.c() != null) {
                    // Extras are stored as Base64 text using flag 0, Base64.DEFAULT.
                    contextValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                    contextId = db.insert("transport_contexts", (String) null, contextValues);
                } else {
                    contextId = db.insert("transport_contexts", (String) null, contextValues);
                }
            }

            int maxBlobSize = store.i.d();
            byte[] payloadBytes = event.e().b;
            // A payload exactly maxBlobSize long still counts as inline.
            boolean inline = payloadBytes.length <= maxBlobSize;

            ContentValues eventValues = new ContentValues();
            eventValues.put("context_id", contextId);
            eventValues.put("transport_name", event.h());
            eventValues.put("timestamp_ms", event.f());
            eventValues.put("uptime_ms", event.i());
            eventValues.put("payload_encoding", event.e().a.a);
            eventValues.put("code", event.d());
            eventValues.put("num_attempts", 0);
            eventValues.put("inline", inline);
            // A non-inline row stores an empty payload. Its bytes go to event_payloads under this
            // event's id, so this insert must come first.
            eventValues.put("payload", inline ? payloadBytes : new byte[0]);

            long insertedId = db.insert("events", (String) null, eventValues);
            // Payloads too large for one row are stored in numbered chunks
            if (!inline) {
                // Example: 2500 bytes with maxBlobSize 1000 gives 3 chunks: [0,1000), [1000,2000)
                // and [2000,2500). sequence_num starts at 1.
                int chunks = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);

                for (int i = 1; i <= chunks; ++i) {
                    int start = (i - 1) * maxBlobSize;
                    int end = Math.min(i * maxBlobSize, payloadBytes.length);
                    byte[] chunk = Arrays.copyOfRange(payloadBytes, start, end);
                    ContentValues eventPayload = new ContentValues();
                    eventPayload.put("event_id", insertedId);
                    eventPayload.put("sequence_num", i);
                    eventPayload.put("bytes", chunk);
                    db.insert("event_payloads", (String) null, eventPayload);
                }
            }

            // Each metadata entry becomes one event_metadata row. Keys and values are cast to
            // String.
            Map metadata = Collections.unmodifiableMap(event.c());
            Iterator entries = metadata.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                ContentValues eventMetadata = new ContentValues();
                eventMetadata.put("event_id", insertedId);
                eventMetadata.put("name", (String) entry.getKey());
                eventMetadata.put("value", (String) entry.getValue());
                db.insert("event_metadata", (String) null, eventMetadata);
            }

            eventId = insertedId;
        }

        return eventId;
    }

    @Override
    public void accept(Object value) throws ParseException {
        switch (this.kind) {
            case 0: {
                // Compares update dates, copies the last page onto the view model, and passes
                // lastBook to the callback only when it is newer; otherwise passes null.
                BookViewModel viewModel = (BookViewModel) this.first;
                AudioBookInfo bookInfo = (AudioBookInfo) this.second;
                Function1 callback = (Function1) this.third;
                Pair pair = (Pair) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(pair, "$dstr$lastBook$noteList");

                AudioDrmInfo lastBook = (AudioDrmInfo) pair.getFirst();
                Intrinsics.stringPlus("noteList.size: ", ((List) pair.getSecond()).size());

                String date = bookInfo.updateDate;
                String date2 = lastBook.date;
                Intrinsics.checkNotNullParameter(date, "date");
                Intrinsics.checkNotNullParameter(date2, "date2");

                // Newer when only the second date is set, or it is later than the first
                boolean isNewer = false;
                if (!StringsKt.isBlank(date) || StringsKt.isBlank(date2)) {
                    if (!StringsKt.isBlank(date) && !StringsKt.isBlank(date2)) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date parsed = format.parse(date);
                        // The second date must be strictly later; equal times are not newer. Both
                        // dates must match the pattern or parse throws ParseException out of accept().
                        if (format.parse(date2).getTime() - parsed.getTime() > 0L) {
                            isNewer = true;
                        }
                    }
                } else {
                    isNewer = true;
                }

                // The page is applied even when the record is not newer.
                int page = lastBook.page;
                viewModel.settingValue = page;
                AudioDrmInfo position = viewModel.position;
                if (position != null) {
                    position.page = page;
                }

                if (isNewer) {
                    callback.invoke(lastBook);
                } else {
                    callback.invoke(null);
                }
                return;
            }
            default: {
                Ref.ObjectRef bookCode = (Ref.ObjectRef) this.first;
                BookEditActivity editActivity = (BookEditActivity) this.second;
                Dialog dialog = (Dialog) this.third;
                ResBaseObject response = (ResDonload) value;
                int zero = BookEditActivity.ZERO;
                Intrinsics.checkNotNullParameter(bookCode, "$bookCode");
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(response, "it");
                // Only result 0 acts. Any other result returns without changing anything.
                if (response.getResult() == 0) {
                    // A comma-separated bookCode deletes each code in turn. Without a comma, the
                    // whole string is deleted as one code.
                    if (StringsKt.indexOf((CharSequence) bookCode.element, ",", 0, false) != -1) {
                        for (String code : (List<String>) StringsKt.split((CharSequence) bookCode.element, new String[]{","}, false, 0)) {
                            ServiceRegistry registry = ServiceRegistry.INSTANCE;
                            ServiceRegistry.syncManager.deleteBook(code);
                        }
                    } else {
                        ServiceRegistry registry = ServiceRegistry.INSTANCE;
                        ServiceRegistry.syncManager.deleteBook((String) bookCode.element);
                    }

                    CollectionsKt.removeAll(editActivity.books, SelectedBookPredicate.INSTANCE);
                    BookEditBinding binding = editActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.countText.setText("0");
                    // If books remain, the screen stays open with its view mode reapplied. If none
                    // remain, result 1000 is set and the activity finishes.
                    if (editActivity.books.size() > 0) {
                        editActivity.applyViewMode(editActivity.viewMode);
                        Activity instance = editActivity.activity;
                        if (instance == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }

                        ViewGroup content = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                        Iterator childIndexes = RangesKt.until(0, content.getChildCount()).iterator();
                        while (childIndexes.hasNext()) {
                            View child = content.getChildAt((Integer) childIndexes.next());
                            // Only children tagged "progress_2312731" are removed from the content
                            // view.
                            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                                content.removeView(child);
                            }
                        }

                        dialog.dismiss();
                        Toast.makeText(editActivity, "도서가 삭제 되었습니다.", 0).show();
                    } else {
                        editActivity.setResult(1000);
                        Activity instance = editActivity.activity;
                        if (instance == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }

                        ViewGroup content = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                        Iterator childIndexes = RangesKt.until(0, content.getChildCount()).iterator();
                        while (childIndexes.hasNext()) {
                            View child = content.getChildAt((Integer) childIndexes.next());
                            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                                content.removeView(child);
                            }
                        }

                        dialog.dismiss();
                        editActivity.finish();
                    }
                }

                return;
            }
        }
    }
}
