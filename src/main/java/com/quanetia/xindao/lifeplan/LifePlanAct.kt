/*
 * Hosts the life-plan flow in one activity whose content fragment is swapped by a node string,
 * taken either from the logged-in user's reborn info or from LifePlanEvent.stepEvent. On a fresh
 * start initData clears the shared stepEvent and vipExitEvent and subscribes to both. It then
 * either posts "selectPartner", when the launching intent's extras_style flag is set, or picks the
 * first screen through chooseRebornFrag. chooseRebornNode maps each node to a fragment or a
 * recharge navigation and posts its background music. onResume reposts that music, onDestroy
 * restores the previous chat music, and every exit path ends in finish with a fade.
 */
package com.quanetia.xindao.lifeplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanActBinding
import com.quanetia.xindao.lifeplan.preview.LifePlanStartScanFrag
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.loginUserConf

@Route(path = "/lifeplan/open")
@StabilityInferred(parameters = 0)
class LifePlanAct : BaseEdgeVBindingAct<MdrLifeplanActBinding>() {
    companion object {
        /**
         * 启动生活计划Activity
         */
        fun start(context: Context) {
            // A plain explicit intent with no extras, so needSelectPartner evaluates to false for
            // activities started this way.
            context.startActivity(Intent(context, LifePlanAct::class.java))
        }
    
    }

    /**
     * Created lazily on first use; only the stepEvent observer touches it, calling resetData when
     * the step is "complete".
     */
    private val viewModel by lazy { getViewModel(LifePlanOpenVM::class.java) }
    
