/*
 * Lays out story moment cards from a list of RoleStoryDrawMomentBean in a vertical zig-zag column
 * and animates changes to that list. setData is the only entry point. It ignores an equal list.
 * When cards are already shown, it fades the whole container out before rebuilding; otherwise it
 * builds at once. buildAndAnimateViews adds one StoryMomentItemView per bean with ConstraintSet
 * constraints and staggers their appear animations. It ends with a spacer view so the container
 * gets a measurable height.
 */
package com.quanetia.moodtalker.moments.story

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.moments.theater.TheaterPicDialog
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.RoleStoryDrawMomentBean

class StoryMomentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Clipping is off because cards are shifted sideways by translation and the first card sits
     * above the top edge, so they would otherwise be cut at the bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * 统一管理 dataList 的设置
     * 如果已有子视图，则先淡出动画清空，然后再重新构建视图并执行出现动画
     */
    private var dataList: List<RoleStoryDrawMomentBean>? = null

    /**
     * List equality is structural, so an equal list or a second null does nothing; any different
     * list replaces every card.
     */
    fun setData(newDataList: List<RoleStoryDrawMomentBean>?) {
        if (dataList == newDataList) return
        dataList = newDataList
        val oldViews = (0 until childCount).map { getChildAt(it) }
        if (oldViews.isNotEmpty()) {
            //淡出动画再加载新数据

            val fadeOutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                // After the 250 ms fade the container stays at alpha 0 until buildAndAnimateViews
                // sets it back to 1.
                duration = 250
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeAllViews() // 淡出动画结束后移除所有子视图
                        buildAndAnimateViews(newDataList)
                    }
                })
            }
            fadeOutAnim.start()
        } else {
            buildAndAnimateViews(newDataList)
        }
    }


    private fun buildAndAnimateViews(newDataList: List<RoleStoryDrawMomentBean>?) {
        // Needed after a fade-out, which leaves alpha at 0.
        alpha = 1f
        // Holds the id of the last card added, used to anchor the bottom spacer; it stays 0 for a
        // null or empty list.
        var lastViewId = 0

        newDataList?.forEachIndexed { index, data ->
            val isLeft = index % 2 == 0
            val itemView = StoryMomentItemView(context, isLeft = isLeft)
            itemView.id = View.generateViewId()
            itemView.alpha = 0f
            addView(itemView)

            ConstraintSet().apply {
                // Cloning the current layout keeps the constraints of cards already added, because
                // applyTo replaces the whole set.
                clone(this@StoryMomentView)
                constrainWidth(itemView.id, getDp(237))
                constrainHeight(itemView.id, ConstraintSet.WRAP_CONTENT)
                // The top offset is 16 + index × 126 − 32 dp, so index 0 gives −16 dp, index 1
                // gives 110 dp and index 2 gives 236 dp.
                connect(itemView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, getDp(16 + index * 126 - 32))
                centerHorizontally(itemView.id, ConstraintSet.PARENT_ID)
                setTranslationX(itemView.id, getDp(if (isLeft) 83f else -83f).toFloat())
                applyTo(this@StoryMomentView)
            }

            itemView.bind(data)

            itemView.lineView?.isVisible = true
            itemView.bgView?.setOnClickListener {
                // Taps do nothing when the current activity is not a FragmentActivity.
                val activity = context.getCurrentActivity() as? FragmentActivity ?: return@setOnClickListener
                val storyDialog = TheaterPicDialog.newInstance(data)
                storyDialog.show(activity)
            }

            //由于没有采用叶子节点的挂点方式，所以这边要处于最后一个节点的时候 lineView 隐藏，底部补充一个头等余量的约束用于 Scrollview
            val delay = 240 * index
            itemView.alpha = 1f
            itemView.prepareForAppearAnimation()
            itemView.startAppearAnimation(delay.toLong())
            lastViewId = itemView.id
        }

        // At this point the children are only the new cards, so index size − 1 is the last card.
        if (newDataList?.isNotEmpty() == true) {
            (getChildAt(newDataList.size - 1) as? StoryMomentItemView)?.lineView?.isVisible = false
            //lineView已经隐藏，需要补充一个不可见的view约束撑开依赖，否则会出现bug
            val tempView = View(context)
            tempView.id = View.generateViewId()
            // Adds a 1×1 px spacer, placed 20 dp below the last card and tied to the parent
            // bottom.
            addView(tempView, 1, 1)

            ConstraintSet().apply {
                clone(this@StoryMomentView)
                connect(tempView.id, ConstraintSet.TOP, lastViewId, ConstraintSet.BOTTOM, getDp(20))
                connect(tempView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(this@StoryMomentView)
            }
        }
    }

}
