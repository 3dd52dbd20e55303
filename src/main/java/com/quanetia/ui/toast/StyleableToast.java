/*
 * Shows a custom toast whose look comes either from a style resource, read through the
 * StyleableToast attributes, or from values set on Builder. show inflates styleable_layout and
 * runs applyBackground, applyTextAttrs and applyIconsAndPadding in that order. Each step first
 * reads its attributes from the style, skipping the read when styleRes is 0, and then applies its
 * fields to the layout. The TypedArray is obtained before these steps and recycled only after all
 * three; a new Toast is then built around the layout and shown. Builder toasts keep styleRes at 0,
 * so their fields are used as given.
 */
package com.quanetia.ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.quanetia.util.DimensionUtils;
import com.quanetia.util.R;

/**
 * All constructors are private, so instances come only from makeText, makeTextWithDuration or
 * Builder; the View superclass supplies the context and resources.
 */
@SuppressLint("ViewConstructor")
public class StyleableToast extends View {

    // toast 布局
    private LinearLayout toastLayout;
    // toast 消息控件
    private TextView messageView;
    // 当前显示toast
    private Toast toast;
    // toast 显示时长
    private int duration;
    // 样式资源
    private int styleRes;

    /**
     * True only when the style gave a positive text size. applyTextAttrs then uses pixel units,
     * because getDimension already returns pixels, while a Builder size (flag false) is read as
     * sp.
     */
    private boolean textSizeInSp = false;

    // toast 背景颜色
    private int backgroundColor;
    // toast 圆角
    private int cornerRadius;
    // 结束图标
    private int endIconRes;
    // 文字颜色
    private int textColor;
    // 边框颜色
    private int strokeColor;
    // 边框宽度
    private int strokeWidth;

    /**
     * When true, the background alpha is raised from the default 230 to a fully opaque 255 after
     * the other background settings are applied.
     */
    private boolean solidBackground;

    // 文字大小
    private float textSize;
    // 文字加粗
    private boolean textBold;
    // 开始图标
    private int startIconRes;
    // 字体样式
    private int fontRes;
    // 消息内容
    private final String message;
    // toast 位置
    private int gravity;
    // 配合style样式初始化
    private TypedArray styledAttributes;

    /**
     * Creates a style-driven toast with a short duration; when styleRes is nonzero, the style's
     * stLength replaces that duration.
     */
    public static StyleableToast makeText(@NonNull Context context, String message, @StyleRes int styleRes) {
        return new StyleableToast(context, message, Toast.LENGTH_SHORT, styleRes);
    }

    /**
     * The given duration is kept only when styleRes is 0. Otherwise readBackgroundAttrs overwrites
     * it with stLength, which defaults to short.
     */
    public static StyleableToast makeTextWithDuration(@NonNull Context context, String message, int duration, @StyleRes int styleRes) {
        return new StyleableToast(context, message, duration, styleRes);
    }

    private StyleableToast(@NonNull Context context, String message, int duration, @StyleRes int styleRes) {
        super(context);
        this.message = message;
        this.duration = duration;
        this.styleRes = styleRes;
    }

    /**
     * Copies every Builder setting. styleRes stays 0, so none of the read methods overwrite these
     * values.
     */
    private StyleableToast(Builder builder) {
        super(builder.context);
        this.backgroundColor = builder.backgroundColor;
        this.cornerRadius = builder.cornerRadius;
        this.endIconRes = builder.endIconRes;
        this.textColor = builder.textColor;
        this.strokeColor = builder.strokeColor;
        this.strokeWidth = builder.strokeWidth;
        this.solidBackground = builder.solidBackground;
        this.textSize = builder.textSize;
        this.textBold = builder.bold;
        this.startIconRes = builder.startIconRes;
        this.fontRes = builder.fontRes;
        this.message = builder.message;
        this.gravity = builder.gravity;
        this.duration = builder.duration;
    }

