/*
 * Shows one letter in a full-screen dialog, either behind a sealed cover that opens on tap or
 * straight away, and can play an animated gift box that opens into a separate gift dialog.
 * `initData` checks the id, sets the first stage with `showContentView`, then observes
 * `letterDetail` to draw the letter or start the gift sequence. `showStep` is shared by every
 * path: -1 before setup, 0 with the cover closed, 1 while it opens, 2 once content may show. For
 * an unopened gift the order is `showOpenGift`, `animatedOpenGift`, `showGiftDialog`, then on the
 * gift dialog's dismissal `animGiftOpened` or `performGiftViewAnimation`, which ends in
 * `showLetter`.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.findAndBoldText
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogLetterNewBinding
import com.quanetia.moodtalker.bratatro.getGiftBox
import com.quanetia.moodtalker.bratatro.getGiftBoxOut
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.LetterGiftBean
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.image.downloadImage
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.screenshot.ScreenShotHelper
import kotlinx.coroutines.delay

class LetterNewDialog : BaseFillEdgeVBDialogFrag<MdrBratatroDialogLetterNewBinding>() {

    /**
     * Exposes this dialog under the route path through the provider base, so callers can open it
     * by path with the argument keys read below.
     */
    @Route(path = "/bratatro/letterDetail")
    class Provider : SimpleDialogFragmentProvider<LetterNewDialog>(LetterNewDialog::class.java)

    /**
     * Scoped to this dialog and holds the letter, app config and gift-opening calls; `parentVM` is
     * activity-scoped and used only to notify on dismissal.
     */
    private val viewModel by lazy { getViewModel(LetterDetailVM::class.java) }
    private val parentVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }

    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * Moves only forward: `showContentView` sets 0 or 2, `animateOpen` goes 0 to 1 to 2, and
     * `showLetter` reveals the speech button only at 2.
     */
    private var showStep = -1

    /**
     * True from the moment the gift dialog is shown until the box has popped back in; while true,
     * `showLetter` keeps the speech button hidden.
     */
    private var onGiftShowing = false
    /**
     * Makes the box-opening animation run once per instance, whether the 2000 ms timer in
     * `showOpenGift` or a tap on `asiOpenBox` fires first.
     */
    private var hasOpened = false
    /**
     * Latest value from the `letterDetail` observer; stays null until the first emission.
     */
    private var letter: SpeechLetterBean? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroDialogLetterNewBinding.inflate(inflater, container, false)

    /**
     * Pulses the closed box to 1.05 for 60 ms and back over 130 ms; the 190 ms delay equals 60 +
     * 130, so the box and shine are hidden only after the pulse, and then the gift dialog opens.
     */
    private fun animatedOpenGift() {
        if (hasOpened) return
        hasOpened = true

        lifecycleScope.launchWhenCreated {
            // When the gift path skipped the letter fade-in in `animateOpen`, the letter layer is
            // still hidden here and is faded in behind the box.
            if (binding.clsLetter.visibility != View.VISIBLE) {
                binding.clsLetter.show()
                binding.clsLetter.alphaShow(0f, 300)
            }

            binding.asiOpenBox.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(60)
                .withEndAction {
                    binding.asiOpenBox.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(130)
                        .withEndAction {
                            binding.asiOpenBox.alphaShow(0f)
                            binding.asiOpenBoxShine.alphaShow(0f)
                        }
                        .start()
                }.start()

            delay(190)
            binding.asiOpenBox.hide()
            binding.asiOpenBoxShine.hide()

            showGiftDialog()
        }
    }


    /**
     * Letter id from the arguments; `initData` dismisses at once when it is null or empty.
     */
    private val letterId get() = arguments?.getString("extras_arg")

    /**
     * 1 selects the cover-opening sequence; any other value, including 0 when the key or the
     * arguments are absent, shows the letter directly.
     */
    private val openType get() = arguments?.getInt("extras_style") ?: 0

    /**
     * With type 1 the dialog waits at step 0 with the cover visible until `ivCover` is tapped;
     * otherwise it goes straight to step 2 with the opened scene, so the observer draws the letter
     * immediately.
     */
    private fun showContentView() {
        if (openType == 1) {
            showStep = 0

            binding.ivOpened.hide()

            binding.clsLetter.hide()

            binding.ivTitle.show()
            binding.ivTitle.alphaShow(0f)

            binding.clsCover.show()
            binding.ivCover.alphaShow(0f)
        } else {
            showStep = 2
            binding.clsCover.hide()

            binding.ivTitle.gone()

            binding.flScene.show()

            binding.ivOpened.setAlpha(1f)
            binding.ivOpened.show()
        }
    }

    /**
     * Three cases: no gift hides the box and shine; status 1 shows the opened box with the gift
     * image; any other status plays the closed-box animation with shine. The box art is picked
     * from the current letter's `eggUid`.
     */
    private fun showGift(gift: LetterGiftBean?) {
        if (gift == null) {
            binding.asiShine.hide()
            binding.flGift.hide()
        } else {
            if (gift.giftOpenStatus == 1) {
                binding.ivBoxTop.show()
                binding.ivGift.show()
                with(binding) {
                    ivGift.loadImageSilent(gift.giftImg.resizeWidth(80.dp))
                    asiBox.setImageResource(viewModel.letterDetail.value?.eggUid.getGiftBoxOut())
                    asiShine.hide()
                }
            } else {
                binding.ivBoxTop.hide()
                binding.ivGift.hide()
                with(binding) {
                    asiBox.openAssets(viewModel.letterDetail.value?.eggUid.getGiftBox())
                    asiShine.show()
                    asiShine.openAssets("letter/gift_shine.svga")
                }
            }
        }
    }

    /**
     * The egg config is looked up by `eggId`; its name overrides `eggName`, and its image is used
     * as avatar only when `headImg` is null or empty. The button label depends on whether that
     * lookup found an egg.
     */
    private fun showLetter(letter: SpeechLetterBean?) {
        if (letter == null) return
        with(binding) {
            tvDate.text = TimeUtils.date2String(letter.letterTimestamp, "yyyy/MM/dd")
            val eggs = viewModel.appConf.value?.eggs
            val eggModel = if (viewModel.appConf.value == null || eggs == null) {
                null
            } else {
                eggs.find { it.eggId == letter.eggId }
            }
            tvName.text = eggModel?.name ?: letter.eggName
            if (letter.headImg.isNullOrEmpty()) {
                if (eggModel != null) {
                    civAvatar.loadImageSilent(eggModel.ppImg.resizeWidth(20.dp))
                }
            } else {
                civAvatar.loadImageSilent(letter.headImg)
            }
            // The hex literal has its top bit set, so Kotlin types it as Long and `.toInt()` is
            // needed to pass it as an Int.
            tvContent.text = letter.content.findAndBoldText(0xFF0D1211.toInt())
            btnSpeech.text = if (eggModel == null) "去聊愈" else "去找" + eggModel.name
            showGift(letter.gift)

            // With type 1 the button waits half of what `showAnim()` returns, e.g. 1000 gives 500
            // ms, then fades in over 500 ms; otherwise it fades in immediately.
            if (showStep == 2 && !onGiftShowing) {
                val delay = if (openType == 1) {
                    lvsLetter.showAnim() / 2
                } else {
                    lvsLetter.showWithoutAnim()
                    0L
                }
                safeRunOnMainDelay({
                    btnSpeech.show()
                    btnSpeech.alphaShow(0f, 500)
                }, delay.toInt())
            }
        }
    }

    /**
     * Runs only from step 0 and moves to 1 at once, so repeated cover taps are ignored. The scene
     * fades in while title and cover fade out over 500 ms; 1800 ms later the cover group fades out
     * over 600 ms.
     */
    private fun animateOpen() {
        if (!isAdded || showStep != 0) return
        showStep = 1

        lifecycleScope.launchWhenCreated {
            binding.flScene.alphaShow(0f, 500) { it.show() }
            binding.ivTitle.alphaHide(0f, 500) { it.gone() }
            binding.ivCover.alphaHide(0f, 500) { it.hide() }

            binding.ivOpened.alpha = 1f
            binding.ivOpened.show()
            binding.ivOpened.alphaShow(0f, 500)

            delay(1800)
            binding.clsCover.alphaHide(0f, 600) { it.hide() }

            // If the letter has not loaded yet, this comparison is false and the plain letter path
            // is taken.
            if (letter?.gift?.giftOpenStatus == 0) {
                showStep = 2
                showOpenGift()
            } else {
                binding.clsLetter.show()
                binding.clsLetter.alphaShow(0f, 600)

                delay(300)
                // Step 2 is set before `showLetter` so its button-reveal check passes.
                showStep = 2
                showLetter(viewModel.letterDetail.value)
            }
        }
    }

    /**
     * Plays the closed box and shine at full alpha, and opens the box on its own after 2000 ms
     * unless a tap already did.
     */
    private fun showOpenGift() {
        binding.asiOpenBox.show()
        binding.asiOpenBoxShine.show()

        binding.asiOpenBox.openAssets(viewModel.letterDetail.value?.eggUid.getGiftBox())
        binding.asiOpenBoxShine.openAssets("letter/gift_shine.svga")

        binding.asiOpenBox.alphaShow(1f)
        binding.asiOpenBoxShine.alphaShow(1f)

        safeRunOnMainDelay({
            animatedOpenGift()
        }, 2000)
    }

    /**
     * Needs a loaded letter with a gift. The letter's `eggUid` is copied onto the gift before
     * serialising so the gift dialog receives it; style 1 is passed only for status 0.
     */
    private fun showGiftDialog() {
        if (!isAdded) return

        val letterData = viewModel.letterDetail.value ?: return
        val giftData = letterData.gift ?: return
        giftData.eggUid = viewModel.letterDetail.value?.eggUid

        val openGiftNow = giftData.giftOpenStatus == 0

        val bundle = Bundle().apply {
            putInt("extras_style", if (giftData.giftOpenStatus == 0) 1 else 0)
            putString("extras_data", giftData.toJson())
        }
        // Set before showing so any `showLetter` triggered while the gift dialog is up leaves the
        // speech button hidden.
        onGiftShowing = true
        val dialog = LetterGiftDialog().apply {
            arguments = bundle
            // Status 0 first plays the closing animation, which itself ends in
            // `performGiftViewAnimation`; other statuses pop the box back in directly.
            addOnDismissListener {
                if (openGiftNow) {
                    animGiftOpened(giftData)
                } else {
                    onGiftShowing = false
                    performGiftViewAnimation()
                }
            }
        }
        dialog.showByFM(parentFragmentManager)

        // Any status other than 1 fades the box out over 200 ms and asks the view model to open
        // the gift, including statuses other than 0 that skip the closing animation.
        if (giftData.giftOpenStatus != 1) {
            binding.flGift.animate().alpha(0f).setDuration(200).start()
            binding.asiShine.animate().alpha(0f).setDuration(200).start()

            viewModel.openGift(viewModel.letterDetail.value?.letterId)
        }
    }

    /**
     * Redraws the letter now that `onGiftShowing` is false, restores the alpha zeroed in
     * `initView` or `showGiftDialog`, and pops the box from 0.2 to 1.07 over 200 ms, then settles
     * to 1.0 over 250 ms.
     */
    private fun performGiftViewAnimation() {
        if (!isAdded) return
        showLetter(letter)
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
            .setDuration(200)
            .withEndAction {
                flGift.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
            }.start()
    }

    private fun animGiftOpened(giftData: LetterGiftBean) {
        lifecycleScope.launchWhenCreated {
            // Clears the scale, translation and alpha left by an earlier run, which ends shrunk to
            // 36% and faded out.
            with(binding.pavClose) {
                scaleX = 1f
                scaleY = 1f
                translationX = 0f
                translationY = 0f
                alpha = 1f

                show()
            }

            // Plays the closing animation once.
            binding.pavClose.loops = 1

            // On a successful download the animation is built with the gift's bitmap; otherwise
            // the plain asset plays.
            downloadImage(rootActivity, giftData.giftImg) { isSuccess, file ->
                if (isSuccess && file != null) {
                    val bmp = BitmapFactory.decodeFile(file.absolutePath)
                    binding.pavClose.openHolderAnim("letter/gift_close.pag", 2, bmp)
                } else {
                    binding.pavClose.openAssets("letter/gift_close.pag")
                }
            }

            // The 1200 ms wait starts right after the download is requested, not when its callback
            // runs.
            delay(1200)

            binding.pavClose.animate()
                .scaleX(0.36f)
                .scaleY(0.36f)
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    binding.pavClose.hide()
                    onGiftShowing = false
                    performGiftViewAnimation()
                }.start()
        }
    }

    /**
     * Order matters: the duplicate check and `showContentView` run before `observe`, so `showStep`
     * is already 0 or 2 at the first emission. For type 1, an id already in `LETTER_SHOWED`
     * dismisses at once; other types always show but still record the id.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val id = letterId
        if (id.isNullOrEmpty()) {
            safeDismiss()
            return
        }

        if (openType == 1) {
            if (LETTER_SHOWED.contains(id)) {
                safeDismiss()
                return
            }
        }
        LETTER_SHOWED.add(id)

        showContentView()

        observe(viewModel.letterDetail) { letterData ->
            letter = letterData

            // No gift or an opened gift draws the letter; otherwise the gift box starts only at
            // step 2, because at steps 0 and 1 `animateOpen` starts it later. `updateNew` runs on
            // both paths.
            if (letterData?.gift == null || letterData?.gift?.giftOpenStatus == 1) {
                binding.flGift.alpha = 1f
                if (showStep == 2) {
                    binding.clsLetter.show()
                    binding.clsLetter.alphaShow(0f, 300)
                }
                showLetter(letterData)
                updateNew()
            } else {
                if (showStep == 2) {
                    showOpenGift()
                }
                updateNew()
            }
        }
        // Letter JSON passed in the arguments is used only when it parses and has content; a parse
        // error or empty content fetches by id instead.
        val letterDataStr = arguments?.getString("extras_data")
        val personBean = try {
            getCompatJson().fromJson(letterDataStr, SpeechLetterBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (personBean?.content.isNullOrEmpty()) {
            viewModel.letterDetail(id)
        } else {
            viewModel.letterDetail.postValue(personBean)
            // Removed after use, so a later `initData` on the same arguments fetches by id.
            arguments?.remove("extras_data")
        }
        // Marks the letter read whichever source supplied it.
        viewModel.readLetter(id)

        if (openType == 1) {
            val route = RouteNavigator.navigate("/vip/router")
            if (route == null) {
                Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
            }
            val vipRouter = route as IVipRouter?
            vipRouter!!.changeNotifyShow(true)
        }
    }

    /**
     * Advances the stored read timestamp only when this letter is the stored latest one. Example:
     * latest 500, letter 500, read 300 saves 500; a letter with timestamp 400 changes nothing.
     */
    private fun updateNew() {
        val localMsgId = userValue("bratatro@latestMsgTs", 0L)
        val newMsgId = viewModel.letterDetail.value?.letterTimestamp ?: 0L
        if (localMsgId == newMsgId) {
            val readMsgId = userValue("bratatro@readMsgTs", 0L)
            if (localMsgId > readMsgId) {
                saveUserValue("bratatro@readMsgTs", localMsgId)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Puts the status-bar height on the letter layer's top padding and adds the navigation-bar
        // height to the content's 108 dp bottom padding. The button margin uses at least 10 dp: a
        // 0 inset gives 40 dp, a 24 dp inset gives 54 dp. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insetsStatusBarType = WindowInsetsCompat.Type.statusBars()
            val insetsNavigationBarType = WindowInsetsCompat.Type.navigationBars()

            val barInsets = windowInsets.getInsets(insetsStatusBarType)
            binding.clsLetter.setPadding(
                binding.clsLetter.paddingLeft,
                barInsets.top,
                binding.clsLetter.paddingRight,
                binding.clsLetter.paddingBottom
            )

            val navigationInsets = windowInsets.getInsets(insetsNavigationBarType)
            binding.clsContent.setPadding(
                binding.clsContent.paddingLeft,
                binding.clsContent.paddingTop,
                binding.clsContent.paddingRight,
                108.dp + navigationInsets.bottom
            )
            binding.btnSpeech.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val bottomInset = navigationInsets.bottom.coerceAtLeast(10.dp)
                bottomMargin = 30.dp + bottomInset
            }

            windowInsets
        }

        // The box starts transparent and becomes visible only through the observer's no-gift
        // branch or `performGiftViewAnimation`.
        binding.flGift.alpha = 0F
        binding.ivTitle.setOnClickListener {

        }
        binding.ivCover.setOnClickListener {
            animateOpen()
            event("ZY0007")
        }
        binding.btnBack.setOnClickListener {
            safeDismiss()
        }
        binding.asiBox.setOnClickListener {
            showGiftDialog()
        }
        // Opens the editor for this letter's egg, then dismisses.
        binding.btnSpeech.setOnClickListener {
            activity?.let { act ->
                act.goHealEditor(viewModel.letterDetail.value?.eggId)
            }
            safeDismiss()
            event("ZY0009")
        }
        // Lets a tap open the box before the 2000 ms timer fires.
        binding.asiOpenBox.setOnClickListener {
            animatedOpenGift()
        }
    }

    /**
     * Tells the activity-scoped view model, under a fixed key, that this dialog closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentVM.refreshChild("talkHealPostcardDismiss")
    }

    companion object {
        /**
         * Kept at companion level, so it spans every instance for the whole process and is never
         * cleared here.
         */
        private val LETTER_SHOWED = hashSetOf<String>()
    }

    /**
     * Reuses one helper per dialog and restarts listening on each `onStart`; `onStop` stops it.
     * Each screenshot shows a toast that includes the current user's uuid.
     */
    private fun startScreenShotListener() {
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        screenShotHelper?.setListener {
            ToastUtils.showToast("内容由AI生成，请勿非法传播\n${getUserInfo()?.uuid}")
        }
        screenShotHelper?.startListen()
    }

    override fun onStart() {
        super.onStart()
        startScreenShotListener()
    }

    override fun onStop() {
        super.onStop()
        screenShotHelper?.stopListen()
    }
}
