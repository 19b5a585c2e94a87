/*
 * Turns a layout id into a new binding object for the view inflated from that layout.
 * DataBindingUtil calls getDataBinder with the root and the layout id, and the chain of id tests
 * picks the matching binding class and runs its constructor with the same component. The binding
 * classes come from several packages (app.binding, binding, bindings, databinding), and their
 * names often differ from the layout names, so this table is the place to check which class a
 * layout gets. The other three overrides answer the questions about merge roots, tags and
 * variables with null or 0.
 */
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

    /**
     * Receives the root that DataBindingUtil has just inflated, or has been asked to bind,
     * together with that root's layout id; component is passed on unchanged to the binding's
     * constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tests run in order until one matches. Every layout resource has its own id, so at
        // most one test can match, and the order only changes how many comparisons a lookup makes.
        // Each match builds a new binding, so a second call for the same view gives a second
        // object instead of reusing the first.
        if (layoutId == R.layout.activity_home) return new ActivityHomeBinding(component, view);
        if (layoutId == R.layout.layout_reader_header) return new LayoutReaderHeaderBinding(component, view);
        if (layoutId == R.layout.layout_marquee) return new LayoutMarqueeBinding(component, view);
        if (layoutId == R.layout.layout_network) return new LayoutNetworkBinding(component, view);
        // activity_login maps to LoginBinding, which shows that class names need not follow layout
        // names; trace a screen's binding by its layout id here, not by guessing the class name.
        if (layoutId == R.layout.activity_login) return new LoginBinding(component, view);
        if (layoutId == R.layout.fragment_login_gn) return new FragmentLoginGnBinding(component, view);
        if (layoutId == R.layout.home_info_dialog_fragment) return new HomeInfoDialogFragmentBinding(component, view);
        // Classes that are not imported above are written with their full package name.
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
        if (layoutId == R.layout.activity_cs) return new app.binding.CsBinding(component, view);
        if (layoutId == R.layout.page_touch_area) return new app.binding.PageTouchBinding(component, view);
        // The reading record tab and its three included parts each have an entry, so inflating any
        // of these layouts on its own yields its own binding. Inside ReadReportFragmentBinding,
        // the parts are built through their bind methods, which call the constructors directly and
        // do not pass through this mapper.
        if (layoutId == R.layout.read_report_fragment) return new binding.ReadReportFragmentBinding(component, view);
        if (layoutId == R.layout.layout_read_report_header) return new binding.LayoutReadReportHeaderBinding(component, view);
        if (layoutId == R.layout.layout_read_report_category) return new binding.LayoutReadReportCategoryBinding(component, view);
        if (layoutId == R.layout.layout_read_report_empty) return new binding.LayoutReadReportEmptyBinding(component, view);
        if (layoutId == R.layout.dialog_challenge_setting) return new app.binding.DialogChallengeSettingBinding(component, view);
        if (layoutId == R.layout.dialog_challenge_end) return new app.binding.DialogChallengeEndBinding(component, view);
        if (layoutId == R.layout.dialog_challenge_start) return new app.binding.DialogChallengeStartBinding(component, view);
        if (layoutId == R.layout.fragment_challenge) return new app.binding.FragmentChallengeBinding(component, view);
        if (layoutId == R.layout.fragment_challenge_finish) return new app.binding.FragmentChallengeFinishBinding(component, view);
        if (layoutId == R.layout.fragment_challenge_menu) return new app.binding.FragmentChallengeMenuBinding(component, view);
        if (layoutId == R.layout.activity_update_book_info) return new app.binding.BookDetailBinding(component, view);
        if (layoutId == R.layout.epub_main_fragment) return new databinding.EpubMainFragmentBinding(component, view);
        if (layoutId == R.layout.epub_toolbar) return new databinding.EpubToolbarBinding(component, view);
        if (layoutId == R.layout.epub_memo_fragment) return new databinding.EpubMemoFragmentBinding(component, view);
        if (layoutId == R.layout.epub_search_meta_fragment) return new databinding.EpubSearchMetaFragmentBinding(component, view);
        if (layoutId == R.layout.epub_tts_coltrol_view) return new databinding.EpubTtsColtrolViewBinding(component, view);
        if (layoutId == R.layout.category_item_layout) return new app.binding.CategoryItemBinding(component, view);
        if (layoutId == R.layout.home_new_book_item) return new app.binding.IconTitleBinding(component, view);
        if (layoutId == R.layout.dialog_guide) return new app.binding.GuideBinding(component, view);
        if (layoutId == R.layout.new_audio_timer_fragment) return new app.binding.AudioTimerBinding(component, view);
        // list_item_font, list_item_font_add and list_item_font_user are three separate layouts,
        // each with its own class. font_list_item, further down, is yet another layout and maps to
        // FontItemBinding2.
        if (layoutId == R.layout.list_item_font) return new app.binding.FontItemBinding(component, view);
        if (layoutId == R.layout.list_item_font_add) return new app.binding.FontAddItemBinding(component, view);
        if (layoutId == R.layout.list_item_font_user) return new databinding.FontUserItemBinding(component, view);
        if (layoutId == R.layout.home_book_total_count_item) return new app.binding.HomeBookTotalCountItemBinding(component, view);
        if (layoutId == R.layout.comic_main_fragment) return new app.binding.ComicMainBinding(component, view);
        if (layoutId == R.layout.comic_menu) return new app.binding.ComicMenuBinding(component, view);
        if (layoutId == R.layout.purchase_reading_fragment) return new app.binding.PurchaseReadingFragmentBinding(component, view);
        if (layoutId == R.layout.download_read_book_fragment) return new app.binding.DownloadReadBookFragmentBinding(component, view);
        if (layoutId == R.layout.purchase_empty_view) return new app.binding.PurchaseEmptyViewBinding(component, view);
        if (layoutId == R.layout.purchase_book_action) return new app.binding.PurchaseBookActionBinding(component, view);
        if (layoutId == R.layout.download_book_action) return new app.binding.DownloadBookActionBinding(component, view);
        if (layoutId == R.layout.purchase_category_layout) return new app.binding.PurchaseCategoryBinding(component, view);
        if (layoutId == R.layout.layout_setting_header) return new app.binding.LayoutSettingHeaderBinding(component, view);
        if (layoutId == R.layout.layout_title_toolbar) return new app.binding.LayoutTitleToolbarBinding(component, view);
        if (layoutId == R.layout.activity_change_password) return new databinding.ActivityChangePasswordBinding(component, view);
        if (layoutId == R.layout.activity_notice_content) return new databinding.ActivityNoticeContentBinding(component, view);
        if (layoutId == R.layout.activity_setting) return new app.binding.SettingBinding(component, view);
        if (layoutId == R.layout.activity_recommend_detail) return new app.binding.RecommendDetailBinding(component, view);
        if (layoutId == R.layout.read_book_note_list_book_down_item_v2) return new app.binding.NoteItemBinding(component, view);
        if (layoutId == R.layout.background_white_toolbar_back) return new app.binding.ToolbarLoginBinding(component, view);
        // activity_open_license maps to NoticeBinding, while activity_notice_list maps to
        // NoticeListBinding; the names do not pair up, so check this table before reusing a
        // binding class for a layout.
        if (layoutId == R.layout.activity_open_license) return new app.binding.NoticeBinding(component, view);
        // font_fragment yields FontDialogBinding, whose constructor looks up the font list and its
        // three buttons under the root.
        if (layoutId == R.layout.font_fragment) return new bindings.FontDialogBinding(component, view);
        if (layoutId == R.layout.home_notice_dialog_fragment) return new app.binding.HomeNoticeDialogFragmentBinding(component, view);
        if (layoutId == R.layout.home_new_book_list_dialog_fragment) return new app.binding.HomeNewBookListDialogFragmentBinding(component, view);
        if (layoutId == R.layout.activity_event_webview) return new databinding.ActivityEventWebViewBinding(component, view);
        if (layoutId == R.layout.bookreport_list_view_item_v2) return new app.binding.BookreportListViewItemV2Binding(component, view);
        if (layoutId == R.layout.bookreport_detail_list_item_v2) return new app.binding.BookreportDetailListItemV2Binding(component, view);
        if (layoutId == R.layout.list_item_anchor) return new app.binding.AnchorBinding(component, view);
        if (layoutId == R.layout.font_list_item) return new app.binding.FontItemBinding2(component, view);
        if (layoutId == R.layout.note_thumbnail_item) return new app.binding.NoteThumbnailBinding(component, view);
        if (layoutId == R.layout.search_text_item) return new app.binding.SearchItemBinding(component, view);
        if (layoutId == R.layout.epub_searching_fragment) return new app.binding.EpubSearchingFragmentBinding(component, view);
        if (layoutId == R.layout.web_viewer_activity) return new app.binding.WebViewerBinding(component, view);
        if (layoutId == R.layout.new_lorva_tia_item) return new app.binding.NewLorvaTiaItemBinding(component, view);
        if (layoutId == R.layout.fragment_new_lorva_tia) return new app.binding.FragmentNewLorvaTiaBinding(component, view);
        if (layoutId == R.layout.auto_scroll) return new app.binding.AutoScrollBinding(component, view);
        if (layoutId == R.layout.item_ink_color) return new app.binding.ItemInkColorBinding(component, view);
        // The phone and tablet ink colour rows are distinct layouts, each with its own binding
        // class.
        if (layoutId == R.layout.item_ink_color_tablet) return new app.binding.ItemInkColorTabletBinding(component, view);
        if (layoutId == R.layout.activity_read_note_list_detail_v2) return new app.binding.ReadNoteBinding(component, view);
        if (layoutId == R.layout.fragment_pdfmain) return new databinding.FragmentPdfmainBinding(component, view);
        // The v2 and v3 read note layouts map to different classes, ReadNoteBinding and
        // ReadNoteDetailBinding.
        if (layoutId == R.layout.activity_read_note_list_detail_v3) return new app.binding.ReadNoteDetailBinding(component, view);
        if (layoutId == R.layout.layout_read_note_empty) return new app.binding.LayoutReadNoteEmptyBinding(component, view);
        if (layoutId == R.layout.activity_book_report_list_detail_v2) return new app.binding.BookReportListDetailV2Binding(component, view);
        if (layoutId == R.layout.activity_book_report_detail_v2) return new app.binding.BookReportDetailV2Binding(component, view);
        if (layoutId == R.layout.rounge_read_common_searchbar) return new app.binding.RoungeReadCommonSearchbarBinding(component, view);
        if (layoutId == R.layout.lounge_book_search_fragment) return new app.binding.SearchBinding(component, view);
        if (layoutId == R.layout.activity_report_total_read_book_list) return new databinding.ActivityReportTotalReadBookListBinding(component, view);
        if (layoutId == R.layout.read_note_list_fragment) return new app.binding.ReadNoteListBinding(component, view);
        if (layoutId == R.layout.layout_lounge_comment) return new app.binding.LayoutLoungeCommentBinding(component, view);
        if (layoutId == R.layout.comic_toc_main_fragment) return new app.binding.ComicTocMainFragmentBinding(component, view);
        if (layoutId == R.layout.comic_annotation_fragment2) return new app.binding.ComicAnnotationBinding(component, view);
        if (layoutId == R.layout.pdf_menu_layout) return new app.binding.PdfMenuBinding(component, view);
        if (layoutId == R.layout.tts_timer_fragment) return new app.binding.TtsTimerFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_new_audio_main) return new app.binding.FragmentNewAudioMainBinding(component, view);
        if (layoutId == R.layout.new_audio_activity) return new app.binding.NewAudioActivityBinding(component, view);
        if (layoutId == R.layout.fragment_new_audio_driving) return new app.binding.FragmentNewAudioDrivingBinding(component, view);
        // NewAudioReadNoteItemBinding casts the root to LinearLayout, so the view passed for this
        // layout must have a LinearLayout root, or the cast throws ClassCastException.
        if (layoutId == R.layout.new_audio_read_note_item) return new bindings.NewAudioReadNoteItemBinding(component, view);
        if (layoutId == R.layout.epub_activity) return new app.binding.EpubActivityBinding(component, view);
        // Every layout that gets a binding class needs its own test above; without one,
        // DataBindingUtil receives null for that layout.
        return null;
    }

    /** No layout of the app has a merge root, so none binds several views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // DataBindingUtil calls this form when a layout inflates to several root views; because it
        // returns null, such a layout would get no binding.
        return null;
    }

    /** Binding tags ("layout/..._0") are not used: the layouts are plain. */
    @Override
    public int getLayoutId(String tag) {
        // 0 is never a valid resource id, so every tag maps to no layout. The bind methods of the
        // read report, font and note bindings do not depend on this, because they build their
        // binding directly from the view.
        return 0;
    }

    /** The app's layouts bind no variables, so it has no BR ids. */
    @Override
    public String convertBrIdToString(int localId) {
        // Since no layout declares a variable, there is no name to report for any id.
        return null;
    }
}