    // 使用 OnBackPressedCallback 处理返回键
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from construction and registered in onCreate, so each system
        // back press opens an exit dialog instead of finishing directly.
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }
    /**
     * Read once, on first access in initData; it is false when the intent is null or the extra is
     * missing.
     */
    private val needSelectPartner by lazy {
        intent != null && intent.getBooleanExtra("extras_style", false)
    }


    /**
     * 初始化生命计划背景音乐
     * @param rebornOpenNode 当前节点
     */
    private fun initLifePlanBackgroundMusic(rebornOpenNode: String?) {
        try {
            // The else branch also covers null and "selectPartner", for example, both of which
            // post Pair(2, 7).
            when (rebornOpenNode) {
                "openDoor", "firstAccess" -> {
                    MusicEvent.localEvent.postEvent(Pair(0, 7))
                }

                "generatePlan", "contentPreview" -> {
                    MusicEvent.localEvent.postEvent(Pair(0, 8))
                }
                
                else -> {
                    // 其他节点使用默认音乐
                    MusicEvent.localEvent.postEvent(Pair(2, 7))
                }
            }
            
        } catch (e: Exception) {
        }
    }
    
    /**
     * 恢复之前的音乐状态
     */
    private fun restorePreviousBackgroundMusic() {
        // Does nothing when MusicEvent.chatMusic is null; otherwise it reposts the second and
        // third values on chatEvent with the first value replaced by 0.
        try {
            // 恢复之前的音乐状态
            MusicEvent.chatMusic?.let { previousChatMusic ->
                MusicEvent.chatEvent.postEvent(
                    Triple(
                        0,
                        previousChatMusic.second,
                        previousChatMusic.third
                    )
                )
            }
            
        } catch (e: Exception) {
        }
    }

    /**
     * 设置Fragment
     * @param frag 要显示的Fragment
     */
    private fun setupFragment(frag: BaseVBindingFrag<*>) {
        val fragmentManager = supportFragmentManager
        // Each call replaces whatever is in frag_content, so only one flow fragment is shown at a
        // time; commitAllowingStateLoss lets a step posted after the state was saved still swap
        // the screen.
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(R.id.frag_content, frag)
            commitAllowingStateLoss()
        }
    }

    private fun showExitDialog() {
        // The node is read from loginUserConf when back is pressed, not from the last node shown
        // through stepEvent.
        val rebornOpenNode = loginUserConf.value?.rebornInfo?.rebornOpenNode
        // 根据打开的界面显示不同的对话框
        val showOpenDoor = rebornOpenNode == "firstAccess" ||
                rebornOpenNode == "openDoor"
        // Only firstAccess and openDoor get LifePlanExitDialog; every other node, including null,
        // gets LifePlanDoorExitDialog, and both finish the activity on confirm.
        if (showOpenDoor) {
            LifePlanExitDialog().apply {
                setOnConfirmExit {
                    finish()
                }
            }.showByFM(supportFragmentManager)
        } else {
            LifePlanDoorExitDialog().apply {
                onConfirmExit = {
                    finish()
                }
            }.showByFM(supportFragmentManager)
        }
    }

    /**
     * 打开重生选择界面
     * @param reborn 重生信息
     */
    fun chooseRebornFrag(reborn: LifePlanStatusEntity?) {
        // Example: status "completed" with node "contentPreview" shows LifePlanCustomizationFrag,
        // while "completed" with "selectPartner", any other status, or a null entity shows
        // LifePlanOpenFrag without posting music here.
        when {
            reborn != null && reborn.rebornChapterStatus == "notEnabled" -> {
                chooseRebornNode(reborn.rebornOpenNode)
            }

            reborn != null && reborn.rebornChapterStatus == "completed"
                    && reborn.rebornOpenNode != "selectPartner" -> {
                chooseRebornNode(reborn.rebornOpenNode)
            }

            else -> {
                setupFragment(LifePlanOpenFrag())
            }
        }
    }

    /**
     * 选择重生节点
     * @param rebornOpenNode 重生打开节点
     */
    fun chooseRebornNode(rebornOpenNode: String?) {
        // Unknown or null nodes fall to LifePlanOpenFrag, just like firstAccess; "complete" from
        // initData lands here too.
        when (rebornOpenNode) {
            "firstAccess" -> {
                setupFragment(LifePlanOpenFrag())
                initLifePlanBackgroundMusic(rebornOpenNode)

            }

            "openDoor" -> {
                setupFragment(LifePlanOpenFrag())
                // The tracking event is sent only for openDoor, and again each time that node is
                // chosen.
                event("JH0001")
                initLifePlanBackgroundMusic(rebornOpenNode)

            }

            "selectPartner" -> {
                val frag = LifePlanSelectionFrag().apply {
                    // Confirming a partner posts userRestartLifePlanFirstPay = true and then
                    // finishes the hosting activity.
                    commit = {
                        LifePlanEvent.userRestartLifePlanFirstPay.postValue(true)
                        this.activity?.finish()
                    }
                }
                setupFragment(frag)
                initLifePlanBackgroundMusic(rebornOpenNode)
            }

            "contentPreview" -> {
                setupFragment(LifePlanCustomizationFrag())
                initLifePlanBackgroundMusic(rebornOpenNode)
            }

            "againOpen", "purchase" -> {
                // No fragment is replaced here: the recharge screen opens on top with extras_style
                // 3, and the current content stays as it was.
                navigation("/vip/recharge") { withInt("extras_style", 3) }
                initLifePlanBackgroundMusic(rebornOpenNode)
            }

            "generatePlan" -> {
                setupFragment(LifePlanStartScanFrag())
                initLifePlanBackgroundMusic(rebornOpenNode)
            }

            else -> {
                setupFragment(LifePlanOpenFrag())
                initLifePlanBackgroundMusic(rebornOpenNode)
            }
        }
    }

    override fun getViewBinding(parent: ViewGroup?): MdrLifeplanActBinding =
        MdrLifeplanActBinding.inflate(layoutInflater, parent, parent != null)

    override fun finish() {
        super.finish()
        // The same fade pair as on entry is applied after super.finish, so it overrides the
        // default exit transition.
        overridePendingTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
    }

    override fun initData() {
        super.initData()
        // Both shared events are reset only on a fresh start, so a value left from an earlier
        // launch cannot drive chooseRebornNode or finish the new activity.
        if (!fromSavedState) {
            LifePlanEvent.vipExitEvent.postValue(false)
            LifePlanEvent.stepEvent.postValue(null)
        }

        observe(LifePlanEvent.stepEvent) {
            it?.let {
                if (it == "complete") {
                    // The view model is reset first, and the step then still goes through
                    // chooseRebornNode, which has no "complete" branch and shows LifePlanOpenFrag.
                    viewModel.resetData()
                }
                chooseRebornNode(it)
            }
        }
        observe(LifePlanEvent.vipExitEvent) { vipExit ->
            if (vipExit == true) {
                finish()
            }
        }
        // This check runs before the saved-state test, so a partner-selection launch reposts
        // "selectPartner" on every initData, recreation included, and never reaches
        // chooseRebornFrag.
        if (needSelectPartner) {
            LifePlanEvent.stepEvent.postValue("selectPartner")
            return
        }
        // After recreation the fragment manager restores the last fragment, and choosing again
        // here would replace it.
        if (!fromSavedState) {
            val userInfo = loginUserConf.value
            chooseRebornFrag(userInfo?.rebornInfo)
        }

    }

    override fun initView() {
        super.initView()
        // 注册默认音效文件
        SoundEffectUtils.registerDefaultSounds(this)
        // 初始化音效池
        SoundEffectUtils.initialize(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is bound to this activity as lifecycle owner, so the dispatcher drops it
        // when the activity is destroyed.
        super.onCreate(savedInstanceState)
        // 注册返回键回调
        onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        // 入场动画
        overridePendingTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
    }

    /**
     * Chat music is restored on every destroy, configuration-change recreation included, after
     * which onResume posts the life-plan music again.
     */
    override fun onDestroy() {
        // 恢复之前的音乐状态
        restorePreviousBackgroundMusic()
        super.onDestroy()
    }
    override fun onResume() {
        // Music is reposted on each resume from the stored node, for example after returning from
        // the recharge screen.
        super.onResume()
        val rebornOpenNode = loginUserConf.value?.rebornInfo?.rebornOpenNode
        initLifePlanBackgroundMusic(rebornOpenNode)
    }
}
