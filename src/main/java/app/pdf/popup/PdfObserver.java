/*
 * A two-purpose observer for the main fragment, chosen by kind. Kind 0 receives a touch direction
 * and stores it on the view model's touch area. Any other kind receives a Boolean and applies it
 * to the host activity as an option through a view helper.
 */
package app.pdf.popup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import base.BaseFragment;
import app.util.ViewUtils;
import viewmodel.PdfViewModel;
import viewmodel.TouchArea;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PdfObserver implements Observer {
    public final PDFMainFragment mainFragment;
    public final int kind;

    public PdfObserver(PDFMainFragment fragment, int kind) {
        this.kind = kind;
        mainFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                BaseFragment fragment = mainFragment;
                TouchArea.Direction direction = (TouchArea.Direction) o;
                int i = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PdfViewModel viewModel = (PdfViewModel) fragment.getBaseViewModel();
                Intrinsics.checkNotNullExpressionValue(direction, "it");
                Objects.requireNonNull(viewModel);
                // This writes directly into the touch-area object held by the view model instead
                // of posting a new value, so anything holding that object sees the change at once.
                viewModel.touchArea.direction = direction;
                break;
            }
            default: {
                Fragment fragment = mainFragment;
                Boolean it = (Boolean) o;
                int i = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws if the fragment is detached from its activity when the
                // value arrives.
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ViewUtils.applyOption(activity, it);
                break;
            }
        }
    }
}
