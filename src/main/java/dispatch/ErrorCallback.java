package dispatch;

import android.app.Activity;

import app.click.ActivityHelper;
import app.sync.ReadBookManager;

import io.reactivex.functions.Consumer;

/**
 * A screen's request failed: the progress overlay goes and the error is shown. kind is the
 * number of the request in the caller's wiring (18: the year record of
 * ReportTotalReadBookListActivity).
 */
public final class ErrorCallback implements Consumer<Throwable> {
    public final Activity activity;
    public final int kind;

    public ErrorCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        ActivityHelper.hideProgress(activity);
        ReadBookManager.handleError(activity, error);
    }
}
