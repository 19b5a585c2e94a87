/*
 * Reacts to a RadioGroup selection for one of two owners, chosen by type. Type 0 expects a
 * LoungeDiscussionDetailActivity and sets its report's open flag from the open and close buttons.
 * Any other type expects a PDFMainFragment and sets the ink drawing mode on the fragment's
 * PdfViewModel. The owner is stored as Object, so a mismatched owner only fails at the cast inside
 * onCheckedChanged.
 */
package app.lounge;

import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import ink.InkHelper;
import app.ink.InkType;
import viewmodel.PdfViewModel;
import app.ui.reader.ReaderFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final Object owner;
    public final int type;

    public RadioCheckedListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.type) {
            case 0: {
                LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) this.owner;
                Report report;
                String isOpen;
                // rb_close sets isopen to N and rb_open sets it to Y; any other checked id returns
                // without touching the report.
                if (i != R.id.rb_close) {
                    if (i != R.id.rb_open) {
                        return;
                    }
                    report = activity.report;
                    isOpen = "Y";
                } else {
                    report = activity.report;
                    isOpen = "N";
                }
                report.setIsopen(isOpen);
                return;
            }
            default: {
                ReaderFragment fragment = (PDFMainFragment) this.owner;
                InkType inkType;
                // Only btn_line selects LINE; every other id falls back to TOUCH, including -1
                // when the group is cleared.
                if (i == R.id.btn_line) {
                    inkType = InkType.LINE;
                } else {
                    inkType = InkType.TOUCH;
                }
                PdfViewModel viewModel = (PdfViewModel) fragment.t0();
                InkHelper inkHelper = viewModel.inkHelper;
                // An unset inkHelper throws UninitializedPropertyAccessException; the throw null
                // after it is never reached.
                if (inkHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inkHelper");
                    throw null;
                }
                inkHelper.type = inkType;
                return;
            }
        }
    }
}
