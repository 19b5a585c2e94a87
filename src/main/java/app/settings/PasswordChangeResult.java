package app.settings;

import checks.Intrinsics;

import runtime.ConstructorMarker;

/**
 * Outcome of a password change. Success and Failure both require a non-null message and throw at
 * construction otherwise.
 */
public abstract class PasswordChangeResult {

    public PasswordChangeResult(ConstructorMarker $constructor_marker) {
    }


    public final static class Success extends PasswordChangeResult {
        public final String message;

        public Success(String msg) {
            super((ConstructorMarker)null);
            Intrinsics.checkParameterNotNull(msg, "msg");
            this.message = msg;
        }
    }

    public final static class Failure extends PasswordChangeResult {
        public final String message;

        public Failure(String msg)
        {
            super((ConstructorMarker)null);
            Intrinsics.checkParameterNotNull(msg, "msg");
            this.message = msg;
        }

    }

    public PasswordChangeResult() {
    }
}
