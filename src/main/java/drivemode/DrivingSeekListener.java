package drivemode;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;

import app.epub.TimeUtils;

/**
 * The driving screen's position bar (in seconds of the current track). While it is dragged the
 * screen stops following the player (isPlaying) and shows the chosen time; on release the player
 * seeks there.
 */
public final class DrivingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final NewAudioDrivingFragment fragment;

    public DrivingSeekListener(NewAudioDrivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.binding.timeText.setText(TimeUtils.INSTANCE.format(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.isPlaying = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.isPlaying = false;
        fragment.getViewModel().seekTo(seekBar.getProgress());
    }
}
