/*
 * Sends the user to the store listing for this app's own package, then closes the main activity.
 * It tries the Play Store app first and falls back to the web listing.
 */
package app.data;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdator.ebook.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateAppAction extends Lambda implements Function0 {
   public final MainActivity activity;

   @Override
   public Object invoke() {
      MainActivity mainActivity = this.activity;
      MainActivity mainActivity2 = mainActivity;
      try {
         // The market URI is tied to the com.android.vending package, so no other app that handles
         // market links can take the intent.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity2.getPackageName()));
         intent.setPackage("com.android.vending");
         mainActivity2.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
               .append(mainActivity2.getPackageName()).toString())));
      }
      // Runs after either branch succeeds, so the main activity closes whether the store app or
      // the browser opened.
      mainActivity.finish();
      return Unit.INSTANCE;
   }

   public RateAppAction(MainActivity activity) {
      super(0);
      this.activity = activity;
   }
}
