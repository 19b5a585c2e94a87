/*
 * Gives every RecyclerView grid item the same horizontal inset on its left and right, derived from
 * the list width, the column count and the spacing; top and bottom offsets are not set here.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final float spacing;

    public SpacingItemDecoration(int spanCount, float spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(state, "state");
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view) % this.spanCount;
        // The float width minus one spacing per column is truncated to int, then integer-divided
        // by the column count and by 2. For example, width 1000, paddings 20 and 20, spacing 10
        // and 3 columns give 960 − 30 = 930, 930 / 3 = 310 and 310 / 2 = 155 on each side. A
        // spanCount of 0 would throw on the % and the /.
        rect.right = rect.left = (int) (((recyclerView.getWidth() - recyclerView.getPaddingLeft()) - recyclerView.getPaddingRight()) - (this.spacing * ((float) this.spanCount))) / this.spanCount / 2;
    }
}
