/*
 * Exercises the comic viewer on B0004 and the audio player on B0005, each opened from home after
 * logging in, and holds the helpers that AudioBookTest reuses. Each test restarts the server and
 * clears the token, the download queue and the preferences, so pages, positions and settings kept
 * by one test do not reach the next. Screens are found as the primary fragment of the activity's
 * nav host after idling the main looper, and page and player state is read from the view models.
 * LibraryTest.waitFor is used wherever decoding, loading or playback finishes after posted work.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.SeekBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.fragment.NavHostFragment;

import app.data.Prefs;
import app.dispatch.BookDownloadQueue;
import app.state.Outcome;
import app.task.NoteItem;
import taldatro.ReaderState;
import app.sync.ReadBookManager;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.comic.toc.ComicTocMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;
import com.lanbevia.bdbComicEngine.BDBImageController;
import com.lanbevia.bdbebookengine.data.BDBBookInfo;
import com.lanbevia.bdbComicEngine.BDBImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The comic viewer and the audio-book player, from home after a real download (B0004, B0005). */
@RunWith(RobolectricTestRunner.class)
public class ComicAndAudioTest extends ServerTest {
    @Before
    public void signedOut() throws Exception {
        freshStart();
    }

    /** The app started anew against the server's first data: a comic's page kept by one test is not another's start. */
    static void freshStart() throws Exception {
        // The server goes back to its first data before the app-side state is cleared.
        restartServer();
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        // A fresh start of the app: its download queue and its settings are empty.
        BookDownloadQueue.instance.clearAll();
        if (Prefs.preferences != null) Prefs.preferences.edit().clear().commit();
    }

