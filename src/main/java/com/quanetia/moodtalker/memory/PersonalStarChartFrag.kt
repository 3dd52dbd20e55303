/*
 * Shows a personal star map: it sizes a looping background animation, loads the user's avatar into
 * the map's center, and opens the dimension record route for a tapped star or for the batch of
 * newly lit stars. StarMapVM drives the content. A refresh signal reloads the whole unlock list,
 * changed items rebind single star views and their two-way view/star maps, and change ids set the
 * prompt's text and visibility. Each time the view reaches RESUMED, requestData asks for both
 * lists again. isShowStarAnim is read by the change-id observer and written by the animation-flag
 * observer, so their emission order decides whether showWithoutAnim runs.
 */
package com.quanetia.moodtalker.memory

import listener.StarClickListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrPersonStarChartFragBinding
import com.quanetia.moodtalker.bratatro.widget.StarOvalTransparentView
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.ThemeStarMode
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.getUserInfoLive
import kotlinx.coroutines.launch

class PersonalStarChartFrag : BaseVBindingFrag<MdrPersonStarChartFragBinding>() {

    /**
     * Becomes true when showStarMapNewLightUpAnim emits false and false when it emits true; while
     * it is false, a non-empty change-id list also calls showWithoutAnim.
     */
    private var isShowStarAnim = false

    private val viewModel by lazy {
        rootActivity.getViewModel<StarMapVM>()
    }

    private val houseVM by lazy {
        rootActivity.getViewModel<HouseVM>()
    }

