/*
 * Reacts to two LiveData sources of ComicMainFragment, chosen by type. Type 0 receives a list and
 * enables the menu's list button only when the list has entries. Any other type receives a Long
 * open result. A failed result shows an alert whose accept button goes to DialogClickListener and
 * whose cancel finishes the activity. A successful result applies the scroll mode, registers the
 * fragment as the list view's scroll listener, and then asks the view model to restore the last
 * position through ComicLastBookHandler.
 */
package app.comic.ui;

import android.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.binding.ComicMainBinding;
import app.binding.ComicMenuBinding;
import app.callback.ComicViewerViewModel;
import app.click.DialogClickListener;
import app.click.ThemedDialogs;
import app.util.ThemeUtils;

/**
 * LiveData observer for Comic fragments.
 */
public final class ComicStateObserver implements Observer {
    public final int type;
    public final ComicMainFragment owner;

    public ComicStateObserver(ComicMainFragment comicMainFragment, int type) {
        this.type = type;
        this.owner = comicMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                Collection collection = (List) obj;
                ComicMainBinding binding = owner.binding;
                ComicMenuBinding menu;
                ImageButton listButton;
                if (binding != null && (menu = binding.menu) != null) {
                    listButton = menu.listButton;
                } else {
                    listButton = null;
                }
                if (listButton != null) {
                    // A null or empty list disables the button.
                    listButton.setEnabled(!(collection == null || collection.isEmpty()));
                }
                return;
            }
            default: {
                Long state = (Long) obj;
                // 0 means success, -1 that the document cannot be opened, other values are error codes
                if (state == null || state.longValue() != 0L) {
                    String message;
                    if (state == null || state.longValue() != -1L) {
                        // A null state also takes this branch, so getErrorMessage can receive
                        // null.
                        message = ThemeUtils.getErrorMessage(state);
                    } else {
                        message = owner.getString(R.string.cannot_open_document);
                    }
                    FragmentActivity activity = owner.requireActivity();
                    int theme = ThemedDialogs.dialogTheme;
                    new AlertDialog.Builder(activity, theme).setTitle(R.string.alert).setMessage(message)
                            .setPositiveButton(R.string.accept, new DialogClickListener(owner, 2))
                            .setOnCancelListener(new ComicCancelListener(owner))
                            .show();
                } else {
                    Object scrollMode = ((ComicViewerViewModel) owner.getViewModel()).scrollMode.getValue();
                    // Throws NullPointerException when scrollMode holds no value yet, so it must
                    // be set before a success state arrives.
                    Objects.requireNonNull(scrollMode);
                    // The scroll mode is applied before the last position is restored below, so
                    // the saved page and offsets land in the current mode.
                    owner.applyScrollMode((Boolean) scrollMode);
                    ComicMainBinding binding = owner.binding;
                    if (binding != null) {
                        ListView listView = binding.listView;
                        if (listView != null) {
                            listView.setOnScrollListener(owner);
                        }
                    }
                    ((ComicViewerViewModel) owner.getViewModel()).loadLastBook(new ComicLastBookHandler(owner));
                }
                return;
            }
        }
    }
}
