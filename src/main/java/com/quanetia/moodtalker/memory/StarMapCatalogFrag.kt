/*
 * Shows a three-column grid of star sections under a header whose title emphasises the lit-star
 * count, and opens a star's record screen when it is tapped. initView builds the grid, header,
 * click handling and animations, while initData subscribes to the view model and then asks it for
 * data. Both the grid and the header start fully transparent and fade in over 500 ms only when
 * their LiveData first delivers. Each time the fragment is shown again after being hidden, it
 * requests the data again.
 */
package com.quanetia.moodtalker.memory

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.show
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrStarMapCatalogFragBinding
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.StarMapSectionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class StarMapCatalogFrag : BaseVBindingFrag<MdrStarMapCatalogFragBinding>() {
    private val viewModel: StarMapVM by lazy {
        getViewModel(rootActivity, StarMapVM::class.java)
    }

    private val mAdapter: StarMapSectionAdapter by lazy { StarMapSectionAdapter() }

    private val headerView by lazy {
        layoutInflater.inflate(
            R.layout.mdr_smc_item_header,
            binding.rvCatalog,
            false
        )
    }

    /**
     * App configuration looked up by the "App@config" tag; the adapter reads its star cluster list
     * to pick each star's background image.
     */
    val config: Store<AppConfigBean> by getAppKodein().instance<Store<AppConfigBean>>("App@config")

    private fun initObserver() {
        // Each emission replaces the whole list, and every emission replays the fade-in (a no-op
        // once alpha is already 1).
        viewModel.starAllSectionList.observe(this) {
            mAdapter.setList(it)
            binding.rvCatalog.animate().alpha(1F).setDuration(500).start()
        }

        viewModel.starLightNum.observe(this) {
            headerView.animate().alpha(1F).setDuration(500).start()
            // A null count is shown as "0", so the header never shows an empty number.
            val countStr = (it ?: 0).toString()
            // When the fragment has no context, the title is empty, indexOf returns -1 and no span
            // is applied.
            val totalContent = this.context?.getString(
                R.string.mdr_bratatro_star_map_catalog_title,
                countStr
            ) ?: ""
            val spannableString = SpannableString(totalContent)
            // The spans cover the first match of the digits, e.g. count 12 found at index 5 styles
            // characters 5 to 7 as 20dp bold.
            val startIndex: Int = totalContent.indexOf(countStr)
            if (startIndex != -1) {
                val endIndex = startIndex + countStr.length
                //设置字体大小
                spannableString.setSpan(
                    AbsoluteSizeSpan(20, true),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                //设置粗体
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            headerView.findViewById<TextView>(R.id.tvTitle).text = spannableString
        }
    }

    /**
     * 获取星系数据
     */
    private fun requestData() {
        viewModel.getStarMapAllList()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        initObserver()
        requestData()
        // The SHOW and ERROR states both show the looping loading animation; any other state, or a
        // null value, clears its image and hides it.
        observe(viewModel.loadingScheduleState) {
            if (it?.state == DisplayState.SHOW || it?.state == DisplayState.ERROR) {
                binding.asiLoading.show()
                binding.asiLoading.openAssets("record/weekly_loading.pag")
            } else {
                binding.asiLoading.setImageResource(0)
                binding.asiLoading.hide()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The header is added after the adapter is attached; it is not one of the section items
        // and is styled separately by the starLightNum observer.
        binding.rvCatalog.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = mAdapter
        }
        headerView.alpha = 0F
        mAdapter.addHeaderView(headerView)
        binding.rvCatalog.apply {
            alpha = 0F
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            // Section title rows are not stars and have no target, so taps on them are ignored.
            if (data.isHeader) {
                return@setOnItemClickListener
            }

            navigation("/memory/dimensionRecord") {
                withIntegerArrayList(
                    "extras_arg",
                    arrayListOf(data.starInfo?.id ?: 0)
                )
            }
        }

        binding.pavStar.setLoops(0)
        binding.pavStar.openAssets("memory/memory_home_star.pag")

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched by show/hide do not re-run initData, so the data is reloaded here
        // when the fragment becomes visible.
        if (!hidden) {
            requestData()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrStarMapCatalogFragBinding {
        return MdrStarMapCatalogFragBinding.inflate(inflater, container, false)
    }

    /**
     * Inner so that convert can read the fragment's config store; section headers and star cells
     * use two separate layouts.
     */
    inner class StarMapSectionAdapter :
        BaseSectionQuickAdapter<StarMapSectionBean, BaseViewHolder>(
            R.layout.mdr_bratatro_star_catalog_item_title,
            R.layout.mdr_bratatro_map_catalog_item_star
        ) {

        override fun convertHeader(helper: BaseViewHolder, item: StarMapSectionBean) {
            helper.setText(R.id.tvTitle, item.headerTitle)
        }

        override fun convert(helper: BaseViewHolder, item: StarMapSectionBean) {
            val tvContent: TextView = helper.getView(R.id.tvContent)
            val ivStar: ImageView = helper.getView(R.id.ivStar)
            val ivStarBg: ImageView = helper.getView(R.id.ivStarBg)

            // Rows with null starInfo bind nothing, so the cell's views are left as they were.
            item.starInfo?.let { info ->
                tvContent.text = info.starName
                ivStar.loadImageSilent(
                    if (info.isAlreadyUnlocked) {
                        item.starInfo?.image
                    } else {
                        item.starInfo?.imageUnlock
                    }
                )
                // The first cluster config whose starCluster matches this star is used; if none
                // matches, a null image is passed for the background.
                val curStarStyleConfig =
                    config.value?.memoryStarClusterConfig?.firstOrNull {
                        it.starCluster == item.starInfo?.starCluster
                    }
                ivStarBg.loadImageSilent(
                    if (info.isAlreadyUnlocked) {
                        curStarStyleConfig?.starNormalImage
                    } else {
                        curStarStyleConfig?.starGreyImage
                    }
                )

                // Locked stars are dimmed to 30% opacity so they stand out from unlocked ones.
                helper.itemView.alpha = if (info.isAlreadyUnlocked) {
                    1F
                } else {
                    0.3F
                }
            }
        }
    }
}
