/*
 * Robolectric tests drive the library screen's notes (3), reports (2) and records (4) tabs, and
 * the report editors they open, against the test server that ServerTest provides. Each test logs
 * in as reader1, builds the started activities from the intents that StartAndLoginTest.nextStarted
 * hands back, and reads their bindings, adapters and view models. The static helpers build on one
 * another. waitFor pumps the main looper until a condition holds. row lays out a list until a
 * position is bound. editorPage answers the editor page's script calls in place of a WebView that
 * runs none. writeReport, newEditor and oldEditor chain into reportsTabWithAReport, myReports and
 * save, so a test that needs a report calls writeReport before opening any list that should show
 * it.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notes2.NoteBookAdapter;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2;
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity;
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static org.robolectric.Shadows.shadowOf;

/** Reading notes, book reports and reading records: the library screen's tabs 2 to 4 and their screens. */
@RunWith(RobolectricTestRunner.class)
public class NotesAndReportsTest extends ServerTest {
    @Before
    public void signedOut() throws Exception {
        // ReadBookManager.token is a static field, so it is set to empty here so that every test
        // begins without a login left over from an earlier one.
        ReadBookManager.token = "";
        // Each test starts on the replacement's own data (a report written by one is not there for another).
        restartServer();
        // Called after restartServer, so whatever it sets up applies to the freshly restarted
        // server.
        StartAndLoginTest.online();
    }