    /**
     * mutate gives this toast its own copy of the layout background, so changes do not leak into
     * other users of that drawable. The background must be a GradientDrawable or the cast fails.
     * Each setting is applied only when set: a stroke width above 0, a radius above -1 (the
     * Builder default keeps the layout's radius), and a nonzero color. A color of 0 therefore
     * leaves the layout's own color, and the starting alpha of 230 leaves the background slightly
     * translucent.
     */
    private void applyBackground() {

        readBackgroundAttrs();

        // 背景drawable 设置边框，边框颜色，圆角等
        Drawable backgroundDrawable = toastLayout.getBackground().mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;
        gradientDrawable.setAlpha(230);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        if (cornerRadius > -1) {
            gradientDrawable.setCornerRadius(cornerRadius);
        }
        if (backgroundColor != 0) {
            gradientDrawable.setColor(backgroundColor);
        }
        if (solidBackground) {
            gradientDrawable.setAlpha(255);
        }
        toastLayout.setBackground(gradientDrawable);
    }

    private void readBackgroundAttrs() {

        // Without a style, the fields keep their Builder values or their zero defaults.
        if (styleRes == 0) return;

        // 默认颜色
        int defaultBackgroundColor = Color.parseColor("#EEEEEE");
        int defaultCornerRadius = DimensionUtils.getDimensionPx(R.dimen.default_corner_radius);

        // 读取样式配置
        solidBackground =
                styledAttributes.getBoolean(R.styleable.StyleableToast_stSolidBackground, false);
        // A style without stColorBackground gets #EEEEEE and a style without stRadius gets the
        // default_corner_radius dimension, so a styled toast sets a color even when its style
        // names none.
        backgroundColor = styledAttributes.getColor(R.styleable.StyleableToast_stColorBackground, defaultBackgroundColor);
        cornerRadius = (int) styledAttributes.getDimension(R.styleable.StyleableToast_stRadius, defaultCornerRadius);
        duration = styledAttributes.getInt(R.styleable.StyleableToast_stLength, Toast.LENGTH_SHORT);
        gravity = styledAttributes.getInt(R.styleable.StyleableToast_stGravity, Gravity.BOTTOM);
        // Style values 1 and 2 become CENTER and TOP; any other value, including the BOTTOM
        // default, is kept as read.
        if (gravity == 1) gravity = Gravity.CENTER;
        else if (gravity == 2) gravity = Gravity.TOP;
        // The stroke is read only when both its color and its width are present. Otherwise
        // strokeWidth stays 0 and applyBackground draws no stroke.
        if (styledAttributes.hasValue(R.styleable.StyleableToast_stStrokeColor) && styledAttributes.hasValue(R.styleable.StyleableToast_stStrokeWidth)) {
            strokeWidth = ((int) styledAttributes.getDimension(R.styleable.StyleableToast_stStrokeWidth, 0f));
            strokeColor = styledAttributes.getColor(R.styleable.StyleableToast_stStrokeColor, Color.TRANSPARENT);
        }

    }

    /**
     * A missing stTextColor keeps the message view's current color. A missing stTextSize gives 0,
     * which applyTextAttrs treats as leaving the size unchanged.
     */
    private void readTextAttrs() {
        if (styleRes == 0) return;
        textColor =
                styledAttributes.getColor(R.styleable.StyleableToast_stTextColor, messageView.getCurrentTextColor());
        textBold = styledAttributes.getBoolean(R.styleable.StyleableToast_stTextBold, false);
        textSize = styledAttributes.getDimension(R.styleable.StyleableToast_stTextSize, 0f);
        fontRes = styledAttributes.getResourceId(R.styleable.StyleableToast_stFont, 0);

        textSizeInSp = textSize > 0;
    }

    private void inflateLayout() {

        // 获取布局控件
        View layout = View.inflate(getContext(), R.layout.styleable_layout, null);
        // getRootView of a view with no parent is the view itself, so toastLayout is the inflated
        // root, which must be a LinearLayout.
        toastLayout = (LinearLayout) layout.getRootView();
        messageView = layout.findViewById(R.id.textview);

        // The attributes are obtained here, before the three apply steps read them, and recycled
        // only after all three have run. Recycling them earlier would break those reads.
        if (styleRes > 0) {
            this.styledAttributes =
                    getContext().obtainStyledAttributes(styleRes, R.styleable.StyleableToast);
        }

        applyBackground();
        applyTextAttrs();
        applyIconsAndPadding();

        if (styledAttributes != null) {
            styledAttributes.recycle();
        }
    }

    /**
     * Each call inflates a fresh layout and builds a new Toast, so show can be repeated; the toast
     * field keeps only the latest one for cancel.
     */
    private void showToast() {

        inflateLayout();

        // 初始化Toast
        toast = new Toast(getContext());
        // 17 is the value of Gravity.CENTER, which gets no vertical offset; other gravities keep
        // the Toast's default y offset.
        toast.setGravity(gravity, 0, gravity == 17 ? 0 : toast.getYOffset());
        // 设置Toast显示时长
        toast.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // 将布局添加到Toast中
        toast.setView(toastLayout);

        // 显示Toast
        toast.show();
    }

