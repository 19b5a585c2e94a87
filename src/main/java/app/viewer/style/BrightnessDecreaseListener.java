/*
 * Click handler for the EPUB style dialog, with the action chosen by id: id 0 lowers the view
 * model's brightness by 0.01, and any other id raises the paragraph margin by one step.
 */
package app.viewer.style;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BrightnessDecreaseListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public BrightnessDecreaseListener(EpubStyleSettingDialogFragment fragment, int id) {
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
               float value = current - 0.01F;
               // The floor is 0.01, not 0: a current value of 0.015 gives 0.005, which is raised
               // back to 0.01.
               if (value <= 0.01F) {
                  value = 0.01F;
               }

               dialog.getViewModel().brightness.postValue(value);
            }

            return;
         default:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            int index = dialog.paragraphMarginToIndex(dialog.getConfig2().getParagraphMargin());
            // Steps up one index with a cap of 6: index 4 gives 5, and 5 or above gives 6.
            if (index < 5) {
               index++;
            } else {
               index = 6;
            }
            dialog.updateParagraphMarginUi(index);
      }
   }
}
