/*
 * Key listener for a LoungeBookReportFragment that runs the fragment's search when the Enter key
 * is pressed.
 */
package app.lounge;

import android.view.KeyEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener2 implements View.OnKeyListener {
    public final LoungeBookReportFragment host;

    public EnterKeyListener2(LoungeBookReportFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent key) {
        LoungeBookReportFragment host = this.host;
        int num = LoungeBookReportFragment.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The key action is not checked, so Enter calls submitSearch on both the down and the up
        // event. Returning false lets the view still handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            host.submitSearch();
        }

        return false;
    }
}
