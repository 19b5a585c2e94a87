package app.select;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.SelectCallback;
import app.search.ActionClickListener;

/**
 * Base of a list whose rows can be picked: the rows are diffed through an AsyncListDiffer (a), and
 * a tap on a row (app.search.ActionClickListener kind 1) tells onItemSelected whether the list is
 * in select mode and which item was tapped; in select mode the row's check mark (ivCheck) toggles.
 * Subclasses make the holders and fill the rows' other views.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.ViewHolder> {
    /** The items shown, as the diff last settled them. */
    public final AsyncListDiffer<Object> a;
    public final SelectCallback onItemSelected;
    /** Whether taps pick rows (check marks shown) rather than open them. */
    public boolean selectMode;

    protected SelectableAdapter(DiffUtil.ItemCallback<Object> diffCallback, SelectCallback onItemSelected) {
        this.a = new AsyncListDiffer<>(this, diffCallback);
        this.onItemSelected = onItemSelected;
    }

    /** Shows items, diffed against the rows shown now. */
    public void submitList(List<?> items) {
        this.a.submitList(items == null ? null : new java.util.ArrayList<Object>(items));
    }

    /** Enters or leaves select mode; the check marks are shown only in select mode, cleared on leaving. */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.a.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, this.a.getCurrentList().get(position));
        ImageView check = holder.binding.ivCheck;
        check.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
        if (!this.selectMode) {
            check.setSelected(false);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 1));
    }

    /** Fills the row's views (other than the check mark) for item. */
    protected abstract void bindItem(@NonNull ViewHolder holder, Object item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** The row's views the list itself reads. */
        public final Row binding;

        public ViewHolder(@NonNull View itemView, @NonNull ImageView ivCheck) {
            super(itemView);
            this.binding = new Row(itemView, ivCheck);
        }
    }

    /** A row's root and its check mark. */
    public static final class Row {
        public final View root;
        public final ImageView ivCheck;

        public Row(View root, ImageView ivCheck) {
            this.root = root;
            this.ivCheck = ivCheck;
        }
    }
}
