/*
 * Robolectric tests that drive the PDF viewer's reading challenge against the test server held in
 * ServerTest's server field. The helpers chain in order: open logs in and builds the viewer on a
 * book, goalSheet goes from the reading menu through the setting sheet to a new goal sheet, start
 * enters a goal and confirms it, and last reads back the server's newest record. The tests cover a
 * page challenge reached by turning pages, a time challenge ended early, refused goals, and a book
 * with too few pages.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.challenge.ChallengeEndDialog;
import app.challenge.ChallengeEndDialogFragment;
import app.challenge.ChallengeFinishFragment;
import app.challenge.ChallengeFragment;
import app.challenge.ChallengeSettingFragment;
import app.challenge.ChallengeStartFragment;
import app.challenge.ViewModelFragment;
import challengemode.ChallengeState;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The reading challenge in the PDF viewer, on B0007 (a six-page PDF) after a login and a download. */
@RunWith(RobolectricTestRunner.class)
public class PdfChallengeTest extends ServerTest {
    @Before
    public void signedOut() {
        // Reuses PdfViewerTest's reset, which empties the token, goes online, and clears the
        // download queue and preferences.
        new PdfViewerTest().signedOut();
    }

    static PDFActivity open(String bookCode) throws Exception {
        // setup() runs the activity through create, start and resume, so the book is open when
        // this returns.
        return Robolectric.buildActivity(PDFActivity.class, LibraryTest.viewerIntent(StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001"), bookCode)).setup().get();
    }

    /** The viewer's fragment (dialogs included) of that type, or null. */
    static <F extends Fragment> F shown(PDFActivity pdf, Class<F> type) {
        // Idling first commits pending fragment transactions, so a sheet just requested is found
        // or a dismissed one is gone.
        PdfViewerTest.idle();
        return LibraryTest.fragment(pdf.getSupportFragmentManager(), type);
    }

    /** A tap in the middle shows the menu; its challenge card opens the new challenge's goal sheet. */
    static ChallengeFragment<?> goalSheet(PDFActivity pdf) {
        PdfViewerTest.tap(pdf, 0.5f);
        pdf.findViewById(R.id.btnChallenge).performClick();
        shown(pdf, ChallengeSettingFragment.class).binding.newChallengeButton.performClick();
        return shown(pdf, ChallengeFragment.class);
    }

    /** Sets the goal on the sheet, starts it and waits until the server has taken it. */
    static void start(PDFActivity pdf, ChallengeFragment<?> sheet, String goal) throws Exception {
        sheet.binding.etGoal.setText(goal);
        sheet.binding.btnStart.performClick();
        shown(pdf, ChallengeStartFragment.class).binding.startButton.performClick();
        // Returns only once the view model's state has left Finished, so later page taps count
        // towards the new challenge.
        assertTrue(LibraryTest.waitFor(() -> !(pdf.getViewModel().challengeState.getValue() instanceof ChallengeState.Finished)));
    }

    /** The reader's last challenge as the server keeps it: {book, type, count, flag ("" while running)}. */
    static String last() {
        List<String[]> all = server.challenges("reader1");
        // The newest record is the list's last one, and Arrays.toString prints an empty flag as
        // nothing after the last comma, e.g. "[B0007, P, 5, ]".
        return Arrays.toString(all.get(all.size() - 1));
    }

    @Test
    public void aPageChallengeIsReachedByTurningPagesAndFinishesWithItsShareImage() throws Exception {
        PDFActivity pdf = open("B0007");
        start(pdf, goalSheet(pdf), "5");
        assertEquals("[B0007, P, 5, ]", last());
        // Taps at 90% of the width turn forward, so these two taps make 2 of the 5 pages: "2 / 5",
        // and 2 ÷ 5 = 40%.
        PdfViewerTest.tap(pdf, 0.9f);
        PdfViewerTest.tap(pdf, 0.9f);
        ViewModelFragment<?> menu = shown(pdf, ViewModelFragment.class);
        assertEquals("2 / 5", menu.binding.summaryText.getText().toString());
        assertEquals("40%", menu.binding.percentText.getText().toString());
        // Three more turns bring the count to 5 and reach the goal.
        for (int i = 0; i < 3; i++) PdfViewerTest.tap(pdf, 0.9f);

        ChallengeFinishFragment<?> finish = shown(pdf, ChallengeFinishFragment.class);
        assertEquals("등대 일기", finish.binding.tvTitle.getText().toString());
        assertEquals("5쪽 읽기 챌린지 성공", finish.binding.tvGoal.getText().toString());
        assertTrue(finish.binding.tvDate.getText().length() > 0);
        // The share image arrives later as Base64 text, so the test waits for it before decoding.
        assertTrue(LibraryTest.waitFor(() -> pdf.getViewModel().challengeImage.getValue() != null));
        byte[] png = Base64.decode(pdf.getViewModel().challengeImage.getValue(), Base64.DEFAULT);
        // The first four bytes must be the PNG signature's start.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // Reaching the goal sets the server's flag to Y.
        assertTrue(LibraryTest.waitFor(() -> last().equals("[B0007, P, 5, Y]")));
    }

    @Test
    public void aTimeChallengeIsEndedEarlyFromItsMenu() throws Exception {
        PDFActivity pdf = open("B0007");
        ChallengeFragment<?> sheet = goalSheet(pdf);
        sheet.binding.btnTypeTime.performClick();
        PdfViewerTest.idle();
        start(pdf, sheet, "10");
        // A 10-minute goal is kept in seconds: 10 × 60 = 600.
        assertEquals(600, pdf.getViewModel().challengeState.getValue().total);
        assertEquals("[B0007, T, 10, ]", last());

        // While a challenge runs, the menu (open since the card's tap) is the challenge menu in place of the reading menu.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.challengeContainer).getVisibility());
        assertEquals(View.GONE, pdf.findViewById(R.id.pdf_menu_layout).getVisibility());
        // Three seconds of reading are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewModelFragment<?> menu = shown(pdf, ViewModelFragment.class);
        // After three seconds of reading, 600 − 3 = 597 s remain, shown as 00:09:57.
        assertEquals("00:09:57", menu.binding.summaryText.getText().toString());
        menu.binding.endButton.performClick();
        shown(pdf, ChallengeEndDialogFragment.class).binding.btnConfirm.performClick();
        assertTrue(LibraryTest.waitFor(() -> pdf.getViewModel().challengeState.getValue() instanceof ChallengeState.Finished));
        assertNull(shown(pdf, ViewModelFragment.class));
        // Ending early sets the server's flag to N.
        assertTrue(LibraryTest.waitFor(() -> last().equals("[B0007, T, 10, N]")));
    }

    @Test
    public void aGoalAboveTheBooksPagesOrAnEmptyGoalIsRefused() throws Exception {
        PDFActivity pdf = open("B0007");
        int before = server.challenges("reader1").size();
        ChallengeFragment<?> sheet = goalSheet(pdf);
        sheet.binding.etGoal.setText("9");
        // B0007 has six pages, so a goal of 9 is cut down to 6 as it is typed.
        assertEquals("6", sheet.binding.etGoal.getText().toString());
        sheet.binding.etGoal.setText("");
        sheet.binding.btnStart.performClick();
        assertEquals("최소 5쪽 이상 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // After the toast, the field is refilled with the minimum of 5.
        assertEquals("5", sheet.binding.etGoal.getText().toString());
        assertNull(shown(pdf, ChallengeStartFragment.class));
        // No challenge record reached the server.
        assertEquals(before, server.challenges("reader1").size());
    }

    @Test
    public void aBookOfFewerThanFivePagesGetsTheInfoInPlaceOfAChallenge() throws Exception {
        // B0003 has three pages, fewer than the five a challenge needs.
        PDFActivity pdf = open("B0003");
        PdfViewerTest.tap(pdf, 0.5f);
        pdf.findViewById(R.id.btnChallenge).performClick();
        // The information message is shown in a ChallengeEndDialog in place of the setting sheet.
        assertEquals(pdf.getString(R.string.challenge_mode_page_info), shown(pdf, ChallengeEndDialog.class).binding.messageText.getText().toString());
        assertNull(shown(pdf, ChallengeSettingFragment.class));
    }
}
