/*
 * Shows the session's soul portrait inside the session detail screen and lets the user save the
 * finished card to the album. It observes displayPortrait on the parent's SessionDetailVM: a null
 * value hides the whole root, and any other value switches between the completed and incomplete
 * containers. Saving draws the laid-out completed card into a new bitmap with a cropped
 * background, padding and a bottom logo, then hands it to saveBitmapToAlbum. The savingPortrait
 * flag and the disabled button block a second save until that call's callback runs.
 */
package com.quanetia.moodtalker.record

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.withTranslation
import androidx.core.view.isVisible
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.saveBitmapToAlbum
import com.quanetia.moodtalker.bratatro.showRatioImage
import com.quanetia.moodtalker.record.databinding.MdrRecordFragDetailPortraitBinding
import com.quanetia.ui.clickToScale
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingNoteImageBean
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent

class RecordPortraitFrag : BaseVBindingFrag<MdrRecordFragDetailPortraitBinding>() {

    companion object {
        private const val SAVE_HORIZONTAL_PADDING_DP = 18
        private const val SAVE_TOP_PADDING_DP = 29
        private const val SAVE_BOTTOM_PADDING_DP = 84
        private const val SAVE_LOGO_BOTTOM_MARGIN_DP = 20
    }

    private val viewModel by lazy { getParentViewModel(SessionDetailVM::class.java) }

    /**
     * Set when a save starts and cleared only in the saveBitmapToAlbum callback, so taps in
     * between are dropped.
     */
    private var savingPortrait = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrRecordFragDetailPortraitBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.displayPortrait) {
            binding.root.isVisible = it != null
            // showPortrait runs only for non-null values; a null value just hides the root and
            // leaves the old content in the views.
            it?.let(::showPortrait)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnSave.setOnClickListener { savePortraitCard() }
    }

    private fun savePortraitCard() {
        if (savingPortrait) return
        savingPortrait = true
        binding.btnSave.isEnabled = false
        binding.btnSave.clickToScale(200L, 0.95f)
        // createSaveBitmap can return null before the card has been measured, and that null is
        // passed on unchanged.
        saveBitmapToAlbum(createSaveBitmap()) {
            savingPortrait = false
            binding.btnSave.isEnabled = true
        }
    }

    // Renders the completed card on a padded background with the share logo at the bottom.
    private fun createSaveBitmap(): Bitmap? {
        val source = binding.completedCard
        // A card that has not been measured has zero size, and Bitmap.createBitmap throws for a
        // width or height of zero, so null is returned instead.
        if (source.width <= 0 || source.height <= 0) return null
        val horizontalPadding = getDp(SAVE_HORIZONTAL_PADDING_DP)
        val topPadding = getDp(SAVE_TOP_PADDING_DP)
        val bottomPadding = getDp(SAVE_BOTTOM_PADDING_DP)
        // The bitmap is the card plus the paddings: a 300 x 400 dp card gives 336 x 513 dp (300 +
        // 2*18, 400 + 29 + 84), converted to pixels by getDp.
        val output =
            Bitmap.createBitmap(
                source.width + horizontalPadding * 2,
                source.height + topPadding + bottomPadding,
                Bitmap.Config.ARGB_8888
            )
        Canvas(output).apply {
            // The background is scaled to cover the whole output and cropped to its centre; if the
            // drawable does not load, that area stays transparent.
            AppCompatResources.getDrawable(requireContext(), R.drawable.record_bg)
                ?.drawCenterCrop(this, output.width, output.height)
            // The translation puts the card's top-left corner at the padding offsets, and
            // withTranslation restores the canvas afterwards so the logo is placed in output
            // coordinates.
            withTranslation(horizontalPadding.toFloat(), topPadding.toFloat()) {
                source.draw(this)
            }
            // The logo is 156 x 52 dp, centred horizontally, with its bottom 20 dp above the
            // output's bottom edge, so it sits inside the 84 dp bottom padding.
            AppCompatResources.getDrawable(requireContext(), R.drawable.portrait_share_logo)
                ?.drawBottomCenter(this, getDp(156), getDp(52), getDp(SAVE_LOGO_BOTTOM_MARGIN_DP))
        }
        return output
    }

    private fun showPortrait(portrait: HealingPortraitBean) {
        val completed = portrait.isCompleted()
        binding.completedContainer.isVisible = completed
        binding.incompleteContainer.isVisible = !completed
        if (completed) {
            binding.ivAnimal.clearMaskFrames()
            binding.ivAnimal.loadImageSilent(portrait.finalImageUrl)
            binding.ivTitle.contentDescription = getString(R.string.mdr_bratatro_portrait_result_title_description)
            binding.ivContent.contentDescription = getString(R.string.mdr_bratatro_portrait_result_body_description)
            // A null or blank title URL counts as absent, which hides ivTitle instead of loading
            // an empty image.
            val title = portrait.titleUrl.takeUnless { it.isNullOrBlank() }
            binding.ivTitle.isVisible = title != null
            if (title != null) {
                binding.ivTitle.loadImageSilent(title)
            }
            binding.ivContent.showResultImage(portrait.bodyUrl, false)
        } else {
            binding.ivIncomplete.loadImageSilent(portrait.imageUrl)
        }
    }

    /**
     * Hides the view for a null or blank URL; otherwise it wraps the URL in a HealingNoteImageBean
     * and lets showRatioImage size the view.
     */
    private fun ImageView.showResultImage(imageUrl: String?, fixedHeight: Boolean) {
        val url = imageUrl.takeUnless { it.isNullOrBlank() }
        isVisible = url != null
        url?.let {
            showRatioImage(
                HealingNoteImageBean(url = it),
                fixedHeight = fixedHeight
            )
        }
    }

}
