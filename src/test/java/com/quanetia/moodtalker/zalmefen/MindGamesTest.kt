package com.quanetia.moodtalker.zalmefen

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.startPsychology
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.moodtalker.zalmefen.rmind.RMindVM
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkVM
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.lifeplan.LifePlanMainTest
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The mind games as the chat-heal room starts them (a test created on the server, handed to the game with the
 * talker), played through the game's own view model and on the game screens against the server stand-in, and the
 * viewers of their results.
 */
@RunWith(RobolectricTestRunner::class)
class MindGamesTest {
    // The user has heal time, on which the chat-heal room opens its session.
    private val server = StandInServer("""{"users": {"u8": {"uuid": "u8", "areaCode": "86", "mobile": "13800000001", "registeredTime": 0,
        "bizVersion": 0, "userConfig": {"healConfig": {"time": 600}}}},
        "config": {"voiceTokens": {"aliyunVoiceTokenVO": {"apiKey": "key", "expireAt": 4102444800000}}}}""")
    private val driver = StartDriver()

    // A game screen pings its session every 10 s while it lives; its loop stops here, so that no ping reaches
    // a later test's server with this test's token.
    @After
    fun stop() {
        driver.activities.filterIsInstance<LifecycleOwner>().forEach { it.lifecycleScope.cancel() }
        server.close()
    }

    /** Creates a test of [type] (1 star talk, 2 mind card) as startPsychology does and hands it to [vm] as the game screen does. */
    private fun <T : BaseGameVM> startGame(vm: T, type: Int): T {
        logIn(server, "13800000001")
        val speech = appKodein.direct.instance<HttpServiceManager>().speechService
        val game = runBlocking { speech.createPsychologyByHealId(null, 0, "egg1", type) }!!.data!!
        vm.gameInfo = game
        vm.healId.postValue(game.psychologyTestId)
        val egg = getCompatJson().fromJson("""{"eggId": "egg1", "eggUid": "egg1", "name": "小鹿"}""", EggModelBean::class.java)
        var started: Boolean? = null
        vm.selectAndStart(egg, false) { started = it }
        assertEquals(true, started)
        return vm
    }

    /**
     * Starts the activity that the app's route table names for [postcard], with its extras. (ARouter 1.5.2's own
     * startActivity calls android.support's ActivityCompat, which this build doesn't have.)
     */
    private fun open(postcard: Postcard): FragmentActivity {
        beginBehindSafetyCheck()
        LogisticsCenter.completion(postcard)
        driver.launch(Intent(ApplicationProvider.getApplicationContext(), postcard.destination).putExtras(postcard.extras))
        return driver.settle() as FragmentActivity
    }

    private fun test(): JSONObject {
        val users = JSONObject(server.state()).getJSONObject("users")
        val tests = users.getJSONObject(users.keys().next()).getJSONObject("session").getJSONObject("tests")
        return tests.getJSONObject(tests.keys().next())
    }

    /** Plays a started mind-card round from its topic to the answers, as its pages do. */
    private fun playMindCard(vm: RMindVM) {
        idleUntil { vm.readMindStep.value == 1 }
        vm.topicSelected.postValue(vm.topicList.value!!.first())
        vm.selectTopic()
        idleUntil { vm.questionList.value != null }
        vm.toWordEssay(vm.questionList.value!!.first())
        vm.randomCard()
        idleUntil { vm.showCardList.value != null }
        vm.pickCard(0)
        idleUntil { vm.readMindStep.value == 5 }
        for (text in listOf("最近总是加班到很晚，睡不着觉", "希望能早点下班，回家好好休息一下")) {
            vm.userInputText.postValue(text)
            idleUntil { vm.userInputText.value == text }
            vm.submitTextInput()
            idleUntil { vm.inputChecking.value == false }
        }
        idleUntil { vm.readMindStep.value == 6 }
    }

    @Test
    fun aMindCardRoundIsAnsweredAndEnded() {
        val vm = startGame(RMindVM(), 2)
        playMindCard(vm)
        assertEquals("answered", test().getString("status"))
        assertEquals(vm.pickedCard.value!!.id, test().getInt("cardId"))

        var ended: Boolean? = null
        vm.exitGame { ended = it }
        idleUntil { ended != null }
        assertEquals(true, ended)
        assertEquals("ended", test().getString("status"))
    }

