package app.home.recommend;

/**
 * BaseRecommendFragment.setListViewMode 함수 참조
 */
public final class ListViewModeFunction extends md.h_2 implements ld.l_2 {
    @Override
    public Object invoke(Object value) {
        // The argument must be a Number. A fractional value is truncated by intValue before
        // setListViewMode gets it.
        int mode = ((Number) value).intValue();
        BaseRecommendFragment fragment = (BaseRecommendFragment) this.g;

        fragment.setListViewMode(mode);
        return cd.m_2.a;
    }

    public ListViewModeFunction(Object receiver) {
        super(1, receiver, BaseRecommendFragment.class, "setListViewMode", "setListViewMode(I)V", 0);
    }
}
