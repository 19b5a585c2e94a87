package app.viewer.style;

import android.app.Activity;
import android.view.View;

import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import app.epub.task.StyleOrHighlightTask;

public final class StyleConfirmClickListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public StyleConfirmClickListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      EpubStyleSettingDialogFragment dialog;
      // id 0 confirms, id 1 steps the left and right margin up, and any other id steps the indent
      // up.
      switch(this.id) {
         case 0:
            dialog = this.fragment;
            r5.c_2.h(dialog, "this$0");
            r5.c_2.f(dialog.webSettingController);
            EpubStyleSettingDialogFragment.WebSettingController controller = dialog.webSettingController;
            r5.c_2.f(controller);
            // The config is read before the change check, so the task gets the values present at
            // confirm time.
            BDBePubViewConfig config = controller.getConfig3();
            // The style task runs only when something changed; s0 is called either way.
            if (dialog.hasConfigChanged()) {
               Activity activity = dialog.h();
               r5.c_2.f(activity);
               // runOnUiThread runs the task at once on the UI thread and otherwise posts it
               // there.
               activity.runOnUiThread(new StyleOrHighlightTask(dialog, config, 1));
            }

            dialog.s0();
            return;
         case 1:
            dialog = this.fragment;
            r5.c_2.h(dialog, "this$0");
            int index = dialog.leftRightMarginToIndex(dialog.getConfig2().getLeftRightMargin());
            // Cap of 6: 4 gives 5, and 5 or above gives 6.
            dialog.updateLeftRightMarginUi(index < 5 ? index + 1 : 6);
            return;
         default:
            dialog = this.fragment;
            r5.c_2.h(dialog, "this$0");
            index = dialog.indentToIndex(dialog.getConfig2().getIndent());
            dialog.updateIndentUi(index < 5 ? index + 1 : 6);
      }
   }
}
