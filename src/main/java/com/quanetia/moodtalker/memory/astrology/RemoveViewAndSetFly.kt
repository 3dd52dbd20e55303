/*
 * Fades out a tapped list item and fades and scales in the small light ball. Once the item view is
 * laid out, it places the ball container over the item's center, removes the item from the
 * adapter, and also removes the row at prePost when hasHeader is set. It then hands off to
 * frag.continueAnimation with the target star index read before the post. If the view is not
 * measured or not visible, the step is retried through frag.getRemoveViewAndSetFly after 100 ms.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.ObjectAnimator
import android.view.View
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarSectionModel
import com.chad.library.adapter.base.BaseQuickAdapter

//移除点击的Item，设置小球飞行
fun removeViewAndSetFly(
    removeView: View,
    frag: BrataTroAstrologyTestFrag,
    pos: Int,
    hasHeader: Boolean,
    prePost: Int,
    itemData: BrataTroAstrologyTestStarSectionModel,
    preItemData: BrataTroAstrologyTestStarSectionModel
) {
    val hideAnima = ObjectAnimator.ofFloat(removeView, "alpha", 1f, 0f)
    hideAnima.duration = 500
    hideAnima.start()

    frag.binding.ivLightBall.alpha = 0f
    frag.binding.ivLightBall.show()

    val alphaAnim = ObjectAnimator.ofFloat(frag.binding.ivLightBall, "alpha", 0f, 1f)
    alphaAnim.duration = 300
    alphaAnim.start()
    val scaleXAnim = ObjectAnimator.ofFloat(frag.binding.ivLightBall, "scaleX", 0.7f, 1f)
    scaleXAnim.duration = 300
    scaleXAnim.start()
    val scaleYAnim = ObjectAnimator.ofFloat(frag.binding.ivLightBall, "scaleY", 0.7f, 1f)
    scaleYAnim.duration = 300
    scaleYAnim.start()
    // 获取目标星星索引
    val targetStarIndex = frag.getFirstUnlitStarIndex()
    removeView.post {
        // A zero width or height means the view has not been laid out yet, so its window
        // coordinates could not be used.
        if (removeView.width > 0 && removeView.height > 0 && removeView.visibility == View.VISIBLE) {
            // 小球位置
            val startLoc = IntArray(2)
            removeView.getLocationInWindow(startLoc)
            // 小球父布局在窗口中的位置
            val parentLoc = IntArray(2)
            val parent = (frag.binding.clLightBall.parent as? View)
            parent?.getLocationInWindow(parentLoc)
            // 计算移动过来的坐标
            val startX =
                if (parent != null) (startLoc[0] - parentLoc[0] + (removeView.width / 2)) else (startLoc[0] + (removeView.width / 2))
            val startY =
                if (parent != null) (startLoc[1] - parentLoc[1] + (removeView.height / 2)) else (startLoc[1] + (removeView.height / 2))

            frag.binding.clLightBall.x =
                startX.toFloat() - frag.binding.clLightBall.width / 2f
            frag.binding.clLightBall.y =
                startY.toFloat() - frag.binding.clLightBall.height / 2f

            // Animation is turned on only for these removals and turned off again before the
            // flight continues.
            frag.mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            frag.mAdapter.removeAt(pos)
            if (hasHeader) {
                frag.mAdapter.removeAt(prePost)
            }
            frag.mAdapter.animationEnable = false
            frag.continueAnimation(targetStarIndex, itemData, hasHeader, preItemData)
        } else {
            // 视图尚未布局完成，稍后重试
            removeView.postDelayed({
                frag.getRemoveViewAndSetFly(
                    removeView,
                    itemData,
                    hasHeader,
                    preItemData,
                    pos,
                    prePost
                )
            }, 100)
        }
    }
}
