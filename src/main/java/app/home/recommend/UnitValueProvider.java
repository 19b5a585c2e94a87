package app.home.recommend;

/**
 * 항상 cd.m_2 값을 반환하는 함수 객체
 */
public final class UnitValueProvider extends md.i_2 implements ld.a_2 {
    @Override
    public Object b() {
        // Stateless and always returns cd.m_2.a, so the one shared instance is enough.
        return cd.m_2.a;
    }

    public UnitValueProvider() {
        super(0);
    }

    // singleton instance
    public static final UnitValueProvider instance = new UnitValueProvider();
}
