/*
 * Shows a one-time passport screen with the user's nickname, birthday and registration date, then
 * plays a fixed, timed sequence of PAG animations and view fades, and finally removes itself. The
 * user-info observer fills the text while a coroutine tied to the fragment lifecycle drives the
 * timeline. Back presses and taps on the passport are absorbed, so the user cannot end the
 * sequence early. Before removing itself, it sets "registerPassport" to invisible on the
 * ExchangeDataVM obtained from rootActivity.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.login.databinding.MdrLoginFragPassportBinding
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.getUserInfoLive
import kotlinx.coroutines.delay

/**
 *
 * 通行证
 */
class LoginPassportFrag : BaseVBindingFrag<MdrLoginFragPassportBinding>() {

    /**
     * All times are in milliseconds. TRANSATION_HEIGHT is a fraction of the view's own height, so
     * -0.2 lifts it by 20%.
     */
    companion object {
        private const val STAY_TIME = 3000L

        private const val HIDE_TIME = 500L
        private const val TRANSATION_HEIGHT = -0.2f
    }

    @Route(path = "/login/passportFrag")
    class Provider : SimpleFragmentProvider<LoginPassportFrag>(LoginPassportFrag::class.java)

    private val exchangeVM by lazy { getViewModel<ExchangeDataVM>(rootActivity) }

    /**
     * Adds up the delays: 360 + 3000 + 500 + 1000 + 2600 + 1200 + 600 = 9260 ms of waiting before
     * the fragment removes itself.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(getUserInfoLive()) {
            binding.tvNickname.text = it?.nickName
            binding.tvBirthday.text = it?.birthday
            binding.tvPassportDate.text = "登岛日：" + TimeUtils.date2String(it?.registeredTime, "yyyy-MM-dd")
        }

        // launchWhenCreated suspends the timeline while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            delay(360)
            binding.pavSign.apply {
                setLoops(1)
                openAssets("login/register_signed.pag")
            }
            delay(STAY_TIME)
            // The passport slides up and fades while the cover fades at the same time, and both
            // last HIDE_TIME.
            binding.clsPassport.startAnimation(genUpHideAnim())
            binding.vCover.alphaHide(0f, HIDE_TIME) {
                it.hide()
            }

            // Waiting HIDE_TIME lets the slide finish before hide(), so the passport is not cut
            // off mid-animation.
            delay(HIDE_TIME)
            binding.clsPassport.hide()
            delay(1000)
            binding.pavTransition.openAssets("login/register_transition.pag")
            delay(1400 + 1200)
            // Fades out the background that initView started.
            binding.pavRegister.alphaHide(0f) {
                it.hide()
            }
            delay(1200)
            exchangeVM.changeVisible("registerPassport", false)
            delay(600)

            // 自毁
            parentFragmentManager.beginTransaction()
                .remove(this@LoginPassportFrag)
                .commitAllowingStateLoss()

        }

    }

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // The callback is enabled and its handler does nothing, so back presses are consumed while
        // this fragment's lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Setting a click listener makes the container clickable, so taps stop here and do not
        // reach views beneath it.
        binding.clsUserpassport.setOnClickListener {
            //吃掉点击事件
        }
        binding.pavRegister.openAssets("login/bg_register.pag", 0)
    }


    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrLoginFragPassportBinding {
        return MdrLoginFragPassportBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Passing true makes both child animations share one interpolator. The duration is set on the
     * set, which applies it to both children.
     */
    private fun genUpHideAnim(): Animation {
        return AnimationSet(true).apply {
            addAnimation(AlphaAnimation(1f, 0f))
            addAnimation(TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, TRANSATION_HEIGHT
            ))
            duration = HIDE_TIME
        }
    }

}
