/*
 * Click handler for the EPUB style dialog, with the action chosen by id. Id 0 resets the style
 * controls: brightness comes from the style view model's default, font size from the dialog's
 * default scale, and line height, margins, paragraph spacing, alignment and indent get fixed
 * values. It then clicks the original background and paragraph options and reapplies the theme.
 * Any other id lowers the paragraph margin by one step.
 */
package app.viewer.style;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import app.bdb.BdbListenerHolder;
import kotlin.jvm.internal.Intrinsics;

public final class StyleDefaultsClickListener implements View.OnClickListener {
   public final int id;
   public final EpubStyleSettingDialogFragment fragment;

   public StyleDefaultsClickListener(EpubStyleSettingDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch(this.id) {
         case 0:
            EpubStyleSettingDialogFragment dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            ((TextView)dialog.findCachedView(R.id.tv_percent)).setText(((SeekBar)dialog.findCachedView(R.id.sb_brightness)).getProgress() + "%");
            BdbListenerHolder holder = dialog.getStyleViewModel();
            holder.brightness.postValue(holder.getDefaultValue());
            // Each value is written into the config first, then read back and turned into an index
            // for its control, so the UI shows what the config holds after the setter; for
            // example, line height 2.0 goes through lineHeightToIndex to pick its step.
            dialog.getConfig2().setFontsize((int)dialog.defaultFontScale);
            dialog.updateFontSizeUi(dialog.getFontSizeIndex(dialog.getConfig2().getFontsize()));
            dialog.getConfig2().setLineHeight(2.0F);
            dialog.updateLineHeightUi(dialog.lineHeightToIndex(dialog.getConfig2().getLineHeight()));
            dialog.getConfig2().setLeftRightMargin(2.0F);
            dialog.updateLeftRightMarginUi(dialog.leftRightMarginToIndex(dialog.getConfig2().getLeftRightMargin()));
            dialog.getConfig2().setTopBottomMargin(2.0F);
            dialog.updateTopBottomMarginUi(dialog.topBottomMarginToIndex(dialog.getConfig2().getTopBottomMargin()));
            dialog.getConfig2().setParagraphMargin(0.1F);
            dialog.updateParagraphMarginUi(dialog.paragraphMarginToIndex(dialog.getConfig2().getParagraphMargin()));
            // Alignment is set in the config only; no UI update call follows it here.
            dialog.getConfig2().setAlignMode(PARAGRAPH_ALIGN_MODE.NONE_ALIGN);
            dialog.getConfig2().setIndent(0.1F);
            dialog.updateIndentUi(dialog.indentToIndex(dialog.getConfig2().getIndent()));
            ((ImageView)dialog.findCachedView(R.id.iv_tbg_origin)).performClick();
            ((ImageView)dialog.findCachedView(R.id.iv_paragraph_ori)).performClick();
            // The dialog is not dismissed after the theme is applied, so the defaults can be seen
            // in place.
            dialog.applyTheme(false);
            return;
         default:
            dialog = this.fragment;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            int index = dialog.paragraphMarginToIndex(dialog.getConfig2().getParagraphMargin());
            // Floor of 1: index 3 gives 2, and 2 or lower gives 1.
            if (index > 2) {
               index--;
            } else {
               index = 1;
            }
            dialog.updateParagraphMarginUi(index);
      }
   }
}
