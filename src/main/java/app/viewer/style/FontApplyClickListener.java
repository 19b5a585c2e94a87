/*
 * Click handler for the EPUB style dialog, with the action chosen by id. Id 0 applies the pending
 * font name and weight to the EPUB view, then reapplies the theme and closes the dialog. Any other
 * id lowers the line height by one step and leaves the dialog open.
 */
package app.viewer.style;

import android.view.View;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FontApplyClickListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public FontApplyClickListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      applyFont: {
         EpubStyleSettingDialogFragment dialog;
         switch(this.id) {
            case 0:
               dialog = this.fragment;
               Intrinsics.checkNotNullParameter(dialog, "this$0");
               BDBePubView epubView = dialog.getViewModel().epubView;
               // With no EPUB view the font change is skipped, but both paths still reach
               // applyTheme and dismiss below.
               if (epubView != null) {
                  epubView.changeFont(dialog.pendingFontName, dialog.pendingFontWeight);
                  break applyFont;
               }
               break;
            default:
               dialog = this.fragment;
               Intrinsics.checkNotNullParameter(dialog, "this$0");
               int index = dialog.lineHeightToIndex(dialog.getConfig2().getLineHeight());
               // Floor of 1: index 3 gives 2, and 2 or lower gives 1.
               dialog.updateLineHeightUi(index > 2 ? index - 1 : 1);
               return;
         }
      }

      this.fragment.applyTheme(true);
      this.fragment.dismiss();
   }
}
