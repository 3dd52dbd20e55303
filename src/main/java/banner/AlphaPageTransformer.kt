/*
 * Fades banner pages by distance from the centre, so the centred page is fully opaque and alpha
 * falls linearly to minAlpha one page away.
 */
package banner

import android.view.View
import com.youth.banner.transformer.BasePageTransformer

class AlphaPageTransformer(private val minAlpha: Float = 0.5f) : BasePageTransformer() {

    override fun transformPage(view: View, position: Float) {
        when {
            // Pages more than one page away keep minAlpha.
            position < -1 -> {
                view.alpha = minAlpha
            }
            position <= 1 -> {
                if (position < 0) {
                    // For example, minAlpha 0.5 at position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
                    val factor = minAlpha + (1 - minAlpha) * (1 + position)
                    view.alpha = factor
                } else {
                    val factor = minAlpha + (1 - minAlpha) * (1 - position)
                    view.alpha = factor
                }
            }
            else -> {
                view.alpha = minAlpha
            }
        }
    }
}
