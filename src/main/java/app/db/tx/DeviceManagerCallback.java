/*
 * Serves two callbacks through one set of untyped fields. As a Realm transaction it recolors and
 * reorders one note, and as an Rx consumer it reacts to a device list after a device was unlinked.
 * Each method casts the same three fields to its own types, so an instance suits only the role its
 * field values fit. The constructor stores an activity and its adapter, which is the reading
 * accept expects.
 */
package app.db.tx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import io.realm.Case;

public final class DeviceManagerCallback implements Realm.Transaction, Consumer {
    public final Object owner;
    public final int position;
    public final Object holder;

    @Override
    public void execute(Realm r) {
        // execute reads owner as the note id, holder as the color and position as the new seq
        // value.
        String id = (String) this.owner;
        String color = (String) this.holder;
        int seq = this.position;
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(color, "$color");
        Intrinsics.checkNotNullExpressionValue(r, "r");
        RealmQuery realmQuery = r.where(Note.class);
        // Takes the first note whose id matches exactly; when none matches, nothing is written.
        Note note = (Note) realmQuery.equalTo("id", id, Case.SENSITIVE).findFirst();
        if (note != null) {
            note.setColor(color);
            note.setSeq(seq);
        }
    }

    @Override
    public void accept(Object object) {
        DeviceManagerActivity owner = (DeviceManagerActivity) this.owner;
        int position = this.position;
        RecyclerView.Adapter holder = (DeviceManagerActivity.DeviceAdapter) this.holder;
        ResDeviceList deviceList = (ResDeviceList) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Intrinsics.checkNotNullParameter(deviceList, "it");
        // When the activity's isCurrentDevice flag is set and position is 0, tracking and all
        // local state are cleared and the app restarts instead of the list being updated.
        if (owner.isCurrentDevice && position == 0) {
            ServiceRegistry.tracker.clear();
            ReadBookManager.Companion companion = ReadBookManager.Companion;
            companion.resetAll();
            companion.restartApp(owner);
            // restartApp does not return
            throw null;
        }
        // The adapter is told the row changed, then the count text shows the response's device
        // total followed by a unit suffix.
        holder.notifyItemRemoved(position);
        holder.notifyItemChanged(position);
        ((TextView) owner.findCachedView(R.id.tv_device_count)).setText(deviceList.getDeviceList().size() + "대");
        ViewGroup content = (ViewGroup) owner.getWindow().getDecorView().findViewById(android.R.id.content);
        // Walks the children from the last index down to 0, so removing one does not shift the
        // indices still to visit; with three children, removing index 2 leaves 1 and 0 in place.
        Iterator iterator = RangesKt.downTo(content.getChildCount() - 1, 0).iterator();
        // remove the progress overlay views
        while (((IntProgressionIterator) iterator).hasNext()) {
            View childAt = content.getChildAt(((IntIterator) iterator).nextInt());
            if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                content.removeView(childAt);
            }
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner, "기기 연결이 해제 되었습니다.", 0).show();
    }

    public DeviceManagerCallback(DeviceManagerActivity owner, int position, DeviceManagerActivity.DeviceAdapter holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
