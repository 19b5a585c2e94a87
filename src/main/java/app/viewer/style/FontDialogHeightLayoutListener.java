/*
 * One-shot layout listener for the font dialog. After a layout pass it sets the root view to a
 * fixed height, asks for a new layout and then unregisters itself, so later passes leave the
 * height alone.
 */
package app.viewer.style;

import android.view.ViewTreeObserver;

import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FontDialogHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final EpubFontDialogFragment fragment;
   public final int height;

   public FontDialogHeightLayoutListener(EpubFontDialogFragment fragment, int height) {
      this.fragment = fragment;
      this.height = height;
   }

   public void onGlobalLayout() {
      ViewDataBinding binding = this.fragment.binding;
      // Reading binding before it is set throws an uninitialized-property exception. The check is
      // repeated before each later use because the field is read again every time.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.getRoot().getLayoutParams().height = this.height;
      ViewDataBinding current = this.fragment.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      current.getRoot().requestLayout();
      current = this.fragment.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ViewTreeObserver observer = current.getRoot().getViewTreeObserver();
      if (observer != null) {
         // Removing itself here keeps the listener from resetting the height on every later
         // layout.
         observer.removeOnGlobalLayoutListener(this);
      }

   }
}
