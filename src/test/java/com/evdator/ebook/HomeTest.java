/*
 * Robolectric tests that log in through StartAndLoginTest.loggedInHome and check what the home
 * screen's four pages, its start-up popups and the screens opened from its rows show, compared
 * with the book codes the test server holds. Before each test, the static token is cleared and
 * online() is called, so each test logs in afresh. Loading is asynchronous, so most checks are
 * wrapped in LibraryTest.waitFor, which idles the main looper until the condition holds or 10
 * seconds pass. The helpers read state from the fragments, either from adapters (items) or from
 * view models (codes). Activities that a tap starts are taken from StartAndLoginTest.nextStarted
 * and then built with Robolectric.buildActivity.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category3.CategoryAdapter;
import app.home.fragment.HomeListFragment;
import app.registry.ServiceRegistry;
import app.click.ViewerEvent;

import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.home.SeriesBookListActivity;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The home screen after a start and a login, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    @Before
    public void signedOut() {
        ReadBookManager.token = "";
        StartAndLoginTest.online();
    }

    private static int items(RecyclerView list) {
        // Returns 0 while the list or its adapter is not set yet, so polling conditions can look
        // at a page before its fragment has bound it, without throwing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void eachHomeTabListsTheServersBooks() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The recommendation page shows the server's three groups; waiting for them first means
        // home has finished its first load before other pages are selected.
        assertTrue(LibraryTest.waitFor(() -> items(home.mRecommendFragment.binding.groupRecyclerView) == 3));
        for (int tab = 1; tab <= 3; tab++) {
            home.getBinding().vpHome.setCurrentItem(tab);
            // A lambda may only capture effectively final locals, so the loop variable is copied.
            int page = tab;
            assertTrue("tab " + tab, LibraryTest.waitFor(() -> {
                // Pages 1, 2 and 3 map to the update, popular and category fragments; the same
                // mapping is repeated in the next test.
                app.home.fragment.HomeListFragment list = page == 1 ? home.mUpdateFragment : page == 2 ? home.mPopularFragment : home.mCategoryFragment;
                // The binding is null until the fragment's view exists, which may come later than
                // the page selection.
                return list.binding != null && items(list.binding.recyclerView) > 0;
            }));
        }
    }

    @Test
    public void aTapOnEachTabShowsThatTabsOwnListFromTheServer() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The server's home groups: new books ("N"), popular ones ("P"); 분야별 lists every book.
        List<List<String>> expected = Arrays.asList(Arrays.asList("B0001", "B0002", "B0005"),
                Arrays.asList("B0003", "B0004", "B0005", "B0007"),
                Arrays.asList("B0001", "B0002", "B0003", "B0004", "B0005", "B0006", "B0007"));
        for (int tab = 1; tab <= 3; tab++) {
            home.getBinding().tabHome.getTabAt(tab).view.performClick();
            // Waits until the tab's click has reached the pager, that is, until the pager shows
            // the selected tab's page.
            assertTrue(LibraryTest.waitFor(() -> home.getBinding().vpHome.getCurrentItem() == home.getBinding().tabHome.getSelectedTabPosition()));
            int page = tab;
            assertEquals(tab, home.getBinding().vpHome.getCurrentItem());
            List<String> want = expected.get(tab - 1);
            assertTrue("tab " + tab, LibraryTest.waitFor(() -> {
                HomeListFragment list = page == 1 ? home.mUpdateFragment : page == 2 ? home.mPopularFragment : home.mCategoryFragment;
                if (list.binding == null) return false;
                List<String> shown = codes(list);
                // The server's order is not checked: the codes are sorted so they can be compared
                // with the ascending expected lists.
                java.util.Collections.sort(shown);
                return shown.equals(want);
            }));
        }
    }

    /** The dialog fragment of type the home screen shows once the permission notice (if shown) is confirmed. */
    private static <T extends androidx.fragment.app.Fragment> T startPopup(HomeActivity home, Class<T> type) throws InterruptedException {
        // On each poll, the permission notice is confirmed if it is showing; it is recognised by
        // its confirm button. This lets the helper work whether or not that notice came first.
        assertTrue(LibraryTest.waitFor(() -> {
            android.app.Dialog permission = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (permission != null && permission.isShowing() && permission.findViewById(R.id.btn_dialog_confirm) != null) {
                permission.findViewById(R.id.btn_dialog_confirm).performClick();
            }
            return LibraryTest.fragment(home.getSupportFragmentManager(), type) != null;
        }));
        // Looked up again, because the lambda can only return a boolean.
        return LibraryTest.fragment(home.getSupportFragmentManager(), type);
    }

    @Test
    public void theNoticePopupShowsAtStartAndOnceItIsClosedForTodayTheNewBooksPopup() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        app.home.fragment.NoticeDialogFragment notice = startPopup(home, app.home.fragment.NoticeDialogFragment.class);
        assertEquals("홈 팝업: 이달의 추천 도서", notice.binding.titleText.getText().toString());
        notice.binding.todayCloseButton.performClick();
        // Idling lets the click's handlers run, such as the dismissal and the preference write,
        // before the stored date is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 오늘 하루 보지 않기: hidden until this time tomorrow.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long until = format.parse(app.data.Prefs.getStringOrNull("KEY_HOME_NOTICE_DATE_STRING")).getTime();
        // The stored time must be 86,400,000 ms (24 h) after now, within 60,000 ms. For example, a
        // value one day and 30 seconds ahead passes.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 86400000L) < 60000);
        // The next start of home: the notice waits till tomorrow, so the month's new books show.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        app.home.fragment.NewBookListDialogFragment books = startPopup(again, app.home.fragment.NewBookListDialogFragment.class);
        assertTrue(LibraryTest.waitFor(() -> books.adapter.getItemCount() > 0));
        // Only the new-books popup is up; the notice fragment was never added.
        assertNull(LibraryTest.fragment(again.getSupportFragmentManager(), app.home.fragment.NoticeDialogFragment.class));
    }

    /** The permission notice home shows at its first start, while it is shown (else null). */
    private static android.app.Dialog permissionNotice() {
        // getShownDialogs includes dialogs that have since closed, so each one must still be
        // showing and have the confirm button.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_dialog_confirm) != null) return d;
        }
        return null;
    }

    @Test
    public void thePermissionNoticeShowsOnceAndNotAtTheNextStart() throws Exception {
        // A first start: nothing is stored yet.
        app.data.Prefs.preferences.edit().clear().commit();
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The preferences were cleared just before the login, so this start counts as the first
        // one and the notice appears.
        assertTrue(LibraryTest.waitFor(() -> permissionNotice() != null));
        permissionNotice().findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 확인 asks for the permissions, and the notice is not shown again.
        assertNotNull(shadowOf(home).getLastRequestedPermission());
        // Null here means the confirm dismissed the notice, not that it never showed.
        assertNull(permissionNotice());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        // The next start goes straight on to the home popup.
        assertTrue(LibraryTest.waitFor(() -> LibraryTest.fragment(again.getSupportFragmentManager(), app.home.fragment.NoticeDialogFragment.class) != null));
        // On the second start, the home popup was found while no permission notice was showing.
        assertNull(permissionNotice());
    }

    @Test
    public void thePopularTabRanksItsBooksFromOne() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        home.getBinding().vpHome.setCurrentItem(2);
        HomeListFragment tab = home.mPopularFragment;
        // Both the view model's four coded books and at least four adapter rows are awaited,
        // because the adapter can hold rows beyond the coded books.
        assertTrue(LibraryTest.waitFor(() -> tab.binding != null && codes(tab).size() == 4 && items(tab.binding.recyclerView) >= 4));
        // The rows' ranks, in the list's order (its header row shows none).
        List<String> ranks = new ArrayList<>();
        for (int i = 0; i < items(tab.binding.recyclerView); i++) {
            // LibraryTest.row scrolls to the position and lays the list out, so a view holder
            // exists even for rows off screen.
            android.widget.TextView rank = LibraryTest.row(tab.binding.recyclerView, i).findViewById(R.id.tv_sort_num);
            // Only visible rank texts are collected, so rows that hide their rank are skipped, and
            // the ranks come out in row order.
            if (rank != null && rank.getVisibility() == View.VISIBLE) ranks.add(rank.getText().toString());
        }
        assertEquals(Arrays.asList("1", "2", "3", "4"), ranks);
    }

    /** Clicks the view of that id (NO_ID: the row) in the list's row at position, once the list has laid it out. */
    static void clickRow(RecyclerView list, int position, int id) throws InterruptedException {
        // With NO_ID, the row itself is clicked; otherwise the child with that id is clicked.
        View row = LibraryTest.row(list, position);
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
    }

    private static List<String> codes(HomeListFragment tab) {
        List<String> codes = new ArrayList<>();
        // Reads the view model's LiveData rather than the adapter, so the result does not depend
        // on layout. The value is null before the first load, and then an empty list is returned.
        List<Book> books = tab.getViewModel().homeItems.getValue();
        if (books == null) return codes;
        for (Book book : books) {
            // Items with a null or empty code are left out, so only books are compared.
            if (book.getBookcode() != null && !book.getBookcode().isEmpty()) codes.add(book.getBookcode());
        }
        return codes;
    }

    @Test
    public void aCategoryShowsItsBooksAndOneWithoutBooksTheEmptyView() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        home.getBinding().vpHome.setCurrentItem(3);
        HomeListFragment tab = home.mCategoryFragment;
        // More than one code means the page has loaded its unfiltered list before any category is
        // tapped.
        assertTrue(LibraryTest.waitFor(() -> tab.binding != null && codes(tab).size() > 1));
        RecyclerView categories = tab.binding.categoryListView.rvCategory;
        // The differ's current list is what the adapter shows, so an index in it is an adapter
        // position for clickRow.
        List<Category> shown = ((CategoryAdapter) categories.getAdapter()).differ.getCurrentList();
        // Each index stays -1 if its code is absent; the row lookup then fails its wait and the
        // test.
        int comics = -1, travel = -1;
        for (int i = 0; i < shown.size(); i++) {
            if ("C03".equals(shown.get(i).getCode())) comics = i;
            if ("C05".equals(shown.get(i).getCode())) travel = i;
        }
        clickRow(categories, comics, R.id.tv_category_name);
        // Comics is C03, and its one book is B0004.
        assertTrue(LibraryTest.waitFor(() -> codes(tab).equals(Arrays.asList("B0004"))));
        clickRow(categories, comics, R.id.tv_category_name);
        clickRow(categories, travel, R.id.tv_category_name);
        // A non-null value is required so that the empty list is a loaded answer and not the state
        // before loading; the empty view must also be visible.
        assertTrue(LibraryTest.waitFor(() -> tab.getViewModel().homeItems.getValue() != null && codes(tab).isEmpty() && tab.binding.emptyLayout.getRoot().getVisibility() == View.VISIBLE));
    }

    @Test
    public void aTabSwitchesBetweenGridAndList() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        home.getBinding().vpHome.setCurrentItem(1);
        HomeListFragment tab = home.mUpdateFragment;
        // The page opens in grid form, with at least one row beyond position 0.
        assertTrue(LibraryTest.waitFor(() -> tab.binding != null && tab.binding.recyclerView.getLayoutManager() instanceof GridLayoutManager && items(tab.binding.recyclerView) > 1));
        RecyclerView list = tab.binding.recyclerView;
        // The list is measured and laid out by hand at 480 px wide; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        ((RadioGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_mode_group)).check(R.id.rb_list);
        assertTrue(LibraryTest.waitFor(() -> !(list.getLayoutManager() instanceof GridLayoutManager)));
    }

    /** The detail of the first book of the update tab, opened as a reader taps it. */
    private static UpdateBookInfoActivity openFirstBook(HomeActivity home) throws Exception {
        home.getBinding().vpHome.setCurrentItem(1);
        HomeListFragment tab = home.mUpdateFragment;
        // More than one item is required, because position 0 is the view-mode row and the first
        // book is at position 1.
        assertTrue(LibraryTest.waitFor(() -> tab.binding != null && items(tab.binding.recyclerView) > 1));
        clickRow(tab.binding.recyclerView, 1, View.NO_ID);
        Intent detail = StartAndLoginTest.nextStarted(home);
        // The row's tap must start the detail screen and not some other activity.
        assertEquals(UpdateBookInfoActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateBookInfoActivity.class, detail).setup().get();
    }

    @Test
    public void aBooksDetailComesFromTheServerItsLikeIsKeptAndItGoesOnTheReadingList() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        UpdateBookInfoActivity detail = openFirstBook(home);
        // Kept so the second open can be checked to show the same book.
        String code = detail.bookCode;
        // A filled like count means the server's detail has arrived, so the unselected state
        // reflects the server's answer.
        assertTrue(LibraryTest.waitFor(() -> detail.getBinding().favoriteCountText.getText().length() > 0));
        assertFalse(detail.getBinding().favoriteLayout.isSelected());

        // The detail button toggles the like; the favorite button turns selected once the toggle
        // has gone through.
        detail.getBinding().detailButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> detail.getBinding().btnFavorite.isSelected()));
        UpdateBookInfoActivity again = openFirstBook(home);
        assertEquals(code, again.bookCode);
        // A newly built detail screen shows the like, so the like was kept rather than being only
        // view state.
        assertTrue(LibraryTest.waitFor(() -> again.getBinding().favoriteLayout.isSelected()));

        again.getBinding().actionButton.performClick();
        // The action button puts the book on the reading list; the test waits until the
        // reading-book model finds it.
        assertTrue(LibraryTest.waitFor(() -> ServiceRegistry.readBookModel.findByBookcode(code) != null));
        String remove = again.getString(R.string.update_book_info_remove), giveBack = again.getString(R.string.update_book_info_return);
        String action = again.getBinding().actionButton.getText().toString();
        // After adding, the button offers either removing or returning the book; either label
        // passes.
        assertTrue(action, action.equals(remove) || action.equals(giveBack));
    }

    @Test
    public void aBooksSeriesListShowsTheSeriesBooks() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // What a tap on a book of a home list hands to the home screen: its code and group title.
        home.onHomeEvent(new ViewerEvent.PairStringEvent("B0001", "신간 도서"));
        UpdateBookInfoActivity detail = Robolectric.buildActivity(UpdateBookInfoActivity.class, StartAndLoginTest.nextStarted(home)).setup().get();
        // The detail screen loads the series; at least two books must be listed before the button
        // is tapped.
        assertTrue(LibraryTest.waitFor(() -> detail.getSeriesAdapter().getItemCount() >= 2));
        detail.getBinding().reportButton.performClick();
        Intent series = StartAndLoginTest.nextStarted(detail);
        assertEquals(SeriesBookListActivity.class.getName(), series.getComponent().getClassName());
        SeriesBookListActivity list = Robolectric.buildActivity(SeriesBookListActivity.class, series).setup().get();
        // The series screen's count shows the two books of the series.
        assertEquals("2", list.binding.tvCount.getText().toString());
    }

    @Test
    public void aRecommendationGroupOpensItsDetailList() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        RecyclerView groups = home.mRecommendFragment.binding.groupRecyclerView;
        assertTrue(LibraryTest.waitFor(() -> items(groups) == 3));
        // The first group's "more" button must start the recommendation detail.
        clickRow(groups, 0, R.id.btn_recommend_group_more);
        Intent more = StartAndLoginTest.nextStarted(home);
        assertEquals(RecommendDetailActivity.class.getName(), more.getComponent().getClassName());
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, more).setup().get();
        // The detail list fills from the server.
        assertTrue(LibraryTest.waitFor(() -> items(detail.getBinding().recyclerView) > 0));
    }
}
