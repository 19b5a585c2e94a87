/*
 * Result type for a password change. Success and Failure each carry a non-null message that
 * PasswordChangeHandler shows in a dialog. The handler picks the follow-up action by checking
 * which subclass it received.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PasswordChangeResult {

    public PasswordChangeResult(DefaultConstructorMarker $constructor_marker) {
    }


    public final static class Success extends PasswordChangeResult {
        public final String message;

        public Success(String msg) {
            super((DefaultConstructorMarker)null);
            // A null message throws here, so a constructed result always has text that the handler
            // can display without checking.
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.message = msg;
        }
    }

    public final static class Failure extends PasswordChangeResult {
        public final String message;

        public Failure(String msg)
        {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.message = msg;
        }

    }

    public PasswordChangeResult() {
    }
}
