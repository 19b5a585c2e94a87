package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ui.ReadBookViewModel;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.CategoryListView;

/**
 * Binding of purchase_category_layout (the category list above the reading list).
 */
public class PurchaseCategoryBinding extends PlainBinding {
    @NonNull
    public final CategoryListView categoryListView;

    public PurchaseCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.categoryListView = root.findViewById(R.id.category_list_view);
        setRootTag(root);
    }

    @NonNull
    public static PurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_category_layout, parent, attachToParent);
    }

    @NonNull
    public static PurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the purchase_category_layout layout: the one already made for it, or a new one. */
    @NonNull
    public static PurchaseCategoryBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof PurchaseCategoryBinding) {
            return (PurchaseCategoryBinding) existing;
        }
        return new PurchaseCategoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /** The list's view model and whether the category list is open: the layout's two variables. */
    @Nullable
    public ReadBookViewModel viewModel;
    @Nullable
    public Boolean open;

    public void setViewModel(@Nullable ReadBookViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Opens or folds the category list (CategoryListView.setOpen). */
    public void setOpen(@Nullable Boolean open) {
        this.open = open;
        categoryListView.setOpen(open);
    }
}
