package app.shelf;

import cd.m_2;

import ld.l_2;

import md.i_2;

/**
 * One-argument callback that takes a Boolean result and ignores its value.
 */
public final class BooleanIgnoringAction extends i_2 implements l_2 {
   public static final BooleanIgnoringAction INSTANCE;

   static {
      BooleanIgnoringAction instance = new BooleanIgnoringAction();
      INSTANCE = instance;
   }

   public BooleanIgnoringAction() {
      super(1);
   }

   /**
    * The cast throws for a non-Boolean argument, and unboxing throws for null.
    */
   @Override
   public final Object invoke(Object value) {
      ((Boolean)value).booleanValue();
      return m_2.a;
   }
}
