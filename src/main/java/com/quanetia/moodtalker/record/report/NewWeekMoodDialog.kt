/*
 * Full-screen dialog that shows one week's mood report. It reads a JSON report from its arguments,
 * then either shows it directly or fetches its detail through NewWeekReportVM; every result
 * arrives through reportStore, whose observer renders the chart, tags, status, description and
 * date range. The left and right buttons put a new id into the view model and fetch again. Each
 * shown report starts a staged fade-in and marks the report read. After a delay it also renders
 * the hidden share view into JPEG bytes, which the share child fragment receives when opened.
 */
package com.quanetia.moodtalker.record.report

import com.quanetia.xindao.entity.speech.HealingWeekReportMood
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.zalmefen.findAndBoldText
import com.quanetia.moodtalker.zalmefen.dialog.ImageShareDialog
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.record.databinding.MdrRecordDialogWeeklyReportBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.userInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * True for a null list, an empty list, or a list where every entry's mood is null or empty. A
 * single entry with a mood makes it false.
 */
fun List<HealingWeekReportMood>?.isEmptyMood(): Boolean {
    return this?.find {
        false == it.mood.isNullOrEmpty()
    } == null
}

class NewWeekMoodDialog : BaseFillEdgeVBDialogFrag<MdrRecordDialogWeeklyReportBinding>() {

    /**
     * Cached JPEG of the share view. Null means it must be generated again; it is cleared whenever
     * the week changes.
     */
    private var picFile: ByteArray? = null

    private var showAppearJob: Job? = null

    private val shareFrag by lazy { ImageShareDialog() }

