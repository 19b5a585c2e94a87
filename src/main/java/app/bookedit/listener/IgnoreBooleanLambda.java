package app.bookedit.listener;

/**
 * Shared callback that only casts its argument to Boolean; non-Boolean arguments throw.
 */
public final class IgnoreBooleanLambda extends md.i_2 implements ld.l_2 {
    public static final IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        ((Boolean) object).booleanValue();
        return cd.m_2.a;
    }
}
