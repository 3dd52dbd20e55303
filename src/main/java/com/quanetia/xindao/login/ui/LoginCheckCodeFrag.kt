/*
 * Screen for entering a four-digit verification code. Each keystroke copies the typed characters
 * into four boxes, and at four characters the code is checked with the phone number through
 * LoginViewModel. A 60-second timer runs at setup and again whenever the view model reports a
 * resent code; it keeps the resend button disabled. A check error is shown and clears the input,
 * and a missing-information result moves on to the info screen.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.login.LoginState
import com.quanetia.xindao.login.LoginViewModel
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.databinding.MdrLoginFragCheckCodeBinding
import com.quanetia.xindao.navigator.xdNavController
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.delay
import logging.AppLogger
import org.kodein.di.instance

class LoginCheckCodeFrag : LoginFrag<MdrLoginFragCheckCodeBinding>() {

    private val viewModel: LoginViewModel by instance()

    /**
     * Milliseconds per second, used both for the timer period and for turning remaining time into
     * whole seconds.
     */
    private val second = 1000L
    /**
     * Width of one code box; the input marker moves by this much for each typed character.
     */
    private val itemWidth: Float by lazy { getDp(72f) }

    /**
     * Runs for 60 seconds with one-second ticks; each start() call begins the full 60 seconds
     * again.
     */
    private val countDown = object : CountDownTimer(60 * second, second) {
        override fun onFinish() {
            countDownResult(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            countDownResult(millisUntilFinished)
        }
    }

    override val rootFitsSystemWindows: Boolean
        get() = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        startCountDown()

        observeOnce(viewModel.result) {
            when (it) {
                LoginState.SEND_CAPTCHA -> {//再次发送验证码
                    startCountDown()
                }
                LoginState.MISSING_INFORMATION -> {//前往基础信息填补
                    toInfo()
                }
                else -> {}
            }
        }

        observeOnce(viewModel.checkCaptchaError) {
            binding.tvWarn.text = it
            // Clearing the text runs onTextChanged again, which empties all four boxes and moves
            // the marker back to the first one.
            binding.etText.setText("")
        }

        observeOnce(viewModel.debugCode) {
            // Shown only when the debug code has at least four characters.
            if (it.length >= 4) {//提示验证码给开发人员
                ToastUtils.showToast("验证码：$it", true)
            }
        }

        lifecycleScope.launchWhenResumed {
            // Waits 320 ms after the screen resumes before opening the keyboard.
            delay(320)
            binding.etText.showSoftKeyboard()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        val phone = viewModel.getPhone()
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Box i shows character i of the input; a missing character leaves its box empty.
                var index = 0
                binding.tvCode1.text = text?.getOrNull(index++)?.toString() ?: ""
                binding.tvCode2.text = text?.getOrNull(index++)?.toString() ?: ""
                binding.tvCode3.text = text?.getOrNull(index++)?.toString() ?: ""
                binding.tvCode4.text = text?.getOrNull(index)?.toString() ?: ""

                val length = text?.length ?: 0
                // The marker is shown only below four characters. For example, length 2 moves it 2
                // × 72dp = 144dp, under the third box.
                binding.shadowInput.isVisible = length < 4
                if (length < 4) {
                    binding.shadowInput.translationX = itemWidth * length
                }

                val logger = AppLogger
                logger.tag("").d("验证码长度: $length")
                val code = text?.toString()
                // The check runs only at exactly four characters, so longer text is never sent.
                if (code != null && code.length == 4) {
                    logger.tag("").e("校验验证码...")
                    viewModel.checkCaptcha(code, phone)
                }
            }
        })

        binding.btnResend.setOnClickListener {
            viewModel.sendCaptcha(phone)
            event("DLZC0009")
        }

        val phoneCode = viewModel.getAreaCode()
        val desc = getString(R.string.mdr_login_send_code, "+$phoneCode $phone")
        binding.tvDesc.text = SpannableString(desc).apply {
            setSpan(
                ForegroundColorSpan(0xFF43B7AF.toInt()),
                8,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.ivBack.setOnClickListener {
            xdNavController().popBackStack()
        }
    }

    private fun countDownResult(millisUntilFinished: Long) {
        // onFinish passes 0, so only the finished state enables the button and makes it opaque;
        // while counting it stays disabled and fully transparent.
        val isFinish = millisUntilFinished <= 0
        binding.btnResend.isEnabled = isFinish
        binding.btnResend.alpha = if (isFinish) 1f else 0f
        // Whole seconds left by integer division, so 59400 ms gives 59. The right-hand side still
        // refers to the field.
        val second = millisUntilFinished / second
        binding.tvCountdown.text = "${second}秒后重新获取验证码"
    }

    private fun startCountDown() {
        countDown.start()
    }

    private fun toInfo() {
        binding.etText?.hideSoftKeyboard()
        xdSafeNavControllerTo(
            R.id.verificationFrag,
            R.id.verificationfrag_to_logininfofrag
        )
    }

    override fun onDestroyView() {
        // Stops the timer before the view is torn down, so later ticks no longer write to the
        // binding.
        countDown.cancel()
        super.onDestroyView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLoginFragCheckCodeBinding {
        return MdrLoginFragCheckCodeBinding.inflate(inflater, container, false)
    }
}
