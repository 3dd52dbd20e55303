package app.math;

public final class MathUtils {

    public static final float EPSILON = 0.0001f;

    private MathUtils() {}

    /**
     * 计算 x / y 的浮点模
     *
     * @param x 被除数
     * @param y 除数
     * @return floorMod 的结果
     */
    public static float floorModFloat(float x, int y) {
        float fy = y;
        // The int cast truncates toward zero; the next step turns it into a floor.
        int r = (int) (x / fy);
        // Step down when the signs differ and the division is inexact: x=-7.5, y=2 gives r=-3,
        // then -4, so the result is 0.5.
        if (Math.signum(x) * fy < 0.0F && r * y != x) {
            --r;
        }
        return x - r * y;            // x - floorDiv(x, y) * y
    }

    /**
     * 判断左侧位置加上偏移量是否达到阈值。
     *
     * @param leftPosition 左侧位置
     * @param threshold    阈值
     * @param displacement 偏移量
     * @return 返回是否达到阈值
     */
    public static boolean reachesThreshold(float leftPosition, float threshold, float displacement) {
        return leftPosition + displacement >= threshold;
    }

    /**
     * 计算 x / y 的整数模
     *
     * @param x 被除数
     * @param y 除数
     * @return floorMod 的结果
     */
    public static int floorModInt(int x, int y) {
        // Throws ArithmeticException when y is 0.
        int r = x / y;
        // (x ^ y) < 0 means the signs differ; x=-7, y=3 gives r=-2, then -3, so the result is 2.
        if ((x ^ y) < 0 && (r * y != x)) r--;
        return x - r * y;
    }

    /**
     * 求A到B的进度C
     *
     * @param va 起点
     * @param vb 终点
     * @param t  进度
     */
    public static float lerp(float va, float vb, float t) {
        // t is not clamped: 0 gives va, 1 gives vb, and values outside that range extrapolate.
        return (1F - t) * va + t * vb;
    }

    /**
     * 计算从 ( px, py ) 到目标矩形的角的最大距离
     *
     * @param px    点 x 坐标
     * @param py    点 y 坐标
     * @param left  目标矩形的左侧 x 坐标
     * @param top   目标矩形的顶部 y 坐标
     * @param right 目标矩形的右侧 x 坐标
     * @param bot   目标矩形的底部 y 坐标
     * @return 最大距离
     */
    public static float maxCornerDistance(
            float px, float py,
            float left, float top, float right, float bot) {

        // Corner order doesn't matter; only the largest distance is returned.
        float maxDistance = distance(px, py, left, top);
        float distance2 = distance(px, py, right, top);
        float distance3 = distance(px, py, right, bot);
        float distance4 = distance(px, py, left, bot);

        maxDistance = maxOfFour(maxDistance, distance2, distance3, distance4);

        return maxDistance;
    }

    /**
     * 计算两点之间的距离
     *
     * @param x1 第一个点的 x 坐标
     * @param y1 第一个点的 y 坐标
     * @param x2 第二个点的 x 坐标
     * @param y2 第二个点的 y 坐标
     * @return 两点之间的距离
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float maxOfFour(float a, float b, float c, float d) {
        // On ties a later, equal argument is returned, so the value is still the maximum.
        if (a > b && a > c && a > d) return a;
        else if (b > c && b > d) return b;
        else if (c > d) return c;
        else return d;
    }

}
