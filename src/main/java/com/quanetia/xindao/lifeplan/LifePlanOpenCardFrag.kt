/*
 * Builds a daily life-plan opening card as an image and keeps a second, share-sized rendering of
 * it. onCreate reads the serialized LifePlanDailyStartCardBean from the arguments, finds the
 * matching egg's uid in the app config and asks LaunchCardStyleControl for a card style. initView
 * then inflates one of three style layouts off-screen, fills its texts and images, and renders it
 * to a bitmap on an IO coroutine; back on Main that bitmap is shown in mBinding.iv and placed into
 * a share-item layout, whose own rendering ends up in cardBitmap. bean, eggUid and cardType must
 * be set in onCreate before initView reads them, and mBinding must be inflated before the
 * coroutine writes to it.
 */
package com.quanetia.xindao.lifeplan

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeColor
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyStartCardBean
import com.quanetia.xindao.feature.base.ui.frag.BaseFrag
import com.quanetia.xindao.feature.views.guide.util.ScreenUtils
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragOpenCardBearBinding
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragOpenCardDeerBinding
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragOpenCardFoxBinding
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragOpenCardViewBinding
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanOpenCardShareItemBinding
import com.quanetia.xindao.route.util.getAppKodein
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

class LifePlanOpenCardFrag : BaseFrag() {

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * The bean travels in the arguments Bundle as a Serializable, so a recreated fragment
         * reads it back in onCreate.
         */
        fun newInstance(
            type: LifePlanDailyStartCardBean
        ): LifePlanOpenCardFrag = LifePlanOpenCardFrag().apply {
            val bundle = Bundle()
            bundle.putSerializable(ARG_TYPE, type)
            arguments = bundle
        }
    }

    private var bean: LifePlanDailyStartCardBean? = null

    /**
     * Resolved from Kodein under the tag "App@config" on first access; only onCreate reads it.
     */
    val homeConf: Store<AppConfigBean> by getAppKodein().instance("App@config")

    /**
     * Stays empty when no configured egg matches, in which case replaceEgg picks the bear images.
     */
    private var eggUid: String = ""

    /**
     * When this is null or any style other than orange or pink, every when below takes its else
     * branch (bear layout and its colour).
     */
    private var cardType: LaunchCardStyleControl.LaunchCardStyle? = null

    // Only the binding matching the card style is inflated, the others stay null
    private var bearBinding: MdrLifeplanFragOpenCardBearBinding? = null
    private var deerBinding: MdrLifeplanFragOpenCardDeerBinding? = null
    private var foxBinding: MdrLifeplanFragOpenCardFoxBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = arguments?.getSerializable(ARG_TYPE) as? LifePlanDailyStartCardBean
        // The bean's eggId is compared as text, so eggId 3 matches a config egg whose eggId is
        // "3".
        val model = homeConf.value?.eggs?.firstOrNull { it.eggId == bean?.eggId.toString() }
        eggUid = model?.eggUid ?: ""
        // A missing bean passes 0 for both the card number and the day number.
        cardType = LaunchCardStyleControl.shared.getDayCardStyle(bean?.startCardNum ?: 0, bean?.dayNum ?: 0)
    }


    // The layout comes from view binding in onCreateView, so no layout id is given here.
    override val layoutId: Int get() = 0

    private lateinit var mBinding: MdrLifeplanFragOpenCardViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MdrLifeplanFragOpenCardViewBinding.inflate(
            inflater,
            container,
            false,
        )
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Inflated with no parent, so the card view is never attached to the window and is only
        // ever drawn into a bitmap.
        when (cardType) {
            LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_ORANGE -> {
                foxBinding = MdrLifeplanFragOpenCardFoxBinding.inflate(layoutInflater, null, false)
            }

            LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_PINK -> {
                deerBinding = MdrLifeplanFragOpenCardDeerBinding.inflate(layoutInflater, null, false)
            }

            else -> {
                bearBinding = MdrLifeplanFragOpenCardBearBinding.inflate(layoutInflater, null, false)
            }
        }

        val dayStr = "Day ${bean?.dayNum}"
        listOf(
            bearBinding?.dayTv,
            foxBinding?.dayTv,
            deerBinding?.dayTv
        ).onEach {
            // Two of the three entries in each list are null, and the safe call skips them, so
            // only the inflated layout receives the text.
            it?.text = dayStr
        }

        val title = bean?.dailyTopic
        listOf(
            bearBinding?.titleTv,
            foxBinding?.titleTv,
            deerBinding?.titleTv
        ).onEach {
            it?.text = title
        }

        // A reveal of "a/b/c" fills desc1Tv, desc2Tv and desc3Tv with "a", "b" and "c"; with fewer
        // parts the later fields get null text.
        val arr = bean?.reveal?.split("/")
        listOf(
            bearBinding?.desc1Tv,
            foxBinding?.desc1Tv,
            deerBinding?.desc1Tv
        ).onEach {
            it?.text = arr?.firstOrNull()
        }

        listOf(
            bearBinding?.desc2Tv,
            foxBinding?.desc2Tv,
            deerBinding?.desc2Tv
        ).onEach {
            it?.text = arr?.getOrNull(1)
        }

        listOf(
            bearBinding?.desc3Tv,
            foxBinding?.desc3Tv,
            deerBinding?.desc3Tv
        ).onEach {
            it?.text = arr?.getOrNull(2)
        }

        // The returned text is styled in place and then receives one wave-line span covering 0 to
        // length, in a colour chosen by card style.
        val content = bean?.description.formatDoubleStarBoldText().apply {
            val colorStringRes = when (cardType) {
                LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_ORANGE -> {
                    "#E5C3A1"
                }

                LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_PINK -> {
                    "#FFB8C1"
                }

                else -> {
                    "#8FCCB4"
                }
            }
            setSpan(WaveLineBackgroundSpan(colorStringRes.safeColor()), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        listOf(
            bearBinding?.contentTv,
            foxBinding?.contentTv,
            deerBinding?.contentTv
        ).onEach {
            it?.text = content
        }

        // A source of "Quote——Book" gives bookContentTv "Quote" and bookTv "——Book"; without the
        // separator bookTv gets null.
        val cardArr = bean?.theoreticalSource?.split("——")
        listOf(
            bearBinding?.bookTv,
            foxBinding?.bookTv,
            deerBinding?.bookTv
        ).onEach {
            it?.text = cardArr?.getOrNull(1)?.let { book -> "——$book" }
        }

        listOf(
            bearBinding?.bookContentTv,
            foxBinding?.bookContentTv,
            deerBinding?.bookContentTv
        ).onEach {
            it?.text = cardArr?.firstOrNull()
        }

        listOf(
            bearBinding?.todayTalkTv,
            foxBinding?.todayTalkTv,
            deerBinding?.todayTalkTv
        ).onEach {
            it?.text = bean?.topic
        }

        // Images are set after the texts but before rendering, so they appear in the bitmap.
        replaceEgg()

        // The non-null assertions hold because this when matches the one that inflated the binding
        // above.
        when (cardType) {
            LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_ORANGE -> {
                generateCardBitmaps(foxBinding!!, 320, 540)
            }

            LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_PINK -> {
                generateCardBitmaps(deerBinding!!, 320, 540)
            }

            else -> {
                generateCardBitmaps(bearBinding!!, 320, 540)
            }
        }
    }

    /**
     * The animal images follow eggUid, while the mirroring depends only on the card style.
     */
    private fun replaceEgg() {
        val daiKons = listOf(
            bearBinding?.eggIv,
            foxBinding?.eggIv,
            deerBinding?.eggIv
        )

        val daiRKons = listOf(
            bearBinding?.todayTalkIv2,
            foxBinding?.todayTalkIv2,
            deerBinding?.todayTalkIv2
        )

        when (eggUid) {
            "fox" -> {
                daiKons.onEach {
                    it?.setImageResource(R.drawable.lifeplan_open_card_big_fox)
                }
                daiRKons.onEach {
                    it?.setImageResource(R.drawable.lifeplan_open_card_r_fox)
                }
            }
            "deer" -> {
                daiKons.onEach {
                    it?.setImageResource(R.drawable.lifeplan_open_card_big_deer)
                }
                daiRKons.onEach {
                    it?.setImageResource(R.drawable.lifeplan_open_card_r_deer)
                }
            }
            else -> {
                daiKons.onEach {
                    it?.setImageResource(R.drawable.lifeplan_open_card_big_bear)
                }
                daiRKons.onEach {
                    it?.setImageResource(R.drawable.lifeplan_open_card_bear)
                }
            }
        }

        when (cardType) {
            LaunchCardStyleControl.LaunchCardStyle.CARD_SHOW_ORANGE -> {
                daiKons.onEach {
                    // A horizontal scale of -1 mirrors the egg image on the orange card; the other
                    // styles reset it to 1.
                    it?.scaleX = -1f
                }
            }
            else -> {
                daiKons.onEach {
                    it?.scaleX = 1f
                }
            }
        }
    }

    /**
     * Converts dp with the system display density, so 320 by 540 dp at density 3 becomes 960 by
     * 1620 px; drawing runs on IO and the result is delivered on Main.
     */
    fun generateCardBitmaps(binding: ViewBinding, widthDp: Int, heightDp: Int) {
        val widthPx = (widthDp * Resources.getSystem().displayMetrics.density).toInt()
        val heightPx = (heightDp * Resources.getSystem().displayMetrics.density).toInt()
        lifecycleScope.launch(
            Dispatchers.IO
        ) {
            val bitmap = createCardBitmap(binding, widthPx, heightPx)
            withContext(Dispatchers.Main) {
                // Calls the one-argument overload, which wraps the finished card in the share
                // layout.
                generateCardBitmaps(bitmap)
                // Safe to reach here because onCreateView assigned mBinding before initView
                // started this chain.
                mBinding.iv.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Null until the share-sized rendering finishes; holds the image produced from the share
     * layout.
     */
    var cardBitmap: Bitmap? = null

    // 创建指定大小的Bitmap
    fun createCardBitmap(binding: ViewBinding, widthPx: Int, heightPx: Int): Bitmap {
        // 测量View
        val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
        // The view is never attached, so it has no size until this exact measure and the layout at
        // the origin give it widthPx by heightPx.
        binding.root.measure(widthSpec, heightSpec)

        // 布局View
        binding.root.layout(0, 0, widthPx, heightPx)

        // 创建Bitmap
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)

        // 创建Canvas并绘制View
        val canvas = Canvas(bitmap)
        // Clearing with CLEAR leaves every pixel fully transparent, so areas the view does not
        // paint stay transparent in the ARGB_8888 bitmap.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Draws the whole view tree into the bitmap, which is returned at the requested pixel
        // size.
        binding.root.draw(canvas)

        return bitmap
    }

    /**
     * Puts the rendered card into the share-item layout and renders that layout again at the sizes
     * given by getDp(375) and getDp(668).
     */
    fun generateCardBitmaps(bitmap: Bitmap) {
        val downloadBinding = MdrLifeplanOpenCardShareItemBinding.inflate(layoutInflater, null, false)
        ScreenUtils.getScreenWidth(requireContext())
        ScreenUtils.getScreenHeight(requireContext())

        downloadBinding.cardIv.setImageBitmap(bitmap)

        lifecycleScope.launch(
            Dispatchers.IO
        ) {
            // This local bitmap shadows the parameter and is the share-sized rendering.
            val bitmap = createCardBitmap(downloadBinding, getDp(375), getDp(668))
            withContext(Dispatchers.Main) {
                // Assigned on Main, so cardBitmap only changes on the main thread.
                cardBitmap = bitmap
            }
        }
    }
}
