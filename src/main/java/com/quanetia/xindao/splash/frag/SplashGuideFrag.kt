/*
 * Hosts the onboarding guide. It watches guideStep in SplashGuideVM and shows the matching child
 * page in the guideFrag container, and child pages move the guide forward by posting new step
 * values. The skip button starts fully transparent, fades in when showSkip becomes true and
 * disappears when hideSkip becomes true. Tapping skip sends the user to the main screen or to
 * login and then finishes the activity.
 */
package com.quanetia.xindao.splash.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.xindao.feature.base.ui.frag.BaseFrag
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.userFilledInfo
import com.quanetia.xindao.route.util.userIsLogin
import com.quanetia.xindao.splash.R
import com.quanetia.xindao.splash.databinding.MdrSplashFragGuideBinding

class SplashGuideFrag : BaseVBindingFrag<MdrSplashFragGuideBinding>() {

    /**
     * Child pages fetch this view model with getParentViewModel, so the step values they post
     * arrive here.
     */
    private val viewModel by lazy { getViewModel(SplashGuideVM::class.java) }

    /**
     * Builds a new page for steps 0 to 8; any other value leaves the current page in place. For
     * example, step 2 builds a GuideSkillNewFrag, but if the container already holds one, the new
     * instance is dropped.
     */
    private fun changeContent(step: Int) {
        val newFrag: BaseFrag? = when (step) {
            0 -> GuideGreetNewFrag()
            1 -> GuideWordNewFrag()
            2 -> GuideSkillNewFrag()
            3 -> GuideCardNewFrag()
            4 -> GuideLetterNewFrag()
            5 -> GuideMNightNewFrag()
            6 -> GuideConstellationNewFrag()
            7 -> GuideDiaryNewFrag()
            8 -> GuideSignedFrag()
            else -> null
        }
        newFrag?.run {
            // Inside run, javaClass is the new page's class, compared against whatever sits in the
            // container, which is this guide's own child manager (the new page has none attached yet).
            val fm = this@SplashGuideFrag.childFragmentManager
            val guideFrag = fm.findFragmentById(R.id.guideFrag)
            // Only swap when the shown page differs from the requested one
            if (guideFrag?.javaClass != javaClass) {
                fm.beginTransaction()
                    .replace(R.id.guideFrag, this)
                    .setMaxLifecycle(this, Lifecycle.State.RESUMED)
                    .commit()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrSplashFragGuideBinding =
        MdrSplashFragGuideBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The fade starts from the alpha of 0 set in initView. A false or null value changes
        // nothing, so the button never fades back out.
        observe(viewModel.showSkip) {
            if (it == true) {
                binding.btnSkip.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()
            }
        }
        observe(viewModel.hideSkip) {
            if (it == true) {
                binding.btnSkip.isVisible = false
            }
        }
        observe(viewModel.guideStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Only a real change of step reaches changeContent, so posting the same step again
                // does not rebuild the page.
                if (oldOne != newOne) {
                    changeContent(newOne)
                }
            }
        })
        event("AZYD0001")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnSkip.setOnClickListener {
            // Skip only once the button has fully faded in
            if (binding.btnSkip.alpha == 1f) {
                jumpNext()
                event("AZYD0002")
            }
        }
        binding.btnSkip.alpha = 0f
    }

    private fun jumpNext() {
        // The isAdded check stops navigation or activity access once the fragment is detached.
        if (isAdded) {
            // A login value of null counts as logged out. The main route needs both a logged-in
            // user and filled-in info; any other case goes to login.
            if (userIsLogin.value == true && userFilledInfo) {
                navigation("/bratatro/main")
            } else {
                navigation("/login/login")
            }
            // Finishing the activity keeps the back button from returning to the guide.
            activity?.finish()
        }
    }
}
