/*
 * Shows one recharge reward per dialog and chains more dialogs while rewards remain. A reward
 * passed in the arguments is shown on its own. Otherwise a list stored under "vip@unreadRewards"
 * is read: its first entry is shown, and the rest is written back, or the key is removed when
 * nothing is left. In the non-single case the shown reward goes into the instance state, so
 * recreation displays it again without taking another entry off the stored list. On dismiss, any
 * remaining rewards open a new dialog on the top activity.
 */
package com.quanetia.xindao.vip

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.storage.removeUserValue
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.vip.RechargeRewardBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.utils.safeStateDialogFrg
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.vip.databinding.MdrVipDialogSucBinding
import org.kodein.di.instance

internal class VipRewardDialog :
    BaseVBDialogFrag<MdrVipDialogSucBinding>() {

    // 多个时使用
    private val giftList by lazy {
        arrayListOf<RechargeRewardBean>()
    }

    /**
     * True when the reward came from the arguments; such a dialog neither touches the stored list
     * nor saves its reward in the instance state.
     */
    private var singleType = false

    /**
     * Assigned only once a reward is chosen; onSaveInstanceState checks isInitialized because
     * initData can dismiss before reaching the assignment.
     */
    private lateinit var showReward: RechargeRewardBean

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrVipDialogSucBinding {
        return MdrVipDialogSucBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 重建时恢复已展示的奖励
        val restoredReward = savedInstanceState?.getString("vip@shownReward")?.let {
            try {
                compatJson.fromJson(it, RechargeRewardBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // 获取奖励
        val rewardJson = arguments?.getString("extras_arg")
        // Missing or malformed JSON yields null, and the code falls through to the stored list.
        val reward = try {
            compatJson.fromJson(rewardJson, RechargeRewardBean::class.java)
        } catch (e: Exception) {
            null
        }
        // A parsed reward with a null or empty name counts as absent.
        if (reward?.name?.isNotEmpty() == true) { //有单个传奖励的
            singleType = true
            giftList.add(reward!!)
        } else { // 后台缓存多个时使用
            singleType = false
            val localRewards =
                userValue("vip@unreadRewards", String::class.java)
                    .fromJson<List<RechargeRewardBean>>(object :
                        GsonTypeToken<List<RechargeRewardBean>>() {}.type)
            // Nothing stored, or an empty list, closes the dialog unless a shown reward is restored.
            if (localRewards.isNullOrEmpty() && restoredReward == null) {
                safeDismiss()
                return
            }
            localRewards?.let { giftList.addAll(it) }
        }

        // 移除第一个并获取
        val first = if (!singleType && restoredReward != null) restoredReward else giftList.removeFirstOrNull()
        if (first == null) {
            safeDismiss()
            return
        }
        // 决定是否清除持久化的
        if (!singleType && restoredReward == null) {
            // 如果list有数据需要保存，否则就清除
            if (giftList.isNotEmpty()) {
                saveUserValue(
                    "vip@unreadRewards",
                    giftList.toJson()
                )
            } else {
                removeUserValue("vip@unreadRewards")
            }
        }

        showReward = first

        // Example: num "30" and name "coins" give "30 coins" with the first two characters
        // colored; a null num leaves a leading space and applies no span.
        val showNum = first.num ?: ""
        val showReward = "${showNum} ${first.name ?: ""}"
        val ss = SpannableString(showReward)
        if (first.num?.isNotEmpty() == true) {
            ss.setSpan(
                ForegroundColorSpan(0xFF43B7AF.toInt()),
                0,
                first.num!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvDesc.text = ss
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvTitle.text = "恭喜获得奖励"
        binding.btnOk.setOnClickListener {
            safeDismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Single rewards are not saved, because recreation reads them again from the arguments.
        if (!singleType && ::showReward.isInitialized) {
            outState.putString("vip@shownReward", showReward.toJson())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 非单个的检测是否还有，有的话再点开一个
        if (!singleType && giftList.isNotEmpty()) {
            actProvider.safeStateDialogFrg { activity ->
                val bundle = Bundle().apply {
                    putString("extras_data", giftList.toJson())
                }
                VipRewardDialog()
                    .apply {
                        arguments = bundle
                    }.show(activity)
            }
        }
    }

    /**
     * Resolved lazily from the app's Kodein container the first time onDismiss needs it.
     */
    private val actProvider: ActProvider by getAppKodein().instance<ActProvider>("top_act_provider")
}
