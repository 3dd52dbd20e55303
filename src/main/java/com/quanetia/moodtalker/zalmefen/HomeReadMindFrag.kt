/*
 * Shows a pager of game modes with a start button on each page, and sends the user into a room
 * after login, maintenance and balance checks. onViewReady wires the pager, its page padding and
 * the start-button clicks into selectMode. selectMode runs the checks, then calls enterRoom: star
 * talk first fetches the last game, and the card mode goes straight in. enterRoom opens the room
 * when there is a last game or chances are left, and otherwise shows the no-balance dialog.
 * onViewInit binds the balance text, fills the list after a delay and then shows a one-time guide
 * over the start button.
 */
package com.quanetia.moodtalker.zalmefen

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.dialog.NoBalanceDialog
import com.quanetia.moodtalker.zalmefen.widget.GuideSelectModeLayout
import com.quanetia.storage.PreferenceStore
import com.quanetia.util.DimensionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF
import com.quanetia.xindao.route.key.KeyHomeGuide
import com.quanetia.xindao.route.navigateFromFragment
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.launchRequest
import com.quanetia.xindao.route.util.event
import com.youth.banner.transformer.ScaleInTransformer
import com.quanetia.xindao.feature.base.ext.isVip
import app.zalmefen.binding.FragHomeModeSelectBinding
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import org.kodein.di.instance

class HomeReadMindFrag : BindingFragment<FragHomeModeSelectBinding>() {

    /**
     * ARouter builds this fragment through SimpleFragmentProvider when the path is navigated to.
     */
    @Route(path = "/zalmefen/homeReadMind")
    class Provider : SimpleFragmentProvider<HomeReadMindFrag>(HomeReadMindFrag::class.java)

    /**
     * Shared config store: mindKeyNum feeds the balance label and the chance check, and isNormal
     * == 1 blocks entry.
     */
    private val speechConf by appKodein.instance<Store<SpeechConfigBean>>(tag = "user@speechConf")
    /**
     * Only read through isVip() when no chances are left, to choose which no-balance dialog to
     * show.
     */
    private val vipTime by appKodein.instance<Store<SpeechBalanceBean>>(tag = "user@userVipTime")

    /**
     * Starts at ModeStarTalk, so the observer in onViewInit sees that as its first value.
     */
    private val modeSelected = Store(GameMode.ModeStarTalk)
    /**
     * The order here is the page order in the pager: star talk first, then card.
     */
    private val modeList = arrayListOf<GameMode>(GameMode.ModeStarTalk, GameMode.ModeCard)
    private val modeAdapter by lazy { ModeAdapter() }

