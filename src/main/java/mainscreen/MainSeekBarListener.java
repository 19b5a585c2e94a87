package mainscreen;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

/**
 * The main screen's position bar (in percent of the current track). While the user drags it the
 * screen stops following the player (isTouching) and shows the chosen time; on release the player
 * seeks there.
 */
public final class MainSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NewAudioMainFragment fragment;

    public MainSeekBarListener(NewAudioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            Integer length = fragment.getViewModel().duration.getValue();
            int seconds = length == null ? 0 : length * progress / seekBar.getMax();
            fragment.binding.currentTimeText.setText(app.epub.TimeUtils.INSTANCE.format(seconds));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.isTouching = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.isTouching = false;
        fragment.getViewModel().seekToPercent(seekBar.getProgress() * 100 / seekBar.getMax());
    }
}
