package app.click;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * LiveData observer shared by several screens; kind selects the branch and target is the screen.
 * Kind 0 (BaseReaderActivity, ReaderState.title): the reader bar shows the book's title; a
 * screen without a title view, or a null title, changes nothing.
 */
public final class ClickObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ClickObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                BaseReaderActivity activity = (BaseReaderActivity) target;
                TextView titleView = activity.getTitleView();
                if (titleView != null && value != null) {
                    titleView.setText((String) value);
                }
                return;
            }
            case 1: {
                // Kind 1 (RecommendDetailActivity2, the detail list's books): the list goes to the
                // screen's adapter.
                app.home.recommend.RecommendDetailActivity2 activity = (app.home.recommend.RecommendDetailActivity2) target;
                activity.getAdapter().asyncDiffer.submitList((java.util.List<com.evdator.ebook.db.data.Book>) value, null);
                return;
            }
            case 2: {
                // Reading list (MainReadBookFragment, its file-type choice): the type is kept
                // (KEY_READBOOK_FILE_TYPE) and the list's filter keeps that type on its next
                // build ("" keeps every type). Null does nothing.
                ui.purchase.reading.MainReadBookFragment fragment = (ui.purchase.reading.MainReadBookFragment) target;
                if (value instanceof String) {
                    app.data.Prefs.putString("KEY_READBOOK_FILE_TYPE", (String) value);
                    fragment.keyword = (String) value;
                }
                return;
            }
            case 7: {
                // Audio driving screen: the book's title, read out for the cover image.
                com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment) target;
                if (fragment.binding != null) {
                    fragment.binding.cover.setContentDescription((String) value);
                }
                return;
            }
            case 8: {
                // Audio main screen: a failure's message stays on the screen's overlay (the activity
                // also shows it briefly as a toast).
                com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment) target;
                if (value != null && fragment.binding != null) {
                    fragment.binding.overlayView.setText((String) value);
                    fragment.binding.overlayView.setVisibility(android.view.View.VISIBLE);
                }
                return;
            }
            case 11: {
                // Audio contents screen: the list scrolls to the track played now.
                com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment fragment = (com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment) target;
                reader.ProgressState track = (reader.ProgressState) value;
                if (track != null && fragment.binding != null) {
                    fragment.binding.recyclerView.scrollToPosition(track.index);
                }
                return;
            }
            case 3: {
                // EPUB reading screen (closeMenu): a true value hides the reading menu.
                com.evdator.ebook.ui.viewer.epub.EpubMainFragment fragment = (com.evdator.ebook.ui.viewer.epub.EpubMainFragment) target;
                if (Boolean.TRUE.equals(value)) {
                    fragment.getViewModel().menuVisible.setValue(false);
                }
                return;
            }
            case 12: {
                // PDF scrap-note list: the book's notes, as the chosen tab shows them (0 all, 1
                // bookmarks, 2 ink notes, type 3); the empty view shows when none is left.
                com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment fragment = (com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment) target;
                java.util.List<com.evdator.ebook.db.data.Note> shown = new java.util.ArrayList<>();
                int tab = fragment.sortOrder == null ? 0 : fragment.sortOrder;
                if (value != null) {
                    for (com.evdator.ebook.db.data.Note note : (java.util.List<com.evdator.ebook.db.data.Note>) value) {
                        if (tab == 0 || (tab == 1) == (note.getType() != 3)) shown.add(note);
                    }
                }
                if (fragment.bookmarkAdapter != null) {
                    fragment.bookmarkAdapter.note = shown;
                    fragment.bookmarkAdapter.notifyDataSetChanged();
                }
                if (fragment.cl_empty_area != null) {
                    fragment.cl_empty_area.setVisibility(shown.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                }
                return;
            }
            case 13: {
                // PDF reading screen: whether the page shown carries a bookmark.
                com.evdator.ebook.ui.viewer.pdf.PDFMainFragment fragment = (com.evdator.ebook.ui.viewer.pdf.PDFMainFragment) target;
                if (fragment.bookmarkButton != null) {
                    fragment.bookmarkButton.setActivated(Boolean.TRUE.equals(value));
                }
                return;
            }
            case 5: {
                // EPUB font screen: it takes the height of the style sheet it opened from.
                com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment fragment = (com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment) target;
                android.view.ViewGroup.LayoutParams params = fragment.binding == null ? null : fragment.binding.getRoot().getLayoutParams();
                if (value instanceof Integer && params != null) {
                    params.height = (Integer) value;
                    fragment.binding.getRoot().requestLayout();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("ClickObserver: no observer of kind " + kind);
        }
    }
}
