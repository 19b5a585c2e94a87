package app.viewer.style;

import com.evdator.ebook.R;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

import app.navigation.NavigationUtil;

import cd.m_2;

import ld.l_2;

import md.i_2;

public final class FontDownloadResultHandler extends i_2 implements l_2 {
   public final EpubFontDialogFragment fragment;

   public FontDownloadResultHandler(EpubFontDialogFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   /**
    * A true result reports a completed download and false reports an error; null throws on
    * unboxing.
    */
   @Override
   public final Object invoke(Object result) {
      NavigationUtil.showMessage(this.fragment, ((Boolean)result).booleanValue() ? R.string.msg_font_download_success : R.string.msg_font_download_error);
      return m_2.a;
   }
}
