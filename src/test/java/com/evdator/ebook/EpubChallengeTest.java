/*
 * Runs the reading challenge of the EPUB viewer against the test server. The viewer is opened with
 * B0001, goalScreen opens the challenge sheet from the toolbar card and chooses a new challenge,
 * start confirms it on two screens, and menu finds the panel of the running challenge. Tests then
 * turn pages or advance the looper clock, and read back the server's challenge rows (book, type,
 * goal, result) and its count of challenge ends. The 80x120 dp qualifier splits the two chapters
 * over enough pages for the default goal of 5; without it the book is too short for a challenge.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import app.challenge.ChallengeEndDialog;
import app.challenge.ChallengeEndDialogFragment;
import app.challenge.ChallengeFinishFragment;
import app.challenge.ChallengeFragment;
import app.challenge.ChallengeSettingFragment;
import app.challenge.ChallengeStartFragment;
import app.challenge.ViewModelFragment;
import app.epub.task.AnnotationViewModel;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The reading challenge in the EPUB viewer, opened from the start, a login and a download of B0001.
 * A small screen (80x120 dp) lays its two short chapters out on more than five pages.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubChallengeTest extends ServerTest {
    @Before
    public void signedOut() throws Exception {
        // Reuses EpubViewerTest's reset: server data, token, network, download queue and
        // preferences. The new instance is used only for this call.
        new EpubViewerTest().signedOut();
    }

    /** The dialog or sheet of type the viewer shows, or null. */
    static <T extends Fragment> T shown(EpubActivity epub, Class<T> type) {
        // The challenge sheets and dialogs are searched in the activity's own fragment manager,
        // not the navigation host's.
        return LibraryTest.fragment(epub.getSupportFragmentManager(), type);
    }

    /** The viewer open, its challenge card tapped, a new challenge chosen: the goal screen. */
    static ChallengeFragment<?> goalScreen(EpubActivity epub) throws Exception {
        // Each click waits for the fragment it needs, because every sheet appears only after the
        // previous click has been handled.
        EpubViewerTest.main(epub).binding.toolbar.challengeCard.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeSettingFragment.class) != null));
        shown(epub, ChallengeSettingFragment.class).binding.newChallengeButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeFragment.class) != null));
        return shown(epub, ChallengeFragment.class);
    }

    /** The goal screen's start, then the start dialog's: the challenge runs once the server took it. */
    static void start(EpubActivity epub, ChallengeFragment<?> goal) throws Exception {
        goal.binding.btnStart.performClick();
        // Both conditions are waited for, so that the start dialog is not clicked while the goal
        // screen is still up.
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeStartFragment.class) != null && shown(epub, ChallengeFragment.class) == null));
        shown(epub, ChallengeStartFragment.class).binding.startButton.performClick();
        // The challenge counts as running once its panel exists in the reading screen and has a
        // view.
        assertTrue(LibraryTest.waitFor(() -> menu(epub) != null && menu(epub).getView() != null));
    }

    static ViewModelFragment<?> menu(EpubActivity epub) {
        // The panel is a child of the reading screen, held in challenge_container. It is null when
        // no challenge runs, as the early-end test expects.
        return (ViewModelFragment<?>) EpubViewerTest.main(epub).getChildFragmentManager().findFragmentById(R.id.challenge_container);
    }

    @Test
    @Config(qualifiers = "w80dp-h120dp")
    public void aPageChallengeIsReachedByTurningPagesAndFinishesWithItsShareImage() throws Exception {
        EpubActivity epub = EpubViewerTest.open(EpubViewerTest.epubIntent());
        AnnotationViewModel model = epub.getViewModel();
        ChallengeFragment<?> goal = goalScreen(epub);
        // The goal field opens with 5.
        assertEquals("5", goal.binding.etGoal.getText().toString());
        start(epub, goal);
        // The server's first row for reader1 holds the book code, P for a page goal, the goal 5,
        // and an empty result field that later becomes Y or N.
        assertArrayEquals(new String[]{"B0001", "P", "5", ""}, server.challenges("reader1").get(0));
        // The goal is reached on page 6; pages 7 and 8 leave it there.
        for (int page = 2; page <= 8; page++) {
            model.touchArea.listener.onClickedNextPageArea();
            // A final copy of page for the lambda. Each turn waits until currentPage equals it, so
            // turns never overlap.
            int shownPage = page;
            assertTrue(LibraryTest.waitFor(() -> Integer.valueOf(shownPage).equals(model.currentPage.getValue())));
        }
        // The test waits for both the finish sheet and the encoded result image before checking
        // the texts or sharing.
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeFinishFragment.class) != null && model.challengeImage.getValue() != null));
        ChallengeFinishFragment<?> finish = shown(epub, ChallengeFinishFragment.class);
        assertEquals("5 / 5", menu(epub).binding.summaryText.getText().toString());
        assertEquals(model.book.title, finish.binding.tvTitle.getText().toString());
        // The goal line is built from the goal number 5.
        assertEquals("5쪽 읽기 챌린지 성공", finish.binding.tvGoal.getText().toString());
        assertTrue(finish.binding.tvDate.getText().toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        // challengeImage holds Base64 text. Decoded, its first four bytes must be the PNG
        // signature 0x89 'P' 'N' 'G'.
        byte[] png = Base64.decode(model.challengeImage.getValue(), Base64.DEFAULT);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // Its share button sends the result card as a PNG.
        finish.binding.btnShare.performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(epub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The card written to images/image.png under the cache directory must also begin with the
        // PNG signature.
        byte[] shared = Files.readAllBytes(new File(epub.getCacheDir(), "images/image.png").toPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(shared, 4));
        // After success the result field turns to Y, and the server has counted exactly one
        // challenge end.
        assertTrue(LibraryTest.waitFor(() -> "Y".equals(server.challenges("reader1").get(0)[3])));
        assertEquals(1, server.challengeEnds("reader1"));
        // Its close button takes it down and offers a new challenge.
        finish.binding.btnClose.performClick();
        // Closing swaps the finish sheet for the settings sheet, ready for a new challenge.
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeFinishFragment.class) == null && shown(epub, ChallengeSettingFragment.class) != null));
    }

    @Test
    @Config(qualifiers = "w80dp-h120dp")
    public void aTimeChallengeIsSetAndEndedEarly() throws Exception {
        EpubActivity epub = EpubViewerTest.open(EpubViewerTest.epubIntent());
        ChallengeFragment<?> goal = goalScreen(epub);
        // Switching to a time goal, then pressing plus once, must give a goal of 10, which the
        // server stores as T with 10.
        goal.binding.btnTypeTime.performClick();
        assertTrue(LibraryTest.waitFor(() -> goal.binding.btnTypeTime.isSelected()));
        goal.binding.btnPlus.performClick();
        assertTrue(LibraryTest.waitFor(() -> "10".equals(goal.binding.etGoal.getText().toString())));
        start(epub, goal);
        assertArrayEquals(new String[]{"B0001", "T", "10", ""}, server.challenges("reader1").get(0));
        // Three seconds of reading are counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // A goal of 10 minutes less the 3 seconds of looper time gives 00:09:57 remaining.
        assertEquals("00:09:57", menu(epub).binding.summaryText.getText().toString());
        menu(epub).binding.endButton.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeEndDialogFragment.class) != null));
        shown(epub, ChallengeEndDialogFragment.class).binding.btnConfirm.performClick();
        // Ending early writes N as the result and removes the panel from the reading screen.
        assertTrue(LibraryTest.waitFor(() -> "N".equals(server.challenges("reader1").get(0)[3]) && menu(epub) == null));
    }

    @Test
    @Config(qualifiers = "w80dp-h120dp")
    public void aGoalAboveTheBooksPagesOrAnEmptyGoalIsRefused() throws Exception {
        EpubActivity epub = EpubViewerTest.open(EpubViewerTest.epubIntent());
        // The page count is read before the goal screen opens. Typing 99 must be clamped down to
        // it.
        int pages = epub.getViewModel().getMaxPage();
        ChallengeFragment<?> goal = goalScreen(epub);
        goal.binding.etGoal.setText("99");
        assertEquals(String.valueOf(pages), goal.binding.etGoal.getText().toString());
        // An empty goal at start is put back to 5, with a toast that mentions 5. No start dialog
        // opens and the server gets no challenge.
        goal.binding.etGoal.setText("");
        goal.binding.btnStart.performClick();
        PdfViewerTest.idle();
        assertEquals("5", goal.binding.etGoal.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("5"));
        assertNull(shown(epub, ChallengeStartFragment.class));
        assertTrue(server.challenges("reader1").isEmpty());
    }

    /**
     * Without the small-screen qualifier the book has two pages, fewer than five. The card then
     * shows only ChallengeEndDialog, never the settings sheet.
     */
    @Test
    public void aBookOfFewerThanFivePagesGetsOnlyTheChallengesNotice() throws Exception {
        EpubActivity epub = EpubViewerTest.open(EpubViewerTest.epubIntent());
        EpubViewerTest.main(epub).binding.toolbar.challengeCard.performClick();
        assertTrue(LibraryTest.waitFor(() -> shown(epub, ChallengeEndDialog.class) != null));
        assertNull(shown(epub, ChallengeSettingFragment.class));
    }
}
