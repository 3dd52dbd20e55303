/*
 * Shows a scrolling mailbox of speech messages (tapes, letters, postcards, weekly reports and
 * others) and sends each tap to a dialog, player screen or link, chosen by the message's type.
 * PostcardListVM loads the data, and utilBindLoading binds it to the adapter and the refresh
 * layout. An IM listener is registered in initData and removed in onElementRelease. When a custom
 * message of type 34 or 47 arrives, it reloads the list and advances the stored message
 * timestamps. ItemAdapter picks one of four layouts per item and binds its views. checkLocked
 * keeps a second five-rank request from starting while one is still running.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeLong
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroActPostcardBinding
import com.quanetia.moodtalker.bratatro.rank.FiveRankRewardDialog
import com.quanetia.moodtalker.bratatro.rank.FiveRankSubmitDialog
import com.quanetia.moodtalker.bratatro.rank.FiveRankWaitingDialog
import com.quanetia.moodtalker.bratatro.report.WeekReportDialog
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.entity.speech.SpeechMessageBean
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.picview.MdrPictureView
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.tencent.imsdk.v2.V2TIMMessage
import com.quanetia.moodtalker.bratatro.onGiftOpenEv
import com.quanetia.moodtalker.bratatro.getGiftBox
import com.quanetia.moodtalker.bratatro.getBeWithSpan
import java.util.concurrent.atomic.AtomicBoolean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

@Route(path = "/bratatro/postcardList")
class PostcardListAct : BaseEdgeVBindingAct<MdrBratatroActPostcardBinding>() {

    /**
     * Created lazily and held in a field so that the same instance is passed to addIMEventListener
     * and later to removeIMEventListener.
     */
    private val msgListener: IMEventListener by lazy {
        object : IMEventListener() {

            /**
             * Returns true only for custom messages whose type is 34 or 47 and returns false for
             * every other message, including payloads that fail to parse.
             */
            override fun onNewMessage(msg: V2TIMMessage?): Boolean {
                if (msg != null && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // The custom element's bytes are decoded as UTF-8 text before JSON parsing; a
                    // missing payload or a failed parse makes the listener return false.
                    val data = msg.customElem?.data ?: return false
                    val custom = fromJson(data.decodeToString(), IMMessageDataCustomBean::class.java)
                        ?: return false
                    if (custom.xindaoCustom?.type != 34
                        && custom.xindaoCustom?.type != 47
                    ) {
                        return false
                    }

                    // The letter body is preferred over the postcard body; when neither is present
                    // the message still returns true, but the list is not reloaded and no
                    // timestamps change.
                    val body = custom.xindaoCustom?.talkHealLetterMsgBody
                        ?: custom.xindaoCustom?.talkHealPostcardMsgBody
                        ?: return true
                    viewModel.initData()
                    // A missing timestamp falls back to 10, so with a stored value of 0 the saved
                    // timestamps still move to 10.
                    val letterTimestamp = body.letterTimestamp ?: 10L
                    // Both keys are written only when the new timestamp is larger, which keeps the
                    // read mark equal to the latest mark. For example, stored 100 and incoming 150
                    // saves 150 to both keys; incoming 90 saves nothing.
                    if (userValue("bratatro@latestMsgTs", 0L) < letterTimestamp) {
                        saveUserValue("bratatro@latestMsgTs", letterTimestamp)
                        saveUserValue("bratatro@readMsgTs", letterTimestamp)
                    }
                    // Posts the same "mailbox" read-dot event as initData after a relevant message
                    // arrives.
                    BrataTroEvent.onHomeTabReadDot.postEvent("mailbox")
                    return true
                }
                return false
            }
        }
    }

    private val viewModel: PostcardListVM by lazy { getViewModel(PostcardListVM::class.java) }
    private val letterVM: LetterDetailVM by lazy { getViewModel(LetterDetailVM::class.java) }
    /**
     * A 10dp spacer used as the list header; the width of -1 is MATCH_PARENT.
     */
    private val headerView: View by lazy {
        View(this).apply {
            layoutParams = ViewGroup.LayoutParams(-1, getDp(10))
        }
    }

    private val itemAdapter: ItemAdapter by lazy { ItemAdapter() }

    /**
     * True while a five-rank detail request is in flight; it is reset in both the success and the
     * failure callbacks.
     */
    private val checkLocked = AtomicBoolean()

    /**
     * Fetches the five-rank detail for id and opens a dialog based on bean.status. A null id shows
     * the expiry toast without making any request.
     */
    private fun checkAndShowFiveRank(id: Long?) {
        if (id == null) {
            ToastUtils.showToast("活动已过期")
        } else if (!checkLocked.getAndSet(true)) {
            routeHttp({
                loginService.getFiveRankDetail(id)
            }, { bean ->
                if (!(isFinishing || isDestroyed)) {
                    // "open" and "failed" both open the submit dialog and log an event. A null
                    // bean or any status not listed falls through to the expiry toast.
                    when (bean?.status) {
                        "open", "failed" -> {
                            FiveRankSubmitDialog.show(this, id, bean)
                            event("HPTJ0001")
                        }
                        "reviewing" -> {
                            FiveRankWaitingDialog.show(this)
                        }
                        "success" -> {
                            FiveRankRewardDialog.show(this, id)
                        }
                        else -> {
                            ToastUtils.showToast("活动已过期")
                        }
                    }
                }
                checkLocked.set(false)
            }, { _, _ ->
                checkLocked.set(false)
            }, true)
        }
    }

    /**
     * Does nothing for a null bizId; on failure the error callback is empty, so no dialog or
     * message appears.
     */
    private fun loadWeekReport(bizId: String?) {
        if (bizId == null) return
        routeHttp({
            speechService.getReportDetail(bizId)
        }, {
            showReportDialog(it)
        }, { _, _ ->
        })
    }

    private fun showReportDialog(it: SpeechWeekReportBean?) {
        val bundle = Bundle().apply {
            // The report is passed to WeekReportDialog as a JSON string under "extras_arg".
            putString("extras_arg", it.toJson())
        }
        WeekReportDialog().apply {
            arguments = bundle
        }.show(this)
    }

    /**
     * The IM listener and the gift-open observer are set up before the first load, so updates that
     * arrive during loading still reach the view model.
     */
    override fun initData() {
        super.initData()
        IMKit.addIMEventListener(msgListener)
        utilBindLoading(viewModel, itemAdapter, binding.refresh)
        // A gift opened elsewhere is forwarded to the view model so the list can reflect the new
        // gift state.
        observeForever(onGiftOpenEv) {
            viewModel.onGiftOpened(it)
        }
        // The first load passes true, while reloads triggered by IM messages call initData with no
        // argument.
        viewModel.initData(true)
        BrataTroEvent.onHomeTabReadDot.postEvent("mailbox")
    }

    override fun initView() {
        super.initView()
        // Pads the root by the status-bar top inset and returns the insets unchanged, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsetsCompat ->
            val inset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.root.updatePadding(top = inset.top)
            return@setOnApplyWindowInsetsListener windowInsetsCompat
        }
        headerView.makeFree()
        // The header is added before the adapter is attached to the RecyclerView.
        itemAdapter.addHeaderView(headerView)
        with(binding) {
            rvPostcard.adapter = itemAdapter
        }
        // Only these two views raise child clicks; in convertLetter, asi_gift is the box shown for
        // an unopened gift and iv_gift is the picture shown for an opened one.
        itemAdapter.addChildClickViewIds(R.id.iv_gift, R.id.asi_gift)
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as? SpeechMessageBean
            if (bean != null) {
                // The bean's eggUid is copied onto its gift before serializing. When gift is null,
                // mail stays null and that null value is what gets serialized.
                val mail = bean.gift.apply {
                    this?.eggUid = bean.eggUid
                }
                // Tapping the unopened box opens the gift dialog with style 1 and also calls
                // openGift. Tapping an already opened gift only shows the dialog, with no style
                // and no openGift call.
                if (view.id == R.id.asi_gift) {
                    val bundle = Bundle().apply {
                        putInt("extras_style", 1)
                        putString("extras_data", mail.toJson())
                    }
                    LetterGiftDialog().apply {
                        arguments = bundle
                    }.show(this)
                    letterVM.openGift(bean.bizId)
                } else if (view.id == R.id.iv_gift) {
                    val bundle = Bundle().apply {
                        putString("extras_data", mail.toJson())
                    }
                    LetterGiftDialog().apply {
                        arguments = bundle
                    }.show(this)
                }
            }
        }
        // Routes the tap by the bean's type string; any type not listed falls back to opening
        // pushLink through JsRouter.
        itemAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as? SpeechMessageBean
            if (bean != null) {
                if (bean.type == "TAPE") {
                    navigation("/bratatro/meditationPlayer") {
                        withString("extras_data", HealingTapeDetailBean(bean.bizId).toJson())
                    }
                } else if (bean.type == "LETTER_V3") {
                    // Letters with letterType 6 open the dialog registered under
                    // "/lifeplan/letter"; every other LETTER_V3 letter uses
                    // "/bratatro/letterDetail".
                    if (bean.letterType == 6) {
                        // Look up the dialog provider registered under the route path
                        val provider = RouteNavigator.navigate("/lifeplan/letter")
                        // When no provider is registered, the failure is only logged, and the
                        // null-safe chain below shows nothing.
                        if (provider == null) {
                            Log.e(
                                "aRoute",
                                "route not found: /lifeplan/letter, target=" + DialogFragmentProvider::class.java.name
                            )
                        }
                        ((provider as DialogFragmentProvider?)?.create(this@PostcardListAct) {
                            putString("extras_arg", bean.bizId)
                        } as? BaseDialogFragment)?.show(this@PostcardListAct)
                    } else {
                        val provider = RouteNavigator.navigate("/bratatro/letterDetail")
                        if (provider == null) {
                            Log.e(
                                "aRoute",
                                "route not found: /bratatro/letterDetail, target=" + DialogFragmentProvider::class.java.name
                            )
                        }
                        ((provider as DialogFragmentProvider?)?.create(this@PostcardListAct) {
                            putString("extras_arg", bean.bizId)
                        } as? BaseDialogFragment)?.show(this@PostcardListAct)
                    }
                } else if (bean.type == "POSTCARD") {
                    val bundle = Bundle().apply {
                        putString("extras_data", bean.toJson())
                    }
                    OfficialMsgDialog().apply {
                        arguments = bundle
                    }.show(this@PostcardListAct)
                } else if (bean.type == "WEEKLY") {
                    loadWeekReport(bean.bizId)
                }else if (bean.type == "FIVE_STAR_ACTIVITY") {
                    checkAndShowFiveRank(bean.bizId?.safeLong())
                } else {
                    JsRouter.parseRouter(this, bean.pushLink)
                }
                // Only the exact type "LETTER" logs LXLB0002; every other type, including
                // "LETTER_V3", logs LXLB0001.
                if (bean.type == "LETTER") {
                    event("LXLB0002")
                } else {
                    event("LXLB0001")
                }
            }
        }
        binding.btnBack.setOnClick {
            safeBackPressed()
        }
    }

    override fun onElementRelease() {
        // Removes the listener that initData added, so it stops reloading the list after this
        // screen is released.
        IMKit.removeIMEventListener(msgListener)
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrBratatroActPostcardBinding {
        // The view is attached to its parent only when a parent is given.
        return MdrBratatroActPostcardBinding.inflate(layoutInflater, parentView, parentView != null)
    }

    /**
     * A multi-type adapter: the base class reads each bean's item type to choose a registered
     * layout, and convert dispatches on that same value. The load-more feature is mixed in through
     * LoadMoreModule.
     */
    class ItemAdapter :
        BaseMultiItemQuickAdapter<SpeechMessageBean, BaseViewHolder>(),
        LoadMoreModule {

        /**
         * Width used to resize the sender mark images to 90dp; it is computed on first use.
         */
        private val imgSize: Int by lazy { getDp(90) }

        init {
            // Four layouts are registered. convert matches -95, -96 and -97 directly, and every
            // other type, -98 included, is bound as a postcard.
            addItemType(-95, R.layout.mdr_bratatro_item_tape)
            addItemType(-96, R.layout.mdr_bratatro_item_letter)
            addItemType(-97, R.layout.mdr_bratatro_item_postcard_report)
            addItemType(-98, R.layout.mdr_bratatro_item_postcard)
        }

        /**
         * Binds a tape row; pushImg doubles as the animation source.
         */
        private fun covertTape(holder: BaseViewHolder, item: SpeechMessageBean) {
            holder.getView<TextView>(R.id.tv_date).text =
                TimeUtils.date2String(item.pushTimestamp, "yyyy/MM/dd")
            holder.getView<TextView>(R.id.tv_title).text = item.pushTitle
            holder.getView<TextView>(R.id.tv_pccontent).text = item.pushContent
            val markOne = holder.getView<ImageView>(R.id.iv_mark_half)
            val tapeView = holder.getView<PagAnimationView>(R.id.asi_tape)
            val pagUrl = item.pushImg
            // A URL ending in ".pag" is played as a PAG animation; any other value, including
            // null, is loaded as a plain image.
            if (pagUrl != null && pagUrl.endsWith(".pag")) {
                tapeView.openFromUrl(pagUrl)
            } else {
                tapeView.loadImageUrl {
                    it.loadImageSilent(pagUrl)
                }
            }
            markOne.loadImageSilent(item.senderFullImg.resizeWidth(imgSize))
        }

        private fun covertReport(holder: BaseViewHolder, item: SpeechMessageBean) {
            holder.getView<TextView>(R.id.tv_pcdate).text = TimeUtils.date2String(item.pushTimestamp, "yyyy/MM/dd")
            holder.getView<TextView>(R.id.tv_title).text = item.pushTitle
            holder.getView<TextView>(R.id.tv_pccontent).text = item.pushContent
            holder.getView<ImageView>(R.id.iv_door).loadImageSilent(item.pushImg)
        }

        /**
         * Binds a postcard row whose layout depends on whether pushImg is present. For example, an
         * empty pushImg hides the cover, uses ratio 315:159 with the small back drawable, and
         * shows the full mark instead of the half mark.
         */
        private fun convertPostcard(holder: BaseViewHolder, item: SpeechMessageBean) {
            val noPhoto = holder.getView<View>(R.id.space_content)
            val noImg = item.pushImg.isNullOrEmpty()
            val bg = holder.getView<View>(R.id.fl_cover)
            bg.isVisible = !noImg
            if (!noImg) {
                val coverImg = holder.getView<MdrPictureView>(R.id.pv_cover)
                val alteredImg = item.pushImg.resizeWidth(getDp(156))
                coverImg.loadPicture(alteredImg!!)
            }
            val contentInfo = noPhoto.layoutParams as ConstraintLayout.LayoutParams
            // The ratios and bias values are set on every bind, because a recycled holder may
            // still carry the other variant's values.
            contentInfo.dimensionRatio = if (noImg) "315:159" else "315:176"
            contentInfo.horizontalBias = if (noImg) 0.59f else 0.57f
            contentInfo.verticalBias = if (noImg) 0.26f else 0.27f
            noPhoto.layoutParams = contentInfo

            val back = holder.getView<ImageView>(R.id.iv_back)
            val backInfo = back.layoutParams as ConstraintLayout.LayoutParams
            backInfo.dimensionRatio = if (noImg) "350:210" else "355:231"
            backInfo.matchConstraintPercentWidth = if (noImg) 0.933f else 0.946f
            back.layoutParams = backInfo
            back.setImageResource(if (noImg) R.drawable.bg_talkheal_postcard_back_small else R.drawable.bg_talkheal_postcard_back)

            holder.getView<TextView>(R.id.tv_pcdate).text = TimeUtils.date2String(item.pushTimestamp, "yyyy/MM/dd")
            val markHalf = holder.getView<ImageView>(R.id.iv_mark_half)
            val markFull = holder.getView<ImageView>(R.id.iv_pcmark)
            markHalf.isVisible = !noImg
            markFull.isVisible = noImg
            if (!noImg) {
                if (item.senderRightImg.isNullOrEmpty()) {
                    // Setting resource 0 clears the image so that a recycled row does not keep the
                    // previous item's mark.
                    markHalf.setImageResource(0)
                } else {
                    markHalf.loadImageSilent(item.senderRightImg.resizeWidth(imgSize))
                }
            } else {
                if (item.senderFullImg.isNullOrEmpty()) {
                    // With no full sender image, a bundled default mark is shown instead of
                    // leaving the view empty.
                    markFull.setImageResource(R.drawable.ic_talkheal_mark_postcard)
                } else {
                    markFull.loadImageSilent(item.senderFullImg.resizeWidth(imgSize))
                }
            }
            holder.getView<TextView>(R.id.tv_title).text = item.pushTitle
            holder.getView<TextView>(R.id.tv_pccontent).text = item.pushContent
        }

        /**
         * Binds a letter row in one of three gift states. No gift shows iv_none with a 36dp mark
         * margin; an opened gift (giftOpenStatus 1) shows the gift picture with a 50dp margin; any
         * other state plays the gift-box animation with a 42dp margin.
         */
        private fun convertLetter(holder: BaseViewHolder, item: SpeechMessageBean) {
            holder.getView<TextView>(R.id.tv_date).text =
                TimeUtils.date2String(item.pushTimestamp, "yyyy/MM/dd")
            holder.getView<TextView>(R.id.tv_title).text = item.pushTitle
            holder.getView<TextView>(R.id.tv_pccontent).text = item.pushContent
            val markOne = holder.getView<ImageView>(R.id.iv_mark_half)
            val coverView = holder.getView<View>(R.id.fl_cover)
            val bg = holder.getView<AssetsSVGAImageView>(R.id.asi_gift)
            val bgNone = holder.getView<View>(R.id.iv_none)
            if (item.gift == null) {
                bgNone.show()
                coverView.hide()
                bg.hide()
                val margin = getDp(36)
                // The mark's start margin is set in every branch, so a reused holder never keeps a
                // margin from a different gift state.
                val markOneParams = markOne.layoutParams as ViewGroup.MarginLayoutParams
                markOneParams.marginStart = margin
                markOne.layoutParams = markOneParams
            } else {
                if (item.gift?.giftOpenStatus == 1) {
                    bgNone.hide()
                    bg.hide()
                    coverView.show()
                    val coverImg = holder.getView<MdrPictureView>(R.id.iv_gift)
                    val margin = getDp(50)
                    val markOneParams = markOne.layoutParams as ViewGroup.MarginLayoutParams
                    markOneParams.marginStart = margin
                    markOne.layoutParams = markOneParams
                    item.gift?.giftImg?.also {
                        val alteredImg = it.resizeWidth(getDp(80))
                        coverImg.loadPicture(alteredImg!!)
                    } ?: coverImg.clearResource()
                } else {
                    bgNone.hide()
                    coverView.hide()
                    bg.show()
                    val margin = getDp(42)
                    val markOneParams = markOne.layoutParams as ViewGroup.MarginLayoutParams
                    markOneParams.marginStart = margin
                    markOne.layoutParams = markOneParams
                    // The box animation asset is chosen from the item's eggUid through getGiftBox.
                    bg.openAssets(item.eggUid.getGiftBox())
                }
            }
            markOne.loadImageSilent(item.senderRightImg.resizeWidth(imgSize))

            val rightBg = holder.getView<View>(R.id.iv_num_mark)
            val reader = holder.getView<TextView>(R.id.tv_num)
            // A null healDays counts as 0, so the badge and its count appear only for values above
            // zero. For example, 3 shows the text built by getBeWithSpan, while 0 or null hides
            // both views.
            if ((item.healDays ?: 0) > 0) {
                rightBg.show()
                reader.show()
                reader.text = item.healDays!!.getBeWithSpan()
            } else {
                rightBg.hide()
                reader.hide()
            }
        }

        override fun convert(holder: BaseViewHolder, item: SpeechMessageBean) {
            // Binds the row based on the holder's view type, so it matches the layout registered
            // for that type in init.
            when (holder.itemViewType) {
                -96 -> {
                    convertLetter(holder, item)
                }
                -97 -> {
                    covertReport(holder, item)
                }
                -95 -> {
                    covertTape(holder, item)
                }
                else -> {
                    convertPostcard(holder, item)
                }
            }
        }
    }
}
