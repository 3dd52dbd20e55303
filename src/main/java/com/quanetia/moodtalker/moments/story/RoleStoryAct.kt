/*
 * Shows one role story, picked by the story id and history flag read from the launching intent.
 * Both values are handed to RoleStoryVM, which loads the story and publishes it through
 * detailStore; this screen shows only its date, while the pager content is drawn by
 * RoleStoryDetailFrag. Each load, and each reload from a new intent, plays a cover-and-PAG entry
 * animation. Opening and closing use fade transitions.
 */
package com.quanetia.moodtalker.moments.story

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrRolestoryActDetailBinding
import com.quanetia.ui.lightSystemBar
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.navigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/moment/storyDetail")
class RoleStoryAct : BaseEdgeVBindingAct<MdrRolestoryActDetailBinding>() {

    /**
     * A missing extra reads as 0 and a null intent as null; both make the "== 1" history test
     * false.
     */
    private val fromHistory: Int? get() = intent?.getIntExtra("extras_style", 0)

    private val storyId: Long? get() = intent?.getLongExtra("extras_arg", 0L)

    private val viewModel: RoleStoryVM by lazy { getViewModel(RoleStoryVM::class.java) }

    /**
     * Timeline from launch: the cover is opaque and the PAG view shown at 0 ms, the asset starts
     * at 160 ms, the cover fades out over 100 ms from 320 ms, and the PAG view is hidden at 1520
     * ms. Running in lifecycleScope cancels the remaining steps if the activity is destroyed.
     */
    fun animateAppear() {
        lifecycleScope.launch {
            binding.entryCover.alpha = 1.0f
            binding.entryAnim.show()
            delay(160)
            binding.entryAnim.openAssets("skin_shop_turn.pag")
            delay(160)
            binding.entryCover.animate().alpha(0f).setDuration(100).start()
            delay(1200)
            binding.entryAnim.gone()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the exit fades out, matching the fade-in set in onCreate.
        overridePendingTransition(0, R.anim.alpha_out)
    }

    override fun initData() {
        super.initData()
        animateAppear()
        // The id and history mode must be set before initData() so the load uses them.
        viewModel.fromHistory = fromHistory == 1
        viewModel.storyId = storyId
        // Only the date label is bound here; the title and pages are bound by the fragment
        // observing the same store.
        observe(viewModel.detailStore) {
            binding.dateLabel.text = it?.date
        }
        viewModel.initData()
    }

    override fun initView() {
        super.initView()

        window?.let {
            it.lightSystemBar()
        }

        // The insets are returned unconsumed so child views still receive them; only the nav bar
        // is pushed below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.navTool.updatePadding(top = statusInsets.top)
            insets
        }

        binding.btnBack.setOnClickListener {
            safeBackPressed()
        }

        binding.btnHistory.setOnClickListener {
            navigation("/moment/storyHistory")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.alpha_in, 0)
    }

    override fun onNewIntentLoaded() {
        // hasEntry is cleared before the new id and mode are set, so the reload for the new intent
        // starts fresh.
        viewModel.hasEntry = false
        viewModel.fromHistory = fromHistory == 1
        viewModel.storyId = storyId
        viewModel.initData()
        animateAppear()
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrRolestoryActDetailBinding =
        MdrRolestoryActDetailBinding.inflate(layoutInflater, parentView, parentView != null)
}
