/*
 * A test bottom-sheet dialog parses an embedded JSON catalogue of frames and per-character
 * stickers, shows them as two single-choice lists, and posts the chosen pair through SpeechVM. The
 * JSON is parsed lazily into stickerData, then turned into frames and stickers, and their type
 * strings feed the two OptionAdapters in initData. Choices are kept only as adapter positions and
 * are mapped back into frames and stickers by index, so each list and its adapter must keep the
 * same order. Clicking a row preloads its pag url and marks the row selected. Confirming builds a
 * HealingStickerPopBean, posts it as JSON to stickerPop and dismisses.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrTestDialogStickerBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingStickerPopBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * 测试用的表情与框选择弹窗，确定后将框url与表情包url发送到 stickerPop
 */
class TestStickerDialog : BaseBottomVBDialogFrag<MdrTestDialogStickerBinding>() {

    companion object {
        /**
         * The catalogue holds four arrays keyed fox, bear, deer and intensity, with 27, 31, 30 and
         * 5 entries. Each entry has a type and a url. The keys must match the StickerData property
         * names for the mapping to fill them. Character entries carry a one-letter prefix and a
         * '-', which the stickers list strips.
         */
        private const val STICKER_DATA_JSON = """{
    "fox": [
        {"type": "F-ok", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/1ok_bmp.pag"},
        {"type": "F-暗中观察", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/2暗中观察_bmp.pag"},
        {"type": "F-摆烂", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/3摆烂_bmp.pag"},
        {"type": "F-不对劲", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/4不对劲_bmp.pag"},
        {"type": "F-不合理", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/5不合理_bmp.pag"},
        {"type": "F-沉迷游戏", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/6沉迷游戏_bmp.pag"},
        {"type": "F-吃瓜", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/7吃瓜_bmp.pag"},
        {"type": "F-充电", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/8充电_bmp.pag"},
        {"type": "F-宕机了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/9宕机了_bmp.pag"},
        {"type": "F-还不错", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/10还不错_bmp.pag"},
        {"type": "F-呵呵", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/11呵呵_bmp.pag"},
        {"type": "F-哼", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/12哼_bmp.pag"},
        {"type": "F-交给我吧", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/13交给我吧_bmp.pag"},
        {"type": "F-接好运", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/14接好运_bmp.pag"},
        {"type": "F-惊了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/15惊了_bmp.pag"},
        {"type": "F-看穿", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/16看穿_bmp.pag"},
        {"type": "F-累瘫", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/17累瘫_bmp.pag"},
        {"type": "F-灵光一闪", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/18灵光一闪_bmp.pag"},
        {"type": "F-生气", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/19生气_bmp.pag"},
        {"type": "F-帅气登场", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/20帅气登场_bmp.pag"},
        {"type": "F-叹气", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/21叹气_bmp.pag"},
        {"type": "F-晚安", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/22晚安_bmp.pag"},
        {"type": "F-无语", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/23无语_bmp.pag"},
        {"type": "F-疑惑", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/24疑惑_bmp.pag"},
        {"type": "F-早安", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/25早安_bmp.pag"},
        {"type": "F-治愈时刻", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/26治愈时刻_bmp.pag"},
        {"type": "F-专注", "url": "https://cdn.stickers.example/egg/dialogue_sticker/fox/pag/27专注_bmp.pag"}
    ],
    "bear": [
        {"type": "B-emo", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/1emo_bmp.pag"},
        {"type": "B-吃瓜", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/2吃瓜_bmp.pag"},
        {"type": "B-爽", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/3爽_bmp.pag"},
        {"type": "B-摔倒", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/4摔倒_bmp.pag"},
        {"type": "B-给你两拳", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/5给你两拳_bmp.pag"},
        {"type": "B-头大", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/6头大_bmp.pag"},
        {"type": "B-压力山大", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/7压力山大_bmp.pag"},
        {"type": "B-完了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/8完了_bmp.pag"},
        {"type": "B-软乎乎", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/9软乎乎_bmp.pag"},
        {"type": "B-来了来了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/10来了来了_bmp.pag"},
        {"type": "B-溜了溜了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/11溜了溜了_bmp.pag"},
        {"type": "B-爱你", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/12爱你_bmp.pag"},
        {"type": "B-害怕", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/13害怕_bmp.pag"},
        {"type": "B-已躺平", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/14已躺平_bmp.pag"},
        {"type": "B-求投喂", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/15求投喂_bmp.pag"},
        {"type": "B-我方了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/16我方了_bmp.pag"},
        {"type": "B-早安", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/17早安_bmp.pag"},
        {"type": "B-瘫了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/18瘫了_bmp.pag"},
        {"type": "B-暗中观察", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/19暗中观察_bmp.pag"},
        {"type": "B-又胖了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/20又胖了_bmp.pag"},
        {"type": "B-踩到宝了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/21踩到宝了_bmp.pag"},
        {"type": "B-生气", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/22生气_bmp.pag"},
        {"type": "B-你快说", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/23你快说_bmp.pag"},
        {"type": "B-紧张", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/24紧张_bmp.pag"},
        {"type": "B-社恐", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/25社恐_bmp.pag"},
        {"type": "B-晚安", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/26晚安_bmp.pag"},
        {"type": "B-馋了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/27馋了_bmp.pag"},
        {"type": "B-抱抱", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/28抱抱_bmp.pag"},
        {"type": "B-下厨", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/29下厨_bmp.pag"},
        {"type": "B-摸鱼", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/30摸鱼_bmp.pag"},
        {"type": "B-难过", "url": "https://cdn.stickers.example/egg/dialogue_sticker/bear/pag/31难过_bmp.pag"}
    ],
    "deer": [
        {"type": "D-爱你", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/1爱你_bmp.pag"},
        {"type": "D-收到", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/2收到_bmp.pag"},
        {"type": "D-满血复活", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/3满血复活_bmp.pag"},
        {"type": "D-质疑", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/4质疑_bmp.pag"},
        {"type": "D-疑惑", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/5疑惑_bmp.pag"},
        {"type": "D-关于料理的尴尬", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/6关于料理的尴尬_bmp.pag"},
        {"type": "D-专注", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/7专注_bmp.pag"},
        {"type": "D-休息", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/8休息_bmp.pag"},
        {"type": "D-破防了", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/9破防了_bmp.pag"},
        {"type": "D-无语住", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/10无语住_bmp.pag"},
        {"type": "D-唉", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/11唉_bmp.pag"},
        {"type": "D-吃瓜", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/12吃瓜_bmp.pag"},
        {"type": "D-出发", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/13出发_bmp.pag"},
        {"type": "D-生气", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/14生气_bmp.pag"},
        {"type": "D-支持赞同", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/15支持赞同_bmp.pag"},
        {"type": "D-冲冲冲", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/16冲冲冲_bmp.pag"},
        {"type": "D-灵光一闪", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/17灵光一闪_bmp.pag"},
        {"type": "D-听我指挥", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/18听我指挥_bmp.pag"},
        {"type": "D-厨神驾到", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/19厨神驾到_bmp.pag"},
        {"type": "D-炫我嘴里", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/20炫我嘴里_bmp.pag"},
        {"type": "D-好运快来", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/21好运快来_bmp.pag"},
        {"type": "D-展开说说", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/22展开说说_bmp.pag"},
        {"type": "D-撒花", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/23撒花_bmp.pag"},
        {"type": "D-快溜", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/24快溜_bmp.pag"},
        {"type": "D-捂脸", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/25捂脸_bmp.pag"},
        {"type": "D-早安", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/26早安_bmp.pag"},
        {"type": "D-晚安", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/27晚安_bmp.pag"},
        {"type": "D-加油", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/28加油_bmp.pag"},
        {"type": "D-暴怒", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/29暴怒_bmp.pag"},
        {"type": "D-铁拳威慑", "url": "https://cdn.stickers.example/egg/dialogue_sticker/deer/pag/30铁拳威慑_bmp.pag"}
    ],
    "intensity": [
        {"type": "激烈", "url": "https://cdn.stickers.example/egg/dialogue_sticker/intensity/爆炸框_bmp.pag"},
        {"type": "愉悦", "url": "https://cdn.stickers.example/egg/dialogue_sticker/intensity/开心框_bmp.pag"},
        {"type": "平静", "url": "https://cdn.stickers.example/egg/dialogue_sticker/intensity/平静框_bmp.pag"},
        {"type": "低落", "url": "https://cdn.stickers.example/egg/dialogue_sticker/intensity/悲伤框_bmp.pag"},
        {"type": "疑惑", "url": "https://cdn.stickers.example/egg/dialogue_sticker/intensity/疑惑框_bmp.pag"}
    ]
}"""
    }

