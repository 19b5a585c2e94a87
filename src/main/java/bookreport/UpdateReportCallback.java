/*
 * Rx consumer for the report update call, where kind 0 is the error role and any other kind is the
 * success role. An error clears loading and goes to ReadBookManager's handler. A success shows a
 * short toast from the view model's context, then marks the report as saved in mode 1 or reloads
 * the report list in mode 2.
 */
package bookreport;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.functions.Consumer;
import com.evdator.ebook.R;
import com.evdator.ebook.api.response.ResSetReportUpdate;

import app.sync.ReadBookManager;

public final class UpdateReportCallback implements Consumer {

    // 0 handles an error, any other value handles the update result.
    public final int kind;
    public final ReportViewModel owner;

    public UpdateReportCallback(ReportViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ReportViewModel owner;
        switch (this.kind) {
            case 0:
                owner = this.owner;
                Throwable th = (Throwable) obj;
                owner.isLoading.postValue(false);
                ReadBookManager.Companion.handleError(owner.context, th);
                break;
            default:
                owner = this.owner;
                ResSetReportUpdate resSetReportUpdate = (ResSetReportUpdate) obj;
                Context b = owner.context;
                // Duration 0 is Toast.LENGTH_SHORT. The toast is shown before the mode check, so
                // it appears in every mode.
                Toast.makeText(b, b.getString(R.string.lr_alert_002), 0).show();
                Integer num = owner.mode;
                // A null mode, or any other mode, only gets the toast. On the success path this
                // class never touches isLoading itself.
                if (num == null || num.intValue() != 1) {
                    Integer num2 = owner.mode;
                    if (num2 != null && num2.intValue() == 2) {
                        owner.requestReportList();
                        break;
                    }
                } else {
                    owner.isSaving.postValue(true);
                    break;
                }
                break;
        }
    }
}
