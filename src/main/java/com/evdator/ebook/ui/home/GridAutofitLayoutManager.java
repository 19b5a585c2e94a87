package com.evdator.ebook.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import r5.c_2;

public final class GridAutofitLayoutManager extends GridLayoutManager {
    public boolean autoFit;
    public int columnWidth;

    @Override
    public boolean R0() {
        return false;
    }

    @Override
    public void r0(RecyclerView.v recycler, RecyclerView.a0_2 state) {
        int padding;
        int totalSpace;
        int spanCount;
        c_2.h(state, "state");
        if (this.autoFit) {
            int width = this.columnWidth;
            if (width > 0) {
                if (this.q == 1) {
                    totalSpace = this.o - Q();
                    padding = P();
                } else {
                    totalSpace = this.p - R();
                    padding = O();
                }
                // as many columns as fit, but at least one
                int columns = (totalSpace - padding) / width;
                if (1 < columns) {
                    spanCount = columns;
                } else {
                    spanCount = 1;
                }
                K1(spanCount);
                // autoFit is cleared so later layout passes keep this span count unless autoFit is
                // set again.
                this.autoFit = false;
            }
        }
        try {
            // Only IndexOutOfBoundsException is caught, and any other exception propagates.
            super.r0(recycler, state);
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
        // columnWidth starts at 0, so any positive width is stored.
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            this.autoFit = true;
        }
    }
}
