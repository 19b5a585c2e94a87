/*
 * Tab listener for the reading lounge screen that keeps the ViewPager and the two search bars in
 * step with the selected tab. On selection it moves the pager to the tab's position. It then shows
 * or hides that tab's search view from a saved boolean preference and always hides the other tab's
 * search view. Tab 0 pairs with reportSearchView and KEY_SEARCH_REPORT; every other position pairs
 * with discussionSearchView and KEY_SEARCH_DISCUSSION. Unselect and reselect only null-check the
 * tab.
 */
package app.lounge;

import android.view.View;
import android.view.ViewGroup;

import app.binding.ReadingLoungeBinding;
import app.data.Prefs;

import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingLoungeTabListener implements TabLayout.OnTabSelectedListener {
    public final ReadingLoungeActivity activity;

    public ReadingLoungeTabListener(ReadingLoungeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int page = tab.getPosition();
        // binding is initialized late. Every read below repeats the null check and throws
        // UninitializedPropertyAccessException if the activity has not set it yet.
        ReadingLoungeBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The tab position is used directly as the pager index, so tabs and pages must be in the
        // same order.
        binding.viewPager.setCurrentItem(page);
        ViewGroup searchView;
        // Example: position 2 takes the else branch just like position 1, so it toggles
        // discussionSearchView from KEY_SEARCH_DISCUSSION and hides reportSearchView.
        if (page == 0) {

            if (Prefs.INSTANCE.getBooleanOrFalse("KEY_SEARCH_REPORT")) {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.reportSearchView.setVisibility(View.VISIBLE);
            } else {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.reportSearchView.setVisibility(View.GONE);
            }

            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // On tab 0 the view to hide is the discussion search view.
            searchView = binding.discussionSearchView;
        } else {
            if (Prefs.INSTANCE.getBooleanOrFalse("KEY_SEARCH_DISCUSSION")) {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.discussionSearchView.setVisibility(View.VISIBLE);
            } else {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.discussionSearchView.setVisibility(View.GONE);
            }

            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // On any other tab the view to hide is the report search view.
            searchView = binding.reportSearchView;
        }

        // searchView is always the search view of the tab that was not selected, so it is hidden
        // whatever its preference says.
        searchView.setVisibility(View.GONE);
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
