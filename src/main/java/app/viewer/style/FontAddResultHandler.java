/*
 * One-argument callback that takes the result of adding a font. It shows the success message on
 * the font dialog when the Boolean is true and the failure message otherwise, then returns Unit.
 */
package app.viewer.style;

import com.evdator.ebook.R;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

import navigation.NavigationUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FontAddResultHandler extends Lambda implements Function1 {
   public final EpubFontDialogFragment fragment;

   public FontAddResultHandler(EpubFontDialogFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object result) {
      NavigationUtil.showMessage(this.fragment, ((Boolean)result).booleanValue() ? R.string.font_add_msg_success : R.string.font_add_msg_failed);
      return Unit.INSTANCE;
   }
}
