package app.home.count;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeBookTotalCountItemBinding;

/**
 * The header row of a home book list (home_book_total_count_item): the total count text and the
 * list/grid switch. app.home.list.BookListAdapter fills it.
 */
public final class BookTotalCountViewHolder extends RecyclerView.ViewHolder {
    public final HomeBookTotalCountItemBinding binding;

    public BookTotalCountViewHolder(HomeBookTotalCountItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
