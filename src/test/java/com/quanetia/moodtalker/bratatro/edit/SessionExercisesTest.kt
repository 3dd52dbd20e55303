package com.quanetia.moodtalker.bratatro.edit

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quanetia.feature.album.AlbumFrag
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardItemView
import com.quanetia.moodtalker.bratatro.edit.analyse.FirstProfilingFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealSpotlightFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealingActionCardFrag
import com.quanetia.moodtalker.bratatro.edit.guide.GuideEditFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.WhiteOrBlackFrag
import com.quanetia.moodtalker.bratatro.edit.portrait.PortraitExitDialog
import com.quanetia.moodtalker.bratatro.edit.widget.SpotlightBubbleView
import com.quanetia.moodtalker.bratatro.edit.widget.WhiteBlackTextView
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.startSessionFromHome
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.startPsychology
import com.quanetia.moodtalker.bratatro.widget.GoodbyeItemView
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.zalmefen.rmind.RMindGameAct
import com.quanetia.xindao.vip.VipDescDialog
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.userSpeechConf
import com.quanetia.xindao.route.util.userTalkerSkinList
import com.quanetia.xindao.route.util.userVipTime
import com.tencent.imsdk.v2.V2TIMManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The exercises of a chat-heal session (/bratatro/edit): an interaction message (IM custom type 77) of the
 * session's question opens its exercise through the conversation's type-to-fragment map, and the exercise
 * shows the message's content.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExercisesTest {
    private val server = StandInServer(
        """{"users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000053", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"healConfig": {"time": 600}}},
            "u2": {"uuid": "u2", "areaCode": "86", "mobile": "13800000054", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"healConfig": {"time": 600, "healCount": 1}}},
            "u3": {"uuid": "u3", "areaCode": "86", "mobile": "13800000055", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"healConfig": {"time": 600}, "healPictureNum": 1}}},
            "eggs": [{"eggId": "1", "eggUid": "egg1", "name": "Talker"}],
            "config": {"appConfig": {"newUserRetainEnable": 1}}}"""
    )

    /** The home and session pages each test opened, closed at its end with the app's IM (its polling and listeners). */
    private var home: ActivityController<HomeMainAct>? = null
    private var page: ActivityController<SpeechStartAct>? = null

    @After
    fun stop() {
        page?.pause()?.stop()?.destroy()
        home?.destroy()
        IMKit.logout(null)
        server.close()
    }

    /** Starts a silent session and hands the conversation an interaction message; returns the exercise it opens. */
    private fun exercise(type: String, content: String): Fragment {
        val (vm, main) = session()
        val msg = JSONObject().put("xindaoCustom", JSONObject().put("type", 77).put("talkHealInteractionMsg",
            JSONObject().put("healId", vm.healId.value).put("questionId", "q1").put("analyzeType", type).put("content", content)))
        val im = V2TIMManager.getMessageManager().createCustomMessage(msg.toString().toByteArray())
        assertTrue(BaseSpeechFrag.InteractionMsgListener(main).onNewMessage(im))
        var shown: Fragment? = null
        idleUntil { shown = main.childFragmentManager.findFragmentById(R.id.frag_heal); shown?.view != null }
        return shown!!
    }

    private lateinit var user: UserInfoBean

    /** As home's start does: the router's gates are reset (an earlier test's refresh may hold one), then it refreshes. */
    private fun refreshHomeConf() {
        val router = RouteNavigator.navigate("/bratatro/router") as IBrataTroRouter
        router.resetData()
        router.refreshConf()
    }

    /**
     * Starts a silent session as a user does: signed in (the app and its IM), from home's house tab start button and the
     * session page's talker picker. Returns its view model and its main page.
     */
    private fun session(mobile: String = "13800000053"): Pair<SpeechVM, SpeechMainFrag> {
        user = logIn(server, mobile)
        // IMKit is JVM-wide: the IM listeners of an earlier test's screens, never destroyed, would take this session's
        // messages (a game screen's then shows its loading dialog). A started app has none.
        IMKit.removeIMEventListener(null)
        imLogIn(server, user)
        startSessionFromHome().let { (h, p) -> home = h; page = p }
        val act = page!!.get()
        val vm = ViewModelProvider(act)[SpeechVM::class.java]
        return vm to act.supportFragmentManager.findFragmentById(R.id.frag_content) as SpeechMainFrag
    }


    /** Black-or-white thinking: the white and black readings stand as tips over the split bar. */
    @Test
    fun blackWhiteShowsTheMessagesReadings() {
        val frag = exercise("black_white", """{"white":"I always fail","whitePercent":40,"black":"I never fail","blackPercent":60}""")
        assertTrue(frag is WhiteOrBlackFrag)
        fun tips() = (frag.requireView() as ViewGroup).descendants.filterIsInstance<WhiteBlackTextView>().toList()
            .map { it.findViewById<TextView>(R.id.tvSelected).text.toString() }
        idleUntil { tips().size >= 2 }
        assertEquals(setOf("I always fail", "I never fail"), tips().toSet())
    }

    /** The spotlight effect: the worries of the message fill the bubbles. */
    @Test
    fun spotlightBubblesShowTheWorries() {
        val frag = exercise("spotlight_effect", """{"monologue":["they stare","they judge"],"analysis":["few noticed","nobody cares"]}""")
        assertTrue(frag is HealSpotlightFrag)
        fun bubbles() = (frag.requireView() as ViewGroup).descendants.filterIsInstance<SpotlightBubbleView>().toList()
            .map { it.findViewById<TextView>(R.id.tv_content).text.toString() }
        idleUntil { bubbles().contains("they judge") }
        assertEquals(listOf("they stare", "they judge"), bubbles().take(2))
    }

    /** The first session's profiling (read_user): the page comes up and writes the user's sketch words. */
    @Test
    fun profilingWritesTheSketchWords() {
        val frag = exercise("read_user", """{"impressionSketch":["gentle","tired of work","hopeful"]}""")
        assertTrue(frag is FirstProfilingFrag)
        val word = frag.requireView().findViewById<TextView>(R.id.profilingWord1)
        idleUntil { word.text.isNotEmpty() }
        assertEquals(View.VISIBLE, frag.requireView().visibility)
        assertEquals("gentle", word.text.toString())
    }

    /** A new user leaving the first session early: the break page asks why, and the reason tapped is recorded. */
    @Test
    fun leavingEarlyRecordsTheTappedReason() {
        val (_, main) = session()
        // The app config, with its new-user retention switch, and the user's chat-heal config (no session yet), as home
        // loads them: an earlier test's user of the same id may have left a saved one.
        refreshHomeConf()
        idleUntil { homeConfig.value?.newUserRetainEnable == 1 && userSpeechConf.value?.let { it.time == 600 && (it.healCount ?: 0) == 0 } == true }
        @Suppress("DEPRECATION")
        main.requireActivity().onBackPressed()

        fun reason() = main.childFragmentManager.findFragmentByTag("GoodbyeBreakFrag")?.view?.findViewById<ViewGroup>(R.id.ll_option2)
        idleUntil { reason() != null }
        reason()!!.performClick()
        // The tap also reports the choice (stats/new-user-heal/report), which may be kept first: wait for the kept choice.
        idleUntil(what = "the kept choice 现在不方便说话") {
            Regex("\"option\":\\s*\"现在不方便说话\"").containsMatchIn(server.state())
        }
    }

    /** The goodbye (type 3) guide: the session's accomplishments come up as rows, each showing its text. */
    @Test
    fun goodbyeGuideListsTheAccomplishments() {
        val (vm, main) = session()
        // The talker's skin list as the home screen loads it: the guide waits for the talker's actions of its worn skin.
        server.homeAdd(user, "eggs", """{"eggId":"1","eggUid":"egg1","name":"Talker"}""")
        server.homeAdd(user, "skins", """{"id":5,"name":"autumn","price":0}""", id = "1")
        (RouteNavigator.navigate("/bratatro/router") as IBrataTroRouter).getUserSkinList(true)
        idleUntil { userTalkerSkinList.value?.eggList?.isNotEmpty() == true }
        vm.endResult = Gson().fromJson("""{"goodbyeExists":1,"goodbyeType":3,"accomplishment":["slept early","walked"]}""",
            SpeechEndResult::class.java)
        assertTrue(vm.shouldSayGoodbye())
        fun rows() = (main.view as? ViewGroup)?.descendants.orEmpty().filterIsInstance<GoodbyeItemView>().toList()
            .map { (it.getChildAt(2) as TextView).text.toString() }
        idleUntil(20_000) { rows().size >= 2 }
        assertEquals(listOf("slept early", "walked"), rows())
    }

    /** A silent session's goodbye comes as captions: a caption list the screens were handed stays as it was when the next part comes. */
    @Test
    fun goodbyeCaptionsComeInNewLists() {
        val (vm, main) = session()
        idleUntil { vm.captionList.value.orEmpty().any { it.data == "done" } }
        fun goodbye(data: String) = assertTrue(BaseSpeechFrag.InteractionMsgListener(main).onNewMessage(V2TIMManager.getMessageManager()
            .createCustomMessage(JSONObject().put("xindaoCustom", JSONObject().put("type", 33).put("talkHealMsgBody", JSONObject()
                .put("action", 28).put("healId", vm.healId.value).put("answerId", "g1").put("data", data))).toString().toByteArray())))
        goodbye("see you")
        val shown = vm.captionList.value!!
        goodbye("done")
        assertEquals(listOf("see you"), shown.map { it.data })
        assertEquals(listOf("see you", "done"), vm.captionList.value!!.map { it.data })
    }

    /**
     * The soul portrait: a step comes as an interaction message and is drawn on the conversation's portrait slot; its
     * last step asks the server to narrate it, and the finished portrait carries two sentences drawn from what the user
     * said. While it is being finished, leaving asks first.
     */
    @Test
    fun soulPortraitIsNarratedFromWhatWasSaid() {
        // A returning user (one earlier session), so leaving goes straight to the portrait's check.
        val (vm, main) = session("13800000054")
        vm.userInputText.postValue("今天很累。工作总是做不完")
        vm.submitTextInput()
        // The talker's reply has been said.
        idleUntil { vm.textReplyList.value.orEmpty().any { it.data.orEmpty().contains("工作总是做不完") } && vm.aiTalkStat.value == 0 }
        val step = JSONObject().put("portraitIndex", 2).put("portraitStep", 7).put("status", 0)
            .put("imageUrl", server.baseUrl.removeSuffix("api/") + "static/solid/8899aa.png")
        val msg = JSONObject().put("xindaoCustom", JSONObject().put("type", 77).put("talkHealInteractionMsg",
            JSONObject().put("healId", vm.healId.value).put("questionId", "p7").put("analyzeType", "soul_portrait")
                .put("content", step.toString())))
        assertTrue(BaseSpeechFrag.InteractionMsgListener(main).onNewMessage(
            V2TIMManager.getMessageManager().createCustomMessage(msg.toString().toByteArray())))
        // The user holds the mic and lets go: the board folds to the easel, where the step is drawn.
        SpeechMainFragListener(main).onRecordStatChanged(1)
        idleUntil { vm.portraitState.value?.collapsed == true }
        SpeechMainFragListener(main).onRecognizeCancel()
        idleUntil(20_000) { vm.portraitState.value?.latest?.isCompleted() == true && vm.portraitState.value?.displayed != null }
        assertEquals(7, vm.portraitState.value?.displayed?.portraitStep)
        assertEquals(listOf("今天很累", "工作总是做不完"), vm.portraitState.value?.latest?.twoSentences)

        // Leaving now asks first, and stays.
        @Suppress("DEPRECATION")
        main.requireActivity().onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is PortraitExitDialog && ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!main.requireActivity().isFinishing)
    }

    /** The media store with one picture, a file of the app's cache. */
    class Album : ContentProvider() {
        private val file get() = File(context!!.cacheDir, "album.png").apply {
            if (!exists()) outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val row = mapOf(MediaStore.Images.Media._ID to 1, MediaStore.Images.Media.DATA to file.path, MediaStore.Images.Media.MIME_TYPE to "image/png",
                MediaStore.Images.Media.SIZE to file.length(), MediaStore.Images.Media.WIDTH to 400, MediaStore.Images.Media.HEIGHT to 300,
                MediaStore.Images.Media.DATE_ADDED to 1, MediaStore.Images.Media.BUCKET_DISPLAY_NAME to "Camera")
            return MatrixCursor(projection).apply { addRow(projection!!.map { row[it] }) }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Photo chat: the album opens from the session's photo panel, the picture picked is cropped on uCrop's screen, and
     * the crop handed back to the session page is uploaded and, sent, becomes the session's picture question. The
     * question spends the picture quota: with none left, the photo button offers VIP.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun croppedPictureIsUploadedAndSent() {
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val (vm, main) = session("13800000055")
        // The first session's guide holds the talker's greeting (the photo page would let it end over the page) until a
        // person closes it with a tap, which it takes 640 ms after its last words start to show. Then the greeting ends,
        // and the picture quota is as home loads it.
        idleUntil(what = "the first session's guide") { main.childFragmentManager.findFragmentById(R.id.frag_guide) is GuideEditFrag }
        val guide = main.childFragmentManager.findFragmentById(R.id.frag_guide)!!.requireView()
        idleUntil(what = "the guide's words") { guide.findViewById<View>(R.id.ivDesc).alpha == 1f }
        ShadowLooper.idleMainLooper(640, TimeUnit.MILLISECONDS)
        guide.performClick()
        idleUntil(what = "the picture quota and the greeting's end") {
            (userVipTime.value?.healPictureNum ?: 0) > 0 && vm.hasSayHi.get() && !vm.aiTalking
        }
        // As a person opens it: the input panel's menu button, then the menu's photo entry with its word, each tapped
        // where it shows with a size.
        fun photo() {
            val input = main.childFragmentManager.fragments.first { it is HealInputTextFrag }.requireView()
            val menu = input.findViewById<View>(R.id.btn_menu)
            val entry = input.findViewById<ViewGroup>(R.id.ll_photogroup)
            fun View.seen() = isShown && width > 0 && height > 0
            if (!entry.seen()) {
                assertTrue(menu.seen())
                menu.performClick()
                idleUntil(what = "the menu's photo entry") { entry.seen() }
            }
            assertTrue(entry.seen() && entry.descendants.any { it is TextView && it.isShown && it.text.isNotBlank() })
            entry.performClick()
        }
        photo()
        val act = main.requireActivity()
        idleUntil(what = "the photo page's album button") { act.findViewById<View>(R.id.iv_album) != null }
        act.findViewById<View>(R.id.iv_album).performClick()
        idleUntil(what = "the album") { act.supportFragmentManager.findFragmentByTag(AlbumFrag.TAG) != null }
        assertTrue(act.supportFragmentManager.findFragmentByTag(AlbumFrag.TAG)!!.isAdded)

        // One picture in the album, picked and done: uCrop's own screen opens with it and crops it with its menu's crop.
        fun grid() = (act.supportFragmentManager.findFragmentByTag(AlbumFrag.TAG)?.view as ViewGroup?)?.descendants
            ?.filterIsInstance<RecyclerView>()?.firstOrNull()
        idleUntil(what = "the album's picture") { (grid()?.childCount ?: 0) == 1 }
        grid()!!.getChildAt(0).performClick()
        (act.supportFragmentManager.findFragmentByTag(AlbumFrag.TAG)!!.view as ViewGroup).descendants
            .filterIsInstance<TextView>().first { it.text.startsWith("完成") }.performClick()
        var started: Intent? = null
        idleUntil(what = "uCrop's screen") { started = shadowOf(act).peekNextStartedActivity(); started != null }
        assertEquals(UCropActivity::class.java.name, started!!.component?.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started).setup().get()
        idleUntil(what = "uCrop's picture") { crop.findViewById<GestureCropImageView>(com.yalantis.ucrop.R.id.image_view_crop).viewBitmap != null }
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
        idleUntil(what = "the crop") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(shadowOf(crop).resultIntent.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0) > 0)
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The photo page's send button (the input panel under it has one of its own).
        fun send() = act.findViewById<View>(R.id.frag_guide).findViewById<View>(R.id.btn_send)
        idleUntil(what = "the upload") { vm.uploadPic.value?.pictureKey != null && send() != null }
        val key = vm.uploadPic.value!!.pictureKey!!
        // Tapped where a person finds it: shown with a size and its word.
        idleUntil(what = "the photo page's send shown") { send().isShown && send().width > 0 && send().height > 0 }
        assertTrue(send().isShown && send().width > 0 && (send() as TextView).text.isNotBlank())
        send().performClick()
        // The talker's reply comes by the IM's poll, and the app drops it unless it holds the question's id, which the
        // send's answer hands it two turns of the main looper later: the looper turns from the tap on, before anything
        // slower, until the app holds it.
        idleUntil(what = "the picture question's id") { vm.imageReqCache.isNotEmpty() }
        fun asked() = JSONObject(server.state()).getJSONObject("users").getJSONObject("u3").getJSONObject("session")
            .getJSONObject("sessions").getJSONObject(vm.healId.value!!).getJSONArray("questions")
            .let { q -> (0 until q.length()).map { q.getJSONObject(it).optString("pictureKey") } }
        idleUntil(what = "the picture question") { key in asked() }

        // The one picture of the quota is spent: home's next load finds none left, and the talker has said its reply.
        refreshHomeConf()
        idleUntil(what = "no picture left and the reply said") {
            userVipTime.value?.healPictureNum == 0 && vm.textReplyList.value.orEmpty().isNotEmpty() && !vm.aiTalking
        }
        photo()
        idleUntil(what = "the VIP offer") { main.childFragmentManager.fragments.any { it is VipDescDialog } }
    }

    /** A mind-card test from the session: the test is created for the session and its game screen opened with it. */
    @Test
    fun mindCardOpensItsGameWithTheCreatedTest() {
        val (vm, main) = session()
        var launched: Boolean? = null
        main.startPsychology(vm, true) { launched = it }
        idleUntil { launched != null }
        val game = shadowOf(main.requireActivity()).nextStartedActivity
        assertEquals(RMindGameAct::class.java.name, game.component?.className)
        assertEquals(vm.healId.value, game.getStringExtra("extras_arg"))
        assertEquals(vm.lastPsychologyTestId, JSONObject(game.getStringExtra("extras_data")!!).getString("psychologyTestId"))
    }

    /** The action card: a step tapped in the session is checked on the user's card. */
    @Test
    fun actionCardStepTappedIsChecked() {
        val frag = exercise("action_card", """{"id":"c1","action_title":"walk","steps":[{"id":"i1","step_description":"go out"},
            {"id":"i2","step_description":"breathe"}]}""")
        assertTrue(frag is HealingActionCardFrag)
        server.call("debug/session/add", """{"kind":"actionCards","id":"c1","item":{"id":"c1","title":"walk","status":0,
            "itemList":[{"id":"i1","status":0},{"id":"i2","status":0}]}}""", user.token)
        fun steps() = (frag.requireView() as ViewGroup).descendants.filterIsInstance<HealingActionCardItemView>().toList()
        // The steps come in one by one; then the confirm button fades in and the steps take taps.
        idleUntil { steps().size == 2 && frag.requireView().findViewById<View>(R.id.btn_confirm).alpha > 0f }
        steps()[0].performClick()
        fun checked() = JSONObject(server.state()).getJSONObject("users").getJSONObject("u1").getJSONObject("home")
            .getJSONObject("actionCards").getJSONObject("c1").getJSONArray("itemList").getJSONObject(0).getInt("status")
        idleUntil { checked() == 1 }
        assertEquals(1, checked())
    }
}
