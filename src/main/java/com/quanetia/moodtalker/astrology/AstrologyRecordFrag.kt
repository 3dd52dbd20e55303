/*
 * Shows a list of past astrology records and opens a detail page when one is tapped. The fragment
 * links AstrologyRecordVM to the adapter and the refresh view with utilBindLoading, then starts
 * the load. ItemAdapter binds each record. It lights star images picked from the shared app config
 * store by cluster and unlock state. The card background and title gradient repeat every three
 * rows. The date shows only when the record asks for it, and tags fill the tag layout's existing
 * child views.
 */
package com.quanetia.moodtalker.astrology

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrAstrologyFragRecordBinding
import com.quanetia.moodtalker.memory.astrology.AstrologyRecordVM
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarContainerView
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.util.json.toJson
import com.quanetia.widgets.text.GradientTextView
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event

import org.kodein.di.instance

class AstrologyRecordFrag : BaseVBindingFrag<MdrAstrologyFragRecordBinding>() {

    private val viewModel by lazy {
        getViewModel(AstrologyRecordVM::class.java)
    }

    private val itemAdapter by lazy {
        ItemAdapter()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The view model, adapter and binding.refresh are linked here, before viewModel.initData()
        // is called below, so the first load runs with this link already in place.
        utilBindLoading(
            viewModel,
            itemAdapter,
            binding.refresh,
        )
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.pavStar.openAssets("memory/memory_home_star.pag")

        binding.rvContent.adapter = itemAdapter

        itemAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItemOrNull(position) as? AstrologyRecordBean ?: return@setOnItemClickListener
            // The whole record travels as a JSON string under "extras_data", so the target page
            // has to read that key.
            navigation("/bratatro/astrologyResult") {
                withString("extras_data", bean.toJson())
            }
            event("RGJD0005")
        }
        
        binding.ivBack.setOnClick {
            activity?.safeBackPressed()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrAstrologyFragRecordBinding {
        return MdrAstrologyFragRecordBinding.inflate(inflater, viewGroup, false)
    }

    class ItemAdapter : BaseQuickAdapter<AstrologyRecordBean, BaseViewHolder>(
        R.layout.mdr_astrology_item_record,
    ), LoadMoreModule {

        /**
         * Resolved through appKodein with the tag "App@config". If its value is null, no style
         * entry is found and every star gets an empty normal image.
         */
        private val config :Store<AppConfigBean> by appKodein.instance( tag = "App@config")
        
        // 根据索引获取不同的背景图
        private fun getCardBg(index: Int): Int {
            // Cycles through three backgrounds, for example index 4 gives 4 % 3 = 1 and bg2. A
            // negative index such as -1 gives -1 % 3 = -1 in Kotlin and falls to the else branch.
            return when (index % 3) {
                0 -> R.drawable.astrology_record_item_bg1
                1 -> R.drawable.astrology_record_item_bg2
                2 -> R.drawable.astrology_record_item_bg3
                else -> R.drawable.astrology_record_item_bg1
            }
        }
        
        // 根据索引获取不同的渐变色
        private fun getGradientColors(index: Int): IntArray {
            // Uses the same index % 3 cycle as getCardBg, so a card's background and title
            // gradient always come from matching slots; index 5 gives the third pair.
            return when (index % 3) {
                0 -> intArrayOf(0xFF719AEB.toInt(), 0xFFE5EEFF.toInt())
                1 -> intArrayOf(0xFFF5DB93.toInt(), 0xFFFFF8E5.toInt())
                2 -> intArrayOf(0xFF71EBE2.toInt(), 0xFFE5FFFD.toInt())
                else -> intArrayOf(0xFF719AEB.toInt(), 0xFFE5EEFF.toInt())
            }
        }
        private fun cleanStarContainer(starContainer: AstrologyStarContainerView) {
            // Runs on every bind before any star is lit, so a reused holder starts from the same
            // container background.
            starContainer.setStaticBackground(R.drawable.bg_bratatro_astrology_test_star_container)
        }
        override fun convert(holder: BaseViewHolder, item: AstrologyRecordBean) {
            // 获取视图
            val ivBack = holder.getView<View>(R.id.iv_back)
            val tvDate = holder.getView<TextView>(R.id.tv_date)
            val starContainer = holder.getView<AstrologyStarContainerView>(R.id.astrologyStarContainer)
            cleanStarContainer(starContainer)
            // A null list lights no stars; otherwise each element's list index is used as the star
            // slot.
            val list = item.memoryDimensionList
            if (list != null){
                list.forEachIndexed { index , item ->
                    val image =  (item as StarInfo).image
                    // Takes the first config entry with the same starCluster. Unlocked stars use
                    // starNormalImage and locked ones use starGreyImage, and no match passes an
                    // empty string.
                    val styleConfig = config.value?.memoryStarClusterConfig?.find {
                        it.starCluster == item.starCluster
                    }
                    val normalImage = if (item.isAlreadyUnlocked) styleConfig?.starNormalImage else styleConfig?.starGreyImage
                    starContainer.lightUpStar(index,normalImage.orEmpty(),image.orEmpty())
                }
            }
            val tvTitle = holder.getView<GradientTextView>(R.id.tv_title)
            val tagsLayout = holder.getView<FlexboxLayout>(R.id.fb_tags)
            
            // 获取当前位置
            val position = holder.bindingAdapterPosition
            
            // 减去header数量
            val headerCount = headerLayoutCount
            // bindingAdapterPosition counts header views, so they are removed to get the data
            // index; with one header, position 1 becomes 0 and gets bg1.
            val actualPosition = position - headerCount
            
            // 设置背景
            ivBack.setBackgroundResource(getCardBg(actualPosition))
            
            // 显示日期（只在showDate为true时显示）
            tvDate.visibility = if (item.showDate) View.VISIBLE else View.GONE
            if (item.showDate) {
                // A null timestamp is treated as 0 for both the weekday and the formatted date.
                val date = TimeUtils.formatWeekDay((item.timestamp ?: 0L))
                tvDate.text = TimeUtils.date2String(item.timestamp?:0, "M月d日 '$date'")
            }
            
            // 设置标题
            tvTitle.text = item.title
            tvTitle.setGradientColors(getGradientColors(actualPosition))
            
            // 处理标签
            val tagWords = item.wordCloud
            // Loops over the layout's existing children, not the tags. Tags beyond childCount are
            // never shown, and child i shows tag i or is hidden when that tag is null or empty.
            for (i in 0 until tagsLayout.childCount) {
                val child = tagsLayout.getChildAt(i)
                val tag = tagWords?.getOrNull(i)
                
                if (!tag.isNullOrEmpty()) {
                    // A non-TextView child with a tag is left in whatever visibility it already
                    // had.
                    if (child is TextView) {
                        child.show()
                        child.text = tag
                    }
                } else {
                    child.gone()
                }
            }
        }
    }
}
