/*
 * Shows a full-screen card with a healing wiki entry's title and body, parsed from a JSON string
 * in the dialog's arguments, next to an egg image. All of this is set up in initData: the same
 * content is bound twice, once to the visible views and once to the `vShare` views. When the save
 * button is tapped, `vShare` is rendered to a bitmap and written to the photo album on the IO
 * dispatcher. Only one save runs at a time. If the data argument is missing or empty, the dialog
 * dismisses itself before any binding happens.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogInformationBinding
import com.quanetia.moodtalker.bratatro.informationEggRes
import com.quanetia.ui.setOnClick
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.speech.HealingWikiInfoBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.picview.saveToAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealInformationDialog : BaseFillEdgeVBDialogFrag<MdrBratatroDialogInformationBinding>() {

    /**
     * Taken from the host activity rather than this dialog, and used only as the fallback source
     * of the egg uid.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    /**
     * Optional uid from the arguments. HealInformationFrag only puts "extras_data", so when opened
     * from there the view-model value applies.
     */
    private val eggUid: String? by lazy { arguments?.getString("extras_append") }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val data = arguments?.getString("extras_data")
        if (data.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        // Malformed JSON gives a null bean instead of throwing, so the views below are bound from
        // null values.
        val body = try {
            compatJson.fromJson(data, HealingWikiInfoBean::class.java)
        } catch (e: Exception) {
            null
        }
        binding.tvContent.text = body?.body.formatDoubleStarBoldText()
        binding.tvTitle.text = body?.title

        // An explicit argument wins over the view model's current egg uid.
        val uid = eggUid ?: viewModel.eggUid
        binding.ivEgg.setImageResource(uid.informationEggRes())

        // The share views mirror the visible content so the saved image matches what is on screen.
        binding.shareTitle.text = body?.title
        binding.shareContent.text = body?.body.formatDoubleStarBoldText()
        binding.shareEgg.setImageResource(uid.informationEggRes())
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Keep the close button below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.btnClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
            }
            // Insets are returned unconsumed so child views still receive them.
            insets
        }

        binding.btnSave.setOnClick {
            genShareImage()
        }

        binding.btnClose.setOnClick {
            safeDismiss()
        }
    }

    private var imageJob: Job? = null
    private fun genShareImage() {
        // Taps while a save is still running are ignored, so a double tap cannot write two files.
        if (imageJob?.isActive == true) return
        imageJob = lifecycleScope.launch {
            // Rendering happens before switching to IO, while still on lifecycleScope's main
            // dispatcher. drawToBitmap throws if `vShare` has not been laid out yet.
            val shareImage: Bitmap? = binding.vShare.drawToBitmap()
            withContext(Dispatchers.IO) {
                // Without storage permission the block returns silently and no toast is shown.
                if (!PermissionUtils.checkExternalStoragePermission(this@HealInformationDialog)) {
                    return@withContext
                }
                // The file name is the current epoch milliseconds, which keeps names from
                // colliding between saves. A null Uri, or a null bitmap, selects the failure
                // toast.
                val imageUri = shareImage?.saveToAlbum(
                    rootActivity, "${System.currentTimeMillis()}.jpg", "MoodTalker"
                )
                ToastUtils.showToast(if (imageUri != null) "保存成功" else "保存失败")
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogInformationBinding {
        return MdrBratatroDialogInformationBinding.inflate(inflater, viewGroup, false)
    }
}
