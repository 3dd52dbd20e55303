/*
 * A game fragment that picks its game view model from the current mode of the activity-scoped
 * ZalmefenGameVM. When that view model reports a successful start, it posts GameStarted on the
 * shared event bus.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.rmind.RMindVM
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkVM
import com.quanetia.xindao.entity.egg.EggModelBean

internal class ZalmefenGameFragment : BaseGameFragment() {

    private val gameVMLazy = lazy { rootActivity.getViewModel<ZalmefenGameVM>() }
    private val gameVM by gameVMLazy

    private val gameMode
        get() = gameVM.gameMode.value

    override fun startWithEgg(egg: EggModelBean) {
        selectViewModel().start(egg){
            isStarted ->
                if(isStarted){
                    gameVM.eventBus.post(ZalmefenEvent.GameStarted)
                }
        }
    }

    override fun selectViewModel(): BaseGameVM {
        // Only ModeStarTalk selects StarTalkVM; ModeCard, a null mode and any other value all fall
        // back to RMindVM.
        return if (gameMode == GameMode.ModeStarTalk) {
            rootActivity.getViewModel<StarTalkVM>()
        } else {
            rootActivity.getViewModel<RMindVM>()
        }
    }

}
