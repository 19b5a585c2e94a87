/*
 * Runs one of two scroll actions chosen by variant. Variant 0 sets an epub vertical scroll view's
 * Y to the stored value, and any other variant drives the read report screen's first reveal and
 * later returns to the top. For the report screen, otherwise is compared with the fragment's
 * defaultPosition, and the fragment's isReady flag is the state shared between runs.
 */
package app.scroll.tasks;

import binding.ReadReportFragmentBinding;
import ui.purchase.report.ReadReportFragment;
import kotlin.jvm.internal.Intrinsics;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollTask implements Runnable {
    public final Object fragment;
    /**
     * Scroll Y for variant 0; for the report screen, the position compared with defaultPosition.
     */
    public final int otherwise;
    public final int variant;

    public ScrollTask(Object fragment, int otherwise, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.otherwise = otherwise;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                BDBePubVerticalScrollView view0 = (BDBePubVerticalScrollView) fragment;
                int pos = otherwise;
                view0.setScrollY(pos);
                break;
            default:
                ReadReportFragment fragment2 = (ReadReportFragment) fragment;
                int axisY = otherwise;
                // Once ready, every run scrolls the view to its top (FOCUS_UP is 33).
                if (fragment2.isReady) {
                    ReadReportFragmentBinding binding = fragment2.binding;
                    if (binding != null) {
                        binding.scrollView.fullScroll(33);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }

                // The reveal runs only when the position equals defaultPosition and the screen is
                // not ready yet. On that first run isReady was still false above, so there is no
                // top scroll.
                if (axisY == fragment2.defaultPosition && !fragment2.isReady) {
                    ReadReportFragmentBinding shown = fragment2.binding;
                    if (shown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    shown.scrollView.setVisibility(android.view.View.VISIBLE);
                    android.view.ViewGroup group = (android.view.ViewGroup) fragment2.requireActivity().getWindow().getDecorView()
                            .findViewById(android.R.id.content);

                    // 진행 표시 태그가 붙은 자식 뷰 제거 (범위는 시작 시점의 개수 기준)
                    int childCount = group.getChildCount();
                    for (int i = 0; i < childCount; ++i) {
                        android.view.View ll = group.getChildAt(i);
                        // Null children are skipped, and only children whose tag equals the given
                        // string are removed.
                        if (ll != null && Intrinsics.areEqual("progress_2312731", ll.getTag())) {
                            group.removeView(ll);
                        }
                    }

                    ReadReportFragmentBinding last = fragment2.binding;
                    if (last == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Scrolls to 100 px below the header's anchor view: an anchor bottom of 420
                    // gives scroll Y 520.
                    last.scrollView.scrollTo(0, last.headerLayout.anchorView.getBottom() + 100);
                    // Setting isReady last means every later run takes only the top-scroll branch.
                    fragment2.isReady = true;
                }
                break;
        }
    }
}
