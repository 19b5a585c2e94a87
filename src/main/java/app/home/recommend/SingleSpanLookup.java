/*
 * Gives every grid position a span of one, so each row holds spanCount items.
 */
package app.home.recommend;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int n) {
        return 1;
    }
}
