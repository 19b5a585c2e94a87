/*
 * Callback for the answer to a delete-font prompt. On true it asks the font view model to remove a
 * one-item list holding the font given at construction, with a FontRemoveResultHandler to report
 * the result. On false it does nothing.
 */
package app.viewer.style;

import com.evdator.ebook.db.data.Font;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class FontDeleteConfirmHandler extends Lambda implements Function1 {
   public final EpubFontDialogFragment fragment;
   public final Font font;

   public FontDeleteConfirmHandler(EpubFontDialogFragment fragment, Font font) {
      super(1);
      this.fragment = fragment;
      this.font = font;
   }

   @Override
   public final Object invoke(Object confirmed) {
      // If the answer is null, unboxing it throws.
      if ((Boolean)confirmed) {
         this.fragment.getFontViewModel().removeFonts(CollectionsKt.listOf(this.font), new FontRemoveResultHandler(this.fragment));
      }

      return Unit.INSTANCE;
   }
}
