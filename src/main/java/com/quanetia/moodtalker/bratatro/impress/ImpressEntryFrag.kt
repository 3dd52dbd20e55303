/*
 * Shows up to three avatars taken from the activity's ImpressListVM and opens
 * /bratatro/impressMain on a tap. Each resume asks the view model to load and pick avatars. The
 * randomAvatar observer then fills the three image views by position, so the view model has to be
 * the activity's shared one for the picks to reach this fragment.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragImpressEntryBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadHeader
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider

/**
 * Des: 投缘入口，展示三个投缘对象的头像，点击进入投缘主页
 */
class ImpressEntryFrag : BaseVBindingFrag<MdrBratatroFragImpressEntryBinding>() {

    @Route(path = "/bratatro/impressEntry")
    class Provider : SimpleFragmentProvider<ImpressEntryFrag>(ImpressEntryFrag::class.java)

    /**
     * Scoped to rootActivity, so other fragments of the same activity read the same list and the
     * same avatar picks.
     */
    private val viewModel by lazy { rootActivity.getViewModel(ImpressListVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragImpressEntryBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vImpress.setOnClickListener { navigation("/bratatro/impressMain") }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Slot i shows item i. With a list of two, the third avatar is hidden, and a null list
        // hides all three.
        observe(viewModel.randomAvatar) { list ->
            arrayOf(binding.civAvatar1, binding.civAvatar2, binding.civAvatar3).forEachIndexed { i, iv ->
                val user = list?.getOrNull(i)?.userVO
                iv.isVisible = user != null
                iv.loadHeader(user?.headImg)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cached list is reused; the avatars reshuffle at most every 10 s.
        viewModel.initMeet(false)
        // Runs on every resume, after initMeet, so coming back from the main page can show a new
        // pick.
        viewModel.randomAvatar()
    }
}
