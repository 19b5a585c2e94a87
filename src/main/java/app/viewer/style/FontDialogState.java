/*
 * States of the font dialog, each a nested subclass: a font was chosen, a font was asked to be
 * deleted, or the dialog is idle. Idle carries no data, so it is a single shared instance.
 */
package app.viewer.style;

import com.evdator.ebook.db.data.Font;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FontDialogState {
   public FontDialogState() {
   }

   /**
    * The marker argument is not used; subclasses pass null and get the same result as the
    * no-argument constructor.
    */
   public FontDialogState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class FontDeleteRequested extends FontDialogState {
      public final Font font;

      public FontDeleteRequested(Font font) {
         super(null);
         this.font = font;
      }
   }

   public static final class FontSelected extends FontDialogState {
      public final Font font;

      public FontSelected(Font font) {
         super(null);
         this.font = font;
      }
   }

   public static final class IdleState extends FontDialogState {
      public static final IdleState INSTANCE;

      static {
         IdleState instance = new IdleState();
         INSTANCE = instance;
      }

      public IdleState() {
         super(null);
      }
   }
}