    private fun initObserver() {
        // Each changed star is matched to its view by id with a linear search of viewToStarMap; a
        // star with no bound view is skipped through return@forEach.
        viewModel.changedStarInfoItems.observe(viewLifecycleOwner) { items ->
            items.forEach { modifiedStar ->
                val targetView = binding.starMapView.viewToStarMap.entries.find { (_, boundStar) ->
                    boundStar.id == modifiedStar.id
                }?.key ?: return@forEach

                binding.starMapView.bindStarView(targetView, modifiedStar)
                // The entry for the previously bound star is removed from starToViewMap before the
                // new one is added, otherwise the old star object would stay mapped to the same
                // view alongside the new one.
                binding.starMapView.let { syncMap ->
                    syncMap.viewToStarMap[targetView]?.let { old ->
                        syncMap.starToViewMap.remove(old)
                    }
                    syncMap.viewToStarMap[targetView] = modifiedStar
                    syncMap.starToViewMap[modifiedStar] = targetView
                }
            }
        }

        // The emitted value is ignored; the full unlock list is pushed to the map only when it is
        // non-null.
        viewModel.starRefreshLayout.observe(viewLifecycleOwner){
            viewModel.starInfoUnClockList.value?.let {
                binding.starMapView.setStarData(it)
            }

        }

        viewModel.starChangeIds.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // With 3 changed ids the count text is "3个", which is formatted into the prompt
                // string; the span then colors exactly those characters.
                val starChangesNum = it.size.toString() + "个"
                val text =
                    getContext()?.getString(R.string.mdr_bratatro_new_light_up_prompt, starChangesNum)
                        ?: ""
                val lightAreaSpan = SpannableString(text)
                val spanIndex = text.indexOf(starChangesNum)
                // If the context is gone the text is empty, indexOf returns -1 and no span is set.
                if (spanIndex != -1) {
                    lightAreaSpan.setSpan(
                        ForegroundColorSpan(safeColor("#F58F00")),
                        spanIndex,
                        spanIndex + starChangesNum.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.lsaNewLightUp.show()
                binding.newLightUp.text = lightAreaSpan
                if (!isShowStarAnim) binding.lsaNewLightUp.showWithoutAnim()
            } else {
                binding.lsaNewLightUp.hide()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        initObserver()
        val dynamicImage = getUserInfo()?.dynamicImg ?: ""
        val fullImage = getUserInfo()?.fullImg ?: ""
        binding.starMapView.centerView?.let {
            // The double-bang throws if centerView exists but has no ivCenter child; with no user
            // both URLs are empty strings.
            it.findViewById<AssetsSVGAImageView>(R.id.ivCenter)!!.openFromUrl(dynamicImage, fullImage)
        }
        binding.starMapView.onStarClickListener = object : StarClickListener {
            override fun onStarClick(starBean: StarInfo) {
                navigation("/memory/dimensionRecord"){
                    withIntegerArrayList("extras_arg", arrayListOf(starBean.id))
                }
            }
        }

        // Repeats the avatar load on every user-info emission so the center image follows profile
        // changes after the first load.
        observe(getUserInfoLive()){
            val dynamicImage = it?.dynamicImg ?: ""
            val fullImage = it?.fullImg ?: ""
            binding.starMapView.centerView?.let { center ->
                center.findViewById<AssetsSVGAImageView>(R.id.ivCenter)!!.openFromUrl(dynamicImage, fullImage)
            }
        }

        // Only the AFTER_NOON and NIGHT types pick a specific drawable; any other theme type falls
        // back to sky_1.
        observe(ThemeManager.themeMode) {
            when (it.type) {
                ThemeStarMode.AFTER_NOON.type -> {
                    binding.skyBottom.setBackgroundResource(R.drawable.ic_star_map_bottom_sky_2)
                }

                ThemeStarMode.NIGHT.type -> {
                    binding.skyBottom.setBackgroundResource(R.drawable.ic_star_map_bottom_sky_3)
                }

                else -> {
                    binding.skyBottom.setBackgroundResource(R.drawable.ic_star_map_bottom_sky_1)
                }
            }
        }

        observe(viewLifecycleOwner, viewModel.showStarMapNewLightUpAnim) {
            if (it) {
                binding.lsaNewLightUp.showAnim()
                isShowStarAnim = false
            } else {
                isShowStarAnim = true
                binding.lsaNewLightUp.reset()
            }
        }

        // The pair gives the durations: the prompt slides 500 px up over waitTime, then back down
        // over animTime. Nothing happens unless newLightUp is currently visible.
        observe(houseVM.intoAstrologyTestAnim) { (waitTime, animTime) ->
            val lightUpView = binding.newLightUp
            if (lightUpView.visibility != View.VISIBLE) return@observe
            val hideAnim = ObjectAnimator.ofFloat(binding.lsaNewLightUp, "translationY", 0f, -500f)
            val showAnim = ObjectAnimator.ofFloat(binding.lsaNewLightUp, "translationY", -500f, 0f)

            hideAnim.duration = waitTime
            showAnim.duration = animTime

            AnimatorSet().apply {
                playSequentially(hideAnim, showAnim)
            }.start()
        }
        // repeatOnLifecycle restarts the block every time the view reaches RESUMED and cancels it
        // when the view drops below that state, so both requests are re-issued on every resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                requestData()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val root = binding.root
        // If the root already has a layout with none pending, the animation view is sized right
        // away; otherwise sizing waits for the next layout pass.
        if (root.isLaidOut && !root.isLayoutRequested) {
            // Height is screen width divided by 0.46182266; for a width of 1080 this is about
            // 2338.6, truncated to 2338.
            val height = (phoneScreenWidth() / 0.46182266f).toInt()
            val lp = binding.pavStar.layoutParams
            lp.width = phoneScreenWidth()
            lp.height = height
            (lp as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
            binding.pavStar.layoutParams = lp
            binding.pavStar.setLoops(0)
            binding.pavStar.openAssets("memory/memory_home_star.pag")
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so the sizing and asset opening run only
                    // once.
                    view?.removeOnLayoutChangeListener(this)
                    val height = (phoneScreenWidth() / 0.46182266f).toInt()
                    val lp = binding.pavStar.layoutParams
                    lp.width = phoneScreenWidth()
                    lp.height = height
                    (lp as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                    binding.pavStar.layoutParams = lp
                    binding.pavStar.setLoops(0)
                    binding.pavStar.openAssets("memory/memory_home_star.pag")
                }
            })
        }
        // With no pending ids a tap only hides the prompt. Otherwise it opens the record screen
        // with every changed id and extras_mark set to true, then posts null, which the change-id
        // observer treats as empty and hides the prompt.
        binding.newLightUp.setOnClickListener {
            val starIds = viewModel.starChangeIds.value
            if (starIds.isNullOrEmpty()) {
                binding.lsaNewLightUp.hide()
                return@setOnClickListener
            }
            navigation("/memory/dimensionRecord") {
                withIntegerArrayList("extras_arg", ArrayList(starIds))
                withBoolean("extras_mark", true)
            }
            viewModel.starChangeIds.postValue(null)
        }
    }

    /**
     * Called from the RESUMED block in initData, so both lists are fetched again on every resume.
     */
    private fun requestData() {
        viewModel.getStarMapUnlockList() // 获取星图下所有被点亮的星星
        viewModel.getStarMapChangeStarIds() // 获得所有有变化的星星id
    }

    /**
     * attachToParent is false, so the inflated root is not added to viewGroup here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrPersonStarChartFragBinding = MdrPersonStarChartFragBinding.inflate(inflater, viewGroup, false)

    fun getLightUpView(): View? = binding.lightUpArea

    fun getMenuView(): View? = binding.fragMenu

    fun getSotView(): StarOvalTransparentView? = binding.sotView
}
