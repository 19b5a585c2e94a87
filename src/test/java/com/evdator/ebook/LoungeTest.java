/*
 * Drives the reading lounge screens under Robolectric against the server of ServerTest, each test
 * starting from a login and a tap on the home screen's lounge tab. Screens are built from the
 * intents the app itself started, captured by StartAndLoginTest.nextStarted, and waitFor
 * repeatedly idles the main looper and lays out the window until a row count or text appears,
 * since lists fill after the screen is set up. Helpers read row texts and find rows by content;
 * tests cover the report and discussion tabs, a report's like, comments on a discussion and
 * declarations, whose results are read back from the server.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.lounge.ReadLoungeAdapter;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The reading lounge (bottom bar's third tab) from the app's start and a login, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoungeTest extends ServerTest {
    @Before
    public void signedOut() {
        // Runs before every test, so no token from an earlier test is present when lounge() logs
        // in.
        ReadBookManager.token = "";
        StartAndLoginTest.online();
    }

    /** Idles the main looper (laying out the screen) until done holds; false after 10 s. */
    private static boolean waitFor(Activity a, BooleanSupplier done) throws InterruptedException {
        // The deadline is 10000 ms from the call; each pass idles, lays out, checks and sleeps 20
        // ms, so there are at most about 500 passes.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main looper, such as list updates, before done is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            View root = a.getWindow().getDecorView();
            // The window is measured and laid out at 480 by 800 on every pass, since a
            // RecyclerView creates its row views on layout; without it the rows may never appear.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            if (done.getAsBoolean()) return true;
            // Sleeping instead of spinning gives work on other threads time to finish and post
            // back.
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the views with id inside the list's rows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows now attached to the list are read, not every adapter item; rows without that
        // id are skipped, so the size counts only rows carrying it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static ReadingLoungeActivity lounge() throws Exception {
        // Logs in as reader1 and reaches the home screen through StartAndLoginTest.
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // Under Robolectric the click only records the started intent; the lounge is then built
        // from that intent, so any extras the app set are kept.
        home.findViewById(R.id.fl_bottom_lounge).performClick();
        Intent toLounge = StartAndLoginTest.nextStarted(home);
        assertNotNull(toLounge);
        assertEquals(ReadingLoungeActivity.class.getName(), toLounge.getComponent().getClassName());
        return Robolectric.buildActivity(ReadingLoungeActivity.class, toLounge).setup().get();
    }

    /** Types text into a search field and presses its enter key, as a user searches. */
    private static void search(EditText field, String text) {
        field.setText(text);
        // Only the key-down event of enter is sent, so the field must react to key-down for a
        // search to run.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theReportsTabListsPublicReportsASearchNarrowsItAndABookOpensItsReports() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        RecyclerView list = lounge.findViewById(R.id.rv_lounge_report);
        // The reports tab starts with 2 rows.
        assertTrue(waitFor(lounge, () -> texts(list, R.id.tv_title).size() == 2));
        assertTrue(texts(list, R.id.tv_title).contains("작은 별의 노래 1"));

        // The search bar is reached through the fragment's binding; the query matches only one of
        // the two titles.
        search(lounge.mLoungeBookReportFragment.binding.searchBar.editQueryValue, "별의");
        assertTrue(waitFor(lounge, () -> texts(list, R.id.tv_title).equals(List.of("작은 별의 노래 1"))));

        // Tapping the only remaining row starts the book's report list with bookcode B0001.
        list.getChildAt(0).performClick();
        Intent reports = StartAndLoginTest.nextStarted(lounge);
        assertEquals(BookReportListDetailActivityV2.class.getName(), reports.getComponent().getClassName());
        assertEquals("B0001", reports.getStringExtra("bookcode"));
    }

    @Test
    public void aBookWithOneReportListsItWithNoErrorMessage() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        Intent intent = new Intent(lounge, LoungeBookReportListActivity.class)
                .putExtra("bookcode", "B0001").putExtra("title", "작은 별의 노래 1").putExtra("onlyuser", "N");
        // Toasts of earlier steps are cleared, so a null latest toast means this screen showed
        // none while loading its one report.
        ShadowToast.reset();
        LoungeBookReportListActivity reports = Robolectric.buildActivity(LoungeBookReportListActivity.class, intent).setup().get();
        RecyclerView list = reports.findViewById(R.id.rv_search);
        assertTrue(waitFor(reports, () -> list.getChildCount() == 1));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBooksReportsListAndAReportOpensAndItsLikeIsKeptByTheServer() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        // Nothing of the first commit starts this list but its own "my reports" button: it is opened
        // with the extras that button and the report tab's tap give (bookcode, title, onlyuser).
        Intent intent = new Intent(lounge, LoungeBookReportListActivity.class)
                .putExtra("bookcode", "B0001").putExtra("title", "작은 별의 노래 1").putExtra("onlyuser", "N");
        LoungeBookReportListActivity reports = Robolectric.buildActivity(LoungeBookReportListActivity.class, intent).setup().get();
        RecyclerView list = reports.findViewById(R.id.rv_search);
        assertTrue(waitFor(reports, () -> list.getChildCount() == 1));

        // Tapping the single report starts its detail screen, built here from that intent.
        list.getChildAt(0).performClick();
        Intent toDetail = StartAndLoginTest.nextStarted(reports);
        assertEquals(LoungeBookReportDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        LoungeBookReportDetailActivity detail = Robolectric.buildActivity(LoungeBookReportDetailActivity.class, toDetail).setup().get();
        assertEquals("별처럼 반짝이는 책", ((TextView) detail.findViewById(R.id.tv_bookreport_title)).getText().toString());
        TextView likes = detail.findViewById(R.id.tv_favorite_cnt);
        // The report starts with no likes.
        assertEquals("0", likes.getText().toString());

        // Tapping the favourite area sends a like; the shown count becomes 1 once the reply is
        // applied.
        detail.findViewById(R.id.ll_favorite_area).performClick();
        assertTrue(waitFor(detail, () -> "1".equals(likes.getText().toString())));

        // Listed again, the report carries the like the server kept.
        LoungeBookReportListActivity again = Robolectric.buildActivity(LoungeBookReportListActivity.class, intent).setup().get();
        // A second list screen from the same intent loads the reports anew; getReports is null or
        // empty until then.
        assertTrue(waitFor(again, () -> again.getReports() != null && !again.getReports().isEmpty()));
        Report kept = again.getReports().get(0);
        // Both counts read 1 after one tap by reader1.
        assertEquals(Integer.valueOf(1), kept.getReportlike());
        assertEquals(Integer.valueOf(1), kept.getMycount());

        // A second tap takes the like back.
        detail.findViewById(R.id.ll_favorite_area).performClick();
        // The detail screen built earlier is still the one used, and its count must fall back to
        // 0.
        assertTrue(waitFor(detail, () -> "0".equals(likes.getText().toString())));
    }

    @Test
    public void theDiscussionsTabListsDiscussionsASearchNarrowsItAndABookOpensItsDiscussions() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        // Page 1 of the pager is the discussions tab; its list lives in a different fragment's
        // binding.
        lounge.binding.viewPager.setCurrentItem(1);
        RecyclerView list = lounge.mLoungeDiscusstionFragment.binding.recyclerView;
        assertTrue(waitFor(lounge, () -> texts(list, R.id.tv_title).size() == 2));

        // This tab's search field sits in searchBarWrapper, not in searchBar as on the reports
        // tab.
        search(lounge.mLoungeDiscusstionFragment.binding.searchBarWrapper.etSearch, "바다");
        assertTrue(waitFor(lounge, () -> texts(list, R.id.tv_title).equals(List.of("바다의 지도"))));

        // Tapping the row starts that book's discussion list with bookcode B0003.
        list.getChildAt(0).performClick();
        Intent discussions = StartAndLoginTest.nextStarted(lounge);
        assertEquals(LoungeBookDiscussionListActivity.class.getName(), discussions.getComponent().getClassName());
        assertEquals("B0003", discussions.getStringExtra("bookcode"));
    }

    @Test
    public void aDiscussionRowThatShowedAPdfBookShowsNoFormatBadgeForAnEpubBook() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        lounge.binding.viewPager.setCurrentItem(1);
        RecyclerView list = lounge.mLoungeDiscusstionFragment.binding.recyclerView;
        assertTrue(waitFor(lounge, () -> texts(list, R.id.tv_title).contains("바다의 지도")));
        // The row is found by title because its position in the list is not fixed; its PDF badge
        // must be shown.
        View row = list.getChildAt(texts(list, R.id.tv_title).indexOf("바다의 지도"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_pdf).getVisibility());

        // A longer list that is scrolled binds the same row to another book: here an EPUB one.
        ReadBook epub = new ReadBook();
        epub.setBookcode("B0001");
        epub.setTitle("작은 별의 노래 1");
        epub.setSubtitle("");
        epub.setLimitage("A");
        epub.setFiletype("EPUB");
        // A second adapter, built on the list adapter's Glide with a one-book list, binds position
        // 0 (the EPUB book) into the row's existing holder, as a scroll would reuse it; the
        // callback returns kotlin.Unit, as a Kotlin lambda needs.
        new ReadLoungeAdapter(((ReadLoungeAdapter) list.getAdapter()).getGlide(), lounge, List.of(epub), book -> kotlin.Unit.INSTANCE)
                .onBindViewHolder((ReadLoungeAdapter.ItemViewHolder) list.getChildViewHolder(row), 0);
        // Binding must hide the badge again, not only show it for PDF books.
        assertEquals(View.GONE, row.findViewById(R.id.iv_pdf).getVisibility());
    }

    private static LoungeBookDiscussionListActivity discussions(Activity from, String bookcode) {
        // Every list opened here gets the same title and onlyuser N, whatever bookcode is given.
        Intent intent = new Intent(from, LoungeBookDiscussionListActivity.class)
                .putExtra("bookcode", bookcode).putExtra("title", "바다의 지도").putExtra("onlyuser", "N");
        return Robolectric.buildActivity(LoungeBookDiscussionListActivity.class, intent).setup().get();
    }

    /** The row of the discussion whose content is text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out rows are searched; the first row whose content equals text exactly is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_discussion_content);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Picks an item of the row's own menu area (edit or delete of one's own comment). */
    private static void menu(View row, int item) {
        row.findViewById(item).performClick();
        // Idling lets the click's posted work, such as filling the input or showing a dialog,
        // finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCommentIsCheckedWrittenUpdatedAndDeleted() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        LoungeBookDiscussionListActivity screen = discussions(lounge, "B0003");
        RecyclerView list = screen.findViewById(R.id.rv_discussion_list);
        // B0003 starts with one discussion row.
        assertTrue(waitFor(screen, () -> list.getChildCount() == 1));
        EditText input = screen.findViewById(R.id.et_discussion_text);
        View add = screen.findViewById(R.id.tv_discussion_add);

        // The app's own checks: a blank comment is refused, a text past 600 characters is cut back.
        input.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_discussion_info_area).getVisibility());
        // Two spaces count as blank, so sending brings up the app's dialog instead of posting.
        input.setText("  ");
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog blank = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("한글자 이상 입력하세요.", ((TextView) blank.findViewById(android.R.id.message)).getText().toString());
        // The dialog is dismissed with its positive button before the next step.
        blank.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        input.setText("가".repeat(600));
        // 600 characters plus one makes 601, which the input cuts back to 600 while showing a
        // toast.
        input.append("나");
        assertEquals(600, input.getText().length());
        assertEquals("600자까지만 가능합니다.", ShadowToast.getTextOfLatestToast());

        input.setText("남쪽 바다가 궁금합니다.");
        add.performClick();
        // A valid comment is posted and appears as a new row, 2 rows in all.
        assertTrue(waitFor(screen, () -> row(list, "남쪽 바다가 궁금합니다.") != null));

        // One's own comment is edited from its row's menu and sent again.
        View mine = row(list, "남쪽 바다가 궁금합니다.");
        // The edit item copies the comment back into the input and shows the info area again.
        menu(mine, R.id.tv_bookreport_edit);
        assertEquals("남쪽 바다가 궁금합니다.", input.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_discussion_info_area).getVisibility());
        input.setText("북쪽 바다가 더 궁금합니다.");
        add.performClick();
        // After the edit is sent there are still 2 rows, so the comment was replaced rather than
        // added.
        assertTrue(waitFor(screen, () -> row(list, "북쪽 바다가 더 궁금합니다.") != null && list.getChildCount() == 2));

        // And deleted after the app's confirmation.
        menu(row(list, "북쪽 바다가 더 궁금합니다."), R.id.tv_bookreport_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming deletes the comment, leaving only the 1 original row.
        assertTrue(waitFor(screen, () -> list.getChildCount() == 1 && row(list, "북쪽 바다가 더 궁금합니다.") == null));
        // A new list screen for the same book also shows 1 row, so the server kept the deletion.
        LoungeBookDiscussionListActivity again = discussions(lounge, "B0003");
        RecyclerView listAgain = again.findViewById(R.id.rv_discussion_list);
        assertTrue(waitFor(again, () -> listAgain.getChildCount() == 1));
    }

    @Test
    public void aDeclarationWithAChosenAndWithACustomReasonReachesTheServer() throws Exception {
        ReadingLoungeActivity lounge = lounge();
        LoungeBookDiscussionListActivity screen = discussions(lounge, "B0003");
        RecyclerView list = screen.findViewById(R.id.rv_discussion_list);
        // The discussion with this text is the target of both declarations.
        assertTrue(waitFor(screen, () -> row(list, "가장 가 보고 싶은 바다는 어디인가요?") != null));

        // Its declaration item starts the declaration screen; the captured intent is used for both
        // screens below.
        row(list, "가장 가 보고 싶은 바다는 어디인가요?").findViewById(R.id.tv_bookreport_declaration).performClick();
        Intent toDeclare = StartAndLoginTest.nextStarted(screen);
        assertEquals(LoungeBookDiscussionDeclarationActivity.class.getName(), toDeclare.getComponent().getClassName());

        LoungeBookDiscussionDeclarationActivity declare = Robolectric.buildActivity(LoungeBookDiscussionDeclarationActivity.class, toDeclare).setup().get();
        RecyclerView reasons = declare.findViewById(R.id.rv_declaration);
        // Six reasons are listed; the second (index 1) is chosen, and sending finishes the screen.
        assertTrue(waitFor(declare, () -> reasons.getChildCount() == 6));
        reasons.getChildAt(1).performClick();
        declare.findViewById(R.id.tv_send).performClick();
        assertTrue(waitFor(declare, declare::isFinishing));

        // A second screen from the same intent declares again, this time with the last reason.
        LoungeBookDiscussionDeclarationActivity other = Robolectric.buildActivity(LoungeBookDiscussionDeclarationActivity.class, toDeclare).setup().get();
        RecyclerView reasons2 = other.findViewById(R.id.rv_declaration);
        assertTrue(waitFor(other, () -> reasons2.getChildCount() == 6));
        reasons2.getChildAt(5).performClick();
        // Choosing the last reason shows its custom text field, which must be visible before text
        // is entered.
        assertTrue(waitFor(other, () -> reasons2.getChildAt(5).findViewById(R.id.et_custom_reason).getVisibility() == View.VISIBLE));
        ((EditText) reasons2.getChildAt(5).findViewById(R.id.et_custom_reason)).setText("토론과 관계없는 글입니다.");
        other.findViewById(R.id.tv_send).performClick();
        assertTrue(waitFor(other, other::isFinishing));

        // The server keeps reader1's declarations in order; the first item of each is the reason,
        // and the second entry also holds the custom text and D0001.
        List<String[]> kept = server.declarations("reader1");
        assertEquals(2, kept.size());
        assertEquals("영리목적/홍보성", kept.get(0)[0]);
        assertEquals("기타", kept.get(1)[0]);
        assertEquals("토론과 관계없는 글입니다.", kept.get(1)[1]);
        assertEquals("D0001", kept.get(1)[2]);
    }
}
