/*
 * Shows a full-screen dialog for a photo analysis result decoded from the "extras_data" argument
 * string, and closes it at once if that string cannot be decoded. After the share container is
 * measured, it sizes the photo to the container width and the photo's aspect ratio, loads the
 * image, then fills in highlight bubbles and summary options. The two flags make each content
 * section fill at most once after it has had data. Tapping the share container closes the dialog.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogPhotoAnalyzeBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.afterMeasured
import com.quanetia.util.dp
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage

class PhotoChatAnalyzeDialog :
    BaseFillVBDialogFrag<MdrBratatroDialogPhotoAnalyzeBinding>() {

    /**
     * Set only after decoding succeeds, so code that reads it must run after the null check in
     * initData.
     */
    private lateinit var iData: IMHealingPhotoAnalyzeResultBody
    /**
     * Becomes true only when a non-empty highlight list was handed over, so an empty or null list
     * can be shown again on a later call.
     */
    private var highlightAdded = false
    private var optionAdded = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        val json = arguments?.getString("extras_data")
        // A malformed or missing string yields null here rather than throwing, and that null leads
        // to the early dismiss below.
        val data: IMHealingPhotoAnalyzeResultBody? = try {
            compatJson.fromJson(json, IMHealingPhotoAnalyzeResultBody::class.java)
        } catch (e: Exception) {
            null
        }
        if (data == null) {
            safeDismiss()
            return
        }

        iData = data
        // Layout sizes depend on the container's real width, so everything that needs it is done
        // inside the afterMeasured callback.
        binding.clsShare.afterMeasured {
            val originPhoto = iData.photo
            // Height over width, with the width turned into Float so the fraction is kept; a
            // 1200x800 photo gives 1.5, and a missing photo or dimension falls back to 1.
            val imageHpw = (originPhoto?.height ?: 1) / (originPhoto?.width ?: 1).toFloat()
            val realWidth = binding.clsShare.width.coerceAtMost(420.dp)
            // On wide screens the container is narrowed and centred: a 1000 px scroll with an 840
            // px cap gives a left margin of (1000-840)/2 = 80.
            if (binding.scroll.width > realWidth) {
                binding.clsShare.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = realWidth
                    leftMargin = (binding.scroll.width - realWidth) / 2
                }
            }
            //图片
            val realHeight = realWidth * imageHpw
            // A 600 px width with ratio 1.5 gives a 900 px tall image view.
            binding.ivResult.updateLayoutParams {
                height = realHeight.toInt()
            }
            originPhoto?.pictureUrl?.let { binding.ivResult.loadNetImage(it) }
            //内容
            showHighlightHole(data)
            showOptionView(data)
        }
    }

    private fun showHighlightHole(data: IMHealingPhotoAnalyzeResultBody?) {
        if (highlightAdded) return
        highlightAdded = !data?.chatAnalyticshighlightList.isNullOrEmpty()
        // Recomputes the shown image height from the measured width in the same way as initData,
        // so the highlights line up with the image view's height.
        val originPhoto = iData.photo
        val imageHpw = (originPhoto?.height ?: 1) / (originPhoto?.width ?: 1).toFloat()
        val realWidth = binding.clsShare.measuredWidth.coerceAtMost(420.dp)
        val showHeight = (realWidth * imageHpw).toInt()
        binding.flDesc.showHighlight(data?.chatAnalyticshighlightList, binding.highlight, showHeight, realWidth)
    }

    private fun showOptionView(data: IMHealingPhotoAnalyzeResultBody?) {
        if (optionAdded) return
        optionAdded = !data?.chatAnalyticsSummaryList.isNullOrEmpty()
        binding.llOptions.showOptionView(data?.chatAnalyticsSummaryList)
    }

    /**
     * Status bar setup goes to the dialog's own window, which may be null before the dialog
     * exists.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        dialog?.window?.configStatusBar()
        binding.clsShare.setOnClickListener {
            safeDismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MdrBratatroDialogPhotoAnalyzeBinding =
        MdrBratatroDialogPhotoAnalyzeBinding.inflate(inflater, container, false)
}
