/*
 * Keeps an activity's view pager in step with its tab bar: selecting a tab moves the pager to that
 * tab's position, while unselect and reselect only check the tab.
 */
package app.shelf;

import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
   public final BasePurchaseActivity activity;

   public TabSelectionListener(BasePurchaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      Intrinsics.checkNotNullParameter(tab, "tab");
      // The pager moves before onTabChanged runs, so the activity already sees the new page when
      // it reacts.
      this.activity.getBinding().viewPager.setCurrentItem(tab.getPosition());
      this.activity.onTabChanged();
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
