/*
 * Viewer callback bound to an EpubActivity: starting does nothing, and syncState asks the
 * activity's view model to sync only when its syncPending flag is set.
 */
package viewer.listeners;

import callback.ViewerCallback;

import com.evdator.ebook.ui.viewer.epub.EpubActivity;

public final class EpubActivityTask extends ViewerCallback {
    public final EpubActivity activity;

    public EpubActivityTask(final EpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void syncState() {
        if (this.activity.getViewModel().syncPending) {
            this.activity.getViewModel().sync();
        }
    }
}
