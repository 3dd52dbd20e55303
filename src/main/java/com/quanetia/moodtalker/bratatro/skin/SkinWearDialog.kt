/*
 * Bottom-sheet dialog for previewing, buying and wearing the skins of one egg, whose id comes from
 * the fragment arguments. The view model's egg config yields the matching egg, which fills the
 * list with its bought skins and sets showSkin. showSkin drives the buttons, the skill icon and
 * the mood animation. A coroutine started in onResume and cancelled in onPause cycles the mood
 * action every five seconds. Tapping the skill area swaps the preview for a skill animation, which
 * swaps back when playback ends.
 */
package com.quanetia.moodtalker.bratatro.skin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogSkinWearBinding
import com.quanetia.xindao.entity.egg.EggSkinBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.chad.library.adapter.base.BaseQuickAdapter

class SkinWearDialog : BaseBottomVBDialogFrag<MdrBratatroDialogSkinWearBinding>() {

    /**
     * Registers the dialog under this router path; the provider creates SkinWearDialog from its
     * class.
     */
    @Route(path = "/bratatro/skinWearDialog")
    class Provider : SimpleDialogFragmentProvider<SkinWearDialog>(SkinWearDialog::class.java)

    /**
     * Read from the arguments on each access; a null or empty id makes initData dismiss the
     * dialog.
     */
    private val targetEggId: String?
        get() = arguments?.getString("extras_arg")

    val viewModel by lazy { getViewModel(SkinWearVM::class.java) }
    private val skinAdapter by lazy { SkinAdapter() }

