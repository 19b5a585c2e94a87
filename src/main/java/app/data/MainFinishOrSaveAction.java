/*
 * Zero-argument callback that either saves and carries on in the background or closes the main
 * activity. The choice comes from a flag fixed at construction. It is run as a Kotlin Function0
 * and returns Unit in both cases.
 */
package app.data;

import kotlinx.coroutines.GlobalScope;
import com.evdator.ebook.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.util.ViewUtils;

public final class MainFinishOrSaveAction extends Lambda implements Function0 {
   public final boolean shouldSave;
   public final MainActivity activity;

   @Override
   public Object invoke() {
      // When saving, the topic subscription starts before the coroutine is launched. The coroutine
      // runs in GlobalScope, so it is not cancelled when the activity goes away, and the activity
      // is not finished on this path.
      if (MainFinishOrSaveAction.this.shouldSave) {
         MainActivity mainActivity = MainFinishOrSaveAction.this.activity;
         mainActivity.subscribeCpTopic();
         ViewUtils.createCoroutine(GlobalScope.INSTANCE, null, 0, new MovePurchaseCoroutine(mainActivity, null), 3, null);
      } else {
         MainFinishOrSaveAction.this.activity.finish();
      }
      return Unit.INSTANCE;
   }

   public MainFinishOrSaveAction(boolean shouldSave, MainActivity activity) {
      super(0);
      this.shouldSave = shouldSave;
      this.activity = activity;
   }
}
