package app.shelf;

import com.google.android.material.tabs.TabLayout;

/**
 * Only tab selection does anything; unselect and reselect are ignored.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
   public final BasePurchaseActivity activity;

   public TabSelectionListener(BasePurchaseActivity activity) {
      this.activity = activity;
   }

   /**
    * Moves the pager before notifying the activity, so onTabChanged runs after the current item
    * has changed.
    */
   @Override
   public void c(TabLayout.Tab tab) {
      r5.c_2.h(tab, "tab");
      this.activity.getBinding().viewPager.setCurrentItem(tab.d);
      this.activity.onTabChanged();
   }

   @Override
   public void a(TabLayout.Tab tab) {
      r5.c_2.h(tab, "tab");
   }

   @Override
   public void b(TabLayout.Tab tab) {
      r5.c_2.h(tab, "tab");
   }
}
