package app.state;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.binding.ComicMainBinding;

/**
 * Observer shared by several screens. {@code kind} chooses the screen's handling and
 * {@code target} is the screen it updates.
 */
public final class LiveDataObserver implements Observer {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 4: {
                // Comic viewer: the loading layout is shown while the book loads (null counts as
                // loaded). Nothing happens while the view is gone.
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                ComicMainBinding binding = fragment.binding;
                if (binding != null) {
                    binding.loadingLayout.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                return;
            }
            default:
                throw new IllegalStateException("LiveDataObserver has no branch for kind " + this.kind);
        }
    }
}
