package taldatro;

import androidx.lifecycle.Observer;

import android.text.TextWatcher;
import android.widget.EditText;

import app.challenge.ChallengeFragment;
import app.challenge.ChallengeType;
import app.challenge.GoalTextWatcher;
import app.challenge.TimeGoalTextWatcher;
import app.click.BaseReaderActivity;
import com.evdator.ebook.R;

/**
 * LiveData observer shared by several screens; kind selects the branch and target is the screen.
 * Kind 1 (app.click.BaseReaderActivity, ReaderState.shouldFinish): the reader's screen closes
 * once its state asks for it.
 * Kind 4 (ui.purchase.reading.MainReadBookFragment, the reading list's sort order).
 * Kind 5 (app.challenge.ChallengeFragment, the chosen ChallengeType): the type buttons show the
 * choice, the goal field gets that type's watcher, and the type's goal is put in the field (the
 * watcher then fills the goal title and the +/- buttons).
 */
public final class ReportListObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ReportListObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1: {
                BaseReaderActivity activity = (BaseReaderActivity) target;
                // A null value (no state yet) leaves the screen open.
                if (Boolean.TRUE.equals(value)) {
                    activity.finish();
                }
                return;
            }
            case 2: {
                // Report list screen: the model's loading flag shows or takes down the progress
                // overlay (null does nothing).
                android.app.Activity activity = (android.app.Activity) target;
                if (Boolean.TRUE.equals(value)) {
                    app.click.ActivityHelper.showProgress(activity);
                } else if (Boolean.FALSE.equals(value)) {
                    app.click.ActivityHelper.hideProgress(activity);
                }
                return;
            }
            case 4: {
                // Reading list (MainReadBookFragment): the chosen sort order is kept
                // (KEY_READBOOK_SORT_TYPE) and used by the next list build (0 recent, 1 title,
                // 2 author, 3 date). Null does nothing.
                ui.purchase.reading.MainReadBookFragment fragment = (ui.purchase.reading.MainReadBookFragment) target;
                if (value instanceof Integer) {
                    app.data.Prefs.putInt("KEY_READBOOK_SORT_TYPE", (Integer) value);
                    fragment.sortMode = (Integer) value;
                }
                return;
            }
            case 5: {
                ChallengeFragment<?> fragment = (ChallengeFragment<?>) target;
                ChallengeType type = (ChallengeType) value;
                if (type == null || type == ChallengeType.None) {
                    return;
                }
                fragment.binding.btnTypePage.setSelected(type == ChallengeType.Page);
                fragment.binding.btnTypeTime.setSelected(type == ChallengeType.Time);
                EditText goal = fragment.binding.etGoal;
                Object old = goal.getTag(R.id.et_goal);
                if (old instanceof TextWatcher) {
                    goal.removeTextChangedListener((TextWatcher) old);
                }
                TextWatcher watcher = type == ChallengeType.Page
                        ? new GoalTextWatcher(fragment) : new TimeGoalTextWatcher(fragment);
                goal.setTag(R.id.et_goal, watcher);
                goal.addTextChangedListener(watcher);
                int value2 = type == ChallengeType.Page
                        ? fragment.getViewModel3().getPageSetting().goal
                        : fragment.getViewModel3().getTimeSetting().goal;
                goal.setText(String.valueOf(value2));
                return;
            }
            case 10: {
                // Audio main screen: the book's tracks; the contents button works once there are any.
                com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment) target;
                java.util.List<?> tracks = (java.util.List<?>) value;
                if (fragment.binding != null) {
                    fragment.binding.menu.chapterButton.setEnabled(tracks != null && !tracks.isEmpty());
                }
                return;
            }
            case 13: {
                // Audio contents screen: the list's mode; the action button is selected while the
                // contents are shown.
                com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment) target;
                if (fragment.binding != null) {
                    fragment.binding.actionButton.setSelected(value instanceof app.state.Visibility.Content);
                }
                return;
            }
            case 7: {
                // EPUB reading screen (closeSubMenu): a true value closes the dialogs the screen
                // has open over the book.
                com.evdator.ebook.ui.viewer.epub.EpubMainFragment fragment = (com.evdator.ebook.ui.viewer.epub.EpubMainFragment) target;
                if (Boolean.TRUE.equals(value) && fragment.isAdded()) {
                    for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof androidx.fragment.app.DialogFragment) {
                            ((androidx.fragment.app.DialogFragment) child).dismissAllowingStateLoss();
                        }
                    }
                }
                return;
            }
            case 8: {
                // EPUB font screen: the stored fonts, marked with the one chosen, go to its list.
                com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fragment = (com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment) target;
                java.util.List<com.evdator.ebook.db.data.Font> fonts = new java.util.ArrayList<>();
                if (value != null) {
                    for (Object item : (java.util.List<?>) value) fonts.add(app.mapper.MappersKt.toRealmFont((app.task.FontItem) item));
                }
                fragment.updateFonts(fonts);
                return;
            }
            default:
                throw new IllegalArgumentException("ReportListObserver: no observer of kind " + kind);
        }
    }
}
