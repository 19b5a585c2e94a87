/*
 * FlexboxLayoutManager that CategoryListView uses for the open phone layout, with layout-params
 * conversion overridden.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class SafeFlexboxLayoutManager extends FlexboxLayoutManager {

    public SafeFlexboxLayoutManager(Context context) {
        super(context);
    }

    public SafeFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // always hand out flexbox layout params instead of plain RecyclerView ones
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Whatever params a child brings are copied into flexbox params, which this manager reads.
        // That includes params made while a LinearLayoutManager held the same RecyclerView.
        return new FlexboxLayoutManager.LayoutParams(lp);
    }
}
