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

import app.dispatch.RealmQueryRunner;
import io.realm.Realm;
import io.realm.RealmQuery;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import java.util.Iterator;

/**
 * One class serves two callbacks, so the fields are typed Object and cast per use. e reads them as
 * note id, seq and color; h reads them as activity, position and adapter.
 */
public final class DeviceManagerCallback implements Realm.a_2, cc.c_2 {
    public final Object owner;
    public final int position;
    public final Object holder;

    @Override
    public void e(Realm r) {
        String id = (String) this.owner;
        String color = (String) this.holder;
        int seq = this.position;
        r5.c_2.h(id, "$id");
        r5.c_2.h(color, "$color");
        r5.c_2.g(r, "r");
        r.b();
        RealmQuery realmQuery = new RealmQuery<>(r, Note.class);
        // A note that is not found is skipped without error.
        Note note = (Note) RealmQueryRunner.queryFirstInTransaction(realmQuery.a, realmQuery, "id", id, 1);
        if (note != null) {
            note.setColor(color);
            note.setSeq(seq);
        }
    }

    @Override
    public void h(Object object) {
        DeviceManagerActivity owner = (DeviceManagerActivity) this.owner;
        int position = this.position;
        RecyclerView.Adapter holder = (DeviceManagerActivity.DeviceAdapter) this.holder;
        ResDeviceList deviceList = (ResDeviceList) object;
        r5.c_2.h(owner, "this$0");
        r5.c_2.h(holder, "this$1");
        r5.c_2.h(deviceList, "it");
        // Removing the current device at position 0 clears tracking, resets all state and restarts
        // the app instead of updating the list.
        if (owner.isCurrentDevice && position == 0) {
            ServiceRegistry.tracker.clear();
            ReadBookManager.Companion companion = ReadBookManager.Companion;
            companion.resetAll();
            companion.restartApp(owner);
            // restartApp does not return
            throw null;
        }
        // notifyItemChanged after the removal refreshes the row that has moved into this position.
        holder.notifyItemRemoved(position);
        holder.notifyItemChanged(position);
        ((TextView) owner.findCachedView(R.id.tv_device_count)).setText(deviceList.getDeviceList().size() + "대");
        // Progress overlays are matched by tag among the content view's direct children only.
        ViewGroup content = (ViewGroup) owner.getWindow().getDecorView().findViewById(android.R.id.content);
        Iterator iterator = androidx.appcompat.widget.a_2.b(content, 0);
        // remove the progress overlay views
        while (((qd.b_2) iterator).hasNext()) {
            View childAt = content.getChildAt(((dd.n) iterator).a());
            if (childAt != null && r5.c_2.c("progress_2312731", childAt.getTag())) {
                content.removeView(childAt);
            }
        }
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner, "기기 연결이 해제 되었습니다.", 0).show();
    }

    public DeviceManagerCallback(DeviceManagerActivity owner, int position, DeviceManagerActivity.DeviceAdapter holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
