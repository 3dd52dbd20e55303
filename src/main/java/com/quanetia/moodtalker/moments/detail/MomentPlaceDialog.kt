/*
 * Shows a full-screen dialog for a moment place. It reads a MomentPlaceBean from the "extras_data"
 * argument, fills in the image, talker, title and description, and picks a day, dusk or night
 * scene from periodType. initView handles the status-bar inset and the close button. initData
 * parses the argument and dismisses when parsing fails; otherwise it sets up the scene with
 * showDivision, hides the views to be revealed and starts showAppearAnim. appearJob and
 * hasShownAnimation are shared by these calls so the staged reveal runs to completion at most
 * once.
 */
package com.quanetia.moodtalker.moments.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogPlaceBinding
import com.quanetia.ui.lightSystemBar
import com.quanetia.ui.setOnClick
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.post.MomentPlaceBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MomentPlaceDialog : BaseFillEdgeVBDialogFrag<MdrMomentsDialogPlaceBinding>() {

    /**
     * Holds the running reveal coroutine so a second call to showAppearAnim while it is active
     * starts nothing new; it is cleared once the sequence finishes.
     */
    private var appearJob: Job? = null
    /**
     * Set only after the last reveal step. It is checked both on entry and at each RESUMED
     * restart, so a finished sequence is never replayed.
     */
    private var hasShownAnimation = false
    
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Push the close button below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.btnClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
            }
            // The insets are returned unconsumed, so child views still receive them after the
            // margin is applied.
            insets
        }

        dialog?.window?.lightSystemBar(false, false)

        binding.btnClose.setOnClick {
            safeDismiss()
        }

    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Any exception thrown while parsing becomes null, so a malformed argument dismisses the
        // dialog instead of crashing it.
        val bean = try {
            compatJson.fromJson(arguments?.getString("extras_data"), MomentPlaceBean::class.java)
        } catch (e: Exception) {
            null
        }

        // Returns before any view is bound or any animation is scheduled.
        bean ?: return safeDismiss()

        binding.ivImg.loadImageSilent(bean.image)
        binding.asiTalker.loadImageUrl {
            loadImageSilent(bean.eggImg)
        }
        binding.tvTitle.text = bean.title
        binding.tvDesc.text = bean.description

        // Must run before the reveal, which only switches visibility on views whose content is set
        // here.
        showDivision(bean.periodType)

        // INVISIBLE rather than GONE keeps each view's layout space, so revealing the views later
        // does not shift the layout.
        binding.clsImg.visibility = View.INVISIBLE
        binding.clsLawn.visibility = View.INVISIBLE
        binding.sclDesc.visibility = View.INVISIBLE
        binding.tvTitle.visibility = View.INVISIBLE

        showAppearAnim(bean.periodType)
    }

    private fun showAppearAnim(periodType: Int?) {
        if (appearJob?.isActive == true || hasShownAnimation) return

        appearJob = lifecycleScope.launch {
            // The block restarts each time the fragment returns to RESUMED and is cancelled when
            // it drops below. An interrupted reveal therefore starts again from the first delay.
            // Timing from resume: the base starts at 300 ms, the side view at 700, the lamp or
            // flower at 1100, the talker at 1500, the description at 2300 and the title at 2900,
            // ending around 3320 ms.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                if (hasShownAnimation) return@repeatOnLifecycle

                delay(300)

                binding.clsImg.visibility = View.VISIBLE
                binding.clsLawn.visibility = View.VISIBLE

                // Grows the image vertically from zero height with its pivot at the bottom centre,
                // so it rises upward; OvershootInterpolator makes it bounce past full size before
                // settling.
                val clsImgAnime = ScaleAnimation(
                    1.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    1.0f
                )
                clsImgAnime.interpolator = OvershootInterpolator()
                clsImgAnime.duration = 360
                binding.clsImg.startAnimation(clsImgAnime)

                // Same vertical grow, but pivoted at 28.3% of the lawn's own height.
                val clsLawnAnime = ScaleAnimation(
                    1.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.283f
                )
                clsLawnAnime.interpolator = OvershootInterpolator()
                clsLawnAnime.duration = 360
                binding.clsLawn.startAnimation(clsLawnAnime)

                delay(400)

                // Periods 2 and 3 show the house and lamp; every other value, null included, shows
                // the tree and flower.
                val sideView = if (periodType != 2 && periodType != 3) binding.ivTree else binding.ivHouse
                sideView.visibility = View.VISIBLE

                // Pivot at 92% of the view's height, so the tree or house grows up from near its
                // base.
                val sideAnime = ScaleAnimation(
                    1.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.920f
                )
                sideAnime.interpolator = OvershootInterpolator()
                sideAnime.duration = 360
                sideView.startAnimation(sideAnime)

                delay(400)

                // Uses the same test as sideView, so flower pairs with tree and lamp pairs with
                // house.
                val lampView = if (periodType != 2 && periodType != 3) binding.ivFlower else binding.ivLamp
                lampView.visibility = View.VISIBLE

                val lampAnime = ScaleAnimation(
                    1.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.920f
                )
                lampAnime.interpolator = OvershootInterpolator()
                lampAnime.duration = 360
                lampView.startAnimation(lampAnime)

                delay(400)

                // The firefly appears only at night. In the dusk case its image was already
                // cleared in showDivision.
                if (periodType == 3) {
                    binding.ivFirefly.visibility = View.VISIBLE
                }

                // With true, the child animations share the set's interpolator and the 500 ms
                // duration set below. The talker fades in while sliding left from 20% of its own
                // width into place.
                val talkerAnimeSet = AnimationSet(true)
                val talkerAnime = AlphaAnimation(0.0f, 1.0f)
                val talkerTranslate = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                talkerAnimeSet.addAnimation(talkerAnime)
                talkerAnimeSet.addAnimation(talkerTranslate)
                talkerAnimeSet.duration = 500
                binding.asiTalker.visibility = View.VISIBLE
                binding.asiTalker.startAnimation(talkerAnimeSet)

                delay(800)

                val descAnimeSet = AnimationSet(true)
                val descAnime = AlphaAnimation(0.0f, 1.0f)
                // The description fades in while rising from 20% of its own height below its final
                // position.
                val descTranslate = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                descAnimeSet.addAnimation(descAnime)
                descAnimeSet.addAnimation(descTranslate)
                descAnimeSet.duration = 500
                binding.sclDesc.visibility = View.VISIBLE
                binding.sclDesc.startAnimation(descAnimeSet)

                delay(600)

                val titleAnimeSet = AnimationSet(true)
                val titleAnime = AlphaAnimation(0.0f, 1.0f)
                // The title settles from 110% to its normal size about its centre as it fades in.
                val titleScale = ScaleAnimation(
                    1.1f, 1.0f, 1.1f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )

                titleAnimeSet.addAnimation(titleAnime)
                titleAnimeSet.addAnimation(titleScale)
                titleAnimeSet.duration = 420
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.startAnimation(titleAnimeSet)

                // The flag is set before cancelling, so any later call or restart returns early.
                hasShownAnimation = true
                // Cancelling the outer job ends repeatOnLifecycle, so the block is not scheduled
                // again. No suspension point follows, so the next line still runs.
                appearJob?.cancel()
                appearJob = null

            }
        }
    }

    /**
     * A periodType of 2 loads the dusk scene and 3 loads the night scene; any other value, null
     * included, loads the day scene. Each branch clears the images of the views that scene does
     * not use, so nothing is left over from another period.
     */
    private fun showDivision(periodType: Int?) {
        when (periodType) {
            2 -> {
                binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_dusk)
                binding.asiLight.openAssets("world/dusk_light.svga")
                binding.ivHouse.openAssets("world/dusk_house.svga")
                binding.ivLamp.openAssets("world/dusk_lamp.svga")
                binding.ivFirefly.setImageResource(0)
                binding.ivTree.setImageResource(0)
                binding.ivFlower.setImageResource(0)
            }

            3 -> {
                binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_night)
                binding.asiLight.setImageResource(0)
                binding.ivHouse.setImageResource(R.drawable.ic_world_loc_info_night_house)
                binding.ivLamp.openAssets("world/night_lamp.svga")
                binding.ivFirefly.openAssets("world/night_firefly.svga")
                binding.ivTree.setImageResource(0)
                binding.ivFlower.setImageResource(0)
            }

            else -> {
                binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_day)
                binding.asiLight.openAssets("world/day_light.svga")
                binding.ivHouse.setImageResource(0)
                binding.ivLamp.setImageResource(0)
                binding.ivFirefly.setImageResource(0)
                binding.ivTree.openAssets("world/day_tree.svga")
                binding.ivFlower.openAssets("world/day_flower.svga")
            }
        }
    }

    /**
     * Builds the dialog from the full-screen CustomFillDialog style, with fade window animations
     * and the background dimmed to 80%.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.setDimAmount(0.8f)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMomentsDialogPlaceBinding = MdrMomentsDialogPlaceBinding.inflate(inflater, container, false)

}
