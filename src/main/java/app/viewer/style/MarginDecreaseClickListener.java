/*
 * Click handler for the EPUB style dialog, with the action chosen by id: id 0 lowers the left and
 * right margin by one step, and any other id lowers the indent by one step.
 */
package app.viewer.style;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MarginDecreaseClickListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public MarginDecreaseClickListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      EpubStyleSettingDialogFragment dialog;
      switch(this.id) {
         case 0:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            int index = dialog.leftRightMarginToIndex(dialog.getConfig2().getLeftRightMargin());
            // Both branches read the index from the current config and keep a floor of 1: index 4
            // gives 3, and 2 or lower gives 1.
            dialog.updateLeftRightMarginUi(index > 2 ? index - 1 : 1);
            return;
         default:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            index = dialog.indentToIndex(dialog.getConfig2().getIndent());
            dialog.updateIndentUi(index > 2 ? index - 1 : 1);
      }
   }
}
