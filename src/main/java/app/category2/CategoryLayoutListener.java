package app.category2;

import android.view.ViewTreeObserver;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final List<Category> categories;
    public final CategoryListView categoryListView;

    public CategoryLayoutListener(List<? extends Category> categories, CategoryListView categoryListView) {
        this.categories = (List<Category>) categories;
        this.categoryListView = categoryListView;
    }
    @Override
    public void onGlobalLayout() {
        List<Category> newCategories = CollectionsKt.toMutableList(categories);
        float buttonMoreLeft = categoryListView.moreButton.getX();
        int xMarginPx = categoryListView.getContext().getResources().getDimensionPixelSize(R.dimen.category_item_margin_end);

        Integer indexToStop = null;
        // Example: recyclerView at x=0 and moreButton at x=300, with names plus margin of 120
        // each, give running totals of 120, 240 and 360. The loop stops at index 2, so the
        // placeholder goes before the third category.
        float startingPadding = categoryListView.recyclerView.getX(); // startingPadding begins at the X position of the recyclerView

        int indexCounter = 0;
        Iterator<Category> it = categories.iterator();
        while (it.hasNext()) {
            Category category = it.next();
            int previousIndex = indexCounter++;

            categoryListView.categoryNameView.setText(category.getName());
            // Zero specs are UNSPECIFIED, so each name is measured at its natural width. The name
            // view keeps the last measured text.
            categoryListView.categoryNameView.measure(0,0);
            // add the measured width of the name plus its end margin
            startingPadding += (float) (categoryListView.categoryNameView.getMeasuredWidth() + xMarginPx);
            // if the names reached the buttonMore then break the loop
            if (startingPadding >= buttonMoreLeft) {
                indexToStop = previousIndex;
                break;
            }
        }
        // insert an empty category at the first index that no longer fits before the buttonMore
        if (indexToStop != null) {
            // When every name fits before the button, the list is passed on with no placeholder.
            newCategories.add(indexToStop, new Category());
        }
        // update the adapter
        categoryListView.adapter.differ.submitList(newCategories, null);

        // this listener needs to be removed;
        categoryListView.moreButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
