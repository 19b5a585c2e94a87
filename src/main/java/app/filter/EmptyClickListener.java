/*
 * A shared click listener whose onClick does nothing, so one instance can be reused.
 */
package app.filter;

import android.view.View;

// emptyClickListener
public final class EmptyClickListener implements View.OnClickListener {

  public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View view) {
  }
}
