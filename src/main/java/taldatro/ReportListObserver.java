package taldatro;

import androidx.lifecycle.Observer;

import app.click.BaseReaderActivity;

/**
 * LiveData observer shared by several screens; kind selects the branch and target is the screen.
 * Kind 1 (app.click.BaseReaderActivity, ReaderState.shouldFinish): the reader's screen closes
 * once its state asks for it.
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
            default:
                throw new IllegalArgumentException("ReportListObserver: no observer of kind " + kind);
        }
    }
}
