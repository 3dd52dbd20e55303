/*
 * Runs a card-draw screen. The player taps one of eleven face-down cards, the tapped card flies to
 * the centre, and the view model is asked for a random card. The resulting list arrives through
 * showCardList and fills a ViewPager2 through CardAdapter. selectCard drives the fly-in with a
 * coroutine tied to the view lifecycle, then resets the adapter's flag so the next bound card
 * plays a flip before its image shows. btnRetry returns to the face-down cards while fewer than
 * three cards have been drawn, and btnConfirm passes the current pager position to pickCard.
 * lastAmount holds the list size already rendered and is cleared in onDestroyView, so a new view
 * renders the list again.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindGachaResBinding
import com.quanetia.util.TintDrawableHelper
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.SpeechRMindCardBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.ruffian.library.widget.RImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.LinkedList
import com.chad.library.adapter.base.BaseQuickAdapter

class RMindGachaResFrag : BasePlayAudioFrag<MdrZalmefenFragRmindGachaResBinding>() {

    /**
     * Built on each read, so the cards always belong to the current view.
     */
    private val vCards get() = run {
        arrayOf(
            binding.ivCard1, binding.ivCard2, binding.ivCard3, binding.ivCard4, binding.ivCard5,
            binding.ivCard6, binding.ivCard7, binding.ivCard8, binding.ivCard9, binding.ivCard10,
            binding.ivCard11,
        )
    }

    /**
     * Lazy, so inNewYear is read once, on first use, and the adapter keeps that skin for its whole
     * life.
     */
    private val cardAdapter by lazy {
        CardAdapter(this, viewModel.inNewYear)
    }

    /**
     * Holds the fly-in coroutine; while it is active, further card taps are ignored.
     */
    private var selectedJob: Job? = null

    /**
     * Size of the last list passed to showCardList, used to skip repeated emissions with the same
     * size.
     */
    private var lastAmount = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 新年皮肤
        if (viewModel.inNewYear) {
            binding.ivTitle.setImageResource(R.drawable.ic_talkheal_rmind_gacha_title_year)
            binding.ivCard.setImageResource(R.drawable.ic_talkheal_rmind_card_year)
            vCards.forEach {
                it.setImageResource(R.drawable.ic_talkheal_rmind_card_year)
            }
        }

        binding.vpCard.registerOnPageChangeCallback(vpListener)

        // Setting a listener makes this layer clickable, so taps on its empty area stop here
        // instead of reaching views underneath.
        binding.clsRandom.setOnClickListener {
            // consumed
        }

        binding.btnLeft.setOnClickListener {
            binding.vpCard.setCurrentItem(binding.vpCard.currentItem - 1, true)
        }

        binding.btnRight.setOnClickListener {
            binding.vpCard.setCurrentItem(binding.vpCard.currentItem + 1, true)
        }

        binding.btnConfirm.setOnClickListener {
            stopAudioPlay()
            viewModel.pickCard(binding.vpCard.currentItem)
        }

        binding.btnRetry.setOnClickListener {
            val data = viewModel.showCardList.value
            // A list of three or more means two redraws have already been used, so the button only
            // shows a toast.
            if ((data?.size ?: 0) >= 3) {
                ToastUtils.showToast("重抽机会用完啦")
                return@setOnClickListener
            }

            stopAudioPlay()

            binding.clsPicked.alphaHide(0f) { it.hide() }
            binding.clsCards.visibility = View.VISIBLE
            // Removes the tag background set in selectCard, so the centre card starts bare on the
            // next draw.
            binding.ivCard.setBackgroundResource(0)
            binding.ivCard.hide()

            binding.clsRandom.show()
            binding.clsRandom.alphaShow(0f, 500)
        }

        vCards.forEach { vCard ->
            vCard.setOnClickListener {
                selectCard(vCard)
            }
        }
    }

    fun changeIndicator(position: Int) {
        // The arrows hide at the ends. With 3 items, position 0 hides left and position 2 hides
        // right.
        binding.btnLeft.visibility =
            if (position > 0) View.VISIBLE else View.GONE
        binding.btnRight.visibility =
            if (position < cardAdapter.itemCount - 1) View.VISIBLE else View.GONE
    }

    private fun selectCard(vCard: RImageView) {
        if (!viewModel.checkCardData()) {
            ToastUtils.showToast("卡牌加载中, 请稍后重试")
            return
        }

        // 抽卡动画
        if (selectedJob?.isActive == true) {
            return
        }
        selectedJob?.cancel()

        // 位置
        val pickX0 = binding.clsCards.left + vCard.left + vCard.width / 2f
        val pickY0 = binding.clsCards.top + vCard.top + vCard.height / 2f
        val targetX0 = binding.ivCard.left + binding.ivCard.width / 2f
        val targetY0 = binding.ivCard.top + binding.ivCard.height / 2f
        // 大小
        val scale1 = vCard.width * 1.06f / binding.ivCard.width
        // Integer arithmetic gives the padding in the same 8/230 proportion the adapter uses. A
        // width of 460 gives 16.
        val padding = binding.ivCard.width * 8 / 230
        binding.ivCard.setPadding(
            padding, binding.ivCard.paddingTop,
            padding, binding.ivCard.paddingBottom
        )
        // 旋转角度
        val rotate0 = vCard.rotation
        binding.ivCard.rotation = rotate0
        // 显示
        binding.ivCard.translationX = pickX0 - targetX0
        // These offsets place ivCard's centre over the tapped card's centre. The set then animates
        // them back to 0.
        binding.ivCard.translationY = pickY0 - targetY0
        // Makes ivCard start at the tapped card's size. A 100 px card and a 530 px ivCard give
        // 106/530 = 0.2.
        binding.ivCard.scaleX = scale1
        binding.ivCard.scaleY = scale1
        binding.ivCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_card)
        binding.ivCard.show()

        binding.ivCard.setImageResource(
            if (viewModel.inNewYear) R.drawable.ic_talkheal_rmind_card_year
            else R.drawable.ic_talkheal_rmind_card
        )

        binding.clsCards.alphaHide(0f, 600) { it.gone() }
        binding.ivTitle.alphaHide(0f, 600) { it.gone() }

        selectedJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // 抬高
            val translateY0 = binding.ivCard.translationY
            val targetY10 = translateY0 - getDp(10f)
            ObjectAnimator.ofFloat(binding.ivCard, "translationY", translateY0, targetY10).apply {
                duration = 500
                start()
            }

            delay(600)

            val targetY6 = binding.ivCard.translationY
            val anim1 = ObjectAnimator.ofFloat(
                binding.ivCard,
                "translationX",
                binding.ivCard.translationX,
                0f
            )

            val anim2 = ObjectAnimator.ofFloat(
                binding.ivCard,
                "translationY",
                targetY6,
                0f
            )

            val anim3 = ObjectAnimator.ofFloat(
                binding.ivCard, "scaleX",
                binding.ivCard.scaleX, 1f
            )

            val anim4 = ObjectAnimator.ofFloat(
                binding.ivCard, "scaleY",
                binding.ivCard.scaleY, 1f
            )

            val anim5 =
                ObjectAnimator.ofFloat(binding.ivCard, "rotation", binding.ivCard.rotation, 0f)

            AnimatorSet().apply {
                duration = 900
                playTogether(anim1, anim2, anim3, anim4, anim5)
                start()
            }

            // Waits past the 900 ms set, so the card has settled before the result is requested.
            delay(1000)

            // Reset before randomCard, so the first item bound from the new list plays the flip
            // instead of appearing directly.
            cardAdapter.resetAnimShow()
            viewModel.randomCard()

            binding.clsPicked.show()
            binding.clsRandom.gone()
        }
    }

    private fun showCardList(data: ArrayList<SpeechRMindCardBean>?) {
        val size = data?.size ?: 0
        // Skips any list whose size matches the one already shown. The pager is not refreshed for
        // a same-size list with different cards.
        if (lastAmount == size) {
            return
        }

        lastAmount = size

        cardAdapter.setList(data)

        binding.tvIndicator.text = "${3 - size}/2次"
        binding.btnRetry.isSelected = size >= 3

        // At three cards, the retry icon and text turn white together with the selected state set
        // above, to mark redraws as used up.
        if (size >= 3) {
            val icon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_talkheal_rmind_gacha_refresh
            )
            binding.ivRetry.setImageDrawable(TintDrawableHelper.tintDrawable(icon, Color.WHITE))
            binding.tvRetry.setTextColor(Color.WHITE)

        }

        binding.vpCard.setCurrentItem(0, false)
        changeIndicator(0)

        // Only the first card's arrival fades in the action buttons. Later sizes just update the
        // indicator and return.
        if (size != 1) {
            binding.tvIndicator.visibility = if (size >= 3) View.GONE else View.VISIBLE
            return
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // 900 ms matches the adapter's flip (300 ms pause plus two 450 ms halves minus
            // overlap), so the buttons appear about when the card is revealed.
            delay(900)
            binding.btnConfirm.visibility = View.VISIBLE
            binding.btnConfirm.alphaShow(0f)
            binding.btnRetry.visibility = View.VISIBLE
            binding.btnRetry.alphaShow(0f)
            binding.tvIndicator.visibility = View.VISIBLE
            binding.tvIndicator.alphaShow(0f)
        }
    }

    override val viewModel: RMindVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }

    /**
     * Read from the view model on every access, not cached here.
     */
    override val playList: LinkedList<SpeechRMindBean>
        get() = viewModel.getAudioList(31)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }

        // The adapter is attached before observing, so the first setList lands in a pager that can
        // display it.
        binding.vpCard.adapter = cardAdapter

        observe(viewModel.showCardList, ::showCardList)

        startAudioPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // vpListener is one lazy instance that initView registers on each new view's pager.
        // Unregistering here drops it from the old pager.
        binding.vpCard.unregisterOnPageChangeCallback(vpListener)
        // Without this reset, a recreated view would skip a list whose size equals the last one
        // rendered.
        lastAmount = 0
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragRmindGachaResBinding {
        return MdrZalmefenFragRmindGachaResBinding.inflate(inflater, viewGroup, false)
    }

    private val vpListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeIndicator(position)
            }
        }
    }

    class CardAdapter(private val owner: LifecycleOwner, private val isNewYear: Boolean) :
        BaseQuickAdapter<SpeechRMindCardBean, BaseViewHolder>(R.layout.mdr_zalmefen_item_rmind_card) {

        /**
         * True once a flip has started, so later binds skip the animation until resetAnimShow
         * clears it.
         */
        private var animShowed = false

        // 屏幕宽度的 61%，最大 280dp
        private val cardWidth by lazy {
            (phoneScreenWidth() * 0.61f).coerceAtMost(getDp(280f))
        }

        /**
         * The cover shows while the image loads. The view turns to 90 degrees (edge-on), the cover
         * is hidden at that moment, and the view turns from -90 back to 0 to reveal the image.
         */
        private fun showRotateAnim(cardView: View, item: SpeechRMindCardBean) {
            val vCard = cardView.findViewById<ImageView>(R.id.iv_card)
            val vCover = cardView.findViewById<ImageView>(R.id.iv_cover)
            vCover.show()

            vCard.loadImageSilent(item.img.resizeWidth(cardWidth.toInt()))

            owner.lifecycleScope.launchWhenCreated {
                delay(300)
                // 翻转动画
                val anim1 = ObjectAnimator.ofFloat(cardView, "rotationY", 0f, 90f).apply {
                    duration = 450
                    interpolator = AccelerateInterpolator()
                    start()
                }
                delay(450)

                vCover.gone()
                val anim2 = ObjectAnimator.ofFloat(cardView, "rotationY", -90f, 0f).apply {
                    duration = 450
                    interpolator = DecelerateInterpolator()
                    start()
                }
                delay(450)
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            // A large camera distance, scaled by density, keeps the rotationY flip from looking
            // stretched by perspective.
            viewHolder.getView<View>(R.id.cls_card).cameraDistance =
                12000 * context.resources.displayMetrics.density

            val vCard = viewHolder.getView<ImageView>(R.id.iv_card)
            val vCover = viewHolder.getView<ImageView>(R.id.iv_cover)

            // Cover margin and image padding keep the 8/230 and 24/230 ratios to card width. For
            // 658.8, that gives 22 and 68.
            val space = (8f * cardWidth / 230).toInt()
            vCover.setImageResource(
                if (isNewYear) R.drawable.ic_talkheal_rmind_card_year
                else R.drawable.ic_talkheal_rmind_card
            )
            vCover.layoutParams =
                (vCover.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(space, space, space, space)
                }

            val padding = (24f * cardWidth / 230).toInt()
            vCard.setPadding(padding, padding, padding, padding)
        }

        fun resetAnimShow() {
            animShowed = false
        }

        override fun convert(holder: BaseViewHolder, item: SpeechRMindCardBean) {
            val cardView = holder.getView<ViewGroup>(R.id.cls_card)

            if (!animShowed) {
                animShowed = true
                showRotateAnim(cardView, item)
                // The flip already loads the image and handles the cover, so the plain binding
                // below is skipped.
                return
            }

            val vCard = holder.getView<ImageView>(R.id.iv_card)
            val vCover = holder.getView<ImageView>(R.id.iv_cover)
            // Cards bound without the flip show their image directly, with the cover hidden.
            vCover.gone()

            vCard.loadImageSilent(item.img.resizeWidth(cardWidth.toInt()))
        }
    }
}
