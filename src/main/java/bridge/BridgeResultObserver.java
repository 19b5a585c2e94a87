package bridge;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

/**
 * Observes the results the engine's script bridge posts (BDBePubViewDataSource.getBridgeResult).
 * Kind 6 (the style screen): a result changes what the page shows, so the style preview is drawn
 * again.
 */
public final class BridgeResultObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public BridgeResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object result) {
        if (kind == 6) {
            EpubStyleSettingDialogFragment fragment = (EpubStyleSettingDialogFragment) target;
            if (result != null && fragment.isAdded() && fragment.webSettingController != null) {
                fragment.webSettingController.update();
            }
        }
    }
}
