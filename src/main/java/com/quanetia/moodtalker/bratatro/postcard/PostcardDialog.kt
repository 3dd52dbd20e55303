/*
 * Shows one speech letter as a postcard inside a dialog fragment, opened through the route on the
 * nested Provider. initData reads the letter id and open type from the arguments and dismisses
 * when the id is missing. Otherwise it fills PostcardDetailVM.letterDetail, either from a JSON
 * letter passed in the arguments or by asking the view model to load the letter by id. Observing
 * that LiveData renders the letter and updates a stored read timestamp. showStep links view state
 * to taps on the root, taking open type 1 from a cover through an opening animation to the
 * postcard. A screenshot listener runs from onStart to onStop, and dismissing asks the
 * ExchangeDataVM obtained through rootActivity to refresh.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogPostcardBinding
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.screenshot.ScreenShotHelper
import kotlinx.coroutines.delay

class PostcardDialog : BaseFillEdgeVBDialogFrag<MdrBratatroDialogPostcardBinding>() {

    // 首次显示/后续显示
    private var showStep = -1

    /**
     * Created on the first onStart and reused on later starts.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    private val viewModel by lazy { getViewModel(PostcardDetailVM::class.java) }
    private val parentVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }

    // 变更为带封面的样式
    private fun changeStyle(pic: Boolean) = with(binding) {
        tvTitle.isVisible = true
        ivPicMark.isVisible = pic
        flTheme.isVisible = pic
        spaceCover.apply {
            // Reassigning layoutParams makes the view lay out again. A letter with an image gets
            // the taller 322:282 cover and a title below fl_theme; without an image the cover is
            // 322:240 and the title sits below space_top.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = if (pic) "322:282" else "322:240"
            }
        }
        tvTitle.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = if (pic) R.id.fl_theme else R.id.space_top
            }
        }
    }

    private fun getLetterId() = arguments?.getString("extras_arg")

    /**
     * Returns 0 when there are no arguments or no extras_style key, which selects the no-cover
     * path.
     */
    private fun getOpenType() = arguments?.getInt("extras_style") ?: 0

    // 给点击特征逻辑一个对应步骤
    private fun performNextStep() {
        // Skips taps that arrive when the fragment is no longer attached.
        if (!isAdded) return
        if (showStep == 2) {
            safeDismiss()
            return
        }
        if (showStep == 0) {
            // The step moves to 1 before the coroutine starts, so taps during the animation do
            // nothing.
            showStep = 1
            lifecycleScope.launchWhenCreated {
                binding.run {
                    flScene.alphaShow(0f, 500L) {
                        it.show()
                    }
                    ivTitle.alphaHide(0f, 500L) {
                        it.gone()
                    }
                    ivCover.alphaHide(0f, 500L) {
                        it.hide()
                    }
                    ivOpened.alpha = 1f
                    ivOpened.show()
                    ivOpened.alphaShow(0f, 500L)
                    // Timeline from the tap: the cover fades out after 1.8 s, the buttons appear
                    // at 2.4 s and step 2 is reached at about 2.7 s.
                    delay(1800)
                    clsCover.alphaHide(0f, 600L) {
                        it.hide()
                    }
                    clsPostcard.show()
                    clsPostcard.alphaShow(0f, 600L)
                    delay(600)
                    btnSpeech.show()
                    btnSpeech.alphaShow(0f)
                    btnClose.show()
                    btnClose.alphaShow(0f)
                    delay(300)
                    showStep = 2
                }
            }
        }
    }

    // openType 为 1 时先显示封面，否则直接显示明信片内容
    private fun showContentView() {
        if (getOpenType() == 1) {
            showStep = 0
            binding.run {
                btnSpeech.gone()
                btnClose.gone()
                ivOpened.hide()
                clsPostcard.hide()
                clsCover.show()
                ivCover.show()
                ivCover.alphaShow(0f)
            }
        } else {
            // No cover is shown, so the first tap on the root dismisses right away.
            showStep = 2
            binding.run {
                clsCover.hide()
                ivTitle.gone()
                flScene.show()
                ivOpened.alpha = 1f
                ivOpened.show()
                // The postcard fades in over 300 ms only once the fragment is resumed.
                lifecycleScope.launchWhenResumed {
                    clsPostcard.show()
                    clsPostcard.alphaShow(0f, 300L)
                }
                btnClose.show()
                btnSpeech.gone()
            }
        }
    }

    private fun showLetter(letter: SpeechLetterBean?) {
        letter ?: return
        // True for both a null and an empty image string.
        val withoutPic = letter.img.isNullOrEmpty()
        changeStyle(!withoutPic)
        if (!withoutPic) {
            binding.ivTheme.loadPicture(letter.img.resizeWidth(260.dp)!!, 2f.dp)
        }
        binding.tvTitle.text = letter.title
        // Formats the timestamp as, for example, 2024/03/05.
        binding.tvDate.text = TimeUtils.date2String(letter.letterTimestamp, "yyyy/MM/dd")
        binding.tvEggname.text = letter.eggName
        // 匹配精灵头像
        val eggIcon = viewModel.appConf.value?.eggs?.firstOrNull { it.eggId == letter.eggId }
        // Uses the avatar of the configured egg whose eggId matches; if the config is not loaded
        // or has no match, falls back to the letter's headImg.
        if (eggIcon != null) binding.ivEggavatar.loadImageSilent(eggIcon.ppImg.resizeWidth(20.dp))
        else binding.ivEggavatar.loadImageSilent(letter.headImg)
        binding.tvPostcard.text = letter.content
    }

    private fun startScreenShotListener() {
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        // The listener is set again on each start; the toast text shows "null" when there is no
        // user info.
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
        // Pairs with startListen in onStart, so screenshots are only watched while the dialog is
        // visible.
        screenShotHelper?.stopListen()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroDialogPostcardBinding {
        return MdrBratatroDialogPostcardBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val id = getLetterId()
        // Dismisses before any view state is set when the id is null or empty.
        if (id.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        showContentView()
        // Runs for the passed letter and for a loaded one alike; each update renders the letter
        // and then checks the read timestamp.
        observe(viewModel.letterDetail) {
            showLetter(it)
            updateNew()
        }
        // Missing or malformed JSON gives null and leads to loading by id.
        val data: SpeechLetterBean? = try {
            compatJson.fromJson(arguments?.getString("extras_data"), SpeechLetterBean::class.java)
        } catch (e: Exception) {
            null
        }
        // Passed data counts only when it has content. Removing the key makes a fragment recreated
        // from the same arguments load the letter by id.
        if (!data?.content.isNullOrEmpty()) {
            viewModel.letterDetail.postValue(data)
            arguments?.remove("extras_data")
        } else {
            viewModel.getLetterDetail(id)
        }
        // Marks the letter as read on both paths.
        viewModel.readLetter(id)
        if (getOpenType() == 1) {
            // Only the open type that shows a cover calls changeNotifyShow(true); a missing route
            // is logged.
            val provider = RouteNavigator.navigate("/vip/router")
            if (provider == null) {
                Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
            }
            val router = provider as IVipRouter?
            router!!.changeNotifyShow(true)
        }
    }

    // 存储当前最新消息时间，若消息为该时间则视为已读
    private fun updateNew() {
        // Example: latestMsgTs 1000, letter timestamp 1000 and readMsgTs 900 save 1000. An older
        // letter or an equal stored value leaves readMsgTs unchanged.
        val newMsg = userValue("bratatro@latestMsgTs", 0L) as Long
        val letterTime = viewModel.letterDetail.value?.letterTimestamp ?: 0L
        if (newMsg == letterTime) {
            val readMsg = userValue("bratatro@readMsgTs", 0L) as Long
            if (newMsg > readMsg) {
                saveUserValue("bratatro@readMsgTs", newMsg)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inserts = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The bottom margin is 40dp plus the larger of the navigation bar inset and 20dp. A
            // 48dp bar gives 88dp, and no bar gives 60dp.
            val safeMargin = inserts.bottom.coerceAtLeast(20.dp)
            binding.clsPostcard.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = 40.dp + safeMargin
                }
            }
            // Insets are returned unconsumed.
            insets
        }
        binding.ivTheme.setOnClickListener {
            // Does nothing until a letter is present; otherwise opens the photo viewer with that
            // single image.
            val data = viewModel.letterDetail.value ?: return@setOnClickListener
            navigation("/picture_view/show_photo") {
                withInt("extras_arg", 0)
                withParcelable("extras_style", PhotoConfig(null, 12))
                withCharSequenceArray("extras_data", arrayOf(data.img))
            }
        }
        // Empty listeners make these views clickable, so they take their own taps instead of
        // passing them to a clickable parent.
        binding.clsPostcard.setOnClickListener { }
        binding.ivTitle.setOnClickListener { }
        // A root tap advances showStep and records an event.
        binding.clsRoot.setOnClickListener {
            performNextStep()
            event("ZY0007")
        }
        binding.btnClose.setOnClickListener {
            safeDismiss()
            event("ZY0008")
        }
        binding.btnSpeech.setOnClickListener {
            // Opens the editor for the letter's eggId, which is null if no letter is loaded, then
            // closes the dialog.
            activity?.goHealEditor(viewModel.letterDetail.value?.eggId)
            safeDismiss()
            event("ZY0009")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the key talkHealPostcardDismiss on every dismiss.
        parentVM.refreshChild("talkHealPostcardDismiss")
    }

    /**
     * Makes PostcardDialog reachable at /bratatro/postcardDetail through
     * SimpleDialogFragmentProvider.
     */
    @Route(path = "/bratatro/postcardDetail")
    class Provider : SimpleDialogFragmentProvider<PostcardDialog>(PostcardDialog::class.java)
}
