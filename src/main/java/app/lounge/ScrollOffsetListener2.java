/*
 * Scroll listener for the report fragment's RecyclerView that shows the scroll-to-top button once
 * the list has moved more than 100 pixels down.
 */
package app.lounge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoungeBookReportBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetListener2 extends RecyclerView.OnScrollListener {
    /**
     * Running total of vertical deltas since this listener was created, and upward scrolls
     * subtract from it. Example: +150 then -60 gives 90, so the button hides.
     */
    public int scrolledY;

    public final LoungeBookReportFragment host;

    public ScrollOffsetListener2(LoungeBookReportFragment host){
        super();
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        this.scrolledY += dy;
        LoungeBookReportBinding binding = host.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.scrollTopButton.setVisibility(scrolledY > 100 ? View.VISIBLE : View.GONE);
    }
}
