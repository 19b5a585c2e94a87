package app.viewer.style;

import com.evdator.ebook.R;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

import navigation.NavigationUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FontRemoveResultHandler extends Lambda implements Function1 {
   public final EpubFontDialogFragment fragment;

   public FontRemoveResultHandler(EpubFontDialogFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   /**
    * The message reflects the removal outcome; the result must be a non-null Boolean.
    */
   @Override
   public final Object invoke(Object result) {
      // A removed chosen font resets the choice, whose observer (LiveDataObserver kind 7) shows the
      // list on screen again, still with the removed row, over the stored list that came without it:
      // the stored fonts are shown once more.
      new taldatro.ReportListObserver(this.fragment, 8).onChanged(this.fragment.getFontViewModel().dialogState.getValue());
      NavigationUtil.showMessage(this.fragment, ((Boolean)result).booleanValue() ? R.string.font_remove_msg_success : R.string.font_remove_msg_failed);
      return Unit.INSTANCE;
   }
}
