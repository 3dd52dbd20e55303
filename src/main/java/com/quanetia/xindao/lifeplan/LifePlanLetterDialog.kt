/*
 * Shows a full-screen dialog with one day's letter, sometimes behind a cover the user taps open,
 * and sometimes with a gift box that has to be opened. Letter data arrives through the view
 * model's letterDetail live data, either posted from JSON in the arguments or fetched by id. The
 * observer in initData then chooses between rendering the letter and starting the gift-opening
 * flow. showStep and onGiftShowing gate the reveal, so the action button appears only at step 2
 * while no gift dialog or animation runs. Opening a gift chains showOpenGift, animatedOpenGift and
 * showGiftDialog, then animGiftOpened and performGiftViewAnimation, which renders the letter
 * again.
 */
package com.quanetia.xindao.lifeplan

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.getGiftBox
import com.quanetia.moodtalker.bratatro.getGiftBoxOut
import com.quanetia.moodtalker.bratatro.postcard.LetterDetailVM
import com.quanetia.moodtalker.bratatro.postcard.LetterGiftDialog
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.speech.LetterGiftBean
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.image.downloadImage
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogLetterNewBinding
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getLoginUserConf
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.screenshot.ScreenShotHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Description: 封面信弹窗 / 信弹窗
 */
class LifePlanLetterDialog : BaseFillEdgeVBDialogFrag<MdrLifeplanDialogLetterNewBinding>() {

    /**
     * 0：显示封面
     * 1：封面打开动画中
     * 2：信
     */
    private var showStep = -1

    // 是否弹窗/svga中
    private var onGiftShowing: Boolean = false

    /**
     * Set once animatedOpenGift runs, so the automatic two-second trigger from showOpenGift and a
     * tap on the box cannot both open the gift in one dialog instance.
     */
    private var hasOpened = false

    /**
     * Read from the "extras_arg" argument; used both to fetch the detail and to mark the letter
     * read.
     */
    private val letterId: String?
        get() = arguments?.getString("extras_arg")

    private val viewModel by lazy { getViewModel(LetterDetailVM::class.java) }

