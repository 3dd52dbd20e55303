/*
 * Shows a two-page record screen reached through a router path: the first page is a local diary
 * fragment and the second is a fragment built by a router-provided factory. Tab clicks move the
 * pager, and a page-change callback slides the indicator under the tabs. When the second page is
 * selected, the callback stores the latest travel uuid as read in CacheStore and hides the badge.
 * setupListeners decides the badge's starting visibility from the same two CacheStore keys. Every
 * page selection also passes markRemindRead whether the travel page is showing.
 */
package com.quanetia.xindao.bratatro.record

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.CacheStore
import com.quanetia.ui.setupStatusBar
import com.quanetia.util.IntValues
import com.quanetia.xindao.entity.UserNewRemindBean
import com.quanetia.xindao.feature.base.ui.act.BaseActivity
import com.quanetia.xindao.feature.base.utils.ActivityNavigator
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory
import com.quanetia.xindao.route.util.appDi
import com.quanetia.xindao.route.util.trackEvent
import databinding.RecordMainBinding
import org.kodein.di.instance

@Route(path = "/bratatro/record")
class RecordMainAct : BaseActivity<RecordMainBinding>() {

    /**
     * One tab width in pixels, which is how far the indicator moves per page.
     */
    private val tabWidth by lazy { IntValues.dp2px(73) }
    private val pageAdapter by lazy { PageAdapter(this) }
    private val newRemind: Store<UserNewRemindBean> by appDi().instance(tag = "User@newRemind")
    private val pageListener by lazy { PageChangeListener(this) }

    /**
     * Read from CacheStore on every access, so a write made in markRemindRead is seen on the next
     * call.
     */
    private val lastReadTs: String?
        get() = CacheStore.read("bratatro@readRecordTs", String::class.java)

    // Marks the current heal remind as read once the tab it belongs to is shown
    private fun markRemindRead(isTravel: Boolean) {
        val default = newRemind.value ?: return
        val healRemind = default.healRemind ?: return
        // Returns early when this remind's uuid is already the stored value, so the write below
        // happens once per remind.
        if (healRemind.uuid == lastReadTs) return

        // A DIARY remind is marked only on page 0 and a SEPARATE remind only on page 1; other
        // types are never written.
        if (healRemind.type == "DIARY" && !isTravel) {
            CacheStore.write("bratatro@readRecordTs", healRemind.uuid)
        } else if (healRemind.type == "SEPARATE" && isTravel) {
            CacheStore.write("bratatro@readRecordTs", healRemind.uuid)
        }
    }

    private fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
    }

    override fun inflateBinding(parentView: ViewGroup?) =
        RecordMainBinding.inflate(layoutInflater, parentView, parentView != null)

    override fun setupViewPager() {
        super.setupViewPager()
        binding.viewPager.adapter = pageAdapter
        // The starting page comes from the launch intent and defaults to 0 when the extra is
        // absent.
        val defaultTabIndex = intent.getIntExtra("extras_arg", 0)
        binding.viewPager.setCurrentItem(defaultTabIndex, true)
    }

    override fun setupListeners() {
        super.setupListeners()

        setupStatusBar(darkIcons = true)
        binding.viewPager.registerOnPageChangeCallback(pageListener)

        binding.btnBack.setOnClickListener {
            ActivityNavigator.back(this)
        }

        binding.tabDiary.setOnClickListener { selectTab(0) }
        binding.tabSeparate.setOnClickListener { selectTab(1) }

        // The badge shows only while the latest travel has not been read yet
        val latestTravelUuid = CacheStore.read("travel@latestTravel", String::class.java)
        val readTravelUuid = CacheStore.read("travel@readTravel", String::class.java)
        binding.ivTravelNew.visibility =
            if (latestTravelUuid.isNullOrEmpty() || latestTravelUuid == readTravelUuid) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private class PageAdapter(private val parent: FragmentActivity) :
        FragmentStateAdapter(parent) {
        /**
         * Fixed at two pages, matching the two tab click targets.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> DiaryFragment()
                else -> {
                    val provider = if ("/travel/recordFrag".isEmpty()) {
                        null
                    } else {
                        ARouter.getInstance()
                            .build("/travel/recordFrag")
                            .navigation() as FragmentProvider
                    }
                    provider!!.create(parent) as Fragment
                }
            }
        }
    }

    private class PageChangeListener(private val act: RecordMainAct) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The offset grows linearly with the scroll, so position 0 at offset 0.5 puts the
            // indicator at half a tab width and page 1 at rest puts it at one full tab width.
            val targetTranslationX = act.tabWidth * (position + positionOffset)
            act.binding.indicator.translationX = targetTranslationX
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 1) {
                val latestTravelUuid =
                    CacheStore.read("travel@latestTravel", String::class.java)
                val readTravelUuid =
                    CacheStore.read("travel@readTravel", String::class.java)
                // Writes only while a non-empty latest uuid differs from the read one, so
                // selecting the page again writes nothing and leaves the badge as it is.
                if (!latestTravelUuid.isNullOrEmpty() && latestTravelUuid != readTravelUuid) {
                    CacheStore.write("travel@readTravel", latestTravelUuid)
                    act.binding.ivTravelNew.hide()
                }
                // Tracked on every selection of page 1, whether or not the badge was showing.
                trackEvent("LCLB0001")
            }
            // Runs for both pages, so each remind type gets its chance to be marked read.
            act.markRemindRead(position == 1)
        }
    }
}
