/*
 * Shows a full-screen dialog that hosts TamagotchiContentFrag in the R.id.fragMain container and
 * closes itself when the shared HealingTamagotchiVM signals a close click. initData wires the
 * close observer, then serializes a HealingTamagotchiBean to JSON and passes it as the child
 * fragment's argument. onCreateDialog supplies the window styling, and getViewBinding supplies the
 * layout that holds the container. getTestDataList builds four sample beans that range from fully
 * filled to mostly null or empty.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelDialogDetailBinding
import com.quanetia.moodtalker.bratatro.tamagotchi.HealingTamagotchiVM
import com.quanetia.moodtalker.bratatro.tamagotchi.TamagotchiContentFrag
import com.quanetia.ui.configStatusBar
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingTamagotchiActionBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiEmotionBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * @Desc 疗愈小鹿 - 测试弹窗页面
 */
class HealingTamagotchiTestDialog : BaseFillVBDialogFrag<MdrMindtravelDialogDetailBinding>() {

    /**
     * Created on first access, which is the observe call in initData. Any emission of onCloseClick
     * on this same instance dismisses the dialog.
     */
    private val viewModel by lazy { getViewModel(HealingTamagotchiVM::class.java) }

    /**
     * The close observer is registered before the child fragment is added, so a close signal
     * raised by the child at any point after it attaches is already being listened for.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // safeDismiss is used rather than a bare dismiss; its behaviour in edge states such as
        // after onSaveInstanceState is defined outside this class.
        observe(viewModel.onCloseClick) {
            safeDismiss()
        }

        // A new fragment and argument bundle are built on every call. When a fragment already sits
        // in the container, they are discarded without being attached.
        val fragment: Fragment = TamagotchiContentFrag()
        // Only id is given, so every other field takes the bean's constructor default.
        val bean = HealingTamagotchiBean(id = "8")
        val bundle = Bundle()
        // The child receives the bean as a JSON string under the key extras_data, not as the
        // object itself.
        bundle.putString("extras_data", bean.toJson())
        fragment.arguments = bundle

        // 仅在容器中还没有 Fragment 时才添加
        val existing = childFragmentManager.findFragmentById(R.id.fragMain)
        // After the dialog is recreated, the child fragment manager restores the previously added
        // fragment into fragMain. Replacing it unconditionally would throw away that restored
        // instance and its state.
        if (existing == null) {
            val transaction = childFragmentManager.beginTransaction()
            // replace with a null tag means the fragment can only be looked up by container id, as
            // the check above does. commitAllowingStateLoss lets the commit run even after state
            // has been saved, but then the transaction may be missing after a later restore.
            transaction.replace(R.id.fragMain, fragment, null)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * No view setup beyond the base class; the content view is driven entirely by the child
     * fragment added in initData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

    }

    /**
     * Builds its own Dialog with the CustomFillDialog theme instead of the base implementation's,
     * so the window look is set entirely here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.CustomFillDialog)

        // The window can be null, so the animation, dim and status-bar setup are skipped rather
        // than crashing in that case.
        dialog.window?.let {
            it.setWindowAnimations(R.style.AlphaInOutAnim)
            // Darkens whatever lies behind the dialog to 80 percent dim, on a scale where 0 is no
            // dimming and 1 is fully dark.
            it.setDimAmount(0.8F)
            it.configStatusBar()
        }

        return dialog
    }

    /**
     * attachToParent is false because the returned binding root is handed back to the fragment
     * machinery, which attaches it itself. Attaching it here as well would add the view twice.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMindtravelDialogDetailBinding =
        MdrMindtravelDialogDetailBinding.inflate(inflater, viewGroup, false)

    /**
     * Returns four beans, each covering a different data shape. The first pairs an anxious emotion
     * with four options A–D and a calm emotion with four more A–D. The second splits its letters,
     * with A and B in the first emotion and C and D in the second. The third has both emotion
     * blocks null. The fourth mixes null fields, empty strings, an empty options list and a null
     * options list.
     */
    private fun getTestDataList(): List<HealingTamagotchiBean> =
        listOf(
            // 第一个数据：焦虑小鹿 -> 平静小鹿
            HealingTamagotchiBean(
                id = "1",
                code = "1",
                healId = "heal_001",
                stageCode = 1,
                stageName = "情绪转换测试",
                postId = 1,
                comfortTitle = "让我们一起探索内心的变化",
                loadingContent = "让我们一起探索内心的变化",
                depressionFormInfo = HealingTamagotchiEmotionBean(
                    type = "beast",
                    pet = "焦虑小鹿",
                    feeling = "我感到有些紧张/不知道该怎么办",
                    options = listOf(
                        HealingTamagotchiActionBean(
                            action = "A",
                            face = "😰",
                            type = "深呼吸",
                            feeling = "让我们先深呼吸一下/放松心情"
                        ),
                        HealingTamagotchiActionBean(
                            action = "B",
                            face = "🧘",
                            type = "冥想放松",
                            feeling = "闭上眼睛/专注于当下这一刻"
                        ),
                        HealingTamagotchiActionBean(
                            action = "C",
                            face = "💭",
                            type = "正念思考",
                            feeling = "让我们理性地看待这个问题/一切都会好起来的"
                        ),
                        HealingTamagotchiActionBean(
                            action = "D",
                            face = "🌱",
                            type = "积极暗示",
                            feeling = "我有能力处理这种情况/相信自己的力量"
                        )
                    )
                ),
                extraDepressionFormInfo = HealingTamagotchiEmotionBean(
                    type = "cat",
                    pet = "平静小鹿",
                    feeling = "现在感觉好多了/内心更加平静",
                    options = listOf(
                        HealingTamagotchiActionBean(
                            action = "A",
                            face = "😌",
                            type = "保持平静",
                            feeling = "继续保持这种平静的状态/你做得很好"
                        ),
                        HealingTamagotchiActionBean(
                            action = "B",
                            face = "🌸",
                            type = "感恩当下",
                            feeling = "感谢自己的努力/珍惜这份内心的宁静"
                        ),
                        HealingTamagotchiActionBean(
                            action = "C",
                            face = "✨",
                            type = "积极展望",
                            feeling = "带着这份平静去面对未来/一切都会越来越好"
                        ),
                        HealingTamagotchiActionBean(
                            action = "D",
                            face = "🤗",
                            type = "自我关爱",
                            feeling = "给自己一个温暖的拥抱/你值得被好好对待"
                        )
                    )
                )
            ),
            // 第二个数据：大黑熊 -> 狗
            HealingTamagotchiBean(
                id = "116",
                code = "2",
                healId = "heal_002",
                stageCode = 2,
                stageName = "情绪管理大师",
                postId = 2,
                comfortTitle = "每一次情绪波动都是成长的机会",
                loadingContent = "每一次情绪波动都是成长的机会",
                depressionFormInfo = HealingTamagotchiEmotionBean(
                    type = "big-black",
                    pet = "愤怒小熊",
                    feeling = "我很生气/感觉要爆炸了",
                    options = listOf(
                        HealingTamagotchiActionBean(
                            action = "A",
                            face = "😡",
                            type = "发泄情绪",
                            feeling = "告诉我发生了什么/让愤怒流淌出来"
                        ),
                        HealingTamagotchiActionBean(
                            action = "B",
                            face = "🤔",
                            type = "理性分析",
                            feeling = "让我们冷静分析一下/找出问题的根源"
                        )
                    )
                ),
                extraDepressionFormInfo = HealingTamagotchiEmotionBean(
                    type = "dog",
                    pet = "智慧小熊",
                    feeling = "现在我明白了/愤怒背后的真实需求",
                    options = listOf(
                        HealingTamagotchiActionBean(
                            action = "C",
                            face = "🔎",
                            type = "制定计划",
                            feeling = "让我们制定一个行动计划/把愤怒转化为动力"
                        ),
                        HealingTamagotchiActionBean(
                            action = "D",
                            face = "🌟",
                            type = "积极行动",
                            feeling = "现在就开始行动吧/你有能力改变现状"
                        )
                    )
                )
            ),
            // 第三个数据：测试数据（情绪数据为空）
            HealingTamagotchiBean(
                id = "117",
                code = "3",
                healId = "heal_003",
                stageCode = 0,
                stageName = "简单测试",
                postId = 0,
                comfortTitle = "简单的开始",
                loadingContent = "简单的开始",
                depressionFormInfo = null,
                extraDepressionFormInfo = null
            ),
            // 第四个数据：测试完善情况（部分字段为空）
            HealingTamagotchiBean(
                id = "118",
                code = "4",
                healId = null, // 空值
                stageCode = 3, // 有值
                stageName = "", // 空字符串，但不是null
                postId = 99, // 有值
                comfortTitle = null, // 空值
                loadingContent = null, // 空值
                depressionFormInfo = HealingTamagotchiEmotionBean(
                    type = null, // 空值
                    pet = "", // 空字符串，但不是null
                    feeling = null, // 空值
                    options = emptyList() // 有值但为空列表
                ),
                extraDepressionFormInfo = HealingTamagotchiEmotionBean(
                    type = null, // 空值
                    pet = null, // 空值
                    feeling = "", // 空字符串，但不是null
                    options = null // 空值
                )
            )
        )
}
