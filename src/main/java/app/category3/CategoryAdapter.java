/*
 * Shows a list of Category items in a RecyclerView. An AsyncListDiffer holds the current list, so
 * a new list is diffed on a background thread and applied as item changes rather than a full
 * redraw. Binding a row sets the name and chooses what is visible from whether the item's code is
 * empty. Taps go to a CategoryClickListener, which flips the selection on both the view and the
 * list item and then calls onItemClick.
 */
package app.category3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.binding.CategoryItemBindingBase;

import kotlin.Unit;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Category;

import kotlin.jvm.functions.Function1;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public final Function1<Category, Unit> onItemClick;
    public final AsyncListDiffer<Category> differ;

    public CategoryAdapter(Function1<? super Category, Unit> onItemClick) {
        this.onItemClick = (Function1<Category, Unit>) onItemClick;
        // The differ reports changes back to this adapter. CategoryDiffCallback matches items by
        // code and treats a matched item as unchanged while its select flag is the same.
        this.differ = new AsyncListDiffer<>(this, CategoryDiffCallback.instance);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CategoryItemBindingBase binding = (CategoryItemBindingBase) CategoryItemBindingBase.inflate(inflater, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = holder;

        Category cate = differ.getCurrentList().get(position);
        Category item = cate;

        categoryViewHolder.binding.categoryName.setText(item.getName());

        // The double negation is true only when the code equals "". In that case the name is GONE
        // (8) and the check mark is INVISIBLE (4), so the mark still takes up its space. Any other
        // code shows the name (VISIBLE, 0) and removes the check mark.
        if (!(!item.getCode().equals(""))) {
            categoryViewHolder.binding.categoryName.setVisibility(8);
            categoryViewHolder.binding.checkMark.setVisibility(4);
        } else {
            // Selection is set on every bind, so a recycled view never keeps the selected look of
            // the row it showed before.
            categoryViewHolder.binding.categoryName.setSelected(item.isSelect());
            categoryViewHolder.binding.categoryName.setVisibility(0);
            categoryViewHolder.binding.checkMark.setVisibility(8);
        }

        // A new listener is made on each bind and captures this item. The click handler re-reads
        // the holder's adapter position itself, so the captured position is not what it uses.
        categoryViewHolder.binding.categoryName.setOnClickListener(new CategoryClickListener(categoryViewHolder, this, position, item));
    }

    /** Hands a new list to the differ; commit runs once it is shown. */
    public final void submitList(java.util.List<Category> list, Runnable commit) {
        this.differ.submitList(list, commit);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final CategoryItemBindingBase binding;

        public CategoryViewHolder(CategoryItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
