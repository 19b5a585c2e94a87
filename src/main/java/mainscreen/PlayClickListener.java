package mainscreen;

import android.view.View;

import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

/**
 * The main screen's playback buttons. Kind 0 (play button): play or pause. Kind 1 (speed button):
 * the next playback speed, back to the slowest after the fastest.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final NewAudioMainFragment fragment;
    public final int kind;

    public PlayClickListener(NewAudioMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.getViewModel().onControlClick();
                return;
            case 1:
                fragment.getViewModel().nextSpeed();
                Float speed = fragment.getViewModel().speed.getValue();
                if (speed != null) {
                    fragment.binding.menu.speedButton.setText(speed + "x");
                }
                return;
            default:
                throw new IllegalArgumentException("PlayClickListener: no branch for kind " + kind);
        }
    }
}
