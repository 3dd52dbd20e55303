/*
 * Shows a full-screen dialog that lists plan chapters and lets the user reopen one. initData
 * registers observers on the two stores of LifePlanChapterListVM and then requests the list. The
 * rows fill the adapter, and tapping a row stores its position in index. The button then opens a
 * LifePlanAgainConfirmDialog, whose confirm asks the view model to open that chapter. When the
 * open result arrives, confirm receives the chapter id and the dialog dismisses; outside taps and
 * back presses leave through a slide-down animation that mirrors the slide-up entrance.
 */
package com.quanetia.xindao.lifeplan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanChapterBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogChapterListBinding

class LifePlanChapterListDialog : BaseFillEdgeVBDialogFrag<MdrLifeplanDialogChapterListBinding>() {

    private val viewModel by lazy { getViewModel(LifePlanChapterListVM::class.java) }

    /**
     * Position of the chosen row, shared by the item click handler, the confirm button and
     * ItemAdapter.convert. The value -1 matches no layoutPosition, so no row is highlighted until
     * the first tap.
     */
    private var index = -1

    private var mAdapter = ItemAdapter()

    /**
     * Receives the chapter id that the view model posts after an open request. It is invoked
     * before safeDismiss in the observer below.
     */
    var confirm: ((Long?) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each posted list replaces the adapter's rows as a whole through setList.
        observe(viewModel.chapterListBean) {
            mAdapter.setList(it)
        }
        observe(viewModel.chapterOpenBean) {
            confirm?.invoke(it)
            safeDismiss()
        }
        // The list is requested only after both observers are registered.
        viewModel.getList()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Runs on every insets pass. It keeps the button 36 dp above the navigation bar and
        // adjusts the bottom margin of bgIv against the space that is left.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            (binding.btn.layoutParams as ViewGroup.MarginLayoutParams)
                .let {
                    it.bottomMargin = navigationBars.bottom + 36.dp
                    binding.btn.layoutParams = it
                }
            // Pull bgIv down with a negative bottom margin when it is shorter than the available height
            if (binding.bgIv.isLaidOut && !binding.bgIv.isLayoutRequested) {
                // The target is the root height plus 24 dp, minus the status bar and 36 dp.
                // Example in dp: a root of 700 with a status bar of 24 gives 700 + 24 - 24 - 36 =
                // 664. An image 600 high then gives height2 = 64 and a bottom margin of -(64 + 24)
                // = -88.
                val height = binding.root.height + 24.dp - statusBars.top - 36.dp
                if (binding.bgIv.height < height) {
                    val height2 = height - binding.bgIv.height
                    (binding.bgIv.layoutParams as ViewGroup.MarginLayoutParams)
                        .let {
                            it.bottomMargin = -(height2 + 24.dp)
                            binding.bgIv.layoutParams = it
                        }
                }
            } else {
                // Until bgIv has a settled layout its height cannot be compared, so the same
                // calculation runs on its next layout change. The listener removes itself first,
                // so later layouts do not shift the margin again, and it uses the status bar inset
                // captured in this pass.
                binding.bgIv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        binding.bgIv.removeOnLayoutChangeListener(this)
                        val height = binding.root.height + 24.dp - statusBars.top - 36.dp
                        if (binding.bgIv.height < height) {
                            val height2 = height - binding.bgIv.height
                            (binding.bgIv.layoutParams as ViewGroup.MarginLayoutParams)
                                .let {
                                    it.bottomMargin = -(height2 + 24.dp)
                                    binding.bgIv.layoutParams = it
                                }
                        }
                    }
                })
            }
            // Insets are returned unchanged, so they still reach the child views.
            insets
        }
        binding.rv.adapter = mAdapter
        // A tap records the row and redraws every row, so the old highlight is cleared. It also
        // enables the button with white text.
        mAdapter.setOnItemClickListener { _, _, p ->
            index = p
            mAdapter.notifyDataSetChanged()
            binding.btn.isEnabled = true
            binding.btn.setTextColor("#FFFFFF".safeColor())
        }
        // The open request runs only after the second confirmation. The confirm dialog's title is
        // the planName of the chosen chapter.
        binding.btn.setOnClickListener {
            val dialog = LifePlanAgainConfirmDialog()
            dialog.showTitle = mAdapter.data.getOrNull(index)?.planName
            dialog.onConfirmExit = {
                viewModel.confirm(mAdapter.data[index].chapterId)
            }
            // Shown on the child fragment manager, so the confirm dialog is owned by this dialog.
            dialog.showByFM(childFragmentManager)
        }
        // Consumes taps on the image, so only taps on the surrounding root reach the dismiss
        // listener below.
        binding.bgIv.setOnClickListener { }
        binding.root.setOnClickListener { animateDismiss() }

        // Registered with viewLifecycleOwner, so the callback is removed together with this
        // dialog's view. Until then, back presses go through the animated exit.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    animateDismiss()
                }
            }
        )

        // ✅ 进入动画
        binding.root.alpha = 0f
        // Starts 460 dp below and fully transparent, then rises and fades in over 360 ms;
        // animateDismiss runs the reverse.
        binding.root.translationY = 460f.dp
        binding.root.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(360)
            .start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanDialogChapterListBinding {
        return MdrLifeplanDialogChapterListBinding.inflate(inflater, viewGroup, false)
    }


    /**
     * Dismisses only from the end action, once the 360 ms slide-down has finished.
     */
    private fun animateDismiss() {
        binding.root.animate()
            .alpha(0f)
            .translationY(460f.dp)
            .setDuration(360)
            .withEndAction { safeDismiss() }
            .start()
    }

    /**
     * Declared as an inner class so that convert can read the dialog's index.
     */
    inner class ItemAdapter : BaseQuickAdapter<LifePlanChapterBean, BaseViewHolder>(
        R.layout.mdr_lifeplan_dialog_chapter_list_item
    ) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: LifePlanChapterBean) {
            val view = holder.getView<View>(R.id.vNormal)
            holder.setText(R.id.tv, item.planName)
            // Rows are recycled, so both branches set every styled property. A selected row hides
            // vNormal and gets white text on the highlight background; other rows show vNormal
            // again, with dark text and no background.
            if (index == holder.layoutPosition) {
                view.hide()
                holder.getView<TextView>(R.id.tv).setTextColor("#FFFFFF".safeColor())
                holder.getView<TextView>(R.id.tv)
                    .setBackgroundResource(R.drawable.lifeplan_chapter_list_2)
            } else {
                view.show()
                holder.getView<TextView>(R.id.tv).setTextColor("#0D1211".safeColor())
                holder.getView<TextView>(R.id.tv).setBackgroundResource(0)
            }
        }
    }
}
