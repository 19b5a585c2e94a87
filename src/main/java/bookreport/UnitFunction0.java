package bookreport;

/**
 * Stateless no-argument function; share INSTANCE rather than constructing new ones.
 */
public final class UnitFunction0 extends md.i_2 implements ld.a_2 {
    public static final UnitFunction0 INSTANCE = new UnitFunction0();

    public UnitFunction0() {
        super(0);
    }

    @Override
    public Object b() {
        return cd.m_2.a;
    }
}
