/*
 * Handles a tap on a category name. It toggles the row's selected look, flips the select flag of
 * the item at the holder's current position in the differ's list, and then passes the category
 * captured at bind time to the adapter's onItemClick.
 */
package app.category3;

import android.view.View;

import com.evdator.ebook.db.data.Category;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;
    public final CategoryAdapter adapter;
    public final int position;
    public final Category category;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder, CategoryAdapter categoryAdapter, int position, Category category) {
        this.holder = categoryViewHolder;
        this.adapter = categoryAdapter;
        this.position = position;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        CategoryAdapter.CategoryViewHolder holder = this.holder;
        CategoryAdapter adapter = this.adapter;
        // The live adapter position is used because rows can move after binding. A negative value
        // (NO_POSITION) means the holder is no longer bound, so the tap does nothing.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        Category category = this.category;

        holder.binding.categoryName.setSelected(!holder.binding.categoryName.isSelected());

        // The flag is changed in place on the object already in the current list. No new list is
        // submitted, so the differ sees no change.
        adapter.differ.getCurrentList().get(position).setSelect(!adapter.differ.getCurrentList().get(position).isSelect());
        adapter.onItemClick.invoke(category);
    }
}
