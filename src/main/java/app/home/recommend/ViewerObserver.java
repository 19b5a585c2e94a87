package app.home.recommend;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

/**
 * Observer shared by several viewer screens. {@code kind} chooses the screen's handling and
 * {@code target} is the screen it updates; a kind paired with the wrong target or value fails with
 * ClassCastException.
 */
public final class ViewerObserver implements Observer {
    public final Object target;
    public final int kind;

    public ViewerObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 3: {
                // Comic viewer: scroll mode switched on or off (null counts as off).
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                fragment.applyScrollMode(Boolean.TRUE.equals(value));
                return;
            }
            case 0: {
                // Recommend detail list: the go-to-top button shows once the list is scrolled
                // down (null counts as not scrolled).
                com.evdator.ebook.ui.home.recommend.RecommendDetailActivity activity = (com.evdator.ebook.ui.home.recommend.RecommendDetailActivity) this.target;
                activity.getBinding().topButton.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
                return;
            }
            case 1:
            case 2: {
                // Report write screen (1) and reading-note screen (2): the model's loading flag
                // shows or takes down the progress overlay (null does nothing).
                android.app.Activity activity = (android.app.Activity) this.target;
                if (Boolean.TRUE.equals(value)) {
                    app.click.ActivityHelper.showProgress(activity);
                } else if (Boolean.FALSE.equals(value)) {
                    app.click.ActivityHelper.hideProgress(activity);
                }
                return;
            }
            case 14: {
                // PDF viewer: the page changed; the page-back button works while there is a page
                // to go back to.
                com.evdator.ebook.ui.viewer.pdf.PDFMainFragment fragment = (com.evdator.ebook.ui.viewer.pdf.PDFMainFragment) this.target;
                if (fragment.undoButton != null) {
                    fragment.undoButton.setEnabled(!fragment.getViewModel().pageHistory.isEmpty());
                }
                return;
            }
            case 9: {
                // Audio driving screen: whether the player is playing (the state of the play button,
                // the binding's nextButton).
                com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment) this.target;
                if (value != null && fragment.binding != null) {
                    fragment.binding.nextButton.setSelected(Boolean.TRUE.equals(value));
                }
                return;
            }
            case 10: {
                // Audio main screen: how far the track has played, in percent; the position bar
                // follows it unless the user is dragging it.
                com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment) this.target;
                if (value != null && fragment.binding != null && !fragment.isTouching) {
                    fragment.binding.seekBar.setProgress((Integer) value);
                }
                return;
            }
            case 15: {
                // Audio main screen: the play position in ms as the elapsed time, unless the user is
                // dragging the position bar.
                com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment) this.target;
                if (value != null && fragment.binding != null && !fragment.isTouching) {
                    fragment.binding.currentTimeText.setText(app.epub.TimeFormatter.format((Long) value));
                }
                return;
            }
            case 16: {
                // Audio main screen: the playback speed on the speed button ("1.2x").
                com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment) this.target;
                if (value != null && fragment.binding != null) {
                    fragment.binding.menu.speedButton.setText(value + "x");
                }
                return;
            }
            case 12: {
                // Audio sleep timer: the set length (ms) as the time the timer ends.
                com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment) this.target;
                Long length = (Long) value;
                if (length != null && fragment.binding != null) {
                    long end = System.currentTimeMillis() + length;
                    fragment.binding.tvEndTimerTime.setText(new java.text.SimpleDateFormat("HH:mm", java.util.Locale.KOREA).format(new java.util.Date(end)));
                }
                return;
            }
            default:
                throw new IllegalStateException("ViewerObserver has no branch for kind " + this.kind);
        }
    }
}
