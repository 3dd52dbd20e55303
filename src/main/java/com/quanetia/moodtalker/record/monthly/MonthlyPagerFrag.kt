/*
 * Pages through months of mood history. MonthlyPagerVM supplies the page count and each page's
 * month time, and each page is a MonthlyListFrag that gets that time as an argument. When
 * monthList changes, the pager is refreshed and jumps to the last page. Each selected page updates
 * the year and month title and switches the previous and next arrows to the selected drawable at
 * the two ends.
 */
package com.quanetia.moodtalker.record.monthly

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.R
import com.quanetia.moodtalker.record.databinding.MdrRecordFragMonthlyPagerBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.util.getUserInfo
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * 历史情绪
 */
class MonthlyPagerFrag : BaseVBindingFrag<MdrRecordFragMonthlyPagerBinding>() {

    private val viewModel by lazy { getViewModel(MonthlyPagerVM::class.java) }

    private val adapter by lazy { MonthPageAdapter(this, viewModel) }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onSelectMonth(position)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onSelectMonth(position: Int) {
        // The page index is mapped to a timestamp inside that month, and only its year and month
        // are shown.
        val showTime = viewModel.queryMonthTime(position)
        val instance = Calendar.getInstance()
        instance.timeInMillis = showTime
        val year = instance[Calendar.YEAR]
        val month = instance[Calendar.MONTH] + 1
        binding.tvMonth.text = "${year}年${month}月"
        binding.btnPre.setImageResource(if (position == 0) R.drawable.ic_record_page_arrow_selected else R.drawable.ic_record_page_arrow_normal)
        // A last index of getPageSize minus 1 marks the end; with no pages, position 0 marks both
        // ends.
        binding.btnNext.setImageResource(if (position >= viewModel.getPageSize() - 1) R.drawable.ic_record_page_arrow_selected else R.drawable.ic_record_page_arrow_normal)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.vpMonthMood.adapter = adapter
        observe(viewModel.monthList) {
            adapter.notifyDataSetChanged()
            // 默认选中最后一页
            val lastIndex = (it.size - 1).coerceAtLeast(0)
            binding.vpMonthMood.setCurrentItem(lastIndex, false)
        }
        // The current user's registration time, which may be null, is passed to the view model to
        // build the month list.
        viewModel.initData(getUserInfo()?.registeredTime)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.vpMonthMood.registerOnPageChangeCallback(pageListener)
        // ViewPager2 clamps the index passed to setCurrentItem, so pressing previous on page 0 or
        // next on the last page leaves the page unchanged.
        binding.btnPre.setOnClickListener {
            val currentItem = binding.vpMonthMood.currentItem
            binding.vpMonthMood.setCurrentItem(currentItem - 1, true)
        }
        binding.btnNext.setOnClickListener {
            val currentItem = binding.vpMonthMood.currentItem
            binding.vpMonthMood.setCurrentItem(currentItem + 1, true)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragMonthlyPagerBinding {
        return MdrRecordFragMonthlyPagerBinding.inflate(inflater, viewGroup, false)
    }

    class MonthPageAdapter(
        parent: Fragment,
        private val viewModel: MonthlyPagerVM
    ) : FragmentStateAdapter(parent) {

        /**
         * Cache of page fragments by position; the weak references let fragments that are no
         * longer used be collected.
         */
        private val fragments = SparseArray<WeakReference<Fragment>>()

        /**
         * The count is read from the view model on each call, so notifyDataSetChanged picks up a
         * new month count.
         */
        override fun getItemCount(): Int {
            return viewModel.getPageSize()
        }

        override fun createFragment(position: Int): Fragment {
            var fragment = fragments[position]?.get()
            if (fragment == null) {
                fragment = MonthlyListFrag()
                val bundle = Bundle()
                // The page's MonthlyListFrag receives the month timestamp under the key
                // extras_arg.
                bundle.putLong("extras_arg", viewModel.queryMonthTime(position))
                fragment.arguments = bundle
                fragments.put(position, WeakReference(fragment))
            }
            return fragment
        }
    }
}
