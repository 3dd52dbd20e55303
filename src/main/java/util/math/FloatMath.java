/*
 * Static helpers with no shared state: linear interpolation, a four-way maximum, floor-style
 * modulo, and the distance from a point to a rectangle's farthest corner.
 */
package util.math;

public final class FloatMath {
   public static final float EPSILON = 0.0001F;

   public static float lerp(float startValue, float endValue, float fraction) {
      // A fraction of 0 returns startValue and 1 returns endValue; values outside 0 to 1
      // extrapolate.
      return (1.0F - fraction) * startValue + fraction * endValue;
   }

   public static float max(float a, float b, float c, float d) {
      if (a > b && a > c && a > d) {
         return a;
      } else {
         return b > c && b > d ? b : (c > d ? c : d);
      }
   }

   /**
    * The result takes the sign of b, unlike the % operator. Example: a -1.5, b 2: the cast gives
    * 0, the signs differ, so floor drops to -1 and 0.5 is returned.
    */
   public static float floorModFloat(float a, int b) {
      int floor = (int)(a / b);
      if (Math.signum(a) * b < 0.0F && floor * b != a) {
         --floor;
      }

      return a - floor * b;
   }

   public static int floorMod(int a, int b) {
      int floor = a / b;
      // A negative xor means the signs differ. Example: -7 and 3 give -2, adjusted to -3,
      // returning 2; a b of 0 throws ArithmeticException.
      if ((a ^ b) < 0 && floor * b != a) {
         --floor;
      }

      return a - floor * b;
   }

   public static float maxCornerDistance(float centerX, float centerY, float left, float top, float right, float bottom) {
      float d1 = distance(centerX, centerY, left, top);
      float d2 = distance(centerX, centerY, right, top);
      float d3 = distance(centerX, centerY, right, bottom);
      float d4 = distance(centerX, centerY, left, bottom);
      return max(d1, d2, d3, d4);
   }

   public static float distance(float x1, float y1, float x2, float y2) {
      float dx = x2 - x1;
      float dy = y2 - y1;
      return (float)Math.hypot(dx, dy);
   }

   public static boolean sumReaches(float a, float b, float incrementA) {
      return a + incrementA >= b;
   }
}
