package app.dialog;

/**
 * A dialog the shared click dispatcher can close (ClickDispatcher2's fallback action).
 */
public interface CloseableDialog {
    void dismiss();
}
