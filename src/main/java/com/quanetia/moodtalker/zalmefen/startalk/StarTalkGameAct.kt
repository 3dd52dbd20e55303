/*
 * Hosts a routed game screen. It reads two JSON intent extras into a session description and a
 * model bean, and it finishes at once if either one is missing or cannot be parsed. Otherwise it
 * asks StarTalkVM to select and start the session, and it places ZalmefenStarTalkFrag into the
 * content container. A back press takes one of four paths, depending on whether a session has
 * started, an exit is already flagged, the game has ended, or the user must confirm first. While
 * the screen is started and the run is not marked as first, a loop calls keepAlive every ten
 * seconds.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.loading.initLoadingDialog
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.dialog.GameExitDialog
import com.quanetia.ui.lightSystemBar
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.StarTalkByHealIdBaseBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Route(path = "/zalmefen/gameStarTalk")
class StarTalkGameAct : BaseEdgeAct() {

    private val viewModel by lazy { getViewModel(StarTalkVM::class.java) }

    /**
     * Holds the keep-alive loop. startKeepAlive checks it so that onStart does not launch a second
     * loop while one is active, and stopAlive cancels it.
     */
    private var keepJob: Job? = null

    @Deprecated("targetVersion30后废弃")
    override fun onBackPressed() {
        // A null start time means no session has begun, so the screen sets the exit flag and
        // leaves directly. Once that flag is set, any later press goes straight to the default
        // back handling.
        if (viewModel.sessionStartTime == null) {
            exitGame()
        } else if (viewModel.exitFlag.get()) {
            super.onBackPressed()
        } else if (viewModel.isGameEnd) {
            endAndExitGame()
        } else GameExitDialog(this, true) {
            endAndExitGame()
        }.show()
    }

    private fun endAndExitGame() {
        // Any user recording is cancelled before the exit request. The screen finishes only when
        // the view model reports success, so a failed exit leaves it open.
        viewModel.cancelUserRecord()
        viewModel.exitGame { success ->
            if (success) {
                finish()
            }
        }
    }

    private fun exitGame() {
        viewModel.exitFlag.set(true)
        super.onBackPressed()
    }

    override fun getLayoutId(): Int = R.layout.mdr_zalmefen_act_main

    override fun initData() {
        super.initData()
        initLoadingDialog(viewModel)
        val infoJson = intent?.getStringExtra("extras_data")
        val info = try {
            getCompatJson().fromJson(infoJson, StarTalkByHealIdBaseBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (info == null) {
            finish()
            return
        }
        viewModel.isFirstTest.postValue(isFirst())
        viewModel.gameInfo = info
        val appendJson = intent?.getStringExtra("extras_append")
        val append = try {
            getCompatJson().fromJson(appendJson, EggModelBean::class.java)
        } catch (e: Exception) {
            null
        }
        // A null bean and an empty eggId both end the screen, which is why append can be forced
        // non-null below.
        if (append?.eggId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.healId.postValue(healId)
        val isBuy = intent?.getBooleanExtra("extras_style", false) ?: false
        if (isBuy) {
            viewModel.inputMode.postValue(2)
        }
        viewModel.selectAndStart(append!!, isBuy) {
            if (!it) finish()
        }
        val contentFragment = supportFragmentManager.findFragmentById(R.id.frag_content)
        // Skipping the replace when the fragment already exists keeps a recreated activity from
        // swapping in a fresh copy.
        if (contentFragment !is ZalmefenStarTalkFrag) {
            supportFragmentManager.beginTransaction()
                .apply {
                    replace(R.id.frag_content, ZalmefenStarTalkFrag())
                    commitAllowingStateLoss()
                }
        }
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar(lightNav = true)
    }

    private fun isFirst(): Boolean =
        intent?.getBooleanExtra("extras_mark", false) ?: false

    private val healId: String?
        get() = intent?.getStringExtra("extras_arg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.alpha_in, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    override fun onStart() {
        super.onStart()
        startKeepAlive()
    }

    override fun onStop() {
        super.onStop()
        stopAlive()
    }

    private fun startKeepAlive() {
        if (viewModel.isFirstTest.value == true) {
            return
        }
        if (keepJob?.isActive == true) {
            return
        }
        // The loop calls keepAlive at 0 s, 10 s, 20 s and so on, until onStop cancels the job.
        keepJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                viewModel.keepAlive()
                delay(10000L)
            }
        }
    }

    private fun stopAlive() {
        keepJob?.cancel()
    }

}
