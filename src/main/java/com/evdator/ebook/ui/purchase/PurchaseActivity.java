/*
 * Hosts a five-page tab pager: reading books, downloaded books, book reports, reading notes and
 * reading reports. createFragment builds the page for each position, and bindFragment keeps a
 * reference to each page by its exact class. refreshCurrentFragment maps the pager's current
 * position back to that stored page and hands it to refreshFragment. setupTabs adds the tab labels
 * in the same position order, so createFragment, refreshCurrentFragment, setupTabs and tabCount
 * must all change together.
 */
package com.evdator.ebook.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bookreport.BookReportFragment;

import com.google.android.material.tabs.TabLayout;

import app.download.DownloadBookListFragment;

import app.notes2.ReadNoteListFragment;

import kotlin.jvm.internal.Intrinsics;

import ui.purchase.reading.ReadBookListFragment;

import ui.purchase.report.ReadReportFragment;

import app.shelf.BasePurchaseActivity;

public final class PurchaseActivity extends BasePurchaseActivity {

    /**
     * Each field is set only by bindFragment and stays null until its page is bound;
     * refreshCurrentFragment does nothing while the field for the current page is null.
     */
    public DownloadBookListFragment downloadBookFragment;
    public ReadBookListFragment readBookFragment;
    public BookReportFragment bookReportFragment;
    public ReadNoteListFragment readNoteFragment;
    public ReadReportFragment readReportFragment;

    /**
     * Must equal the number of tabs added in setupTabs and the positions handled in
     * createFragment.
     */
    public final int tabCount = 5;

    @Override
    public Fragment createFragment(int i) {
        // Positions map 0 reading, 1 download, 2 book report, 3 reading note, 4 reading report;
        // any other position falls back to a reading-book list.
        if (i != 0) {
            return i != 1 ? i != 2 ? i != 3 ? i != 4 ? new ReadBookListFragment() : new ReadReportFragment() : new ReadNoteListFragment() : new BookReportFragment() : new DownloadBookListFragment();
        }
        return new ReadBookListFragment();
    }

    @Override
    public int getTabCount() {
        return this.tabCount;
    }

    @Override
    public void bindFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Classes are compared exactly, so a subclass or any other fragment type is silently not
        // stored.
        Class<?> cls = fragment.getClass();
        if (Intrinsics.areEqual(cls, ReadBookListFragment.class)) {
            this.readBookFragment = (ReadBookListFragment) fragment;
        } else if (Intrinsics.areEqual(cls, DownloadBookListFragment.class)) {
            this.downloadBookFragment = (DownloadBookListFragment) fragment;
        } else if (Intrinsics.areEqual(cls, BookReportFragment.class)) {
            this.bookReportFragment = (BookReportFragment) fragment;
        } else if (Intrinsics.areEqual(cls, ReadNoteListFragment.class)) {
            this.readNoteFragment = (ReadNoteListFragment) fragment;
        } else if (Intrinsics.areEqual(cls, ReadReportFragment.class)) {
            this.readReportFragment = (ReadReportFragment) fragment;
        }
    }

    @Override
    public void refreshCurrentFragment() {
        Fragment fragment;
        int currentItem = getLayoutBinding().viewPager.getCurrentItem();
        if (currentItem != 0) {
            if (currentItem == 1) {
                fragment = this.downloadBookFragment;
                if (fragment == null) {
                    return;
                }
            } else if (currentItem == 2) {
                fragment = this.bookReportFragment;
                if (fragment == null) {
                    return;
                }
            } else if (currentItem == 3) {
                fragment = this.readNoteFragment;
                if (fragment == null) {
                    return;
                }
            } else {
                // A position outside 0 to 4 refreshes nothing.
                if (currentItem != 4) {
                    return;
                }
                fragment = this.readReportFragment;
                if (fragment == null) {
                    return;
                }
            }
        } else {
            fragment = this.readBookFragment;
            if (fragment == null) {
                return;
            }
        }
        // Throws NullPointerException if the stored fragment is not attached to a FragmentManager
        // at this point.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        refreshFragment(fragment, fragmentManager);
    }

    @Override
    public void setupTabs() {
        // Tabs are added in position order 0 to 4 to match createFragment.
        TabLayout tabLayout = getLayoutBinding().tab;
        TabLayout.Tab tab = getLayoutBinding().tab.newTab();
        String string = getString(com.evdator.ebook.R.string.read_status_reading);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n            R…ring.read_status_reading)");
        tab.setCustomView(createTabView(string));
        // The second argument selects the tab only when the layout is still empty, so only the
        // first tab added starts selected.
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        TabLayout tabLayout3 = getLayoutBinding().tab;
        TabLayout.Tab tab2 = getLayoutBinding().tab.newTab();
        String string2 = getString(com.evdator.ebook.R.string.down_load_book);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n            R.string.down_load_book)");
        tab2.setCustomView(createTabView(string2));
        tabLayout3.addTab(tab2, tabLayout3.getTabCount() == 0);
        TabLayout tabLayout5 = getLayoutBinding().tab;
        TabLayout.Tab tab3 = getLayoutBinding().tab.newTab();
        String string3 = getString(com.evdator.ebook.R.string.purchase_report);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(\n            R.string.purchase_report)");
        tab3.setCustomView(createTabView(string3));
        tabLayout5.addTab(tab3, tabLayout5.getTabCount() == 0);
        TabLayout tabLayout7 = getLayoutBinding().tab;
        TabLayout.Tab tab4 = getLayoutBinding().tab.newTab();
        String string4 = getString(com.evdator.ebook.R.string.purchase_reading_note);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(\n            R…ng.purchase_reading_note)");
        tab4.setCustomView(createTabView(string4));
        tabLayout7.addTab(tab4, tabLayout7.getTabCount() == 0);
        TabLayout tabLayout9 = getLayoutBinding().tab;
        TabLayout.Tab tab5 = getLayoutBinding().tab.newTab();
        String string5 = getString(com.evdator.ebook.R.string.purchase_reading_data);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(\n            R…ng.purchase_reading_data)");
        tab5.setCustomView(createTabView(string5));
        tabLayout9.addTab(tab5, tabLayout9.getTabCount() == 0);
    }
}
