/*
 * Shows a bottom sheet listing the memories of the egg chosen in RecordMainVM and opens a
 * MemoryDetailDialog when one is tapped. onViewCreated sets up the sheet behavior, then the click
 * listeners, then the LiveData observers, whose egg, update and refresh events are forwarded to
 * MemoryBottleListVM; its list drives both the adapter and the count label. A tapped item's view
 * is hidden as the detail opens and shown again when a memoryClosed event arrives for that memory
 * id. A one-time guide runs only once the list is non-empty and the sheet is fully expanded,
 * whichever of the two happens last.
 */
package com.quanetia.moodtalker.record

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import b6.MemoryEvents
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quanetia.animator.breathe
import com.quanetia.animator.pulse
import com.quanetia.cookielib.fragmentViewModelOf
import com.quanetia.cookielib.makeInvisible
import com.quanetia.cookielib.makeVisible
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.util.SpeechTag
import com.quanetia.moodtalker.record.guide.GuideStep4Layout
import com.quanetia.storage.PreferenceStore
import com.quanetia.util.DimensionUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.base.ui.dialog.showWithManager
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.bindAdapter
import com.quanetia.xindao.route.util.event
import databinding.MemoryBottleDialogBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.buildinfo.closestDI
import timber.log.Timber
import v4.KodeinViewElement

class MemoryBottleDialog : BottomSheetDialogFragment(), KodeinViewElement {

    private val parentKodein: DI by closestDI()
    /**
     * Child container built on top of the closest parent DI, with overrides allowed so bindings
     * declared here can replace the parent's.
     */
    private val kodein: LazyDI by DI.lazy {
        extend(parentKodein, allowOverride = true)
    }
    override val di: LazyDI by lazy { kodein }

    private lateinit var binding: MemoryBottleDialogBinding
    /**
     * Set by the sheet callback to true only while the state is STATE_EXPANDED; showGuide refuses
     * to run otherwise.
     */
    private var expanded = false

    /**
     * Both view models are obtained through the hosting activity rather than this fragment.
     */
    private val parentVM: RecordMainVM by lazy {
        requireActivity().getViewModel(RecordMainVM::class.java)
    }
    private val viewModel: MemoryBottleListVM by lazy {
        requireActivity().getViewModel(MemoryBottleListVM::class.java)
    }

    private val itemAdapter by lazy { MemoryBottleAdapter() }

    /**
     * Reused buffer for getLocationOnScreen in onItemClick, so each tap does not allocate a new
     * array.
     */
    private val viewLoc by lazy { IntArray(2) }

    private var guideJob: Job? = null
    /**
     * Last count written to tvNum; it starts as null, so the first positive count always renders.
     */
    private var pageAmount: Int? = null

    /**
     * Scales 140 units of a 375-unit-wide design to the screen width, then adds 44dp; for example,
     * a 1080px wide screen at density 3 gives 403.2 + 132 = 535px.
     */
    private val peekHeight by lazy {
        (DimensionUtils.appResources().displayMetrics.widthPixels * 140f / 375 + DimensionUtils.dp(44)).toInt()
    }

    override fun <T : ViewModel> retrieveViewModel(clazz: Class<T>): T = fragmentViewModelOf(clazz)

    override val rootActivity: FragmentActivity
        get() = requireActivity()

