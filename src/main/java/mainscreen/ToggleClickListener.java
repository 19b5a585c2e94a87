package mainscreen;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

/**
 * The main screen's menu buttons that switch its view. Kind 0 (chapter button): the contents list.
 * Kind 1 (driving button): the driving mode.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final NewAudioMainFragment fragment;
    public final int kind;

    public ToggleClickListener(NewAudioMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.navigate(new ActionOnlyNavDirections(R.id.to_toc));
                return;
            case 1:
                fragment.navigate(new ActionOnlyNavDirections(R.id.to_driving));
                return;
            default:
                throw new IllegalArgumentException("ToggleClickListener: no branch for kind " + kind);
        }
    }
}
