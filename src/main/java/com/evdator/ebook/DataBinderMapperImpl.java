package com.evdator.ebook;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityHomeBinding;
import app.binding.SeriesBookListBinding;
import app.binding.LayoutSeriesHeaderBinding;
import app.binding.BaseHomeFragmentBinding;
import app.binding.HomeInfoDialogFragmentBinding;
import app.binding.LayoutMarqueeBinding;
import app.binding.LayoutNetworkBinding;
import app.binding.LayoutReaderHeaderBinding;
import app.binding.LoginBinding;
import binding.FragmentLoginGnBinding;

/**
 * The app's data-binding mapper (normally generated): maps each layout that has a binding class to
 * a new binding of the inflated view. The layouts are plain, so nothing is read from view tags.
 * A layout with no binding class gives null, as in a generated mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_home) return new ActivityHomeBinding(component, view);
        if (layoutId == R.layout.layout_reader_header) return new LayoutReaderHeaderBinding(component, view);
        if (layoutId == R.layout.layout_marquee) return new LayoutMarqueeBinding(component, view);
        if (layoutId == R.layout.layout_network) return new LayoutNetworkBinding(component, view);
        if (layoutId == R.layout.activity_login) return new LoginBinding(component, view);
        if (layoutId == R.layout.fragment_login_gn) return new FragmentLoginGnBinding(component, view);
        if (layoutId == R.layout.home_info_dialog_fragment) return new HomeInfoDialogFragmentBinding(component, view);
        if (layoutId == R.layout.layout_book_edit_filter) return new app.binding.LayoutBookEditFilterBinding(component, view);
        if (layoutId == R.layout.layout_book_edit_menu) return new app.binding.LayoutBookEditMenuBinding(component, view);
        if (layoutId == R.layout.activity_book_edit) return new app.binding.ActivityBookEditBinding(component, view);
        if (layoutId == R.layout.read_book_filter_fragment) return new app.binding.ReadBookFilterFragmentBinding(component, view);
        if (layoutId == R.layout.layout_toolbar_back) return new app.binding.LayoutToolbarBackBinding(component, view);
        if (layoutId == R.layout.search_list_activity) return new databinding.SearchListBinding(component, view);
        if (layoutId == R.layout.activity_report_recommend_read_book) return new databinding.ReportRecommendReadBinding(component, view);
        if (layoutId == R.layout.layout_notice_top) return new app.binding.LayoutNoticeTopBinding(component, view);
        if (layoutId == R.layout.activity_notice_list) return new app.binding.NoticeListBinding(component, view);
        if (layoutId == R.layout.list_item_notice) return new app.binding.ListItemNoticeBinding(component, view);
        if (layoutId == R.layout.layout_lounge_toolbar) return new app.binding.LayoutLoungeToolbarBinding(component, view);
        if (layoutId == R.layout.layout_lounge_title) return new app.binding.LayoutLoungeTitleBinding(component, view);
        if (layoutId == R.layout.layout_lounge_marquee) return new app.binding.LayoutLoungeMarqueeBinding(component, view);
        if (layoutId == R.layout.layout_lounge_network) return new app.binding.LayoutLoungeNetworkBinding(component, view);
        if (layoutId == R.layout.activity_reading_lounge) return new app.binding.ReadingLoungeBinding(component, view);
        if (layoutId == R.layout.layout_report_write_toolbar) return new app.binding.LayoutReportWriteToolbarBinding(component, view);
        if (layoutId == R.layout.activity_book_report_write_v2) return new app.binding.BookReportWriteBinding(component, view);
        if (layoutId == R.layout.layout_report_empty) return new app.binding.LayoutReportEmptyBinding(component, view);
        if (layoutId == R.layout.book_report_fragment) return new app.binding.BookReportBinding(component, view);
        if (layoutId == R.layout.layout_lounge_search_bar) return new app.binding.LayoutLoungeSearchBarBinding(component, view);
        if (layoutId == R.layout.list_fragment) return new app.binding.ListFragmentBinding(component, view);
        if (layoutId == R.layout.purchase_search_activity) return new app.binding.PurchaseSearchBinding(component, view);
        if (layoutId == R.layout.layout_lounge_report_search_bar) return new app.binding.LayoutLoungeReportSearchBarBinding(component, view);
        if (layoutId == R.layout.layout_lounge_no_data) return new app.binding.LayoutLoungeNoDataBinding(component, view);
        if (layoutId == R.layout.lounge_book_report_fragment) return new app.binding.LoungeBookReportBinding(component, view);
        if (layoutId == R.layout.base_home_fragment) return new BaseHomeFragmentBinding(component, view);
        if (layoutId == R.layout.home_recommend_fragment) return new app.binding.HomeRecommendBinding(component, view);
        if (layoutId == R.layout.layout_series_header) return new LayoutSeriesHeaderBinding(component, view);
        if (layoutId == R.layout.activity_series) return new SeriesBookListBinding(component, view);
        return null;
    }

    /** No layout of the app has a merge root, so none binds several views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** Binding tags ("layout/..._0") are not used: the layouts are plain. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The app's layouts bind no variables, so it has no BR ids. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