    private val viewModel: NewWeekReportVM by lazy { getViewModel(NewWeekReportVM::class.java) }
    private fun animOpenReport() {
        // If a fade-in is still running it is left to finish rather than restarted.
        showAppearJob?.takeIf { it.isActive }?.apply { return }
        // All five sections are made transparent first so they do not appear before their turn.
        // They then appear at about 300 ms (title and chart), 700 ms (tags), 1060 ms (status) and
        // 1460 ms (description), counted while the fragment is resumed.
        binding.tvTitle.alpha = 0f
        binding.chart.alpha = 0f
        binding.tags.alpha = 0f
        binding.status.alpha = 0f
        binding.tvDesc.alpha = 0f
        showAppearJob?.cancel()
        showAppearJob = lifecycleScope.launchWhenResumed {
            delay(300)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f, 500)
            binding.chart.alpha = 1f
            binding.chart.showAppearAnim()
            delay(400)
            binding.tags.alpha = 1f
            binding.tags.showAppearAnim()
            delay(360)
            binding.status.alpha = 1f
            binding.status.alphaShow(0f)
            binding.status.showAppearAnim()
            delay(400)
            binding.tvDesc.alpha = 1f
            binding.tvDesc.alphaShow(0f, 500)
        }
    }

    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * Reuses the shared calendar. DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so 1 - week
     * steps back to this week's Sunday; on a Wednesday (4) it moves -3 days. The result is then
     * cut to midnight.
     */
    private fun getCurSunday(): Long {
        calendar.timeInMillis = System.currentTimeMillis()

        val week = calendar[Calendar.DAY_OF_WEEK]
        val days = 1 - week
        calendar.add(Calendar.DAY_OF_YEAR, days)

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Skips the work if bytes are already cached. The share view is measured at exactly 375dp wide
     * with unbounded height and laid out at that size on the main thread, then drawn to a bitmap.
     * The bitmap is compressed to JPEG here, and the view's original size is restored.
     */
    suspend fun genShareImage() {
        if (picFile != null) return
        withContext(Dispatchers.IO) {
            // The current layout is kept so the on-screen view can be put back after the
            // off-screen measure.
            val lps = binding.vShare.layoutParams
            val originWidth = binding.vShare.width
            val originHeight = binding.vShare.height
            var bitmap: Bitmap? = null
            var height = withContext(Dispatchers.Main) {
                binding.vShare.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        375.dp,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val measuredHeight = binding.vShare.measuredHeight
                if (measuredHeight > 0) {
                    binding.vShare.layoutParams = FrameLayout.LayoutParams(375.dp, measuredHeight)
                    binding.vShare.layout(0, 0, 375.dp, measuredHeight)
                }
                measuredHeight
            }
            // A height of 0 means the view could not be measured yet. If the fragment is no longer
            // added, nothing is drawn and picFile stays null.
            if (height > 0) {
                if (!isAdded) {
                    return@withContext
                }
                bitmap = withContext(Dispatchers.Main) {
                    binding.vShare.drawToBitmap()
                }
                picFile = bitmap.toByteArray(Bitmap.CompressFormat.JPEG)
                withContext(Dispatchers.Main) {
                    binding.vShare.layoutParams = lps
                    binding.vShare.layout(0, 0, originWidth, originHeight)
                }
            } else {
                // Not measured yet, retry later
                delay(360)
                genShareImage()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Missing or malformed JSON yields a null report instead of an exception.
        val report = try {
            compatJson.fromJson<HealingWeekReportDetail>(
                arguments?.getString("extras_arg"),
                HealingWeekReportDetail::class.java
            )
        } catch (e: Exception) {
            null
        }
        viewModel.report = report
        // A report without moods, including a null report, is fetched by its id, and a null report
        // fetches with an empty id. A report that already carries moods is posted as it is.
        if (report?.moodList.isNullOrEmpty()) {
            viewModel.getReportDetail { viewModel.reportStore.postValue(it) }
        } else {
            viewModel.reportStore.postValue(report)
        }
        binding.chart.btnEmpty?.setOnClickListener {
            activity?.goHealEditor()
        }
        observe(viewModel.loadingState) {
            // Both SHOW and ERROR show the loading animation and hide the content. Any other
            // state, or a null state, shows the content with a fade.
            if (it?.state == DisplayState.SHOW || it?.state == DisplayState.ERROR) {
                binding.chart.hideEmpty()
                binding.clsContent.hide()
                binding.asiLoading.show()
                binding.asiLoading.openAssets("record/weekly_loading.pag")
            } else {
                binding.asiLoading.setImageResource(0)
                binding.asiLoading.hide()
                binding.clsContent.show()
                binding.clsContent.alphaShow(0f)
            }
        }
        observe(viewModel.reportStore) {
            // After 20 ms the chart reads reportStore's current value, not the value captured
            // here.
            lifecycleScope.launchWhenResumed {
                delay(20)
                binding.chart.setData(viewModel.reportStore.value?.moodList)
            }
            // While the report is null or still generating, the detail sections and share button
            // are hidden and the empty view is shown.
            val isShow = (it != null && !it.isGenerating())
            binding.tags.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.status.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.tvDesc.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.clsEmpty.visibility = if (isShow) View.INVISIBLE else View.VISIBLE
            binding.btnShare.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.tvTitle.text = it?.title ?: "本周情绪轨迹"
            // Without a shown report, the range is this week's Sunday. The end adds 6 days, so
            // Sunday midnight gives Saturday midnight, both formatted as "M.d".
            val startDate = if (!isShow) getCurSunday() else (it?.weeklyStartTimestamp ?: 0L)
            val endDate = startDate + 6 * 24 * 60 * 60 * 1000L
            val startDateFormat = TimeUtils.date2String(startDate, "M.d")
            val endDateFormat = TimeUtils.date2String(endDate, "M.d")
            binding.tvDate.text = "$startDateFormat - $endDateFormat"
            // Left is offered only when a previous report id exists; right is shown whenever a
            // report is shown.
            binding.btnLeft.visibility =
                if (it?.preWeeklyId.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            binding.btnRight.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
            if (isShow) {
                // The share button stays disabled and invisible until the share image exists.
                binding.btnShare.apply {
                    isEnabled = false
                    alpha = 0f
                }
                binding.chart.setData(it?.moodList)
                binding.tags.setData(userInfo, it?.wordCloudsList)
                binding.status.setWeekTime(it?.totalHealTime)
                binding.status.setWeekDays(it?.moodList)
                binding.status.setWords(it?.heightMoodList)
                binding.status.setDaytime(it?.maxHealTime)
                binding.tvDesc.text = it?.content.findAndBoldText(-15525352)
                // The id is captured so that, after the 800 ms of delays, the share image is
                // generated only if the user has not moved to another week in the meantime.
                val reportId = it?.id
                lifecycleScope.launchWhenCreated {
                    delay(200)
                    binding.vShare.setData(it)
                    delay(600)
                    if (reportId != viewModel.report?.id) return@launchWhenCreated
                    genShareImage()
                    binding.btnShare.apply {
                        isEnabled = true
                        alpha = 1f
                        alphaShow(0f)
                    }
                }
                viewModel.readReport()
                animOpenReport()
            }
            if (it?.moodList.isEmptyMood()) {
                binding.tvEmpty.text = "本周进行聊愈后，周日10:00解锁回顾"
            } else {
                // Once any mood exists, the text shows the date of next Sunday, which is this
                // week's Sunday plus 7 days.
                binding.tvEmpty.text =
                    "${TimeUtils.date2String(getCurSunday() + 7*24*60*60*1000, "M月d日")} 解锁本周情绪回顾"
            }
            binding.tvAiMark.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The status-bar inset becomes the root's top padding, and the navigation-bar inset
        // becomes the bottom padding of the content and empty views. The insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.root.setPadding(
                binding.root.paddingLeft,
                statusBarInsets.top,
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
            val navigationInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.vContent.setPadding(
                binding.vContent.paddingLeft,
                binding.vContent.paddingTop,
                binding.vContent.paddingRight,
                navigationInsets.bottom
            )
            binding.clsEmpty.setPadding(
                binding.clsEmpty.paddingLeft,
                binding.clsEmpty.paddingTop,
                binding.clsEmpty.paddingRight,
                navigationInsets.bottom
            )
            windowInsets
        }
        // A tap on the root outside the content dismisses the dialog.
        binding.root.setOnClickListener {
            safeDismiss()
        }
        binding.btnShare.setOnClickListener {
            showShareDialog()
        }
        binding.btnLeft.setOnClickListener {
            // The cached image and any running fade-in are dropped so the next report rebuilds
            // both. The view model then gets only the previous week's id and fetches its full
            // detail.
            picFile = null
            showAppearJob?.cancel()
            showAppearJob = null
            viewModel.showNextReport(viewModel.reportStore.value!!.preWeeklyId)
            viewModel.getReportDetail { viewModel.reportStore.postValue(it) }
        }
        binding.btnRight.setOnClickListener {
            // Same as the left button, but it moves to the next week's id.
            picFile = null
            showAppearJob?.cancel()
            showAppearJob = null
            viewModel.showNextReport(viewModel.reportStore.value!!.nextWeeklyId)
            viewModel.getReportDetail { viewModel.reportStore.postValue(it) }
        }
        // Swallow clicks so they don't reach the root's dismiss listener
        binding.vBack.setOnClickListener { }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordDialogWeeklyReportBinding =
        MdrRecordDialogWeeklyReportBinding.inflate(inflater, viewGroup, false)

    private fun showShareDialog() {
        // The share fragment replaces whatever is in frag_share. After 600 ms it receives whatever
        // picFile holds at that moment.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            replace(R.id.frag_share, shareFrag)
            commitAllowingStateLoss()
        }
        lifecycleScope.launchWhenCreated {
            delay(600)
            if (isAdded)
                shareFrag.setSharePic(picFile)
        }
    }

    /**
     * Registers this dialog under the route path for ARouter, which creates it through
     * SimpleDialogFragmentProvider.
     */
    @Route(path = "/record/weeklyReportDialog")
    class Provider : SimpleDialogFragmentProvider<NewWeekMoodDialog>(NewWeekMoodDialog::class.java)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        /**
         * Applies the dialog window's enter and exit animation style.
         */
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnim)
        return dialog
    }
}
