/*
 * Shows playback speeds held in an AsyncListDiffer, whose current list is the adapter's only
 * state. Binding writes each speed as a label and bolds the selected one. A tap calls select,
 * which submits a new list with only that speed selected and passes the speed to onSpeed. The
 * differ diffs the new list against the old one and notifies this adapter of the rows that
 * changed.
 */
package drivemode;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.SpeedItem;

/**
 * The driving screen's row of playback speeds ("1.0x"). Tapping one marks it as the only selected
 * speed and hands its value to onSpeed.
 */
public final class DrivingAdapter extends RecyclerView.Adapter<DrivingAdapter.SpeedHolder> {

    /**
     * Rows are matched by speed alone, so a change of selection keeps each row's identity and is
     * handled as a content check on the same row.
     */
    public static final DiffUtil.ItemCallback<SpeedItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<SpeedItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull SpeedItem oldItem, @NonNull SpeedItem newItem) {
            return oldItem.speed == newItem.speed;
        }

        @Override
        public boolean areContentsTheSame(@NonNull SpeedItem oldItem, @NonNull SpeedItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Function1<Object, Unit> onSpeed;
    public final AsyncListDiffer<SpeedItem> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);

    public DrivingAdapter(Function1<Object, Unit> onSpeed) {
        this.onSpeed = onSpeed;
    }

    public static final class SpeedHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        SpeedHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @NonNull
    @Override
    public SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 12 dp in pixels, truncated by the int cast: density 2.0 gives 24, density 2.625 gives
        // 31.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        return new SpeedHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedHolder holder, int position) {
        SpeedItem item = differ.getCurrentList().get(position);
        holder.label.setText(item.speed + "x");
        holder.label.setSelected(item.selected);
        holder.label.setTypeface(null, item.selected ? Typeface.BOLD : Typeface.NORMAL);
        // The listener captures this item, but select reads only its speed, so a row not rebound
        // after a list change still selects the right speed.
        holder.itemView.setOnClickListener(v -> select(item));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /** Marks item as the only selected speed and reports it. */
    private void select(SpeedItem item) {
        // A fresh list of new items, not edits in place: the differ compares against the list it
        // holds, so mutating those items would leave nothing to diff.
        List<SpeedItem> next = new ArrayList<>();
        for (SpeedItem old : differ.getCurrentList()) {
            SpeedItem copy = new SpeedItem(old.speed);
            // With speeds 1.0, 1.5 and 2.0 and a tap on 1.5, the copies get false, true, false.
            copy.selected = old.speed == item.speed;
            next.add(copy);
        }
        differ.submitList(next, null);
        // Runs right after submitList, before the differ has committed the new list, so onSpeed
        // can fire while the old selection is still shown.
        onSpeed.invoke(item.speed);
    }
}
