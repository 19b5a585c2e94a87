/*
 * Grid layout manager that picks its span count from the available space and a target column
 * width. The constructor sets the width and raises autoFit. The next layout pass derives the span
 * count once and clears the flag, so later layouts reuse that count.
 */
package com.evdator.ebook.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridAutofitLayoutManager extends GridLayoutManager {
    public boolean autoFit;
    /**
     * Target column size in pixels across the scrolling direction; only positive values are
     * stored.
     */
    public int columnWidth;

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int padding;
        int totalSpace;
        int spanCount;
        Intrinsics.checkNotNullParameter(state, "state");
        if (this.autoFit) {
            int width = this.columnWidth;
            if (width > 0) {
                if (getOrientation() == 1) {
                    // In vertical orientation columns run across the width, otherwise across the
                    // height, with padding removed from both ends.
                    totalSpace = getWidth() - getPaddingRight();
                    padding = getPaddingLeft();
                } else {
                    totalSpace = getHeight() - getPaddingTop();
                    padding = getPaddingBottom();
                }
                // as many columns as fit, but at least one
                int columns = (totalSpace - padding) / width;
                // Width 1080 with no padding and columns of 240 gives 4 spans; a space of 200
                // gives 0, which is raised to 1.
                if (1 < columns) {
                    spanCount = columns;
                } else {
                    spanCount = 1;
                }
                setSpanCount(spanCount);
                // Cleared so the count is computed only once, and a new count needs autoFit set
                // again.
                this.autoFit = false;
            }
        }
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // layout errors are swallowed
        }
    }

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.autoFit = true;
        if (columnWidth <= 0) {
            Resources resources;
            DisplayMetrics displayMetrics;
            if (context != null && (resources = context.getResources()) != null) {
                displayMetrics = resources.getDisplayMetrics();
            } else {
                displayMetrics = null;
            }
            // default column width of 120dp
            columnWidth = (int) TypedValue.applyDimension(1, 120.0f, displayMetrics);
        }
        // At density 2 the 120 dp default becomes 240 px; only a positive width replaces the
        // stored one and sets autoFit again.
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            this.autoFit = true;
        }
    }
}
