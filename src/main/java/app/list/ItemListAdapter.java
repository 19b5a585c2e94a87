package app.list;

import android.view.View;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Base of a list whose rows report an action on their item: onItemAction gets the action code
 * and the item of the row (app.home.fragment.ClickDispatcher sends action 1 for a tap). The list
 * is kept by asyncDiffer.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    public final AsyncListDiffer<T> asyncDiffer;
    public final Function2<Integer, T, Unit> onItemAction;

    protected ItemListAdapter(DiffUtil.ItemCallback<T> diffCallback, Function2<Integer, T, Unit> onItemAction) {
        this.asyncDiffer = new AsyncListDiffer<>(this, diffCallback);
        this.onItemAction = onItemAction;
    }

    @Override
    public int getItemCount() {
        return this.asyncDiffer.getCurrentList().size();
    }

    /** A row of the list. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
