/*
 * Shows a full-screen emergency help overlay that fills its hotline and SMS contact rows from the
 * activity-shared SpeechVM's speechAnalysis and lets the user dial, notify a contact or close.
 * showContactInfo caches the list in contactList, and the click handlers read that cache, so taps
 * made before data arrives fall back to defaults. The entry animation starts 100 ms after
 * initView. Both the back key and the continue button go through animateDisappear, which animates
 * out and then removes the fragment.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragEmergencyHelpBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.EmergencyItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmergencyHelpFrag : BaseVBindingFrag<MdrBratatroFragEmergencyHelpBinding>() {
    /**
     * Scoped to the activity, so this fragment sees the same analysis state as other screens of
     * that activity. It is resolved lazily on first use.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private var contactList: List<EmergencyItemBean>? = null
    
    // 标记是否正在消失，防止重复调用
    private var dismissing = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragEmergencyHelpBinding {
        return MdrBratatroFragEmergencyHelpBinding.inflate(inflater, viewGroup, false)
    }

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        
        // 处理系统返回键
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Registered with the fragment as lifecycle owner, so it stays active only while
                // the fragment is. Back presses play the exit animation instead of popping
                // directly.
                override fun handleOnBackPressed() {
                    animateDisappear()
                }
            }
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.speechAnalysis) {
            // A null analysis or null list leaves the views as they are. Each non-null list
            // replaces the cache.
            it?.crisisNotifyList?.let { contacts -> showContactInfo(contacts) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 初始状态：不可见且缩小
        binding.layoutContent.alpha = 0f
        // 0.3 and 0 are the start values that animateAppear grows to 1.
        binding.layoutContent.scaleX = 0.3f
        binding.layoutContent.scaleY = 0.3f
        binding.btnContinue.alpha = 0f

        // 拦截点击事件，防止向底下透传
        binding.root.setOnClickListener { /* 消费事件 */ }

        // 打开拨号界面拨打热线
        binding.btnCall.setOnClickListener {
            // If the list has not loaded, has no PHONE entry or has a null mobile, the fixed
            // fallback number is dialled, matching what tvHotlineNumber shows.
            val phoneContact = contactList?.firstOrNull { it.notifyType == "PHONE" }
            val phoneNumber = phoneContact?.mobile ?: "12356"
            // ACTION_DIAL only pre-fills the dialer and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No dialer is installed on this device, so the tap does nothing.
            }
        }

        // 通知紧急联系人按钮
        binding.btnNotify.setOnClickListener {
            // isSelected, set by setupNotifyStatus, serves as the already-notified flag, so taps
            // after success send nothing.
            if (binding.btnNotify.isSelected) return@setOnClickListener

            viewModel.sendEmergencyText {
                // The callback may arrive after the fragment is removed, and isAdded keeps binding
                // access off a destroyed view. Marking the cached SMS entry keeps the list in step
                // with the button.
                if (isAdded) {
                    // 更新本地已通知状态
                    contactList?.firstOrNull { it.notifyType == "SMS" }?.apply {
                        this.notified = 1
                    }
                    setupNotifyStatus(true)
                }
            }
        }

        // 继续按钮（关闭弹窗）
        binding.btnContinue.setOnClickListener {
            animateDisappear()
        }

        // 启动入场动画
        lifecycleScope.launch {
            // This runs in lifecycleScope, so the pending animation is dropped if the fragment is
            // destroyed during the delay.
            delay(100)
            animateAppear()
        }
    }

    private fun showContactInfo(data: List<EmergencyItemBean>) {
        contactList = data
        val phoneContact = data.firstOrNull { it.notifyType == "PHONE" }
        binding.tvHotlineNumber.text = phoneContact?.mobile ?: "12356"

        val smsContact = data.firstOrNull { it.notifyType == "SMS" }
        // Covers a missing SMS entry as well as a null or empty mobile. It returns before the
        // notify button state is touched.
        if (smsContact?.mobile.isNullOrEmpty()) {
            binding.layoutContact.gone()
            binding.tvStatus.gone()
            return
        }

        binding.layoutContact.show()
        // Shows the masked form, not mobile.
        binding.tvContactNumber.text = smsContact?.maskedPhone
        val notified = smsContact?.notified == 1
        setupNotifyStatus(notified)
    }

    private fun setupNotifyStatus(notified: Boolean) {
        // This is the only place that sets the status row, selected flag and label together.
        binding.tvStatus.visibility = if (notified) View.VISIBLE else View.GONE
        binding.btnNotify.isSelected = notified
        binding.btnNotify.text = if (notified) "已通知" else "通知"
    }

    /**
     * 显示动画：内容渐显并展开放大
     */
    private fun animateAppear() {
        // 内容展开动画
        binding.layoutContent.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .start()

        // 继续按钮淡入
        binding.btnContinue.animate()
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(200)
            .start()
    }

    /**
     * 隐藏动画：内容缩放隐藏后移除自身
     */
    private fun animateDisappear() {
        // Stops a back press and a continue tap from both scheduling the animations and the
        // removal.
        if (dismissing) return
        dismissing = true

        // 按钮淡出
        binding.btnContinue.animate()
            .alpha(0f)
            .scaleX(0.3f)
            .scaleY(0.3f)
            .setDuration(200)
            .start()

        // 内容缩小淡出
        binding.layoutContent.animate()
            .alpha(0f)
            .scaleX(0.3f)
            .scaleY(0.3f)
            .setDuration(240)
            .start()

        safeRunOnMainDelay({
            // Skips removal if the fragment was already removed during the 200 ms wait.
            if (isAdded) {
                removeSelf {
                    // The lambda configures the removal transaction with fade resources.
                    setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                }
            }
        }, 200)
    }

    override fun onDestroyView() {
        // Stops running view animations before the view is torn down.
        binding.layoutContent.animate().cancel()
        binding.btnContinue.animate().cancel()
        super.onDestroyView()
    }
}
