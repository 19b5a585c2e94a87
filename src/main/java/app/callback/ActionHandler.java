package app.callback;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;

import app.data.EpubRepository;
import app.epub.task.AnnotationViewModel;
import app.listeners.BaseViewerViewModel;
import app.viewer.ViewerItem;

import bdb.BdbListener;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.response.ResAppLogout;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.SettingActivity;

import engine.AdManager;

import events.EventQuery;
import events.Metadata;

import eventstore.BookFileManager;
import eventstore.EventItem;
import eventstore.EventItemImpl;

import kotlin.jvm.functions.Function0;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import metrics.DropRecord;

import priority.EventType;

import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import sync.TaskRunner;

import kotlin.Pair;

import upload.EventUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import io.realm.Case;

/**
 * Lambda bodies selected by {@code kind}; {@code owner} and {@code payload} hold the captured values.
 */
public final class ActionHandler implements
    Consumer, Action, Realm.Transaction, Function, TaskRunner.Executable, BookFileManager.BookFileListener {

    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * kind selects the branch in apply, accept and run. Owner and payload must match the casts of
     * that branch.
     */
    public ActionHandler(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 6 builds a device check request. Every other kind loads an event batch from the SQLite
     * database passed in.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 6: {
                String statusType = (String) payload;
                Device thisDevice = (Device) owner;
                String value = (String) o;
                Intrinsics.checkNotNullParameter(statusType, "$statusCd");
                Intrinsics.checkNotNullParameter(value, "it");

                ReqUserDeviceCheck deviceCheck = new ReqUserDeviceCheck();
                // The device must be non-null, or this throws before a request is filled. statusCd
                // goes into the request unchanged.
                Intrinsics.checkNotNull(thisDevice);
                String deviceName = thisDevice.getDeviceName();
                String deviceId = thisDevice.getDeviceId();
                String deviceOS = thisDevice.getDeviceOS();
                deviceCheck.setData(statusType, deviceName, deviceId, deviceOS);

                return deviceCheck;
            }
            default: {
                BookFileManager manager = (BookFileManager) owner;
                EventQuery query = (EventQuery) payload;
                SQLiteDatabase db = (SQLiteDatabase) o;
                int maxItems = manager.config.loadBatchSize();
                List<EventItem> list = manager.loadEvents(db, query, maxItems);
                // fill the remaining batch with events of the other types
                for (EventType type : EventType.values()) {
                    if (type != query.getPriority()) {
                        // Each other priority gets only the space left. With a batch size of 100
                        // and 70 events of the query's own priority, the next type may add up to
                        // 30. The loop stops once the batch is full.
                        int remaining = manager.config.loadBatchSize() - list.size();
                        if (remaining <= 0) break;
                        list.addAll(manager.loadEvents(db, query.withPriority(type), remaining));
                    }
                }
                Map<Long, Set<BookFileManager.KeyValue>> map = new HashMap<>();
                // Builds the id filter from the loaded events, so ids 4, 7 and 9 give "event_id IN
                // (4,7,9)". No comma follows the last id.
                String selection = "event_id IN (";
                StringBuilder sb = new StringBuilder(selection);
                for (int j = 0; j < list.size(); j++) {
                    sb.append(list.get(j).getId());
                    if (j < list.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                android.database.Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                // Events without an entry in the map are returned unchanged.
                BookFileManager.readCursor(cursor, new ActionDispatcher(map, 22));
                for (ListIterator<EventItem> it = list.listIterator(); it.hasNext();) {
                    EventItem eventItem = it.next();
                    if (map.containsKey(eventItem.getId())) {
                        Metadata.Builder builder = eventItem.getEvent().toBuilder();
                        Iterator<BookFileManager.KeyValue> entries = map.get(eventItem.getId()).iterator();
                        while (entries.hasNext()) {
                            BookFileManager.KeyValue pair = entries.next();
                            builder.put(pair.name, pair.value);
                        }
                        // A new item replaces the old one in place. It keeps its id and query, and
                        // every metadata name and value is added to its event.
                        EventItem updatedItem = new EventItemImpl(eventItem.getId(), eventItem.getQuery(), builder.build());
                        it.set(updatedItem);
                    }
                }
                return list;
            }
        }
    }

    /**
     * Deletes the first CategorySelect whose type and code both match, and changes nothing when
     * none matches. It runs as a Realm transaction, which deleteFromRealm requires.
     */
    @Override
    public void execute(Realm realm) {
        CategorySelectType item = (CategorySelectType) owner;
        String code = (String) payload;
        Intrinsics.checkNotNullParameter(item, "$type");
        Intrinsics.checkNotNullParameter(code, "$code");
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery<CategorySelect> query = realm.where(CategorySelect.class);
        String typeValue = item.getValue();
        query.equalTo("type", typeValue, Case.SENSITIVE);
        query.and();
        RealmObject select = (CategorySelect) query.equalTo("code", code, Case.SENSITIVE).findFirst();
        if (select != null) {
            select.deleteFromRealm();
        }
    }

    /**
     * Each entry is recorded as a drop, with its value as the count and its key as the identifier.
     * An empty map records nothing, and the result is always null.
     */
    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) owner;
        Map<String, Integer> jobIds = (Map<String, Integer>) payload;
        for (Map.Entry<String, Integer> entry : jobIds.entrySet()) {
            uploader.healthStore.recordDropped(entry.getValue().intValue(), DropRecord.Reason.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }

    @Override
    public void accept(Object o) {
        // Kinds 0, 2 and 3 have their own branches. Any other kind handles the logout response.
        switch (kind) {
            case 0: {
                RecommendAdapter adapter = (RecommendAdapter) owner;
                String bookcode = (String) payload;
                Pair pair = (Pair) o;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(pair, "it");
                adapter.updateByCode(bookcode);
                return;
            }
            case 2: {
                AnnotationViewModel viewModel = (AnnotationViewModel) owner;
                Function0 callback = (Function0) payload;
                Pair pair = (Pair) o;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(pair, "$dstr$total$_u24__u24");
                // The first element of the pair is the number of deleted annotations, which leads
                // the message text.
                int total = ((Number) pair.getFirst()).intValue();
                BDBePubView view = viewModel.epubView;
                // With no view attached, annotations are not recalculated, but the message and the
                // callback still run.
                if (view != null) {
                    view.RecalAnnotation(viewModel.annotations);
                }
                MutableLiveData message = viewModel.message;
                StringBuilder builder = new StringBuilder().append(total).append("건의 ");
                BdbListener listener = AdManager.bdbListener;
                // bdbListener must be initialised before this runs. Otherwise this throws before
                // the message is posted or the callback is called.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                String text = builder.append(listener.getAnnotationName()).append("가 삭제되었습니다.").toString();
                Boolean isError = Boolean.FALSE;
                // The message is posted with false as its error flag.
                message.postValue(new Pair<>(text, isError));
                callback.invoke();
                return;
            }
            case 3: {
                EpubRepository repository = (EpubRepository) owner;
                ReqSetReadBookUpdate.Book syncData = (ReqSetReadBookUpdate.Book) payload;
                Throwable error = (Throwable) o;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(syncData, "$syncData");
                Intrinsics.checkNotNullParameter(error, "it");
                // A failed sync keeps its payload through saveFailedSync instead of dropping it.
                repository.saveFailedSync(syncData);
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) owner;
                DialogInterface dialog = (DialogInterface) payload;
                ResAppLogout result = (ResAppLogout) o;
                int requestCode = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
                // The logout response is not read. Only the dialog is passed on.
                activity.onLogout(dialog);
                return;
            }
        }
    }

    @Override
    public void run() {
        // Kind 1 selects the viewer item. Any other kind opens the page named by the payload.
        switch (kind) {
            case 1: {
                BaseViewerViewModel viewModel = (BaseViewerViewModel) owner;
                ViewerItem item = (ViewerItem) payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                viewModel.select(item);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) owner;
                String param = (String) payload;
                int defaultTab = MainActivity.DEFAULT_TAB;
                activity.openPage(param);
                return;
            }
        }
    }

    /**
     * Fixes kind 6, whose apply branch builds the device check. statusCd is stored as payload and
     * the device as owner.
     */
    public ActionHandler(String statusCd, Device device) {
        this.kind = 6;
        this.payload = statusCd;
        this.owner = device;
    }
}
