/*
 * Zero-argument callback that, when invoked, makes the stored main activity route itself through
 * routeByToken and then returns Unit.
 */
package app.data;

import com.evdator.ebook.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainRefreshAction extends Lambda implements Function0 {
   public final MainActivity activity;

   @Override
   public Object invoke() {
      MainActivity mainActivity = this.activity;
      mainActivity.routeByToken();
      return Unit.INSTANCE;
   }

   public MainRefreshAction(MainActivity activity) {
      super(0);
      this.activity = activity;
   }
}
