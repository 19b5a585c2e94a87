/*
 * Builds and shows the eraser popup for the PDF ink tools. invoke inflates the eraser layout and
 * preselects the radio button for the InkHelper's current type. It connects the radio group and
 * the clear-all button to the fragment, then measures the view. On tablets it places the popup
 * beside the eraser button; otherwise it centres the popup above the bottom tab bar. The argument
 * is only null-checked. The view model's inkHelper and the fragment's clInkBottomTabBar must
 * already be set, or an uninitialized-property exception is thrown.
 */
package app.pdf.popup;

import app.bookshelf.list.ActionClickListener;
import app.lounge.RadioCheckedListener;
import app.util.DeviceInfo;
import kotlin.Pair;
import kotlin.Unit;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import app.ink.InkType;
import ink.HighlightTool;
import ink.InkHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.PdfViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EraserPopupShower extends Lambda implements Function1 {
    public final PDFMainFragment fragment;

    public EraserPopupShower(PDFMainFragment pDFMainFragment) {
        super(1);
        this.fragment = pDFMainFragment;
    }

    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((HighlightTool) obj, "it");
        PDFMainFragment fragment = this.fragment;
        int i = PDFMainFragment.DEFAULT_INDEX;
        View inflate = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.popup_ink_eraser, (ViewGroup) null);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.rg_eraser);
        TextView textView = (TextView) inflate.findViewById(R.id.btn_clear_all);
        InkHelper inkHelper = ((PdfViewModel) fragment.getViewModel()).inkHelper;
        if (inkHelper != null) {
            InkType inkType = inkHelper.type;
            // A missing type falls back to InkType.LINE, so a radio button is preselected even
            // before any type has been chosen.
            if (inkType == null) {
                inkType = InkType.LINE;
            }
            radioGroup.check(inkType.buttonId);
            radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(fragment, 1));
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
            PopupWindow popupWindow = new PopupWindow(inflate, -2, -2);
            popupWindow.setFocusable(true);
            popupWindow.setElevation(fragment.getResources().getDimension(R.dimen.pdf_ink_popup_elevation));
            textView.setOnClickListener(new ActionClickListener(popupWindow, fragment, 3));
            // Measuring with UNSPECIFIED specs (mode 0) gives the popup's natural size. The phone
            // branch needs that size to centre the popup and to place it above the bar.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            DeviceInfo deviceInfo = DeviceInfo.companion;
            Pair pair2;
            // On tablets, x is the eraser button's right edge plus a margin. y is the button's top
            // plus the same margin plus the ink bar height.
            if (DeviceInfo.isTablet(fragment.requireContext())) {
                View eraserButton = fragment.getInkToolButton(HighlightTool.ERASER);
                pair2 = new Pair<>(Integer.valueOf((int) (fragment.getResources().getDimension(R.dimen.popup_line_view_margin) + (eraserButton.getX() + ((float) eraserButton.getWidth())))), Integer.valueOf((int) (fragment.getResources().getDimension(R.dimen.pdf_ink_bar_height) + (fragment.getResources().getDimension(R.dimen.popup_line_view_margin) + eraserButton.getY()))));
            } else {
                // On phones the popup is centred horizontally: a 1080 px screen and a 600 px popup
                // give (1080 - 600) / 2 = 240. y puts the popup's bottom edge a margin above the
                // tab bar's top.
                Integer popupX = Integer.valueOf((fragment.getResources().getDisplayMetrics().widthPixels - inflate.getMeasuredWidth()) / 2);
                ConstraintLayout bottomTabBar = fragment.clInkBottomTabBar;
                if (bottomTabBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clInkBottomTabBar");
                    throw null;
                }
                pair2 = new Pair<>(popupX, Integer.valueOf((int) (bottomTabBar.getY() - fragment.getResources().getDimension(R.dimen.pdf_ink_popup_margin_bottom) - ((float) inflate.getMeasuredHeight()))));
            }
            int x = ((Number) pair2.getFirst()).intValue();
            int y = ((Number) pair2.getSecond()).intValue();
            ConstraintLayout anchor = fragment.clInkBottomTabBar;
            if (anchor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clInkBottomTabBar");
                throw null;
            }
            // Gravity 0 means no gravity, so x and y are offsets from the window's top-left
            // corner; the tab bar only supplies the window to attach to.
            popupWindow.showAtLocation(anchor, 0, x, y);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inkHelper");
        throw null;
    }
}
