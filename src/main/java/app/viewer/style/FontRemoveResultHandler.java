package app.viewer.style;

import com.evdator.ebook.R;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

import app.navigation.NavigationUtil;

import cd.m_2;

import ld.l_2;

import md.i_2;

public final class FontRemoveResultHandler extends i_2 implements l_2 {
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
      NavigationUtil.showMessage(this.fragment, ((Boolean)result).booleanValue() ? R.string.font_remove_msg_success : R.string.font_remove_msg_failed);
      return m_2.a;
   }
}
