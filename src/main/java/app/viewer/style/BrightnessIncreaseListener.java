/*
 * Click handler for the EPUB style dialog, with the action chosen by id: id 0 raises the view
 * model's brightness by 0.01, and any other id lowers the top and bottom margin by one step.
 */
package app.viewer.style;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BrightnessIncreaseListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public BrightnessIncreaseListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch(this.id) {
         case 0:
            EpubStyleSettingDialogFragment dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Float current = (Float)dialog.getViewModel().brightness.getValue();
            // While brightness has no value yet, nothing is posted.
            if (current != null) {
               float value = current + 0.01F;
               // Capped at 1.0: a current value of 0.995 gives 1.005, which is cut to 1.0.
               if (value >= 1.0F) {
                  value = 1.0F;
               }

               dialog.getViewModel().brightness.postValue(value);
            }

            return;
         default:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            int index = dialog.topBottomMarginToIndex(dialog.getConfig2().getTopBottomMargin());
            // Steps down one index with a floor of 1: index 3 gives 2, and 2 or lower, including
            // 0, gives 1.
            if (index > 2) {
               index--;
            } else {
               index = 1;
            }
            dialog.updateTopBottomMarginUi(index);
      }
   }
}
