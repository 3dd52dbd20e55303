/*
 * Builds the impress screen: it embeds a routed conversation fragment and an ImpressMenLayoutFrag
 * as child fragments and drives the refresh button. Both view models come from the host activity,
 * so list and status state are shared with sibling fragments. Each showLoading event from
 * ImpressListVM starts a one-shot fire SVGA and a spin of the refresh icon, then returns to the
 * normal fire asset. Refresh clicks are ignored while the spin runs, and this throttles nextPage.
 * The top spacer follows the status bar height plus 44 dp.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.animator.flowAnim
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragImpressBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.delay

class ImpressMainFrag : BaseVBindingFrag<MdrBratatroFragImpressBinding>() {

    /**
     * The route must resolve: a missing route is logged, and then the non-null assertion throws
     * during initView.
     */
    private val cvsFrag by lazy {
        val provider = RouteNavigator.navigate("/chat/cvsEntry")
        if (provider == null) {
            Log.e("aRoute", "route not found: /chat/cvsEntry, target=${FragmentProvider::class.java.name}")
        }
        (provider as FragmentProvider?)!!.create(this)
    }

    /**
     * Scoped to rootActivity rather than this fragment, so other fragments in the activity see the
     * same instances.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(ImpressListVM::class.java) }
    private var playAnim: ValueAnimator? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.asiFire.openAssets("impress/fire_normal.svga")
        // The spacer height becomes 44 dp converted to pixels plus each reported status height.
        observe(statusVM.statusHeight) {
            binding.spaceTop.run {
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    height = 44.dp + it
                }
            }
        }
        observe(viewModel.showLoading) {
            showLoadingAnim()
        }
        // force defaults to true, so every initData call refetches the list unless a request is
        // already in flight.
        viewModel.initMeet()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Each child goes in its own transaction; commitAllowingStateLoss avoids an exception if
        // state was already saved.
        childFragmentManager.beginTransaction().run {
            replace(R.id.frag_cvs, cvsFrag)
            commitAllowingStateLoss()
        }
        childFragmentManager.beginTransaction().run {
            replace(R.id.frag_member, ImpressMenLayoutFrag())
            commitAllowingStateLoss()
        }

        binding.btnBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.btnSetting.setOnClickListener {
            xdSafeNavControllerTo(R.id.impress_main, R.id.action_to_setting)
            event("YJ0006")
        }
        binding.btnRefresh.setOnClickListener {
            // 动画正在执行中，不能频繁刷新
            if (playAnim?.isRunning != true) {
                viewModel.nextPage()
            }
            event("YJ0002")
        }
    }

    private fun playingAnim(play: Boolean) {
        if (play) {
            // Cancelling the previous animator keeps a single animator driving the icon rotation.
            playAnim?.cancel()
            playAnim = ValueAnimator.ofFloat(0F, 360F).apply {
                addUpdateListener(SafeUpdateListener<Any>(this@ImpressMainFrag) {
                    binding.ivRefresh.rotation = it as Float
                })
                interpolator = LinearInterpolator()
                duration = 1000
                // One repeat with RESTART gives two 1000 ms turns, about 2 seconds in total.
                repeatCount = 1
                repeatMode = ValueAnimator.RESTART
            }
            playAnim!!.start()
        } else {
            playAnim?.cancel()
        }
    }

    private fun showLoadingAnim() {
        // The 2300 ms wait outlasts the 2-second spin before the normal fire asset from initData
        // comes back.
        lifecycleScope.launchWhenCreated {
            playingAnim(true)
            binding.asiFire.loops = 1
            binding.asiFire.openAssets("impress/fire_refreshing.svga")
            delay(2300)
            binding.asiFire.loops = 0
            binding.asiFire.openAssets("impress/fire_normal.svga")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the floating animation runs only while the fragment is resumed.
        binding.btnRefresh.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.btnRefresh.flowAnim(3f.dp)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragImpressBinding {
        // attachToParent is false so the base fragment attaches the returned view itself.
        return MdrBratatroFragImpressBinding.inflate(inflater, viewGroup, false)
    }

}
