package app.lounge;

import android.view.View;
import android.view.ViewGroup;

import app.binding.ReadingLoungeBinding;
import app.data.Prefs;

import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.google.android.material.tabs.TabLayout;

public final class ReadingLoungeTabListener implements TabLayout.d_2 {
    public final ReadingLoungeActivity activity;

    public ReadingLoungeTabListener(ReadingLoungeActivity activity) {
        this.activity = activity;
    }

    /**
     * On selection the pager follows the tab's position, and at most one search view stays
     * visible.
     */
    @Override
    public void c(TabLayout.g_2 tab) {
        r5.c_2.h(tab, "tab");
        int page = tab.d;
        ReadingLoungeBinding binding = activity.binding;
        // A null binding ends the callback by throwing, before the pager moves.
        if (binding == null) {
            r5.c_2.o("binding");
            throw null;
        }

        binding.viewPager.setCurrentItem(page);
        ViewGroup searchView;
        // Position 0 shows the report search view only when KEY_SEARCH_REPORT is true, which is
        // false when unset. Every other position uses the discussion search view and
        // KEY_SEARCH_DISCUSSION instead.
        if (page == 0) {

            if (Prefs.instance.getBooleanOrFalse("KEY_SEARCH_REPORT")) {
                binding = activity.binding;
                if (binding == null) {
                    r5.c_2.o("binding");
                    throw null;
                }

                binding.reportSearchView.setVisibility(View.VISIBLE);
            } else {
                binding = activity.binding;
                if (binding == null) {
                    r5.c_2.o("binding");
                    throw null;
                }

                binding.reportSearchView.setVisibility(View.GONE);
            }

            binding = activity.binding;
            if (binding == null) {
                r5.c_2.o("binding");
                throw null;
            }

            searchView = binding.discussionSearchView;
        } else {
            if (Prefs.instance.getBooleanOrFalse("KEY_SEARCH_DISCUSSION")) {
                binding = activity.binding;
                if (binding == null) {
                    r5.c_2.o("binding");
                    throw null;
                }

                binding.discussionSearchView.setVisibility(View.VISIBLE);
            } else {
                binding = activity.binding;
                if (binding == null) {
                    r5.c_2.o("binding");
                    throw null;
                }

                binding.discussionSearchView.setVisibility(View.GONE);
            }

            binding = activity.binding;
            if (binding == null) {
                r5.c_2.o("binding");
                throw null;
            }

            searchView = binding.reportSearchView;
        }

        // This runs after the preference checks, so the other page's search view is hidden
        // whatever its preference says.
        searchView.setVisibility(View.GONE);
    }

    /**
     * Unselecting and reselecting a tab change nothing.
     */
    @Override
    public void a(TabLayout.g_2 tab) {
        r5.c_2.h(tab, "tab");

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        r5.c_2.h(tab, "tab");

    }
}
