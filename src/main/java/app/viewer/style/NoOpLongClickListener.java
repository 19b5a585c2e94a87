/*
 * Shared long-click listener that does nothing except return true, which tells Android the long
 * click has been handled.
 */
package app.viewer.style;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
   public static final NoOpLongClickListener INSTANCE;

   static {
      NoOpLongClickListener instance = new NoOpLongClickListener();
      INSTANCE = instance;
   }

   public final boolean onLongClick(View view) {
      return true;
   }
}
