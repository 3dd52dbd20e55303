package standin;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The placeholder that the animation stand-ins (com.opensource.svgaplayer, org.libpag) draw in place
 * of the art they can't render: one oval in a colour taken from the animation's name, 48dp when the
 * view's size is wrap_content, and on a clickable view that shows no text its id's name.
 */
public final class ArtPlaceholder {

    private ArtPlaceholder() {
    }

    /** A colour of its own for each name, so that different animations tell apart. */
    public static int colorOf(String name) {
        return Color.HSVToColor(new float[]{(name.hashCode() & 0x7fffffff) % 360, 0.45f, 0.9f});
    }

    /** The id's name of the clickable view that view is (or that holds it) when that shows no text, else null. */
    public static String word(View view) {
        View owner = view.isClickable() ? view
                : view.getParent() instanceof View && ((View) view.getParent()).isClickable() ? (View) view.getParent() : null;
        if (owner == null || owner.getId() == View.NO_ID) return null;
        if (owner instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) owner).getChildCount(); i++) {
                View child = ((ViewGroup) owner).getChildAt(i);
                if (child instanceof TextView && ((TextView) child).length() > 0) return null;
            }
        }
        try {
            return view.getResources().getResourceEntryName(owner.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The size measured, or the default size where that is 0 and the spec lets it be chosen. */
    public static int size(View view, int measured, int spec) {
        return measured > 0 ? measured : View.resolveSize(Math.round(48 * view.getResources().getDisplayMetrics().density), spec);
    }

    /** The oval in name's colour (when name is given), and the word over it (when given). */
    public static void draw(Canvas canvas, View view, String name, String word, Paint paint) {
        if (name != null) {
            paint.setColor(colorOf(name));
            canvas.drawOval(0, 0, view.getWidth(), view.getHeight(), paint);
        }
        if (word == null) return;
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * view.getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(word, view.getWidth() / 2f, (view.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