    /**
     * Actions cycled by startMoodLoop, indexed by curMood modulo the list size.
     */
    private val moodList by lazy { arrayListOf("CALM", "HAPPY", "HUG", "SYMPATHY") }
    /**
     * Action name currently shown on pavEgg; it starts at HAPPY and only the mood loop changes it.
     */
    private val curAction = Store("HAPPY")
    /**
     * Kept so onPause can cancel the loop and startMoodLoop can avoid starting a second one.
     */
    private var loopJob: Job? = null
    /**
     * Incremented before each post, so the first tick uses index 1 (HAPPY), then HUG, SYMPATHY and
     * CALM, 5 s apart; the value survives pauses.
     */
    private var curMood = 0

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogSkinWearBinding {
        return MdrBratatroDialogSkinWearBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 没有目标蛋时直接关闭
        if (targetEggId.isNullOrEmpty()) {
            safeDismiss()
            // Returning here also skips registering the observers below.
            return
        }
        // A bought skin (isBought 1) shows the wear button, and anything else, null included,
        // shows buy; wear is disabled while the skin is already worn.
        observe(viewModel.showSkin) { skin ->
            binding.btnBuy.visibility = if (skin?.isBought == 1) View.GONE else View.VISIBLE
            binding.btnWear.visibility = if (skin?.isBought == 1) View.VISIBLE else View.GONE
            binding.btnWear.isEnabled = skin?.wear != 1
            // 已穿戴的皮肤显示为正穿戴
            if (skin?.wear == 1) {
                binding.btnWear.setBackgroundResource(0)
                binding.btnWear.setTextColor(0xFF646868.toInt())
                binding.btnWear.text = "正穿戴"
            } else {
                binding.btnWear.setBackgroundResource(R.drawable.base_bg_positive)
                binding.btnWear.setTextColor(0xFFFFFFFF.toInt())
                binding.btnWear.text = "穿戴"
            }
            // The casts rely on the skill frame holding the icon first and the name second.
            val skillIcon = (binding.flSkill.getChildAt(0) as ImageView)
            val skillName = binding.flSkill.getChildAt(1) as TextView
            skillIcon.loadImageSilent(skin?.skillIcon)
            skillName.text = skin?.skillName
            // Replays the current action so pavEgg shows the new skin's version of it.
            showSkinAction(curAction.value)
        }
        observe(curAction) {
            showSkinAction(it)
        }
        // Keeps the same skin on screen by matching its id, so refreshed config replaces the shown
        // bean with its updated copy. With nothing shown yet, it starts on the worn skin. If no
        // skin matches, showSkin keeps its old value.
        observe(viewModel.eggConf) {
            val egg = it?.eggs?.firstOrNull { item -> item.eggId == targetEggId }
            if (egg != null) {
                viewModel.targetEgg.postValue(egg)
                val nowSkin = viewModel.showSkin.value
                val showSkin = if (nowSkin != null) {
                    egg.skinList?.firstOrNull { item -> item.id == nowSkin.id }
                } else {
                    egg.skinList?.firstOrNull { item -> item.wear == 1 }
                }
                if (showSkin != null) {
                    viewModel.showSkin.postValue(showSkin)
                }
            }
        }
        observe(viewModel.targetEgg) { egg ->
            skinAdapter.setList(egg.skinList?.filter { it.isBought == 1 })
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
        binding.btnWear.setOnClickListener {
            // Ignores taps while the button is faded, for example at alpha 0 after showSkill hid
            // it.
            if (it.alpha < 1f) {
                return@setOnClickListener
            }
            val showSkin = viewModel.showSkin.value ?: return@setOnClickListener
            viewModel.wearSkin(showSkin)
        }
        binding.rvSkins.adapter = skinAdapter
        // Buy opens recharge with the skin id and wear asks the view model to wear the skin. The
        // icon previews the skin, posted only when it differs from the one shown.
        skinAdapter.addChildClickViewIds(R.id.item_buy, R.id.item_wear, R.id.iv_icon)
        skinAdapter.setOnItemChildClickListener { adapter, view, position ->
            val skin = adapter.getItemOrNull(position) as? EggSkinBean ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.item_wear -> viewModel.wearSkin(skin)
                R.id.item_buy -> activity.launchConfRecharge {
                    withInt("extras_append", skin.id)
                }
                else -> {
                    if (viewModel.showSkin.value?.id != skin.id) viewModel.showSkin.postValue(skin)
                }
            }
        }
        binding.flSkill.setOnClickListener {
            val skin = viewModel.showSkin.value ?: return@setOnClickListener
            showSkill(skin)
            event("LYW0008")
        }
        binding.btnBuy.setOnClickListener {
            if (it.alpha < 1f) {
                return@setOnClickListener
            }
            activity.launchConfRecharge {
                // Sends 0 when no skin is shown.
                withInt("extras_append", viewModel.showSkin.value?.id ?: 0)
            }
        }
    }

    /**
     * Reverses showSkill: it fades out the skill panel, waits 200 ms, then restores the visible
     * action buttons and the preview panel. launchWhenResumed suspends these steps while the
     * dialog is not resumed.
     */
    fun showPreview() {
        lifecycleScope.launchWhenResumed {
            binding.clsSkill.alphaHide(0f) { it.gone() }
            delay(200)
            if (binding.btnWear.isVisible) {
                binding.btnWear.alpha = 1f
                binding.btnWear.alphaShow(0f)
            }
            if (binding.btnBuy.isVisible) {
                binding.btnBuy.alpha = 1f
                binding.btnBuy.alphaShow(0f)
            }
            binding.clsPreview.show()
            binding.clsPreview.alphaShow(0f)
        }
    }

