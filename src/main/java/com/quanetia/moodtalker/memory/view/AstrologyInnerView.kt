/*
 * A ConstraintLayout that shows a title, a user image and three AstrologyCompareView rows, filling
 * each row from one AstrologyRecordDimensionBean as a paired positive/negative progress bar.
 * setData stores the list and sets row labels and visibility. setupView applies fixed colour pairs
 * when the view is attached. preAnimate makes every part transparent, and the suspend animateShow
 * then reveals the container, title, user and rows one after another. normalShow is the path
 * without animation, and it sets progress without animating.
 */
package com.quanetia.moodtalker.memory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.animator.alphaShow
import com.quanetia.animator.downAlphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.AstrologyRecordDimensionBean
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlinx.coroutines.delay

class AstrologyInnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Inflation runs before any lazy field below is read, so every findViewById finds its
        // child.
        View.inflate(context, R.layout.mdr_astrology_view_inner, this)
    }

    private val vTitle: View by lazy { findViewById(R.id.tv_inner) }

    private val vCompare1: AstrologyCompareView by lazy { findViewById(R.id.inner_compare1) }
    private val vCompare2: AstrologyCompareView by lazy { findViewById(R.id.inner_compare2) }
    private val vCompare3: AstrologyCompareView by lazy { findViewById(R.id.inner_compare3) }

    private val vUser: View by lazy { findViewById(R.id.fl_user) }

    private val ivUser: AssetsSVGAImageView by lazy { findViewById(R.id.inner_user) }

    /**
     * List order ties data index 0, 1 and 2 to the first, second and third row.
     */
    private val compareArr:ArrayList<AstrologyCompareView> by lazy { arrayListOf(vCompare1,vCompare2,vCompare3) }

    /**
     * Kept so animateShow and normalShow read the same list that setData was given.
     */
    private var compareList:List<AstrologyRecordDimensionBean>? = null

    /**
     * Must run in a coroutine, and its delays add up to 360 + 360 + 3 × (200 + 1000) = 4320 ms
     * before it returns.
     */
    suspend fun animateShow() {

        alpha = 1f
        alphaShow(0f)
        delay(360)

        vTitle.alpha = 1f
        vTitle.downAlphaShow()
        AnimationSet(true).apply {
            // Slides the user block in from 10 px right of its place on the x axis.
            val translateAnimation = TranslateAnimation(10F, 0F, 0F, 0F)
            val alphaAnimation = AlphaAnimation(0F, 1F)
            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
            duration = 360;
        }.let {
            vUser.alpha = 1f
            vUser.startAnimation(it)
        }
        delay(360)


        vCompare1.alpha = 1f
        vCompare1.alphaShow(0f,360)
        vCompare1.animateShow()

        delay(200)

        // Unlike normalShow, no isValidate check is made here, so any non-null entry gets
        // progress.
        compareList?.getOrNull(0)?.apply {
            // Trait values are read as percentages: a value of 70 gives 0.7, and a missing trait
            // gives 0.
            val positiveRatio: Float = (traits?.getOrNull(0)?.value ?: 0) / 100f
            val negativeRatio: Float = (traits?.getOrNull(1)?.value ?: 0) / 100f
            vCompare1.setProgress(positiveRatio,negativeRatio)
        }

        delay(1000)

        vCompare2.alpha = 1f
        vCompare2.alphaShow(0f,360)
        vCompare2.animateShow()

        delay(200)

        compareList?.getOrNull(1)?.apply {
            val positiveRatio: Float = (traits?.getOrNull(0)?.value ?: 0) / 100f
            val negativeRatio: Float = (traits?.getOrNull(1)?.value ?: 0) / 100f
            vCompare2.setProgress(positiveRatio,negativeRatio)
        }

        delay(1000)

        vCompare3.alpha = 1f
        vCompare3.alphaShow(0f,360)
        vCompare3.animateShow()

        delay(200)

        compareList?.getOrNull(2)?.apply {
            val positiveRatio: Float = (traits?.getOrNull(0)?.value ?: 0) / 100f
            val negativeRatio: Float = (traits?.getOrNull(1)?.value ?: 0) / 100f
            vCompare3.setProgress(positiveRatio,negativeRatio)
        }

        delay(1000)

    }

    fun normalShow() {
        alpha = 1f
        vTitle.alpha = 1f
        vUser.alpha = 1f
        vCompare1.alpha = 1f
        vCompare2.alpha = 1f
        vCompare3.alpha = 1f

        // A row whose entry is missing or fails isValidate is hidden with hide(), whereas setData
        // uses gone().
        compareArr.forEachIndexed { index, view ->
            val compareData = compareList?.getOrNull(index)
            if (compareData != null && compareData.isValidate()) {
                view.show()
                val positiveRatio: Float = (compareData.traits?.getOrNull(0)?.value ?: 0) / 100f
                val negativeRatio: Float = (compareData.traits?.getOrNull(1)?.value ?: 0) / 100f
                // animated = false sets the bar straight to its final value.
                view.setProgress(positiveRatio,negativeRatio, animated = false)
            }else{
                view.hide()
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupView()
    }

    /**
     * Call before animateShow so that each part starts from zero alpha.
     */
    fun preAnimate() {
        alpha = 0f
        vTitle.alpha = 0f
        vUser.alpha = 0f

        vCompare1.alpha = 0f
        vCompare2.alpha = 0f
        vCompare3.alpha = 0f

    }

    fun setData(compareData: List<AstrologyRecordDimensionBean>?) {
        compareList = compareData
        // A null list clears compareList but leaves the rows' labels and visibility as they were.
        compareData?.let { data ->
            compareArr.forEachIndexed { index, view ->
                val cb = data.getOrNull(index)
                if (cb != null && cb.isValidate()) {
                    view.show()
                    // The trait at index 0 names the positive side, and the trait at index 1 names
                    // the negative side.
                    val positiveText = cb.traits?.getOrNull(0)?.label
                    val negativeText = cb.traits?.getOrNull(1)?.label
                    view.setName(positiveText, negativeText)
                } else {
                    view.gone()
                }
            }
        }
    }

    fun setUserImage(dynamic: String?, image: String?) {
        ivUser.loadImageUrl() {
            // The image is loaded into ivUser through loadImageSilent.
            loadImageSilent(image)
        }
    }

    fun setupView() {
        // Each hex literal is above Int.MAX_VALUE, so it is a Long, and toInt() keeps its 32 ARGB
        // bits as a colour Int.
        vCompare1.setProgressColor(0xFF5982FF.toInt(),0xFFFF6759.toInt())
        vCompare2.setProgressColor(0xFFFFA273.toInt(),0xFF8A80FF.toInt())
        vCompare3.setProgressColor(0xFFD191FF.toInt(),0xFFFFEA80.toInt())
    }
}
