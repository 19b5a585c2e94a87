package bookreport;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.c_2 {
    public final ReportViewModel viewModel;

    public AppBarOffsetListener(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int verticalOffset) {
        ReportViewModel viewModel = this.viewModel;
        r5.c_2.h(viewModel, "$viewModel");
        // TRUE only when fully collapsed: with range 300, offset -300 gives TRUE and -299 gives
        // FALSE. The zero test keeps a range of 0 at FALSE.
        if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
            viewModel.isPublic.l(Boolean.FALSE);
        } else {
            viewModel.isPublic.l(Boolean.TRUE);
        }
    }
}
