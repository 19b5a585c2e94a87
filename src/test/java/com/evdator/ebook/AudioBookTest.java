/*
 * Drives the audio-book player of book B0005 through its screens under Robolectric, against the
 * backend replacement inherited from ServerTest. Each test starts signed out with empty settings,
 * logs in as reader1, opens the player and waits until its track is open. Clicks and direct
 * listener calls then stand in for the user, and the main looper is idled after each so that the
 * player's posted work has run before the assertions. Player state is read through the view
 * model's player. The reopening tests rebuild the activity from the same viewer intent, so that
 * settings, positions and notes kept by the first opening can be checked on the second.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Prefs;
import app.dispatch.BookDownloadQueue;
import app.state.Outcome;
import app.sync.ReadBookManager;
import taldatro.ReaderState;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;
import com.lanbevia.bdbebookengine.data.BDBBookInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** The audio-book player's controls, times, contents, bookmarks, notes and settings (reader1, B0005). */
@RunWith(RobolectricTestRunner.class)
public class AudioBookTest extends ServerTest {
    /**
     * Resets what carries over between tests in one process: the static token, the online state,
     * queued downloads and stored preferences. Prefs.preferences is null-checked because there may
     * be no opened store to clear yet. Without the clear, a speed or switch saved by one test
     * would show up in the next.
     */
    @Before
    public void signedOut() {
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        BookDownloadQueue.instance.clearAll();
        if (Prefs.preferences != null) Prefs.preferences.edit().clear().commit();
    }

