/*
 * Renders the loaded story as a horizontal ViewPager2 carousel, with the picture list of the
 * selected page shown below it. It reads RoleStoryVM through the root activity, where the activity
 * sets the story id and starts the load. Page swipes post the position into indexStore, and the
 * indexStore observer moves the pager and refreshes the picture list, so any index change takes
 * this single path. The picture list is stretched to fill the space below its top once the root
 * has been measured.
 */
package com.quanetia.moodtalker.moments.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.databinding.MdrRolestoryFragDetailBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.views.transform.AlphaTransformer

class RoleStoryDetailFrag : BaseVBindingFrag<MdrRolestoryFragDetailBinding>() {

    internal val viewModel by lazy { rootActivity.getViewModel(RoleStoryVM::class.java) }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // postValue delivers asynchronously; when the observer later receives this
                // position it equals currentItem, so the pager is not moved again.
                viewModel.indexStore.postValue(position)
            }
        }
    }

    private val itemAdapter by lazy { StoryPageItemAdapter() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.detailStore) {
            binding.titleLabel.text = it?.title
            itemAdapter.setList(it?.list ?: emptyList())
        }
        observe(viewModel.indexStore) { newIndex ->
            if (newIndex != binding.pager.currentItem) {
                binding.pager.setCurrentItem(newIndex ?: 0, true)
            }
            // getOrNull gives null for an index past the list, and setData then receives a null
            // picture list.
            val currentStory = viewModel.detailStore.value?.list?.getOrNull(newIndex!!)
            binding.momentListView.setData(currentStory?.pictureList)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Before the first layout, measuredHeight and top are not valid yet, so the sizing is
        // deferred to the next layout pass.
        if (!binding.clsRoot.isLaidOut || binding.clsRoot.isLayoutRequested) {
            fun onLayoutChanged() {
                // For example, a root measured at 2000 px with the list's top at 1400 px gives a
                // minimum height of 600 px, so the list reaches the bottom.
                val remain = binding.root.measuredHeight - binding.momentListView.top
                if (remain > 0) {
                    binding.momentListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintMinHeight = remain
                    }
                }
            }
            binding.clsRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first, so the sizing runs only once and cannot re-run on the layout
                    // its own change causes.
                    v.removeOnLayoutChangeListener(this)
                    onLayoutChanged()
                }
            })
        } else {
            val remain = binding.root.measuredHeight - binding.momentListView.top
            if (remain > 0) {
                binding.momentListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMinHeight = remain
                }
            }
        }

        binding.pager.run {
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).run {
                // The centre page is 252 dp wide; for example, a 1080 px screen at density 3 gives
                // (1080 − 756) / 2 = 162 px of padding on each side.
                val margin = 252.dp
                val padding = (phoneScreenWidth() - margin) / 2
                setPadding(
                    padding,
                    paddingTop,
                    padding,
                    paddingBottom
                )
                // With clipping off, the neighbouring pages draw into the padding and show at the
                // sides.
                clipChildren = false
                clipToPadding = false
            }
            registerOnPageChangeCallback(pageListener)

            // Both transformers are applied to every page, in the order they are added.
            setPageTransformer(CompositePageTransformer().also {
                it.addTransformer(DrawPageTransformer())
                it.addTransformer(AlphaTransformer(0.75f))
            })
            // The adapter is set last, after the page callback and the transformer are in place.
            adapter = itemAdapter
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRolestoryFragDetailBinding =
        MdrRolestoryFragDetailBinding.inflate(inflater, viewGroup, false)
}
