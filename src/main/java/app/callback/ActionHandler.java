/*
 * Implements several small RxJava and Realm callbacks in one class, choosing which body runs by
 * the kind fixed at construction, with owner and payload cast to different types in each branch. A
 * caller must pair the kind with matching owner and payload types, or the casts fail at call time.
 * apply builds a device check request from the captured device and status code. execute deletes a
 * stored category selection inside a Realm transaction. accept and run hand emitted values to an
 * adapter, view models, a repository or an activity.
 */
package app.callback;

import android.content.DialogInterface;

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

import manager.AdManager;

import kotlin.jvm.functions.Function0;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import io.realm.Case;

/**
 * Lambda bodies selected by {@code kind}; {@code owner} and {@code payload} hold the captured values.
 */
public final class ActionHandler implements
    Consumer, Action, Realm.Transaction, Function {

    /**
     * Read by apply, accept and run to pick a branch; execute ignores it. All three fields are
     * final, so an instance never changes after construction.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Argument order is owner, payload, kind, unlike the two-argument constructor below, which
     * takes the payload first.
     */
    public ActionHandler(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 6 builds a device check request, and so does every other kind.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 6:
            default: {
                // Payload holds the status code and owner holds the Device, matching what the
                // two-argument constructor stores.
                String statusType = (String) payload;
                Device thisDevice = (Device) owner;
                String value = (String) o;
                // Each check throws before any request is built if its value is null; the emitted
                // string is only null-checked and plays no further part.
                Intrinsics.checkNotNullParameter(statusType, "$statusCd");
                Intrinsics.checkNotNullParameter(value, "it");

                ReqUserDeviceCheck deviceCheck = new ReqUserDeviceCheck();
                // The device must be non-null; its name, id and OS are copied into the request
                // alongside the status code.
                Intrinsics.checkNotNull(thisDevice);
                String deviceName = thisDevice.getDeviceName();
                String deviceId = thisDevice.getDeviceId();
                String deviceOS = thisDevice.getDeviceOS();
                deviceCheck.setData(statusType, deviceName, deviceId, deviceOS);

                return deviceCheck;
            }
        }
    }

    @Override
    public void execute(Realm realm) {
        // Ignores kind and always casts owner to CategorySelectType and payload to a code string,
        // so only instances built with those types work as a transaction.
        CategorySelectType item = (CategorySelectType) owner;
        String code = (String) payload;
        Intrinsics.checkNotNullParameter(item, "$type");
        Intrinsics.checkNotNullParameter(code, "$code");
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery<CategorySelect> query = realm.where(CategorySelect.class);
        String typeValue = item.getValue();
        // Both fields must match exactly, case included, joined with and. findFirst yields null
        // when nothing matches, so a missing selection is a no-op, and only the first of any
        // duplicates is deleted.
        query.equalTo("type", typeValue, Case.SENSITIVE);
        query.and();
        RealmObject select = (CategorySelect) query.equalTo("code", code, Case.SENSITIVE).findFirst();
        if (select != null) {
            select.deleteFromRealm();
        }
    }

    @Override
    public void accept(Object o) {
        // Kinds 0, 2 and 3 have their own branches; every other kind, including 1 and 6, reaches
        // the logout branch.
        switch (kind) {
            case 0: {
                RecommendAdapter adapter = (RecommendAdapter) owner;
                String bookcode = (String) payload;
                Pair pair = (Pair) o;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(pair, "it");
                // The emitted Pair is only null-checked; the update is keyed by the captured book
                // code.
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
                // The pair's first element is the deleted count, and the message joins that count,
                // the listener's annotation name and a fixed suffix. For example, a total of 3
                // makes the text start with "3건의 ".
                int total = ((Number) pair.getFirst()).intValue();
                BDBePubView view = viewModel.epubView;
                // The view may be absent; annotations are recalculated only when it exists, but
                // the message is still posted.
                if (view != null) {
                    view.RecalAnnotation(viewModel.annotationItems);
                }
                MutableLiveData message = viewModel.message;
                StringBuilder builder = new StringBuilder().append(total).append("건의 ");
                // bdbListener must be set before this runs; otherwise the call below throws, so
                // the throw null after it is never reached.
                BdbListener listener = AdManager.bdbListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                String text = builder.append(listener.getAnnotationName()).append("가 삭제되었습니다.").toString();
                Boolean isError = Boolean.FALSE;
                // postValue lets this run off the main thread; the text is paired with
                // Boolean.FALSE.
                message.postValue(new Pair<>(text, isError));
                // The callback runs only after the message has been posted.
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
                // On an error, the captured sync data goes to saveFailedSync; the throwable itself
                // is only null-checked.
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
                // The logout response is only null-checked; the captured dialog is passed on to
                // onLogout.
                activity.onLogout(dialog);
                return;
            }
        }
    }

    @Override
    public void run() {
        // Kind 1 selects the captured item; every other kind opens the captured page on
        // MainActivity.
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
     * Builds the device check handler with kind 6, storing the status code as payload and the
     * device as owner, as apply expects.
     */
    public ActionHandler(String statusCd, Device device) {
        this.kind = 6;
        this.payload = statusCd;
        this.owner = device;
    }
}
