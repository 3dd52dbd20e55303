/*
 * Maps animation progress to a height that drops from the full distance to zero and then bounces
 * three times, each bounce lower than the one before. Every phase is uniform acceleration under
 * one gravity value, derived from the distance. Each call recomputes all phase boundaries from the
 * fraction alone, so it keeps no state.
 */
package com.quanetia.moodtalker.bratatro.edit.unlock;

import android.animation.TypeEvaluator;

public class GravityEvaluator implements TypeEvaluator<Float> {

    /**
     * 分段匀变速运动：下落后不断与地面碰撞、反弹，反弹高度越来越小
     */
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {

        // 整个动画过程中需要移动的高度
        float h = endValue - startValue;
        // 三次反弹的高度
        float de1 = h / 7.0F;
        // With h = 105 the bounce peaks are 15, 3 and 1.
        float de2 = h / 35.0F;
        float de3 = h / 105.0F;
        // 加速度（使第一次下落的时间恰好为 0.43683955）
        float acc = h * 2.0F / 0.1908288F;
        // 三次反弹各自上升所需的时间
        double t1 = Math.sqrt(de1 * 2.0F / acc);
        // Since t = sqrt(2·de/acc), each rise time is the first-landing time divided by sqrt(7),
        // sqrt(35) or sqrt(105), whatever h is. The landing time plus both halves of the three
        // bounces adds up to about 1.
        double t2 = Math.sqrt(de2 * 2.0F / acc);
        double t3 = Math.sqrt(2.0F * de3 / acc);
        double g = acc;
        // 三次反弹的初速度
        double v1 = g * t1;
        // v = g·t is the launch speed whose peak height v²/(2g) equals the matching de.
        double v2 = g * t2;
        double v3 = g * t3;
        // 从第一次落地开始经过的时间
        double afterFirst = fraction - 0.43683955F;
        double afterFirstPeak = afterFirst - t1;
        double firstBounce = t1 * 2.0;
        // 从第二次落地开始经过的时间
        double afterSecond = afterFirst - firstBounce;
        double afterSecondPeak = afterSecond - t2;
        double secondBounce = 2.0 * t2;
        // 从第三次落地开始经过的时间
        double afterThird = afterSecond - secondBounce;
        double afterThirdPeak = afterThird - t3;

        float result;
        // The result is the height above the end value: h at fraction 0 and 0 at each landing.
        // startValue is not added back.
        if (fraction <= 0.43683955F) {
            // 第一次下落
            result = (float) (h - g * 0.5 * fraction * fraction);
        } else if (fraction > 0.43683955F && fraction <= 0.43683955F + t1) {
            // 第一次反弹上升
            result = (float) (v1 * afterFirst - g * 0.5 * afterFirst * afterFirst);
        } else {
            double time = fraction;
            double firstLanding = 0.43683955F;
            double value;
            if (time > t1 + firstLanding && time <= firstLanding + firstBounce) {
                // 第一次反弹后下落
                value = de1 - g * 0.5 * afterFirstPeak * afterFirstPeak;
            } else {
                double secondLanding = firstLanding + firstBounce;
                if (time > secondLanding && time <= secondLanding + t2) {
                    // 第二次反弹上升
                    value = v2 * afterSecond - g * 0.5 * afterSecond * afterSecond;
                } else if (time > t2 + secondLanding && time <= secondLanding + secondBounce) {
                    // 第二次反弹后下落
                    value = de2 - g * 0.5 * afterSecondPeak * afterSecondPeak;
                } else {
                    double thirdLanding = secondLanding + secondBounce;
                    if (time > thirdLanding && time <= thirdLanding + t3) {
                        // 第三次反弹上升
                        value = v3 * afterThird - g * 0.5 * afterThird * afterThird;
                    } else {
                        // 第三次反弹后下落
                        value = de3 - g * 0.5 * afterThirdPeak * afterThirdPeak;
                    }
                }
            }
            result = (float) value;
        }
        // The last descent ends at fraction ≈1 only up to rounding, so the final frame is forced
        // to exactly zero.
        return fraction == 1.0F ? 0.0F : result;
    }
}
