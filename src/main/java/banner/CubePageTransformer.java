/*
 * Animates ViewPager2 pages as a flip about each page's vertical centre line. Each page is turned
 * 180 degrees per page of offset and is shown only while it is less than half a page away.
 */
package banner;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.util.DimensionUtils;

public class CubePageTransformer implements ViewPager2.PageTransformer {

    private float cameraDistance() {
        DisplayMetrics metrics = DimensionUtils.resources().getDisplayMetrics();
        // Example: 2400 px × 1.5 × density 3.0 gives 10800, which keeps the 3D turn from looking
        // strongly distorted.
        return Math.max(metrics.widthPixels, metrics.heightPixels) * 1.5f * metrics.density;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setCameraDistance(cameraDistance());

        page.setTranslationX(-page.getWidth() * position);

        float rotation = 180f * position;
        // Position 0.25 gives 45° at full opacity; position 0.6 gives 108°, which is past edge-on,
        // so the page is hidden.
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setPivotX(page.getWidth() * .5f);
        page.setPivotY(page.getHeight() * .5f);
        page.setRotationY(rotation);

        if (position > -.5f && position < .5f) {
            page.setVisibility(View.VISIBLE);
        } else {
            page.setVisibility(View.INVISIBLE);
        }
    }
}