    /**
     * Binds each page's image, name and description from its GameMode; the start button is wired
     * in onViewReady, not here.
     */
    private class ModeAdapter : BaseQuickAdapter<GameMode, BaseViewHolder>(R.layout.mdr_zalmefen_item_game_mode) {
        override fun convert(holder: BaseViewHolder, item: GameMode) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val ivMode = holder.getView<ImageView>(R.id.iv_mode)
            when (item) {
                GameMode.ModeStarTalk -> {
                    ivMode.setImageResource(R.drawable.bg_zalmefen_mode_startalk)
                    tvName.setText(R.string.mdr_zalmefen_star_talk)
                    tvDesc.setText(R.string.mdr_zalmefen_desc_startalk)
                }
                GameMode.ModeCard -> {
                    ivMode.setImageResource(R.drawable.bg_zalmefen_mode_mindcard)
                    tvName.setText(R.string.mdr_zalmefen_read_mind)
                    tvDesc.setText(R.string.mdr_zalmefen_desc_readmind)
                }
            }
        }
    }

    /**
     * 选择模式
     */
    private fun selectMode(mode: GameMode) {
        // Returns early if the fragment is detached, since the later dialogs and navigation need
        // its activity.
        if (!isAdded) return
        val testService = ARouter.getInstance().build("/imsg/feature_router").navigation() as IIMsgRouter
        val pair = testService.imLoginStat()
        // When the IM login state is false, this asks for a token refresh (passing whether
        // pair.second is null or empty), shows a toast and stops; the user must tap again.
        if (!pair.first) {
            val testService1 = ARouter.getInstance().build("/imsg/feature_router").navigation() as IIMsgRouter
            testService1.updateToken(pair.second.isNullOrEmpty())

            ToastUtils.showToast("聊愈连接中，请稍后重试")
            return
        }

        val speechConf by appKodein.instance<Store<SpeechConfigBean>>(tag = "user@speechConf")
        // A null config skips this check and lets entry go on.
        speechConf.value?.apply {
            if (isNormal == 1) {
                ToastUtils.showToast("聊愈屋正在维修中，请稍后重试")
                return
            }
        }

        if (mode == GameMode.ModeStarTalk) {
            // The fetched last game is handed to enterRoom; an empty or null result falls through
            // to the chance check there.
            launchRequest({
                speechApi.fetchSpeech()
            }, {
                enterRoom(mode, it)
            })
            // Fired as soon as the request is launched, not after it returns.
            event("DX0003")
        } else {
            enterRoom(mode, null)
            event("DX0004")
        }
    }

    /**
     * 进入房间
     */
    private fun enterRoom(mode: GameMode, lastGame: String? = null) {
        // A non-empty last game enters the room whatever the remaining chance count.
        if (!lastGame.isNullOrEmpty()) {
            // 有上一局时直接进房间
            navigateFromFragment("/zalmefen/room") {
                withString("extras_data", lastGame)
                withInt("extras_arg", mode.mode)
            }
        } else {
            // 有剩余次数则进入房间
            val gameChance = speechConf.value?.mindKeyNum ?: 0
            // A null config counts as 0 chances, which leads to the dialog.
            if (gameChance > 0) {
                navigateFromFragment("/zalmefen/room") {
                    withInt("extras_arg", mode.mode)
                    withString("extras_data", lastGame)
                }
                // The event is chosen from the mode passed in. Nothing here
                // sets modeSelected away from its start value.
                event(
                    if (mode == GameMode.ModeCard) {
                        "DXMS0001"
                    } else {
                        "DXMS0002"
                    }
                )
            } else {
                if (vipTime.value.isVip()) {
                    NoBalanceDialog(rootActivity, true).show()
                } else {
                    // Only the non-VIP dialog gets a callback, which opens recharge.
                    NoBalanceDialog(rootActivity, false, {
                        launchConfRecharge(rootActivity)
                    }).show()
                }
            }
        }
    }

    /**
     * 选择模式
     */
    private fun onModeSelected(mode: GameMode) {

    }

    private suspend fun showGuideMode() {
        // A guide still attached to a parent is already on screen, so a second one is not made.
        if (guideView?.parent != null) return
        val guideKey = KeyHomeGuide.guideReadMind
        val guided = PreferenceStore.getBoolean(guideKey, false)
        if (guided) return
        delay(50)
        // The flag is stored before the guide is built, so the guide shows at most once even if
        // the steps below fail.
        PreferenceStore.putBoolean(guideKey, true)

        // findViewById returns the first btn_start found under the pager; if none is found, holes
        // stays empty and the guide still shows.
        val startButton = binding.vpGames.findViewById<View>(R.id.btn_start)
        val holes = ArrayList<HighlightRectF>()
        startButton?.let {
            val rectF = Rect()
            startButton.getGlobalVisibleRect(rectF)
            // Grows the button's on-screen rect by 8 dp on each side, so the highlight frames the
            // button with a margin.
            rectF.top -= DimensionUtils.dp(8)
            rectF.left -= DimensionUtils.dp(8)
            rectF.bottom += DimensionUtils.dp(8)
            rectF.right += DimensionUtils.dp(8)
            holes.add(
                HighlightRectF(
                    RectF(rectF),
                    DimensionUtils.dp(10f),
                    View.OnClickListener { clickView(startButton, it) })
            )
        }

        guideView = GuideSelectModeLayout(requireContext())
        guideView?.showGuide(activity?.window, highlight = holes)
    }

    private fun clickView(clickView: View, view: View) {
        clickView.performClick()
    }

    /**
     * Remembers the pager height so that padding is recomputed only when the height changes; a
     * change in width alone is skipped.
     */
    private var lastHeight: Int = 0
    private fun applyPagePadding(height: Int, width: Int) {
        if (lastHeight == height) return
        lastHeight = height
        // The cast throws if the pager's first child is not a RecyclerView.
        val rl = binding.vpGames.getChildAt(0) as RecyclerView
        // The page width is taken as height × 710 / 1284, and the side padding centres it with a
        // 24 dp gap. Example: height 1284 and width 1080, with dp(24) giving 72: ih = 710 and ip =
        // (1080 − 710 − 72) / 2 = 149.
        val ih = lastHeight * 710 / 1284.0f
        val ip = ((width - ih - DimensionUtils.dp(24)) / 2).toInt()
        rl.setPadding(ip, rl.paddingTop, ip, rl.paddingBottom)
        // Turning off clipping lets the side pages draw in the padding, so neighbouring pages peek
        // in at their scaled size.
        rl.clipChildren = false
        rl.clipToPadding = false
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragHomeModeSelectBinding {
        return FragHomeModeSelectBinding.inflate(inflater, viewGroup, false)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.vpGames.apply {
            // Keeps one page on each side laid out, which the padding and the scale transform rely
            // on to show neighbours.
            offscreenPageLimit = 1
            setPageTransformer(ScaleInTransformer(0.8f))
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Runs on every layout; applyPagePadding drops the calls where the height is
                    // unchanged.
                    applyPagePadding(bottom - top, right - left)
                }
            })
            adapter = modeAdapter
        }
        // Child clicks are delivered only for registered ids, so btn_start must be added here for
        // the listener below to fire.
        modeAdapter.addChildClickViewIds(R.id.btn_start)
        modeAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, childView: View, position: Int) {
                (adapter.getItem(position) as? GameMode)?.let {
                    if (childView.id == R.id.btn_start) {
                        selectMode(it)
                    }
                }
            }
        })
    }

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)

        observe(speechConf) {
            // A null config shows 0.
            binding.tvBalance.text = (it?.mindKeyNum ?: 0).toString()
        }

        observe(modeSelected, object : PrimitiveObserver<GameMode>() {
            override fun onValueChanged(oldOne: GameMode?, newOne: GameMode) {
                // onModeSelected runs only on a real change, not when the same mode is set again.
                if (oldOne != newOne) {
                    onModeSelected(newOne)
                }
            }
        })

        lifecycleScope.launch {
            // After 360 ms the list is set and the guide then looks for a start button among the
            // new pages.
            delay(360)
            modeAdapter.setList(modeList)
            showGuideMode()
        }
    }

    /**
     * Set by showGuideMode; its parent is checked there to avoid stacking guides.
     */
    private var guideView: GuideSelectModeLayout? = null
}
