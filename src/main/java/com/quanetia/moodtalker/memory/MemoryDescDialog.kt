/*
 * Shows a dialog for one memory category. It reads a serialized MemoryTabBean from the fragment
 * arguments and closes at once if that fails. Otherwise it shows the category name, icon and a
 * styled memory count. It fades the views in after a one-shot background animation and lists
 * history entries through MemoryDescVM and DescItemAdapter. Both the dialog and the adapter read
 * the same tagged VIP Store, and the dialog redraws every row whenever the VIP state flips.
 */
package com.quanetia.moodtalker.memory

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogDescBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.speech.HealingMemoryDescHistoryBean
import com.quanetia.xindao.entity.speech.MemoryTabBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.util.getAppKodein
import com.ruffian.library.widget.RConstraintLayout
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlinx.coroutines.delay
import org.kodein.di.instance
import com.chad.library.adapter.base.BaseQuickAdapter

class MemoryDescDialog : BaseFillVBDialogFrag<MdrMemoryDialogDescBinding>() {
    private var amount: Int = 0
    private var type: MemoryTabBean? = null

    private val viewModel by lazy { getViewModel(MemoryDescVM::class.java) }
    private val itemAdapter by lazy { DescItemAdapter() }
    private val vipTime: Store<SpeechBalanceBean> by getAppKodein().instance(tag = "user@userVipTime")
    /**
     * Last VIP state seen, so the observer redraws rows only on an actual change.
     */
    private var lastVip = false

    private fun animateAppear() {
        // Runs once the lifecycle reaches resumed. The views stay at alpha 0, as set in initData,
        // until after the animation starts and the 300 ms delay passes.
        lifecycleScope.launchWhenResumed {
            binding.asiBg.setLoops(1)
            binding.asiBg.openAssets("memory/memory_desc_bg.svga")
            delay(300)
            binding.ivBg.run {
                alpha = 1f
                alphaShow(0F)
            }

            binding.rvContent.run {
                alpha = 1f
                alphaShow(0F)
            }

            binding.ivDimen.run {
                alpha = 1f
                alphaShow(0F)
            }

            binding.tvDimen.run {
                alpha = 1f
                alphaShow(0F)
            }

            binding.tvAmount.run {
                alpha = 1f
                alphaShow(0F)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing string or a parse error both end up as null, which dismisses before any
        // observer, listener or binding is set up.
        val extras = try {
            compatJson.fromJson(arguments?.getString("extras_arg"), MemoryTabBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (extras == null) {
            safeDismiss()
            return
        }

        // Seeded before observing, so a delivery equal to the current state causes no redraw.
        lastVip = vipTime.value.isVip()
        observe(vipTime) {
            if (it.isVip() != lastVip) {
                lastVip = it.isVip()
                // Every row is rebound because convert reads the VIP state each time it binds.
                itemAdapter.notifyDataSetChanged()
            }
        }

        // The lock view must be registered as a child click id, or the child click listener below
        // never fires for it.
        itemAdapter.addChildClickViewIds(R.id.ll_lock)
        itemAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.ll_lock -> {
                    // 去开通
                    launchConfRecharge(activity)
                }
            }
        }
        type = extras
        // Defaults to 0 if arguments are null; Bundle.getInt also returns 0 for a missing key.
        amount = arguments?.getInt("extras_data") ?: 0
        // The view model needs the category before initData loads any page.
        viewModel.memoryType = extras

        // Hidden here so that animateAppear can reveal them later.
        binding.run {
            ivBg.alpha = 0F
            rvContent.alpha = 0F
            ivDimen.alpha = 0F
            tvDimen.alpha = 0F
            tvAmount.alpha = 0F
        }

        animateAppear()

        binding.tvDimen.text = "你的${extras.name}"
        binding.ivDimen.setImageResource(extras.id.memoryDimen())

        val builder = SpannableStringBuilder()
        builder.append(amount.toString())
        // The spans cover only the digits because they are set before the suffix is appended, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps appended text out of them. For example, amount 12 gives
        // "12个记忆" with only the range 0..2 bold and orange.
        builder.setSpan(
            ForegroundColorSpan(0xFFFF9914.toInt()), 0,
            builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD), 0,
            builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append("个记忆")

        binding.tvAmount.text = builder
        binding.rvContent.adapter = itemAdapter
        // The same initData call is passed as the extra init action for the loading binding. It is
        // then invoked directly for the first load.
        utilBindLoading(viewModel, adapter = itemAdapter,
            extraInitAction = {
                viewModel.initData()
            })
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.clickBack.setOnClickListener {
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrMemoryDialogDescBinding {
        return MdrMemoryDialogDescBinding.inflate(inflater, container, false)
    }

    class DescItemAdapter : BaseQuickAdapter<HealingMemoryDescHistoryBean, BaseViewHolder>(R.layout.mdr_memory_desc_item), LoadMoreModule {

        /**
         * A separate lookup of the same tagged Store, read fresh on every bind rather than cached.
         */
        private val vipTime: Store<SpeechBalanceBean> by getAppKodein().instance(tag = "user@userVipTime")
        private val bgArr by lazy {
            arrayOf(
                0xFFF7E9E4.toInt(),
                0xFFE4F0E4.toInt(),
                0xFFEDEFFB.toInt()
            )
        }

        override fun convert(holder: BaseViewHolder, item: HealingMemoryDescHistoryBean) {
            // The position excludes header rows, so rows 0, 1, 2 and 3 get colors 0, 1, 2 and 0.
            // If the position is -1, then -1 % 3 is -1, which is not a valid index, so the guard
            // falls back to bgArr[0].
            val index = holder.bindingAdapterPosition - headerLayoutCount
            holder.getView<RConstraintLayout>(R.id.ll_text).helper.setBackgroundColorNormal(
                if (index % 3 in bgArr.indices) bgArr[index % 3] else bgArr[0]
            )
            val tvTime = holder.getView<TextView>(R.id.tv_date)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val vBlur = holder.getView<View>(R.id.iv_blur)
            val llLock = holder.getView<View>(R.id.ll_lock)

            // Non-VIP rows show the blur and lock views and cut the description to 4 lines. VIP
            // rows hide both views and show the full text.
            if (vipTime.value.isVip()) {
                vBlur.gone()
                llLock.gone()
                tvDesc.maxLines = Int.MAX_VALUE
            } else {
                vBlur.show()
                llLock.show()
                tvDesc.maxLines = 4
            }

            // The pattern prints month and day with no zero padding.
            tvTime.text = TimeUtils.date2String(item.createdAt, "M月d日")

            val title = item.latestMemory?.title
            // The title view is hidden when the latest memory is missing or has a null or empty
            // title.
            if (title.isNullOrEmpty()) {
                tvTitle.gone()
            } else {
                tvTitle.show()
                tvTitle.text = title
            }

            tvDesc.text = item.typeDescription
        }
    }
}
