/*
 * Toggles one notice row when its check icon is clicked: it flips the icon's selected state, adds
 * or removes the notice number in the fragment's selectedNotiIds, drops the item from unreadNotis
 * while the row's new badge is visible, then asks the list's adapter to rebind that position so
 * onBindViewHolder expands or collapses the content.
 */
package app.notifications;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.api.Noti;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public final class PushItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Noti item;
    public final Noti noti;
    public final int position;
    public final PushFragment fragment;

    public PushItemClickListener(RecyclerView.ViewHolder holder, PushFragment fragment, Noti noti, Noti item, int position) {
        this.holder = holder;
        this.fragment = fragment;
        this.noti = noti;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The holder always comes from NotiAdapter, which creates only NotiViewHolder.
        PushFragment.NotiAdapter.NotiViewHolder viewHolder = (PushFragment.NotiAdapter.NotiViewHolder) this.holder;
        ImageView checkIcon = viewHolder.checkIcon;
        checkIcon.setSelected(!checkIcon.isSelected());
        if (CollectionsKt.contains(this.fragment.selectedNotiIds, this.noti.getNo())) {
            List<Integer> list = this.fragment.selectedNotiIds;
            Integer no = this.noti.getNo();
            Objects.requireNonNull(no);
            // no is an Integer, so List.remove(Object) removes that value rather than the element
            // at that index.
            list.remove(no);
        } else {
            List<Integer> list2 = this.fragment.selectedNotiIds;
            Integer no2 = this.noti.getNo();
            Objects.requireNonNull(no2);
            list2.add(no2);
        }
        if (viewHolder.newIndicator.getVisibility() == View.VISIBLE) {
            this.fragment.unreadNotis.remove(this.item);
        }
        // With no adapter set on the list the row is not rebound and keeps its old expanded state
        // on screen.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) this.fragment.getCachedView(R.id.rv_push_msg_list)).getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }
}