    /**
     * Scoped to the hosting activity, so the refreshChild call in onDismiss reaches observers
     * outside this dialog.
     */
    private val parentVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }

    /**
     * Injected top-activity provider, used in onDismiss when this fragment has no activity.
     */
    private val actProvider: ActProvider by getAppKodein().instance(tag = "top_act_provider")

    /**
     * 1 selects the cover-first flow, with the claim-card button and the follow-up card dialog;
     * any other value, including 0 when the argument is absent, shows the letter directly.
     */
    private val openType: Int
        get() = arguments?.getInt("extras_style") ?: 0

    /**
     * Created on the first onStart and reused; it listens only between onStart and onStop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * Last letter delivered by the observer, and null until the first delivery; onDismiss,
     * showContentAnim and performGiftViewAnimation read it.
     */
    private var letter: SpeechLetterBean? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanDialogLetterNewBinding =
        MdrLifeplanDialogLetterNewBinding.inflate(inflater, container, false)

    /**
     * Sets the day label, picks the starting layout, registers the letterDetail observer, then
     * either posts the letter parsed from the arguments or requests it by id.
     */
    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        // With no letter delivered yet, the day comes from the logged-in user's reborn info, else
        // 0.
        val dayNum = letter?.dayNum ?: getLoginUserConf().value?.rebornInfo?.dayNum ?: 0
        binding.letterTv.text = "Day.$dayNum"
        showContentView()
        observe(viewModel.letterDetail) {
            this.letter = it
            binding.titleTv.text = it?.dailyTopic
            binding.dayTv.text = "Day." + it?.dayNum
            // A gift whose giftOpenStatus is anything but 1, including null, counts as unopened.
            // The letter body is not rendered here but later through the gift flow, and at step 2
            // the box is brought up at once.
            if (it?.gift != null && it.gift?.giftOpenStatus != 1) {
                if (showStep == 2) {
                    showOpenGift()
                }
                updateNew()
                return@observe
            }
            // Restores the gift container that initView made transparent, since an absent or
            // opened gift needs no opening animation.
            binding.flGift.alpha = 1f
            if (showStep == 2) {
                binding.clsLetter.show()
                binding.clsLetter.alphaShow(fromAlpha = 0f, 300L)
            }
            showLetter(it)
            updateNew()
        }

        // Missing or malformed JSON yields null, which falls through to a fetch by id.
        val letter = try {
            getCompatJson().fromJson(
                arguments?.getString("extras_data"),
                SpeechLetterBean::class.java
            )
        } catch (e: Exception) {
            null
        }
        // A parsed letter is used only when its content is non-empty. The argument is then
        // removed, so a later initData on the same arguments fetches by letterId instead.
        if (!letter?.content.isNullOrEmpty()) {
            viewModel.letterDetail.postValue(letter)
            arguments?.remove("extras_data")
        } else {
            viewModel.letterDetail(letterId)
        }
        // Marks the letter read on every open, whichever way its content was obtained.
        viewModel.readLetter(letterId)
        // In the cover flow the VIP router is told to show its notification; a null route is only
        // logged and the call is skipped.
        if (openType == 1) {
            val router = ARouter.getInstance().build("/vip/router").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
            }
            (router as IVipRouter?)?.changeNotifyShow(true)
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.clsLetter.updatePadding(top = statusBars.top)
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // For example, a 24dp navigation bar gives 132dp of bottom padding.
            binding.clsContent.updatePadding(bottom = 108.dp + navigationBars.bottom)
            binding.btnSpeech.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The bar height counts as at least 10dp, so the button sits 40dp up with no
                // navigation bar and 54dp up with a 24dp one.
                bottomMargin = navigationBars.bottom.coerceAtLeast(10.dp) + 30.dp
            }
            insets
        }

        // Kept transparent until the observer finds the gift absent or opened, or until
        // performGiftViewAnimation reveals it.
        binding.flGift.alpha = 0f
        // The empty listener makes the title clickable, so taps on it are consumed instead of
        // reaching views beneath.
        binding.ivTitle.setOnClickListener { }
        binding.ivCover.setOnClickListener {
            animateOpen()
            event("ZY0007")
        }
        binding.btnBack.setOnClickListener { safeDismiss() }
        binding.asiBox.setOnClickListener { showGiftDialog() }
        // In the cover flow the button dismisses, which makes onDismiss open the card dialog;
        // otherwise it opens the editor for the letter's egg.
        binding.btnSpeech.setOnClickListener {
            if (openType == 1) {
                safeDismiss()
            } else {
                activity?.goHealEditor(viewModel.letterDetail.value?.eggId)
                event("ZY0009")
            }
        }
        binding.asiOpenBox.setOnClickListener { animatedOpenGift() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Uses this fragment's activity, or the injected top activity when there is none; with
        // neither, no card dialog is shown.
        if (openType == 1) {
            val act = activity
                ?: actProvider.activity?.get() as? FragmentActivity
            if (act != null) {
                // Day and chapter come from the delivered letter first, then from
                // getLifePlanUserRebornInfo, then 0.
                val dayNum =
                    letter?.dayNum ?: getLifePlanUserRebornInfo()?.dayNum ?: 0
                val chapterId =
                    letter?.chapterId ?: getLifePlanUserRebornInfo()?.chapterId ?: 0L
                LifePlanOpenCardDialog.newInstance(
                    dayNum,
                    chapterId,
                    true,
                    true
                ).show(
                    act,
                    quick = true,
                    now = true
                )
            }
        }
        super.onDismiss(dialog)
        // Sent after every dismissal, in either flow.
        parentVM.refreshChild("talkHealPostcardDismiss")
    }

    override fun onStart() {
        super.onStart()
        startScreenShotListener()
    }

    override fun onStop() {
        super.onStop()
        screenShotHelper?.stopListen()
    }

    /**
     * Reinstalls the listener on each start; every screenshot shows a toast that carries the
     * user's uuid.
     */
    private fun startScreenShotListener() {
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        screenShotHelper?.setListener {
            val user = getUserInfo()
            ToastUtils.showToast("内容由AI生成，请勿非法传播\n${user?.uuid}")
        }
        screenShotHelper?.startListen()
    }

    /**
     * Advances the stored read timestamp when this letter is the latest message. With latestMsgTs
     * 1000, a letter timestamp of 1000 and readMsgTs 900, readMsgTs becomes 1000; an older or
     * already read letter changes nothing.
     */
    private fun updateNew() {
        val newMessageTime = userValue("bratatro@latestMsgTs", 0L).toLong()
        if (newMessageTime == (viewModel.letterDetail.value?.letterTimestamp ?: 0L)
            && newMessageTime > userValue("bratatro@readMsgTs", 0L).toLong()) {
            saveUserValue("bratatro@readMsgTs", newMessageTime)
        }
    }

    /**
     * Sets the starting step: 0 with the cover and title fading in when openType is 1, otherwise 2
     * with the opened scene shown and the cover skipped.
     */
    private fun showContentView() {
        if (openType == 1) {
            showStep = 0
            binding.ivOpened.hide()
            binding.clsLetter.hide()
            binding.ivTitle.run {
                show()
                alphaShow(0f)
            }
            binding.clsCover.run {
                show()
                binding.ivCover.alphaShow(0f)
            }
            binding.letterTv.alphaShow(0f)
        } else {
            showStep = 2
            binding.clsCover.hide()
            binding.ivTitle.gone()
            binding.flScene.show()
            binding.ivOpened.run {
                this.alpha = 1f
                this.show()
            }
        }
    }

    /**
     * Ignores taps after the fragment is detached; showContentAnim also ignores repeats once the
     * step has left 0.
     */
    private fun animateOpen() {
        if (!isAdded) return
        showContentAnim()
    }

    /**
     * Opens the gift dialog for the current letter. Status 0 uses the first-open style
     * (extras_style 1) and plays the box animation on dismissal; any other status replays only the
     * pop-in.
     */
    private fun showGiftDialog() {
        if (!isAdded) return
        viewModel.letterDetail.value?.gift?.let { gift ->
            gift.eggUid = viewModel.letterDetail.value?.eggUid
            val first = gift.giftOpenStatus == 0
            val args = Bundle()
            args.putInt(
                "extras_style",
                if (gift.giftOpenStatus == 0) {
                    1
                } else {
                    0
                }
            )
            args.putString("extras_data", gift.toJson())
            // Stays true until the dismissal path finishes, so showLetter cannot bring in the
            // button while the dialog or box animation is on screen.
            onGiftShowing = true
            val dialog = LetterGiftDialog()
            dialog.arguments = args
            dialog.addOnDismissListener {
                if (first) {
                    animGiftOpened(gift)
                } else {
                    onGiftShowing = false
                    performGiftViewAnimation()
                }
            }
            dialog.showByFM(parentFragmentManager)
            // For any status other than 1, including null, the closed box and its shine fade out
            // and the view model is asked to open the gift.
            if (gift.giftOpenStatus != 1) {
                binding.flGift.animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .start()
                binding.asiShine.animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .start()

                viewModel.openGift(viewModel.letterDetail.value?.letterId)
            }
        }
    }

    /**
     * Removes each pair of square brackets and bolds, and optionally colours, the text they
     * enclosed. For "a[bc]d[e]" the result is "abcde", with "bc" at 1 to 3 and "e" at 4 to 5
     * styled.
     */
    private fun findAndBoldText(text: String?, color: Int? = null): CharSequence? {
        if (text == null) return null
        val regex = Regex("\\[(.*?)\\]")
        val resultText = regex.replace(text, "$1")
        val spannableString = SpannableString(resultText)
        // Each earlier match removed two bracket characters. In the example, the second match at
        // original index 6 therefore maps to 6 minus 2, index 4.
        var offset = 0
        regex.findAll(text).forEach { matchResult ->
            val startIndex = matchResult.range.first - offset
            val endIndex = startIndex + matchResult.groupValues[1].length
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (color != null) {
                spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            offset += 2
        }
        return spannableString
    }

    /**
     * Renders the letter again, then pops the gift container from 0.2 scale to 1.07 over 200ms and
     * settles it at 1 over 250ms. onGiftShowing is already false on both callers' paths, so the
     * button can appear.
     */
    private fun performGiftViewAnimation() {
        if (!isAdded) return
        showLetter(letter)
        // Undoes the fade-out applied in showGiftDialog.
        if (binding.flGift.alpha == 0f) {
            binding.flGift.alpha = 1f
            binding.asiShine.alpha = 1f
        }
        val flGift = binding.flGift
        flGift.show()
        flGift.scaleX = 0.2f
        flGift.scaleY = 0.2f
        flGift.animate()
            .scaleX(1.07f)
            .scaleY(1.07f)
            .setDuration(200L)
            .withEndAction {
                flGift.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250L)
                    .start()
            }
            .start()
    }

    /**
     * Runs only from step 0 and moves to step 1, so repeated cover taps start the sequence once;
     * the letter comes only after the fades and an 800ms pause.
     */
    private fun showContentAnim() {
        if (showStep == 0) {
            showStep = 1
            lifecycleScope.launch {
                binding.ivTitle.alphaHide(0f, 500L) { it.gone() }
                binding.ivCover.alphaHide(0f, 500L) { it.hide() }
                binding.ivOpened.run {
                    this.alpha = 1f
                    show()
                }
                binding.ivOpened.alphaShow(fromAlpha = 0f, 500L)
                delay(800L)
                binding.clsCover.alphaHide(0f, 240L) { it.hide() }
                // If no letter with an id has arrived by then, the dialog closes instead of
                // showing an empty letter.
                if (letter?.letterId.isNullOrEmpty()) {
                    safeDismiss()
                } else {
                    showLetter()
                }
            }
        }
    }

    /**
     * Plays the gift-close PAG animation once, putting the downloaded gift image into holder 2 on
     * success and using the plain asset otherwise. After 1200ms it shrinks and fades the view,
     * then hands over to performGiftViewAnimation.
     */
    private fun animGiftOpened(gift: LetterGiftBean) {
        lifecycleScope.launch {
            // The previous run shrank this view to 0.36 and faded it out, so its transform and
            // alpha are reset before replaying.
            binding.pavClose.scaleX = 1f
            binding.pavClose.scaleY = 1f
            binding.pavClose.translationX = 0f
            binding.pavClose.translationY = 0f
            binding.pavClose.alpha = 1f
            binding.pavClose.show()
            binding.pavClose.setLoops(1)

            downloadImage(rootActivity, gift.giftImg) { success, file ->
                if (success && file != null) {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    binding.pavClose.openHolderAnim("letter/gift_close.pag", 2, bitmap)
                } else {
                    binding.pavClose.openAssets("letter/gift_close.pag")
                }
            }
            delay(1200L)
            binding.pavClose.animate()
                .scaleX(0.36f)
                .scaleY(0.36f)
                .alpha(0f)
                .setDuration(500L)
                .withEndAction {
                    binding.pavClose.hide()
                    onGiftShowing = false
                    performGiftViewAnimation()
                }
                .start()
        }
    }

    /**
     * Bounces the box to 1.05 over 60ms and back over 130ms, hides it after those 190ms, and opens
     * the gift dialog.
     */
    private fun animatedOpenGift() {
        if (hasOpened) return
        hasOpened = true
        lifecycleScope.launch {
            // Makes sure the letter container is visible, since the observer skips it while a gift
            // is unopened.
            if (binding.clsLetter.visibility != View.VISIBLE) {
                binding.clsLetter.show()
                binding.clsLetter.alphaShow(fromAlpha = 0f, 300L)
            }
            binding.asiOpenBox.animate().scaleX(1.05f).scaleY(1.05f).setDuration(60L).withEndAction {
                binding.asiOpenBox.animate().scaleX(1f).scaleY(1f).setDuration(130L).withEndAction {
                    binding.asiOpenBox.alphaShow(fromAlpha = 0f)
                    binding.asiOpenBoxShine.alphaShow(fromAlpha = 0f)
                }.start()
            }.start()
            delay(190L)
            binding.asiOpenBox.hide()
            binding.asiOpenBoxShine.hide()
            showGiftDialog()
        }
    }

    /**
     * Fills in the date, sender, avatar, body and button text, and refreshes the gift view. The
     * button itself appears only at step 2 with no gift showing.
     */
    private fun showLetter(letter: SpeechLetterBean?) {
        if (letter == null) return
        binding.tvDate.text = TimeUtils.date2String(letter.letterTimestamp, "yyyy/MM/dd")
        // The sender is matched against the app config's eggs by eggId; without a match, the
        // letter's eggName is used and only headImg can supply the avatar.
        val eggBean = viewModel.appConf.value?.eggs?.firstOrNull { it.eggId == letter.eggId }
        binding.tvName.text = eggBean?.name ?: letter.eggName
        if (!letter.headImg.isNullOrEmpty()) {
            binding.civAvatar.loadImageSilent(letter.headImg)
        } else {
            eggBean?.let {
                binding.civAvatar.loadImageSilent(it.ppImg.resizeWidth(20.dp))
            }
        }
        // Bracketed phrases in the body are bolded and drawn in this colour.
        binding.tvContent.text = findAndBoldText(letter.content, 0xFF0D1211.toInt())
        if (openType == 1) {
            binding.btnSpeech.text = "领取启动卡"
        } else {
            if (eggBean == null) {
                binding.btnSpeech.text = "去聊愈"
            } else {
                binding.btnSpeech.text = "去找${eggBean.name}"
            }
        }
        showGift(letter.gift)
        // Returning here leaves the button hidden; a later call from showLetter() or
        // performGiftViewAnimation brings it in.
        if (showStep != 2 || onGiftShowing) return
        var lottieTime = 0L
        if (openType == 1) {
            // In the cover flow the button appears halfway through the letter animation, for
            // example after 800 when showAnim returns 1600; otherwise it appears at once.
            lottieTime = (binding.lvsLetter.showAnim() / 2)
        } else {
            binding.lvsLetter.showWithoutAnim()
        }
        safeRunOnMainDelay({
            binding.btnSpeech.show()
            binding.btnSpeech.alphaShow(fromAlpha = 0f, 500L)
        }, lottieTime.toInt())
    }

    /**
     * Shows the closed box chosen by the letter's eggUid with its shine, fully opaque, and opens
     * it automatically after 2000ms unless a tap already has.
     */
    private fun showOpenGift() {
        binding.asiOpenBox.show()
        binding.asiOpenBoxShine.show()
        binding.asiOpenBox.openAssets(viewModel.letterDetail.value?.eggUid.getGiftBox())
        binding.asiOpenBoxShine.openAssets("letter/gift_shine.svga")
        binding.asiOpenBox.alphaShow(fromAlpha = 1f)
        binding.asiOpenBoxShine.alphaShow(fromAlpha = 1f)
        safeRunOnMainDelay({ animatedOpenGift() }, 2000)
    }

    /**
     * Fades in the scene after the cover animation. A gift with status 0 goes to the gift flow
     * first; otherwise the letter container fades in, and 300ms later step 2 lets showLetter bring
     * in the button.
     */
    private fun showLetter() {
        lifecycleScope.launch {
            binding.flScene.alphaShow(fromAlpha = 0f, duration = 500L) {
                it.show()
            }
            if (letter?.gift?.giftOpenStatus == 0) {
                showStep = 2
                showOpenGift()
            } else {
                binding.clsLetter.show()
                binding.clsLetter.alphaShow(fromAlpha = 0f, duration = 600L)
                delay(300L)
                showStep = 2
                showLetter(viewModel.letterDetail.value)
            }
        }
    }

    /**
     * A null gift hides the gift area. Status 1 shows the opened box with the gift image at 80dp
     * width; any other status, including null, shows the eggUid-specific closed box animation with
     * its shine.
     */
    private fun showGift(gift: LetterGiftBean?) {
        if (gift == null) {
            binding.asiShine.hide()
            binding.flGift.hide()
        } else {
            if (gift.giftOpenStatus == null || gift.giftOpenStatus != 1) {
                binding.ivBoxTop.hide()
                binding.ivGift.hide()
                binding.asiBox.openAssets(viewModel.letterDetail.value?.eggUid.getGiftBox())
                binding.asiShine.show()
                binding.asiShine.openAssets("letter/gift_shine.svga")
            } else {
                binding.ivBoxTop.show()
                binding.ivGift.show()
                binding.ivGift.loadImageSilent(gift.giftImg.resizeWidth(80.dp))
                binding.asiBox.setImageResource(viewModel.letterDetail.value?.eggUid.getGiftBoxOut())
                binding.asiShine.hide()
            }
        }
    }

    /**
     * Registers this dialog with ARouter under "/lifeplan/letter", so it can be opened by path.
     */
    @Route(path = "/lifeplan/letter")
    class Provider : SimpleDialogFragmentProvider<LifePlanLetterDialog>(LifePlanLetterDialog::class.java)
}
