/*
 * RecyclerView adapter for a list of ink colors held by an AsyncListDiffer, which compares each
 * new list using InkColorDiffCallback and sends the resulting updates to this adapter. Every
 * holder uses the one layout chosen from the constructor's type, tablet or standard, and receives
 * the shared callback. A full bind sets the color, the selection mark and the click listener. A
 * payload bind only refreshes the selection mark, using the bundle built by the diff callback.
 */
package ui.inkcolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemInkColorBinding;
import app.binding.ItemInkColorTabletBinding;
import app.ink.InkColor;
import theme.ThemeModeMapper;

import kotlin.Unit;

import com.evdator.ebook.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class InkColorAdapter extends RecyclerView.Adapter {
    public final int type;
    /**
     * Passed unchanged into each holder this adapter creates.
     */
    public final Function1<Integer, Unit> callback;
    public final AsyncListDiffer<InkColor> asyncDiffer;

    public InkColorAdapter(int type, Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.type = type;
        this.callback = callback;
        // The differ owns the current list; item count and binding both read getCurrentList(), so
        // they agree with the last list the differ committed.
        AsyncListDiffer<InkColor> differ = new AsyncListDiffer<>(this, InkColorDiffCallback.INSTANCE);
        this.asyncDiffer = differ;
    }

    @Override
    public int getItemCount() {
        // The list is empty until one has been submitted to the differ, which gives zero rows.
        return this.asyncDiffer.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must fall within the current list, or get throws IndexOutOfBoundsException.
        Object obj = this.asyncDiffer.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "asyncDiffer.currentList[position]");
        ((BaseInkColorViewHolder) holder).bind((InkColor) obj);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not read: the layout depends only on type, so all rows share one holder
        // class.
        BaseInkColorViewHolder holder;
        // The ordinal picks the layout: 0 gives item_ink_color_tablet, 1 gives item_ink_color, and
        // any other value throws NoWhenBranchMatchedException.
        int layoutIndex = ThemeModeMapper.ordinalOf(this.type);
        if (layoutIndex == 0) {
            ViewDataBinding tabletBinding = ItemInkColorTabletBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(tabletBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            holder = new InkColorTabletViewHolder((ItemInkColorTabletBinding) tabletBinding, this.callback);
        } else if (layoutIndex == 1) {
            ViewDataBinding phoneBinding = ItemInkColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(phoneBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            holder = new InkColorViewHolder((ItemInkColorBinding) phoneBinding, this.callback);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // An empty payload list means a full rebind, the same as the two-argument overload.
        if (list.isEmpty()) {
            Object obj = this.asyncDiffer.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "asyncDiffer.currentList[position]");
            ((BaseInkColorViewHolder) holder).bind((InkColor) obj);
            return;
        }
        // Each Bundle payload triggers one selection update; other payload types are skipped, and
        // several bundles for one row are applied in order.
        for (Object obj2 : list) {
            if (obj2 instanceof Bundle) {
                // The flag is true only when the diff callback saw selected change; for example,
                // old selected true and new selected false gives true, so the mark is set to match
                // the new item.
                boolean selectChanged = ((Bundle) obj2).getBoolean("KEY_INK_SELECT_CHANGED", false);
                Object obj3 = this.asyncDiffer.getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(obj3, "asyncDiffer.currentList[position]");
                ((BaseInkColorViewHolder) holder).updateSelection((InkColor) obj3, selectChanged);
            }
        }
    }
}
