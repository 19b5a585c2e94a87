package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf.list.BookListAdapter;
import app.download.DownloadBookListFragment;
import com.evdator.ebook.db.data.MyBook;
import io.realm.Realm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dispatch.BookDownloadQueue;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import download.BookDownloadItem;

/** My library: the reading list, downloads, shelf editing, downloading a book and search. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends ServerTest {

    @Before
    public void signedOut() {
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        // A fresh start of the app: its download queue and its settings are empty.
        BookDownloadQueue.instance.clearAll();
        if (app.data.Prefs.preferences != null) app.data.Prefs.preferences.edit().clear().commit();
    }

    /** Idles the main looper until done holds (false after 10 s). */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * The book's page (as a home row opens it), "add to my books", then its download button: the
     * library screen that the button opens downloads the book. Returns that screen once the
     * download has ended (saved or failed).
     */
    static PurchaseActivity downloadFromTheBookPage(HomeActivity home, String bookCode) throws Exception {
        // A reader opens the page from home's lists, once they have brought the book.
        assertTrue(waitFor(() -> ServiceRegistry.bookRepo.findBook(bookCode) != null));
        Intent page = new Intent(home, UpdateBookInfoActivity.class).putExtra("bookcode", bookCode).putExtra("isHome", true);
        UpdateBookInfoActivity info = Robolectric.buildActivity(UpdateBookInfoActivity.class, page).setup().get();
        // The page takes taps once its loading overlay is gone (the book's information arrived).
        assertTrue(waitFor(() -> info.getWindow().getDecorView().findViewWithTag("progress_2312731") == null));
        info.getBinding().actionButton.performClick();
        assertTrue(waitFor(() -> ServiceRegistry.syncManager.findBookCopy(bookCode) != null
                && info.getWindow().getDecorView().findViewWithTag("progress_2312731") == null));
        // The record made from the rent's answer carries the count of the reader's reports on the book.
        assertNotNull(ServiceRegistry.syncManager.findBookCopy(bookCode).getCount());
        info.getBinding().downloadButton.performClick();
        Intent toLibrary = StartAndLoginTest.nextStarted(info);
        assertNotNull(toLibrary);
        assertEquals(PurchaseActivity.class.getName(), toLibrary.getComponent().getClassName());
        PurchaseActivity library = Robolectric.buildActivity(PurchaseActivity.class, toLibrary).setup().get();
        assertTrue(waitFor(() -> {
            BookDownloadItem item = BookDownloadQueue.instance.findItem(bookCode);
            return item == null || item.status == 4 || item.status == 5;
        }));
        return library;
    }

    /**
     * For the viewers' tests: from home, the book (B0001 EPUB, B0003 PDF, B0004 comic, B0005
     * audio) is put on the reading list and downloaded from its page, then opened as a user opens a
     * downloaded book (PasswordCheckerActivity picks the viewer by file type). Returns the intent
     * that starts the viewer.
     */
    static Intent viewerIntent(HomeActivity home, String bookCode) throws Exception {
        PurchaseActivity library = downloadFromTheBookPage(home, bookCode);
        assertTrue(waitFor(() -> {
            ReadBook saved = ServiceRegistry.syncManager.findBookCopy(bookCode);
            return saved != null && saved.getSavepath() != null && new File(saved.getSavepath()).isFile();
        }));
        PasswordCheckerActivity.start(library, bookCode);
        Intent check = StartAndLoginTest.nextStarted(library);
        assertNotNull(check);
        PasswordCheckerActivity checker = Robolectric.buildActivity(PasswordCheckerActivity.class, check).setup().get();
        Intent viewer = StartAndLoginTest.nextStarted(checker);
        assertNotNull(viewer);
        return viewer;
    }

    /** viewerIntent, started: the viewer activity, created, started and resumed. */
    @SuppressWarnings("unchecked")
    static Activity openBook(HomeActivity home, String bookCode) throws Exception {
        Intent viewer = viewerIntent(home, bookCode);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(viewer.getComponent().getClassName());
        return Robolectric.buildActivity(type, viewer).setup().get();
    }

    /** The bottom bar's library tab: the library screen (PurchaseActivity) it opens. */
    static PurchaseActivity libraryFromHome(HomeActivity home) throws Exception {
        home.findViewById(R.id.fl_bottom_library).performClick();
        Intent toLibrary = StartAndLoginTest.nextStarted(home);
        assertNotNull(toLibrary);
        assertEquals(PurchaseActivity.class.getName(), toLibrary.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseActivity.class, toLibrary).setup().get();
    }

    /** The book codes a shelf list shows, in its order. */
    static List<String> shown(BookListAdapter adapter) {
        List<String> codes = new ArrayList<>();
        for (MyBook book : new ArrayList<>(adapter.books)) codes.add(book.getBookcode());
        return codes;
    }

    /**
     * The book codes a shelf list shows once it holds at least count books and stays the same: it is
     * filtered on a worker thread and sorted when the result is published.
     */
    static List<String> settled(BookListAdapter adapter, int count) throws InterruptedException {
        List<List<String>> last = new ArrayList<>(Arrays.asList((List<String>) null));
        assertTrue(waitFor(() -> {
            List<String> now = shown(adapter);
            return now.size() >= count && now.equals(last.set(0, now));
        }));
        return last.get(0);
    }

    /** The row of the list at position, once the list has laid it out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        assertTrue(waitFor(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays out the screen of a as on a phone-sized window (360x640 dp) and returns its root. */
    static View phoneWindow(Activity a) {
        View root = a.getWindow().getDecorView();
        float dp = a.getResources().getDisplayMetrics().density;
        root.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /** Whether view, of the screen root laid out, has some height and lies wholly on it. */
    static boolean onScreen(View root, View view) {
        android.graphics.Rect r = new android.graphics.Rect();
        view.getDrawingRect(r);
        ((android.view.ViewGroup) root).offsetDescendantRectToMyCoords(view, r);
        return view.isShown() && r.height() > 0 && r.top >= 0 && r.bottom <= root.getHeight() && r.left >= 0 && r.right <= root.getWidth();
    }

    /** The downloaded file of the book, once its record names one that is there. */
    static File savedFile(String bookCode) throws InterruptedException {
        assertTrue(waitFor(() -> {
            ReadBook saved = ServiceRegistry.syncManager.findBookCopy(bookCode);
            return saved != null && saved.getSavepath() != null && new File(saved.getSavepath()).isFile();
        }));
        return new File(ServiceRegistry.syncManager.findBookCopy(bookCode).getSavepath());
    }

    @Test
    public void theLibraryTabShowsTheServersReadingList() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader3", "pass3333", "CP001");
        PurchaseActivity library = libraryFromHome(home);
        assertTrue(waitFor(() -> library.readBookFragment != null && library.readBookFragment.pAdapter != null
                && shown(library.readBookFragment.getAdapter()).size() >= 2));
        List<String> codes = settled(library.readBookFragment.getAdapter(), 2);
        assertTrue(codes.toString(), codes.containsAll(Arrays.asList("B0003", "B0004")));
        TextView title = row(library.readBookFragment.getBinding().recyclerView, codes.indexOf("B0003")).findViewById(R.id.tv_title);
        assertEquals("바다의 지도", title.getText().toString());
    }

    @Test
    public void aDrmBookEndsInTheAppsDrmError() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        downloadFromTheBookPage(home, "B0002");
        BookDownloadItem item = BookDownloadQueue.instance.findItem("B0002");
        String drmError = "DRM 인증에 실패했습니다. (C112000F)";
        // The queue forgets an ended download once it has told it in its notification.
        if (item != null) {
            assertEquals(5, item.status);
            assertEquals(drmError, item.message);
        }
        assertTrue(waitFor(() -> drmError.equals(ShadowToast.getTextOfLatestToast())));
        String savepath = ServiceRegistry.syncManager.findBookCopy("B0002").getSavepath();
        assertTrue(savepath == null || savepath.isEmpty());
        // The downloads tab does not list the refused book.
        PurchaseActivity library = libraryFromHome(home);
        library.moveToTab(1);
        assertTrue(waitFor(() -> library.downloadBookFragment != null && library.downloadBookFragment.getView() != null));
        assertFalse(settled(library.downloadBookFragment.getAdapter(), 0).contains("B0002"));
    }

    @Test
    public void deletingADownloadRemovesItsFile() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseActivity library = downloadFromTheBookPage(home, "B0003");
        File file = savedFile("B0003");
        library.moveToTab(1);
        assertTrue(waitFor(() -> library.downloadBookFragment != null && library.downloadBookFragment.getView() != null
                && shown(library.downloadBookFragment.getAdapter()).contains("B0003")));
        DownloadBookListFragment downloads = library.downloadBookFragment;
        row(downloads.getBinding().recyclerView, settled(downloads.getAdapter(), 1).indexOf("B0003")).performLongClick();
        // The panel's rows do what their words say: 독서 토론 opens the book's discussions, and
        // 다운로드 삭제 (반납하기 when every download is a loan) asks to delete the download.
        app.binding.DownloadBookActionBinding panel = downloads.getBinding().progressLayout;
        assertEquals("독서 토론", ((TextView) ((android.view.ViewGroup) panel.deleteButton).getChildAt(0)).getText().toString());
        panel.deleteButton.performClick();
        Intent discussions = StartAndLoginTest.nextStarted(library);
        assertEquals(com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity.class.getName(), discussions.getComponent().getClassName());
        String words = panel.cancelButton.getText() + " " + panel.deleteLabel.getText();
        assertTrue(words, words.equals("다운로드 삭제") || words.equals("다운로드 반납하기"));
        panel.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !file.exists()));
        assertTrue(waitFor(() -> !shown(downloads.getAdapter()).contains("B0003")));
    }

    /** The rental text of the book's row in a shelf list. */
    static String rentalShown(RecyclerView list, BookListAdapter adapter, String bookCode) throws InterruptedException {
        return ((TextView) row(list, shown(adapter).indexOf(bookCode)).findViewById(R.id.tv_end_date)).getText().toString();
    }

    @Test
    public void theDownloadsTabShowsAFreshRentalAsCurrentAndAnEndedOneAsEnded() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // Books no other test of this class lends to reader1 (a return there would race with the sync here).
        downloadFromTheBookPage(home, "B0005");
        savedFile("B0005");
        PurchaseActivity library = downloadFromTheBookPage(home, "B0007");
        savedFile("B0007");
        // B0007's rental ended (as the server's answer would say) two days before.
        String ended = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L));
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(ReadBook.class).equalTo("bookcode", "B0007").findFirst().setRentenddate(ended));
        }
        library.moveToTab(1);
        assertTrue(waitFor(() -> library.downloadBookFragment != null && library.downloadBookFragment.getView() != null
                && shown(library.downloadBookFragment.getAdapter()).containsAll(Arrays.asList("B0005", "B0007"))));
        DownloadBookListFragment downloads = library.downloadBookFragment;
        settled(downloads.getAdapter(), 2);
        String fresh = rentalShown(downloads.getBinding().recyclerView, downloads.getAdapter(), "B0005");
        assertTrue(fresh, fresh.equals("대여 13일 남음") || fresh.equals("대여 14일 남음"));
        assertEquals("대여 기간 만료", rentalShown(downloads.getBinding().recyclerView, downloads.getAdapter(), "B0007"));
    }

    @Test
    public void aDownloadPostsItsNotificationAndTheQueueEndsIt() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        android.app.NotificationManager manager = (android.app.NotificationManager) home.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        downloadFromTheBookPage(home, "B0003");
        assertTrue(waitFor(() -> shadowOf(manager).getNotification(1004) != null));
        android.app.Notification posted = shadowOf(manager).getNotification(1004);
        assertEquals("바다의 지도 다운로드가 완료되었습니다.", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // Once told, the idle queue is reset.
        assertTrue(waitFor(() -> BookDownloadQueue.instance.findItem("B0003") == null));
    }

    @Test
    public void aDownloadWhoseRentalHasEndedIsTakenAwayByTheAppsCheck() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        downloadFromTheBookPage(home, "B0004");
        File file = savedFile("B0004");
        // The rental's end passes (the clock goes past it): the next reading-list sync checks it.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(ReadBook.class).equalTo("bookcode", "B0004").findFirst().setRentenddate("2000-01-01 00:00:00"));
        }
        PurchaseActivity library = libraryFromHome(home);
        assertTrue(waitFor(() -> !file.exists()));
        ReadBook after = ServiceRegistry.syncManager.findBookCopy("B0004");
        assertTrue(after == null || after.getSavepath() == null || after.getSavepath().isEmpty());
    }

    /** From home, the reading list's edit screen (BookEditActivity) once the list has the server's books. */
    static BookEditActivity shelfEditor(String id, String password) throws Exception {
        return shelfEditor(libraryFromHome(StartAndLoginTest.loggedInHome(id, password, "CP001")));
    }

    /** The library's reading list's edit screen, once the list has the server's books. */
    static BookEditActivity shelfEditor(PurchaseActivity library) throws Exception {
        assertTrue(waitFor(() -> library.readBookFragment != null && library.readBookFragment.pAdapter != null
                && shown(library.readBookFragment.getAdapter()).size() >= 2
                && library.getWindow().getDecorView().findViewWithTag("progress_2312731") == null));
        // Each reading-list sync makes the shelf's books anew: the editor opens once they have stayed the same for half a second.
        List<List<MyBook>> seen = new ArrayList<>(Arrays.asList(new ArrayList<>(ReadBookManager.shelfBooks)));
        long[] since = {System.currentTimeMillis()};
        assertTrue(waitFor(() -> {
            List<MyBook> now = new ArrayList<>(ReadBookManager.shelfBooks);
            boolean same = now.size() == seen.get(0).size();
            for (int i = 0; same && i < now.size(); i++) same = now.get(i) == seen.get(0).get(i);
            if (!same) {
                seen.set(0, now);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        }));
        library.readBookFragment.getBinding().viewTypeButton.performClick();
        Intent toEditor = StartAndLoginTest.nextStarted(library);
        assertNotNull(toEditor);
        assertEquals(BookEditActivity.class.getName(), toEditor.getComponent().getClassName());
        BookEditActivity editor = Robolectric.buildActivity(BookEditActivity.class, toEditor).setup().get();
        settled(editor.pAdapter, 2);
        return editor;
    }

    /** The downloads tab of library once it lists B0003 and B0004, and B0003's row long-pressed: its panel. */
    static app.binding.DownloadBookActionBinding downloadsPanelOfB0003(PurchaseActivity library) throws Exception {
        library.moveToTab(1);
        assertTrue(waitFor(() -> library.downloadBookFragment != null && library.downloadBookFragment.getView() != null
                && shown(library.downloadBookFragment.getAdapter()).containsAll(Arrays.asList("B0003", "B0004"))));
        DownloadBookListFragment downloads = library.downloadBookFragment;
        row(downloads.getBinding().recyclerView, settled(downloads.getAdapter(), 2).indexOf("B0003")).performLongClick();
        assertEquals(View.VISIBLE, downloads.getBinding().progressLayout.getRoot().getVisibility());
        return downloads.getBinding().progressLayout;
    }

    /** The activity that view's click starts from library, of type expected. */
    static Intent started(PurchaseActivity library, View view, Class<?> expected) throws InterruptedException {
        view.performClick();
        Intent next = StartAndLoginTest.nextStarted(library);
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** reader1 on the server's first data, bookCodes rented and downloaded from their pages: the library the last download opened. */
    static PurchaseActivity reader1sDownloads(String... bookCodes) throws Exception {
        // The server's first data: a return of B0003 by another test of the class must not reach this one's sync.
        restartServer();
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseActivity library = null;
        for (String code : bookCodes) library = downloadFromTheBookPage(home, code);
        return library;
    }

    @Test
    public void theDownloadsPanelAndTheShelfEditorsMenuFollowTheReadersReports() throws Exception {
        PurchaseActivity library = reader1sDownloads("B0004", "B0003");
        // reader1 has read B0003 to its end: a report can be written for it.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(ReadBook.class).equalTo("bookcode", "B0003").findFirst().setFinishread(1));
        }
        app.binding.DownloadBookActionBinding panel = downloadsPanelOfB0003(library);
        panel.closeButton.performClick();
        assertEquals(View.GONE, panel.getRoot().getVisibility());
        panel = downloadsPanelOfB0003(library);
        assertEquals("도서 정보", panel.retryButton.getText().toString());
        assertEquals("B0003", started(library, panel.retryButton, UpdateBookInfoActivity.class).getStringExtra("bookcode"));
        panel = downloadsPanelOfB0003(library);
        assertEquals("독서감상문", panel.readButton.getText().toString());
        // No report of reader1's on B0003: the editor opens, and reader1 writes one.
        Intent write = started(library, panel.readButton, com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2.class);
        NotesAndReportsTest.writeReport(Robolectric.buildActivity(com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2.class, write).setup().get());
        // The next reading-list sync brings the count of reader1's reports: the control opens the report.
        PurchaseActivity again = Robolectric.buildActivity(PurchaseActivity.class, library.getIntent()).setup().get();
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(ServiceRegistry.syncManager.findBookCopy("B0003").getCount())));
        started(again, downloadsPanelOfB0003(again).readButton, com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2.class);
        // The shelf editor's menu opens on a long press of each book, with the word its reports say.
        BookEditActivity shelf = shelfEditor(again);
        for (String code : Arrays.asList("B0003", "B0004")) {
            int at = shown(shelf.pAdapter).indexOf(code);
            row(shelf.binding.rvBooks, at).performLongClick();
            assertEquals(View.VISIBLE, shelf.binding.layoutBookMenu.getRoot().getVisibility());
            assertEquals(shelf.pAdapter.books.get(at).getTitle(), shelf.binding.layoutBookMenu.tvBookTitle.getText().toString());
            assertEquals(code.equals("B0003") ? "독서감상문 보기" : "독서감상문 쓰기", shelf.binding.layoutBookMenu.tvBookReport.getText().toString());
        }
    }

    @Test
    public void editingTheShelfDeletesTheSelectedBook() throws Exception {
        BookEditActivity editor = shelfEditor("reader3", "pass3333");
        // In the list view the row selects the book, in the cover view its check area does.
        View chosen = row(editor.binding.rvBooks, shown(editor.pAdapter).indexOf("B0005"));
        chosen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (editor.countSelected() == 0) chosen.findViewById(R.id.fl_edit_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.countSelected());
        editor.binding.btnDelete.performClick();
        // The dialog's delete button gets its handler once the dialog has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !shown(editor.pAdapter).contains("B0005")));
        assertTrue(shown(editor.pAdapter).contains("B0003"));
        // The server's reading list no longer has it either.
        List<String> onServer = new java.util.concurrent.CopyOnWriteArrayList<>();
        boolean[] answered = {false};
        new HomeAPI().GetReadBookList(ReadBookManager.getToken(), "", 1).subscribe(list -> {
            for (ReadBook book : list.getBooks()) onServer.add(book.getBookcode());
            answered[0] = true;
        });
        assertTrue(waitFor(() -> answered[0]));
        assertTrue(onServer.contains("B0003"));
        assertFalse(onServer.contains("B0005"));
    }

    @Test
    public void theShelfsSortChangesItsOrder() throws Exception {
        BookEditActivity editor = shelfEditor("reader3", "pass3333");
        // The editor opens on its list, with its book menu and its filter panel closed.
        View screen = phoneWindow(editor);
        assertEquals(View.GONE, editor.binding.layoutFilter.getRoot().getVisibility());
        assertEquals(View.GONE, editor.binding.layoutBookMenu.getRoot().getVisibility());
        assertTrue(onScreen(screen, editor.binding.rvBooks));
        // 정렬 opens the panel over the editor: its groups lie on a phone-sized window.
        assertEquals("정렬", editor.binding.btnDiscussion.getText().toString());
        editor.binding.btnDiscussion.performClick();
        screen = phoneWindow(editor);
        for (View group : new View[] {editor.binding.layoutFilter.rgSort, editor.binding.layoutFilter.rgFileType, editor.binding.layoutFilter.rgViewMode}) {
            assertTrue(onScreen(screen, group));
        }
        // A tap on a choice of the filter panel, then its close button.
        editor.binding.layoutFilter.cbTitle.performClick();
        editor.binding.layoutFilter.btnClose.performClick();
        List<String> titles = new ArrayList<>();
        for (MyBook book : editor.pAdapter.books) titles.add(book.getTitle());
        List<String> sorted = new ArrayList<>(titles);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, titles);
        assertEquals(View.GONE, editor.binding.layoutFilter.getRoot().getVisibility());
        editor.binding.btnDiscussion.performClick();
        assertTrue(onScreen(phoneWindow(editor), editor.binding.layoutFilter.cbAuthor));
        editor.binding.layoutFilter.cbAuthor.performClick();
        editor.binding.layoutFilter.btnClose.performClick();
        List<String> writers = new ArrayList<>();
        for (MyBook book : editor.pAdapter.books) writers.add(book.getWriter());
        List<String> byWriter = new ArrayList<>(writers);
        java.util.Collections.sort(byWriter);
        assertEquals(byWriter, writers);
        assertEquals(3, app.data.Prefs.getInt("KEY_READBOOK_SORT_TYPE", 0));
    }

    @Test
    public void theShelfEditorsSelectionButtonsDoWhatTheySay() throws Exception {
        BookEditActivity editor = shelfEditor("reader3", "pass3333");
        editor.binding.btnSelectAll.performClick();
        assertEquals(shown(editor.pAdapter).size(), editor.countSelected());
        assertEquals("선택 해제", editor.binding.btnApply.getText().toString());
        editor.binding.btnApply.performClick();
        assertEquals(0, editor.countSelected());
    }

    @Test
    public void backClosesTheNotesScreenAndTheViewerAndHomeAsksBeforeLeaving() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        PurchaseActivity library = libraryFromHome(home);
        // A book's notes, from the library's notes tab: on top of the library, not the task's root.
        library.getLayoutBinding().viewPager.setCurrentItem(3, false);
        assertTrue(waitFor(() -> library.readNoteFragment != null && library.readNoteFragment.getView() != null
                && library.readNoteFragment.getBinding().recyclerView.getAdapter() != null
                && library.readNoteFragment.getBinding().recyclerView.getAdapter().getItemCount() > 0));
        NotesAndReportsTest.row(library.readNoteFragment.getBinding().recyclerView, 0).performClick();
        Activity notes = Robolectric.buildActivity(com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2.class, StartAndLoginTest.nextStarted(library)).setup().get();
        shadowOf(notes).setIsTaskRoot(false);
        notes.onBackPressed();
        assertTrue(notes.isFinishing());
        // The EPUB viewer opened from the library: its toolbar's back arrow.
        EpubActivity epub = EpubViewerTest.open(viewerIntent(home, "B0001"));
        shadowOf(epub).setIsTaskRoot(false);
        EpubViewerTest.main(epub).binding.toolbar.backButton.performClick();
        assertTrue(epub.isFinishing());
        assertFalse(library.isFinishing());
        // Home, the task's root: the first press asks, the second leaves.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(" 한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The fragment of type that manager holds (a screen or a dialog), or null. */
    static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The filter panel that a tab's button (the reading list's sort, the downloads' menu) opens over the library. */
    static app.filter.ReadFilterFragment filterPanel(PurchaseActivity library, View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.filter.ReadFilterFragment filter = fragment(library.getSupportFragmentManager(), app.filter.ReadFilterFragment.class);
        assertNotNull(filter);
        return filter;
    }

    @Test
    public void theReadingListsFilterPanelSortsAndFiltersIt() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader3", "pass3333", "CP001");
        PurchaseActivity library = libraryFromHome(home);
        assertTrue(waitFor(() -> library.readBookFragment != null && library.readBookFragment.pAdapter != null
                && shown(library.readBookFragment.getAdapter()).size() >= 2));
        List<String> before = settled(library.readBookFragment.getAdapter(), 2);
        List<MyBook> books = new ArrayList<>(library.readBookFragment.getAdapter().books);
        books.sort(java.util.Comparator.comparing(MyBook::getTitle));
        List<String> byTitle = new ArrayList<>();
        for (MyBook book : books) byTitle.add(book.getBookcode());
        app.filter.ReadFilterFragment filter = filterPanel(library, library.readBookFragment.getBinding().sortButton);
        filter.binding.orderGroup.check(R.id.cb_title);
        filter.binding.confirmButton.performClick();
        // The list began by the date read (바다의 지도 before 고양이 탐정).
        assertNotEquals(byTitle, before);
        assertTrue(waitFor(() -> shown(library.readBookFragment.getAdapter()).equals(byTitle)));
        assertTrue(filter.isRemoving() || filter.getActivity() == null);
        app.filter.ReadFilterFragment again = filterPanel(library, library.readBookFragment.getBinding().sortButton);
        again.binding.contentsTypeGroup.check(R.id.cb_pdf);
        again.binding.confirmButton.performClick();
        assertTrue(waitFor(() -> shown(library.readBookFragment.getAdapter()).equals(Arrays.asList("B0003"))));
    }

    @Test
    public void theDownloadsFilterPanelKeepsOneBookType() throws Exception {
        PurchaseActivity library = reader1sDownloads("B0001", "B0003");
        library.moveToTab(1);
        assertTrue(waitFor(() -> library.downloadBookFragment != null && library.downloadBookFragment.getView() != null
                && shown(library.downloadBookFragment.getAdapter()).containsAll(Arrays.asList("B0001", "B0003"))));
        app.filter.ReadFilterFragment filter = filterPanel(library, library.downloadBookFragment.getBinding().menuButton);
        filter.binding.contentsTypeGroup.check(R.id.cb_pdf);
        filter.binding.confirmButton.performClick();
        assertTrue(waitFor(() -> shown(library.downloadBookFragment.getAdapter()).equals(Arrays.asList("B0003"))));
    }

    @Test
    public void aBookWithoutDrmIsDownloadedIntoTheSavePathAndOpensInItsViewer() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = viewerIntent(home, "B0001");
        assertEquals(EpubActivity.class.getName(), viewer.getComponent().getClassName());
        ReadBook saved = ServiceRegistry.syncManager.findBookCopy("B0001");
        assertTrue(saved.getSavepath().startsWith(bdb.BdbPaths.BOOK_PATH));
        assertTrue(new File(saved.getSavepath()).length() > 0);
    }

    /** The titles the search screen's history list shows, once it has laid them out. */
    static List<String> historyShown(com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity search) {
        List<String> titles = new ArrayList<>();
        for (Object item : new ArrayList<>(search.getHistoryAdapter().items)) {
            titles.add(((com.evdator.ebook.db.data.SearchHistory) item).getTitle());
        }
        return titles;
    }

    @Test
    public void searchFindsABookByAWordOfItsTitleAndTheHistoryKeepsAndRemovesTheQuery() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader3", "pass3333", "CP001");
        View searchButton = new View(home);
        searchButton.setId(R.id.iv_toolbar_search);
        home.onClick(searchButton);
        Intent toSearch = StartAndLoginTest.nextStarted(home);
        assertNotNull(toSearch);
        assertEquals(com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity search =
                Robolectric.buildActivity(com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity.class, toSearch).setup().get();
        search.getBinding().v.setText("바다");
        search.getBinding().t.performClick();
        // The server's books ("B") and the user's own books ("M") both hold B0003 "바다의 지도".
        assertTrue(waitFor(() -> search.getBinding().z.getVisibility() == View.VISIBLE && search.getSearchResults().size() >= 2));
        List<String> onServer = new ArrayList<>();
        for (com.evdator.ebook.api.SeachItem item : search.getRemoteResults()) onServer.add(item.getCode());
        List<String> own = new ArrayList<>();
        for (com.evdator.ebook.api.SeachItem item : search.getReadBookResults()) own.add(item.getCode());
        assertEquals(Arrays.asList("B0003"), onServer);
        assertEquals(Arrays.asList("B0003"), own);
        // Emptying the field shows the history: the query is kept.
        search.getBinding().v.setText("");
        assertTrue(waitFor(() -> search.getBinding().x.getVisibility() == View.VISIBLE && historyShown(search).contains("바다")));
        View entry = row(search.getBinding().x, historyShown(search).indexOf("바다"));
        assertEquals("바다", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());
        entry.findViewById(R.id.btn_remove).performClick();
        assertTrue(waitFor(() -> !historyShown(search).contains("바다")));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(com.evdator.ebook.db.data.SearchHistory.class).equalTo("title", "바다").findAll().size());
        }
    }

    /** The search screen, with the network gone, after a search for "바다" in the books stored on the device. */
    static com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity offlineSearch(HomeActivity home) throws Exception {
        com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity search = ControlsTest.searchScreen(home);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        search.getBinding().v.setText("바다");
        search.getBinding().t.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    @Test
    public void offlineTheSearchListsOnesOwnBooksKeptOnTheDevice() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader3", "pass3333", "CP001");
        // The network is gone: the search looks in the books stored on the device (reader3's B0003 "바다의 지도").
        com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity search = offlineSearch(home);
        RecyclerView results = search.getBinding().z;
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        assertEquals("B0003", search.getReadBooks().get(0).getBookcode());
    }

    @Test
    public void offlineMoreThanFourOwnBooksOpenTheirWholeListFromTheHeader() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader3", "pass3333", "CP001");
        // Four more books kept on the device, five in all with "바다" in the title.
        for (int i = 1; i <= 4; i++) {
            ReadBook more = new ReadBook();
            more.setBookcode("B090" + i);
            more.setTitle("바다 노트 " + i);
            ServiceRegistry.syncManager.update(more);
        }
        com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity search = offlineSearch(home);
        RecyclerView results = search.getBinding().z;
        ControlsTest.layOut(search.getWindow().getDecorView(), 720, 1280);
        // The header of the first row opens the list of the device's books (type 4), in grid and in list form.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_header_area).performClick();
        com.evdator.ebook.ui.purchase.search.SearchListActivity all =
                Robolectric.buildActivity(com.evdator.ebook.ui.purchase.search.SearchListActivity.class, StartAndLoginTest.nextStarted(search)).setup().get();
        assertEquals(4, all.searchType);
        assertEquals(5, all.getReadBooks().size());
        ControlsTest.layOut(all.getWindow().getDecorView(), 720, 1280);
        RecyclerView list = all.binding.recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_header_area).performClick();
        Intent again = StartAndLoginTest.nextStarted(all);
        assertEquals(4, again.getIntExtra("type", 0));
    }
}