    /**
     * Builds the sheet with a custom style, a fade window animation and a 70% dim behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomFillDialog)
        dialog.window?.run {
            setWindowAnimations(R.style.AlphaInOutAnim)
            setDimAmount(0.7f)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MemoryBottleDialogBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBehavior()
        bindListeners()
        observeViewModel()
        event("JYLB0002")
    }

    private fun observeViewModel() {
        bindAdapter(viewModel, itemAdapter)
        // A null egg gives an empty name in the title and is still passed on to selectEgg.
        observe(parentVM.eggLiveData) {
            binding.tvTitle.text = getString(R.string.mdr_record_memory_bottle_title, it?.name ?: "")
            viewModel.selectEgg(it)
        }

        observe(parentVM.memoryUpdateLiveData) {
            viewModel.updateItem(it)
        }

        observe(parentVM.memoryRefreshLiveData) {
            viewModel.updateItem(it)
        }

        // Each new list refreshes the count and retries the guide, which may have been skipped
        // earlier because the list was still empty.
        observe(viewModel.memoriesLiveData) {
            updatePageAmount(it?.size)
            showGuide()
        }

        // Finds the closed memory's position in the current list by id; a memory that is absent
        // gives -1, and a null list gives null.
        observe(MemoryEvents.memoryClosed) {
            scrollToItem(viewModel.memoriesLiveData.value?.indexOfFirst { v -> v.id == it.id })
        }

        observe(MemoryEvents.memoryClosed) {
            scrollToItem(viewModel.memoriesLiveData.value?.indexOfFirst { v -> v.id == it.id })
        }
    }

    private fun bindListeners() {
        binding.container.setOnClickListener(this::onBackClick)
        binding.spaceTop.setOnClickListener(this::onEmptyClick)
        binding.rvBottle.adapter = itemAdapter
        itemAdapter.setOnItemClickListener(this::onItemClick)
    }

    private fun setupBehavior() {
        // The sheet container is looked up in the dialog's window, so this only works after
        // onCreateDialog has created the dialog.
        val bottomSheet = dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Removes the container's own background so only the layout's background shows.
            bottomSheet.setBackgroundResource(0)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = peekHeight
            behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Timber.d("SheetCallback-onStateChanged:: $newState")
                    expanded = newState == STATE_EXPANDED
                    when (newState) {
                        STATE_EXPANDED -> showGuide()
                        // Collapsing below the expanded state closes the dialog, so the peek
                        // height is only a pass-through state here and never a resting one.
                        STATE_COLLAPSED -> safeDismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Timber.d("SheetCallback-onSlide:: $slideOffset")
                }
            })

            // The sheet first opens at peekHeight and expands 300ms later; reaching STATE_EXPANDED
            // then triggers showGuide through the callback above.
            lifecycleScope.launchWhenCreated {
                delay(300)
                behavior.state = STATE_EXPANDED
            }
        }
    }

    private fun showGuide() {
        // Bails out when the list is empty, a guide job is still running, the sheet is not
        // expanded, or the guide has already been shown once.
        if (viewModel.memoriesLiveData.value.isNullOrEmpty()) return
        if (guideJob?.isActive == true) return
        if (!expanded) return
        if (PreferenceStore.getBoolean("healRecord@guide4", false)) return
        guideJob = lifecycleScope.launchWhenCreated {
            // The short wait gives the RecyclerView time to bind the first rows; mapNotNull drops
            // any of positions 0 to 3 that have no attached holder, so fewer than four views may
            // be passed on.
            delay(160)
            val views = (0 until 4).mapNotNull {
                binding.rvBottle.findViewHolderForAdapterPosition(it)?.itemView
            }
            GuideStep4Layout(requireContext()).showGuide(
                dialog?.window,
                views
            )
            // The flag is written only after showGuide returns, so a job cancelled during the
            // delay leaves the guide eligible to run again.
            PreferenceStore.putBoolean("healRecord@guide4", true)
        }
    }

    private fun updatePageAmount(amount: Int?) {
        (amount ?: 0).let {
            if (it > 0) {
                // An unchanged count skips rebuilding the span.
                if (pageAmount == it) return
                pageAmount = it
                val text = it.toString()
                val spannable =
                    SpannableString(getString(R.string.mdr_record_memory_num, text))
                // Colors the first text.length characters of the formatted string; a count of 12,
                // for example, colors the first two characters.
                spannable.setSpan(
                    ForegroundColorSpan(0xFFFFDB72.toInt()),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvNum.text = spannable
                binding.tvNum.visibility = View.VISIBLE
            } else {
                pageAmount = 0
                binding.tvNum.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Despite its name this does not scroll: it only acts on a row that already has an attached
     * holder whose view is hidden, makes that view visible again and animates it with breathe.
     */
    private fun scrollToItem(index: Int?) {
        index.takeIf { it != null }?.let {
            binding.rvBottle.findViewHolderForAdapterPosition(it)?.itemView.takeIf { v ->
                v != null && v.visibility != View.VISIBLE
            }
        }?.apply {
            makeVisible()
            breathe(0f)
        }
    }

    private fun onBackClick(view: View) {
        collapseOrDismiss()
    }

    private fun onEmptyClick(view: View) {
        // cancels click
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The icon's screen bounds are sent as "extras_zoom", so the detail dialog receives the
        // tapped position along with the item JSON and the egg id.
        val item = adapter.getItem(position) as? MemoryMetaBean ?: return
        val iconView = view.findViewById<View>(R.id.iv_icon)
        val egg = parentVM.eggLiveData.value
        iconView.getLocationOnScreen(viewLoc)
        val rect = Rect(
            viewLoc[0],
            viewLoc[1],
            viewLoc[0] + iconView.measuredWidth,
            viewLoc[1] + iconView.measuredHeight
        )

        val bundle = Bundle().apply {
            putParcelable("extras_zoom", rect)
            putInt("extras_style", 3)
            putString("extras_data", item.toJson())
            putString("extras_append", egg?.eggId)
        }

        MemoryDetailDialog().apply {
            arguments = bundle
            showWithManager(parentFragmentManager)
        }
        // The tapped row stays invisible after the pulse until scrollToItem restores it for a
        // matching memoryClosed event.
        view.pulse(0f) { vv -> vv.makeInvisible() }
        event("HYP0001")
    }

    private class MemoryBottleAdapter :
        BaseQuickAdapter<MemoryMetaBean, BaseViewHolder>(
            R.layout.mdr_record_item_memory_bottle,
            null
        ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MemoryMetaBean) {
            // Holders are recycled, so visibility and alpha are reset here; without this, a row
            // hidden by onItemClick could reappear as a blank cell for another item.
            holder.itemView.makeVisible()
            holder.itemView.alpha = 1f
            holder.getView<TextView>(R.id.iv_icon).run {
                setBackgroundResource(SpeechTag.getTagDrawable(item.type))
                text = item.emoji
            }
        }
    }

    /**
     * Tapping outside while the sheet is expanded only collapses it, and the callback's
     * STATE_COLLAPSED branch then dismisses; in any other state, or when the container is missing,
     * the dialog is dismissed at once.
     */
    private fun collapseOrDismiss() {
        val bottomSheet = dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            if (behavior.state == STATE_EXPANDED) {
                behavior.state = STATE_COLLAPSED
                return
            }
        }
        safeDismiss()
    }

    override val parentElement: KodeinViewElement
        get() = if (parentFragment is KodeinViewElement) {
            requireParentFragment() as KodeinViewElement
        } else {
            activity as KodeinViewElement
        }

}