    /**
     * The viewer intent for B0004 comes from the logged-in home screen, and setup() takes the
     * ComicActivity through its start-up lifecycle.
     */
    static ComicActivity openComic() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0004");
        return Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
    }

    /**
     * Idles first so that pending navigation has finished, then returns the nav host's primary
     * fragment, which is the screen now shown.
     */
    static Fragment shown(ComicActivity comic) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) comic.getSupportFragmentManager().findFragmentById(R.id.comic_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The page view shows page index of the archive (its image, decoded by the engine). */
    static boolean showsPage(ComicMainFragment main, int index) {
        // Compares by identity: the drawable must hold the very Bitmap cached for that index, and
        // the controller's current index must match. A missing cache entry or a drawable that is
        // not a bitmap counts as not shown.
        BDBImageView page = main.binding.pageView;
        Bitmap expected = main.getViewModel().imageController.getBitmapFromMemCache(index);
        return expected != null && page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap() == expected
                && main.getViewModel().imageController.getCurrentIndex() == index;
    }

    /** A tap on the page at the given fraction of its width (the default touch area: right half forward). */
    static void tap(View view, float xFraction) {
        // Sends down and up at the same point, 50 ms apart, halfway down the view. The 500 ms of
        // idle clock afterwards lets delayed or posted tap handling run before the caller checks
        // the page.
        float x = view.getWidth() * xFraction, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aComicOpensOnItsFirstImageAndPagesForwardAndBack() throws Exception {
        ComicActivity comic = openComic();
        ComicMainFragment main = (ComicMainFragment) shown(comic);
        // The archive has three images. pageNumber is one-based, so index 0 shows as 1 and index 1
        // as 2. A tap at 0.9 of the width goes forward and a tap at 0.1 goes back.
        assertEquals(3, main.getViewModel().imageController.getTotal());
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 0)));
        assertEquals(Integer.valueOf(1), main.getViewModel().pageNumber.getValue());

        tap(main.binding.pageView, 0.9f);
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 1)));
        assertEquals(Integer.valueOf(2), main.getViewModel().pageNumber.getValue());
        tap(main.binding.pageView, 0.1f);
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 0)));
    }

    @Test
    public void theTwoPageSettingJoinsPagesInLandscapeAndPersists() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0004");
        // The landscape qualifier is set before the activity is built. With joined pages, one
        // forward tap moves from index 0 to index 2, a whole spread, and one back tap returns to
        // 0.
        RuntimeEnvironment.setQualifiers("+land");
        ComicActivity comic = Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
        ComicMainFragment main = (ComicMainFragment) shown(comic);
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 0)));

        // The setting is switched with the checkbox on the settings screen. popBackStack returns
        // to the main fragment, which is then fetched again.
        main.binding.toolbar.settingButton.performClick();
        Fragment settings = shown(comic);
        CheckBox twoPages = settings.requireView().findViewById(R.id.cb_double_page);
        twoPages.performClick();
        NavHostFragment.findNavController(settings).popBackStack();
        ComicMainFragment back = (ComicMainFragment) shown(comic);
        assertEquals(BDBImageController.DISPLAY_MODE.JOIN_PAGE, back.getViewModel().imageController.getDisplayMode());
        tap(back.binding.pageView, 0.9f);
        assertTrue(LibraryTest.waitFor(() -> showsPage(back, 2)));
        tap(back.binding.pageView, 0.1f);
        assertTrue(LibraryTest.waitFor(() -> showsPage(back, 0)));

        // Opened again, the viewer keeps the setting.
        comic.finish();
        // Rebuilt from the same intent, the new activity must read joinPage as true and start in
        // JOIN_PAGE mode.
        ComicActivity again = Robolectric.buildActivity(ComicActivity.class, viewer).setup().get();
        ComicMainFragment reopened = (ComicMainFragment) shown(again);
        assertEquals(Boolean.TRUE, reopened.getViewModel().joinPage.getValue());
        assertEquals(BDBImageController.DISPLAY_MODE.JOIN_PAGE, reopened.getViewModel().imageController.getDisplayMode());
    }

    /** The list laid out at a phone's size, so that its rows exist. */
    static void layOut(RecyclerView list) {
        // Unless it is measured and laid out at an exact 1080 by 1920 size, the RecyclerView
        // creates no rows, and findViewHolderForAdapterPosition finds none. Idling first lets
        // adapter updates land.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aThumbnailOfTheGridOpensItsPage() throws Exception {
        ComicActivity comic = openComic();
        ComicMainFragment main = (ComicMainFragment) shown(comic);
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 0)));

        // The grid shows all three thumbnails. Tapping position 2 returns to the main screen on
        // index 2, which is page number 3.
        main.binding.toolbar.tocButton.performClick();
        ComicTocMainFragment toc = (ComicTocMainFragment) shown(comic);
        RecyclerView grid = toc.binding.rvThumbnails;
        assertEquals(View.VISIBLE, grid.getVisibility());
        layOut(grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        ComicMainFragment back = (ComicMainFragment) shown(comic);
        assertTrue(LibraryTest.waitFor(() -> showsPage(back, 2)));
        assertEquals(Integer.valueOf(3), back.getViewModel().pageNumber.getValue());
    }

    /**
     * Gets B0004's notes from the listener, sorted ascending by position, and keeps those whose
     * type is 0.
     */
    static List<NoteItem> bookmarks() {
        List<NoteItem> found = new ArrayList<>();
        for (NoteItem note : manager.AdManager.bdbListener.getSortedNotes("B0004",
                new app.book.NoteSort.ByPosition(app.book.SortOrder.Ascending.INSTANCE))) {
            if (note.type == 0) found.add(note);
        }
        return found;
    }

    @Test
    public void aBookmarkIsSavedAndDeletedFromTheNoteList() throws Exception {
        ComicActivity comic = openComic();
        ComicMainFragment main = (ComicMainFragment) shown(comic);
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 0)));
        tap(main.binding.pageView, 0.9f);
        assertTrue(LibraryTest.waitFor(() -> showsPage(main, 1)));

        // The bookmark is added on index 1, so its stored page is 2, and the button turns
        // selected.
        main.binding.toolbar.bookmarkButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.binding.toolbar.bookmarkButton.isSelected());
        assertEquals(1, bookmarks().size());
        assertEquals(2, bookmarks().get(0).page);

        // The note list holds that one bookmark. Select all, delete and the confirm dialog's
        // positive button remove it, after which the list's empty view is visible.
        main.binding.toolbar.annotationButton.performClick();
        ComicAnnotationFragment2 notes = (ComicAnnotationFragment2) shown(comic);
        assertEquals(1, notes.adapter.getCurrentList().size());
        notes.binding.selectAllButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        notes.binding.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bookmarks().size());
        assertEquals(View.VISIBLE, notes.binding.emptyView.getVisibility());
    }

    /**
     * Logs in as reader1 and opens B0005's player through startAudio.
     */
    static NewAudioActivity openAudio() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        return startAudio(viewer);
    }

    /** The player screen for the intent; the host's player (MediaPlayer's shadow) plays the book's file as two minutes long. */
    static NewAudioActivity startAudio(Intent viewer) {
        // 120000 ms is registered for the book's path with MediaPlayer's shadow, and a
        // SCREEN_BRIGHTNESS value of 128 is put into the system settings before the activity is
        // built.
        BDBBookInfo book = viewer.getParcelableExtra("BOOK_INFO_EXTRA");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(book.path), new ShadowMediaPlayer.MediaInfo(120000, 0));
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        return Robolectric.buildActivity(NewAudioActivity.class, viewer).setup().get();
    }

    /**
     * Does the same as shown, but through the audio activity's nav host.
     */
    static Fragment shownAudio(NewAudioActivity audio) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) audio.getSupportFragmentManager().findFragmentById(R.id.new_audio_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Counts as open when an engine exists and the reported duration is 120000 ms, the length
     * registered in startAudio.
     */
    static boolean opened(ReaderState player) {
        return player.engine != null && Long.valueOf(120000).equals(player.durationLive.getValue());
    }

    /**
     * The player has opened the book's track (its length reported by the player). A position the
     * server keeps from an earlier listening (an earlier test of this class) is offered first; the
     * answer "cancel" keeps this device's place.
     */
    static NewAudioMainFragment openedPlayer(NewAudioActivity audio) throws InterruptedException {
        // The first wait ends when the track is open or when the view model reports Loaded, and
        // its result is deliberately not asserted. If the track is still not open, the latest
        // dialog is answered with BUTTON_NEGATIVE, and only then is opening asserted.
        NewAudioMainFragment main = (NewAudioMainFragment) shownAudio(audio);
        ReaderState player = main.getViewModel().player;
        LibraryTest.waitFor(() -> opened(player) || main.getViewModel().viewerEvent.getValue() instanceof Outcome.Loaded);
        if (!opened(player)) answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(LibraryTest.waitFor(() -> opened(player)));
        return main;
    }

    @Test
    public void anAudioBookOpensPlaysAndPauses() throws Exception {
        NewAudioMainFragment main = openedPlayer(openAudio());
        ReaderState player = main.getViewModel().player;
        // The view model's duration is in seconds: 120 for the 120000 ms track. After 2 s of
        // playing, the position is at least 1500 ms and the screen-on value is true. After the
        // pause it is false, and the position stays the same through two more seconds.
        assertEquals(Integer.valueOf(120), main.getViewModel().duration.getValue());

        main.binding.controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.engine.isPlaying());
        assertEquals(Boolean.TRUE, player.screenOnLive.getValue());
        assertTrue(player.positionLive.getValue() >= 1500);

        main.binding.controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.engine.isPlaying());
        assertEquals(Boolean.FALSE, player.screenOnLive.getValue());
        long paused = player.engine.getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, player.engine.getPosition());
    }

    @Test
    public void thePositionBarSeeksAndTheSpeedButtonChangesTheSpeed() throws Exception {
        NewAudioMainFragment main = openedPlayer(openAudio());
        ReaderState player = main.getViewModel().player;

        SeekBar bar = main.binding.seekBar;
        // Half the bar's maximum seeks the engine to exactly 60000 ms of 120000. One tap of the
        // speed button then sets the speed to 1.2 and shows 1.2x.
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, player.engine.getPosition());

        main.binding.menu.speedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.2f, player.engine.getSpeed(), 0.001f);
        assertEquals("1.2x", main.binding.menu.speedButton.getText().toString());
    }

    @Test
    public void theContentsListTheBooksTracks() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = openedPlayer(audio);
        main.binding.menu.chapterButton.performClick();
        NewLorvaTiaFragment contents = (NewLorvaTiaFragment) shownAudio(audio);
        layOut(contents.binding.recyclerView);
        // The single-file book gives a one-entry playlist, and the contents list shows as many
        // rows as the playlist holds.
        assertEquals(main.getViewModel().player.playlist.size(), contents.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(1, contents.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theSleepTimerPausesPlayback() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = openedPlayer(audio);
        ReaderState player = main.getViewModel().player;
        main.binding.controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.engine.isPlaying());

        main.binding.menu.timerButton.performClick();
        NewAudioTimerFragment timer = (NewAudioTimerFragment) shownAudio(audio);
        // A one-minute value on the picker plus the switch starts the timer, stored as 60000 ms.
        // At 58 s of idle clock, playback still goes on; 3 s later, past 60 s, it has paused and
        // the timer is off.
        timer.binding.minutePicker.setValue(1);
        timer.binding.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, main.getViewModel().getTimerActive().getValue());
        assertEquals(Long.valueOf(60000), main.getViewModel().getAudioPlayer().sleepTimerDuration.getValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(player.engine.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.engine.isPlaying());
        assertEquals(Boolean.FALSE, main.getViewModel().getTimerActive().getValue());
    }

    @Test
    public void drivingModePlaysAndPauses() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = openedPlayer(audio);
        ReaderState player = main.getViewModel().player;
        main.binding.menu.drivingButton.performClick();
        NewAudioDrivingFragment driving = (NewAudioDrivingFragment) shownAudio(audio);
        // The driving screen's own play button toggles the same engine between playing and paused.
        View play = driving.requireView().findViewById(R.id.nd_play_button);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.engine.isPlaying());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.engine.isPlaying());
    }

    /** Taps a button of the dialog shown last. */
    static void answerLatestDialog(int button) {
        // Idles first so that a dialog being shown is in place, and again after the click so that
        // its handlers have run. The AppCompat and the framework AlertDialog are different
        // classes, each with its own getButton, so both are handled.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlayPositionIsKeptOnReopening() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        NewAudioActivity first = startAudio(viewer);
        NewAudioMainFragment main = openedPlayer(first);
        ReaderState player = main.getViewModel().player;
        // Three seconds of play followed by a pause must keep at least 2500 ms, and the server
        // must come to hold that exact position as a string. Reopening waits for Loaded and
        // accepts the offered position with the positive button, and the engine must land exactly
        // on the kept value.
        main.binding.controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.binding.controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long kept = player.engine.getPosition();
        assertTrue(kept >= 2500);
        assertTrue(LibraryTest.waitFor(() -> String.valueOf(kept).equals(server.readPosition("reader1", "B0005"))));
        first.finish();

        // Opened again, the player offers the kept position and goes there.
        NewAudioActivity again = startAudio(viewer);
        NewAudioMainFragment reopened = (NewAudioMainFragment) shownAudio(again);
        assertTrue(LibraryTest.waitFor(() -> reopened.getViewModel().viewerEvent.getValue() instanceof Outcome.Loaded));
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        ReaderState player2 = reopened.getViewModel().player;
        assertTrue(LibraryTest.waitFor(() -> player2.engine != null && player2.engine.getPosition() == kept));
    }
}
