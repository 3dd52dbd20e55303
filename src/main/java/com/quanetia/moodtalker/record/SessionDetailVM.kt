/*
 * Loads one session's detail by id and publishes it through three Stores: session metadata, a list
 * of rows and a portrait. The response comes in one of two shapes. Plain dialogues are wrapped as
 * type-1 SpeechSessionMeta rows; dialoguesV2 already holds rows and is passed through. Before
 * posting, each answer's bold formatting is computed once and cached on its bean. A portrait given
 * through setEntryPortrait before initData replaces the one from the response.
 */
package com.quanetia.moodtalker.record

import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.entity.speech.SpeechSessionBean
import com.quanetia.xindao.entity.speech.SpeechSessionMeta
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class SessionDetailVM : BaseViewModel() {

    val sessionInfo = Store<SpeechSessionMetaBean>()
    val detailList = Store<List<SpeechSessionMeta>>()
    val displayPortrait = Store<HealingPortraitBean>()

    /**
     * Once this is non-null, every later publishDisplayPortrait posts it and ignores the response.
     */
    private var entryPortrait: HealingPortraitBean? = null

    fun setEntryPortrait(portrait: HealingPortraitBean?) {
        entryPortrait = portrait
        // Passing null clears the entry portrait but posts nothing, so the value shown before
        // stays until the next load.
        portrait?.let { displayPortrait.postValue(it) }
    }

    var fromHeal = false

    /**
     * The summary wins over the full content whenever the summary is non-empty. The empty check
     * comes before the cache check, so empty text always resets the cache. Non-empty text is
     * formatted only once per bean.
     */
    private fun formatBoldTextWithAnswerCache(sessionBean: SpeechSessionBean) {
        val text =
            if (sessionBean.answerSummary.isNullOrEmpty()) sessionBean.answerContent else sessionBean.answerSummary
        if (text.isNullOrEmpty()) {
            sessionBean.formattedAnswerCache = ""
            return
        }

        if (sessionBean.formattedAnswerCache != null) {
            return
        }

        sessionBean.formattedAnswerCache = text.formatDoubleStarBoldText()
    }

    private fun publishDisplayPortrait(detail: SpeechSessionMetaBean?) {
        val portrait = entryPortrait
            ?: detail?.let { session -> session.recordPortrait() }?.takeIf { it.isCompleted() || fromHeal }

        displayPortrait.postValue(portrait)
    }


    fun initData(healId: String, fromHeal: Int) {
        this.fromHeal = fromHeal == 1
        onlyNet(
            { speechService.sessionDetail(healId) },
            {
                // A non-empty dialogues list wins even when dialoguesV2 is also filled.
                if (!it?.dialogues.isNullOrEmpty()) {
                    val list = it?.dialogues?.map { first ->
                        formatBoldTextWithAnswerCache(first)
                        return@map SpeechSessionMeta(1, first)
                    }
                    publishDisplayPortrait(it)
                    sessionInfo.postValue(it?.copy())
                    detailList.postValue(list)
                } else {
                    //check formattedAnswerCache
                    it?.dialoguesV2?.forEach { meta ->
                        meta.healData?.let { first ->
                            formatBoldTextWithAnswerCache(first)
                        }
                    }
                    publishDisplayPortrait(it)
                    // The V2 rows are removed from the posted metadata because they are published
                    // separately in detailList.
                    sessionInfo.postValue(it?.copy(dialoguesV2 = null))
                    detailList.postValue(it?.dialoguesV2)
                }
            }
        )
    }

}
