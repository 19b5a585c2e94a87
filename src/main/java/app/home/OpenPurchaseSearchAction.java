/*
 * A no-argument callback that opens the purchase search screen from HomeActivity.
 */
package app.home;

import android.content.Intent;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenPurchaseSearchAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(this.activity, PurchaseSearchActivity.class));
        // Passing 0 for both animations replaces the default transition, so the search screen
        // appears without an animated switch.
        activity.overridePendingTransition(0, 0);
        return Unit.INSTANCE;
    }

    public OpenPurchaseSearchAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
