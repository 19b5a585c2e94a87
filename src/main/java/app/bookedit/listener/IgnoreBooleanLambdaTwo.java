package app.bookedit.listener;

/**
 * Shared callback that only casts its argument to Boolean; a non-Boolean argument throws.
 */
public final class IgnoreBooleanLambdaTwo extends md.i_2 implements ld.l_2 {
    public static final IgnoreBooleanLambdaTwo INSTANCE = new IgnoreBooleanLambdaTwo();

    public IgnoreBooleanLambdaTwo() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        ((Boolean) object).booleanValue();
        return cd.m_2.a;
    }
}
