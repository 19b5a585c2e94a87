/*
 * A one-argument function object that passes a chosen Category on to the listener of a
 * CategoryListView, returning Unit whether or not a listener is set.
 */
package app.category2;

import kotlin.Unit;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectAction extends Lambda implements Function1 {
    public final CategoryListView categoryListView;

    public CategorySelectAction(CategoryListView categoryListView) {
        super(1);
        this.categoryListView = categoryListView;
    }

    @Override
    public Object invoke(Object o) {
        Category it = (Category) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The listener is read on each call, so one set after this object was built still gets
        // selections; with none set the selection is dropped.
        CategoryListView.CategoryListener categoryListener = categoryListView.listener;
        if (categoryListener != null) {
            categoryListener.onCategorySelected(it);
        }
        return Unit.INSTANCE;
    }
}
