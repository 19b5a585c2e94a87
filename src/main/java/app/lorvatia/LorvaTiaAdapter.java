/*
 * Shows a list of ProgressState rows, each with a title, a progress bar and either a check icon or
 * a formatted duration, with the list held in an AsyncListDiffer. The diff callback matches rows
 * by id, reports every matched pair as changed and attaches a Bundle with two flags.
 * onBindViewHolder reads those flags and asks the holder to redraw only the progress bar, only the
 * current-row styling, or the whole row. A full bind also sets the row's click listener to an
 * ActionClickListener built from the adapter, the item and the number 2. getItemCount and binding
 * both read the differ's current list.
 */
package app.lorvatia;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;


import kotlin.Pair;
import kotlin.Unit;

import com.evdator.ebook.R;

import app.binding.NewLorvaTiaItemBinding;
import app.bookshelf.list.ActionClickListener;
import app.compat.ContextColors;
import app.epub.TimeFormatter;
import app.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import reader.ProgressState;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class LorvaTiaAdapter extends RecyclerView.Adapter {
    /**
     * Two rows are the same item when their id fields are equal.
     */
    public static final DiffUtil.ItemCallback<ProgressState> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProgressState>() {
        @Override
        public boolean areContentsTheSame(ProgressState oldItem, ProgressState newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returning false makes every row matched by id count as changed, so the differ always
            // asks getChangePayload and the row is rebound with that payload.
            return false;
        }

        @Override
        public boolean areItemsTheSame(ProgressState oldItem, ProgressState newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.id == newItem.id;
        }

        // The payload tells the holder which parts of the row changed
        @Override
        public Object getChangePayload(ProgressState oldItem, ProgressState newItem) {
            // Example: percent going from 40 to 55 with isCurrent unchanged gives
            // key_percent_changed true and key_item_changed false, so only the progress bar is
            // redrawn. If neither value changed, both flags are false and the row gets a full
            // bind.
            boolean percentChanged = oldItem.percent != newItem.percent;
            boolean itemChanged = oldItem.isCurrent != newItem.isCurrent;
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("key_percent_changed", Boolean.valueOf(percentChanged));
            pairs[1] = new Pair<>("key_item_changed", Boolean.valueOf(itemChanged));
            return BundleKt.bundleOf(pairs);
        }
    };
    public final Function1<ProgressState, Unit> onItemClick;
    public final AsyncListDiffer<ProgressState> asyncDiffer;
    /** asyncDiffer, under the name the audio contents screen's observer uses. */
    public final AsyncListDiffer<ProgressState> differ;

    public final class LorvaTiaViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public final NewLorvaTiaItemBinding binding;

        public LorvaTiaViewHolder(NewLorvaTiaItemBinding newLorvaTiaItemBinding) {
            super(newLorvaTiaItemBinding.getRoot());
            this.binding = newLorvaTiaItemBinding;
        }

        /**
         * When both flags are false, the whole row is bound: title, progress, styling and click
         * listener are all set. Otherwise only the flagged parts change, and the title and click
         * listener from the last full bind stay in place.
         */
        public final void bind(ProgressState progressState, boolean percentChanged, boolean itemChanged) {
            Intrinsics.checkNotNullParameter(progressState, "item");
            if (!percentChanged && !itemChanged) {
                this.binding.titleText.setText(progressState.title);
                this.binding.progressBar.setProgress(progressState.percent);
                // The current row shows the check icon (visibility 0, VISIBLE) and hides the time
                // text (8, GONE). Other rows do the reverse and show the duration text.
                if (progressState.isCurrent) {
                    if (Intrinsics.areEqual("standard", "eink")) {
                        this.binding.titleText.setTextColor(ContextColors.getColor(this.binding.getRoot().getContext(), R.color.main_color));
                    } else {
                        this.binding.titleText.setTextColor(ThemeUtils.getMainColorInt());
                    }
                    this.binding.checkIcon.setVisibility(0);
                    this.binding.timeText.setVisibility(8);
                } else {
                    TextView titleText;
                    int color;
                    if (Intrinsics.areEqual("standard", "eink")) {
                        titleText = this.binding.titleText;
                        color = ContextColors.getColor(this.binding.getRoot().getContext(), R.color.black);
                    } else {
                        titleText = this.binding.titleText;
                        Context context = this.binding.getRoot().getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                        // Resolves the black_white theme attribute, following references, to get
                        // the text color for rows that are not current.
                        TypedValue value = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.black_white, value, true);
                        int resourceId = value.resourceId;
                        // Use the resolved resource id, else the attribute's raw data
                        color = ContextColors.getColor(context, resourceId == 0 ? value.data : resourceId);
                    }
                    titleText.setTextColor(color);
                    this.binding.checkIcon.setVisibility(8);
                    this.binding.timeText.setVisibility(0);
                    this.binding.timeText.setText(TimeFormatter.INSTANCE.format(progressState.duration));
                }
                View view = this.binding.getRoot();
                final LorvaTiaAdapter lorvaTiaAdapter = LorvaTiaAdapter.this;
                // The listener is created only on a full bind, so it keeps the ProgressState
                // passed in at that time.
                view.setOnClickListener(new ActionClickListener(lorvaTiaAdapter, progressState, 2));
                return;
            }
            // Progress and styling are updated independently, so with both flags true both are
            // updated.
            if (percentChanged) {
                this.binding.progressBar.setProgress(progressState.percent);
            }
            if (itemChanged) {
                if (progressState.isCurrent) {
                    if (Intrinsics.areEqual("standard", "eink")) {
                        this.binding.titleText.setTextColor(ContextColors.getColor(this.binding.getRoot().getContext(), R.color.main_color));
                    } else {
                        this.binding.titleText.setTextColor(ThemeUtils.getMainColorInt());
                    }
                    this.binding.checkIcon.setVisibility(0);
                    this.binding.timeText.setVisibility(8);
                    return;
                }
                TextView titleText;
                int color;
                if (Intrinsics.areEqual("standard", "eink")) {
                    titleText = this.binding.titleText;
                    color = ContextColors.getColor(this.binding.getRoot().getContext(), R.color.black);
                } else {
                    titleText = this.binding.titleText;
                    Context context = this.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                    TypedValue value = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.black_white, value, true);
                    int resourceId = value.resourceId;
                    color = ContextColors.getColor(context, resourceId == 0 ? value.data : resourceId);
                }
                titleText.setTextColor(color);
                this.binding.checkIcon.setVisibility(8);
                this.binding.timeText.setVisibility(0);
                this.binding.timeText.setText(TimeFormatter.INSTANCE.format(progressState.duration));
            }
        }
    }

    /**
     * The count comes from the differ's current list, so it changes only when the differ publishes
     * a new list.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.asyncDiffer.getCurrentList().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        int flags = NewLorvaTiaItemBinding.FLAGS;
        androidx.databinding.DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because the RecyclerView adds the row view itself.
        NewLorvaTiaItemBinding inflate = (NewLorvaTiaItemBinding) NewLorvaTiaItemBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new LorvaTiaViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LorvaTiaViewHolder holder = (LorvaTiaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An empty payload list routes this call to the full-bind branch of the three-argument
        // overload.
        onBindViewHolder(holder, i, new ArrayList<>());
    }

    /**
     * The differ sends list updates and change payloads straight to this adapter, using
     * DIFF_CALLBACK to compare items.
     */
    public LorvaTiaAdapter(Function1<? super ProgressState, Unit> function1) {
        this.onItemClick = (Function1<ProgressState, Unit>) function1;
        this.asyncDiffer = new AsyncListDiffer<>(this, LorvaTiaAdapter.DIFF_CALLBACK);
        this.differ = this.asyncDiffer;
    }

    public void onBindViewHolder(LorvaTiaViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // RecyclerView passes an empty list when a full bind is needed. Otherwise the list may
        // hold several Bundles gathered from successive updates, and each is applied in turn to
        // the current item. Payloads that are not Bundles are skipped, so a list holding only
        // those leaves the row as it was.
        if (payloads.isEmpty()) {
            Object item = this.asyncDiffer.getCurrentList().get(i);
            Intrinsics.checkNotNullExpressionValue(item, "asyncDiffer.currentList[position]");
            ProgressState progressState = (ProgressState) item;
            int stable = LorvaTiaViewHolder.$stable;
            holder.bind(progressState, false, false);
            return;
        }
        for (Object obj : payloads) {
            if (obj instanceof Bundle) {
                Bundle bundle = (Bundle) obj;
                // A missing key reads as false, and a bundle with both flags false triggers a full
                // bind.
                boolean percentChanged = bundle.getBoolean("key_percent_changed", false);
                boolean itemChanged = bundle.getBoolean("key_item_changed", false);
                Object current = this.asyncDiffer.getCurrentList().get(i);
                Intrinsics.checkNotNullExpressionValue(current, "asyncDiffer.currentList[position]");
                holder.bind((ProgressState) current, percentChanged, itemChanged);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // Bridges the raw RecyclerView signature to the typed overload; the cast relies on
        // onCreateViewHolder having created the holder.
        onBindViewHolder((LorvaTiaViewHolder) viewHolder, i, list);
    }
}
