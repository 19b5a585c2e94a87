/*
 * Keeps MainHomeActivity's view pager in step with its TabLayout: selecting a tab moves the pager
 * to the page with the same index, while unselecting or reselecting a tab changes nothing.
 */
package app.home;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainHomeActivity owner;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int position = tab.getPosition();
        // The tab position is used directly as the page index, so the tab order has to match the
        // page order.
        this.owner.getBinding().viewPager.setCurrentItem(position);
    }

    public TabSelectListener(MainHomeActivity mainHomeActivity) {
        this.owner = mainHomeActivity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