    /** Idles the main looper until done holds (false after 10 s). */
    static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time. Callers wrap the result in assertTrue,
        // so a condition that never holds fails the test after about 10 s instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // One frame at a time: the rows' bindings run on the next frame.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The condition is checked only after an idle, so even a condition that is already
            // true costs one 20 ms idle.
            if (done.getAsBoolean()) return true;
            // Real sleep between checks lets other threads make progress before the next idle,
            // such as the server's responses and the editorPage script thread. With 20 ms idle and
            // 20 ms sleep there are at most about 250 rounds.
            Thread.sleep(20);
        }
        return false;
    }

    /** The row of the list at position, once the list has laid it out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Rows are bound only during layout, so every round measures the list again, 480 px wide
        // exactly and up to 4000 px tall, and lays it out at its measured height. Data that
        // arrives late is picked up on a later round. A row that lies below 4000 px is never
        // bound, and the wait fails.
        assertTrue(waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        // Looked up again after the wait, which has proved the holder exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The library screen from home's bottom bar, on the given tab. */
    static PurchaseActivity libraryTab(int tab) throws Exception {
        // Each call logs in from scratch with the fixed account and code. The library is then
        // reached through home's bottom bar.
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseActivity library = LibraryTest.libraryFromHome(home);
        // With smoothScroll false the pager jumps straight to the tab. The tab's fragment and its
        // view are created later, so callers wait for them.
        library.getLayoutBinding().viewPager.setCurrentItem(tab, false);
        return library;
    }

    /**
     * Collects each note's date, in list order. The fixture notes have distinct dates, so the list
     * of dates identifies an ordering.
     */
    static List<String> texts(List<Note> notes) {
        List<String> out = new ArrayList<>();
        for (Note n : notes) out.add(n.getDate());
        return out;
    }

    @Test
    public void theNotesTabListsTheBooksWithNotesAndABooksNotesInEachOrder() throws Exception {
        // Tab 3 hosts readNoteFragment.
        PurchaseActivity library = libraryTab(3);
        // The fragment, its view and the list's adapter each appear asynchronously, so all three
        // are waited for before the adapter is cast.
        assertTrue(waitFor(() -> library.readNoteFragment != null && library.readNoteFragment.getView() != null
                && library.readNoteFragment.getBinding().recyclerView.getAdapter() != null));
        RecyclerView list = library.readNoteFragment.getBinding().recyclerView;
        NoteBookAdapter adapter = (NoteBookAdapter) list.getAdapter();
        List<String> codes = new ArrayList<>();
        // Reads the adapter's own books list, so the order checked is the order the adapter holds,
        // not what happens to be on screen.
        for (ReadBook b : adapter.books) codes.add(b.getBookcode());
        // Oldest reading first: B0003's last note is older than B0001's; B0006 was read today.
        assertEquals(Arrays.asList("B0003", "B0001", "B0006"), codes);
        // Position 1 is B0001, by the order asserted just above.
        View row = row(list, 1);
        assertEquals("작은 별의 노래 1", ((TextView) row.findViewById(R.id.tv_Note_List_Book_Title)).getText().toString());
        row.performClick();
        // The click starts no real activity. The intent it would have launched is taken here and
        // then built by hand.
        Intent toNotes = StartAndLoginTest.nextStarted(library);
        assertNotNull(toNotes);
        assertEquals(ReadNoteDetailActivityV2.class.getName(), toNotes.getComponent().getClassName());
        ReadNoteDetailActivityV2 notes = Robolectric.buildActivity(ReadNoteDetailActivityV2.class, toNotes).setup().get();
        // Waits until all three of B0001's notes have loaded.
        assertTrue(waitFor(() -> notes.viewModel.items.getValue() != null && notes.viewModel.items.getValue().size() == 3));
        // Newest first, then by page.
        assertEquals(Arrays.asList("2024-03-03 09:00:00", "2024-03-02 08:00:00", "2024-03-01 10:00:00"), texts(notes.viewModel.items.getValue()));
        // sortMode 1 is the page order. sortNotes is called directly after setting it.
        notes.viewModel.sortMode.setValue(1);
        notes.viewModel.sortNotes();
        // By page: pages 1, 2 and 3.
        assertTrue(waitFor(() -> texts(notes.viewModel.items.getValue()).get(0).equals("2024-03-02 08:00:00")));
        // Taken together with the default order, these dates place the pages as follows: 03-02 is
        // on page 1, 03-03 on page 2 and 03-01 on page 3.
        assertEquals(Arrays.asList("2024-03-02 08:00:00", "2024-03-03 09:00:00", "2024-03-01 10:00:00"), texts(notes.viewModel.items.getValue()));
        // The adapter shown on screen holds the same three notes as the view model.
        assertEquals(3, notes.binding.noteList.getAdapter().getItemCount());
    }

    @Test
    public void theRecordsTabShowsTheYearAndMonthRecordsAndTheRecommendations() throws Exception {
        // Tab 4 hosts readReportFragment. Its scrollView turning visible is taken as the sign that
        // the records have loaded.
        PurchaseActivity library = libraryTab(4);
        assertTrue(waitFor(() -> library.readReportFragment != null && library.readReportFragment.getView() != null
                && library.readReportFragment.binding.scrollView.getVisibility() == View.VISIBLE));
        library.readReportFragment.binding.layoutCategory.btnCategoryDetail.performClick();
        Intent toTotal = StartAndLoginTest.nextStarted(library);
        assertNotNull(toTotal);
        assertEquals(ReportTotalReadBookListActivity.class.getName(), toTotal.getComponent().getClassName());
        ReportTotalReadBookListActivity total = Robolectric.buildActivity(ReportTotalReadBookListActivity.class, toTotal).setup().get();
        // One book finished this month, with an hour of reading.
        assertTrue(waitFor(() -> total.binding.llMonthList.getChildCount() == 12));
        assertEquals("읽은 책 1권", total.binding.tvTotalCount.getText().toString());
        // The month row is child month − 1, and child 0 when total.month is empty. For example,
        // "3" gives child 2.
        String month = ((TextView) total.binding.llMonthList.getChildAt(total.month.equals("") ? 0 : Integer.parseInt(total.month) - 1)).getText().toString();
        // The row must start with the month and a count of one book and end with the reading time.
        // The assertion message is the row's text, so a mismatch shows it.
        assertTrue(month, month.startsWith(total.month + "월  1권") && month.endsWith("01:00:00"));
        // The header's action button opens the recommendations.
        library.readReportFragment.binding.btnHeaderAction.performClick();
        Intent toRecommend = StartAndLoginTest.nextStarted(library);
        assertNotNull(toRecommend);
        assertEquals(ReportRecommendReadBookActivity.class.getName(), toRecommend.getComponent().getClassName());
        ReportRecommendReadBookActivity recommend = Robolectric.buildActivity(ReportRecommendReadBookActivity.class, toRecommend).setup().get();
        // The recommended books not on the reader's list.
        RecyclerView recommended = recommend.findViewById(R.id.recycler_view);
        // Two recommended books are expected. The first row is laid out through row before its
        // title is read.
        assertEquals(2, recommended.getAdapter().getItemCount());
        assertEquals("작은 별의 노래 1", ((TextView) row(recommended, 0).findViewById(R.id.tv_recommend_name)).getText().toString());
    }

    /**
     * The editor page's script for Robolectric's WebView, which runs none: on its own thread, it
     * answers each evalHtmlForAndroid(id, "getText();"|"getHtml();") the app sends with the text
     * or html the page holds, through the app's bridge processReturnValue, as the page's
     * evalHtmlForAndroid does. Runs until stopped.
     */
    static Thread editorPage(BookReportWebView editor, String text, String html) {
        // Captures the call's numeric id and the function name. For example, evalHtmlForAndroid(4,
        // "getHtml();") gives 4 and "getHtml".
        Pattern call = Pattern.compile("evalHtmlForAndroid\\((\\d+), \"(\\w+)\\(\\);\"\\)");
        Thread page = new Thread(() -> {
            int answered = 0;
            while (!Thread.currentThread().isInterrupted()) {
                // Only the most recently evaluated script is visible. If the app sends two calls
                // between polls, only the later one is answered.
                String js = shadowOf(editor).getLastEvaluatedJavascript();
                Matcher m = js == null ? null : call.matcher(js);
                // answered holds the highest id replied to so far, so a script that is still the
                // last one evaluated is not answered twice, and an id that is not higher than it
                // is ignored.
                if (m != null && m.find() && Integer.parseInt(m.group(1)) > answered) {
                    answered = Integer.parseInt(m.group(1));
                    // Every name other than getText gets the html.
                    editor.new JsBridge().processReturnValue(answered, m.group(2).equals("getText") ? text : html);
                }
                // An interrupt during the sleep ends the thread at once. An interrupt between
                // sleeps is seen by the loop's check.
                try { Thread.sleep(5); } catch (InterruptedException e) { return; }
            }
        });
        page.start();
        return page;
    }

    /**
     * Writes reader1's report on B0006, the book reader1 has finished, as the book's page lets one
     * (its report button opens the editor), and saves it to the server.
     */
    static BookReportWriteActivityV2 writeReport(HomeActivity home) throws Exception {
        // The editor is opened from B0006's page and filled, then the save button is pressed.
        return writeReport(newEditor(home));
    }

    /** Writes a report in the new editor and saves it to the server. */
    static BookReportWriteActivityV2 writeReport(BookReportWriteActivityV2 editor) throws Exception {
        // The title must match what later tests read back from the server and the lists.
        editor.binding.titleEditText.setText("밤의 정원을 읽고");
        StringBuilder text = new StringBuilder();
        while (text.length() < 200) text.append("정원에 밤이 오면 꽃들이 조용히 말을 겁니다. ");
        // The html is the same text wrapped in a single paragraph.
        // modifyInTheReportListOpensTheNewEditorWithTheReport relies on this when it checks the
        // start of the body.
        Thread script = editorPage(editor.binding.contentEditText, text.toString(), "<p>" + text + "</p>");
        try {
            editor.binding.secondaryButton.performClick();
            // Returns once the view model reports that saving has begun. Callers that need the
            // stored report wait for their own sign of it, as reportsTabWithAReport does.
            assertTrue(waitFor(() -> Boolean.TRUE.equals(editor.viewModel.isSaving.getValue())));
        } finally {
            // The script thread is interrupted even when the click or the wait fails, so no
            // polling thread outlives the test.
            script.interrupt();
        }
        return editor;
    }

    /** The new editor (BookReportWriteActivityV2) as B0006's page opens it: its report button. */
    static BookReportWriteActivityV2 newEditor(HomeActivity home) throws Exception {
        // The page of the book reader1 has finished: its report button opens the editor.
        Intent page = new Intent(home, UpdateBookInfoActivity.class).putExtra("bookcode", "B0006").putExtra("isHome", true);
        // The extras name B0006 and mark the page as opened from home.
        UpdateBookInfoActivity info = Robolectric.buildActivity(UpdateBookInfoActivity.class, page).setup().get();
        // Waits until the tagged progress view has left the window, that is, until the page has
        // loaded, before its button is pressed.
        assertTrue(waitFor(() -> info.getWindow().getDecorView().findViewWithTag("progress_2312731") == null));
        info.getBinding().rentButton.performClick();
        Intent toEditor = StartAndLoginTest.nextStarted(info);
        assertNotNull(toEditor);
        assertEquals(BookReportWriteActivityV2.class.getName(), toEditor.getComponent().getClassName());
        // The editor is built from the intent the button started, so it receives the same extras.
        return Robolectric.buildActivity(BookReportWriteActivityV2.class, toEditor).setup().get();
    }

    /** reader1's report written (writeReport), and the library's reports tab once it lists the report's book. */
    static PurchaseActivity reportsTabWithAReport(HomeActivity home) throws Exception {
        // The report is saved before the library is opened, so the tab's first load already finds
        // it on the server.
        writeReport(home);
        PurchaseActivity library = LibraryTest.libraryFromHome(home);
        // Tab 2 hosts bookReportFragment.
        library.getLayoutBinding().viewPager.setCurrentItem(2, false);
        // The helper returns only once the tab lists exactly one report book.
        assertTrue(waitFor(() -> library.bookReportFragment != null && library.bookReportFragment.getView() != null
                && library.bookReportFragment.getReportBooks().size() == 1));
        return library;
    }

    @Test
    public void aReportIsWrittenListedReopenedAndDeleted() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The reports tab lists the book of the report.
        PurchaseActivity library = reportsTabWithAReport(home);
        // The one report book is B0006, the book reader1 finished.
        assertEquals("B0006", library.bookReportFragment.getReportBooks().get(0).getBookcode());
        // Reopened from the tab: the book's reports, the new one among them.
        row(library.bookReportFragment.binding.reportRecyclerView, 0).performClick();
        Intent toList = StartAndLoginTest.nextStarted(library);
        assertNotNull(toList);
        assertEquals(BookReportListDetailActivityV2.class.getName(), toList.getComponent().getClassName());
        // Built from the intent the tapped row started.
        BookReportListDetailActivityV2 reports = Robolectric.buildActivity(BookReportListDetailActivityV2.class, toList).setup().get();
        RecyclerView list = reports.binding.recyclerView;
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        View report = row(list, 0);
        // The row's binding as a frame draws it.
        androidx.databinding.DataBindingUtil.findBinding(report).executePendingBindings();
        assertEquals("밤의 정원을 읽고", ((TextView) report.findViewById(R.id.tv_report_item_title)).getText().toString());
        // The count line is updated separately from the list, so it is waited for on its own.
        assertTrue(waitFor(() -> reports.binding.tvCount.getText().toString().equals("1권 읽었어요.")));
        // Its menu (share, modify, delete): delete, confirmed.
        report.findViewById(R.id.iv_report_item_menu).performClick();
        // The menu is not really shown. Its item is chosen by calling its click listener with the
        // delete item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_report_delete));
        // The latest dialog is the confirmation that the delete opened.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("독서감상문을 삭제하시겠습니까?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list reloads empty: its empty view, and the count follows.
        assertTrue(waitFor(() -> reports.binding.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0권 읽었어요.", reports.binding.tvCount.getText().toString());
        // The server has it no more: the tab shows no report, and offers the book to write for again.
        PurchaseActivity again = LibraryTest.libraryFromHome(home);
        again.getLayoutBinding().viewPager.setCurrentItem(2, false);
        assertTrue(waitFor(() -> again.bookReportFragment != null && again.bookReportFragment.getView() != null
                && again.bookReportFragment.binding.reportEmptyView.getVisibility() == View.VISIBLE));
        assertEquals(0, again.bookReportFragment.getReportBooks().size());
        // Once the report is gone, B0006 is listed again among the books to write for.
        assertEquals("B0006", again.bookReportFragment.getReadBooks().get(0).getBookcode());
    }

    @Test
    public void theReportsTabOffersTheFinishedBookAndItsButtonsOpenAllReports() throws Exception {
        // On the reports tab, before any report is written.
        PurchaseActivity library = libraryTab(2);
        // reader1 finished B0006 and wrote nothing on it: it is among the books to write for.
        assertTrue(waitFor(() -> library.bookReportFragment != null && library.bookReportFragment.getView() != null
                && library.bookReportFragment.getReadBooks().size() == 1));
        assertEquals("B0006", library.bookReportFragment.getReadBooks().get(0).getBookcode());
        // With no reports, the tab shows its empty view.
        assertEquals(View.VISIBLE, library.bookReportFragment.binding.reportEmptyView.getVisibility());
        row(library.bookReportFragment.binding.bookRecyclerView, 0).performClick();
        Intent toEditor = StartAndLoginTest.nextStarted(library);
        assertEquals(BookReportWriteActivityV2.class.getName(), toEditor.getComponent().getClassName());
        // The editor is opened for the tapped book.
        assertEquals("B0006", toEditor.getStringExtra("bookcode"));
        // Both buttons open every book's reports (the two open ones of the server), and say so.
        assertEquals("모든 감상문 보기", library.bookReportFragment.binding.writeReportButton.getText().toString());
        // Each round clicks one button and takes the intent that click started, so the two buttons
        // are checked one after the other against the same list.
        for (View button : new View[] {library.bookReportFragment.binding.writeReportButton, library.bookReportFragment.binding.allReportsButton}) {
            button.performClick();
            Intent toAll = StartAndLoginTest.nextStarted(library);
            assertEquals(LoungeBookReportListActivity.class.getName(), toAll.getComponent().getClassName());
            LoungeBookReportListActivity all = Robolectric.buildActivity(LoungeBookReportListActivity.class, toAll).setup().get();
            RecyclerView list = all.findViewById(R.id.rv_search);
            // Two reports are expected, the server's open ones. reader1 has written none in this
            // test.
            assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        }
    }

    /**
     * The book's reports as the lounge lists them (opened as its own "my reports" button does):
     * reader1's one report on B0006, as the server holds it.
     */
    static LoungeBookReportListActivity myReports(HomeActivity home) throws Exception {
        // Passing onlyuser "Y" limits the lounge list to the user's own reports. With writeReport
        // done first, that is exactly one.
        Intent mine = new Intent(home, LoungeBookReportListActivity.class)
                .putExtra("bookcode", "B0006").putExtra("title", "밤의 정원").putExtra("onlyuser", "Y");
        LoungeBookReportListActivity reports = Robolectric.buildActivity(LoungeBookReportListActivity.class, mine).setup().get();
        RecyclerView list = reports.findViewById(R.id.rv_search);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        return reports;
    }

    /** The lounge's menu of one's own report: modify opens it in the old editor with the tools. */
    static BookReportWirteActivity oldEditor(HomeActivity home) throws Exception {
        LoungeBookReportListActivity reports = myReports(home);
        // Taps the menu button of the single row.
        row(reports.findViewById(R.id.rv_search), 0).findViewById(R.id.iv_ellipsis).performClick();
        // Its popup menu (share, modify, delete): modify.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The popup's content is a ListView of its items, so an item is picked by position.
        // Position 1 is modify.
        android.widget.ListView items = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // No item view is passed; the position and the id are both 1.
        items.performItemClick(null, 1, 1);
        Intent toEditor = StartAndLoginTest.nextStarted(reports);
        assertNotNull(toEditor);
        assertEquals(BookReportWirteActivity.class.getName(), toEditor.getComponent().getClassName());
        BookReportWirteActivity editor = Robolectric.buildActivity(BookReportWirteActivity.class, toEditor).setup().get();
        // The editor is built from the intent that modify started, so it opens on the existing
        // report.
        return editor;
    }

    /** Saves in the old editor: the page hands over its text and html; the server's answer closes it. */
    static void save(BookReportWirteActivity editor, String html) throws Exception {
        StringBuilder text = new StringBuilder();
        while (text.length() < 200) text.append("정원에 밤이 오면 꽃들이 조용히 말을 겁니다. ");
        // The given html goes in front of the body inside the paragraph. For example, "<b></b>"
        // gives "<p><b></b>정원에 …</p>", and "" leaves the body as writeReport saved it.
        Thread script = editorPage(editor.findViewById(R.id.tv_bookreport_content), text.toString(), "<p>" + html + text + "</p>");
        try {
            editor.findViewById(R.id.tv_bookreport_save).performClick();
            // The editor finishes only after the server has answered the save, so this wait covers
            // the round trip.
            assertTrue(waitFor(editor::isFinishing));
        } finally {
            script.interrupt();
        }
    }

    /** The row of reader1's report in a lounge report list: it shows as theirs, with its menu button. */
    static View myRow(LoungeBookReportListActivity reports, int count) throws Exception {
        RecyclerView list = reports.findViewById(R.id.rv_search);
        // Waits for exactly count rows, then lays out the whole window at 480x800 so that every
        // row is bound and can be read.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        ControlsTest.layOut(list.getRootView(), 480, 800);
        for (int i = 0; i < count; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Own reports are told apart by the label in their user field, not by position.
            if (((TextView) row.findViewById(R.id.tv_userId)).getText().toString().equals("나의 독서감상문")) {
                // Only the user's own row must show its menu button.
                assertTrue(row.findViewById(R.id.iv_ellipsis).isShown());
                return row;
            }
        }
        // Raised when no row carries the label, which fails the calling test.
        throw new AssertionError("no row of one's own");
    }

    /** Touches the row's menu button and picks the popup's item at position (share, modify, delete). */
    static void menu(View row, int position) {
        // Goes through ControlsTest.touch on a 480x800 screen rather than performClick, so the
        // button must be reachable by a touch.
        ControlsTest.touch(row.findViewById(R.id.iv_ellipsis), 480, 800);
        android.widget.ListView items = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Positions follow the popup's order: share, modify, delete.
        items.performItemClick(null, position, position);
    }

    @Test
    public void onesOwnReportIsMarkedInTheListsAndItsMenuModifiesAndDeletesIt() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseActivity library = reportsTabWithAReport(home);
        // 전체 보기: the server's two open reports and reader1's.
        library.bookReportFragment.binding.allReportsButton.performClick();
        // Three rows are expected: the server's two open reports plus reader1's new one.
        myRow(Robolectric.buildActivity(LoungeBookReportListActivity.class, StartAndLoginTest.nextStarted(library)).setup().get(), 3);
        // The book's report list: modify opens the report in the editor, and a change is saved.
        Intent book = new Intent(home, LoungeBookReportListActivity.class).putExtra("bookcode", "B0006").putExtra("title", "밤의 정원");
        LoungeBookReportListActivity reports = Robolectric.buildActivity(LoungeBookReportListActivity.class, book).setup().get();
        // Item 1 of the own row's menu is modify.
        menu(myRow(reports, 1), 1);
        BookReportWirteActivity editor = Robolectric.buildActivity(BookReportWirteActivity.class, StartAndLoginTest.nextStarted(reports)).setup().get();
        TextView title = editor.findViewById(R.id.tv_bookreport_title);
        assertEquals("밤의 정원을 읽고", title.getText().toString());
        title.setText("밤의 정원을 다시 읽고");
        // An empty html keeps the body, so only the title changes.
        save(editor, "");
        // The list again: the change is there; delete, after its confirmation, leaves it empty.
        LoungeBookReportListActivity again = Robolectric.buildActivity(LoungeBookReportListActivity.class, book).setup().get();
        View row = myRow(again, 1);
        assertEquals("밤의 정원을 다시 읽고", ((TextView) row.findViewById(R.id.tv_book_title)).getText().toString());
        // Item 2 is delete.
        menu(row, 2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("독서감상문을 삭제하시겠습니까?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> again.findViewById(R.id.cl_empty_list_area).getVisibility() == View.VISIBLE));
        // Once the list is empty, the list area is hidden and the empty area is shown.
        assertEquals(View.GONE, again.findViewById(R.id.cl_book_report_list_area).getVisibility());
    }

    @Test
    public void theEditorsBoldToolReachesItsPageAndAnEditIsSaved() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The report must exist on the server before the lounge list can offer modify.
        writeReport(home);
        BookReportWirteActivity editor = oldEditor(home);
        BookReportWebView page = editor.findViewById(R.id.tv_bookreport_content);
        assertEquals("밤의 정원을 읽고", ((TextView) editor.findViewById(R.id.tv_bookreport_title)).getText().toString());

        // The bold tool sends the editor page its command.
        editor.findViewById(R.id.btn_change_bold).performClick();
        // The command may be evaluated on a later frame, so it is waited for.
        assertTrue(waitFor(() -> "setEditCommand('bold');".equals(shadowOf(page).getLastEvaluatedJavascript())));

        // The bold markup is sent in the body, and the save must still succeed.
        save(editor, "<b></b>");
        // The success toast's text is checked against the string resource, not a literal.
        assertEquals(editor.getString(R.string.lr_alert_002), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Asserts that view, its window laid out at 360x640, lies wholly on it and is shown. */
    static void onScreen(View view) {
        View decor = view.getRootView();
        // The whole window is measured and laid out at exactly 360x640 before any check, so each
        // call sees the same screen size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 360, 640);
        android.graphics.Rect r = new android.graphics.Rect();
        // Used in the assertion messages. The view must have an id, since getResourceEntryName
        // throws for one without.
        String name = view.getResources().getResourceEntryName(view.getId());
        // getGlobalVisibleRect is false when no part of the view is visible.
        assertTrue(name, view.isShown() && view.getGlobalVisibleRect(r));
        // A visible rectangle the full size of the view means the view is not clipped. The right
        // and bottom bounds keep it inside the 360x640 window.
        assertTrue(name + r, r.width() == view.getWidth() && r.height() == view.getHeight() && r.right <= 360 && r.bottom <= 640);
    }

    /** Clicks a strip's swatches: each shows the colour its click sends to the page. */
    static void swatches(BookReportWirteActivity editor, int strip, String command) throws Exception {
        BookReportWebView page = editor.findViewById(R.id.tv_bookreport_content);
        // The strip's first child holds the buttons. Child 0 is the strip's close button and the
        // swatches follow it.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) editor.findViewById(strip)).getChildAt(0);
        for (int i = 1; i < row.getChildCount(); i++) {
            View swatch = row.getChildAt(i);
            onScreen(swatch);
            // The alpha byte is masked off and the colour formatted as six lowercase hex digits.
            // For example, 0xFF1E90FF gives "#1e90ff".
            String color = String.format("#%06x", ((android.graphics.drawable.ColorDrawable) swatch.getBackground()).getColor() & 0xffffff);
            swatch.performClick();
            // The page must receive the command with exactly that colour, for example
            // "setColor('#1e90ff');".
            assertTrue(color, waitFor(() -> (command + "('" + color + "');").equals(shadowOf(page).getLastEvaluatedJavascript())));
        }
        onScreen(row.getChildAt(0));
        // Child 0 is clicked last. It closes the strip, which the test then checks by seeing the
        // main toolbar again.
        row.getChildAt(0).performClick();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theOldEditorsToolsOpenAndApplyOnAPhoneScreen() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        writeReport(home);
        BookReportWirteActivity editor = oldEditor(home);
        int[] tools = {R.id.iv_toolbar_back, R.id.tv_tmp_save, R.id.tv_bookreport_save, R.id.ll_private_area, R.id.tv_bookreport_title,
                R.id.btn_move_quote_list, R.id.btn_change_text_align, R.id.btn_change_bold, R.id.btn_change_italic, R.id.btn_change_underline,
                R.id.btn_change_linethrough, R.id.btn_change_text_quote, R.id.btn_change_bgcolor, R.id.btn_change_textcolor};
        // Every tool must lie wholly inside a 360x640 phone screen.
        for (int id : tools) onScreen(editor.findViewById(id));
        // Alignment: its strip opens in place of the tools, its buttons apply, its back closes it.
        editor.findViewById(R.id.btn_change_text_align).performClick();
        // The alignment strip replaces the main toolbar.
        assertEquals(View.GONE, editor.findViewById(R.id.ll_bottom_toolbar_main).getVisibility());
        for (int id : new int[] {R.id.btn_change_align_left, R.id.btn_change_align_center, R.id.btn_change_align_right, R.id.btn_change_align_jutification}) {
            onScreen(editor.findViewById(id));
            editor.findViewById(id).performClick();
        }
        // The buttons were clicked left to right, so the last command sent is the justify one.
        assertTrue(waitFor(() -> "setEditCommand('justifyFull');".equals(shadowOf((BookReportWebView) editor.findViewById(R.id.tv_bookreport_content)).getLastEvaluatedJavascript())));
        onScreen(editor.findViewById(R.id.btn_align_back));
        editor.findViewById(R.id.btn_align_back).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottom_toolbar_main).getVisibility());
        // The colour strips: each swatch shows the colour it applies.
        editor.findViewById(R.id.btn_change_bgcolor).performClick();
        swatches(editor, R.id.scrollview_bottom_bgcolor, "setBackColor");
        editor.findViewById(R.id.btn_change_textcolor).performClick();
        swatches(editor, R.id.scrollview_bottom_textcolor, "setColor");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottom_toolbar_main).getVisibility());
        // The colour strip's close button has hidden the strip again.
        assertEquals(View.GONE, editor.findViewById(R.id.scrollview_bottom_textcolor).getVisibility());
        // The open setting: its popup's choices and close.
        editor.findViewById(R.id.ll_private_area).performClick();
        // The open setting's popup shows both choices and its close button inside the screen.
        for (int id : new int[] {R.id.rb_open, R.id.rb_close, R.id.iv_toolbar_close}) onScreen(editor.findViewById(id));
        editor.findViewById(R.id.iv_toolbar_close).performClick();
        // Its close button hides the popup.
        assertEquals(View.GONE, editor.findViewById(R.id.private_popup_area).getVisibility());
    }

    @Test
    public void backInTheOldEditorClosesAnOpenToolStripAndKeepsTheReport() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        writeReport(home);
        BookReportWirteActivity editor = oldEditor(home);
        // Opened from the lounge's list, the editor is not the task's root.
        shadowOf(editor).setIsTaskRoot(false);
        editor.findViewById(R.id.btn_change_text_align).performClick();
        // Back is pressed while the alignment strip is open.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottom_toolbar_main).getVisibility());
        // The first back only closes the strip, and the editor stays open.
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void aReportIsSetPrivateAndPublicOnTheServer() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        writeReport(home);
        // Private first, then public. Each round opens the editor afresh from the lounge list and
        // saves.
        for (String open : new String[] {"N", "Y"}) {
            BookReportWirteActivity editor = oldEditor(home);
            // The radio button that matches the round is checked.
            editor.<android.widget.RadioButton>findViewById(open.equals("Y") ? R.id.rb_open : R.id.rb_close).setChecked(true);
            save(editor, "");
            // myReports loads the list again from the server, so the value read is the stored one
            // and not the editor's.
            assertEquals(open, ((com.evdator.ebook.db.data.Report) myReports(home).getPAdapter().items.get(0)).getIsopen());
        }
    }

    @Test
    public void aQuoteFromAHighlightIsPutIntoAReport() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        writeReport(home);
        BookReportWirteActivity editor = oldEditor(home);
        // The quote button lists the book's notes to pick from: B0006 has one highlight.
        editor.findViewById(R.id.btn_move_quote_list).performClick();
        Intent toNotes = StartAndLoginTest.nextStarted(editor);
        assertNotNull(toNotes);
        com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity notes = Robolectric.buildActivity(
                com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity.class, toNotes).setup().get();
        // B0006 has one note to pick.
        assertTrue(waitFor(() -> notes.adapter != null && notes.adapter.getItemCount() == 1));
        row(notes.binding.noteList, 0).performClick();
        // Picking the note closes the notes screen with a result.
        assertTrue(notes.isFinishing());
        // The notes screen was built on its own, so its result and intent are handed to the editor
        // by hand, as if returning from it.
        shadowOf(editor).receiveResult(toNotes, shadowOf(notes).getResultCode(), shadowOf(notes).getResultIntent());
        BookReportWebView page = editor.findViewById(R.id.tv_bookreport_content);
        // The note's text reaches the page through addAnnotation.
        assertTrue(waitFor(() -> "addAnnotation('정원은 밤에 깨어난다.');".equals(shadowOf(page).getLastEvaluatedJavascript())));
    }

    @Test
    public void aBooksNotesScrollByTheButtonsThatSaySoAndBackClosesThem() throws Exception {
        PurchaseActivity library = libraryTab(3);
        assertTrue(waitFor(() -> library.readNoteFragment != null && library.readNoteFragment.getView() != null
                && library.readNoteFragment.getBinding().recyclerView.getAdapter() != null));
        // Position 1 is B0001, which has three notes.
        row(library.readNoteFragment.getBinding().recyclerView, 1).performClick();
        ReadNoteDetailActivityV2 notes = Robolectric.buildActivity(ReadNoteDetailActivityV2.class, StartAndLoginTest.nextStarted(library)).setup().get();
        assertTrue(waitFor(() -> notes.binding.noteList.getAdapter() != null && notes.binding.noteList.getAdapter().getItemCount() == 3));
        // The visible word is checked against the field's name: selectButton reads up, and
        // backButton is described as down.
        assertEquals("위로", notes.binding.selectButton.getText().toString());
        assertEquals("아래로", notes.binding.backButton.getContentDescription().toString());
        // B0001's three notes in a list lower than they are: down a third, then up again.
        RecyclerView list = notes.binding.noteList;
        // The list is exactly 60 px tall, so the three notes do not all fit and there is room to
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 60);
        notes.binding.backButton.performClick();
        // A press of the down button moves the list by 20 px, a third of its 60 px height.
        assertEquals(20, list.computeVerticalScrollOffset());
        notes.binding.selectButton.performClick();
        // The up button brings the list back to the top.
        assertEquals(0, list.computeVerticalScrollOffset());
        View back = notes.findViewById(R.id.iv_read_note_v3_close);
        assertEquals("뒤로", back.getContentDescription().toString());
        back.performClick();
        // The close icon, described as back, finishes the notes screen.
        assertTrue(notes.isFinishing());
    }

    @Test
    public void theNewEditorSavesAReportAndClosesWithItsMessage() throws Exception {
        // writeReport has already pressed save, so the checks below are made while the save is
        // under way.
        BookReportWriteActivityV2 editor = writeReport(StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001"));
        assertEquals("감상문 쓰기", editor.binding.toolbarTitle.getText().toString());
        assertEquals("등록", editor.binding.secondaryButton.getText().toString());
        assertEquals("임시저장", editor.binding.confirmButton.getText().toString());
        // The message dialog appears only after the server answers.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        // Its text is taken from the string resource, the same one the draft test expects.
        assertEquals(editor.getString(R.string.ml_alert_019), ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the message closes the editor.
        assertTrue(waitFor(editor::isFinishing));
    }

    @Test
    public void modifyInTheReportListOpensTheNewEditorWithTheReport() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseActivity library = reportsTabWithAReport(home);
        row(library.bookReportFragment.binding.reportRecyclerView, 0).performClick();
        // The report list for B0006 is opened from the tab's single row.
        BookReportListDetailActivityV2 reports = Robolectric.buildActivity(BookReportListDetailActivityV2.class, StartAndLoginTest.nextStarted(library)).setup().get();
        RecyclerView list = reports.binding.recyclerView;
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        row(list, 0).findViewById(R.id.iv_report_item_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's modify item is chosen through its listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_report_modify));
        Intent toEditor = StartAndLoginTest.nextStarted(reports);
        assertNotNull(toEditor);
        assertEquals(BookReportWriteActivityV2.class.getName(), toEditor.getComponent().getClassName());
        BookReportWriteActivityV2 editor = Robolectric.buildActivity(BookReportWriteActivityV2.class, toEditor).setup().get();
        // The stored report loads into the editor asynchronously, so the title is waited for.
        assertTrue(waitFor(() -> editor.binding.titleEditText.getText().toString().equals("밤의 정원을 읽고")));
        assertEquals("감상문 수정", editor.binding.toolbarTitle.getText().toString());
        // The body starts as writeReport's html did, and the assertion message shows the html on
        // failure.
        assertTrue(editor.binding.contentEditText.getHtml(), editor.binding.contentEditText.getHtml().startsWith("<p>정원에 밤이 오면"));
    }

    @Test
    public void aKeptDraftReopensInTheNewEditor() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // A fresh editor, with nothing saved for B0006 yet.
        BookReportWriteActivityV2 editor = newEditor(home);
        editor.binding.titleEditText.setText("쓰다 만 감상문");
        Thread script = editorPage(editor.binding.contentEditText, "밤의 정원", "<p>밤의 정원</p>");
        try {
            // confirmButton is the draft button, whose label the previous test checks.
            editor.binding.confirmButton.performClick();
        } finally {
            script.interrupt();
        }
        AlertDialog kept = (AlertDialog) ShadowDialog.getLatestDialog();
        // The draft shows the same message resource as a full save.
        assertEquals(editor.getString(R.string.ml_alert_019), ((TextView) kept.findViewById(android.R.id.message)).getText().toString());
        kept.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(editor::isFinishing));
        // Opening the editor again from B0006's page loads the kept draft.
        BookReportWriteActivityV2 again = newEditor(home);
        assertTrue(waitFor(() -> again.binding.titleEditText.getText().toString().equals("쓰다 만 감상문")));
        // The body comes back exactly as the script handed it over.
        assertEquals("<p>밤의 정원</p>", again.binding.contentEditText.getHtml());
        // The toolbar's button clears the body, as the word on it says: a touch on the word reaches it.
        TextView word = again.findViewById(R.id.tv_toolbar_clear);
        assertEquals("본문 지우기", word.getText().toString());
        ControlsTest.touch(word, 480, 800);
        // The clear button empties the page with setHtml and an empty string.
        assertTrue(waitFor(() -> "setHtml('');".equals(shadowOf(again.binding.contentEditText).getLastEvaluatedJavascript())));
        // Clearing leaves the editor open.
        assertTrue(!again.isFinishing());
    }

    @Test
    public void theRecordsTabsAudioAndEbookTabsShowTheirOwnFields() throws Exception {
        PurchaseActivity library = libraryTab(4);
        assertTrue(waitFor(() -> library.readReportFragment != null && library.readReportFragment.getView() != null
                && library.readReportFragment.binding.scrollView.getVisibility() == View.VISIBLE));
        // Both category tabs are switched inside this one category layout.
        binding.LayoutReadReportCategoryBinding fields = library.readReportFragment.binding.layoutCategory;
        // reader1 has finished no audio book: the audio tab's box is empty; the e-book tab's names B0006's field.
        fields.tvTabAudio.performClick();
        // Audio has nothing to show, so its empty box is visible.
        assertEquals(View.VISIBLE, fields.layoutCategoryEmpty.getVisibility());
        fields.tvTabEbook.performClick();
        assertEquals(View.GONE, fields.layoutCategoryEmpty.getVisibility());
        // B0006's field is shown as the first category.
        assertEquals("판타지", fields.tvCategoryFirst.getText().toString());
    }

    @Test
    public void theRecordsTabShowsThisMonthsBookAndItsDetailOpensTheRecords() throws Exception {
        PurchaseActivity library = libraryTab(4);
        assertTrue(waitFor(() -> library.readReportFragment != null && library.readReportFragment.getView() != null
                && library.readReportFragment.binding.scrollView.getVisibility() == View.VISIBLE));
        binding.ReadReportFragmentBinding records = library.readReportFragment.binding;
        assertEquals(View.VISIBLE, records.swipeRefreshLayout.getVisibility());
        assertEquals(View.GONE, records.layoutEmpty.getVisibility());
        // reader1 finished B0006 (an EPUB) this month.
        String month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1 + "월에 읽은 책";
        assertEquals(month, records.tvPeriodMonth.getText().toString());
        // One book in total, an e-book; none are audio books.
        assertEquals("1", records.tvPeriodTotal.getText().toString());
        assertEquals("1", records.tvPeriodEbook.getText().toString());
        assertEquals("0", records.tvPeriodAudio.getText().toString());
        // An hour of reading this month.
        assertEquals("1시간 0분", records.tvReadingTimeTime.getText().toString());
        // The fields box names B0006's field.
        assertEquals(View.GONE, records.layoutCategory.layoutCategoryEmpty.getVisibility());
        assertEquals("판타지", records.layoutCategory.tvCategoryFirst.getText().toString());
        // The detail area opens the same year record screen as the category button.
        records.layoutDetail.performClick();
        Intent toTotal = StartAndLoginTest.nextStarted(library);
        assertNotNull(toTotal);
        assertEquals(ReportTotalReadBookListActivity.class.getName(), toTotal.getComponent().getClassName());
    }
}
