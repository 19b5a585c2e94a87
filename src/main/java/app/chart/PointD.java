/*
 * Mutable pair of double coordinates held in a shared static pool. obtain fetches an instance
 * through pool and overwrites both fields, while a() builds a fresh zero point of the same kind as
 * the one passed when the pool is created.
 */
package app.chart;

public class PointD extends d_2.a_2 {
    public double x;
    public double y;

    public static d_2<PointD> pool;

    static {
        pool = d_2.a(64, new PointD(0.0D, 0.0D));
        pool.e(0.5F);
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static PointD obtain(double x, double y) {
        PointD result = (PointD) pool.b();
        result.x = x;
        result.y = y;

        return result;
    }

    @Override
    public d_2.a_2 a() {
        return new PointD(0.0D, 0.0D);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
