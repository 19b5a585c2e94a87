/*
 * Drives the comic viewer for book B0004 through Robolectric, the same way a reader would: taps on
 * the page view, toolbar clicks, key events and activity rebuilds. The static helpers opened,
 * forward and back wait until the page index is actually drawn, so later assertions never run
 * against a half-turned page. Each test starts from ComicAndAudioTest.freshStart. The persistence
 * tests finish or destroy the activity, then build a new one from the same intent, so only what
 * the viewer saved can carry over.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.registry.ServiceRegistry;
import app.tallaren.ComicStyleFragment;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;

import notes.NoteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The comic viewer's bookmarks, note list, volume keys, style sheet, reading position and scroll
 * mode (B0004), from the app's start. Helpers are ComicAndAudioTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicViewerTest extends ServerTest {
    @Before
    public void signedOut() throws Exception {
        // Runs before every test, so no bookmarks, settings or signed-in state from an earlier
        // test can leak in.
        ComicAndAudioTest.freshStart();
    }

    /**
     * Returns the shown main fragment once the page at the view model's current index is drawn.
     */
    static ComicMainFragment opened(ComicActivity comic) throws InterruptedException {
        ComicMainFragment main = (ComicMainFragment) ComicAndAudioTest.shown(comic);
        // The index is read from the view model rather than assumed to be 0, because a reopened
        // book may resume elsewhere.
        assertTrue(LibraryTest.waitFor(() -> ComicAndAudioTest.showsPage(main, main.getViewModel().imageController.getCurrentIndex())));
        return main;
    }

    static void forward(ComicMainFragment main, int page) throws InterruptedException {
        // A tap at 90% of the page view's width turns forward; the 10% tap in back turns backward.
        // The page argument is the 0-based index expected afterwards.
        ComicAndAudioTest.tap(main.binding.pageView, 0.9f);
        assertTrue(LibraryTest.waitFor(() -> ComicAndAudioTest.showsPage(main, page)));
    }

    static void back(ComicMainFragment main, int page) throws InterruptedException {
        ComicAndAudioTest.tap(main.binding.pageView, 0.1f);
        assertTrue(LibraryTest.waitFor(() -> ComicAndAudioTest.showsPage(main, page)));
    }

    /**
     * Page indexes are 0-based, but bookmark pages and pageNumber are 1-based. For example, a
     * bookmark taken at index 2 is stored as page 3.
     */
    @Test
    public void twoBookmarksAreListedAndARowJumpsToItsPage() throws Exception {
        ComicActivity comic = ComicAndAudioTest.openComic();
        ComicMainFragment main = opened(comic);
        forward(main, 1);
        forward(main, 2);
        main.binding.toolbar.bookmarkButton.performClick();
        back(main, 1);
        back(main, 0);
        main.binding.toolbar.bookmarkButton.performClick();
        // Bookmark saving is posted to the main looper, so it is drained before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ComicAndAudioTest.bookmarks().size());

        main.binding.toolbar.annotationButton.performClick();
        ComicAnnotationFragment2 notes = (ComicAnnotationFragment2) ComicAndAudioTest.shown(comic);
        // The list must be measured and laid out before it creates any child rows or view holders.
        ComicAndAudioTest.layOut(notes.binding.noteList);
        assertEquals(2, notes.binding.noteList.getChildCount());
        // The row of page 3's bookmark is tapped.
        int row = notes.adapter.getCurrentList().get(0).getPage() == 3 ? 0 : 1;
        assertEquals(3, notes.adapter.getCurrentList().get(row).getPage());
        NoteAdapter.NoteViewHolder shown = (NoteAdapter.NoteViewHolder) notes.binding.noteList.findViewHolderForAdapterPosition(row);
        // The row's date is the bookmark's time as the other viewers keep it.
        assertTrue(shown.dateText.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        notes.binding.noteList.findViewHolderForAdapterPosition(row).itemView.performClick();

        // The annotation screen hands back to a main fragment, which is fetched again rather than
        // reusing main.
        ComicMainFragment back = (ComicMainFragment) ComicAndAudioTest.shown(comic);
        assertTrue(LibraryTest.waitFor(() -> ComicAndAudioTest.showsPage(back, 2)));
        // Landing on index 2 means pageNumber should read 3, the bookmark's 1-based page.
        assertEquals(Integer.valueOf(3), back.getViewModel().pageNumber.getValue());
    }

    @Test
    public void removingOneOfTwoBookmarksKeepsTheOther() throws Exception {
        ComicMainFragment main = opened(ComicAndAudioTest.openComic());
        // The first bookmark is taken at index 0, so it is stored as page 1.
        main.binding.toolbar.bookmarkButton.performClick();
        forward(main, 1);
        main.binding.toolbar.bookmarkButton.performClick();
        // A second click on a page that is already bookmarked removes that bookmark and deselects
        // the button. Only the page-1 bookmark should be left.
        main.binding.toolbar.bookmarkButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.binding.toolbar.bookmarkButton.isSelected());
        assertEquals(1, ComicAndAudioTest.bookmarks().size());
        assertEquals(1, ComicAndAudioTest.bookmarks().get(0).page);
    }

    /**
     * Returns whether the activity consumed the key. Draining the main looper afterwards lets any
     * posted page turn run.
     */
    static boolean volumeKey(ComicActivity comic, int keyCode) {
        boolean taken = comic.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void aVolumeKeyTurnsThePageOnceTheSettingIsOn() throws Exception {
        ComicActivity comic = ComicAndAudioTest.openComic();
        ComicMainFragment main = opened(comic);
        // Off (the default): the key is left to the system's volume.
        assertFalse(volumeKey(comic, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(ComicAndAudioTest.showsPage(main, 0));

        main.binding.toolbar.settingButton.performClick();
        androidx.fragment.app.Fragment settings = ComicAndAudioTest.shown(comic);
        CheckBox volumeKeys = settings.requireView().findViewById(R.id.cb_use_volumeKey_move_page);
        volumeKeys.performClick();
        // Popping back to the viewer may show a new fragment instance, so the test then looks up
        // whatever is shown now.
        NavHostFragment.findNavController(settings).popBackStack();
        ComicMainFragment back = (ComicMainFragment) ComicAndAudioTest.shown(comic);

        // Volume down turns forward (0 to 1) and volume up turns back (1 to 0).
        assertTrue(volumeKey(comic, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(LibraryTest.waitFor(() -> ComicAndAudioTest.showsPage(back, 1)));
        assertTrue(volumeKey(comic, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(LibraryTest.waitFor(() -> ComicAndAudioTest.showsPage(back, 0)));
    }

    /**
     * Opens the style sheet from the toolbar and finds it by class in the activity's fragment
     * manager; it must exist.
     */
    static ComicStyleFragment styleSheet(ComicActivity comic, ComicMainFragment main) {
        main.binding.toolbar.styleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComicStyleFragment sheet = LibraryTest.fragment(comic.getSupportFragmentManager(), ComicStyleFragment.class);
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void theBrightnessSliderShowsItsPercentAndDimsTheWindow() throws Exception {
        // The system's brightness is 128 of 255: the sheet starts at 50%.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        ComicActivity comic = ComicAndAudioTest.openComic();
        ComicStyleFragment sheet = styleSheet(comic, opened(comic));
        SeekBar slider = sheet.requireView().findViewById(R.id.sb_brightness);
        TextView percent = sheet.requireView().findViewById(R.id.tv_percent);
        // 128 of 255 is about 50.2%, which is shown as 50%.
        assertEquals("50%", percent.getText().toString());

        // The "+" beside the slider brightens one step.
        sheet.requireView().findViewById(R.id.iv_more_brightness).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("51%", percent.getText().toString());
        assertEquals(51, slider.getProgress());

        // The reader drags the slider to 30.
        slider.setProgress(30);
        // setProgress alone does not count as a user change, so the listener is invoked directly
        // with fromUser true, as a drag would report it.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 30, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30%", percent.getText().toString());
        // The window brightness is the slider's percent as a fraction: 30 becomes 0.3 and 29
        // becomes 0.29.
        assertEquals(0.3f, comic.getWindow().getAttributes().screenBrightness, 0.001f);

        // The "−" dims one step.
        sheet.requireView().findViewById(R.id.iv_more_dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("29%", percent.getText().toString());
        assertEquals(29, slider.getProgress());
        assertEquals(0.29f, comic.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /**
     * Assumes the page layer's background is a ColorDrawable; any other drawable makes the cast
     * throw.
     */
    static int pageColour(ComicMainFragment main) {
        return ((ColorDrawable) main.binding.pageLayer.getBackground()).getColor();
    }

    @Test
    public void aThemeColoursThePageAndStaysOnReopening() throws Exception {
        // The tests that reopen the book log in and build the viewer from one intent, so both
        // openings show the same book as the same reader.
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0004");
        ComicActivity comic = Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
        ComicMainFragment main = opened(comic);
        ComicStyleFragment sheet = styleSheet(comic, main);
        sheet.requireView().findViewById(R.id.iv_tbg_07).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#477256"), pageColour(main));
        sheet.dismiss();
        // Finishing the activity, with nothing else kept, means the colour seen after reopening
        // must come from stored settings.
        comic.finish();

        ComicActivity again = Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
        ComicMainFragment reopened = opened(again);
        assertEquals(Color.parseColor("#477256"), pageColour(reopened));
        // The style sheet shows the kept theme as chosen.
        ComicStyleFragment sheetAgain = styleSheet(again, reopened);
        // Being selected marks the kept theme's swatch as the current choice.
        assertTrue(sheetAgain.requireView().findViewById(R.id.iv_tbg_07).isSelected());
    }

    /** The viewer opened from the library as a reader opens a downloaded book there. */
    static ComicActivity openFromLibrary(HomeActivity home) throws Exception {
        // Follows the library's own route: the password checker is started for B0004, its intent
        // is built, and the intent it starts in turn opens the viewer.
        PurchaseActivity library = LibraryTest.libraryFromHome(home);
        PasswordCheckerActivity.start(library, "B0004");
        Intent check = StartAndLoginTest.nextStarted(library);
        PasswordCheckerActivity checker = Robolectric.buildActivity(PasswordCheckerActivity.class, check).setup().get();
        Intent viewer = StartAndLoginTest.nextStarted(checker);
        assertNotNull(viewer);
        return Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
    }

    @Test
    public void thePageLeftLastIsKeptOnTheServerAndReopensFromTheLibrary() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0004");
        // An ActivityController is kept so the pause, stop and destroy steps can be driven in
        // order; the viewer saves the position when it goes away.
        ActivityController<ComicActivity> comic = Robolectric.buildActivity(ComicActivity.class, viewer).setup();
        ComicMainFragment main = opened(comic.get());
        assertTrue(ComicAndAudioTest.showsPage(main, 0));
        // Turned quickly 1 -> 2 -> 3 -> 2, and left on page 2: the page left is kept, on the server and on the device.
        forward(main, 1);
        forward(main, 2);
        back(main, 1);
        // After destroy, saving may finish later, so both stores are polled with waitFor.
        comic.pause().stop().destroy();
        // The server keeps the 0-based index, so page 2 is stored as "1".
        assertTrue(LibraryTest.waitFor(() -> "1".equals(server.readPosition("reader1", "B0004"))));
        assertTrue(LibraryTest.waitFor(() -> {
            ReadBook kept = ServiceRegistry.syncManager.findBookCopy("B0004");
            // The device's copy holds the same index in lastreadfile.
            return kept != null && Integer.valueOf(1).equals(kept.getLastreadfile());
        }));

        ComicMainFragment reopened = opened(openFromLibrary(home));
        // The book resumes at index 1, which pageNumber shows as page 2.
        assertTrue(ComicAndAudioTest.showsPage(reopened, 1));
        assertEquals(Integer.valueOf(2), reopened.getViewModel().pageNumber.getValue());
    }

    @Test
    public void scrollModeStaysOnReopening() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0004");
        ComicActivity comic = Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
        ComicMainFragment main = opened(comic);
        // Turning on scroll mode shows the overlay.
        main.binding.toolbar.scrollButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.binding.overlay.getVisibility());
        comic.finish();

        ComicActivity again = Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
        ComicMainFragment reopened = (ComicMainFragment) ComicAndAudioTest.shown(again);
        // The overlay is awaited because the kept mode is restored after the fragment is shown,
        // not at once.
        assertTrue(LibraryTest.waitFor(() -> reopened.binding.overlay.getVisibility() == View.VISIBLE));
        assertEquals(Boolean.TRUE, reopened.getViewModel().scrollMode.getValue());
        // In scroll mode the single-page view is hidden entirely (GONE) rather than left
        // underneath the overlay.
        assertEquals(View.GONE, reopened.binding.pageView.getVisibility());
    }
}
