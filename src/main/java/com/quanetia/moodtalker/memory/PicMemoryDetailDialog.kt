/*
 * Shows one saved memory in a full-screen dialog, rebuilt from JSON passed in the fragment
 * arguments. initData decodes the item, fills the views through showData and watches the shared
 * StarMapVM for deletions. The delete button opens MemoryDelConfirmDialog, whose callback asks the
 * view model to delete. When the view model then emits the same id, this dialog closes itself. The
 * view model comes from the host activity, so other screens using it see the same deletion.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogDetailBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.chat.MemoryStarUserListDetailsItemVO
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.service.cache.TalkerCache

class PicMemoryDetailDialog : BaseFillVBDialogFrag<MdrMemoryDialogDetailBinding>() {

    /**
     * Assigned in initData; if the JSON fails to parse or yields null, the dialog dismisses and
     * returns before showData or the observer run.
     */
    lateinit var data: MemoryStarUserListDetailsItemVO

    private val viewModel by lazy {
        rootActivity.getViewModel(StarMapVM::class.java)
    }

    /**
     * Filled by the avatar lookup in showData and null until that callback arrives.
     */
    private var eggInfo: EggModelBean? = null

    private var emojiIndex = 0

    private var canRead = false

    private var emojiBg = 0

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrMemoryDialogDetailBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        val json = arguments?.getString(KEY_DATA)
        data = (try {
            getCompatJson().fromJson(json, MemoryStarUserListDetailsItemVO::class.java)
        } catch (e: Exception) {
            null
        }) ?: let {
            safeDismiss()
            return
        }
        // Missing arguments fall back to 0 or false.
        emojiIndex = arguments?.getInt(KEY_STYLE) ?: 0
        canRead = arguments?.getBoolean(KEY_MARK) ?: false
        emojiBg = arguments?.getInt(KEY_EMOJ_BG) ?: 0

        showData()

        // Matches against the id parsed as Int, so a null or non-numeric id never matches and the
        // dialog stays open.
        observe(viewModel.deleteMemoryId) {
            if (it == data.id?.toIntOrNull()) {
                safeDismiss()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnRecharge.setOnClickListener {
            activity.launchConfRecharge()
            safeDismiss()
        }

        binding.ivClose.setOnClickListener {
            safeDismiss()
        }

        binding.btnDel.setOnClickListener {
            showDelConfirm()
        }
    }

    private fun showDelConfirm() {
        // With no attached fragment, no confirm dialog is built.
        if (!isAdded) return
        val frag = MemoryDelConfirmDialog(rootActivity, eggInfo) {
            // A null or non-numeric id sends no delete request.
            data.id?.toIntOrNull()?.let { id ->
                viewModel.starMapDeleteMemory(id)
            }
        }
        // The confirm dialog is shown at once either way; if the avatar lookup has not returned
        // yet, a separate lookup passes the egg image to it later.
        if (eggInfo == null) {
            TalkerCache.getTalkerDetail(data.eggId ?: "3", false, { eggInfo ->
                frag.showEggImage(eggInfo)
            })
        }
        frag.show()
    }

    private fun showData() {

        // 加载形象
        TalkerCache.getTalkerDetail(data.eggId ?: "", false, {
            eggInfo = it
            // eggUid may be null here, so memoryAvatar is called on a nullable value.
            binding.ivAvatar.setImageResource(it?.eggUid.memoryAvatar())
        })

        // Month and day are not zero-padded, so the fifth day of the third month shows as ".3.5".
        binding.tvDate.text = TimeUtils.date2String(data.createdTime, "yyyy.M.d")
        binding.tvTitle.text = data.title
        binding.tvContent.text = data.content

        binding.vMem.hide()
        binding.llGenerating.gone()
        // With an image URL the picture is loaded; otherwise a placeholder background and the
        // emoji text are shown instead.
        if (!data.image.isNullOrEmpty()) { // 有图

            binding.btnRecharge.gone()
            binding.ivPic.loadImageUrl {
                loadNetImage(data.image)
            }
        } else {
            binding.ivPic.setBackgroundResource(R.drawable.memory_holder_pic)
            binding.tvEmoji.text = data.emoji

            // A value of 0 or below selects the default yellow background; any positive value is
            // used as a drawable resource id.
            binding.ivEmoji.setBackgroundResource(
                if (emojiBg <= 0) R.drawable.bg_dialog_yellow_emoji
                else emojiBg
            )
            binding.btnRecharge.gone()
        }
    }

    companion object {
        private const val KEY_DATA = "extras_data"
        private const val KEY_STYLE = "extras_style"
        private const val KEY_MARK = "extras_mark"
        private const val KEY_EMOJ_BG = "emojiBg"
    }
}
