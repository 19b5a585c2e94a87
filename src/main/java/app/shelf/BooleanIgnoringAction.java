/*
 * A shared one-argument function that casts its argument to Boolean, ignores it and returns Unit;
 * a non-Boolean argument fails the cast and null fails the unboxing.
 */
package app.shelf;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanIgnoringAction extends Lambda implements Function1 {
   public static final BooleanIgnoringAction INSTANCE;

   static {
      BooleanIgnoringAction instance = new BooleanIgnoringAction();
      INSTANCE = instance;
   }

   public BooleanIgnoringAction() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      ((Boolean)value).booleanValue();
      return Unit.INSTANCE;
   }
}
