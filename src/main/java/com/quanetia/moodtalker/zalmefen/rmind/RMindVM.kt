/*
 * Drives one card game session as a sequence of steps held in readMindStep: selectAndStart sets
 * step 1, toWordEssay sets step 3 once a text is chosen, pickCard sets step 5, and a successful
 * answer submission sets step 6. Voice or text input passes a length check and a server validity
 * check, then submitToNext routes it by whether chooseRecQuestion is set and by the current step.
 * Audio items are queued per integer type in rMindAudioData and read back through getAudioList.
 * Three AtomicBoolean flags stop overlapping requests, and partial server results are merged by
 * combineExp and getRMindTestNewResult.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.moodtalker.zalmefen.BaseGameVM
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.zalmefen.offerAfterCardAudioData
import com.quanetia.moodtalker.zalmefen.offerPreCardAudioData
import com.quanetia.moodtalker.zalmefen.offerQuestionAudioData
import com.quanetia.moodtalker.zalmefen.offerTagAudioData
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.chat.RMindResultBeanOne
import com.quanetia.xindao.entity.chat.RMindResultBeanTwo
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.PsychologyEndInfo
import com.quanetia.xindao.entity.speech.RMindNewBean
import com.quanetia.xindao.entity.speech.ReadMindExpMeta
import com.quanetia.xindao.entity.speech.ReadMindQuestionBean
import com.quanetia.xindao.entity.speech.ReadMindResultMeta
import com.quanetia.xindao.entity.speech.ReadMindSaveBody
import com.quanetia.xindao.entity.speech.ReadMindTagBean
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.speech.SpeechRMindCardBean
import com.quanetia.xindao.entity.speech.SubmitRMindBody
import com.quanetia.xindao.entity.speech.TopicBean
import com.quanetia.xindao.route.util.timeProvider
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class RMindVM : BaseGameVM() {

    /**
     * All cards of the current game, replaced by selectAndStart from gameInfo; randomCard draws
     * from it and checkCardData tests it for emptiness.
     */
    private val totalCards = ArrayList<SpeechRMindCardBean>()

    /**
     * Cards drawn so far, newest at index 0; pickCard indexes into this list, not into totalCards.
     */
    val showCardList = Store<ArrayList<SpeechRMindCardBean>>()

    val pickedCard = Store<SpeechRMindCardBean>()

    val userAnswerOne = Store<String>()

    val showTags = Store<List<ReadMindTagBean>>()

    val cardTag = Store<ReadMindTagBean>()

    /**
     * 0 while the first answer is awaited, 1 after it is stored; selects which question of
     * pickedCard applies in step 5.
     */
    val questionIndex = Store<Int>()

    val rMindExpMeta = Store<ReadMindExpMeta?>()

    val rMindResult = Store<ReadMindResultMeta>()

    val topicSelected = Store<TopicBean>()

    val topicList = Store<List<TopicBean>>()

    /**
     * One FIFO queue per audio type; getAudioList hands out the same LinkedList instance that
     * pushAudioData appends to.
     */
    private val rMindAudioData = hashMapOf<Int, LinkedList<SpeechRMindBean>>()

    val rmindNewResult = Store<TalkHealPsychologyTestMsgBody>()

    val abortAudio = LiveEvent<Boolean>()

    val userSendInput = LiveEvent<Boolean>()

    val readMindStep = Store<Int>()

    /**
     * Shared by selectTopic and the final answer submission, so only one of these requests runs at
     * a time; both clear it in their onFinish callbacks.
     */
    private val requestLock = AtomicBoolean()

    // 讲述内容
    val chooseRecQuestion = Store<String?>()

    private val tagLock = AtomicBoolean()

    /**
     * Set by getCardList and cleared only by selectAndStart, so the pre-card audio is queued at
     * most once per game start.
     */
    private val cardLock = AtomicBoolean()

    val expRetry = Store<Boolean>()

    /**
     * Queues the audio that follows the card choice, keyed by healId or an empty string when it is
     * null.
     */
    private fun collectCardAudio(curCard: SpeechRMindCardBean) {
        curCard.offerAfterCardAudioData(healId.value ?: "") { type, data ->
            pushAudioData(type, data)
        }
    }

    /**
     * Only the first card of the list produces pre-card audio; a null or empty list queues
     * nothing.
     */
    private fun pushRandomCardAudio(list: List<SpeechRMindCardBean>?) {
        list?.firstOrNull()?.offerPreCardAudioData(healId.value ?: "") { type, data ->
            pushAudioData(type, data)
        }
    }

    private fun submitRMindContent(content: String, fromVoice: Boolean, isRetry: Boolean) {
        // Marks input as being checked; the error callback clears it, and the success path hands
        // over to submitToNext.
        inputChecking.postValue(true)
        onlyNet({ speechService.checkInvalid(content) }, {
            submitToNext(content, fromVoice, isRetry)
        }, { _, _ ->
            inputChecking.postValue(false)
        }, false)
    }

    private fun submitToNext(content: String, fromVoice: Boolean, isRetry: Boolean) {
        // With no chosen text yet, this input becomes the chosen text and moves the flow to step 3
        // instead of answering a card question.
        if (chooseRecQuestion.value == null) {
            // 倾诉内容
            toWordEssay(content)
            syncInputContent(null)
            inputChecking.postValue(false)
            return
        }

        healId.value ?: return
        val curCardId = pickedCard.value?.id ?: return
        // A question id is only resolved in step 5; questionIndex picks question 0 or 1 of the
        // picked card.
        val questionId = if (readMindStep.value == 5) {
            pickedCard.value?.questionList?.getOrNull(questionIndex.value ?: 0)?.id
        } else {
            null
        }
        // Typed text is kept in inputTextTemp before the field is cleared, so retrySubmit can put
        // it back.
        if (fromVoice.not()) {
            inputTextTemp = userInputText.value
        }

        if (fromVoice.not()) {
            syncInputContent(null)
        }
        if (questionId == null || readMindStep.value != 5) {
            inputChecking.postValue(false)
            return
        }
        // The first answer is only stored locally with no request; moving the index to 1 makes the
        // next submission the second answer.
        if ((questionIndex.value ?: 0) == 0) {
            // 提交第一个回答并更新状态
            userAnswerOne.postValue(content)
            questionIndex.postValue(1)
            inputChecking.postValue(false)
            return
        }
        val topic = topicSelected.value
        // getAndSet returns the previous value, so a submission arriving while the lock is held is
        // dropped; the lock is only taken when a topic is selected.
        if (topic == null || requestLock.getAndSet(true)) {
            inputChecking.postValue(false)
            return
        }
        val testId: String = psychologyTestId.value
        // The body pairs the card's first and second questions with the stored first answer and
        // this second answer; the chosen text falls back to the current content.
        val partOneInfo = RMindNewBean(
            topic.id.toString(),
            curCardId.toString(),
            chooseRecQuestion.value ?: content,
            pickedCard.value?.questionList?.get(0)?.content ?: "",
            pickedCard.value?.questionList?.get(1)?.content ?: "",
            userAnswerOne.value,
            content
        )
        val requestBody = SubmitRMindBody(
            testId,
            mind = partOneInfo
        )
        // Success moves the flow to step 6; the lock and the checking flag are released in
        // onFinish.
        onlyNet({
            speechService.submitNewRmind(requestBody)
        }, success = {
            readMindStep.postValue(6)
        }, error = null, false, onFinish = { _, _, _ ->
            requestLock.set(false)
            inputChecking.postValue(false)
        })
    }

    /**
     * Returns true when cards are present; otherwise calls getCardList and returns false.
     */
    fun checkCardData(): Boolean {
        return if (totalCards.isEmpty()) {
            getCardList()
            false
        } else {
            true
        }
    }

    override fun retrySubmit() {
        // Any mode other than 2 resubmits the recognized speech; mode 2 restores the saved text
        // into the input first.
        if (inputMode.value != 2) {
            submitVoiceInput(isRetry = true)
        } else {
            userInputText.postValue(inputTextTemp)
            submitTextInput(retry = true)
        }
    }

    fun combineExp(event: SpeechRMindBean) {
        // The first event becomes the stored meta; later events overwrite only their non-null
        // experience fields on that same object, and no new value is posted for them.
        val curExp = rMindExpMeta.value
        val partExp = event.experience
        if (curExp != null) {
            if (partExp?.experience1 != null) {
                curExp.experience1 = partExp.experience1
            }
            if (partExp?.experience2 != null) {
                curExp.experience2 = partExp.experience2
            }
            if (partExp?.experience3 != null) {
                curExp.experience3 = partExp.experience3
            }
        } else {
            rMindExpMeta.postValue(event.experience)
        }
    }

    override fun exitGame(onResult: (resetClean: Boolean) -> Unit) {
        val testId = psychologyTestId.value
        // Without a test id there is nothing to end on the server, so the exit reports success at
        // once.
        if (testId.isNullOrEmpty()) {
            onResult(true)
            return
        }
        loadingState.postValue(LoadingBean(DisplayState.SHOW))
        onlyNet({
            // The mute state is sent as 1 or 0; on success the start time is cleared and the end
            // info is broadcast before onResult(true).
            speechService.endPsychology(testId, if (isMute.value == true) 1 else 0)
        }, success = { timeTag ->
            sessionStartTime = null
            val endInfo = PsychologyEndInfo(
                healId.value,
                psychologyTestId.value,
                2,
                timeTag,
                if (isMute.value == true) 1 else 0
            )
            MoodTalkerEvent.psychologyTestEnd.postValue(endInfo)
            onResult(true)
        }, error = { _, _ ->
            onResult(false)
        }, onFinish = { _, _, _ ->
            loadingState.postValue(LoadingBean(DisplayState.HIDE))
        })
    }

    /**
     * Saves the picked card of this game; [onResult] gets whether the server took it.
     */
    fun saveCard(onResult: (Boolean) -> Unit) {
        val id = healId.value
        val cardId = pickedCard.value?.id
        // Fails without any request when healId is null or empty or no card has been picked.
        if (id.isNullOrEmpty() || cardId == null) {
            onResult(false)
            return
        }
        loadingState.postValue(LoadingBean(DisplayState.SHOW))
        onlyNet({
            speechService.saveReadMind(ReadMindSaveBody(id, cardId, if (inNewYear) 1 else 0))
        }, success = { _ ->
            onResult(true)
        }, error = { _, _ ->
            onResult(false)
        }, onFinish = { _, _, _ ->
            loadingState.postValue(LoadingBean(DisplayState.HIDE))
        })
    }

    override fun selectAndStart(egg: EggModelBean, mute: Boolean, onResult: ((Boolean) -> Unit)?) {
        // eggUid is assigned before the eggId check, so it changes even when a null eggId makes
        // the method return without calling onResult.
        eggUid = egg.eggUid.orEmpty()
        val eggId = egg.eggId ?: return
        getSkinActionList(egg)
        selectLoading.postValue(true)
        isMute.postValue(mute)
        val testId = gameInfo?.psychologyTestId
        if (testId.isNullOrEmpty()) {
            ToastUtils.showToast("开始读心卡失败")
            onResult?.invoke(false)
        } else {
            sessionStartTime = timeProvider.serverTime
            // 这里对同一个蛋胚再次领取做处理用于恢复蛋信息(历史数据)而非全新的
            lastEggTemp.let { lastEgg ->
                if (lastEgg?.eggId == eggId) {
                    eggInfo.postValue(lastEgg)
                } else {
                    eggInfo.postValue(egg)
                }
            }
            psychologyTestId.postValue(testId)
            topicList.postValue(gameInfo?.topicList)
            // Replaces the card pool and clears cardLock so getCardList can queue pre-card audio
            // again for this game.
            totalCards.clear()
            totalCards.addAll(gameInfo?.mindCardList ?: emptyList())
            cardLock.set(false)
            readMindStep.postValue(1)
            onResult?.invoke(true)
        }
        // Egg details are requested whether or not the test id was found.
        requestEggDetail(eggId)
    }

    fun onRecognizeResult(fail: Boolean) {
        if (fail) {
            speechError.postEvent(SpeechErrorBean(1))
        } else {
            submitVoiceInput()
        }
    }

    fun pickCard(pos: Int) {
        val curCard = showCardList.value?.getOrNull(pos) ?: return
        pickedCard.postValue(curCard)
        readMindStep.postValue(5)
        collectCardAudio(curCard)
    }

    fun pushAudioData(type: Int, event: SpeechRMindBean) {
        // Creates the queue for a new type on first use and appends at its tail.
        rMindAudioData.getOrPut(type) { LinkedList() }.offer(event)
    }

    fun pushErrorAudio(event: SpeechRMindBean) {
        // Progress 4 is queued under type 4 and raises expRetry; progress 5 is queued under type
        // 11; any other progress is ignored.
        when (event.progress) {
            4 -> {
                pushAudioData(event.progress, event)
                expRetry.postValue(true)
            }
            5 -> {
                pushAudioData(11, event)
            }
        }
    }

    fun pushQuestionAudio(question: ReadMindQuestionBean?) {
        question?.offerQuestionAudioData(
            healId.value ?: "",
            pickedCard.value?.id
        ) { type, data ->
            pushAudioData(type, data)
        }
    }

    fun pushTagAudio(tag: ReadMindTagBean?) {
        tag?.offerTagAudioData(
            healId.value ?: "",
            pickedCard.value?.id
        ) { type, data ->
            pushAudioData(type, data)
        }
    }

    fun randomCard() {
        // When every card is already shown there is nothing left to draw.
        if (totalCards.size == (showCardList.value?.size ?: 0)) {
            // 卡片已翻完
            return
        }
        val curShowCard = showCardList.value
        // Picks uniformly among cards not yet shown, by equality; with 5 cards and 2 shown it
        // draws from the other 3 and the list grows to 3 with the new card at index 0.
        val nextCard = totalCards.filterNot { card ->
            curShowCard?.contains(card) == true
        }.random()
        showCardList.postValue(
            (curShowCard ?: arrayListOf()).also {
                it.add(0, nextCard)
            }
        )
    }

    fun loadTagList() {
        val testId = healId.value ?: return
        if (tagLock.getAndSet(true)) {
            return
        }
        // Previously shown tag ids are joined with commas, e.g. ids 3, 7 and 9 give "3,7,9"; with
        // no tags shown the value is null.
        val lastTagIds = showTags.value?.takeIf { it.isNotEmpty() }?.map {
            it.id.toString()
        }?.reduce { acc, s ->
            "$acc,$s"
        }
        onlyNet({
            speechService.nextCardTags(testId, lastTagIds)
        }, success = { newTagList ->
            newTagList?.let {
                showTags.postValue(it)
            }
        }, error = { _, _ ->
        }, false, onFinish = { _, _, _ ->
            tagLock.set(false)
        })
    }

    fun getAudioList(type: Int): LinkedList<SpeechRMindBean> {
        // Never returns null: an empty queue is created and stored if the type has none.
        return rMindAudioData.getOrPut(type){
            LinkedList()
        }
    }

    fun getCardList() {
        healId.value ?: return
        if (cardLock.getAndSet(true)) {
            return
        }
        pushRandomCardAudio(totalCards)
    }

    private fun submitVoiceInput(isRetry: Boolean = false) {
        // Code 0 is posted first to clear any earlier speech error.
        speechError.postEvent(SpeechErrorBean(0))
        val content = userSpeechText?.trim()?.toString()
        if (content.isNullOrBlank()) {
            ToastUtils.showToast("好像没有说话")
            return
        }
        // Trimmed content must exceed 10 characters: 10 characters are rejected, 11 pass.
        if (content.length <= 10) {
            ToastUtils.showToast("讲述得太短啦")
            return
        }
        submitRMindContent(content, fromVoice = true, isRetry = isRetry)
    }

    fun selectTopic() {
        val topic = topicSelected.value ?: return
        if (requestLock.getAndSet(true)) {
            return
        }
        val testId = psychologyTestId.value
        val topicId = topic.id.toString()
        onlyNet({
            speechService.recommendQuestion(testId, topicId)
        }, success = {
            voiceUrl.postValue(it?.voiceUrl)
            voiceContent.postValue(it?.voiceContent)
            questionList.postValue(it?.questionList)
        }, error = { _, _ ->
            safeRunOnMainDelay({
                selectTopic()
            }, 600)
        }, false, onFinish = { _, _, _ ->
            requestLock.set(false)
        })
    }

    fun submitTextInput(retry: Boolean = false) {
        speechError.postEvent(SpeechErrorBean(0))
        val content = userInputText.value?.trim()?.toString()
        if (content.isNullOrBlank()) {
            ToastUtils.showToast("请输入倾诉内容")
        } else if (content.length <= 10) {
            ToastUtils.showToast("讲述得太短啦")
        } else {
            // Audio playback is aborted before typed text is submitted; the same
            // more-than-10-character rule as voice input applies.
            abortAudio.postEvent(true)
            submitRMindContent(content, fromVoice = false, isRetry = retry)
        }
    }

    fun toWordEssay(text: String) {
        chooseRecQuestion.postValue(text)
        readMindStep.postValue(3)
    }

    /**
     * These copy helpers each replace one field and are used by getRMindTestNewResult to build the
     * merged result.
     */
    fun TalkHealPsychologyTestMsgBody.updateNatural(
        newNatural: List<String>?
    ): TalkHealPsychologyTestMsgBody = copy(natural = newNatural)

    fun TalkHealPsychologyTestMsgBody.updateRMindResultOne(
        newRMindResultOne: RMindResultBeanOne?
    ): TalkHealPsychologyTestMsgBody = copy(mindResult1 = newRMindResultOne)

    fun TalkHealPsychologyTestMsgBody.updateStarResultTwo(
        newRMindResultTwo: RMindResultBeanTwo?
    ): TalkHealPsychologyTestMsgBody = copy(mindResult2 = newRMindResultTwo)

    fun TalkHealPsychologyTestMsgBody.updateStoryCollation(
        newStoryCollation: String?
    ): TalkHealPsychologyTestMsgBody = copy(storyCollation = newStoryCollation)

    fun getRMindTestNewResult(event: TalkHealPsychologyTestMsgBody) {
        // The first event seeds the result; after that, action 1 to 4 replaces only the story
        // collation, first result, second result or natural field from the event. For example,
        // action 2 keeps every stored field except mindResult1. Any other action reposts the
        // current result unchanged.
        val curResult = rmindNewResult.value ?: event
        val updateStoryCollation = if (event.action == 1) {
            curResult.updateStoryCollation(event.storyCollation)
        } else curResult
        val updateRMindResultOne = if (event.action == 2) {
            updateStoryCollation.updateRMindResultOne(event.mindResult1)
        } else updateStoryCollation
        val updateStarResultTwo = if (event.action == 3) {
            updateRMindResultOne.updateStarResultTwo(event.mindResult2)
        } else updateRMindResultOne
        val updateNatural = if (event.action == 4) {
            updateStarResultTwo.updateNatural(event.natural)
        } else updateStarResultTwo
        rmindNewResult.postValue(updateNatural)
    }
}
