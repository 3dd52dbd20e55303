package gesture

import android.view.ScaleGestureDetector
import com.example.functionset.DraggableContainerView

/** Pinch zoom of a [DraggableContainerView]: each scale step multiplies its current scale. */
class ScaleListener(private val view: DraggableContainerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.setScale(view.getCurrentScale() * detector.scaleFactor)
        return true
    }
}
