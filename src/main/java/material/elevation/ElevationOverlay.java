/*
 * Computes tinted colors for elevated views by blending the theme's overlay color onto a
 * background, with an alpha that grows logarithmically with elevation. The constructor reads the
 * enabled flag, overlay color, surface color and display density from the context once, and every
 * later call uses those stored values. Entry points that take a View first add the parent's
 * absolute elevation. The paths that go through overlayIfEnabled tint only the surface color
 * (ignoring alpha) and return any other background unchanged.
 */
package material.elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

import ui.colors.ThemeColors;

public class ElevationOverlay {

	private static final float ELEVATION_LOG_SCALE = 4.5F;
	private static final float ELEVATION_LOG_OFFSET = 2.0F;
	private final boolean enabled;
	private final int elevationOverlayColor;
	private final int surfaceColor;
	private final float displayDensity;

	public ElevationOverlay(@NonNull Context context) {
		enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        elevationOverlayColor = ThemeColors.resolveColorOrDefault(context, R.attr.elevationOverlayColor, 0);
		surfaceColor = ThemeColors.resolveColorOrDefault(context, R.attr.colorSurface, 0);
		displayDensity = context.getResources().getDisplayMetrics().density;
	}

	private boolean isSurfaceColor(@ColorInt int backgroundColor) {
		// Alpha is forced to 255 before comparing, so a translucent form of the surface color
		// still counts as surface.
		return ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@ColorInt
	public int calculateOverlayColor(float elevation, @NonNull View view) {
		return overlayWithElevation(elevation + getParentElevation(view));
	}

	@ColorInt
	public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
		float overlayAlpha = calculateOverlayAlpha(elevation);
		int backgroundAlpha = Color.alpha(backgroundColor);
		// The blend runs on the opaque color and the original alpha is restored afterwards, so a
		// translucent background keeps its translucency.
		int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
		int overlayColorOpaque = ThemeColors.compositeColor(backgroundColorOpaque, elevationOverlayColor, overlayAlpha);
		return ColorUtils.setAlphaComponent(overlayColorOpaque, backgroundAlpha);
	}

	public float getParentElevation(@NonNull View view) {
		return ViewUtils.getParentAbsoluteElevation(view);
	}

	@ColorInt
	public int overlayIfEnabled(@ColorInt int backgroundColor, float elevation) {
		// When overlays are disabled or the background is not the surface color, the color passes
		// through untouched.
		if (enabled && isSurfaceColor(backgroundColor)) {
			return compositeOverlay(backgroundColor, elevation);
		}
		return backgroundColor;
	}

	@ColorInt
	public int getElevationOverlayColor() {
		return elevationOverlayColor;
	}

	@ColorInt
	public int overlayColorForView(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
		// Unlike overlayColorWithView, this blends whatever the enabled flag and background are.
		return compositeOverlay(backgroundColor, elevation + getParentElevation(view));
	}

	@ColorInt
	public int overlayColorWithView(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
		return overlayIfEnabled(backgroundColor, elevation + getParentElevation(view));
	}

	public float calculateOverlayAlpha(float elevation) {
		// Zero or negative elevation, or a non-positive density, gives alpha 0.
		if (!(displayDensity <= 0.0F) && !(elevation <= 0.0F)) {
			// Example: elevation 8 at density 2 gives elevationDp = 4, ln(5)*4.5 + 2 ≈ 9.24, alpha ≈ 0.092.
			// The result never exceeds 1.
			float elevationDp = elevation / this.displayDensity;
			return Math.min((((float) Math.log1p(elevationDp)) * ELEVATION_LOG_SCALE + ELEVATION_LOG_OFFSET) / 100.0F, 1.0F);
		}
		return 0.0F;
	}

	public int calculateAlphaOverlay(float elevation) {
		float overlayAlpha = calculateOverlayAlpha(elevation);
		// Scales the fraction to 0-255; the example above, 0.0924, becomes round(23.57) = 24.
		return Math.round(overlayAlpha * 255.0F);
	}

	@ColorInt
	public int getSurfaceColor() {
		return surfaceColor;
	}

	@ColorInt
	public int overlayWithElevation(float elevation) {
		// Runs the enabled check on the theme surface color itself, so the plain surface color
		// comes back when overlays are off.
		return overlayIfEnabled(surfaceColor, elevation);
	}
}
