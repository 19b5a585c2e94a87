/*
 * Tells AsyncListDiffer how to compare Category lists. Items are the same when their codes are
 * equal; Objects.equals also lets two null codes match. Contents count as the same whenever the
 * select flags match, so changes to other fields alone do not rebind a row.
 */
package app.category3;

import androidx.recyclerview.widget.DiffUtil;

import com.evdator.ebook.db.data.Category;

import java.util.Objects;

public final class CategoryDiffCallback extends DiffUtil.ItemCallback {

    public static final CategoryDiffCallback instance = new CategoryDiffCallback();

    public CategoryDiffCallback() {}

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Category oldCategory = (Category) oldItem;
        Category newCategory = (Category) newItem;
        return oldCategory.isSelect() == newCategory.isSelect();
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Category oldCategory = (Category) oldItem;
        Category newCategory = (Category) newItem;
        return Objects.equals(oldCategory.getCode(), newCategory.getCode());
    }
}