    /**
     * The player screen of B0005 from home; as the host's player, the host's metadata reader gives
     * the book's file as two minutes long.
     */
    static NewAudioActivity openAudio() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        return startAudio(LibraryTest.viewerIntent(home, "B0005"));
    }

    /**
     * Registers 120000 ms as the duration that the metadata reader's shadow reports for the book's
     * file path. It then hands over to ComicAndAudioTest.startAudio, which gives MediaPlayer's
     * shadow the same two-minute length, so both sources of the length agree. The path comes from
     * the BOOK_INFO_EXTRA parcel carried by the viewer intent.
     */
    static NewAudioActivity startAudio(Intent viewer) {
        BDBBookInfo book = viewer.getParcelableExtra("BOOK_INFO_EXTRA");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(book.path),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "120000");
        return ComicAndAudioTest.startAudio(viewer);
    }

    /**
     * Looks the control up by id in the fragment's current view, for buttons reached without the
     * binding.
     */
    static View control(NewAudioMainFragment main, int id) {
        return main.requireView().findViewById(id);
    }

    /**
     * Runs the click and then idles the main looper, so that navigation, player commands and value
     * updates posted by the click have run before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMainControlsDoWhatTheyShow() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        ReaderState player = main.getViewModel().player;
        assertEquals("숲의 소리", main.binding.header.titleView.getText().toString());

        // The play button's selected state is the reverse of playing: it is unselected while the
        // engine plays and selected after a pause.
        View play = control(main, R.id.na_play_button);
        click(play);
        assertTrue(player.engine.isPlaying());
        assertFalse(play.isSelected());
        click(control(main, R.id.na_pause_button));
        assertFalse(player.engine.isPlaying());
        assertTrue(play.isSelected());

        // The driving and read-note screens each take the place of the main fragment. After back,
        // the main fragment is fetched again, so later controls come from the one now shown.
        click(control(main, R.id.na_driving_button));
        assertTrue(ComicAndAudioTest.shownAudio(audio) instanceof NewAudioDrivingFragment);
        audio.getOnBackPressedDispatcher().onBackPressed();
        NewAudioMainFragment back = (NewAudioMainFragment) ComicAndAudioTest.shownAudio(audio);
        click(control(back, R.id.na_read_note_button));
        assertTrue(ComicAndAudioTest.shownAudio(audio) instanceof NewAudioReadNoteFragment);
        audio.getOnBackPressedDispatcher().onBackPressed();
        back = (NewAudioMainFragment) ComicAndAudioTest.shownAudio(audio);

        // Stop drops the engine entirely (it becomes null) rather than pausing it, and close
        // finishes the activity.
        click(control(back, R.id.na_stop_button));
        assertNull(player.engine);
        click(control(back, R.id.na_close_button));
        assertTrue(audio.isFinishing());
    }

    @Test
    public void theElapsedTimeMovesWhilePlayingAndAfterASeek() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        // Before playing, both the maximum and the count text show the whole track, 120000 ms, as
        // 02:00.
        assertEquals("02:00", main.binding.maxTimeText.getText().toString());
        assertEquals("02:00", main.binding.countText.getText().toString());

        click(main.binding.controls.playButton);
        // Three seconds of idle clock are advanced. Either 00:02 or 00:03 is accepted, because the
        // elapsed text depends on where its update ticks fall within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String elapsed = main.binding.currentTimeText.getText().toString();
        assertTrue(elapsed, elapsed.equals("00:02") || elapsed.equals("00:03"));

        // Half the bar's maximum stands for half of 120000 ms, so ending the touch there must seek
        // to 60000 ms and show 01:00. The listener's stop call is made by hand, as a user's drag
        // would end with it.
        SeekBar bar = main.binding.seekBar;
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:00", main.binding.currentTimeText.getText().toString());

        // The driving screen shows the same 02:00 duration as the main screen.
        click(main.binding.menu.drivingButton);
        NewAudioDrivingFragment driving = (NewAudioDrivingFragment) ComicAndAudioTest.shownAudio(audio);
        assertEquals("02:00", ((TextView) driving.requireView().findViewById(R.id.nd_duration_text)).getText().toString());
    }

    @Test
    public void aRowOfTheContentsPlaysItsTrack() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        ReaderState player = main.getViewModel().player;
        click(main.binding.menu.chapterButton);
        NewLorvaTiaFragment contents = (NewLorvaTiaFragment) ComicAndAudioTest.shownAudio(audio);
        RecyclerView list = contents.binding.recyclerView;
        ComicAndAudioTest.layOut(list);
        // The first row exists only after layOut. Tapping it returns to the main fragment and
        // starts the engine, which may happen after posted work, hence the wait.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();

        assertTrue(ComicAndAudioTest.shownAudio(audio) instanceof NewAudioMainFragment);
        assertTrue(LibraryTest.waitFor(() -> player.engine != null && player.engine.isPlaying()));
    }

    /** A bookmark added at the given second of the track (the player moved there, then 책갈피 추가). */
    static void bookmarkAt(NewAudioMainFragment main, int seconds) throws InterruptedException {
        // Seeks through the view model and idles so the seek lands. Toasts are counted before the
        // click, so the wait can tell the new toast apart from earlier ones. The expected text
        // gives TimeFormatter the seconds times 1000; for example, 30 becomes 30000 ms.
        main.getViewModel().seekTo(seconds);
        shadowOf(Looper.getMainLooper()).idle();
        int before = ShadowToast.shownToastCount();
        click(control(main, R.id.na_add_bookmark_button));
        assertTrue(LibraryTest.waitFor(() -> ShadowToast.shownToastCount() == before + 1));
        assertEquals(app.epub.TimeFormatter.format(seconds * 1000L) + " 책갈피를 추가했습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoBookmarksShowTheirPlacesAndATapPlaysFromThere() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        ReaderState player = main.getViewModel().player;
        // Adds bookmarks at 30 s and 75 s; the view model must not have posted a Failure while
        // saving them.
        bookmarkAt(main, 30);
        bookmarkAt(main, 75);
        assertFalse(main.getViewModel().viewerEvent.getValue() instanceof Outcome.Failure);
        // Playback restarts from 0, so that the later jump to 75 s cannot be mistaken for a
        // position already reached; a position under 5000 ms confirms the restart.
        main.getViewModel().seekTo(0);
        click(main.binding.controls.playButton);
        assertTrue(player.engine.getPosition() < 5000);

        click(control(main, R.id.na_read_note_button));
        NewAudioReadNoteFragment notes = (NewAudioReadNoteFragment) ComicAndAudioTest.shownAudio(audio);
        assertTrue(LibraryTest.waitFor(() -> notes.noteAdapter.getItemCount() == 2));
        RecyclerView list = notes.binding.recyclerView;
        ComicAndAudioTest.layOut(list);
        // A TreeMap keyed by each row's start text sorts the rows whatever order the adapter gives
        // them in, since "00:30" sorts before "01:15" as a string. The key list then checks both
        // places at once.
        Map<String, View> rows = new TreeMap<>();
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.put(((TextView) row.findViewById(R.id.nr_start_text)).getText().toString(), row);
        }
        assertEquals(Arrays.asList("00:30", "01:15"), new ArrayList<>(rows.keySet()));

        // Tapping the 01:15 row must play from 75000 ms. The 80000 upper bound allows a few
        // seconds of playback during the wait, and the screen-on value must be true while playing.
        rows.get("01:15").performClick();
        assertTrue(LibraryTest.waitFor(() -> player.engine.isPlaying() && player.engine.getPosition() >= 75000));
        assertTrue(player.engine.getPosition() < 80000);
        assertEquals(Boolean.TRUE, player.screenOnLive.getValue());
    }

    @Test
    public void aBookmarkReachesTheServerWhenTheBookOpensAgain() throws Exception {
        // Bookmarks 45 s in a first opening and checks that the server has no 00:45 note yet. The
        // note must then reach the server once the book is opened again from the same intent.
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        NewAudioActivity first = startAudio(viewer);
        bookmarkAt(ComicAndAudioTest.openedPlayer(first), 45);
        assertFalse(server.noteTexts("reader1", "B0005").contains("00:45"));
        first.finish();

        ComicAndAudioTest.openedPlayer(startAudio(viewer));
        assertTrue(LibraryTest.waitFor(() -> server.noteTexts("reader1", "B0005").contains("00:45")));
    }

    @Test
    public void aSpeedChosenInTheSettingsIsKeptOnReopening() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        NewAudioActivity first = startAudio(viewer);
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(first);

        click(control(main, R.id.na_setting_button));
        NewAudioSettingFragment settings = (NewAudioSettingFragment) ComicAndAudioTest.shownAudio(first);
        // Two taps up show 1.4x and one tap down shows 1.2x, so each step moves the speed by 0.2.
        // The engine's speed follows at once.
        click(settings.binding.speedUpButton);
        click(settings.binding.speedUpButton);
        assertEquals("1.4x", settings.binding.speedText.getText().toString());
        assertEquals(1.4f, main.getViewModel().player.engine.getSpeed(), 0.001f);
        click(settings.binding.speedDownButton);
        assertEquals("1.2x", settings.binding.speedText.getText().toString());
        // Both switches in the settings are turned on, and close returns to the main fragment
        // before the first opening ends.
        click(settings.binding.toggleImage);
        assertTrue(settings.binding.toggleImage.isSelected());
        click(settings.binding.toggle);
        assertTrue(settings.binding.toggle.isSelected());
        click(settings.binding.closeButton);
        assertTrue(ComicAndAudioTest.shownAudio(first) instanceof NewAudioMainFragment);
        first.finish();

        // Reopening from the same intent must restore the 1.2 speed, both in the engine and on the
        // speed button.
        NewAudioActivity again = startAudio(viewer);
        NewAudioMainFragment reopened = ComicAndAudioTest.openedPlayer(again);
        assertEquals(1.2f, reopened.getViewModel().player.engine.getSpeed(), 0.001f);
        assertEquals("1.2x", reopened.binding.menu.speedButton.getText().toString());
        // Both switches are as they were left.
        click(control(reopened, R.id.na_setting_button));
        NewAudioSettingFragment kept = (NewAudioSettingFragment) ComicAndAudioTest.shownAudio(again);
        assertTrue(kept.binding.toggleImage.isSelected());
        assertTrue(kept.binding.toggle.isSelected());
    }

    @Test
    public void theSkipLengthFollowsItsBarAndButtons() throws Exception {
        NewAudioActivity audio = openAudio();
        // The label and the bar's progress match as seconds = (progress + 1) × 5. The default
        // progress 2 gives 15 s, one step down gives 1 and 10 s, and two steps up from there give
        // 3 and 20 s.
        click(control(ComicAndAudioTest.openedPlayer(audio), R.id.na_setting_button));
        NewAudioSettingFragment settings = (NewAudioSettingFragment) ComicAndAudioTest.shownAudio(audio);
        TextView label = settings.binding.sectionJumpText;
        SeekBar bar = settings.binding.sectionSeekBar;
        assertEquals("15초 이동", label.getText().toString());
        assertEquals(2, bar.getProgress());

        click(settings.binding.sectionDownButton);
        assertEquals("10초 이동", label.getText().toString());
        assertEquals(1, bar.getProgress());
        click(settings.binding.sectionUpButton);
        click(settings.binding.sectionUpButton);
        assertEquals("20초 이동", label.getText().toString());

        // A drag is imitated by calling the listener's start, then setProgress, then stop.
        // Progress 5 gives (5 + 1) × 5 = 30 s, a value the view model's level must also hold.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(5);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30초 이동", label.getText().toString());
        assertEquals(Integer.valueOf(30), settings.getViewModel().getLevel().getValue());
    }

    /**
     * Idles first so that a pending window-flag change has been applied, then reads
     * FLAG_KEEP_SCREEN_ON from the window's attributes.
     */
    static boolean keptOn(NewAudioActivity audio) {
        shadowOf(Looper.getMainLooper()).idle();
        return (audio.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void keepScreenOnKeepsTheWindowOnWhilePlaying() throws Exception {
        NewAudioActivity audio = openAudio();
        click(control(ComicAndAudioTest.openedPlayer(audio), R.id.na_setting_button));
        NewAudioSettingFragment settings = (NewAudioSettingFragment) ComicAndAudioTest.shownAudio(audio);
        // Turning on toggle must leave the flag off until playback starts. The flag must then be
        // on while playing and off again after the second tap pauses.
        click(settings.binding.toggle);
        click(settings.binding.closeButton);
        NewAudioMainFragment main = (NewAudioMainFragment) ComicAndAudioTest.shownAudio(audio);
        assertFalse(keptOn(audio));

        click(main.binding.controls.playButton);
        assertTrue(main.getViewModel().player.engine.isPlaying());
        assertTrue(keptOn(audio));
        click(main.binding.controls.playButton);
        assertFalse(keptOn(audio));
    }

    @Test
    public void playingPostsTheMediaNotification() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        NotificationManager manager = (NotificationManager) audio.getSystemService(Context.NOTIFICATION_SERVICE);
        click(main.binding.controls.playButton);
        assertTrue(main.getViewModel().player.engine.isPlaying());

        // While playing, the notification under ReaderState.NOTIFICATION_ID has three actions, the
        // middle one with the pause icon, and it is posted on the audio notification channel.
        Notification shown = shadowOf(manager).getNotification(ReaderState.NOTIFICATION_ID);
        assertEquals(R.drawable.btn_pause_bk, shown.actions[1].getIcon().getResId());
        assertEquals(3, shown.actions.length);
        assertEquals("audio_notification_channel_id", shown.getChannelId());

        // Back closes the player, and its notification with it.
        audio.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(ReaderState.NOTIFICATION_ID));
    }

    @Test
    public void aBookOpenedAgainWhileItPlaysPlaysOnTheFirstTap() throws Exception {
        // The first opening is left playing. The second opening from the same intent must still
        // start the engine on its first tap of play.
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        NewAudioMainFragment first = ComicAndAudioTest.openedPlayer(startAudio(viewer));
        click(first.binding.controls.playButton);
        assertTrue(first.getViewModel().player.engine.isPlaying());

        // Opened again from the library (the player goes over to the new opening, which has not played yet).
        NewAudioMainFragment again = ComicAndAudioTest.openedPlayer(startAudio(viewer));
        click(again.binding.controls.playButton);
        assertTrue(again.getViewModel().player.engine.isPlaying());
    }

    @Test
    public void thePreviousAndNextButtonsGoBetweenTracks() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        // The book as a download of two track files (a folder), as the player reads such a book.
        BDBBookInfo book = viewer.getParcelableExtra("BOOK_INFO_EXTRA");
        // The book's file is copied twice into a sibling folder named with a ".tracks" suffix, and
        // each copy is registered with MediaPlayer's shadow as 120000 ms long. BOOK_INFO_EXTRA is
        // then rewritten to point at the folder.
        File tracks = new File(book.path + ".tracks");
        assertTrue(tracks.mkdirs());
        for (String name : new String[]{"1.wav", "2.wav"}) {
            File track = new File(tracks, name);
            Files.copy(new File(book.path).toPath(), track.toPath());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
        book.path = tracks.getPath();
        viewer.putExtra("BOOK_INFO_EXTRA", book);
        NewAudioActivity audio = startAudio(viewer);
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        ReaderState player = main.getViewModel().player;
        // The track index starts at 0. After next, the title text shows "2", matching the second
        // file, 2.wav.
        assertEquals(0, player.trackLive.getValue().index);

        View play = control(main, R.id.na_play_button);
        click(play);
        assertTrue(player.engine.isPlaying());

        // While playing, the next track plays at once, and a single tap pauses it.
        click(control(main, R.id.na_next_button));
        assertTrue(LibraryTest.waitFor(() -> player.trackLive.getValue() != null && player.trackLive.getValue().index == 1));
        assertEquals("2", main.binding.titleText.getText().toString());
        assertTrue(LibraryTest.waitFor(() -> player.engine.isPlaying()));
        click(play);
        assertFalse(player.engine.isPlaying());

        // The first tap resumes playback, so previous is also pressed while playing, as next was.
        click(play);
        click(control(main, R.id.na_previous_button));
        assertTrue(LibraryTest.waitFor(() -> player.trackLive.getValue() != null && player.trackLive.getValue().index == 0));
        assertEquals("1", main.binding.titleText.getText().toString());
        assertTrue(LibraryTest.waitFor(() -> player.engine.isPlaying()));
        click(play);
        assertFalse(player.engine.isPlaying());
    }

    @Test
    public void playAfterStopPlaysTheBookAgain() throws Exception {
        // Stop nulls the engine, so the next play must build a new one and start it. After 2 s of
        // idle clock, positionLive must be at least 1500 ms, which leaves room for start-up and
        // update intervals.
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(openAudio());
        ReaderState player = main.getViewModel().player;
        click(main.binding.controls.playButton);
        click(control(main, R.id.na_stop_button));
        assertNull(player.engine);

        click(main.binding.controls.playButton);
        assertTrue(LibraryTest.waitFor(() -> player.engine != null && player.engine.isPlaying()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.positionLive.getValue() >= 1500);
    }
}