    /**
     * Every array is nullable, and each reader uses ?. with an emptyList fallback, so a missing
     * key gives an empty list rather than a crash.
     */
    class StickerData(
        val fox: List<StickerItem>? = null,
        val bear: List<StickerItem>? = null,
        val deer: List<StickerItem>? = null,
        val intensity: List<StickerItem>? = null,
    )

    /**
     * One raw catalogue entry; both fields may be null, and a null type becomes "" when it is
     * turned into a display name.
     */
    data class StickerItem(
        val type: String?,
        val url: String?,
    )

    /**
     * 框：type 为展示用的框名称，intensityUrl 为对应 pag 地址
     */
    data class StickerFrame(val type: String, val intensityUrl: String? = null)

    /**
     * 表情包：type 为表情名（取原 type 中 '-' 之后的部分），stickerUrl 为对应 pag 地址
     */
    data class StickerBody(val type: String, val stickerUrl: String? = null)

    /**
     * The eggUid, healId and curQuestionId values are read from this model, and the result is
     * posted to its stickerPop.
     */
    private val viewModel: SpeechVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * The JSON is parsed on first access only. Any exception turns into null, which leaves both
     * frames and stickers empty, so the dialog shows no options and confirming can only show the
     * toast.
     */
    private val stickerData: StickerData? by lazy {
        try {
            getCompatJson().fromJson(STICKER_DATA_JSON, StickerData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Order is kept from the intensity array, and only the display name is rewritten: an entry
     * typed "激烈" becomes StickerFrame("爆炸框", its url).
     */
    private val frames: List<StickerFrame> by lazy {
        stickerData?.intensity?.map { StickerFrame(displayFrameName(it.type), it.url) } ?: emptyList()
    }

    private val stickers: List<StickerBody> by lazy {
        // The eggUid chooses the character set: "fox" and "deer" pick their arrays, and any other
        // value, including null, falls back to bear.
        val list = when (viewModel.eggUid) {
            "fox" -> stickerData?.fox
            "deer" -> stickerData?.deer
            else -> stickerData?.bear
        } ?: emptyList()
        // substringAfter('-', t) keeps the text after the first '-', or the whole string when
        // there is none: "B-吃瓜" gives "吃瓜", "F-ok" gives "ok", and a type without a dash stays as
        // it is.
        list.map {
            val t = it.type.orEmpty()
            StickerBody(t.substringAfter('-', t), it.url)
        }
    }

    /**
     * The frame and sticker lists use separate adapter instances, so each one tracks its own
     * selected position.
     */
    private val frameAdapter: OptionAdapter by lazy { OptionAdapter() }

    private val stickerAdapter: OptionAdapter by lazy { OptionAdapter() }

    // 仅用于预加载 pag 资源，不做展示
    private val pagLoader: PagAnimationView by lazy { PagAnimationView(requireContext()) }

    /**
     * Only four intensity types are renamed. "疑惑" and any other value pass through unchanged, and
     * null gives "".
     */
    private fun displayFrameName(type: String?) = when (type) {
        "激烈" -> "爆炸框"
        "愉悦" -> "开心框"
        "平静" -> "平静框"
        "低落" -> "悲伤框"
        else -> type.orEmpty()
    }

    /**
     * This only wires insets and listeners; the lists are filled later, in initData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Bottom padding is set to the navigation bar height so the confirm button is not drawn
        // under it. The other paddings are kept, and the insets are returned unconsumed for other
        // listeners.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInsets.bottom)
            insets
        }
        // The url is preloaded only when the position is in range and the url is non-null. The row
        // is marked selected either way, so a frame without a url can still be confirmed.
        frameAdapter.setOnItemClickListener { _, _, position ->
            frames.getOrNull(position)?.intensityUrl?.let(pagLoader::preloadUrl)
            frameAdapter.selected = position
        }
        // This follows the same rule as the frame list, but it indexes into stickers, whose order
        // matches stickerAdapter.
        stickerAdapter.setOnItemClickListener { _, _, position ->
            stickers.getOrNull(position)?.stickerUrl?.let(pagLoader::preloadUrl)
            stickerAdapter.selected = position
        }
        binding.btnConfirm.setOnClickListener { confirmSelect() }
    }

    /**
     * The adapters receive only display names, so an adapter position equals the index in frames
     * or stickers. The click handlers and confirmSelect rely on that.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.rvFrame.adapter = frameAdapter
        binding.rvSticker.adapter = stickerAdapter
        frameAdapter.setList(frames.map { it.type })
        stickerAdapter.setList(stickers.map { it.type })
    }

    /**
     * Both adapters start with selected at -1. getOrNull then returns null, so until the user
     * picks one row in each list the method shows a toast and leaves the dialog open.
     */
    private fun confirmSelect() {
        val frame = frames.getOrNull(frameAdapter.selected)
        val sticker = stickers.getOrNull(stickerAdapter.selected)
        if (frame == null || sticker == null) {
            ToastUtils.showToast("请先选择框类型与表情包")
            return
        }
        // Either url can still be null here and is passed to the bean as it is.
        val bean = HealingStickerPopBean(frame.intensityUrl, sticker.stickerUrl)
        // healId and curQuestionId are read at confirm time and may be null. The bean travels as a
        // JSON string in content, tagged with HealInteractionType.STICKER.
        viewModel.stickerPop.postValue(
            HealingInteractionMsg(
                viewModel.healId.value,
                viewModel.curQuestionId.value,
                HealInteractionType.STICKER,
                content = bean.toJson(),
            )
        )
        // Dismissal happens only after the message has been posted; the early return above keeps
        // the dialog open.
        safeDismiss()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTestDialogStickerBinding =
        MdrTestDialogStickerBinding.inflate(inflater, viewGroup, false)

    /**
     * This adapter shows a plain string list with a single selection, where -1 means nothing is
     * selected.
     */
    class OptionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sticker_option) {

        var selected: Int = -1
            set(value) {
                // Setting the same value again does nothing. Otherwise only the old and new rows
                // are refreshed: moving from 2 to 5 rebinds rows 2 and 5, and moving from -1 to 3
                // rebinds row 3 alone.
                if (value == field) return
                val old = field
                field = value
                if (old >= 0) notifyItemChanged(old)
                if (value >= 0) notifyItemChanged(value)
            }

        // A row is marked selected when its binding position equals selected. Because the setter
        // refreshes both affected rows, at most one row shows as selected at a time.
        public override fun convert(holder: BaseViewHolder, item: String) {
            val tv = holder.getView<TextView>(R.id.tvOption)
            tv.text = item
            tv.isSelected = holder.bindingAdapterPosition == selected
        }
    }
}
