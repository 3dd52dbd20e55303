/*
 * Extensions that keep a ViewPager, a ViewPagerViewModel, an optional indicator view and a row of
 * tab views in step in both directions. bindPagerIndicator first calls bindPageSelection, then
 * moves the indicator from pageOffset, reports tab selection from selectedPage and sends tab
 * clicks back into selectedPage. bindPageSelection writes swipes and scrolls into the model and
 * writes model page changes into currentItem.
 */
package com.quanetia.xindao.feature.base.pager

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeValue
import com.quanetia.cookielib.scanForActivity
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.feature.base.viewmodel.ViewPagerViewModel

// Binds the pager to an indicator view and a row of tabs through the view model.
fun <V : View> ViewPager.bindPagerIndicator(
    viewModel: ViewPagerViewModel,
    indicator: View?,
    tabs: Array<V>,
    pageIndicatorOffset: Int,
    owner: LifecycleOwner = scanForActivity(context),
    onTabSelect: ((selected: Boolean, tab: V) -> Unit)? = null
) {
    // Passing the offset here makes scrolling update pageOffset; without it the indicator observer
    // below would never get new values.
    bindPageSelection(viewModel, pageIndicatorOffset, owner)
    owner.observe(viewModel.pageOffset) {
        indicator?.translationX = it
    }
    // Tabs are only told their state when a callback is given; a null page marks every tab
    // unselected.
    onTabSelect?.let { select ->
        owner.observe(viewModel.selectedPage) { page ->
            tabs.forEachIndexed { index, tab ->
                select.invoke(page != null && index == page, tab)
            }
        }
    }
    tabs.forEachIndexed { index, tab ->
        tab.setOnClick {
            // A click changes only the model; the observer in bindPageSelection then moves the
            // pager.
            viewModel.selectedPage.update(index)
        }
    }
}

// Keeps the pager's current item and the view model's selected page in sync.
fun ViewPager.bindPageSelection(
    viewModel: ViewPagerViewModel,
    indicatorOffset: Int? = null,
    owner: LifecycleOwner = scanForActivity(context)
) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val current = viewModel.selectedPage.value
            // Writing only on a real change stops a page change that came from the model from
            // being written back again.
            if (current == null || position != current) {
                viewModel.selectedPage.update(position)
            }
        }

        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            indicatorOffset?.also {
                // For example, position 1, offset 0.5 and an indicator offset of 200 give a
                // translation of 300 pixels.
                viewModel.pageOffset.update((position + offset) * it)
            }
        }
    })
    // Setting currentItem fires onPageSelected, and the check above ends the loop there.
    owner.observeValue(viewModel.selectedPage) {
        currentItem = it
    }
}
