/*
 * Click handler for the EPUB style dialog, with the action chosen by id: id 0 navigates from the
 * style dialog to the font dialog with an empty Bundle, and any other id raises the line height by
 * one step.
 */
package app.viewer.style;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class StyleNavigationClickListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public StyleNavigationClickListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch(this.id) {
         case 0:
            EpubStyleSettingDialogFragment dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // The navigation graph must define this action from the current destination, or
            // navigate throws.
            NavHostFragment.findNavController(dialog).navigate(R.id.action_epubStyleSettingDialogFragment_to_newEpubFontDialogFragment, new Bundle());
            return;
         default:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            int index = dialog.lineHeightToIndex(dialog.getConfig2().getLineHeight());
            // Line height has a cap of 10 rather than the 6 used for margins: index 8 gives 9, and
            // 9 or above gives 10.
            if (index < 9) {
               index++;
            } else {
               index = 10;
            }
            dialog.updateLineHeightUi(index);
      }
   }
}
