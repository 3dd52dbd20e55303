/*
 * Binds a ViewPager to a ViewPagerViewModel in both directions. Page swipes post the selected
 * index into the model, and when an offset width is given they also post a scroll-based x offset.
 * Changes to the model's index move the pager. The tab variant builds on that binding: it moves an
 * indicator view by the posted offset, reports each tab's selected state on every index change,
 * and makes a tab click post its own index.
 */
package com.quanetia.xindao.feature.base.pager

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.quanetia.cookielib.Utils
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.feature.base.viewmodel.ViewPagerViewModel

/**
 * 对某个 ViewPager 与其 Model 进行绑定，Model 标记当前页 index
 *
 * @param indicatorOffset x 偏移量，表示被 ViewPager 持有的 indicator 图标的偏移量，一般与 indicator 图标的宽度相同
 */
fun ViewPager.bindPageIndex(
    viewModel: ViewPagerViewModel,
    indicatorOffset: Int? = null,
    owner: LifecycleOwner = Utils.scanForActivity(context)
) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            with(viewModel) {
                // Skipping the post when the index already matches avoids a redundant trip through
                // the observer below, which calls setCurrentItem.
                if (pageIndex.value == null || position != pageIndex.value!!) {
                    pageIndex.postValue(position)
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            indicatorOffset?.let {
                // Example: page 1 scrolled halfway with a 40 px offset gives (1 + 0.5) * 40 = 60
                // px.
                viewModel.pageOffsetXPx.postValue((position + positionOffset) * it)
            }
        }
    })
    // Any posted index, whether from a swipe or a tab click, moves the pager here, and that in
    // turn fires onPageSelected above.
    owner.observeForever(viewModel.pageIndex) { curIndex ->
        this@bindPageIndex.setCurrentItem(curIndex!!)
    }
}

/**
 * 对某个 ViewPager 与其 Model 进行绑定，Model 标记当前页 index
 *
 * @param indicator 滑动时移动的指示器
 * @param tabs 控制滑动的 Button 按钮
 * @param pageIndicatorOffset x 偏移量，表示被 ViewPager 持有的 indicator 图标的偏移量，一般与 indicator 图标的宽度相同
 */
fun <V : View> ViewPager.utilBindPagerIndicator(
    viewModel: ViewPagerViewModel,
    indicator: View?,
    tabs: Array<V>,
    pageIndicatorOffset: Int,
    owner: LifecycleOwner = Utils.scanForActivity(context),
    onTabSelect: ((selected: Boolean, view: V) -> Unit)? = null
) {
    bindPageIndex(viewModel, pageIndicatorOffset, owner)
    owner.observe(viewModel.pageOffsetXPx) { indicator?.translationX = it }
    onTabSelect?.let { onSelect ->
        owner.observe(viewModel.pageIndex) { selectedIndex ->
            tabs.forEachIndexed { index, tab -> onSelect.invoke(selectedIndex != null && index == selectedIndex, tab) }
        }
    }
    // Clicks go through the model rather than the pager, so the index observers perform the page
    // change and refresh the tab states.
    tabs.forEachIndexed { i, b -> b.setOnClick { viewModel.pageIndex.postValue(i) } }
}
