/*
 * Click handler for the EPUB style dialog, with the action chosen by id. Id 0 confirms the dialog:
 * it reads the controller's config, hands it to a StyleOrHighlightTask on the UI thread only if
 * the config changed, and then dismisses the dialog. Id 1 raises the left and right margin by one
 * step, and any other id raises the indent by one step.
 */
package app.viewer.style;

import android.app.Activity;
import android.view.View;

import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import app.epub.task.StyleOrHighlightTask;
import kotlin.jvm.internal.Intrinsics;

public final class StyleConfirmClickListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public StyleConfirmClickListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      EpubStyleSettingDialogFragment dialog;
      switch(this.id) {
         case 0:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // The controller must be set; if it is null, this throws before any config is read.
            Intrinsics.checkNotNull(dialog.webSettingController);
            EpubStyleSettingDialogFragment.WebSettingController controller = dialog.webSettingController;
            Intrinsics.checkNotNull(controller);
            BDBePubViewConfig config = controller.getConfig3();
            // An unchanged config skips the task, but the dialog is dismissed either way.
            if (dialog.hasConfigChanged()) {
               Activity activity = dialog.getActivity();
               // A null activity throws here instead of skipping the task.
               Intrinsics.checkNotNull(activity);
               activity.runOnUiThread(new StyleOrHighlightTask(dialog, config, 1));
            }

            dialog.dismiss();
            return;
         case 1:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            int index = dialog.leftRightMarginToIndex(dialog.getConfig2().getLeftRightMargin());
            // Cap of 6: index 4 gives 5, and 5 or above gives 6; the indent branch follows the
            // same rule.
            dialog.updateLeftRightMarginUi(index < 5 ? index + 1 : 6);
            return;
         default:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            index = dialog.indentToIndex(dialog.getConfig2().getIndent());
            dialog.updateIndentUi(index < 5 ? index + 1 : 6);
      }
   }
}
