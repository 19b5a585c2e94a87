package app.category2;

import cd.m_2;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import ld.l_2;

import md.i_2;

import r5.c_2;

public final class CategorySelectAction extends i_2 implements l_2 {
    public final CategoryListView categoryListView;

    public CategorySelectAction(CategoryListView categoryListView) {
        super(1);
        this.categoryListView = categoryListView;
    }

    @Override
    public Object invoke(Object o) {
        Category it = (Category) o;
        c_2.h(it, "it");
        // The listener is read on each selection, not at construction, so a selection made while
        // none is set is dropped.
        CategoryListView.CategoryListener categoryListener = categoryListView.listener;
        if (categoryListener != null) {
            categoryListener.onCategorySelected(it);
        }
        return m_2.a;
    }
}
