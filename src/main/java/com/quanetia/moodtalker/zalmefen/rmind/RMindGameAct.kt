/*
 * Hosts a game screen: it reads the game info, an egg and a few flags from the launching intent,
 * starts the game through the shared RMindVM, and adds the ZalmefenRMindFrag that draws the game.
 * A missing or unreadable intent payload, or a failed start, finishes the activity at once. The
 * back key is routed by session state held in the view model: it either exits at once, ends the
 * session first, or asks through a confirm dialog. While the screen is started, a coroutine pings
 * the view model every ten seconds, and it is cancelled in onStop.
 */
package com.quanetia.moodtalker.zalmefen.rmind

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

@Route(path = "/zalmefen/gameRMind")
class RMindGameAct : BaseEdgeAct() {
    private val viewModel by lazy { getViewModel(RMindVM::class.java) }

////////////////////////////////////////////////
//region <生命周期 BaseAct>
////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens with no transition animation; finish() clears the closing transition the same way.
        overridePendingTransition(0, 0)
    }

    override fun getLayoutId(): Int = R.layout.mdr_zalmefen_act_main

    override fun initData() {
        super.initData()
        initLoadingDialog(viewModel)
        // The game payload is required: a JSON parse failure or a null result finishes the
        // activity before any view-model state is set.
        val data = try {
            getCompatJson().fromJson(intent?.getStringExtra("extras_data"), StarTalkByHealIdBaseBean::class.java)
        } catch (e: Exception) {
            null
        } ?: run {
            finish()
            return
        }
        viewModel.isFirstTest.postValue(isFirst())

        viewModel.gameInfo = data

        val egg = try {
            getCompatJson().fromJson(intent?.getStringExtra("extras_append"), EggModelBean::class.java)
        } catch (e: Exception) {
            null
        }
        // A null egg also counts as empty here, so once past this check the egg!! below cannot
        // throw.
        if (egg?.eggId.isNullOrEmpty()) {
            finish()
            return
        }

        viewModel.healId.postValue(getHealId())

        val forceText = intent?.getBooleanExtra("extras_style", false) ?: false
        if (forceText) {
            // text input mode
            viewModel.inputMode.postValue(2)
        }

        // forceText reaches the view model both as inputMode 2 and as this argument; a false
        // result from the start callback closes the screen.
        viewModel.selectAndStart(egg!!, forceText) { success ->
            if (!success) {
                finish()
            }
        }

        val fragId = R.id.frag_content
        // Skips adding the fragment when the container already holds one, such as after the
        // activity is recreated, so two game fragments are never stacked.
        if (supportFragmentManager.findFragmentById(fragId) is ZalmefenRMindFrag) {
            return
        }
        supportFragmentManager.beginTransaction().run {
            replace(fragId, ZalmefenRMindFrag())
            commitAllowingStateLoss()
        }
    }

    override fun initView() {
        super.initView()

        window?.lightSystemBar()
    }

    @Deprecated("targetVersion30后废弃")
    override fun onBackPressed() {
        // Order matters: with no session started, back exits at once; once exitFlag is set, back
        // falls through to the default; a finished game ends without asking; otherwise the user
        // must confirm in the dialog.
        when {
            viewModel.sessionStartTime == null -> exitGame()
            viewModel.exitFlag.get() -> super.onBackPressed()
            viewModel.isGameEnd -> endAndExitGame()
            else -> GameExitDialog(this, false) {
                endAndExitGame()
            }.show()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

//endregion
////////////////////////////////////////////////
//region <功能函数 Normal>
////////////////////////////////////////////////

    private fun endAndExitGame() {
        // The user recording is cancelled before the exit request, and the screen closes only when
        // exitGame reports true.
        viewModel.cancelUserRecord()
        viewModel.exitGame {
            if (it) {
                finish()
            }
        }
    }

    private fun exitGame() {
        // Setting exitFlag first means any later back press takes the plain super.onBackPressed
        // branch.
        viewModel.exitFlag.set(true)
        super.onBackPressed()
    }

    private fun getHealId(): String? {
        return intent?.getStringExtra("extras_arg")
    }

    private fun isFirst(): Boolean {
        return intent?.getBooleanExtra("extras_mark", false) ?: false
    }

//endregion
////////////////////////////////////////////////
//region <保活机制>
////////////////////////////////////////////////

    private var keepJob: Job? = null

    private fun startKeepAlive() {
        // There is no keep-alive on a first test, and no second loop while one is still active, so
        // onStart after a short stop does not start a duplicate.
        if (viewModel.isFirstTest.value == true) return
        if (keepJob?.isActive == true) return
        keepJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                viewModel.keepAlive()
                delay(10_000)
            }
        }
    }

    private fun stopAlive() {
        keepJob?.cancel()
    }

//endregion
////////////////////////////////////////////////
//region <生命周期 back to frontend>
////////////////////////////////////////////////

    override fun onStart() {
        super.onStart()
        startKeepAlive()
    }

    override fun onStop() {
        super.onStop()
        stopAlive()
    }

//endregion
}
