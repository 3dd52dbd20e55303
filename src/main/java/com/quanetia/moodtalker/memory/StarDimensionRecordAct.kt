/*
 * Shows a horizontal pager of star records with a list of memories for the selected star below it.
 * Star ids come from the intent, and initData registers its observers before asking StarMapVM for
 * their details. Each new details list fills the pager and resets it to the first page. Page
 * changes and that reset both go through onDimensionSelectPos and handleContentData, which refill
 * the memory list. Deletions reported by the view model remove the matching row in place.
 */
package com.quanetia.moodtalker.memory

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroStarDimensionRecordActBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.entity.speech.StarMemoryDetailInfo
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.ThemeStarMode
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.youth.banner.transformer.ScaleInTransformer
import de.hdodenhof.circleimageview.CircleImageView
import org.kodein.di.instance

@Route(path = "/memory/dimensionRecord")
class StarDimensionRecordAct : BaseEdgeVBindingAct<MdrBratatroStarDimensionRecordActBinding>() {

    /**
     * Injected app configuration; DimensionImageAdapter searches its star cluster styles for each
     * page's background images.
     */
    val config: Store<AppConfigBean> by appKodein.instance(tag = "App@config")

    private val viewModel : StarMapVM by lazy {
        getViewModel(StarMapVM::class.java)
    }

    override fun initData() {
        super.initData()
        initObserver()
        // Without an id list in the intent no request is made, so the pager and memory list stay
        // empty.
        starids?.let { nonNull ->
            viewModel.getStarMapDetailsList(
                nonNull.toIntArray()
            )
        }
    }

    /**
     * Fills the text and memory list for one star; a null item clears the description and name,
     * hides both ornaments and shows the empty layout.
     */
    private fun handleContentData(item: StarMemoryDetailInfo?) {
        binding.tvDimensionDesc.text = item?.starDescription ?:""
        // Reads the text back after assignment, so a null or empty description hides both ornament
        // images.
        val isShowTitle = !binding.tvDimensionDesc.text.isNullOrEmpty()
        binding.ivSolidiL.visibility = if (isShowTitle) View.VISIBLE else View.GONE
        binding.ivSolidiR.visibility = if (isShowTitle) View.VISIBLE else View.GONE
        binding.tvDimensionName.text = item?.starName
        // Names of four or more characters get the second podium background; a three-character or
        // null name (length 0) gets the first.
        if ((item?.starName?.length?:0) >= 4) {
            binding.tvDimensionName.setBackgroundResource(R.drawable.ic_sdr_podium_base2)
        } else {
            binding.tvDimensionName.setBackgroundResource(R.drawable.ic_sdr_podium_base)
        }
        // The empty view is removed whenever real rows are set, so it cannot linger after
        // switching from an empty star.
        if (!item?.memoryList.isNullOrEmpty()) {
            mAdapter.setList(item?.memoryList)
            mAdapter.removeEmptyView()
        } else {
            mAdapter.setList(emptyList())
            mAdapter.setEmptyView(R.layout.mdr_star_dimension_record_view_empty)
        }
    }

    /**
     * Bounds check against the current details list: with 3 stars, position 3 falls to the null
     * branch and clears the content.
     */
    private fun onDimensionSelectPos(position: Int) {
        if ((viewModel.starDetailsList.value?.size ?: 0) > position) {
            handleContentData(viewModel.starDetailsList.value?.get(position))
        } else {
            handleContentData(null)
        }
    }

    private fun initObserver() {
        // Afternoon and night have their own backgrounds; every other theme mode uses the morning
        // images.
        observe(ThemeManager.themeMode) {
            if (it.type == ThemeStarMode.AFTER_NOON.type) {
                binding.bgHome.setImageResource(R.drawable.bg_frag_home_memory_star_afternoon)
                binding.bgBottom.setImageResource(R.drawable.bg_frag_star_bottom_aftermoon)
            } else if (it.type == ThemeStarMode.NIGHT.type) {
                binding.bgHome.setImageResource(R.drawable.bg_frag_home_memory_star_evening)
                binding.bgBottom.setImageResource(R.drawable.bg_frag_star_bottom_evening)
            } else {
                binding.bgHome.setImageResource(R.drawable.bg_frag_home_memory_star_morning)
                binding.bgBottom.setImageResource(R.drawable.bg_frag_star_bottom_morning)
            }
        }
        // Every new list resets to page 0 after layout; onDimensionSelectPos is also called
        // directly because setting the pager to the page it is already on may not fire
        // onPageSelected.
        viewModel.starDetailsList.observe(this) { list ->
            imageAdapter.setList(list)
            binding.vpDimension.post {
                binding.vpDimension.currentItem = 0
                onDimensionSelectPos(0)
            }
        }
        // Memory ids are strings, so each is parsed to Int before comparing; ids that do not parse
        // never match, and no match gives -1 so nothing is removed.
        viewModel.deleteMemoryId.observe(this) { id ->
            val index = mAdapter.data.findIndexed {
                it.id?.toIntOrNull() == id
            }?.first ?: -1
            // Guards removeAt against an index outside the current data.
            if (index > -1 && index < mAdapter.data.size) {
                mAdapter.removeAt(index)
            }
        }
    }

    /**
     * Read from the intent on every access, not cached.
     */
    private val starids: ArrayList<Int>? get() {
        return intent?.getIntegerArrayListExtra("extras_arg")
    }

    private val showTitle: Boolean get() {
        return intent?.getBooleanExtra("extras_mark", false)?:false
    }

    private val mAdapter = DiaryAdapter()

    private val imageAdapter by lazy {
        DimensionImageAdapter()
    }

