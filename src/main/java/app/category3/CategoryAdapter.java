package app.category3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;

import app.binding.CategoryItemBindingBase;

import cd.m_2;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Category;

import ld.l_2;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Called with the bound category after each click on a name.
     */
    public final l_2<Category, m_2> onItemClick;
    public final d_2<Category> differ;

    public CategoryAdapter(l_2<? super Category, m_2> onItemClick) {
        this.onItemClick = (l_2<Category, m_2>) onItemClick;
        this.differ = new d_2<>(this, CategoryDiffCallback.instance);
    }

    @Override
    public int getItemCount() {
        // The count follows the differ's current list, so items must be updated through the
        // differ, not a separate copy.
        return this.differ.f.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CategoryItemBindingBase binding = (CategoryItemBindingBase) ViewDataBinding.h(inflater, R.layout.category_item_layout, parent, false, null);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = holder;

        Category cate = differ.f.get(position);
        Category item = cate;

        categoryViewHolder.binding.categoryName.setText(item.getName());

        // A category with an empty code hides the name and shows a different check-mark state.
        // getCode() must not be null, or equals throws.
        if (!(!item.getCode().equals(""))) {
            categoryViewHolder.binding.categoryName.setVisibility(8);
            categoryViewHolder.binding.checkMark.setVisibility(4);
        } else {
            // Selection is restored from the model, because recycled views keep their previous
            // selected state.
            categoryViewHolder.binding.categoryName.setSelected(item.isSelect());
            categoryViewHolder.binding.categoryName.setVisibility(0);
            categoryViewHolder.binding.checkMark.setVisibility(8);
        }

        // A new listener is created on every bind so it captures this position and item.
        categoryViewHolder.binding.categoryName.setOnClickListener(new CategoryClickListener(categoryViewHolder, this, position, item));
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final CategoryItemBindingBase binding;

        public CategoryViewHolder(CategoryItemBindingBase binding) {
            super(binding.d);
            this.binding = binding;
        }
    }
}
