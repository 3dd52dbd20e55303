package app.ui.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import toast.ToastStyle;

/**
 * Builds the default toast view as a plain TextView. Sizes are converted from dp or sp through the
 * display metrics, so they follow screen density and font scale.
 */
public class ToastMessageFactory implements ToastStyle<TextView> {

    /**
     * The background.
     *
     * @param context the context
     * @return the drawable
     */
    public Drawable createBackground(Context context) {
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0x88 is 136 of 255, about 53% opaque black, so content behind shows through.
        bg.setColor(0x88000000);
        // At density 2.0 the 10dp radius becomes 20px.
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        return bg;
    }

    /**
     * The padding around the toast text view.
     *
     * @param context the context
     * @return the horizontal padding
     */
    public int getHorizontalPadding(Context context) {
        // The cast truncates: 24dp at density 1.33 is 31.92px, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    /**
     * The padding around the toast text view.
     *
     * @param context the context
     * @return the vertical padding
     */
    public int getVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    /**
     * Text gravity.
     *
     * @param context the context
     * @return the text gravity
     */
    public int getTextGravity(Context context) {
        return Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    }

    /**
     * Color of the text. By default, basically white.
     *
     * @param context The context.
     * @return The text color.
     */
    public int getTextColor(Context context) {
        // Alpha 0xEE is 238 of 255, so the white is slightly translucent.
        return 0xEEFFFFFF;
    }

    /**
     * Text size.
     *
     * @param context The context.
     * @return The text size.
     */
    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    /**
     * The elevation.
     *
     * @param context The context.
     * @return The elevation.
     */
    public float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
    }

    /**
     * Retrieves how much lines a toast message can have.
     *
     * @param context The context.
     * @return The max line amount.
     */
    public int getMaxLines(Context context) {
        return 5;
    }

    @Override
    public TextView createView(Context context) {
        TextView tv = new TextView(context);
        tv.setId(android.R.id.message);
        tv.setGravity(getTextGravity(context));
        tv.setTextColor(getTextColor(context));
        // getTextSize already returns pixels, so the unit must be PX. Passing SP here would scale
        // the size twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        int ph = getHorizontalPadding(context);
        int pv = getVerticalPadding(context);
        // The horizontal value goes to start and end, so it also fits right-to-left layouts.
        tv.setPaddingRelative(ph, pv, ph, pv);

        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv.setBackground(createBackground(context));

        tv.setZ(getElevation(context));

        // Text past five lines is cut off.
        tv.setMaxLines(getMaxLines(context));

        return tv;
    }
}
