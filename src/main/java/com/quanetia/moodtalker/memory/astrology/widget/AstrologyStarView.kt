/*
 * Draws one star slot as a stack of child views and switches their visibility by a three-value
 * state. Construction reads optional XML attributes, applies the locked image and empty PAG path,
 * then adds the children in a fixed order, so later ones draw over earlier ones. Callers change
 * state with setStarState or with the URL overload of setFilledStateImages, which also forces
 * FILLED; the resource-id setters redraw only when the state already matches. showTurnAnimView
 * fades the filled images out over the PAG view and invokes its callback when the light-ball
 * animation ends.
 */
package com.quanetia.moodtalker.memory.astrology.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.image.loadImageSilent

class AstrologyStarView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    emptyStatic: Boolean = false,
) : FrameLayout(context, attrs, defStyleAttr) {

    // 0 means no resource; the fill setters pass a null drawable for a stored 0 id.
    private var backgroundImageResId: Int = 0

    // Default lock image, replaced by the lockedImage attribute when present.
    private var lockedImageResId: Int = R.drawable.ic_bratatro_astrology_test_start_unlock

    private var foregroundImageResId: Int = 0

    // Stored path of the looping animation for EMPTY; it is not played when staticEmpty is true.
    private var emptyPagAssetPath = "memory/memory_astrology_test_empty.pag"

    // Drawable shown in place of the PAG animation when staticEmpty is true.
    private val emptyPagAssetHolder = R.drawable.memory_astrology_test_empty

    private val pagAnimationView = PagAnimationView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    // Light-ball overlay that stays hidden until showTurnAnimView shows, scales and fades it.
    private val turnOffAnimationView = PagAnimationView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        setBackgroundResource(R.drawable.ic_bratatro_astrology_test_fly_light_ball)
        gone()
    }

    private val backgroundImageView = ImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    private val foregroundImageView = ImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    private val lockedImageView = ImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    private val starTitleView = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Pins the title to the bottom center, 7 dp above the bottom edge.
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = getDp(7)
        }
        gravity = Gravity.CENTER
        // getDimension returns pixels; dividing by density gives a dp-scaled number, which the
        // textSize setter then reads as sp.
        textSize = resources.getDimension(R.dimen.sp_11) / resources.displayMetrics.density
        setBackgroundResource(R.drawable.bg_chart_star_text)
    }


    // Selects which child views updateViewState makes visible.
    enum class StarState {
        /** 空状态 **/
        EMPTY,

        /** 有图状态 **/
        FILLED,

        /** 锁状态 **/
        LOCKED
    }

    // Starts EMPTY and changes only through setStarState, which also refreshes visibility.
    var currentState = StarState.EMPTY
        private set

    // When true, EMPTY shows the static placeholder drawable instead of playing the PAG file; it
    // is read on each setEmptyStatePag call.
    var staticEmpty = false

    init {
        // Must run before setEmptyPagAssetPath below, because that call reads staticEmpty to
        // choose between drawable and animation.
        staticEmpty = emptyStatic
        // 解析自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AstrologyStarView)
            // When attrs are passed, a missing emptyPagAsset keeps the default path. Missing fill
            // images reset to 0.
            try {
                // 初始化锁状态图片
                lockedImageResId =
                    typedArray.getResourceId(
                        R.styleable.AstrologyStarView_lockedImage,
                        lockedImageResId
                    )

                // 初始化空状态PAG
                emptyPagAssetPath =
                    typedArray.getString(R.styleable.AstrologyStarView_emptyPagAsset) ?: emptyPagAssetPath

                // 初始化填充状态图片
                backgroundImageResId =
                    typedArray.getResourceId(R.styleable.AstrologyStarView_backgroundImage, 0)
                foregroundImageResId =
                    typedArray.getResourceId(R.styleable.AstrologyStarView_foregroundImage, 0)
            } finally {
                // recycle sits in finally so the TypedArray is returned even if a lookup throws.
                typedArray.recycle()
            }
        }

        // Applies the lock drawable whether its id came from XML or the default.
        setLockedStateImage(ContextCompat.getDrawable(context, lockedImageResId))
        // currentState is still EMPTY here, so this loads the empty animation or placeholder
        // immediately.
        setEmptyPagAssetPath(emptyPagAssetPath)

        // Add order sets drawing order: the PAG view is bottom-most and the title top-most, with
        // the light ball below the filled images.
        addView(pagAnimationView)
        addView(turnOffAnimationView)
        addView(backgroundImageView)
        addView(foregroundImageView)
        addView(lockedImageView)
        addView(starTitleView)
        // 初始状态
        updateViewState()
    }

    /**
     * 更新视图状态
     * 根据当前状态设置对应视图的显示
     */
    private fun updateViewState() {
        // turnOffAnimationView is not touched here, so it keeps whatever visibility
        // showTurnAnimView left it with.
        when (currentState) {
            StarState.EMPTY -> {
                pagAnimationView.visibility = View.VISIBLE
                backgroundImageView.visibility = View.GONE
                foregroundImageView.visibility = View.GONE
                lockedImageView.visibility = View.GONE
                // Every state hides the title; the URL overload of setFilledStateImages shows it
                // again after switching state.
                starTitleView.gone()
            }

            StarState.FILLED -> {
                pagAnimationView.visibility = View.GONE
                backgroundImageView.visibility = View.VISIBLE
                foregroundImageView.visibility = View.VISIBLE
                lockedImageView.visibility = View.GONE
                starTitleView.gone()
            }

            StarState.LOCKED -> {
                pagAnimationView.visibility = View.GONE
                backgroundImageView.visibility = View.GONE
                foregroundImageView.visibility = View.GONE
                lockedImageView.visibility = View.VISIBLE
                starTitleView.gone()
            }
        }
    }

    /**
     * 获取当前状态是否为空状态
     * @return 如果是空状态返回true，否则返回false
     */
    fun isEmpty(): Boolean {
        return currentState == StarState.EMPTY
    }

    /**
     * 获取当前状态是否为填充状态
     * @return 如果是填充状态返回true，否则返回false
     */
    fun isFilled(): Boolean {
        return currentState == StarState.FILLED
    }

    /**
     * 获取当前状态是否为锁状态
     * @return 如果是锁状态返回true，否则返回false
     */
    fun isLocked(): Boolean {
        return currentState == StarState.LOCKED
    }


    /**
     * 设置空状态PAG资源路径
     * @param assetPath PAG资源路径
     */
    fun setEmptyPagAssetPath(assetPath: String) {
        emptyPagAssetPath = assetPath
        if (currentState == StarState.EMPTY) {
            // 如果当前是空状态，立即更新PAG动画
            setEmptyStatePag(emptyPagAssetPath)
        }
    }

    /**
     * 设置空状态PAG动画
     * @param pagAssetPath PAG资源路径
     */
    fun setEmptyStatePag(pagAssetPath: String) {
        // Unlike setEmptyPagAssetPath, this loads in any state and does not store the path it is
        // given.
        if (staticEmpty) {
            pagAnimationView.setImageResource(emptyPagAssetHolder)
            return
        } else {
            pagAnimationView.openAssets(pagAssetPath)
            // 设置PAG循环播放
            pagAnimationView.setLoops(0)
        }

    }

    /**
     * 设置填充状态的图片
     * @param backgroundDrawable 背景图片Drawable
     * @param foregroundDrawable 前景图片Drawable
     */
    fun setFilledStateImages(
        backgroundDrawable: Drawable?,
        foregroundDrawable: Drawable?
    ) {
        // 设置背景图片
        backgroundImageView.alpha = 1f
        // Together with the line above, restores full opacity after showTurnAnimView has faded
        // both images to 0.
        foregroundImageView.alpha = 1f
        // Drawables go on the view background, so they stretch to the view's bounds; a null
        // drawable clears that layer.
        backgroundImageView.background = backgroundDrawable

        // 设置前景图片
        foregroundImageView.background = foregroundDrawable

    }

    /**
     * 设置背景图片资源
     * @param resId 背景图片资源ID
     */
    fun setBackgroundImageResId(resId: Int) {
        backgroundImageResId = resId
        // The id is stored in any state, but the view redraws only if already FILLED; setStarState
        // alone does not apply stored ids. A stored foreground id of 0 becomes a null drawable.
        if (currentState == StarState.FILLED) {
            // 图片变更后立即更新UI
            setFilledStateImages(
                ContextCompat.getDrawable(context, resId),
                foregroundImageResId.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
            )
        }
    }

    /**
     * 设置前景图片资源
     * @param resId 前景图片资源ID
     */
    fun setForegroundImageResId(resId: Int) {
        // Mirrors setBackgroundImageResId: stores the id and, if FILLED, rebuilds both layers,
        // passing null for a background id of 0.
        foregroundImageResId = resId
        if (currentState == StarState.FILLED) {
            // 图片变更后立即更新UI
            setFilledStateImages(
                backgroundImageResId.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) },
                ContextCompat.getDrawable(context, resId)
            )
        }
    }

    /**
     * 设置锁状态图片资源
     * @param resId 锁状态图片资源ID
     */
    fun setLockedImageResId(resId: Int) {
        // Unlike the fill setters, this applies the drawable in every state, since the lock view
        // keeps it while hidden.
        lockedImageResId = resId
        setLockedStateImage(ContextCompat.getDrawable(context, resId))
    }

    /**
     * 设置锁状态图片Drawable
     * @param lockedDrawable 锁状态图片Drawable
     */
    fun setLockedStateImage(lockedDrawable: Drawable?) {
        lockedImageView.background = lockedDrawable
    }

    /**
     * 设置当前状态
     * @param state 要设置的状态
     */
    fun setStarState(state: StarState) {
        // Only switches visibility; it loads no images or animation content.
        currentState = state
        updateViewState()
    }

    // Shows the PAG view beneath, fades both filled images to 0 over 500 ms and plays the light
    // ball; currentState stays FILLED, so isFilled still returns true afterwards.
    fun showTurnAnimView(black: () -> Unit) {
        pagAnimationView.show()
        backgroundImageView.animate().alpha(0f).setDuration(500L).start()
        foregroundImageView.animate().alpha(0f).setDuration(500L).start()
        turnOffAnimationView.show()
        val alphaInAnim = ObjectAnimator.ofFloat(turnOffAnimationView, "alpha", 0f, 1f)
        val scaleXAnim = ObjectAnimator.ofFloat(turnOffAnimationView, "scaleX", 1f, 1.5f)
        val scaleYAnim = ObjectAnimator.ofFloat(turnOffAnimationView, "scaleY", 1f, 1.5f)
        val alphaOutAnim = ObjectAnimator.ofFloat(turnOffAnimationView, "alpha", 1f, 0f)

        val animationSet = AnimatorSet()
        // All four run together for the set's 500 ms, scaling the ball from 1x to 1.5x on both
        // axes while alphaIn and alphaOut both target alpha in the same span.
        animationSet.playTogether(alphaInAnim, scaleXAnim, scaleYAnim, alphaOutAnim)
        animationSet.duration = 500L
        animationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            // Android animators call onAnimationEnd after onAnimationCancel too, so a cancelled
            // set still hides the ball and runs the callback.
            override fun onAnimationEnd(animation: Animator) {
                turnOffAnimationView.gone()
                black()
            }


            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animationSet.start()
    }

    /**
     * 使用URL设置填充状态的图片
     * @param backgroundImageUrl 背景图片的URL
     * @param foregroundImageUrl 前景图片的URL
     * @param title 文本
     * @param titleColor 文本颜色
     */
    fun setFilledStateImages(
        backgroundImageUrl: String,
        foregroundImageUrl: String,
        title: String? = null,
        titleColor: String? = null,
    ) {
        // Switching state first hides the title, so the title below appears only when non-empty.
        setStarState(StarState.FILLED)
        // 设置背景图片
        backgroundImageView.alpha = 1f
        foregroundImageView.alpha = 1f
        backgroundImageView.loadImageSilent(backgroundImageUrl)
        foregroundImageView.loadImageSilent(foregroundImageUrl)
        // A null or empty title leaves the previous text in place but hidden.
        if (!title.isNullOrEmpty()) {
            starTitleView.text = title
            starTitleView.show()
        }
        if (!titleColor.isNullOrEmpty()) {
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color name, and
            // throws IllegalArgumentException on any other string; a null or empty color keeps the
            // previous text color.
            starTitleView.setTextColor(Color.parseColor(titleColor))
        }
    }
}
