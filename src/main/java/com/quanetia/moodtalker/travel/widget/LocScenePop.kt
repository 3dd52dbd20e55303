/*
 * Shows a non-touchable popup above an anchor view, holding one network image and a show
 * animation. showImagePop stores the URL and configures and shows the popup, which makes the
 * library call onShowing. onShowing then loads the stored URL at 134dp width and starts the
 * animation. If the popup is already visible, only the image is swapped, so imageUrl must be set
 * before showPopupWindow runs.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.Direct
import com.quanetia.animator.animatorShowPop
import com.quanetia.moodtalker.travel.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class LocScenePop(context: Context) : BasePopupWindow(context) {

    /**
     * The first child of the layout root is taken as the ImageView; if the root is not a ViewGroup
     * or the child is another type, this is null and image loads are skipped.
     */
    private val ivImage by lazy {
        (contentView as? ViewGroup)?.getChildAt(0) as? ImageView
    }

    private val imgSize by lazy {
        134.dp
    }

    /**
     * Holds the pending animation so that a new show cancels the earlier one before launching
     * again.
     */
    private var showJob: Job? = null

    private var imageUrl: String? = null

    init {
        setContentView(R.layout.mdr_travel_pop_loc)
    }

    private fun animShow() {
        showJob?.cancel()
        // The animation waits until the lifecycle owner found from the context is resumed; if the
        // context yields no owner, showJob becomes null and no animation runs.
        showJob = context.lifecycleOwner()?.lifecycleScope?.launchWhenResumed {
            withContext(Dispatchers.Main) {
                contentView?.animatorShowPop(Direct.LEFT_BOTTOM)
            }
        }
    }

    override fun onShowing() {
        super.onShowing()
        ivImage?.loadNetImage(imageUrl.resizeWidth(imgSize))
        animShow()
    }

    fun showImagePop(img: String, anchor: View) {
        imageUrl = img
        // While visible, the image is reloaded in place and the popup is neither re-shown nor
        // re-animated.
        if (isShowing) {
            ivImage?.loadNetImage(img.resizeWidth(imgSize))
            return
        }

        this.setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(false)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(true)
            .setPopupGravity(Gravity.TOP)
            .showPopupWindow(anchor)
    }
}