    private void readIconAttrs() {
        if (styleRes == 0) return;
        endIconRes = styledAttributes.getResourceId(R.styleable.StyleableToast_stIconEnd, 0);
        startIconRes = styledAttributes.getResourceId(R.styleable.StyleableToast_stIconStart, 0);
    }

    /**
     * A color of 0 and a size of 0 or less both mean unset. When a font is given, it is applied
     * together with a bold or normal style; bold without a font only restyles the current
     * typeface.
     */
    private void applyTextAttrs() {
        readTextAttrs();
        // 设置Toast文本
        messageView.setText(message);
        if (textColor != 0) {
            messageView.setTextColor(textColor);
        }
        if (textSize > 0) {
            // A Builder size of 16 becomes 16 sp, while a style size that getDimension returned as
            // 48 pixels is set as 48 px.
            messageView.setTextSize(textSizeInSp ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        if (fontRes > 0) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), fontRes);
            //noinspection ConstantConditions
            messageView.setTypeface(typeface, textBold ? Typeface.BOLD : Typeface.NORMAL);
        }

        if (textBold && fontRes == 0) {
            messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * The three blocks run in order and later ones win. Each call to setCompoundDrawablesRelative
     * sets all four drawables, so the end-icon block on its own would drop the start icon. The
     * last block therefore restores both icons, with icon-side padding on both sides. With one
     * icon, the wider icon-side padding goes on that icon's side: the left for a start icon in
     * left-to-right layouts, mirrored in right-to-left. Without icons, the layout keeps its own
     * padding.
     */
    private void applyIconsAndPadding() {
        readIconAttrs();
        int vertical = ((int) getResources().getDimension(R.dimen.toast_vertical_padding));
        int horizontalIconSide = ((int) getResources().getDimension(R.dimen.toast_horizontal_padding_icon_side));
        int horizontalEmptySide = ((int) getResources().getDimension(R.dimen.toast_horizontal_padding_empty_side));
        int iconSize = (int) getResources().getDimension(R.dimen.icon_size);
        if (startIconRes != 0) {
            Drawable startIcon = ContextCompat.getDrawable(getContext(), startIconRes);
            //noinspection ConstantConditions
            if (startIcon != null) {
                startIcon.setBounds(0, 0, iconSize, iconSize);
                TextViewCompat.setCompoundDrawablesRelative(messageView, startIcon, null, null, null);
                if (DimensionUtils.isRtl()) {
                    toastLayout.setPadding(horizontalEmptySide, vertical, horizontalIconSide, vertical);
                } else {
                    toastLayout.setPadding(horizontalIconSide, vertical, horizontalEmptySide, vertical);
                }
            }
        }

        if (endIconRes != 0) {
            Drawable endIcon = ContextCompat.getDrawable(getContext(), endIconRes);
            //noinspection ConstantConditions
            if (endIcon != null) {
                // This block does not set the start drawable, so if a start icon was set above, it
                // is cleared here until the combined block below restores it.
                endIcon.setBounds(0, 0, iconSize, iconSize);
                TextViewCompat.setCompoundDrawablesRelative(messageView, null, null, endIcon, null);
                if (DimensionUtils.isRtl()) {
                    toastLayout.setPadding(horizontalIconSide, vertical, horizontalEmptySide, vertical);
                } else {
                    toastLayout.setPadding(horizontalEmptySide, vertical, horizontalIconSide, vertical);
                }
            }
        }

        if (startIconRes != 0 && endIconRes != 0) {
            Drawable startIcon = ContextCompat.getDrawable(getContext(), startIconRes);
            Drawable endIcon = ContextCompat.getDrawable(getContext(), endIconRes);
            //noinspection ConstantConditions
            if (startIcon != null && endIcon != null) {
                startIcon.setBounds(0, 0, iconSize, iconSize);
                endIcon.setBounds(0, 0, iconSize, iconSize);
                TextViewCompat.setCompoundDrawablesRelative(messageView, startIcon, null, endIcon, null);
                toastLayout.setPadding(horizontalIconSide, vertical, horizontalIconSide, vertical);
            }
        }
    }

    /**
     * 显示Toast
     */
    public void show() {
        // Reads the style again on each call, because inflateLayout obtains a new TypedArray every
        // time.
        showToast();
    }

    /**
     * 取消Toast
     */
    public void cancel() {
        // Cancels only the most recently shown toast; before the first show, toast is null and
        // nothing happens.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Collects settings for a one-off toast. Unset numbers stay 0 and are skipped when applied,
     * with two exceptions: cornerRadius defaults to -1, which keeps the layout's radius, and
     * gravity defaults to BOTTOM. A duration of 0 gives a short toast.
     */
    public static class Builder {

        private final Context context;

        // toast 内容
        private String message;
        // toast 背景
        private int backgroundColor;
        // toast 显示时长
        private int duration;
        // toast 圆角
        private int cornerRadius = -1;
        // toast 结束图标
        private int endIconRes;
        // toast 开始图标
        private int startIconRes;
        // toast 文字颜色
        private int textColor;
        // toast 边框颜色
        private int strokeColor;
        // toast 边框宽度
        private int strokeWidth;
        // 使用不透明背景
        private boolean solidBackground;
        // 文字大小
        private float textSize;
        // 文字加粗
        private boolean bold;
        // 字体样式
        private int fontRes;
        // toast 位置
        private int gravity = Gravity.BOTTOM;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * text to display.
         *
         * @param message = massage
         * @return = this {@link Builder} reference
         */
        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * set toast duration.
         *
         * @param duration = duration
         * @return = this {@link Builder} reference
         */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * set background color for toast layout.
         *
         * @param backgroundColor = backgroundColor
         * @return = this {@link Builder} reference
         */
        public Builder backgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder solidBackground() {
            this.solidBackground = true;
            return this;
        }

        /**
         * set corner radius for layout.
         *
         * @param cornerRadius = cornerRadius
         * @return = this {@link Builder} reference
         */
        public Builder cornerRadius(int cornerRadius) {
            // The radius is given in dp and stored in pixels, which is what applyBackground passes
            // to the drawable.
            this.cornerRadius = DimensionUtils.dpToPx(cornerRadius);
            return this;
        }

        /**
         * set stroke attributes for layout.
         *
         * @param strokeColor = strokeColor
         * @param strokeWidth = strokeWidth
         * @return = this {@link Builder} reference
         */
        public Builder stroke(int strokeWidth, @ColorInt int strokeColor) {
            // The width is converted from dp to pixels here; the color is used as given.
            this.strokeWidth = DimensionUtils.dpToPx(strokeWidth);
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * set end icon for Toast layout.
         *
         * @param iconRes = iconRes
         * @return = this {@link Builder} reference
         */
        public Builder endIcon(@DrawableRes int iconRes) {
            this.endIconRes = iconRes;
            return this;
        }

        /**
         * set start icon for Toast layout.
         *
         * @param iconRes = iconRes
         * @return = this {@link Builder} reference
         */
        public Builder startIcon(@DrawableRes int iconRes) {
            this.startIconRes = iconRes;
            return this;
        }

        /**
         * set Text color for Toast message.
         *
         * @param textColor = textColor
         * @return = this {@link Builder} reference
         */
        public Builder textColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * set text size for Toast message.
         *
         * @param textSize = textSize
         * @return = this {@link Builder} reference
         */
        public Builder textSize(float textSize) {
            // applyTextAttrs reads this value as sp; a value of 0 or less keeps the layout's text
            // size.
            this.textSize = textSize;
            return this;
        }

        public Builder bold() {
            this.bold = true;
            return this;
        }

        /**
         * set font family for Toast message.
         *
         * @param fontRes = fontRes
         * @return = this {@link Builder} reference
         */
        public Builder fontRes(@FontRes int fontRes) {
            this.fontRes = fontRes;
            return this;
        }

        /**
         * set gravity position
         *
         * @param gravity gravity
         * @return = this {@link Builder} reference
         */
        public Builder gravity(int gravity) {
            // Passed to Toast.setGravity unchanged, without the 1 and 2 mapping that style values
            // get, so callers should pass Gravity constants.
            this.gravity = gravity;
            return this;
        }


        /**
         * Display toast with given style and attributes.
         */
        public void show() {
            // Builds and shows the toast in one step and returns nothing, so no reference is left
            // for calling cancel.
            new StyleableToast(this).show();
        }
    }
}
