/*
 * Shows one memory, parsed from a JSON argument, in a full-screen dimmed dialog whose elf can grow
 * out of, and shrink back into, an optional screen rectangle passed in the arguments.
 * onRootViewReady parses and stores the memory, subscribes to the view model's delete, save and
 * close events, starts loading the egg, picks the buttons for the style argument and plays the
 * appear animation; onViewReady then wires the clicks. Button actions call RecordMainVM, whose
 * events are matched here by memory id to pick an exit. Once an animated exit has set dismissJob,
 * later animated exit requests return early, and onDismiss posts the stored memory to
 * MemoryRepository.
 */
package com.quanetia.moodtalker.record

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.animator.animateTo
import com.quanetia.animator.fadeTo
import com.quanetia.animator.slideIn
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.makeInvisible
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.util.getTagDrawable
import com.quanetia.ui.setStatusBarStyle
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.base.ui.dialog.BindingDimDialogFragment
import com.quanetia.xindao.feature.base.utils.FragmentUtils
import com.quanetia.xindao.route.navigateFromFragment
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.service.cache.EggCache
import events.MemoryRepository
import screen.ScreenUtils
import databinding.ElfDetailDialogBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MemoryDetailDialog : BindingDimDialogFragment<ElfDetailDialogBinding>() {

    /**
     * Routing entry that lets this dialog be created from the path on the annotation rather than
     * by class.
     */
    @Route(path = "/record/elfDialog")
    class Provider : SimpleDialogFragmentProvider<MemoryDetailDialog>(MemoryDetailDialog::class.java)

    /**
     * Taken from the host activity rather than this fragment, so the events observed here and the
     * calls made from the buttons use the same RecordMainVM as the host.
     */
    private val viewModel: RecordMainVM by lazy { hostActivity().getViewModel(RecordMainVM::class.java) }

    /**
     * Holds the parsed memory: its id is matched against view-model events, its type picks the tag
     * image and animation sources, and onDismiss posts its value.
     */
    private val memoryMetaInfo = Store<MemoryMetaBean>()

    /**
     * When present, this egg id is loaded into eggInfo as soon as the root view is ready.
     */
    private val targetEgg: String? by lazy { arguments?.getString("extras_append") }
    /**
     * Filled by an EggCache callback, so it may still be null when the save button or
     * ConfirmDialog reads it.
     */
    private var eggInfo: EggModelBean? = null

    /**
     * Read on every access. getInt gives 0 for a missing key, so a missing style falls into the
     * else branches; it is null only when there are no arguments.
     */
    private val type: Int?
        get() = arguments?.getInt("extras_style")

    /**
     * Screen rectangle the elf zooms from and back into; null means the elf appears without the
     * zoom and closes without the shrink.
     */
    private var locRect: Rect? = null
    /**
     * Set by the animated exits; while it is non-null, dismissWithAnim and playDelDismissAnim
     * return early, so a second exit cannot start over a running one.
     */
    private var dismissJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ElfDetailDialogBinding.inflate(inflater, container, false)

    /**
     * The window starts with a 0.7 dim and the alpha window animation; playToBottleAnim later sets
     * the dim to 0.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.apply {
                setStatusBarStyle()
                setDimAmount(0.7f)
                setWindowAnimations(R.style.AlphaInOutAnim)
            }
        }
    }

    /**
     * Runs on every way out, including the close event and the no-animation paths; nothing is
     * posted when parsing failed, because the store was never updated.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        memoryMetaInfo.value?.let {
            MemoryRepository.dismissEvent().post(it)
        }
    }

    override fun onRootViewReady(rootView: View, savedInstanceState: Bundle?) {
        super.onRootViewReady(rootView, savedInstanceState)

        val memoryMetaInfoJson = arguments?.getString("extras_data")
        // A parse failure yields null and is handled like a missing type below.
        val memoryMetaInfo = try {
            getCompatJson().fromJson(memoryMetaInfoJson, MemoryMetaBean::class.java)
        } catch (e: Exception) {
            null
        }
        // isNullOrEmpty is also true for a null memory, so a failed parse and an empty type both
        // remove the dialog before any observer or animation is set up.
        if (memoryMetaInfo?.type.isNullOrEmpty()) {
            FragmentUtils.dismissIfAdded(this)
            return
        }
        this.memoryMetaInfo.update(memoryMetaInfo)
        // Binding is driven by the store, so any later update redraws the texts and tag image.
        observe(this.memoryMetaInfo) { bindMemory(it) }

        // Events for other memories are ignored by comparing ids: a delete plays the
        // fade-and-light exit, a save the drop-to-bottle exit, and a close removes the dialog
        // without animation.
        observe(viewModel.deleteEvent) {
            if (it?.id == this.memoryMetaInfo.value?.id) {
                playDelDismissAnim()
            }
        }
        observe(viewModel.saveEvent) {
            if (it?.id == this.memoryMetaInfo.value?.id) {
                dismissWithAnim(true)
            }
        }
        observe(viewModel.closeEvent) {
            if (it?.id == this.memoryMetaInfo.value?.id) {
                FragmentUtils.dismissIfAdded(this)
            }
        }

        // Loads the egg early so the style-1 route and the settle dialog can use it; the callback
        // replaces eggInfo whenever it arrives.
        if (targetEgg != null) {
            EggCache.loadEgg(targetEgg!!, onLoaded = {
                eggInfo = it
            })
        }

        // The typed getParcelable overload exists only from API 33; older versions use the untyped
        // one.
        locRect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extras_zoom", Rect::class.java)
        } else {
            arguments?.getParcelable("extras_zoom")
        }
        // After removal, a recreated fragment reads null here and shows the elf directly instead
        // of zooming.
        arguments?.remove("extras_zoom")
        // Styles 2 and 3 show the delete icon and differ only in the button label; any other style
        // hides it and uses the settle label.
        when (type) {
            2 -> {
                binding.btnSave.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
                binding.btnSave.text = getString(R.string.mdr_record_elf_save)
            }
            3 -> {
                binding.btnSave.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
                binding.btnSave.text = getString(R.string.mdr_record_elf_push)
            }
            else -> {
                binding.btnSave.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.GONE
                binding.btnSave.text = getString(R.string.mdr_record_elf_settle)
            }
        }
        // 重置状态
        binding.asiElf.alpha = 0f
        // These start hidden so showAppearAnim can reveal them; without a rectangle it sets them
        // back to 1 at once.
        binding.vBack.alpha = 0f
        binding.btnSave.alpha = 0f
        showAppearAnim()
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        super.onViewReady(rootView, savedInstanceState)
        // Back presses and outside taps are turned off, so the dialog closes only through the
        // click handlers and the observed events.
        setDismissEnabled(false)
        currentDialog()?.setCancelable(false)
        currentDialog()?.setCanceledOnTouchOutside(false)

        // Closes with the shrink animation when a rectangle was given, otherwise immediately.
        binding.contentLayout.setOnClickListener {
            dismissWithAnim()
        }
        binding.vBack.setOnClickListener {
            // 拦截点击事件不让背部显示时点击到下层
        }
        // Style 1 opens the main record screen with the egg id, posts an open event and closes.
        // Style 2 marks the memory for a delayed animation and asks the view model to refresh it;
        // style 3 asks it to delete. Neither closes here; closing comes only from the observed
        // events.
        binding.btnSave.setOnClickListener {
            when (type) {
                1 -> {
                    navigateFromFragment(this, "/record/main") {
                        withString("extras_arg", eggInfo?.eggId)
                    }
                    MemoryRepository.openEvent().post(memoryMetaInfo.value)
                    dismissWithAnim()
                }
                2 -> {
                    memoryMetaInfo.value?.delayAnim = true
                    viewModel.refreshMemory(memoryMetaInfo.value)
                }
                3 -> {
                    viewModel.deleteMemory(memoryMetaInfo.value)
                }
                else -> {
                    dismissWithAnim()
                }
            }
        }
        // Makes sure the egg and its actions are loaded before the confirm dialog opens.
        binding.ivDelete.setOnClickListener {
            loadEggThenDismiss()
        }
    }

    /**
     * Can run from an egg-loading callback after the fragment is detached, hence the isAdded
     * check. ConfirmDialog gets 1 for style 3 and 0 otherwise; confirming calls saveMemory with
     * the current style.
     */
    private fun showSettleDialog() {
        if (!isAdded) return
        ConfirmDialog(
            hostActivity(),
            eggInfo,
            if (type == 3) 1 else 0,
        ) {
            viewModel.saveMemory(memoryMetaInfo.value, type)
        }.show()
    }

    /**
     * Without a rectangle every part appears at once and the elf source loads straight away. With
     * one, after 100 ms the elf starts at the rectangle's centre and scale and moves to its own
     * place in 360 ms; then the back panel slides in, the save button shows if visible, the holder
     * fades out, and 300 ms later the elf source plays once.
     */
    private fun showAppearAnim() {
        val rect = locRect
        if (rect == null) {
            binding.asiElf.alpha = 1f
            binding.vBack.alpha = 1f
            binding.btnSave.alpha = 1f
            binding.ivHolder.alpha = 0f
            binding.asiElf.loadSource(memoryMetaInfo.value?.type?.let { elfSvgaPath(it) })
            return
        }
        lifecycleScope.new {
            delay(100)
            binding.asiElf.alpha = 1f
            // Example: a rect spanning 100..200 by 400..500 has centre (150, 450); with a 300 px
            // wide elf centred at (540, 900) the elf starts offset by (-390, -450) at scale
            // 100/300 ≈ 0.33 and ends at offset 0, scale 1.
            val cx = (rect.left + rect.right) / 2f
            val cy = (rect.top + rect.bottom) / 2f
            val currentLoc = IntArray(2)
            binding.asiElf.getLocationOnScreen(currentLoc)
            val ecx = currentLoc[0] + binding.asiElf.measuredWidth / 2f
            val ecy = currentLoc[1] + binding.asiElf.measuredHeight / 2f
            val rScale = (rect.right - rect.left) / binding.asiElf.measuredWidth.toFloat()
            val set = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.asiElf, "translationX", cx - ecx, 0f),
                    ObjectAnimator.ofFloat(binding.asiElf, "translationY", cy - ecy, 0f),
                    ObjectAnimator.ofFloat(binding.asiElf, "scaleX", rScale, 1f),
                    ObjectAnimator.ofFloat(binding.asiElf, "scaleY", rScale, 1f)
                )
                setDuration(360)
            }
            set.start()
            delay(360)

            binding.vBack.alpha = 1f
            binding.vBack.slideIn(0f)
            // A hidden save button stays transparent.
            if (binding.btnSave.isVisible) {
                binding.btnSave.alpha = 1f
            }

            binding.ivHolder.fadeTo(0f) { it.makeInvisible() }
            delay(300)
            binding.asiElf.setLoops(1)
            binding.asiElf.loadSource(memoryMetaInfo.value?.type?.let { elfSvgaPath(it) })
        }
    }

    /**
     * Reverse of the zoom-in: the panel and button fade, the elf switches to the ball source and
     * steps to 0.82, the holder slides in, and the elf moves and shrinks back into the rectangle;
     * the delays add up to 1040 ms before removal.
     */
    private fun playDisappearAnim(rect: Rect) {
        dismissJob = lifecycleScope.no {
            binding.vBack.fadeTo(0f) {
                it.visibility = View.INVISIBLE
            }
            if (binding.btnSave.isVisible) {
                binding.btnSave.fadeTo(0f) {
                    it.visibility = View.INVISIBLE
                }
            }
            delay(200)
            binding.asiElf.setLoops(1)
            binding.asiElf.loadSource(memoryMetaInfo.value?.type?.let { ballSvgaPath(it) })
            delay(120)
            binding.asiElf.stepToPercent(0.82, true)
            delay(360)
            binding.ivHolder.visibility = View.VISIBLE
            binding.ivHolder.slideIn(0f)
            val cx = (rect.left + rect.right) / 2f
            val cy = (rect.top + rect.bottom) / 2f
            val currentLoc = IntArray(2)
            binding.asiElf.getLocationOnScreen(currentLoc)
            val ecx = currentLoc[0] + binding.asiElf.measuredWidth / 2f
            val ecy = currentLoc[1] + binding.asiElf.measuredHeight / 2f
            // Same centre and width-ratio math as showAppearAnim with start and end swapped, so
            // the elf ends where the zoom-in began.
            val rScale = (rect.right - rect.left) / binding.asiElf.measuredWidth.toFloat()
            val set = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.asiElf, "translationX", 0f, cx - ecx),
                    ObjectAnimator.ofFloat(binding.asiElf, "translationY", 0f, cy - ecy),
                    ObjectAnimator.ofFloat(binding.asiElf, "scaleX", 1f, rScale),
                    ObjectAnimator.ofFloat(binding.asiElf, "scaleY", 1f, rScale)
                )
                setDuration(360)
            }
            set.start()
            delay(360)
            FragmentUtils.dismissIfAdded(this@MemoryDetailDialog)
        }
    }

    private fun playToBottleAnim() {
        // Like playDisappearAnim, except that the window dim is cleared, loadingLiveData is true
        // from the ball step until just before removal, and the elf heads to the bottom centre of
        // the screen instead of the rectangle.
        dismissJob = lifecycleScope.no {
            binding.vBack.fadeTo(0f) {
                it.visibility = View.INVISIBLE
            }
            if (binding.btnSave.isVisible) {
                binding.btnSave.fadeTo(0f) {
                    it.visibility = View.INVISIBLE
                }
            }
            delay(200)
            binding.asiElf.setLoops(1)
            binding.asiElf.loadSource(memoryMetaInfo.value?.type?.let { ballSvgaPath(it) })
            delay(120)
            binding.asiElf.stepToPercent(0.82, true)
            currentDialog()?.window?.setDimAmount(0f)
            viewModel.loadingLiveData().post(true)
            delay(360)
            binding.ivHolder.visibility = View.VISIBLE
            binding.ivHolder.slideIn(0f)
            // Example: on a 1080-wide, 2340-high screen with an elf 600 px tall, the offset is 140
            // × 1080 / 375 = 403.2, so targetY = 2340 − 403.2 + 600 = 2536.8.
            val screenW = ScreenUtils.screenWidth(context).toFloat()
            // target Y: screen height minus an offset scaled from a 375-wide layout, plus the elf's height
            val targetY = ScreenUtils.screenHeight(context) - 140f * screenW / 375 + binding.asiElf.measuredHeight
            val currentLoc = IntArray(2)
            binding.asiElf.getLocationOnScreen(currentLoc)
            val currentCx = currentLoc[0] + binding.asiElf.measuredWidth / 2f
            val currentCy = currentLoc[1] + binding.asiElf.measuredHeight / 2f
            // A view Animation without fillAfter draws the elf back at its layout position when it
            // ends, which is why alpha is set to 0 right after the 360 ms.
            val animateSet = AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0f, screenW / 2f - currentCx, 0f, targetY - currentCy))
                addAnimation(AlphaAnimation(1f, 0.8f))
                duration = 360
            }
            binding.asiElf.startAnimation(animateSet)
            delay(360)
            binding.asiElf.alpha = 0f
            delay(200)
            viewModel.loadingLiveData().post(false)
            FragmentUtils.dismissIfAdded(this@MemoryDetailDialog)
        }
    }

    /**
     * Uses the same dismissJob guard as dismissWithAnim. The elf is run through animateTo and made
     * invisible, the light source plays, and the dialog is removed 800 ms after the start.
     */
    private fun playDelDismissAnim() {
        if (dismissJob != null) return
        dismissJob = lifecycleScope.no {
            binding.asiElf.animateTo(0f, 360) { it.makeInvisible() }
            delay(300)
            binding.asiLight.loadSource("report/member_dismiss.svga")
            delay(500)
            FragmentUtils.dismissIfAdded(this@MemoryDetailDialog)
        }
    }

    private fun bindMemory(memory: MemoryMetaBean?) {
        // With no memory or no type, resource 0 is set, which clears the elf image.
        val drawable = if (memory != null && memory.type != null) {
            getTagDrawable(memory.type!!)
        } else 0
        binding.ivHolder.text = memory?.emoji
        binding.asiElf.setImageResource(drawable)
        binding.tvTitle.text = memory?.title
        binding.tvContent.text = memory?.content
    }

    /**
     * The bottle exit takes priority over the rectangle; with neither, the dialog is removed at
     * once and dismissJob stays null.
     */
    private fun dismissWithAnim(toBottle: Boolean = false) {
        if (dismissJob != null) return
        if (toBottle) {
            playToBottleAnim()
            return
        }
        locRect?.let {
            playDisappearAnim(it)
            return
        }
        FragmentUtils.dismissIfAdded(this)
    }

    private fun loadEggThenDismiss() {
        // The egg is reloaded when it is missing or has no actions; otherwise the confirm dialog
        // opens right away.
        if (eggInfo?.actions.isNullOrEmpty()) {
            EggCache.loadEgg(targetEgg ?: "", onLoaded = {
                eggInfo = it
                showSettleDialog()
            })
        } else {
            showSettleDialog()
        }
    }

}
