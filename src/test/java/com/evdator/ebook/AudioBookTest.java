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

/** The audio-book player's controls, times, contents, bookmarks, notes and settings (reader1, B0005). */
@RunWith(RobolectricTestRunner.class)
public class AudioBookTest extends ServerTest {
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

    static NewAudioActivity startAudio(Intent viewer) {
        BDBBookInfo book = viewer.getParcelableExtra("BOOK_INFO_EXTRA");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(book.path),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "120000");
        return ComicAndAudioTest.startAudio(viewer);
    }

    static View control(NewAudioMainFragment main, int id) {
        return main.requireView().findViewById(id);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMainControlsDoWhatTheyShow() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        ReaderState player = main.getViewModel().player;

        View play = control(main, R.id.na_play_button);
        click(play);
        assertTrue(player.engine.isPlaying());
        assertFalse(play.isSelected());
        click(control(main, R.id.na_pause_button));
        assertFalse(player.engine.isPlaying());
        assertTrue(play.isSelected());

        click(control(main, R.id.na_driving_button));
        assertTrue(ComicAndAudioTest.shownAudio(audio) instanceof NewAudioDrivingFragment);
        audio.getOnBackPressedDispatcher().onBackPressed();
        NewAudioMainFragment back = (NewAudioMainFragment) ComicAndAudioTest.shownAudio(audio);
        click(control(back, R.id.na_read_note_button));
        assertTrue(ComicAndAudioTest.shownAudio(audio) instanceof NewAudioReadNoteFragment);
        audio.getOnBackPressedDispatcher().onBackPressed();
        back = (NewAudioMainFragment) ComicAndAudioTest.shownAudio(audio);

        click(control(back, R.id.na_stop_button));
        assertNull(player.engine);
        click(control(back, R.id.na_close_button));
        assertTrue(audio.isFinishing());
    }

    @Test
    public void theElapsedTimeMovesWhilePlayingAndAfterASeek() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        assertEquals("02:00", main.binding.maxTimeText.getText().toString());
        assertEquals("02:00", main.binding.countText.getText().toString());

        click(main.binding.controls.playButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String elapsed = main.binding.currentTimeText.getText().toString();
        assertTrue(elapsed, elapsed.equals("00:02") || elapsed.equals("00:03"));

        SeekBar bar = main.binding.seekBar;
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:00", main.binding.currentTimeText.getText().toString());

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
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();

        assertTrue(ComicAndAudioTest.shownAudio(audio) instanceof NewAudioMainFragment);
        assertTrue(LibraryTest.waitFor(() -> player.engine != null && player.engine.isPlaying()));
    }

    @Test
    public void twoBookmarksAreSavedAndListedInTheReadNotes() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        View add = control(main, R.id.na_add_bookmark_button);
        int before = ShadowToast.shownToastCount();
        click(add);
        assertTrue(LibraryTest.waitFor(() -> ShadowToast.shownToastCount() == before + 1));
        assertEquals("00:00 책갈피를 추가했습니다.", ShadowToast.getTextOfLatestToast());

        SeekBar bar = main.binding.seekBar;
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        click(add);
        assertTrue(LibraryTest.waitFor(() -> ShadowToast.shownToastCount() == before + 2));
        assertEquals("01:00 책갈피를 추가했습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.getViewModel().viewerEvent.getValue() instanceof Outcome.Failure);

        click(control(main, R.id.na_read_note_button));
        NewAudioReadNoteFragment notes = (NewAudioReadNoteFragment) ComicAndAudioTest.shownAudio(audio);
        assertTrue(LibraryTest.waitFor(() -> notes.noteAdapter.getItemCount() == 2));
    }

    @Test
    public void aSpeedChosenInTheSettingsIsKeptOnReopening() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        Intent viewer = LibraryTest.viewerIntent(home, "B0005");
        NewAudioActivity first = startAudio(viewer);
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(first);

        click(control(main, R.id.na_setting_button));
        NewAudioSettingFragment settings = (NewAudioSettingFragment) ComicAndAudioTest.shownAudio(first);
        click(settings.binding.speedUpButton);
        click(settings.binding.speedUpButton);
        assertEquals("1.4x", settings.binding.speedText.getText().toString());
        assertEquals(1.4f, main.getViewModel().player.engine.getSpeed(), 0.001f);
        click(settings.binding.speedDownButton);
        assertEquals("1.2x", settings.binding.speedText.getText().toString());
        click(settings.binding.toggleImage);
        assertTrue(settings.binding.toggleImage.isSelected());
        click(settings.binding.closeButton);
        assertTrue(ComicAndAudioTest.shownAudio(first) instanceof NewAudioMainFragment);
        first.finish();

        NewAudioActivity again = startAudio(viewer);
        NewAudioMainFragment reopened = ComicAndAudioTest.openedPlayer(again);
        assertEquals(1.2f, reopened.getViewModel().player.engine.getSpeed(), 0.001f);
        assertEquals("1.2x", reopened.binding.menu.speedButton.getText().toString());
    }

    @Test
    public void playingPostsTheMediaNotification() throws Exception {
        NewAudioActivity audio = openAudio();
        NewAudioMainFragment main = ComicAndAudioTest.openedPlayer(audio);
        NotificationManager manager = (NotificationManager) audio.getSystemService(Context.NOTIFICATION_SERVICE);
        click(main.binding.controls.playButton);
        assertTrue(main.getViewModel().player.engine.isPlaying());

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
        assertEquals(0, player.trackLive.getValue().index);

        click(control(main, R.id.na_next_button));
        assertTrue(LibraryTest.waitFor(() -> player.trackLive.getValue() != null && player.trackLive.getValue().index == 1));
        assertEquals("2", main.binding.titleText.getText().toString());
        click(control(main, R.id.na_previous_button));
        assertTrue(LibraryTest.waitFor(() -> player.trackLive.getValue() != null && player.trackLive.getValue().index == 0));
        assertEquals("1", main.binding.titleText.getText().toString());
    }
}
