package mainscreen;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

/**
 * The main screen's menu buttons that open another player screen. Kind 0 (bookmark button): the
 * book's notes and bookmarks. Kind 1 (timer button): the sleep timer. Kind 2 (settings button):
 * the player's settings.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final NewAudioMainFragment fragment;
    public final int kind;

    public ModeClickListener(NewAudioMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.navigate(new ActionOnlyNavDirections(R.id.to_read_note));
                return;
            case 1:
                fragment.navigate(new ActionOnlyNavDirections(R.id.to_timer));
                return;
            case 2:
                fragment.navigate(new ActionOnlyNavDirections(R.id.to_setting));
                return;
            default:
                throw new IllegalArgumentException("ModeClickListener: no branch for kind " + kind);
        }
    }
}
