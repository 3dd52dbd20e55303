/*
 * Shows a healing blind box. It reads a HealingBlindBoxBean from the "extras_data" argument, posts
 * it to the parent HealingBlindBoxVM's detailInfo, and draws every change of that LiveData in
 * vBlindBox. Tapping an item goes through clickToOpen. An item that is already open just shows its
 * result in the resultFrag container. Otherwise the view model is asked to open the item, and on
 * success the result fragment appears after a delay. The locEgg animation follows SpeechVM's
 * talking state in the healing room and the view model's eggInfo elsewhere. When showAnim is true
 * an entry animation runs first, and checkTipsShow then starts or stops the breathing hint on
 * descLabel.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragBlindboxBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingBlindBoxBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import java.util.concurrent.atomic.AtomicBoolean

class BlindBoxContentFrag : BaseVBindingFrag<MdrBratatroFragBlindboxBinding>() {

    /**
     * Looked up with rootActivity, unlike viewModel, which comes from the parent; its statusHeight
     * sets the close button's top margin.
     */
    private val statusVM by lazy {
        getViewModel(rootActivity, StatusListenerVM::class.java)
    }

    /**
     * Holds detailInfo, eggInfo, openEvent and onCloseClick, all of which this fragment reads or
     * posts to.
     */
    private val viewModel by lazy { getParentViewModel(HealingBlindBoxVM::class.java) }
    /**
     * Read for aiTalking, aiTalkStat, eggInfo and eggActionShowed; a tap is refused while
     * aiTalking is true.
     */
    private val roomVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Set from the arguments in initData and null if the JSON is missing or cannot be parsed; this
     * class does not reassign it after that.
     */
    var blindBox: HealingBlindBoxBean? = null
    /**
     * Taken from the "extras_arg" boolean; it picks which source drives the locEgg animation.
     */
    var inHealingRoom: Boolean = false

    /**
     * When true, initData hides and offsets the views and animateShow brings them in; animateShow
     * sets it to false once it ends.
     */
    var showAnim: Boolean = true

    /**
     * Infinite alpha pulse on descLabel, kept so that stopBreathingAnimation and onDestroyView can
     * cancel it.
     */
    private var breathingAnimator: ObjectAnimator? = null

    /**
     * Re-entry guard: getAndSet(true) lets one tap through, and the branches below set it back to
     * false when they finish.
     */
    private var onClickHandle = AtomicBoolean()

    /**
     * Set when an open request is sent; closing posts 0 when it is true and 1 otherwise.
     */
    var hasOpened = false

    private fun clickToOpen(index: Int, itemView: HealingBlindBoxItemView) {
        // A second tap while one is still being handled returns here.
        if (onClickHandle.getAndSet(true)) return
        // index is a position in detailInfo's itemList; an index out of range or a missing
        // detailInfo ends the tap.
        val itemInfo = viewModel.detailInfo.value?.itemList?.getOrNull(index) ?: return
        // Read before the request, so that the callback knows whether the box had been opened
        // before this tap.
        val boxOpened = viewModel.detailInfo.value?.hasOpened
        // Already opened items show their result at once, without the extras_arg flag, and the
        // guard is cleared right away.
        if (itemInfo.isOpened == 1) {
            val frag = HealingBlindBoxResultFrag()
            val bundle = Bundle().apply {
                putString("extras_data", itemInfo.toJson())
            }
            frag.arguments = bundle
            val id = R.id.resultFrag
            // Any fragment already in resultFrag is removed before the new one replaces it;
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved.
            val oldFrag = childFragmentManager.findFragmentById(id)
            childFragmentManager.beginTransaction()
                .apply {
                    if (oldFrag != null) {
                        remove(oldFrag)
                    }
                    replace(id, frag, null)
                }.commitAllowingStateLoss()
            onClickHandle.set(false)
            return
        }
        // Both parts sink by 8 dp over 100 ms, and the listener on the second snaps both back to 0
        // when it ends.
        ObjectAnimator.ofFloat(binding.vBlindBox, "translationY", getDp(8f)).apply {
            duration = 100
            start()
        }
        ObjectAnimator.ofFloat(binding.boxBottom, "translationY", getDp(8f)).apply {
            duration = 100
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.vBlindBox.translationY = 0f
                    binding.boxBottom.translationY = 0f
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        binding.vBlindBox.vibrateEffect(150)
        // The press feedback above runs even when the tap is then refused here, either for a
        // missing id or while the AI is talking.
        val id = viewModel.detailInfo.value?.id
        // 如果AI还在说话 不能打开盲盒
        if (id == null || roomVM.aiTalking) {
            ToastUtils.showToast("先等小动物说完吧")
            onClickHandle.set(false)
            return
        }
        // The box stays disabled until the callback answers, and hasOpened is set before the
        // outcome is known.
        binding.vBlindBox.isEnabled = false
        hasOpened = true
        // The callback receives true on success; any other value re-enables the box and clears the
        // guard.
        viewModel.updateOpenStep(itemInfo.sortOrder) {
            if (it == true) {
                // On success the result fragment is added after a delay of 1600, while the
                // updateOpenStep call at the end runs at once.
                safeRunOnMainDelay({
                    val frag = HealingBlindBoxResultFrag()
                    // picLoc holds the picture's bounds in the window; for example, a 100x80
                    // picture at (40, 300) gives Rect(40, 300, 140, 380).
                    val rect = IntArray(2)
                    itemView.picView.getLocationInWindow(rect)
                    frag.picLoc = Rect(
                        rect[0],
                        rect[1],
                        rect[0] + itemView.picView.width,
                        rect[1] + itemView.picView.height
                    )
                    frag.onClose = {
                        itemView.picView.alpha = 1f
                    }
                    val bundle = Bundle().apply {
                        putString("extras_data", itemInfo.toJson())
                        // Unlike the already-opened path, this one also passes extras_arg as true.
                        putBoolean("extras_arg", true)
                    }
                    frag.arguments = bundle
                    val id = R.id.resultFrag
                    val oldFrag = childFragmentManager.findFragmentById(id)
                    childFragmentManager.beginTransaction()
                        .apply {
                            if (oldFrag != null) {
                                remove(oldFrag)
                            }
                            replace(id, frag, null)
                        }.commitAllowingStateLoss()
                    binding.vBlindBox.isEnabled = true
                    onClickHandle.set(false)
                    // The item picture is hidden 400 ms after the result is committed, and the
                    // onClose handler above sets it back to 1.
                    safeRunOnMainDelay({
                        itemView.picView.alpha = 0f
                    }, 400)
                }, 1600)
                // eggInfo is refreshed only when the box had not been opened before this tap.
                if (boxOpened != true) {
                    viewModel.eggInfo.update()
                }
            } else {
                binding.vBlindBox.isEnabled = true
                onClickHandle.set(false)
            }
            // Runs for both outcomes and passes whether the step succeeded.
            binding.vBlindBox.updateOpenStep(index, it == true)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragBlindboxBinding {
        return MdrBratatroFragBlindboxBinding.inflate(inflater, container, false)
    }

    /**
     * Reads the arguments, seeds the view model, wires the item click and the observers, then
     * starts either the entry animation or the hint.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_data")
        // A parse failure leaves bean null, and the null value is still posted below.
        val bean = try {
            getCompatJson().fromJson(json, HealingBlindBoxBean::class.java)
        } catch (e: Exception) {
            null
        }
        inHealingRoom = arguments?.getBoolean("extras_arg") ?: false
        blindBox = bean

        // postValue keeps the bean at once, so the reads of detailInfo.value below see it; only
        // the observers are told later on the main thread.
        viewModel.detailInfo.postValue(blindBox)
        // eggId is null here when the bean could not be parsed.
        viewModel.getEggInfo(blindBox?.eggId)
        binding.vBlindBox.onItemClick = object : HealingBlindBoxView.BlindBoxItemClickListener {
            override fun onItemClicked(index: Int, itemView: HealingBlindBoxItemView) {
                clickToOpen(index, itemView)
            }
        }
        observe(statusVM.statusHeight) {
            binding.closeBtn.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = it
                layoutParams = params
            }
        }
        observe(viewModel.detailInfo) { detailInfo ->
            if (blindBox?.hasOpened != detailInfo?.hasOpened) {
                if (detailInfo != null && detailInfo.hasOpened) {
                    stopBreathingAnimation()
                }
            }
            binding.vBlindBox.setData(detailInfo)
            // Once every item is open, the confirm button shows at once at full alpha.
            if (detailInfo?.allOpened == true) {
                binding.btnConfirm.alpha = 1f
                binding.btnConfirm.visibility = View.VISIBLE
            }
        }
        // After an open event, the confirm button fades in over 500 ms after a 4000 ms delay, but
        // only if every item is open and the button is not yet visible.
        observe(viewModel.openEvent) {
            val info = viewModel.detailInfo.value
            if (info != null) {
                if (info.allOpened && binding.btnConfirm.visibility != View.VISIBLE) {
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.btnConfirm.animate().alpha(1f).setDuration(500).setStartDelay(4000)
                        .start()
                }
            }
        }
        // In the healing room the egg animation follows the AI's talk state; elsewhere it follows
        // eggInfo.
        if (inHealingRoom) {
            observe(roomVM.aiTalkStat) {
                // Action key: "Surprise_SILENT" when the parsed box is opened, the current
                // eggActionShowed while talking, and "DEFAULT" otherwise; "bear" is used when
                // there is no eggUid.
                val talking = roomVM.aiTalking
                val eggInfo = roomVM.eggInfo.value
                if (blindBox?.hasOpened == true) {// 已打开
                    getUserActionListByEggUid(
                        eggInfo?.eggUid ?: "bear"
                    ) {
                        // The lookup answers later, so a fragment that is no longer added skips
                        // the view update.
                        if (!isAdded) return@getUserActionListByEggUid
                        binding.locEgg.openFromUrl(it?.let { list -> list.actionDynamic("Surprise_SILENT") })
                    }
                } else if (talking) {
                    val status = roomVM.eggActionShowed
                    getUserActionListByEggUid(
                        eggInfo?.eggUid ?: "bear"
                    ) {
                        if (!isAdded) return@getUserActionListByEggUid
                        binding.locEgg.openFromUrl(it?.let { list -> list.actionDynamic(status) })
                    }
                } else {
                    getUserActionListByEggUid(
                        eggInfo?.eggUid ?: "bear"
                    ) {
                        if (!isAdded) return@getUserActionListByEggUid
                        binding.locEgg.openFromUrl(it?.let { list -> list.actionDynamic("DEFAULT") })
                    }
                }
            }
        } else {
            // Uses the same keys as the healing-room branch but has no talking case.
            observe(viewModel.eggInfo) {
                if (blindBox?.hasOpened == true) {// 已打开
                    getUserActionListByEggUid(
                        it?.eggUid ?: "bear"
                    ) {
                        if (!isAdded) return@getUserActionListByEggUid
                        binding.locEgg.openFromUrl(it?.let { list -> list.actionDynamic("Surprise_SILENT") })
                    }
                } else {
                    getUserActionListByEggUid(
                        it?.eggUid ?: "bear"
                    ) {
                        if (!isAdded) return@getUserActionListByEggUid
                        binding.locEgg.openFromUrl(it?.let { list -> list.actionDynamic("DEFAULT") })
                    }
                }
            }
        }

        // INVISIBLE keeps descLabel's layout space while it is hidden for an opened box.
        binding.descLabel.visibility =
            if (viewModel.detailInfo.value?.hasOpened == true) View.INVISIBLE else View.VISIBLE

        // The views start faded and offset, for example locEgg 136 dp lower and the title 120 dp
        // lower, and animateShow starts after a 200 delay.
        if (showAnim) {
            binding.boxContent.alpha = 0f
            binding.boxContent.scaleX = 0.3f
            binding.boxContent.scaleY = 0.3f
            binding.closeBtn.alpha = 0f
            binding.locEgg.alpha = 0f
            binding.locEgg.translationY = getDp(136f)
            binding.descLabel.alpha = 0f
            binding.descLabel.translationY = getDp(20f)
            binding.vTitle.alpha = 0f
            binding.vTitle.translationY = getDp(120f)
            safeRunOnMainDelay({
                animateShow()
            }, 200)
        } else {
            checkTipsShow()
        }
    }

    /**
     * Chains the entry: boxContent pops in with an overshoot over 360 ms, then the title and egg
     * slide up, then descLabel and the close button fade in; only the close button's end action
     * clears showAnim and starts the hint.
     */
    private fun animateShow() {
        binding.boxContent.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator(2.0f))
            .setDuration(360)
            .withEndAction {
                binding.vTitle.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(500)
                    .start()
                binding.locEgg.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(500)
                    .setStartDelay(200)
                    .withEndAction {
                        // descLabel only rises to 0.3 alpha, the level the breathing pulse starts
                        // from.
                        binding.descLabel.animate()
                            .alpha(0.3f)
                            .translationY(0f)
                            .setDuration(360)
                            .start()
                        // The close button ignores taps until its alpha reaches 1, so it does
                        // nothing during this fade.
                        binding.closeBtn.animate()
                            .alpha(1f)
                            .setDuration(360)
                            .withEndAction {
                                showAnim = false
                                checkTipsShow()
                            }.start()
                    }.start()
            }.start()
    }

    /**
     * An opened box gets no hint; any other state, including a null detailInfo, starts the pulse.
     */
    private fun checkTipsShow() {
        if (viewModel.detailInfo.value?.hasOpened == true) {
            stopBreathingAnimation()
        } else {
            startBreathingAnimation()
        }
    }

    /**
     * Pulses descLabel from 0.3 to 1 and back, 1500 ms each way, until it is cancelled.
     */
    private fun startBreathingAnimation() {
        binding.descLabel.alpha = 0.3f
        breathingAnimator = ObjectAnimator.ofFloat(binding.descLabel, "alpha", 0.3f, 1.0f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }

    /**
     * After the pulse is cancelled, descLabel is left fully transparent.
     */
    private fun stopBreathingAnimation() {
        breathingAnimator?.cancel()
        breathingAnimator = null
        binding.descLabel.alpha = 0f
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The empty listener makes the root consume taps, so they do not reach the views beneath
        // it.
        binding.root.setOnClickListener { }
        // Both buttons post the same close code, and a button still fading in (alpha below 1)
        // ignores the tap.
        binding.closeBtn.setOnClick {
            if (it.alpha < 1f) return@setOnClick
            viewModel.onCloseClick.postValue(if (hasOpened) 0 else 1)
        }
        binding.btnConfirm.setOnClick {
            if (it.alpha < 1f) return@setOnClick
            viewModel.onCloseClick.postValue(if (hasOpened) 0 else 1)
        }
    }

    override fun onArgumentChanged() {
        super.onArgumentChanged()
    }

    /**
     * Cancels the endless pulse before the view and its binding go away.
     */
    override fun onDestroyView() {
        breathingAnimator?.cancel()
        breathingAnimator = null
        super.onDestroyView()
    }
}
