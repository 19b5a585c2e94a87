/*
 * Shows new-book titles in a RecyclerView, one row per entry of the AsyncListDiffer's current
 * list, which serves as both the item count and the source each row binds from. Callers replace
 * the data through asyncDiffer.submitList; the diff runs off the main thread and the adapter is
 * notified when it completes. Tapping a row passes that row's book to the onItemClick function
 * given at construction.
 */
package app.home.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeNewBookItemBinding;

import com.evdator.ebook.api.response.ResGetAppBook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewBookAdapter extends RecyclerView.Adapter<NewBookAdapter.ItemViewHolder> {
    public static final DiffUtil.ItemCallback<ResGetAppBook.AppBook> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ResGetAppBook.AppBook>() {
                @Override
                public boolean areItemsTheSame(ResGetAppBook.AppBook oldItem, ResGetAppBook.AppBook newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return false;
                }

                @Override
                public boolean areContentsTheSame(ResGetAppBook.AppBook oldItem, ResGetAppBook.AppBook newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Two books count as equal in content when their getNo values are equal, with
                    // null equal to null.
                    return Intrinsics.areEqual(oldItem.getNo(), newItem.getNo());
                }
            };
    public final Function1<ResGetAppBook.AppBook, Unit> onItemClick;
    public final AsyncListDiffer<ResGetAppBook.AppBook> asyncDiffer = new AsyncListDiffer<>(
            this,
            DIFF_CALLBACK
    );

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, 
        int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        HomeNewBookItemBinding binding = HomeNewBookItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int 
        position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ResGetAppBook.AppBook appBookItem = asyncDiffer.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(appBookItem, "asyncDiffer.currentList[position]");
        ResGetAppBook.AppBook item = appBookItem;

        holder.binding.titleText.setText(item.getUcmtitle());
        // The listener captures the book bound at this position, so a click reports that book even
        // if the list changes before the row is rebound.
        holder.binding.itemLayout.setOnClickListener(v -> {
            onItemClick.invoke(item);
        });
    }

    @Override
    public int getItemCount() {
        return asyncDiffer.getCurrentList().size();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final HomeNewBookItemBinding binding;

        public ItemViewHolder(HomeNewBookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public NewBookAdapter(
            Function1<? super ResGetAppBook.AppBook, Unit> onItemClick
    ) {
        // Unchecked cast that narrows the wildcard parameter type; the function is only invoked
        // with AppBook values.
        this.onItemClick = (Function1<ResGetAppBook.AppBook, Unit>) onItemClick;
    }
}
