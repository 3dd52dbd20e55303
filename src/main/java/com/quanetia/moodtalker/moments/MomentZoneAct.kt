/*
 * Shows a list of theater items under a collapsing header image for the egg id passed in the
 * intent extra "extras_arg". initView wires window insets, two loading animations, the header fade
 * and the list adapter. initData registers the view model observers once, then binds the egg id
 * and starts a load. Observed view model state switches between the full-screen loading animation
 * and the list, fills the header image and nickname, and rebinds the egg when its config changes.
 * The status bar height from the insets listener feeds both the back button margin and the fade
 * range in collapseListener.
 */
package com.quanetia.moodtalker.moments

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.moments.databinding.MdrMomentsActMomentsBinding
import com.quanetia.moodtalker.moments.theater.TheaterRoomDialog
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.TheaterItemBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.util.event
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/moment/circle")
class MomentZoneAct : BaseEdgeVBindingAct<MdrMomentsActMomentsBinding>() {

    private val viewModel by lazy { getViewModel(MomentVM::class.java) }

    private val itemAdapter by lazy { TheaterAdapter() }

    /**
     * Status bar top inset in pixels, set by the insets listener; it stays 0 until insets arrive,
     * which makes the fade range larger.
     */
    private var statusHeight = 0

    private val toolbarHeight by lazy {
        getDp(56)
    }

    private val phoneWidth by lazy {
        phoneScreenWidth()
    }

    /**
     * Blank full-width view, 24 dp tall, added as the list's header row.
     */
    private val headerView by lazy {
        View(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(24)
            )
        }
    }

    private val collapseListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, offset ->
            val scrollUpRange = binding.ivHeader.measuredHeight - statusHeight - toolbarHeight
            val progress = (abs(offset) * 1f / (scrollUpRange)).coerceAtMost(1f)
            binding.vToolbar.alpha = progress
            binding.civAvatar2.alpha = progress
            binding.tvNickname2.alpha = progress
            // The large avatar fades 1.2 times faster, reaching 0 at about progress 0.83, and is
            // clamped so alpha never goes negative.
            binding.fragAvatar.alpha = (1 - 1.2f * progress).coerceAtLeast(0f)
            binding.ivBackFront.setImageResource(
                if (progress > 0.6f) R.drawable.ic_top_back_black
                else R.drawable.ic_top_back_full_black
            )
        }
    }

    /**
     * Set on the first initData run so later runs skip observer registration.
     */
    private var observing = false

    /**
     * Read from the activity's intent on every access, not cached.
     */
    private val tEggId: String?
        get() = intent.getStringExtra("extras_arg")

    override fun initData() {
        super.initData()
        val eggId = tEggId
        // A missing or empty id closes the screen before any observer or load is set up.
        if (eggId.isNullOrEmpty()) {
            finish()
            return
        }
        // A new intent runs initData again: the observers are registered only the first time.
        if (!observing) {
            observing = true
            // The refresh callback reloads through initData(true).
            utilBindLoading(viewModel, itemAdapter, binding.refresh, {
                viewModel.initData(true)
            })
            observe(viewModel.loadingState) {
                // 仅在没有数据的时候展示上层loading加载框
                if (!viewModel.list.value.isNullOrEmpty() || it?.state != DisplayState.SHOW) {
                    // ERROR ends the pull-to-refresh as failed. Other states fade the list in from
                    // alpha 0 only when it is not yet visible, so repeated states don't restart
                    // the fade.
                    if (it?.state == DisplayState.ERROR) {
                        binding.asiLoading.hide()
                        binding.refresh.show()
                        binding.refresh.finishRefresh(false)
                    } else {
                        binding.asiLoading.setImageResource(0)
                        binding.asiLoading.hide()
                        if (binding.refresh.visibility != View.VISIBLE) {
                            binding.refresh.show()
                            binding.refresh.alphaShow(0f)
                        }
                    }
                } else {
                    binding.refresh.hide()
                    binding.asiLoading.show()
                }
            }
            observe(
                MomentEvent.readTheater
            ) {
                viewModel.onTheaterRead(it)
            }
            observe(viewModel.eggConf) {
                // With no detail loaded yet, the egg id already bound is kept.
                val eggId = if (viewModel.eggDetail.value == null) viewModel.eggId else viewModel.eggDetail.value?.eggId
                viewModel.bindEgg(eggId ?: "")
            }
            observe(viewModel.eggDetail) {
                binding.civAvatar2.loadNetImage(it?.momentHeadImg)
                binding.tvNickname2.text = it?.name
                binding.ivHeader.loadNetImage(it?.momentBgImg.resizeWidth(phoneWidth))
            }
            observe(viewModel.retry) {
                // Stops the refresh spinner only while no detail, or a detail without an eggId, is
                // loaded.
                if (viewModel.eggDetail.value == null || viewModel.eggDetail.value?.eggId.isNullOrEmpty()) {
                    binding.refresh.finishRefresh()
                }
            }
        }
        // Binding and loading run on every call, including the one from onNewIntent.
        viewModel.bindEgg(eggId)
        viewModel.initData(true)

        lifecycleScope.launch {
            // 延时关闭全局加载动画
            delay(1200.milliseconds)
            // This animation is cleared after 1200 ms whatever the load state is.
            binding.pagLoading.setImageResource(0)
            binding.pagLoading.gone()
        }
        // Logged on every initData run, so each new intent logs it again.
        event("ZY0013")
    }

    override fun initView() {
        super.initView()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.ivBackFront.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusHeight
            }
            // The app bar collapses no further than status bar plus toolbar height.
            binding.collapseBar.minimumHeight = statusHeight + toolbarHeight
            insets
        }

        binding.asiLoading.openAssets("record/weekly_loading.pag")
        // 将加载动画放在appBar下方区域的垂直居中位置
        binding.root.post {
            val screenHeight = binding.root.height
            val appbarHeight = binding.appBar.bottom
            val loadingY = appbarHeight + (screenHeight - appbarHeight) / 2 - binding.asiLoading.height / 2
            binding.asiLoading.y = loadingY.toFloat()
        }
        binding.pagLoading.openAssets("skin_shop_turn.pag")

        // 监听toolbar渐变
        binding.appBar.addOnOffsetChangedListener(collapseListener)
        binding.ivBackFront.setOnClickListener {
            safeBackPressed()
        }
        headerView.makeFree()
        itemAdapter.addHeaderView(headerView)
        itemAdapter.addChildClickViewIds(R.id.popView)
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? TheaterItemBean
            // Only taps on popView with a TheaterItemBean item open the dialog.
            if (item == null || view.id != R.id.popView) {
                return@setOnItemChildClickListener
            }
            // A null item id is passed as an empty string.
            TheaterRoomDialog.newInstance(item.id.orEmpty()).show(this)
        }
        binding.rv.adapter = itemAdapter
        event("SN0007")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs the data setup again for the new egg id, read through the getter; the observers
        // stay as the first run registered them.
        initData()
    }

    /**
     * The binding attaches to root only when a root is given.
     */
    override fun getViewBinding(root: ViewGroup?) =
        MdrMomentsActMomentsBinding.inflate(layoutInflater, root, root != null)
}
