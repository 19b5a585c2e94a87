/*
 * Acts on a yes/no result for the host activity. On true, it opens the purchase screen and
 * finishes the host. On false, it keeps the host open and resets its requestCode to 0.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;

import com.evdator.ebook.ui.purchase.PurchaseActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final UpdateBookInfoActivity2 host;

    @Override
    public Object invoke(Object obj) {
        // The argument is unboxed as a Boolean: a null throws NullPointerException and any other
        // type throws ClassCastException.
        if ((Boolean) obj) {
            Activity activity = host;
            Objects.requireNonNull(activity);
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), PurchaseActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, activities stacked above an existing purchase screen
            // in the task are cleared instead of a second copy being opened on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Only the false branch resets requestCode; on true the host finishes instead.
            host.requestCode = 0;
        }
        return Unit.INSTANCE;
    }

    public PurchaseResultHandler(UpdateBookInfoActivity2 activity) {
        super(1);
        this.host = activity;
    }
}
