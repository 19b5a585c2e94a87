/*
 * Checked-change listener shared by two screens, with the action chosen by id: id 0 stores the
 * common style flag in preferences and in the EPUB dialog's config, and any other id sets the
 * unicode flag of the TTS setting.
 */
package app.viewer.style;

import android.widget.CompoundButton;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import app.data.Prefs;

import app.tts2.TtsSettingFragment;

import app.ui.reader.FullScreenBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class StyleSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final int id;
   /**
    * The target is held as Object and cast in each branch, so the id must match the screen: id 0
    * needs an EpubStyleSettingDialogFragment and any other id a TtsSettingFragment, or the cast
    * throws.
    */
   public final Object target;

   public StyleSwitchCheckedListener(FullScreenBottomSheet target, int id) {
      this.id = id;
      this.target = target;
   }

   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      switch(this.id) {
         case 0:
            EpubStyleSettingDialogFragment dialog = (EpubStyleSettingDialogFragment)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Prefs.INSTANCE.putBoolean("KEY_EPUB_COMMON_STYLE", checked);
            dialog.getConfig2().setUseGlobalConfig(checked);
            break;
         default:
            TtsSettingFragment ttsFragment = (TtsSettingFragment)this.target;
            Intrinsics.checkNotNullParameter(ttsFragment, "this$0");
            ttsFragment.getTtsSetting().unicode = checked;
      }

   }
}
