/*
 * Two shared click listeners told apart by kind: SEARCH_HISTORY does nothing, and SAVE_PATH
 * selects save path 0.
 */
package app.search;

import android.view.View;

import app.settings.SavePathSettings;

public final class ChangeSavePathClickListener implements View.OnClickListener {

  public static final ChangeSavePathClickListener SEARCH_HISTORY = new ChangeSavePathClickListener(0);

  public static final ChangeSavePathClickListener SAVE_PATH = new ChangeSavePathClickListener(1);
  public final int kind;

  public ChangeSavePathClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // no action
        return;
      // Every non-zero kind lands here, not just 1.
      default:
        SavePathSettings.select(0);
        return;
    }
  }
}
