package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between table-of-contents rows: every row but the first gets the given space (in pixels)
 * above it.
 */
public final class TocItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public TocItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
