package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.RangeSeekBar;

import mainscreen.AudioContentLayout;

/**
 * Plain binding of fragment_new_audio_main (the audio player's main screen, NewAudioMainFragment):
 * the header, the cover and position views, the play controls and the menu row.
 */
public class FragmentNewAudioMainBinding extends PlainBinding {

    /** The header bar's views. */
    public static final class Header {
        @NonNull
        public final TextView titleView;

        Header(View root) {
            this.titleView = root.findViewById(R.id.na_header_title);
        }
    }

    /** The play controls row. */
    public static final class Controls {
        @NonNull
        public final ImageView playButton;
        @NonNull
        public final ImageView previousButton;
        @NonNull
        public final ImageView nextButton;
        @NonNull
        public final ImageView playlistButton;

        Controls(View root) {
            // NewAudioMainFragment wires these fields by what they do: previousButton adds a
            // bookmark, nextButton opens the driving mode, playlistButton closes the player.
            this.playButton = root.findViewById(R.id.na_play_button);
            this.previousButton = root.findViewById(R.id.na_add_bookmark_button);
            this.nextButton = root.findViewById(R.id.na_driving_button);
            this.playlistButton = root.findViewById(R.id.na_close_button);
        }
    }

    /** The menu row under the controls. */
    public static final class Menu {
        @NonNull
        public final TextView speedButton;
        @NonNull
        public final ImageView timerButton;
        @NonNull
        public final ImageView drivingButton;
        @NonNull
        public final ImageView bookmarkButton;
        @NonNull
        public final ImageView chapterButton;

        Menu(View root) {
            this.speedButton = root.findViewById(R.id.na_speed_button);
            this.timerButton = root.findViewById(R.id.na_timer_button);
            this.drivingButton = root.findViewById(R.id.na_driving_button);
            // The bookmark button opens the read notes (the bookmarks and notes of the book).
            this.bookmarkButton = root.findViewById(R.id.na_read_note_button);
            this.chapterButton = root.findViewById(R.id.na_chapter_button);
        }
    }

    @NonNull
    public final AudioContentLayout contentView;
    @NonNull
    public final Header header;
    @NonNull
    public final Controls controls;
    @NonNull
    public final Menu menu;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final ImageView volumeButton;
    @NonNull
    public final ImageView rewindButton;
    @NonNull
    public final ImageView forwardButton;
    /** Opens the player's settings. */
    @NonNull
    public final ImageView settingButton;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView overlayView;
    @NonNull
    public final ImageView btnToggle;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RangeSeekBar rangeSeekBar;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView maxTimeText;

    public FragmentNewAudioMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.contentView = (AudioContentLayout) root;
        this.header = new Header(root);
        this.controls = new Controls(root);
        this.menu = new Menu(root);
        // NewAudioMainFragment wires these fields by what they do: closeButton goes to the previous
        // track, moreButton lets go of the player (stop), volumeButton pauses, rewindButton goes
        // to the next track, forwardButton plays and pauses (as playButton, on the same view).
        this.closeButton = root.findViewById(R.id.na_previous_button);
        this.moreButton = root.findViewById(R.id.na_stop_button);
        this.volumeButton = root.findViewById(R.id.na_pause_button);
        this.rewindButton = root.findViewById(R.id.na_next_button);
        this.forwardButton = root.findViewById(R.id.na_play_button);
        this.settingButton = root.findViewById(R.id.na_setting_button);
        this.ivAlbum = root.findViewById(R.id.na_album);
        this.titleText = root.findViewById(R.id.na_title_text);
        this.countText = root.findViewById(R.id.na_count_text);
        this.overlayView = root.findViewById(R.id.na_overlay);
        // The play button shows whether the player plays (selected: it does not).
        this.btnToggle = root.findViewById(R.id.na_play_button);
        this.seekBar = root.findViewById(R.id.na_seek_bar);
        this.progressBar = root.findViewById(R.id.na_progress_bar);
        this.rangeSeekBar = root.findViewById(R.id.na_range_seek_bar);
        this.currentTimeText = root.findViewById(R.id.na_current_time);
        this.maxTimeText = root.findViewById(R.id.na_max_time);
        setRootTag(root);
    }

    @NonNull
    public static FragmentNewAudioMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_audio_main, parent, attachToParent);
    }

    @NonNull
    public static FragmentNewAudioMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of fragment_new_audio_main: the one already made for it, or a new one. */
    @NonNull
    public static FragmentNewAudioMainBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FragmentNewAudioMainBinding) {
            return (FragmentNewAudioMainBinding) existing;
        }
        return new FragmentNewAudioMainBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
