/*
 * Publishes whether the app bar is fully collapsed into the view model's isPublic flag each time
 * the AppBarLayout reports a new offset.
 */
package bookreport;

import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ReportViewModel viewModel;

    public AppBarOffsetListener(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ReportViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        // Counts as collapsed only when the offset's magnitude reaches the total scroll range.
        // With a range of 300, -150 gives FALSE and -300 gives TRUE. The zero check keeps a bar
        // whose range is 0 at FALSE.
        if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
            viewModel.isPublic.postValue(Boolean.FALSE);
        } else {
            viewModel.isPublic.postValue(Boolean.TRUE);
        }
    }
}
