/*
 * On each touch of the note-order spinner, reaches into the spinner's private popup through
 * reflection and marks its inner PopupWindow as non-focusable. It then returns false, so the
 * spinner still handles the touch and opens its dropdown. AppCompat and platform spinners keep the
 * popup in different classes, so the class pair is chosen from the spinner's actual type.
 */
package app.pdf.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerFocusTouchListener implements View.OnTouchListener {
    public final PDFAnnotationFragment annotationFragment;

    public SpinnerFocusTouchListener(PDFAnnotationFragment fragment) {
        annotationFragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        PDFAnnotationFragment fragment = annotationFragment;
        int i = PDFAnnotationFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Spinner spinner = fragment.orderSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp_order");
            throw null;
        }
        // Makes the spinner's dropdown popup non-focusable through reflection.
        try {
            Class spinnerCls;
            if (spinner instanceof AppCompatSpinner) {
                spinnerCls = AppCompatSpinner.class;
            } else {
                spinnerCls = Spinner.class;
            }
            Class popupCls;
            if (spinner instanceof AppCompatSpinner) {
                popupCls = ListPopupWindow.class;
            } else {
                popupCls = android.widget.ListPopupWindow.class;
            }
            // Both levels read a private field named mPopup: first the spinner's popup object,
            // then that object's PopupWindow.
            Field popupField = spinnerCls.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            Object popupWindow = popupField.get(spinner);
            // These type checks skip the change when the field holds something else, such as a
            // dialog-style popup.
            if (popupCls.isInstance(popupWindow)) {
                Field popupField2 = popupCls.getDeclaredField("mPopup");
                popupField2.setAccessible(true);
                Object windowField = popupField2.get(popupWindow);
                if (windowField instanceof PopupWindow) {
                    ((PopupWindow) windowField).setFocusable(false);
                }
            }
        } catch (Exception ignored) {}
        // Any reflection failure is swallowed and leaves the popup focusable, and returning false
        // lets the touch continue to the spinner.
        return false;
    }
}
