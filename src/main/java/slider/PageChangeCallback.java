/*
 * When the pager settles on a page, the slider's page list scrolls to the same position, so the
 * list follows swipes and taps on the images.
 */
package slider;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.CollectImageSliderBinding;
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;

/** Keeps the slider's page list in step with the image shown. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final CollectImageSliderFragment fragment;

    public PageChangeCallback(CollectImageSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        CollectImageSliderBinding binding = fragment.binding;
        // With no binding there is no page list to move, so the callback returns.
        if (binding == null) {
            return;
        }
        RecyclerView pageList = binding.pageList;
        // Scrolling happens only while the position exists in the page list; if the list holds
        // fewer items, it stays where it is.
        if (pageList != null && pageList.getAdapter() != null && position < pageList.getAdapter().getItemCount()) {
            pageList.scrollToPosition(position);
        }
    }
}
