package mainscreen;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

/**
 * Runs after the main screen is laid out: the album cover is made square, as wide as the space it
 * was given allows (the smaller of its width and height).
 */
public final class ListenerPostHandler implements Runnable {
    public final NewAudioMainFragment fragment;

    public ListenerPostHandler(NewAudioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding == null || fragment.getView() == null) {
            return;
        }
        ImageView album = fragment.binding.ivAlbum;
        int side = Math.min(album.getWidth(), album.getHeight());
        if (side <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = album.getLayoutParams();
        if (params.width != side || params.height != side) {
            params.width = side;
            params.height = side;
            album.setLayoutParams(params);
        }
    }
}
