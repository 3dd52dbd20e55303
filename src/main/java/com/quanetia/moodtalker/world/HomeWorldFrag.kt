/*
 * Builds a two-tab home screen: a ViewPager2 holds a world graph page and a routed moment page,
 * and one page-change callback slides the tab indicator, recolours the tab labels and logs the
 * moment tab. Two more routed fragments go into fixed child containers only when those containers
 * are empty. Observers place the tab bar below the status bar, return to the first page on each
 * non-null house event, and show or hide a new-moment dot. The dot compares egg publish times with
 * a per-user stored timestamp, and that timestamp is advanced only while the moment page is shown.
 */
package com.quanetia.moodtalker.world

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.world.databinding.MdrWorldFragHomeBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class HomeWorldFrag : BaseVBindingFrag<MdrWorldFragHomeBinding>() {

    @Route(path = "/world/homeFrag")
    class Provider : SimpleFragmentProvider<HomeWorldFrag>(HomeWorldFrag::class.java)

    /**
     * Always reports two pages: index 1 is the fragment created by the provider at the moment
     * route with this parent, and any other index gets a new WorldGraphFrag.
     */
    class PageAdapter(private val parentFrag: Fragment) : FragmentStateAdapter(parentFrag) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(index: Int): Fragment {
            if (index == 1) {
                return (ARouter.getInstance().build("/moment/homeFrag")
                    .navigation() as FragmentProvider)
                    .let { it.create(parentFrag) as Fragment }
            }
            return WorldGraphFrag()
        }
    }

    private val statusVM by lazy { getViewModel(rootActivity, StatusListenerVM::class.java) }

    private val pageAdapter by lazy {
        PageAdapter(this)
    }

    /**
     * One tab's width; the indicator moves this far for each page of scroll.
     */
    val tabWidth by lazy {
        getDp(61)
    }

    /**
     * Resolved lazily, so the route is looked up only when initData has to add it.
     */
    private val impressFrag by lazy {
        (ARouter.getInstance().build("/bratatro/impressEntry")
            .navigation() as FragmentProvider)
            .let { it.create(this) as Fragment }
    }

    private val userAvatarFrag by lazy {
        (ARouter.getInstance().build("/mine/entry")
            .navigation() as FragmentProvider)
            .let { it.create(this) as Fragment }
    }

    val appConf by getAppKodein().instance<Store<AppConfigBean>>(tag = "App@config")

    private val parentExchange by lazy { getViewModel(ExchangeDataVM::class.java) }

    private val viewModel by lazy { getViewModel(rootActivity, HouseVM::class.java) }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Example: halfway from page 0 to page 1 gives 0 + 0.5, so the indicator sits half
                // a tab width along; resting on page 1 it sits one full tab width along.
                val translate = tabWidth * (position + positionOffset)
                binding.vIndicator.translationX = translate
            }

            /**
             * The selected label turns dark and the other white; passing position == 1 as the save
             * flag means opening the moment tab marks the current moments as seen.
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tvWorld.setTextColor(
                    if (position == 0) 0xFF323434.toInt() else 0xFFFFFFFF.toInt()
                )
                binding.tvMoment.setTextColor(
                    if (position == 1) 0xFF323434.toInt() else 0xFFFFFFFF.toInt()
                )
                checkMomentNew(appConf.value?.eggs, position == 1)
                if (position == 1) {
                    event("LJ0006")
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Adding only when the container is empty keeps a child fragment restored after recreation
        // instead of stacking a second one on top of it.
        val oldCvs = childFragmentManager.findFragmentById(R.id.frag_cvs)
        if (oldCvs == null) {
            childFragmentManager.beginTransaction().run {
                oldCvs?.let(::remove)
                replace(R.id.frag_cvs, impressFrag)
                commitAllowingStateLoss()
            }
        }
        val oldFrag = childFragmentManager.findFragmentById(R.id.frag_user)
        if (oldFrag == null) {
            childFragmentManager.beginTransaction().run {
                oldFrag?.let(::remove)
                replace(R.id.frag_user, userAvatarFrag)
                commitAllowingStateLoss()
            }
        }

        // Top margin is the status bar height plus 13dp, which keeps the tab bar clear of the
        // status bar.
        observe(statusVM.statusHeight) {
            binding.vTab.run {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = it + getDp(13)
                layoutParams = params
            }
        }

        // Config updates save the timestamp only if the moment page is the current one; otherwise
        // they can only show the dot.
        observe(appConf) {
            checkMomentNew(it?.eggs, binding.vpContent.currentItem == 1)
        }

        // A null event is ignored; any other value jumps straight back to the world page.
        observe(viewModel.worldEvent) {
            if (it == null) return@observe
            binding.vpContent.setCurrentItem(0, false)
        }

        binding.vpContent.adapter = pageAdapter
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vpContent.registerOnPageChangeCallback(pageListener)
        binding.tvWorld.setOnClickListener {
            binding.vpContent.setCurrentItem(0, true)
        }
        binding.tvMoment.setOnClickListener {
            binding.vpContent.setCurrentItem(1, true)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrWorldFragHomeBinding = MdrWorldFragHomeBinding.inflate(inflater, viewGroup, false)


    /**
     * A null list leaves the dot as it is. Eggs with no moment count as time 0. Example: stored
     * 100 and eggs at 90 and 150 give latest 150, which is newer; with save true, 150 is stored,
     * the parent exchange gets "newMoment" and the dot is hidden, and with save false the dot is
     * shown. An empty list gives latest 0, so the dot stays hidden while the stored value is 0 or
     * more.
     */
    fun checkMomentNew(eggList: List<EggModelBean>?, save: Boolean) {
        if (eggList == null) return
        val time = stickyUserValue(KeyMoment.lastMomentTime, 0L)
        // newest publish time among the eggs, never below 0
        var latest = 0L
        for (egg in eggList) {
            val publish = egg.moment?.latestPublishTimestamp ?: 0L
            if (publish > latest) latest = publish
        }
        var hasNew = latest > time

        if (hasNew && save) {
            saveStickyUserValue(KeyMoment.lastMomentTime, latest)

            parentExchange.refreshChild("newMoment")
            hasNew = false
        }

        // GONE rather than INVISIBLE, so the dot takes no space when hidden.
        binding.ivMomentNew.visibility = if (hasNew) View.VISIBLE else View.GONE
    }
}
