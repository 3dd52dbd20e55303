/*
 * Shows a paged list of astrology records, each as a card with a date line, gradient title, star
 * row and word tags. Loading is tied to AstrologyRecordVM through utilBindLoading, and initData
 * asks the view model for the first page. Tapping a card sends that record as JSON under
 * "extras_data" to the "/bratatro/astrologyResult" route, which AstrologyResultAct parses.
 * ItemAdapter repeats three card backgrounds and title gradients by list position, and styles
 * stars from the shared app config store.
 */
package com.quanetia.moodtalker.memory.astrology

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrAstrologyFragRecordBinding
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarContainerView
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.util.json.toJson
import com.quanetia.widgets.text.GradientTextView
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import org.kodein.di.instance

class AstrologyRecordFrag : BaseVBindingFrag<MdrAstrologyFragRecordBinding>() {

    /**
     * Created on first access, which happens in initData.
     */
    private val viewModel by lazy { getViewModel(AstrologyRecordVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrAstrologyFragRecordBinding {
        return MdrAstrologyFragRecordBinding.inflate(inflater, viewGroup, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Pad the content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The top padding is replaced on each inset pass rather than added to, so repeated
            // dispatches do not stack.
            binding.clsContent.updatePadding(top = insets.top)
            // The insets are returned unchanged, so child views still receive them.
            windowInsets
        }

        binding.pavStar.openAssets("memory/memory_home_star.pag")

        // Reading itemAdapter here creates the lazy adapter, and the click listener below is set
        // on that same instance.
        binding.rvContent.adapter = itemAdapter
        itemAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItemOrNull(position) as? AstrologyRecordBean ?: return@setOnItemClickListener
            // A position with no record returns early before this point. Otherwise the whole
            // record is sent as JSON under "extras_data", the key AstrologyResultAct reads back.
            navigation("/bratatro/astrologyResult") {
                withString("extras_data", bean.toJson())
            }
            // Sent after the navigation call on each record tap.
            event("RGJD0005")
        }
        binding.ivBack.setOnClick { activity?.safeBackPressed() }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The binding is set up before the first request is issued on the next line.
        utilBindLoading(viewModel, itemAdapter, binding.refresh)
        viewModel.initData()
    }

    /**
     * Lazy, so it is built when initView first assigns it to the RecyclerView, even though it is
     * declared later.
     */
    private val itemAdapter by lazy { ItemAdapter() }

    class ItemAdapter : BaseQuickAdapter<AstrologyRecordBean, BaseViewHolder>(R.layout.mdr_astrology_item_record), LoadMoreModule {

        /**
         * Holders are reused, so every view state here is set on each bind, for both the shown and
         * the hidden case.
         */
        override fun convert(holder: BaseViewHolder, item: AstrologyRecordBean) {
            val cardContainer = holder.getView<View>(R.id.iv_back)
            val tvDate = holder.getView<TextView>(R.id.tv_date)
            val starContainer = holder.getView<AstrologyStarContainerView>(R.id.astrologyStarContainer)
            starContainer.setStaticBackground(R.drawable.bg_bratatro_astrology_test_star_container)
            // Each dimension's index picks its star slot. A null list lights no star on this bind.
            item.memoryDimensionList?.forEachIndexed { index, dimension ->
                val imageUrl = dimension.image.orEmpty()
                // The style is the first config entry with the same starCluster. If the config has
                // no value or no entry matches, both star URLs become empty strings.
                val style = config.value?.memoryStarClusterConfig?.firstOrNull {
                    it.starCluster == dimension.starCluster
                }
                // Unlocked dimensions use the normal star image and locked ones use the grey
                // image.
                val normalUrl = if (dimension.isAlreadyUnlocked) {
                    style?.starNormalImage.orEmpty()
                } else {
                    style?.starGreyImage.orEmpty()
                }
                starContainer.lightUpStar(index, normalUrl,imageUrl)
            }
            val tvTitle = holder.getView<GradientTextView>(R.id.tv_title)
            val flTags = holder.getView<FlexboxLayout>(R.id.fb_tags)

            // Header rows are subtracted so the colour cycle starts at the first record. With one
            // header, the holder at adapter position 4 gives position 3 and index 0.
            val position = holder.bindingAdapterPosition - headerLayoutCount

            // A negative position keeps its sign under Kotlin's %, so it falls to the else branch
            // and the first background.
            cardContainer.setBackgroundResource(getCardBg(position))

            // A timestamp of null is formatted as 0L. The weekday text sits inside single quotes,
            // so the pattern treats it as literal text.
            tvDate.isVisible = item.showDate
            if (item.showDate) {
                val date = item.timestamp ?: 0L
                tvDate.text = TimeUtils.date2String(date, "M月d日 '${TimeUtils.formatWeekDay(date)}'")
            }
            tvTitle.text = item.title
            // It uses the same position as the background, so each title gradient matches its
            // card.
            tvTitle.setGradientColors(getGradientColors(position))

            // update tags
            for (index in 0 until flTags.childCount) {
                // The number of tag slots is set by the layout's existing children. Extra
                // wordCloud entries are not shown, and missing or empty ones hide their slot. With
                // three children and ["a"], the first slot shows "a" and the other two are hidden.
                val child = flTags.getChildAt(index)
                val tagText = item.wordCloud?.getOrNull(index)
                if (!tagText.isNullOrEmpty()) {
                    (child as? TextView)?.show()
                    (child as? TextView)?.text = tagText
                } else {
                    child.gone()
                }
            }
        }

        private fun getGradientColors(position: Int): IntArray {
            // Positions 0, 3, 6 take the else pair, 1, 4 take the first case, and 2, 5 take the
            // second.
            val index = position % 3
            return when (index) {
                1 -> intArrayOf(0xFFF5DB93.toInt(), 0xFFFFF8E5.toInt())
                2 -> intArrayOf(0xFF71EBE2.toInt(), 0xFFE5FFFD.toInt())
                else -> intArrayOf(0xFF719AEB.toInt(), 0xFFE5EEFF.toInt())
            }
        }

        private fun getCardBg(position: Int): Int {
            // The cycle follows getGradientColors: 0 gives bg1, 1 gives bg2 and 2 gives bg3.
            val index = position % 3
            return when (index) {
                1 -> R.drawable.astrology_record_item_bg2
                2 -> R.drawable.astrology_record_item_bg3
                else -> R.drawable.astrology_record_item_bg1
            }
        }

        /**
         * Resolved through Kodein under the tag "App@config". It is read on each bind, so a
         * changed config only shows on the next bind.
         */
        private val config: Store<AppConfigBean> by getAppKodein().instance("App@config")
    }
}
