/*
 * Shared click listener in which type picks both the action and the class that owner must be. Type
 * 0 treats owner as a PDFSettingFragment and opens PageTouchActivity for the PDF touch-area page.
 * Any other type treats owner as a PDFMainFragment and starts the challenge-mode flow, which needs
 * a known page count. If the owner does not match the type, the click fails with a
 * ClassCastException.
 */
package app.pdf.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.challenge.ChallengeEndDialog;
import app.challenge.ChallengeSettingFragment;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.PageTouchActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.PdfViewModel;

public final class PdfClickHandler implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast inside onClick according to type.
     */
    public final Object owner;

    public PdfClickHandler(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PDFSettingFragment pDFSettingFragment = (PDFSettingFragment) this.owner;
                int i = PDFSettingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(pDFSettingFragment, "this$0");
                Intent intent = new Intent(pDFSettingFragment.getContext(), PageTouchActivity.class);
                intent.putExtra("KEY_TOUCH_PAGE", "KEY_PDF_TOUCH_AREA");
                pDFSettingFragment.startActivity(intent);
                return;
            default:
                PDFMainFragment pDFMainFragment = (PDFMainFragment) this.owner;
                int i2 = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pDFMainFragment, "this$0");
                Integer pageCount = pDFMainFragment.getViewModel().getPageCount();
                // While the view model has no page count, the click does nothing.
                if (pageCount != null) {
                    int pages = pageCount.intValue();
                    // Documents with fewer than 5 pages get a ChallengeEndDialog showing the
                    // challenge_mode_page_info text instead of the settings. For example, a 4-page
                    // PDF stops here and a 5-page one continues.
                    if (pages < 5) {
                        ChallengeEndDialog challengeEndDialog = new ChallengeEndDialog(null);
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_TEXT_RES", R.string.challenge_mode_page_info);
                        challengeEndDialog.setArguments(bundle);
                        challengeEndDialog.show(pDFMainFragment.requireActivity().getSupportFragmentManager(), challengeEndDialog.getTag());
                        return;
                    }
                    PdfViewModel viewModel = (PdfViewModel) pDFMainFragment.getViewModel();
                    // Both flags are posted before the settings dialog is shown, so observers of
                    // the view model learn that a dialog is open.
                    viewModel.dialogShowing.postValue(Boolean.TRUE);
                    viewModel.challengeSettingShowing.postValue(Boolean.TRUE);
                    ChallengeSettingFragment challengeSettingFragment = new ChallengeSettingFragment<>(PdfViewModel.class, null);
                    Bundle bundle2 = new Bundle();
                    // The document's page count is passed as the upper bound under KEY_MAX_PAGE.
                    bundle2.putInt("KEY_MAX_PAGE", pages);
                    challengeSettingFragment.setArguments(bundle2);
                    challengeSettingFragment.show(pDFMainFragment.requireActivity().getSupportFragmentManager(), challengeSettingFragment.getTag());
                    return;
                }
                return;
        }
    }
}