    /**
     * Blank footer whose height tracks the navigation bar inset, letting the last memory scroll
     * clear of the bar.
     */
    private val footerView by lazy {
        View(this)
    }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onDimensionSelectPos(position)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Creates layout params on the first dispatch and updates only the height afterwards; the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            footerView.layoutParams = (footerView.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, inset.bottom
            )).apply {
                height = inset.bottom
            }
            insets
        }
        binding.clickBack.setOnClickListener {
            finish()
        }

        binding.rvRecord.adapter = mAdapter
        // Passes the row's serialized item, its position and its background so the dialog uses the
        // same colour as the row.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = mAdapter.data[position]
            PicMemoryDetailDialog().apply {
                arguments = bundleOf("extras_data" to item.toJson(),
                    "extras_style" to position,
                    "emojiBg" to mAdapter.getEmojiBg(position))
            }.show(this)
            event("JY0003")
        }
        footerView.makeFree()
        mAdapter.addFooterView(footerView)

        binding.vpDimension.run {
            registerOnPageChangeCallback(pageListener)
            adapter = imageAdapter
            offscreenPageLimit = 1
            // 左右留出相同内边距，让当前页居中并露出相邻页
            val rv = getChildAt(0) as RecyclerView
            // Example: a 1080 px screen with a 176 dp page at density 3 (528 px) gives 276 px
            // padding on each side.
            val offset = (phoneScreenWidth() - 176.getDp()) / 2
            rv.setPadding(offset, rv.paddingTop, offset, rv.paddingBottom)
            // Without disabling clipping, pages drawn inside the padding would be cut off and
            // neighbours would not show.
            rv.clipChildren = false
            rv.clipToPadding = false
            val compositePageTransformer = CompositePageTransformer()
            // Off-centre pages are scaled and faded by these two transformers applied together.
            compositePageTransformer.addTransformer(ScaleInTransformer(0.5f))
            compositePageTransformer.addTransformer(AlphaTransformer(0.3f))
            setPageTransformer(compositePageTransformer)
        }
        // All three title views follow the same intent flag, which defaults to hidden when absent.
        binding.tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.ivSdrWingL.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.ivSdrWingR.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.pavStar.setLoops(0)
        binding.pavStar.openAssets("memory/memory_home_star.pag")

        event("JY0002")
    }

    override fun getViewBinding(parentView: ViewGroup?) =
        MdrBratatroStarDimensionRecordActBinding.inflate(layoutInflater, parentView, parentView != null)

    class DiaryAdapter : BaseQuickAdapter<MemoryMetaBean, BaseViewHolder>(R.layout.mdr_bratatro_star_dimension_record_item) {

        // Four row backgrounds, chosen by position and shared with the detail dialog.
        private val bgIcons = arrayListOf(R.drawable.bg_star_record_item_yellow, R.drawable.bg_star_record_item_pink,
            R.drawable.bg_star_record_item_blue, R.drawable.bg_star_record_item_green)

        fun getEmojiBg(pos: Int): Int {
            // Cycles by position modulo four: position 5 gives index 1, the pink background.
            return bgIcons[pos % bgIcons.size]
        }

        override fun convert(holder: BaseViewHolder, item: MemoryMetaBean) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvDate = holder.getView<TextView>(R.id.tv_date)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            val tvFold = holder.getView<TextView>(R.id.tv_fold)
            val tvEmoji = holder.getView<TextView>(R.id.tvEmoji)
            val ivOldImage = holder.getView<CircleImageView>(R.id.iv_old_image)
            // A row shows either its network image or its emoji, never both; the image view is
            // reset before hiding so a recycled holder drops the previous row's picture.
            if (item.image.isNullOrEmpty()) {
                ivOldImage.loadNetImage("")
                ivOldImage.visibility = View.GONE
                tvEmoji.visibility = View.VISIBLE
                tvEmoji.text = item.emoji
            } else {
                tvEmoji.visibility = View.GONE
                ivOldImage.visibility = View.VISIBLE
                ivOldImage.loadNetImage(item.image)
            }
            // Only a footer is added, so the adapter position matches the data position the click
            // handler passes to getEmojiBg.
            ivIcon.setBackgroundResource(getEmojiBg(holder.absoluteAdapterPosition))
            tvTitle.text = item.title
            tvDate.text = TimeUtils.date2String(item.createdTime, "yyyy.MM.dd")
            tvContent.text = item.content
            // The fold label is formatted with mergeNum but shown only when at least one memory is
            // merged.
            tvFold.text = context.getString(R.string.mdr_bratatro_sdr_fold, item.mergeNum)
            tvFold.visibility = if (item.mergeNum > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inner so that convert can read the activity's injected config.
     */
    inner class DimensionImageAdapter :
        BaseQuickAdapter<StarMemoryDetailInfo, BaseViewHolder>(R.layout.mdr_sdr_item_dimension_image) {

        override fun convert(holder: BaseViewHolder, item: StarMemoryDetailInfo) {
            val ivDimension = holder.getView<ImageView>(R.id.iv_dimension)
            val ivBg = holder.getView<ImageView>(R.id.iv_bg)
            // A star with no memories is drawn grey: its badge uses imageUnlock and its background
            // uses the grey style image.
            val isGrey = item.memoryList.isNullOrEmpty()
            // 星图徽章图，没有记忆时用未解锁图
            ivDimension.loadImageSilent(if (isGrey) item.imageUnlock else item.image)
            // 星图背景图
            val styleConfig = config.value?.memoryStarClusterConfig?.firstOrNull {
                it.starCluster == item.starCluster
            }
            val img = if (isGrey) styleConfig?.starGreyImage else styleConfig?.starNormalImage
            ivBg.loadImageSilent(img)
        }

    }


}
