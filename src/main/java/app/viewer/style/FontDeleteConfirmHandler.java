package app.viewer.style;

import com.evdator.ebook.db.data.Font;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

import cd.m_2;

import ld.l_2;

import md.i_2;

public final class FontDeleteConfirmHandler extends i_2 implements l_2 {
   public final EpubFontDialogFragment fragment;
   public final Font font;

   public FontDeleteConfirmHandler(EpubFontDialogFragment fragment, Font font) {
      super(1);
      this.fragment = fragment;
      this.font = font;
   }

   /**
    * Only a confirmed dialog removes the font, and FontRemoveResultHandler reports the outcome;
    * declining leaves it in place.
    */
   @Override
   public final Object invoke(Object confirmed) {
      if ((Boolean)confirmed) {
         this.fragment.getFontViewModel().removeFonts(c.e_2.s(this.font), new FontRemoveResultHandler(this.fragment));
      }

      return m_2.a;
   }
}
