/*
 * Lets the user pick a talker for the game. The chosen egg goes to the current mode's view model,
 * and on success the shared game view model's prepare step moves to GameStarted.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.rmind.RMindVM
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkVM
import com.quanetia.xindao.entity.egg.EggModelBean

class GameSelectTalkerFrag : BaseSelectTalkerFrag() {

    private val gameVM by lazy {
        getViewModel(rootActivity, ZalmefenGameVM::class.java)
    }

    // 当前游戏选择的类型
    private val gameMode: GameMode?
        get() = gameVM.gameMode.value


    /**
     * 选择疗愈师并开始，成功后进入游戏
     */
    override fun onSelectEgg(egg: EggModelBean, mute: Boolean) {
        viewModel.selectAndStart(egg, mute) {
            if (it) gameVM.preStep.postValue(PrepareStep.GameStarted)
        }
    }

    /**
     * The getter runs on every access, so it follows the current gameMode; StarTalk mode maps to
     * StarTalkVM, and any other mode or a null mode maps to RMindVM.
     */
    override val viewModel: BaseGameVM
        get() = if (gameMode == GameMode.ModeStarTalk) {
            getViewModel(rootActivity, StarTalkVM::class.java)
        } else {
            getViewModel(rootActivity, RMindVM::class.java)
        }
}
