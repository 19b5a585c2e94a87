/*
 * Listens for app bar offset changes and sets a touch flag on the report content web view, which
 * it finds through the activity's view cache, according to whether the bar is fully collapsed.
 */
package bookreport;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener2 implements AppBarLayout.OnOffsetChangedListener {

    public final BookReportWirteActivity activity;

    public AppBarOffsetListener2(BookReportWirteActivity bookReportWirteActivity) {
        this.activity = bookReportWirteActivity;
    }

    // The web view only takes over touches once the app bar is fully collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is expanded and negative while it collapses. With a scroll
        // range of 300, an offset of -120 clears the flag and -300 sets it.
        if (i == 0 || Math.abs(i) < appBarLayout.getTotalScrollRange()) {
            ((BookReportWebView) this.activity.findCachedView(R.id.tv_bookreport_content))
                    .touchInterceptDisallowed = false;
        } else {
            ((BookReportWebView) this.activity.findCachedView(R.id.tv_bookreport_content))
                    .touchInterceptDisallowed = true;
        }
    }
}
