/*
 * Binds each book of the list given to setItems into an inflated book_detail_list_item row: its
 * title, and its cover loaded from the shared image base address plus the book's cover path. Each
 * row's click listener keeps the book it was bound with. A tap saves that book through
 * ServiceRegistry.bookRepo and then starts UpdateBookInfoActivity for its code, passing on this
 * screen's group title and isHome set to true.
 */
package app.home.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.bumptech.glide.Glide;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The horizontal book rows of the book detail screen: the other books of the series (viewType 1)
 * and the popular books (viewType 2). A tap opens that book's detail; the book is stored first,
 * since the detail screen reads it from the book store.
 */
public final class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ItemHolder> {
    public final UpdateBookInfoActivity activity;
    public List<Book> items = new ArrayList<>();
    public int viewType;

    public BookListAdapter(UpdateBookInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself rather than a copy, and does not notify the adapter, so the rows
     * change only when they are bound again.
     */
    public final void setItems(List<Book> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_detail_list_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Book book = this.items.get(position);
        holder.title.setText(book.getTitle());
        // The cover address is ReadBookManager.imageBaseUrl as it stands at bind time, followed by
        // the book's cover path; img_no_image is the placeholder.
        holder.cover.loadImage(Glide.with(holder.cover), ReadBookManager.imageBaseUrl + book.getCoverurl(), R.drawable.img_no_image, true);
        holder.itemView.setOnClickListener(v -> openDetail(book));
    }

    private void openDetail(Book book) {
        ServiceRegistry.bookRepo.saveBooks(Collections.singletonList(book));
        // group_title is read from the current activity, so a detail opened from a detail keeps
        // the same group title.
        Intent intent = new Intent(this.activity, UpdateBookInfoActivity.class)
                .putExtra("bookcode", book.getBookcode())
                .putExtra("group_title", this.activity.groupTitle)
                .putExtra("isHome", true);
        this.activity.startActivity(intent);
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final GlideAsyncImageView cover;
        public final TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.iv_cover);
            this.title = itemView.findViewById(R.id.tv_title);
        }
    }
}
