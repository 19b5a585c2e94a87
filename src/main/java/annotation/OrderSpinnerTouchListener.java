/*
 * On each touch of the fragment's sort-order spinner, it uses reflection to read the spinner's
 * private "mPopup" field. It then reads that popup's own "mPopup" field and turns off focusability
 * on the PopupWindow found there. The method always returns false, so the spinner still handles
 * the touch and opens as usual. Any reflection failure is swallowed.
 */
package annotation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSpinnerTouchListener implements View.OnTouchListener {
    public final /* synthetic */ EpubAnnotationFragment fragment;

    public OrderSpinnerTouchListener(EpubAnnotationFragment epubAnnotationFragment) {
        this.fragment = epubAnnotationFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        EpubAnnotationFragment this$0 = this.fragment;
        int i = EpubAnnotationFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Spinner spinner = this$0.orderSpinner;
        if (spinner != null) {
            try {
                // The class pair depends on the spinner type: an AppCompatSpinner is paired with
                // the androidx ListPopupWindow, and a plain Spinner with the platform
                // ListPopupWindow.
                boolean z2 = spinner instanceof AppCompatSpinner;
                Class cls = z2 ? AppCompatSpinner.class : Spinner.class;
                Class cls2 = z2 ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
                Field declaredField = cls.getDeclaredField("mPopup");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(spinner);
                // If the spinner's popup is some other type, nothing is changed and the touch
                // proceeds normally.
                if (cls2.isInstance(obj)) {
                    Field declaredField2 = cls2.getDeclaredField("mPopup");
                    declaredField2.setAccessible(true);
                    Object obj2 = declaredField2.get(obj);
                    if (obj2 instanceof PopupWindow) {
                        ((PopupWindow) obj2).setFocusable(false);
                    }
                }
                return false;
            } catch (Exception unused) {
                return false;
            }
        } else {
            // An unset orderSpinner throws, and the exception reports the property name as
            // "sp_order".
            Intrinsics.throwUninitializedPropertyAccessException("sp_order");
            throw null;
        }
    }
}
