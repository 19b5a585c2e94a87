/*
 * Feeds the brightness seek bar into the EPUB style dialog's view model as a fraction of 100.
 */
package app.viewer.style;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final EpubStyleSettingDialogFragment fragment;

   public BrightnessSeekBarListener(EpubStyleSettingDialogFragment fragment) {
      this.fragment = fragment;
   }

   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      // Only changes made by the user are posted, so progress set from code is not sent back; a
      // progress of 75 posts 0.75.
      if (fromUser) {
         EpubStyleSettingDialogFragment dialog = this.fragment;
         dialog.getViewModel().brightness.postValue((float)progress / 100.0F);
      }

   }

   /**
    * The start and end of a drag need no action.
    */
   public void onStartTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
   }

   public void onStopTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
   }
}
