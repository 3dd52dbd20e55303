/*
 * Static colour helpers that read colours from theme attributes through MaterialAttributes and
 * blend them with ColorUtils. The contrast methods resolve a background attribute and a foreground
 * attribute, scale the foreground's alpha by a fraction, and composite it over the background
 * through compositeColor and overlayColor. The other helpers resolve a single attribute, with or
 * without a fallback, or scale a colour's alpha.
 */
package ui.colors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

/**
 *
 * @Description:          UI颜色操作方法
 */
public class ThemeColors {
    /**
     * Alpha levels are fractions from 0 to 1, the range compositeColor takes. At 0.38, a fully
     * opaque colour ends with alpha round(255 * 0.38) = 97.
     */
    public static final float DISABLED_ALPHA = 0.38F;
    public static final float FOCUSED_ALPHA = 0.12F;
    public static final float ACTIVATED_ALPHA = 0.32F;
    public static final float MEDIUM_EMPHASIS_ALPHA = 0.54F;
    public static final float OPAQUE_ALPHA = 1.0F;

    private ThemeColors() {
    }

    /**
     * The second argument's alpha is multiplied by alpha and rounded, and the result is drawn over
     * the first argument. For example, an opaque second colour with alpha 0.5 gets alpha
     * round(127.5) = 128 before blending.
     */
    @ColorInt
    public static int compositeColor(@ColorInt int foreground, @ColorInt int background, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // 计算颜色需要透明度的背景颜色
        return overlayColor(foreground, ColorUtils.setAlphaComponent(background, Math.round(Color.alpha(background) * alpha)));
    }

    @ColorInt
    public static int resolveThemeColor(Context context, @AttrRes int colorAttr, String errorMessageComponent) {
        // Throws instead of returning a fallback when the attribute is not in the theme;
        // errorMessageComponent is passed through as the name used in that error.
        return MaterialAttributes.resolveOrThrow(context, colorAttr, errorMessageComponent);
    }

    /**
     * 将前景属性颜色叠加到背景属性颜色上
     */
    @ColorInt
    public static int resolveContrastColor(@NonNull View v, @AttrRes int backgroundAttr, @AttrRes int foregroundAttr) {
        // Passing 1.0 keeps the foreground's own alpha, since round(a * 1.0) = a.
        return resolveContrastColorWithAlpha(v, backgroundAttr, foregroundAttr, 1.0F);
    }

    @ColorInt
    public static int resolveColorFromView(@NonNull View v, @AttrRes int colorAttr, @ColorInt int defaultColor) {
        return resolveColorOrDefault(v.getContext(), colorAttr, defaultColor);
    }

    /**
     * 将前景属性颜色按指定透明度叠加到背景属性颜色上
     */
    @ColorInt
    public static int resolveContrastColorWithAlpha(@NonNull View v, @AttrRes int backgroundAttr, @AttrRes int foregroundAttr, @FloatRange(from = 0.0, to = 1.0) float fromAlpha) {
        // 背景颜色
        int backgroundColor = resolveViewColor(v, backgroundAttr);
        // The resolved background goes first and the foreground second, because compositeColor
        // draws its second argument on top.
        return compositeColor(
                backgroundColor,
                resolveViewColor(v, foregroundAttr),
                fromAlpha);
    }

    /**
     * 获取View内的颜色
     */
    @ColorInt
    public static int resolveViewColor(@NonNull View v, @AttrRes int colorAttr) {
        return MaterialAttributes.resolveOrThrow(v, colorAttr);
    }

    /**
     * 判断是否是浅色
     */
    public static boolean isColorLight(@ColorInt int color) {
        // Zero, which is fully transparent black, counts as not light before luminance is checked.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * 获取颜色资源
     */
    @ColorInt
    public static int resolveColorOrDefault(@NonNull Context ctx, @AttrRes int attr, @ColorInt int color) {
        TypedValue value = MaterialAttributes.resolve(ctx, attr);
        // The given colour is used only when the attribute does not resolve. Otherwise the
        // TypedValue's data field is returned.
        return value != null ? value.data : color;
    }

    /**
     * 根据透明通道调整颜色代码
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Scales the existing alpha instead of replacing it, using integer division. For example,
        // alpha 200 and 128 give 200 * 128 / 255 = 100.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha / 0xFF));
    }

    /**
     * 将第二个颜色叠加到第一个颜色上
     */
    @ColorInt
    public static int overlayColor(@ColorInt int foreground, @ColorInt int background) {
        // ColorUtils.compositeColors takes the top colour first, so the parameters are swapped to
        // draw background over foreground.
        return ColorUtils.compositeColors(background, foreground);
    }
}
