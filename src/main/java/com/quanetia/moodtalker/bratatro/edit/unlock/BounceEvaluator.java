/*
 * Maps an animator fraction to a bouncing-ball height: the value starts at endValue - startValue,
 * falls to 0 and then rebounds three times to 1/7, 1/35 and 1/105 of that height. The fraction is
 * treated as seconds, and gravity g is chosen so that the first fall takes exactly t_1. The result
 * is a height above 0 and is not offset by startValue.
 */
package com.quanetia.moodtalker.bratatro.edit.unlock;

import android.animation.TypeEvaluator;

/**
 * 仿弹性动画效果
 */
@SuppressWarnings("all")
public class BounceEvaluator implements TypeEvaluator<Float> {

    // 物体第一次撞击地面的时间 second
    private final float t_1 = 0.43683955F;

    /**
     * Each rise time is t_1·sqrt(h_n/height), so t_2≈0.1651, t_3≈0.0738 and t_4≈0.0426. The last
     * landing, t_1 + 2(t_2 + t_3 + t_4), then falls at about 1.0, the end of the animation. A
     * negative height also works, because h_n/g stays positive.
     */
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // 最大的高度：往刚开始执行动画的地方定义的
        float height = endValue - startValue;

        // 物体撞击地面之后第一次弹起的最大高度
        float h_1 = height / 7.0f;
        // 物体撞击地面之后第二次弹起的最大高度
        float h_2 = height / 35.0f;
        // 物体撞击地面之后第三次弹起的最大高度
        float h_3 = height / 105.0f;
        // 加速度: height = 1/2 * g * t_1^2
        float g = height * 2.0f / (t_1 * t_1);

        // 第一次弹起的上升时间 second
        double t_2 = Math.sqrt(h_1 * 2.0f / g);
        // 第二次弹起的上升时间 second
        double t_3 = Math.sqrt(h_2 * 2.0f / g);
        // 第三次弹起的上升时间 second
        double t_4 = Math.sqrt(2.0f * h_3 / g);

        // 每次弹起时的初速度
        double v_1 = g * t_2;
        double v_2 = g * t_3;
        double v_3 = g * t_4;

        // 距第一次落地的时间
        double s_1 = fraction - t_1;
        // 距第二次落地的时间
        double s_2 = s_1 - t_2 * 2.0;
        // 距第三次落地的时间
        double s_3 = s_2 - 2.0 * t_3;

        // 第二次落地的时刻
        double landing_2 = t_1 + t_2 * 2.0;
        // 第三次落地的时刻
        double landing_3 = landing_2 + 2.0 * t_3;

        // 计算结果
        float currentValue;
        // Each branch covers one falling or rising phase in time order, measured from that phase's
        // landing. For example, fraction 0 gives height, and fraction t_1 gives height - g·t_1²/2
        // = 0.
        if (fraction <= t_1) {
            // 第一次碰撞时间段内 -- h = 1/2* g* t^2
            currentValue = (float) (height - g * 0.5 * fraction * fraction);
        } else if (fraction > t_1 && fraction <= t_1 + t_2) {
            // 第一次弹起上升
            currentValue = (float) (v_1 * s_1 - g * 0.5 * s_1 * s_1);
        } else if (fraction > t_1 + t_2 && fraction <= landing_2) {
            // 第一次弹起下落
            currentValue = (float) (h_1 - g * 0.5 * (s_1 - t_2) * (s_1 - t_2));
        } else if (fraction > landing_2 && fraction <= landing_2 + t_3) {
            // 第二次弹起上升
            currentValue = (float) (v_2 * s_2 - g * 0.5 * s_2 * s_2);
        } else if (fraction > landing_2 + t_3 && fraction <= landing_3) {
            // h_2: 弹起的高度 t_3: 上升时间
            currentValue = (float) (h_2 - g * 0.5 * (s_2 - t_3) * (s_2 - t_3));
        } else if (fraction > landing_3 && fraction <= landing_3 + t_4) {
            // h_3: 弹起的高度 t_4: 上升时间
            currentValue = (float) (v_3 * s_3 - g * 0.5 * s_3 * s_3);
        } else {
            // 第三次弹起下落
            currentValue = (float) (h_3 - g * 0.5 * (s_3 - t_4) * (s_3 - t_4));
        }

        // Float rounding in the landing times can leave a small nonzero value at the end, so the
        // last frame is forced onto the ground.
        if (fraction == 1.0f) {
            currentValue = 0.0f;
        }
        return currentValue;
    }
}
