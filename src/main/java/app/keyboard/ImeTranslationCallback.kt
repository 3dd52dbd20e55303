/*
 * Moves a view along with the keyboard while an IME animation runs. onPrepare and onEnd turn the
 * animating flag on and off. Each onProgress frame sets the view's translation from the keyboard
 * insets that extend beyond the system bars. Nothing resets the translation when the animation
 * ends.
 */
package app.keyboard

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ImeTranslationCallback(dispatchMode: Int, private val view: View) :
    WindowInsetsAnimationCompat.Callback(dispatchMode) {

    private var animating = false

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (animating && animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            animating = false
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            animating = true
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        if (animating) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val padding = Insets.subtract(imeInsets, systemBarInsets)
            val paddingMax = Insets.max(padding, Insets.NONE)

            view.translationX = (paddingMax.left - paddingMax.right).toFloat()
            // A keyboard bottom inset of 300 over a 48 bar gives 252, so translationY becomes -252
            // and lifts the view above the keyboard.
            view.translationY = (paddingMax.top - paddingMax.bottom).toFloat()
        }
        return insets
    }
}