    @Test
    fun aMindCardRoundStartedAgainQueuesItsCardAudioAgain() {
        val vm = startGame(RMindVM(), 2)
        idleUntil { vm.readMindStep.value == 1 }
        // The card page queues the first card's audio, and plays it.
        vm.getCardList()
        assertTrue(vm.getAudioList(1).isNotEmpty())
        vm.getAudioList(1).clear()
        // The round started again on the same view model.
        startGame(vm, 2)
        vm.getCardList()
        assertTrue(vm.getAudioList(1).isNotEmpty())
    }

    /**
     * Opens a game as the chat-heal room starts it (startPsychology, the mind card or star talk) with its talker,
     * after [home] has run for the logged-in user.
     */
    private fun openGame(mindCard: Boolean, home: () -> Unit = {}) {
        logIn(server, "13800000001")
        beginBehindSafetyCheck()
        home()
        val room = driver.launch(Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java)) as FragmentActivity
        val frag = androidx.fragment.app.Fragment()
        room.supportFragmentManager.beginTransaction().add(frag, null).commitNow()
        val speech = ViewModelProvider(room)[com.quanetia.moodtalker.bratatro.edit.SpeechVM::class.java]
        val session = runBlocking { appKodein.direct.instance<HttpServiceManager>().speechService.createSpeech("egg1", "test") }.data!!
        speech.healId.postValue(session.healId)
        speech.eggInfo.postValue(getCompatJson().fromJson("""{"eggId": "egg1", "eggUid": "egg1", "name": "小鹿"}""", EggModelBean::class.java))
        idleUntil { speech.eggInfo.value != null && speech.healId.value != null }
        var started: Boolean? = null
        frag.startPsychology(speech, mindCard) { started = it }
        idleUntil { started != null }
        assertEquals(true, started)
        driver.settle()
    }

    @Test
    fun theStarTalkScreenHostsItsStarGraphAndTakesTheTypedStory() {
        openGame(mindCard = false)
        idleUntil { driver.fragments().any { it is com.quanetia.moodtalker.zalmefen.startalk.StarTalkTopicFrag } }
        assertEquals(1, driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.StarTalkGraphFrag>().size)
        // A topic is picked by tapping its item's icon (the item's third child).
        val topics = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.StarTalkTopicFrag>().single()
            .requireView().findViewById<android.view.ViewGroup>(R.id.fl_topics)
        idleUntil { topics.childCount > 0 }
        val item = topics.getChildAt(0) as com.quanetia.moodtalker.zalmefen.widget.TopicItemView
        item.getChildAt(2).performClick()
        val vm = ViewModelProvider(driver.top as FragmentActivity)[StarTalkVM::class.java]
        idleUntil { vm.topicSelected.value != null }
        assertEquals(item.topic!!.id, vm.topicSelected.value!!.id)
        // The star graph beside the page names the picked topic.
        val graph = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.StarTalkGraphFrag>().single()
        val progress = graph.requireView().findViewById<android.view.ViewGroup>(R.id.tp_selected)
        val topicName = progress.getChildAt(2) as android.widget.TextView
        idleUntil { topicName.text.isNotEmpty() }
        assertEquals(item.topic!!.topic, topicName.text.toString())

        // On to the story about the round's words: the graph shows them as its stars' words.
        vm.selectTopic()
        idleUntil { vm.questionList.value != null }
        vm.toWordEssay(vm.questionList.value!!.first())
        idleUntil { vm.gameStep.value == GameStep.WordEssay }
        val stars = graph.requireView().findViewById<android.view.ViewGroup>(R.id.fl_star)
        idleUntil { stars.childCount > 0 }
        assertEquals(vm.wordSelected.value!!.map { it.word },
            (0 until stars.childCount).map { (stars.getChildAt(it) as com.quanetia.moodtalker.zalmefen.widget.WordItemView).getWordView!!.text.toString() })

        // The room's text input: the story typed and sent is committed to the diagram.
        val story = "勇气和孤独一起陪我走过了这段加班的日子"
        vm.changeInputMode(2)
        val game = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.ZalmefenStarTalkFrag>().single()
        idleUntil { (game.childFragmentManager.findFragmentById(R.id.frag_input) as? com.quanetia.moodtalker.zalmefen.startalk.StarInputTextFrag)?.view != null }
        val input = game.childFragmentManager.findFragmentById(R.id.frag_input)!!.requireView()
        input.findViewById<android.widget.EditText>(R.id.et_text).setText(story)
        // Three of its stars connected, as the graph connects them.
        vm.wordConnected.postValue(vm.wordSelected.value!!.take(3))
        idleUntil { vm.userInputText.value == story && vm.wordConnected.value?.size == 3 }
        input.findViewById<android.view.View>(R.id.btn_send).performClick()
        idleUntil { vm.gameStep.value == GameStep.WordCommitted }
        assertEquals(story, test().getJSONObject("diagram").getString("story"))
    }

    @Test
    fun theStarTalkScreenKeepsTheTopicPageWhenTheWordStepIsLeftWithinItsDelay() {
        openGame(mindCard = false)
        idleUntil { driver.fragments().any { it is com.quanetia.moodtalker.zalmefen.startalk.StarTalkTopicFrag } }
        val vm = ViewModelProvider(driver.top as FragmentActivity)[StarTalkVM::class.java]
        val game = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.ZalmefenStarTalkFrag>().single()
        // The step goes to the word choice (whose page comes 1.2 s later) and straight back to the topics.
        vm.gameStep.postValue(GameStep.WordSelect)
        ShadowLooper.idleMainLooper()
        vm.gameStep.postValue(GameStep.TopicSelect)
        // The delay runs on the wall clock.
        repeat(100) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        assertTrue(game.childFragmentManager.findFragmentById(R.id.frag_game) is com.quanetia.moodtalker.zalmefen.startalk.StarTalkTopicFrag)
    }

    @Test
    fun theStarTalkScreenPlaysTheRoomMusicUntilItEnds() {
        // Home readies the background-music player (/bgmusic/init) and its house sets the weather before the
        // chat-heal room opens a game.
        openGame(mindCard = false) {
            com.quanetia.moodtalker.bratatro.HouseVM().changeWeather()
            (ARouter.getInstance().build("/bgmusic/init").navigation() as com.quanetia.xindao.route.InitProvider)
                .initOnHomeCreate(driver.launch(Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java)) as FragmentActivity)
            idleUntil { com.quanetia.xindao.route.event.MusicEvent.chatEvent.hasActiveObservers() }
        }
        val music = com.quanetia.xindao.entity.speech.starEnvSceneBean.musicLink
        idleUntil { com.lzx.starrysky.StarrySky.with().getNowPlayingSongUrl() == music }
        assertEquals(music, com.lzx.starrysky.StarrySky.with().getNowPlayingSongUrl())
        // The screen ends (finished, then paused, as the system does).
        val game = driver.top
        game.finish()
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(game)
        idleUntil { com.lzx.starrysky.StarrySky.with().getNowPlayingSongUrl().isEmpty() }
        assertEquals("", com.lzx.starrysky.StarrySky.with().getNowPlayingSongUrl())
    }

    @Test
    fun theStarTalkPressToTalkButtonPutsTheSpokenQuestionIntoTheRound() {
        // The speech stand-in, at the app's ASR setting; the microphone records 1 s of a 440 Hz tone, then silence.
        val asr = ProcessBuilder("python3", java.io.File("stubs/server/asr_server.py").absolutePath, "--port", "0").start()
        val port = asr.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt()
        var sample = 0
        org.robolectric.shadows.ShadowAudioRecord.setSource(object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(20)
                for (i in offset until offset + size / 2 * 2 step 2) {
                    val s = if (sample < 16000) (8192 * kotlin.math.sin(2 * Math.PI * 440 * sample / 16000)).toInt() else 0
                    sample++
                    data[i] = s.toByte(); data[i + 1] = (s shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            app.getSharedPreferences(com.quanetia.xindao.speech.AsrManager.SETTING, 0).edit()
                .putString("aliyun_url", "ws://127.0.0.1:$port/api-ws/v1/inference").commit()
            org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS, android.Manifest.permission.INTERNET)
            openGame(mindCard = false)
            val vm = ViewModelProvider(driver.top as FragmentActivity)[StarTalkVM::class.java]
            idleUntil { vm.gameStep.value == GameStep.TopicSelect }
            vm.topicSelected.postValue(vm.topicList.value!!.first())
            vm.selectTopic()
            idleUntil { vm.questionList.value != null }
            // The user tells the question (the page's "自己说") and holds the record button while speaking.
            vm.gameStep.postValue(GameStep.TopicEssay)
            idleUntil { driver.fragments().any { it is com.quanetia.moodtalker.zalmefen.startalk.StarUserRecordFrag } }
            val button = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.StarUserRecordFrag>().single()
                .requireView().findViewById<android.view.View>(R.id.btn_speech)
            fun touch(action: Int) = android.view.MotionEvent.obtain(0, 0, action, 1f, 1f, 0).also { button.dispatchTouchEvent(it) }.recycle()
            touch(android.view.MotionEvent.ACTION_DOWN)
            idleUntil(20_000) { vm.userSpeechText == "语音1.0秒，音量-15dB" }
            touch(android.view.MotionEvent.ACTION_UP)
            idleUntil { vm.gameStep.value == GameStep.WordEssay }
            assertEquals("语音1.0秒，音量-15dB", vm.chooseRecQuestion.value)
        } finally {
            org.robolectric.shadows.ShadowAudioRecord.clearSource()
            asr.destroy()
        }
    }

    @Test
    fun theMindCardScreenShowsTheRoundsPageInItsMainFrag() {
        openGame(mindCard = true)
        idleUntil { driver.fragments().any { it is com.quanetia.moodtalker.zalmefen.rmind.RmindTopicFrag } }
        val main = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.rmind.RMindMainFrag>().single()
        assertTrue(main.childFragmentManager.findFragmentById(R.id.frag_rmind) is com.quanetia.moodtalker.zalmefen.rmind.RmindTopicFrag)

        // The round played on this screen ends on its result page, whose reveal (scrolling its content) runs to the end.
        val vm = ViewModelProvider(driver.top as FragmentActivity)[RMindVM::class.java]
        playMindCard(vm)
        // The round's results, as the game's IM listener (RMindAudioFrag) hands them on.
        for (body in results()) vm.getRMindTestNewResult(getCompatJson().fromJson(body.toString(), com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody::class.java))
        idleUntil { vm.rmindNewResult.value?.mindResult2 != null }
        idleUntil { main.childFragmentManager.findFragmentById(R.id.frag_rmind) is com.quanetia.moodtalker.zalmefen.rmind.RMindNewResultFrag }
        assertTrue(main.childFragmentManager.findFragmentById(R.id.frag_rmind) is com.quanetia.moodtalker.zalmefen.rmind.RMindNewResultFrag)
        // The page's first wait for its data is on the wall clock, its reveal on the main looper's.
        repeat(300) { if (!vm.isGameEnd) { Thread.sleep(10); ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) } }
        assertTrue(vm.isGameEnd)
    }

    /** Plays a star-talk round up to the story the server reads its star diagram from; returns the diagram's id. */
    private fun playStarTalk(story: String): String {
        val vm = startGame(StarTalkVM(), 1)
        tellStarTalkStory(vm, story)
        var ended: Boolean? = null
        vm.exitGame { ended = it }
        idleUntil { ended != null }
        assertEquals("ended", test().getString("status"))
        return vm.psychologyTestId.value!!
    }

    /** Plays a started star-talk round from its topic to the committed story, as its pages do. */
    private fun tellStarTalkStory(vm: StarTalkVM, story: String) {
        idleUntil { vm.gameStep.value == GameStep.TopicSelect }
        vm.topicSelected.postValue(vm.topicList.value!!.first())
        vm.selectTopic()
        idleUntil { vm.questionList.value != null }
        vm.toWordEssay(vm.questionList.value!!.first())
        idleUntil { vm.gameStep.value == GameStep.WordEssay }
        vm.wordConnected.postValue(vm.wordSelected.value!!.take(3))
        vm.userInputText.postValue(story)
        idleUntil { vm.userInputText.value == story }
        vm.submitTextInput()
        idleUntil { vm.gameStep.value == GameStep.WordCommitted }
        assertEquals("answered", test().getString("status"))
        assertEquals(story, test().getJSONObject("diagram").getString("story"))
    }

    @Test
    fun theStarTalkScreenPlaysTheRoundsNewResultToItsEnd() {
        openGame(mindCard = false)
        val vm = ViewModelProvider(driver.top as FragmentActivity)[StarTalkVM::class.java]
        tellStarTalkStory(vm, "勇气和孤独一起陪我走过了这段加班的日子")
        // The round's results, as the game's IM listener (StarTalkAudioFrag) hands them on.
        for (body in results()) vm.combineResult(getCompatJson().fromJson(body.toString(), com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody::class.java))
        idleUntil { vm.starNewResult.value?.starResult2 != null }
        // The star graph hands on to the result page once its constellation has formed (some 12 s on the wall
        // clock), as here; the page's reveal (scrolling its content) runs to the end.
        vm.gameStep.postValue(GameStep.GameResult)
        val game = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.ZalmefenStarTalkFrag>().single()
        repeat(300) { if (!vm.isGameEnd) { Thread.sleep(10); ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) } }
        assertTrue(game.childFragmentManager.findFragmentById(R.id.frag_game) is com.quanetia.moodtalker.zalmefen.startalk.StarTalkNewResultFrag)
        assertTrue(vm.isGameEnd)

        // The result's share panel (its list starts with "save image") saves the captured page.
        val page = game.childFragmentManager.findFragmentById(R.id.frag_game)!!
        page.requireView().findViewById<View>(R.id.tv_share).performClick()
        idleUntil { ViewModelProvider(page)[ShareVM::class.java].shareInfo?.picFile != null }
        Robolectric.setupContentProvider(LifePlanMainTest.Album::class.java, MediaStore.AUTHORITY)
        LifePlanMainTest.Album.saved.writeBytes(ByteArray(0))
        page.requireView().findViewById<RecyclerView>(R.id.rv_share).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { LifePlanMainTest.Album.saved.length() > 0 }
        assertTrue("the page is saved", LifePlanMainTest.Album.saved.length() > 0)
    }

    @Test
    fun theStarTalkResultWithoutAStoryStillRevealsToItsEnd() {
        openGame(mindCard = false)
        val vm = ViewModelProvider(driver.top as FragmentActivity)[StarTalkVM::class.java]
        tellStarTalkStory(vm, "勇气和孤独一起陪我走过了这段加班的日子")
        // The round's results as the IM listener hands them on, but with no story text in them.
        for (body in results()) vm.combineResult(getCompatJson().fromJson(body.apply { remove("storyCollation") }.toString(),
            com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody::class.java))
        idleUntil { vm.starNewResult.value?.starResult2 != null }
        assertEquals(null, vm.starNewResult.value!!.storyCollation)
        vm.gameStep.postValue(GameStep.GameResult)
        val game = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.startalk.ZalmefenStarTalkFrag>().single()
        repeat(300) { if (!vm.isGameEnd) { Thread.sleep(10); ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) } }
        val page = game.childFragmentManager.findFragmentById(R.id.frag_game) as com.quanetia.moodtalker.zalmefen.startalk.StarTalkNewResultFrag
        // The last of the results (what the user fears) has come in, and the game has ended.
        val fear = page.requireView().findViewById<android.widget.TextView>(R.id.tv_subconscious_unfit_text)
        assertEquals(vm.starNewResult.value!!.starResult2!!.fear, fear.text.toString())
        assertEquals(android.view.View.VISIBLE, fear.visibility)
        assertTrue(vm.isGameEnd)
    }

    @Test
    fun aStarTalkRoundLeavesItsStoryInTheDiagram() {
        playStarTalk("勇气和孤独一起陪我走过了这段加班的日子")
    }

    @Test
    fun theDiagramViewerShowsTheStoryAndReportsItsContent() {
        val story = "勇气和孤独一起陪我走过了这段加班的日子"
        val id = playStarTalk(story)
        val viewer = open(ARouter.getInstance().build("/zalmefen/starDetail").withString("extras_arg", id))
        assertTrue(viewer is StarTalkDetailAct)
        val vm = ViewModelProvider(viewer)[StarTalkVM::class.java]
        idleUntil { vm.userStarTalk != null }
        assertEquals(story, vm.userStarTalk!!.story)

        viewer.findViewById<android.view.View>(R.id.btn_feedback).performClick()
        driver.settle()
        val report = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.dialog.IllegalReportDialog>().single()
        // The first reason, tapped as a person can: it shows with a size and its word.
        val reason = report.requireView().findViewById<android.widget.TextView>(R.id.tv_report_type1)
        assertTrue(reason.isShown && reason.width > 0 && reason.height > 0 && reason.text.isNotBlank())
        reason.performClick()
        idleUntil { server.state().contains("aiReports") }
        val reports = JSONObject(server.state()).getJSONArray("aiReports")
        assertEquals(id, reports.getJSONObject(0).getString("healId"))
        assertEquals("STAR_DIAGRAM", reports.getJSONObject(0).getString("meta"))
    }

    /** The round's result messages (type 49) that the server queued for the user's IM, in order. */
    private fun results(): List<JSONObject> {
        val queues = JSONObject(server.state()).getJSONObject("imQueues")
        val msgs = queues.getJSONArray(queues.keys().next())
        return (0 until msgs.length()).mapNotNull {
            JSONObject(msgs.getJSONObject(it).getString("data")).getJSONObject("xindaoCustom").optJSONObject("talkHealPsychologyTestMsgBody")
        }
    }

    /** The result that the card viewer hands on (a star map or a mind reading): the round's result messages folded into one body. */
    private fun result(id: String): String {
        val map = JSONObject()
        for (body in results()) {
            if (body.getString("psychologyTestId") != id) continue
            for (key in body.keys()) if (!body.isNull(key)) map.put(key, body.get(key))
        }
        return map.toString()
    }

    @Test
    fun theNewResultViewerShowsTheRoundsResultAndLeavesOnABadBody() {
        val id = playStarTalk("勇气和孤独一起陪我走过了这段加班的日子")
        val body = JSONObject(result(id))
        val viewer = open(ARouter.getInstance().build("/zalmefen/newStarTalkDetail").withString("extras_data", body.toString()))
        assertTrue(viewer is NewStarTalkDetailAct)
        val frag = viewer.supportFragmentManager.findFragmentById(R.id.frag_detail)!!
        fun text(id: Int) = frag.requireView().findViewById<android.widget.TextView>(id).text.toString()
        assertEquals(body.getJSONObject("starResult1").getString("statusDesignation"), text(R.id.tv_theme))
        assertEquals(body.getJSONObject("starResult1").getString("clause1"), text(R.id.tv_yellow_pot_text_1))
        assertEquals(body.getJSONObject("starResult2").getString("consciousTitle"), text(R.id.tv_subconscious_tip_1))
        assertEquals(body.getJSONArray("chooseWords").getString(0), text(R.id.tv_select_word_1))

        // A body that doesn't parse sends the viewer back at once.
        val bad = ARouter.getInstance().build("/zalmefen/newStarTalkDetail").withString("extras_data", "{")
        LogisticsCenter.completion(bad)
        assertTrue(driver.launch(Intent(ApplicationProvider.getApplicationContext(), bad.destination).putExtras(bad.extras)).isFinishing)
    }

    @Test
    fun theMindCardResultViewerShowsTheRoundsSubject() {
        val vm = startGame(RMindVM(), 2)
        playMindCard(vm)
        val body = JSONObject(result(vm.psychologyTestId.value!!))
        val viewer = open(ARouter.getInstance().build("/zalmefen/newMindCardDetail").withString("extras_data", body.toString()))
        assertTrue(viewer is NewMindCardDetailAct)
        val theme = viewer.supportFragmentManager.findFragmentById(R.id.frag_detail)!!.requireView().findViewById<android.widget.TextView>(R.id.tv_theme)
        idleUntil { theme.text.isNotEmpty() }
        assertTrue(theme.text.endsWith("《${body.getJSONObject("mindResult1").getString("subject")}》"))
    }
}
