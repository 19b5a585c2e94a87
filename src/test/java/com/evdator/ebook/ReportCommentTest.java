package com.evdator.ebook;

import static com.evdator.ebook.NotesAndReportsTest.row;
import static com.evdator.ebook.NotesAndReportsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A book report commented on (liked) from the book's report list and a report's page, as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ReportCommentTest extends ServerTest {
    @Before
    public void signedOut() throws Exception {
        ReadBookManager.token = "";
        // Each test starts on the replacement's own data (a like or report of one is not there for another).
        restartServer();
        StartAndLoginTest.online();
    }

    /** The book's reports (onlyuser "N"), opened from the lounge's reports tab by the book's row. */
    static BookReportListDetailActivityV2 booksReports(ReadingLoungeActivity lounge, String title) throws Exception {
        RecyclerView books = lounge.findViewById(R.id.rv_lounge_report);
        assertTrue(waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 2));
        for (int i = 0; i < 2; i++) {
            View book = row(books, i);
            if (title.equals(((TextView) book.findViewById(R.id.tv_title)).getText().toString())) book.performClick();
        }
        Intent toList = StartAndLoginTest.nextStarted(lounge);
        assertNotNull(toList);
        assertEquals(BookReportListDetailActivityV2.class.getName(), toList.getComponent().getClassName());
        BookReportListDetailActivityV2 reports = Robolectric.buildActivity(BookReportListDetailActivityV2.class, toList).setup().get();
        assertTrue(waitFor(() -> reports.binding.recyclerView.getAdapter() != null && reports.binding.recyclerView.getAdapter().getItemCount() == 1));
        return reports;
    }

    /** The list's first report row, drawn. */
    static View firstReport(BookReportListDetailActivityV2 reports) throws Exception {
        View report = row(reports.binding.recyclerView, 0);
        DataBindingUtil.findBinding(report).executePendingBindings();
        return report;
    }

    @Test
    public void anotherReadersReportIsLikedFromItsListAndTakenBackOnItsPageAndTheServerKeepsIt() throws Exception {
        BookReportListDetailActivityV2 reports = booksReports(LoungeTest.lounge(), "작은 별의 노래 1");
        assertEquals("0", ((TextView) firstReport(reports).findViewById(R.id.tv_favorite_cnt)).getText().toString());

        firstReport(reports).findViewById(R.id.ll_favorite_area).performClick();
        // The server's answer replaces the report in the list; the progress is taken down.
        assertTrue(waitFor(() -> reports.viewModel.reports.getValue().get(0).getReportlike() == 1));
        assertEquals("1", ((TextView) firstReport(reports).findViewById(R.id.tv_favorite_cnt)).getText().toString());
        assertTrue(waitFor(() -> Boolean.FALSE.equals(reports.viewModel.isLoading.getValue())));
        assertNull(reports.getWindow().getDecorView().findViewWithTag("progress_2312731"));

        // Listed again, the report carries the like the server kept.
        Intent again = new Intent(reports.getIntent());
        BookReportListDetailActivityV2 reopened = Robolectric.buildActivity(BookReportListDetailActivityV2.class, again).setup().get();
        assertTrue(waitFor(() -> reopened.viewModel.reports.getValue() != null && !reopened.viewModel.reports.getValue().isEmpty()));
        Report kept = reopened.viewModel.reports.getValue().get(0);
        assertEquals(Integer.valueOf(1), kept.getReportlike());
        assertEquals(Integer.valueOf(1), kept.getMycount());

        // The report's own page (a tap on its row): a second like there takes it back.
        firstReport(reopened).performClick();
        Intent toPage = StartAndLoginTest.nextStarted(reopened);
        assertEquals(BookReportDetailActivityV2.class.getName(), toPage.getComponent().getClassName());
        BookReportDetailActivityV2 page = Robolectric.buildActivity(BookReportDetailActivityV2.class, toPage).setup().get();
        assertTrue(waitFor(() -> "1".equals(page.binding.tvFavoriteCnt.getText().toString())));
        page.binding.favoriteArea.performClick();
        assertTrue(waitFor(() -> "0".equals(page.binding.tvFavoriteCnt.getText().toString())));
        assertEquals(Integer.valueOf(0), page.viewModel.selectedReport.getValue().getMycount());
    }

    @Test
    public void onesOwnReportCannotBeLikedAndNothingIsSent() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        NotesAndReportsTest.writeReport(home);
        // The book's reports as the search's report result opens them (all readers', onlyuser "N").
        Intent intent = new Intent(home, BookReportListDetailActivityV2.class).putExtra("isReport", true)
                .putExtra("bookcode", "B0006").putExtra("title", "밤의 정원").putExtra("onlyuser", "N");
        BookReportListDetailActivityV2 reports = Robolectric.buildActivity(BookReportListDetailActivityV2.class, intent).setup().get();
        assertTrue(waitFor(() -> reports.binding.recyclerView.getAdapter() != null && reports.binding.recyclerView.getAdapter().getItemCount() == 1));

        firstReport(reports).findViewById(R.id.ll_favorite_area).performClick();
        assertEquals(reports.getString(R.string.msg_can_not_favorite_my_write), ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, reports.viewModel.isLoading.getValue());
        // The server holds no like: listed again, the report has none.
        BookReportListDetailActivityV2 again = Robolectric.buildActivity(BookReportListDetailActivityV2.class, intent).setup().get();
        assertTrue(waitFor(() -> again.viewModel.reports.getValue() != null && !again.viewModel.reports.getValue().isEmpty()));
        assertEquals(Integer.valueOf(0), again.viewModel.reports.getValue().get(0).getReportlike());
    }
}
