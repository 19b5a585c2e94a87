package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.sync.ReadBookManager;

import com.evdator.ebook.api.request.ReqSetReportUpdate;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The controls of the screens a reader opens show a word or art, a radio choice reaches its group,
 * and on a phone-sized window (360x640 dp) the controls of the viewers' menus and the search
 * results' headers lie wholly on the screen and open what they name.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest extends ServerTest {
    @Before
    public void signedOut() {
        ReadBookManager.token = "";
        StartAndLoginTest.online();
    }

    /** A phone's window: 360x640 dp, 720x1280 px. */
    static final String PHONE = "w360dp-h640dp-xhdpi";

    /** Lays root out as a window of width x height px holds it. */
    static void layOut(View root, int width, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** A finger's tap (down, then up) sent to v's window at v's centre. */
    static void touch(View v) {
        touch(v, 0.5f, 0.5f);
    }

    /** A finger's tap on v, its window laid out first at width x height px. */
    static void touch(View v, int width, int height) {
        layOut(v.getRootView(), width, height);
        touch(v);
    }

    /** A finger put down on v's window at the fraction fromX of v's width, halfway down, moved to toX and lifted. */
    static void touch(View v, float fromX, float toX) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * fromX, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + v.getWidth() * toX, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + v.getWidth() * toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a reader can tap v: a button, radio button, check box or a view with a click listener. */
    static boolean control(View v) {
        return v instanceof Button || v instanceof CompoundButton || v instanceof ImageButton || v.hasOnClickListeners();
    }

    /** The shown buttons, radio buttons, check boxes and clickable texts or images of a's screen that show nothing. */
    static List<String> wordless(Activity a) {
        View root = a.getWindow().getDecorView();
        layOut(root, 480, 800);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        boolean control = control(v);
        if (control && v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0
                || control && v instanceof ImageView && ((ImageView) v).getDrawable() == null && v.getBackground() == null) {
            out.add(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * The shown controls in area (itself included) that area's window, laid out as a phone's
     * (720x1280 px), does not wholly show once their scrolling parents have scrolled to them.
     */
    static List<String> cutOff(View area) {
        View root = area.getRootView();
        layOut(root, 720, 1280);
        assertTrue(area.isShown());
        List<String> out = new ArrayList<>();
        cutOff(root, area, out);
        return out;
    }

    private static void cutOff(View root, View v, List<String> out) {
        if (!v.isShown()) return;
        if (control(v)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            // v's bounds in the window, cut by each parent's.
            Rect seen = new Rect(0, 0, v.getWidth(), v.getHeight());
            boolean whole = !seen.isEmpty();
            for (View c = v; c != root && whole; c = (View) c.getParent()) {
                View p = (View) c.getParent();
                seen.offset(c.getLeft() - p.getScrollX(), c.getTop() - p.getScrollY());
                whole = seen.intersect(0, 0, p.getWidth(), p.getHeight()) && seen.width() == v.getWidth() && seen.height() == v.getHeight();
            }
            if (!whole) out.add(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cutOff(root, ((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static <T extends Activity> T open(Activity from, View view, Class<T> expected) throws InterruptedException {
        view.performClick();
        Intent next = StartAndLoginTest.nextStarted(from);
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The search screen home's search button opens. */
    static PurchaseSearchActivity searchScreen(HomeActivity home) throws InterruptedException {
        View searchButton = new View(home);
        searchButton.setId(R.id.iv_toolbar_search);
        home.onClick(searchButton);
        return Robolectric.buildActivity(PurchaseSearchActivity.class, StartAndLoginTest.nextStarted(home)).setup().get();
    }

    @Test
    public void theSearchNoticesLoungeAndReportEditorShowAWordOnEachControl() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseSearchActivity search = searchScreen(home);
        assertEquals(List.of(), wordless(search));

        SettingActivity settings = open(home, home.findViewById(R.id.fl_bottom_set), SettingActivity.class);
        NoticeListActivity notices = open(settings, settings.findViewById(R.id.menu_terms), NoticeListActivity.class);
        assertEquals(List.of(), wordless(notices));

        ReadingLoungeActivity lounge = open(home, home.findViewById(R.id.fl_bottom_lounge), ReadingLoungeActivity.class);
        assertEquals(List.of(), wordless(lounge));

        NotesAndReportsTest.writeReport(home);
        BookReportWirteActivity editor = NotesAndReportsTest.oldEditor(home);
        assertEquals(List.of(), wordless(editor));
        // A tap on a choice of the report's visibility reaches the group's listener, which names it.
        editor.findViewById(R.id.rb_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("소속 기관 공개", ((TextView) editor.findViewById(R.id.tv_private_label)).getText().toString());
        editor.findViewById(R.id.rb_open).performClick();
        assertEquals("모든 기관 공개", ((TextView) editor.findViewById(R.id.tv_private_label)).getText().toString());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void onAPhoneTheComicMenusSettingAndStyleButtonsOpenTheirScreens() throws Exception {
        ComicActivity comic = ComicAndAudioTest.openComic();
        ComicMainFragment main = ComicViewerTest.opened(comic);
        // A tap in the middle of the page shows the menu.
        ComicAndAudioTest.tap(main.binding.pageView, 0.5f);
        assertEquals(List.of(), cutOff(main.binding.toolbar.getRoot()));
        ComicViewerTest.styleSheet(comic, main).dismiss();
        main.binding.toolbar.settingButton.performClick();
        assertTrue(ComicAndAudioTest.shown(comic) instanceof TallaRenFragment);
    }

    @Test
    @Config(qualifiers = PHONE)
    public void onAPhoneTheEpubTopBarAndStyleSheetShowEachButtonWhole() throws Exception {
        EpubActivity epub = EpubViewerTest.open(EpubViewerTest.epubIntent());
        assertEquals(List.of(), cutOff(EpubViewerTest.main(epub).binding.toolbar.topBar));
        EpubViewerTest.main(epub).binding.toolbar.styleButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> EpubViewerTest.inNavigation(epub, EpubStyleSettingDialogFragment.class) != null));
        assertEquals(List.of(), cutOff(EpubViewerTest.inNavigation(epub, EpubStyleSettingDialogFragment.class).requireView()));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void onAPhoneTheRecordsMonthAndReadingTimeColumnsLieWhole() throws Exception {
        com.evdator.ebook.ui.purchase.PurchaseActivity library = NotesAndReportsTest.libraryTab(4);
        assertTrue(LibraryTest.waitFor(() -> library.readReportFragment != null && library.readReportFragment.getView() != null
                && library.readReportFragment.binding.scrollView.getVisibility() == View.VISIBLE));
        binding.ReadReportFragmentBinding records = library.readReportFragment.binding;
        layOut(records.getRoot().getRootView(), 720, 1280);
        for (View column : new View[] {records.periodColumnStart, records.periodColumnEnd, records.tvReadingTimeTitle}) {
            Rect r = new Rect();
            String name = column.getResources().getResourceEntryName(column.getId());
            assertTrue(name, column.getGlobalVisibleRect(r));
            assertTrue(name + r, r.width() == column.getWidth() && r.height() == column.getHeight() && r.right <= 720);
        }
    }

    @Test
    @Config(qualifiers = PHONE)
    public void onAPhoneASearchTypesHeaderOpensAllResultsOfThatType() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader3", "pass3333", "CP001");
        // Five open reports on "바다": more than the four rows the results show of a type.
        for (int i = 1; i <= 5; i++) {
            Report report = new Report();
            report.setTitle("바다를 읽고 " + i);
            report.setContent("파도 소리가 들리는 책이었습니다.");
            report.setIsopen("Y");
            ReqSetReportUpdate add = new ReqSetReportUpdate();
            add.setData("A", "B0003", report, 1);
            HomeAPI.setReportUpdate(ReadBookManager.getToken(), add).blockingFirst();
        }
        PurchaseSearchActivity search = searchScreen(home);
        search.getBinding().v.setText("바다");
        search.getBinding().t.performClick();
        // Rows: the book B0003 ("B"), it again on reader3's list ("M"), then four of the reports ("R").
        assertTrue(LibraryTest.waitFor(() -> search.getBinding().z.getVisibility() == View.VISIBLE && search.getSearchResults().size() == 6));
        layOut(search.getWindow().getDecorView(), 720, 1280);
        View header = search.getBinding().z.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_header_area);
        assertEquals(List.of(), cutOff(header));
        assertEquals("독서감상문", ((TextView) header.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("5", ((TextView) header.findViewById(R.id.tv_search_cnt)).getText().toString());
        SearchListActivity all = open(search, header, SearchListActivity.class);
        assertEquals(3, all.searchType);
        assertTrue(LibraryTest.waitFor(() -> all.searchItems.size() == 5));
    }
}