    private fun showSkill(skin: EggSkinBean) {
        // A tap while the skill panel is up is ignored, so runs never overlap.
        if (binding.clsSkill.isVisible) return
        lifecycleScope.launchWhenResumed {
            // A skin with no SKILL action leaves the preview as it is.
            val bean = skin.findAction("SKILL") ?: return@launchWhenResumed
            binding.clsPreview.alphaHide(0f) { it.gone() }
            if (binding.btnWear.isVisible) {
                binding.btnWear.alphaHide(0f) { it.alpha = 0f }
            }
            if (binding.btnBuy.isVisible) {
                binding.btnBuy.alphaHide(0f) { it.alpha = 0f }
            }
            // Clears old frames so the previous run does not flash as the panel fades in.
            binding.asiCan.setImageResource(0)
            binding.pavSkill.setImageResource(0)
            delay(200)
            binding.clsSkill.show()
            binding.clsSkill.alphaShow(0f)
            // The old end listener is dropped before loading, and the new one set afterwards
            // returns to the preview when playback ends.
            binding.pavSkill.svgaEndListener = null
            binding.pavSkill.openFromUrl(bean.imgDynamic, bean.img)
            binding.pavSkill.svgaEndListener = SafeRunnable(this@SkinWearDialog) {
                showPreview()
            }
            // 熊熊蛋的非新年皮肤额外播放罐子动画
            val egg = viewModel.targetEgg.value
            if (egg?.eggUid != "bear") return@launchWhenResumed
            if (skin.isNewYear == 1) return@launchWhenResumed
            delay(100)
            val animBean = skin.findAction("SPECIAL")
            // Plays SPECIAL three times, 1.3 s each, at offsets scaled to pavSkill's size,
            // mirrored on the second pass. For a 400 × 500 pavSkill, the offsets are (+96, +120),
            // (-96, -100) and (+96, -120) pixels.
            binding.asiCan.loops = 1
            binding.asiCan.translationY = binding.pavSkill.measuredHeight * 0.24f
            binding.asiCan.translationX = binding.pavSkill.measuredWidth * 0.24f
            binding.asiCan.scaleX = 1f
            binding.asiCan.openFromUrl(animBean?.imgDynamic, animBean?.img)
            delay(1300)
            binding.asiCan.translationY = binding.pavSkill.measuredHeight * -0.2f
            binding.asiCan.translationX = binding.pavSkill.measuredWidth * -0.24f
            binding.asiCan.scaleX = -1f
            binding.asiCan.openFromUrl(animBean?.imgDynamic, animBean?.img)
            delay(1300)
            binding.asiCan.translationY = binding.pavSkill.measuredHeight * -0.24f
            binding.asiCan.translationX = binding.pavSkill.measuredWidth * 0.24f
            binding.asiCan.scaleX = 1f
            binding.asiCan.openFromUrl(animBean?.imgDynamic, animBean?.img)
            delay(1300)
            // Clears the last frame after the third pass.
            binding.asiCan.setImageResource(0)
        }
    }

    /**
     * Falls back to the skin's DEFAULT action when the requested one is missing; with no shown
     * skin, both urls are null.
     */
    private fun showSkinAction(action: String) {
        val shaiSkin = viewModel.showSkin.value
        val bean = shaiSkin?.findAction(action) ?: shaiSkin?.findAction("DEFAULT")
        binding.pavEgg.openFromUrl(bean?.imgDynamic, bean?.img)
    }

    private fun startMoodLoop() {
        if (loopJob?.isActive == true) return
        loopJob = lifecycleScope.launchWhenResumed {
            while (isActive) {
                curMood++
                curAction.postValue(moodList.getOrElse((curMood % moodList.size)) { moodList.first() })
                delay(5000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume starts a fresh loop that continues from the stored curMood.
        loopJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        startMoodLoop()
    }

    /**
     * Each row shows the skin's icon and name, plus a buy button for an unbought skin or a wear
     * button for a bought skin that is not worn.
     */
    class SkinAdapter : BaseQuickAdapter<EggSkinBean, BaseViewHolder>(R.layout.mdr_bratatro_item_skin_wear) {

        override fun convert(holder: BaseViewHolder, item: EggSkinBean) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            ivIcon.loadImageSilent(item.icon)
            tvName.text = item.name
            val btnWear = holder.getView<View>(R.id.item_wear)
            val btnBuy = holder.getView<View>(R.id.item_buy)
            if (item.isBought != 1) {
                btnBuy.show()
                btnWear.gone()
            } else {
                btnBuy.gone()
                // 已穿戴时隐藏穿戴按钮
                btnWear.isGone = item.wear == 1
            }
        }
    }
}
