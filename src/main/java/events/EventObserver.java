package events;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

/**
 * Observer of messages for the reader. Kind 5 (the EPUB reading screen): a non-empty message is
 * shown as a toast.
 */
public final class EventObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public EventObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(String message) {
        if (kind == 5) {
            EpubMainFragment fragment = (EpubMainFragment) target;
            if (message != null && !message.isEmpty() && fragment.getContext() != null) {
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
