/*
 * Runs one session of a multi-step star talk game in which the user picks a topic, answers a
 * recommended question, gets four words and tells a story with them. State is held in observable
 * stores that the UI reads. A session is set up by selectAndStart or reloadGame, and reloadGame
 * can restore a saved game partway through. The stores gameStep, topicSelected, wordSelected and
 * wordConnected decide how text input is checked and what is sent to the server. Spoken prompts
 * wait in audioData as one queue per GameStep, which getAudioList hands out. The requestLock flag
 * is shared by getStarTalkDetail, selectTopic and submitToNext, so only one of those requests can
 * run at a time.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.moodtalker.zalmefen.BaseGameVM
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.chat.StarResultBeanOne
import com.quanetia.xindao.entity.chat.StarResultBeanTwo
import com.quanetia.xindao.entity.chat.StarTalkIMsgBean
import com.quanetia.xindao.entity.chat.StarTalkResultAudioBean
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.PsychologyEndInfo
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.speech.StarDiagramBean
import com.quanetia.xindao.entity.speech.StarTalkUserBean
import com.quanetia.xindao.entity.speech.SubmitStarTalkBody
import com.quanetia.xindao.entity.speech.TalkerAudioBean
import com.quanetia.xindao.entity.speech.TopicBean
import com.quanetia.xindao.entity.speech.WordBean
import com.quanetia.xindao.route.util.timeProvider
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class StarTalkVM : BaseGameVM() {

    /**
     * Holds the saved or running game from getStarTalkDetail or reloadGame. rollbackGame reads its
     * open field to choose between the result screen and resuming, and a successful story
     * submission writes into its story field.
     */
    var userStarTalk: StarTalkUserBean? = null

    /**
     * Current stage of the game. checkSubmitValid, submitToNext and the submission body all branch
     * on it, so it must be set before input is submitted.
     */
    val gameStep = Store<GameStep>()

    val abortAudio = LiveEvent<Boolean>()

    // 话题列表
    val topicList = Store<List<TopicBean>>()

    // 候选词汇
    val wordList = Store<List<WordBean>>()

    // 当前显示词汇
    val showWordArr = Store<Array<WordBean>>()

    // 随机图谱
    val wordGraph = Store<Int>()

    // 选择的推荐问题
    val chooseRecQuestion = Store<String>()

    // 选择的话题
    val topicSelected = Store<TopicBean>()

    // 选择的词汇
    val wordSelected = Store<Array<WordBean>>()

    // 语音转文字的结果（用于显示语音输入结果）
    val asrText = Store<String>()

    // 最终连词成句的词汇
    val wordConnected = Store<List<WordBean>>()

    /**
     * Each queue holds two entries: the spoken content, then a "Done" marker. Every push clears
     * the queue first, so each step keeps only its latest prompt.
     */
    private val audioData = HashMap<GameStep, LinkedList<SpeechRMindBean>>()

    // 语音补充通道
    val extraAudio = LiveEvent<GameStep>()

    val starResult = Store<StarTalkIMsgBean>()

    val starNewResult = Store<TalkHealPsychologyTestMsgBody>()

    /**
     * Shared request guard. getAndSet(true) returns true when another guarded call is running, and
     * the new call is then dropped rather than queued. Each guarded call clears the flag in
     * onFinish.
     */
    private val requestLock = AtomicBoolean()


    /**
     * Fired once a submission has passed both the length check and the server check, before the
     * story is sent.
     */
    val userSendInput = LiveEvent<Boolean>()

    val resultStep = Store<Int>()

    /**
     * Checks text length by stage. In TopicEssay, 9 characters posts TopicLessAudio and returns
     * false. In WordEssay, text under 15 characters posts StoryLessAudio, and 20 characters with
     * only 2 connected words posts WordLessAudio. Every other stage returns true.
     */
    private fun checkSubmitValid(text: String): Boolean {
        if (gameStep.value == GameStep.TopicEssay && text.length < 10) {
            extraAudio.postEvent(GameStep.TopicLessAudio)
            return false
        } else if (gameStep.value == GameStep.WordEssay) {
            if (text.length < 15) {
                // 故事太少
                extraAudio.postEvent(GameStep.StoryLessAudio)
                // Clears the connected words so the user has to connect them again after a
                // rejected story.
                wordConnected.postValue(emptyList())
                return false
            } else if ((wordConnected.value?.size ?: 0) < 3) {
                // 连接的词汇太少
                extraAudio.postEvent(GameStep.WordLessAudio)
                wordConnected.postValue(emptyList())
                return false
            }
        }
        return true
    }

    /**
     * Maps each bizType from the server to the GameStep whose prompt it supplies. Unknown bizTypes
     * are skipped. If two entries share a bizType, the later one wins because the queue is cleared
     * before each fill.
     */
    private fun initNormalAudio(voiceList: List<TalkerAudioBean>?) {
        voiceList?.forEach {
            var type2store: GameStep? = null
            when (it.bizType) {
                "LESS-INPUT" -> type2store = GameStep.TopicLessAudio
                "TOPIC" -> type2store = GameStep.TopicSelect
                "WORD-SELECT" -> type2store = GameStep.WordSelect
                "WAIT-RESULT" -> type2store = GameStep.WordCommitted
                "PERFECTLY-TOLD" -> type2store = GameStep.StoryPerfectAudio
                "LESS-STORY" -> type2store = GameStep.StoryLessAudio
                "LESS-WORD" -> type2store = GameStep.WordLessAudio
                "STORY-TELLING" -> type2store = GameStep.WordEssay
            }
            type2store?.also { store ->
                audioData.getOrPut(store) { LinkedList() }.also { queue ->
                    queue.clear()
                    queue.offer(
                        SpeechRMindBean(
                            90,
                            healId = healId.value as String,
                            data = it.voiceContent ?: "",
                            link = it.voiceUrl,
                        )
                    )
                    queue.offer(
                        SpeechRMindBean(
                            90,
                            healId = healId.value as String,
                            data = "Done",
                        )
                    )
                }
            }
        }
    }

    /**
     * A null or empty list leaves the current words unchanged. A display set is only drawn when
     * none is shown yet, so words shown from a restored game are kept.
     */
    private fun initWordList(words: List<WordBean>?) {
        if (words.isNullOrEmpty()) return
        wordList.postValue(words)
        if (showWordArr.value.isNullOrEmpty()) {
            randomNextWords()
        }
    }




    /**
     * Builds the result message from the loaded detail and replaces starResult outright. Unlike
     * combineResult, it merges nothing.
     */
    private fun makeResult(detail: StarTalkUserBean?) {
        val result = StarTalkIMsgBean(
            2,
            starDiagramId = detail?.id,
            open = detail?.open,
            character = detail?.character,
            status = detail?.statusResult,
            inner = detail?.inner,
            wish = detail?.wish
        )
        starResult.postValue(result)
    }

    /**
     * Same two-entry queue layout as initNormalAudio, but with 100 as the first argument instead
     * of 90. Used for the sections of the result.
     */
    private fun pushResultAudio(step: GameStep, audio: StarTalkResultAudioBean) {
        audioData.getOrPut(step) { LinkedList() }.also { queue ->
            queue.clear()
            queue.offer(
                SpeechRMindBean(
                    100,
                    healId = healId.value as String,
                    data = audio.speech ?: "",
                    link = audio.speechVoiceUrl,
                )
            )
            queue.offer(
                SpeechRMindBean(
                    100,
                    healId = healId.value as String,
                    data = "Done"
                )
            )
        }
    }

    /**
     * Queues a single prompt for a step outside the bizType mapping, such as TopicGreet, with the
     * same layout as initNormalAudio.
     */
    private fun pushSpecialAudio(step: GameStep, audio: TalkerAudioBean) {
        audioData.getOrPut(step) { LinkedList() }.also { queue ->
            queue.clear()
            queue.offer(
                SpeechRMindBean(
                    90,
                    healId = healId.value as String,
                    data = audio.voiceContent ?: "",
                    link = audio.voiceUrl,
                )
            )
            queue.offer(
                SpeechRMindBean(
                    90,
                    healId = healId.value as String,
                    data = "Done"
                )
            )
        }
    }

    /**
     * Restores the stores from a saved game. The topic is found by matching its id against
     * topicList, so it is only restored if topicList already holds it. The graph is only restored
     * when it is above 0.
     */
    private fun rollbackGame(game: StarTalkUserBean) {
        // topic
        if (game.topicId != null) {
            for (topic in topicList.value.orEmpty()) {
                if (game.topicId != topic.id) continue
                topicSelected.postValue(topic)
                break
            }
        }
        // word list
        game.chooseWordList?.takeIf { it.isNotEmpty() }?.also {
            val array = it.toTypedArray()
            showWordArr.postValue(array)
            wordSelected.postValue(array)
        }
        // word graph id
        (game.graph ?: 0).takeIf { it > 0 }?.also {
            wordGraph.postValue(game.graph)
        }

        game.connectWordList?.takeIf { it.isNotEmpty() }?.also {
            wordConnected.postValue(game.connectWordList)
        }

        // Checks userStarTalk rather than game. In reloadGame both refer to the same object, so a
        // game that already has an open section goes straight to the result screen.
        if (userStarTalk?.open != null) {
            val event = StarTalkIMsgBean(
                2,
                starDiagramId = game.id,
                open = game.open,
                character = game.character,
                status = game.statusResult,
                inner = game.inner,
                wish = game.wish
            )
            combineResult(event)
            gameStep.postValue(GameStep.GameResult)
        } else {
            // Resumes at the furthest stage the saved data shows: chosen words mean WordEssay, a
            // saved question means WordSelect, and otherwise TopicSelect.
            if (game.chooseWordList?.isNotEmpty() == true) {
                // 词汇讲述阶段
                gameStep.postValue(GameStep.WordEssay)
            } else if (!game.question.isNullOrEmpty()) {
                // 推荐问题阶段
                gameStep.postValue(GameStep.WordSelect)
            } else {
                // 话题选择阶段
                gameStep.postValue(GameStep.TopicSelect)
            }
        }
    }

    /**
     * Posts an error with code 0 to clear any earlier error, then checks the text. Playing audio
     * is stopped only for typed input that passes the check.
     */
    fun submitTextInput(retry: Boolean = false) {
        speechError.postEvent(SpeechErrorBean(0))
        val text = userInputText.value?.trim()?.toString() ?: ""
        if (!checkSubmitValid(text)) {
            return
        }
        abortAudio.postEvent(true)

        submitUserEssay(text, false, retry)
    }

    /**
     * The first accepted text becomes the recommended question. The game then moves to WordEssay
     * locally with no request sent, and the input is cleared.
     */
    private fun submitToNext(text: String, voice: Boolean, retry: Boolean) {
        if (chooseRecQuestion.value.isNullOrEmpty()) {
            toWordEssay(text)
            syncInputContent(null)
            inputChecking.postValue(false)
            return
        }
        // Only TopicEssay and WordEssay give a value here, so any other stage causes the
        // submission to be dropped below.
        val sequence = when (gameStep.value) {
            GameStep.TopicEssay -> "QUESTION"
            GameStep.WordEssay -> "STORY"
            else -> null
        }
        val topicId = topicSelected.value
        var wordIds = wordSelected.value
        // The lock is taken last. Because of short-circuit evaluation, a missing topic, word set
        // or stage returns without ever setting requestLock.
        if (topicId == null ||
            wordIds == null ||
            sequence.isNullOrEmpty() ||
            requestLock.getAndSet(true)
        ) {
            inputChecking.postValue(false)
            return
        }
        if (!voice) {
            // Saves typed text so that retrySubmit can put it back into the input.
            inputTextTemp = userInputText.value
        }
        userSendInput.postEvent(true)
        // Connected word ids and the story are only sent in WordEssay. The question falls back to
        // the submitted text when no question was chosen.
        val body = SubmitStarTalkBody(
            psychologyTestId.value as String,
            StarDiagramBean(
                topicId = topicId.id.toString(),
                chooseWordIdList = wordIds.map { it.id },
                connectWordIdList = wordConnected.takeIf {
                    gameStep.value == GameStep.WordEssay
                }?.value?.map { it.id } ?: emptyList(),
                graph = wordGraph.value.toString(),
                question  = chooseRecQuestion.value ?: text,
                story  = if (gameStep.value == GameStep.WordEssay) text ?: "" else "",
                voiceInput = if (voice) "1" else "0"
            )
        )
        onlyNet(
            { speechService.submitNewStarTalk(body) },
            {
                println("devuser:submitNewStarTalk success")
                userStarTalk?.story = text
                gameStep.postValue(GameStep.WordCommitted)
                // Only four or more connected words trigger the perfect-story prompt. Exactly
                // three pass checkSubmitValid without it.
                if ((wordConnected.value?.size ?: 0) > 3) {
                    extraAudio.postEvent(GameStep.StoryPerfectAudio)
                }
                if (!voice) {
                    syncInputContent(null)
                }
                asrText.postValue(null)
                // Released here and again in onFinish, so the flag is clear whichever path the
                // request takes.
                requestLock.set(false)
            },
            showDialog = false,
            onFinish = { _, _, _ ->
                requestLock.set(false) // 这里要释放请求锁
                inputChecking.postValue(false)
            }
        )
    }

    /**
     * Asks the server to check the text first, and only a successful check continues to
     * submitToNext. inputChecking stays true until the check fails or submitToNext clears it.
     */
    private fun submitUserEssay(text: String, voice: Boolean, retry: Boolean) {
        inputChecking.postValue(true)
        onlyNet(
            { speechService.checkInvalid(text) },
            {
                submitToNext(text, voice, retry)
            },
            error = { _, _ ->
                inputChecking.postValue(false)
            },
            showDialog = false
        )
    }

    /**
     * Spoken input follows the same checks as typed input, but it does not stop audio or save
     * inputTextTemp.
     */
    private fun submitVoiceInput(retry: Boolean = false) {
        speechError.postEvent(SpeechErrorBean(0))
        val text = userSpeechText?.trim()?.toString() ?: ""
        if (!checkSubmitValid(text)) {
            return
        }
        submitUserEssay(text, true, retry)
    }

    /**
     * Merges streamed result sections into starResult. A section is taken from the event only when
     * the current one has no voice URL and the event supplies one, and its audio is queued under
     * that section's step. For example, if the current open section has a URL and the event brings
     * open and character, only character is replaced. When starResult is empty, the event itself
     * becomes the result and all its sections are queued.
     */
    fun combineResult(event: StarTalkIMsgBean) {
        val current = starResult.value
        val result = current ?: event
        if (current?.open?.speechVoiceUrl.isNullOrEmpty() && event.open != null) {
            result.open = event.open
            pushResultAudio(GameStep.GameResult, event.open!!)
        }
        if (current?.character?.speechVoiceUrl.isNullOrEmpty() && event.character != null) {
            result.character = event.character
            pushResultAudio(GameStep.ResultCharacter, event.character!!)
        }
        if (current?.status?.speechVoiceUrl.isNullOrEmpty() && event.status != null) {
            result.status = event.status
            pushResultAudio(GameStep.ResultStatus, event.status!!)
        }
        if (current?.inner?.speechVoiceUrl.isNullOrEmpty() && event.inner != null) {
            result.inner = event.inner
            pushResultAudio(GameStep.ResultInner, event.inner!!)
        }
        if (current?.wish?.speechVoiceUrl.isNullOrEmpty() && event.wish != null) {
            result.wish = event.wish
            pushResultAudio(GameStep.ResultWish, event.wish!!)
        }
        starResult.postValue(result)
    }

    /**
     * With no test id there is nothing to end, so it reports true at once. On a failed request, a
     * negative code reports false, while any other code still clears the session time and reports
     * true.
     */
    override fun exitGame(onResult: (Boolean) -> Unit) {
        psychologyTestId.value?.takeIf { it.isNotEmpty() }?.also {
            loadingState.postValue(LoadingBean(DisplayState.SHOW))
            onlyNet(
                {
                    speechService.endPsychology(
                        it,
                        if (isMute.value == true) 1 else 0
                    )
                },
                {
                    sessionStartTime = null
                    val info = PsychologyEndInfo(
                        healId.value,
                        psychologyTestId.value,
                        1,
                        it,
                        if (isMute.value == true) 1 else 0
                    )
                    MoodTalkerEvent.psychologyTestEnd.postValue(info)
                    onResult(true)
                },
                { code, _ ->
                    if (code < 0)  {
                        onResult(false)
                    } else {
                        sessionStartTime = null
                        onResult(true)
                    }
                },
                onFinish = { _, _, _ ->
                    loadingState.postValue(LoadingBean(DisplayState.HIDE))
                }
            )
        } ?: onResult(true)
    }

    /**
     * Returns the stored queue itself, creating an empty one if none exists, so anything a caller
     * polls from it is removed for later callers too.
     */
    fun getAudioList(type: GameStep): LinkedList<SpeechRMindBean> {
        return audioData.getOrPut(type) { LinkedList() }
    }

    /**
     * healId is posted even when the call is then dropped because another request holds the lock.
     */
    fun getStarTalkDetail(id: String) {
        healId.postValue(id)
        if (requestLock.getAndSet(true)) return
        onlyNet(
            { speechService.getStarTalkDetail(id) },
            {
                userStarTalk = it
                makeResult(it)
            },
            onFinish = { _, _, _ ->
                requestLock.set(false)
            }
        )
    }

    /**
     * A failed recognition posts error code 1. A successful one submits the recognized text.
     */
    fun onRecognizeResult(fail: Boolean) {
        if (fail) {
            speechError.postEvent(SpeechErrorBean(1))
        } else {
            submitVoiceInput()
        }
    }

    /**
     * Scratch set for the duplicate check. It is shared by both random pickers and cleared at the
     * start of each.
     */
    private val checkSet = HashSet<Int>()
    /**
     * Takes the first four words with distinct ids from a shuffled copy. count passes 3 on the
     * fourth word. For example, ids 1, 1, 2, 3 give only three distinct words, so nothing is
     * posted and the old set stays.
     */
    fun randomNextWords() {
        val words = wordList.value
        if (words.isNullOrEmpty()) return
        var count = 0
        val arrList = ArrayList<WordBean>()
        checkSet.clear()
        for (word in words.shuffled()) {
            if (!checkSet.add(word.id)) continue
            arrList.add(word)
            if (++count > 3) break
        }
        // 不足 4 个不同的词时不更新
        if (count > 3) {
            showWordArr.postValue(arrList.toTypedArray())
        }
    }

    // 话题选择进入词选择
    fun randomSelectWords() {
        val words = wordList.value
        if (words.isNullOrEmpty()) return
        var count = 0
        val arrList = ArrayList<WordBean>()
        checkSet.clear()
        for (word in words.shuffled()) {
            if (!checkSet.add(word.id)) continue
            arrList.add(word)
            if (++count > 3) break
        }
        // 不足 4 个不同的词时不更新
        if (count > 3) {
            wordSelected.postValue(arrList.toTypedArray())
        }
    }

    /**
     * Asks the server for the running diagram. Without an id it shows a failure toast, otherwise
     * it fills the stores and resumes with rollbackGame. Egg info comes from lastEggTemp when the
     * egg ids match, and otherwise it is requested again.
     */
    override fun reloadGame(onResult: ((Boolean) -> Unit)?) {//重新开始
        onlyNet(
            { speechService.createStarTalk(null) },
            {
                val eggId = it?.runningStarDiagram?.id
                if (eggId.isNullOrEmpty()) {
                    ToastUtils.showToast("开始星语图失败")
                    onResult?.invoke(false)
                } else {
                    sessionStartTime = timeProvider.getServerTime()
                    healId.postValue(eggId)
                    topicList.postValue(it.topicList)
                    initWordList(it.wordList)
                    initNormalAudio(it.voiceList)
                    userStarTalk = it.runningStarDiagram
                    rollbackGame(it.runningStarDiagram!!)
                    val cache = lastEggTemp
                    if (cache?.eggId == userStarTalk?.eggId) {
                        eggInfo.postValue(cache)
                    } else {
                        requestEggDetail(userStarTalk?.eggId ?: "")
                    }
                    onResult?.invoke(true)
                }
            },
            error = { _,_ ->
                onResult?.invoke(false)
            },
            showDialog = true
        )
    }

    /**
     * Mode 2 takes the text path and first restores the text saved in inputTextTemp. Any other
     * mode resubmits the speech text.
     */
    override fun retrySubmit() {
        when (inputMode.value) {
            2 -> {
                userInputText.postValue(inputTextTemp)
                submitTextInput(true)
            }
            else -> submitVoiceInput(true)
        }
    }

    /**
     * A null eggId returns after only setting eggUid. Otherwise the game starts only if gameInfo
     * has a non-empty test id, and requestEggDetail runs whether or not the start succeeded.
     */
    override fun selectAndStart(egg: EggModelBean, mute: Boolean, onResult: ((Boolean) -> Unit)?) {
        eggUid = egg.eggUid ?: ""
        egg.eggId?.also { eggId ->
            getSkinActionList(egg)
            selectLoading.postValue(true)
            isMute.postValue(mute)
            gameInfo?.psychologyTestId?.takeIf { id -> id.isNotEmpty() }?.also {
                sessionStartTime = timeProvider.getServerTime()
                val cache = lastEggTemp
                if(cache?.eggId == eggId){
                    eggInfo.postValue(cache)
                }else {
                    eggInfo.postValue(egg)
                }
                psychologyTestId.postValue(it)
                topicList.postValue(gameInfo?.topicList)
                initWordList(gameInfo?.startWordList)
                initNormalAudio(gameInfo?.startVoiceList)
                gameStep.postValue(GameStep.TopicSelect)
                onResult?.invoke(true)
            } ?: run {
                ToastUtils.showToast("开始星语图失败")
                onResult?.invoke(false)
            }
            // 请求egg信息
            requestEggDetail(eggId)

        } ?: return
    }

    /**
     * Fetches the greeting and recommended questions for the selected topic. On error it calls
     * itself again after 600 ms, so it repeats until it succeeds, unless the lock is held when the
     * retry runs.
     */
    fun selectTopic() {
        val topic = topicSelected.value ?: return
        if (requestLock.getAndSet(true)) return
        onlyNet(
            {
                speechService.recommendQuestion(psychologyTestId.value, topic.id.toString())
            },
            {
                pushSpecialAudio(GameStep.TopicGreet, TalkerAudioBean(
                    "TopicGreet",
                    it?.voiceContent,
                    it?.voiceUrl
                ))
                voiceUrl.postValue(it?.voiceUrl)
                voiceContent.postValue(it?.voiceContent)
                questionList.postValue(it?.questionList)
            },
            { _, _ ->
                safeRunOnMainDelay({
                    selectTopic()
                }, 600)
            },
            showDialog = false,
            onFinish = { _, _, _ ->
                requestLock.set(false) // 这里要释放请求锁
            }
        )
    }

    // 词选择
    fun selectWords() {
        val words = showWordArr.value ?: return
        // Gives 1, 2 or 3, since the upper bound of nextInt is exclusive.
        val graphId = Random.nextInt(1, 4)
        wordGraph.postValue(graphId)
        wordSelected.postValue(words)
        gameStep.postValue(GameStep.WordEssay)
    }

    /**
     * 选择推荐问题后，进入【词汇故事】环节
     */
    fun toWordEssay(text: String) {
        // The question is posted even when no words are shown. In that case the stage does not
        // change.
        chooseRecQuestion.postValue(text)
        val words = showWordArr.value ?: return
        val graphId = Random.nextInt(1, 4)
        wordGraph.postValue(graphId)
        wordSelected.postValue(words)
        gameStep.postValue(GameStep.WordEssay)
    }

    /**
     * These helpers return copies made with copy, so combineResult replaces the stored value
     * instead of changing it in place.
     */
    fun TalkHealPsychologyTestMsgBody.updateNatural(newNatural: List<String>?): TalkHealPsychologyTestMsgBody {
        return this.copy(natural = newNatural)
    }

    fun TalkHealPsychologyTestMsgBody.updateStarResultOne(newStarResultOne: StarResultBeanOne?): TalkHealPsychologyTestMsgBody {
        return this.copy(starResult1 = newStarResultOne)
    }

    fun TalkHealPsychologyTestMsgBody.updateStarResultTwo(newStarResultTwo: StarResultBeanTwo?): TalkHealPsychologyTestMsgBody {
        return this.copy(starResult2 = newStarResultTwo)
    }

    fun TalkHealPsychologyTestMsgBody.updateStoryCollation(newStoryCollation: String?): TalkHealPsychologyTestMsgBody {
        return this.copy(storyCollation = newStoryCollation)
    }

    /**
     * The action number chooses which single field of the event is merged in: 1 is the story text,
     * 2 and 3 are the two result parts, and 4 is natural. Any other action reposts the current
     * result unchanged. With no current value, the event itself is the starting point.
     */
    fun combineResult(event: TalkHealPsychologyTestMsgBody) {
        var result = starNewResult.value ?: event
        if (event.action == 1) {
            result = result.updateStoryCollation(event.storyCollation)
        }
        if (event.action == 2) {
            result = result.updateStarResultOne(event.starResult1)
        }
        if (event.action == 3) {
            result = result.updateStarResultTwo(event.starResult2)
        }
        if (event.action == 4) {
            result = result.updateNatural(event.natural)
        }
        starNewResult.postValue(result)
    }
}
