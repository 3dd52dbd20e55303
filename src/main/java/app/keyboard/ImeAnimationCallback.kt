/*
 * Reports keyboard animations to a KeyboardListener. onPrepare starts a run when the animation
 * includes the IME type, onProgress forwards the keyboard height on each frame, and onEnd closes
 * the run. As an insets listener it also keeps the latest view and insets. After the animation
 * ends, it dispatches those insets to that view again, so it must be registered both ways.
 */
package app.keyboard

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.listener.KeyboardListener

class ImeAnimationCallback(dispatchMode: Int, val keyboardListener: KeyboardListener) :
    WindowInsetsAnimationCompat.Callback(dispatchMode), OnApplyWindowInsetsListener {

    private var lastInsets: WindowInsetsCompat? = null

    private var animating = false

    private var insetsView: View? = null

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        this.insetsView = v
        this.lastInsets = insets
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // The animating flag lets onAnimationEnd fire once per started run, and only for an
        // animation that includes the IME type.
        if (animating && animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            animating = false

            keyboardListener.onAnimationEnd()

            lastInsets?.let { insets ->
                ViewCompat.dispatchApplyWindowInsets(insetsView!!, insets)
            }
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            animating = true
            keyboardListener.onAnimationStart()
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        if (animating) {
            // Keyboard height above the system bars, never negative
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Subtraction is per side, e.g. an IME bottom of 900 over a 48 navigation bar gives
            // 852, while a closed keyboard gives -48, which is clamped to 0.
            val padding = Insets.subtract(imeInsets, systemBarInsets)
            keyboardListener.onHeightChanged(Insets.max(padding, Insets.NONE).bottom)
        }

        return insets
    }
}
