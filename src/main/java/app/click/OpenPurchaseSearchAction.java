/*
 * Action that opens the purchase search screen from the given activity with no transition
 * animation, returning Unit.
 */
package app.click;

import android.content.Intent;

import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenPurchaseSearchAction extends Lambda<Unit> implements Function0<Unit> {
    public final EvdatorActivity activity;

    @Override
    public Unit invoke() {
        // The intent is built from the application context; with these flags an existing search
        // screen is reused and activities above it are cleared instead of a new copy being
        // stacked.
        Intent intent = new Intent(this.activity.getApplicationContext(), PurchaseSearchActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
        this.activity.startActivity(intent.setFlags(603979776));
        // Passing 0 for both animations suppresses the enter and exit transitions.
        this.activity.overridePendingTransition(0, 0);
        return Unit.INSTANCE;
    }

    public OpenPurchaseSearchAction(EvdatorActivity activity) {
        super(0);
        this.activity = activity;
    }
}
