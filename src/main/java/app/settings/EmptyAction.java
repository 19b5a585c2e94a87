/*
 * Shared no-op callback that returns Unit, used where an action is required but nothing should
 * follow, as after a failed password change.
 */
package app.settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public EmptyAction() {
        super(0);

    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public static final EmptyAction INSTANCE = new EmptyAction();
}
