package app.dispatch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.click.ActivityHelper;
import app.sync.ReadBookManager;

import io.reactivex.functions.Consumer;

/**
 * Failure callback of a shelf request; kind says whose. Kind 10: the download delete of the
 * downloads tab (DownloadCancelHandler) failed: its progress overlay goes and the error is
 * shown as the app shows request errors.
 */
public final class ErrorDispatcher implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 10: {
                FragmentActivity activity = ((Fragment) target).getActivity();
                if (activity != null) {
                    ActivityHelper.hideProgress(activity);
                    ReadBookManager.handleError(activity, error);
                }
                return;
            }
            default:
                return;
        }
    }
}
