package com.quanetia.moodtalker.moments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragMentionEntryBinding
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.appKodein
import org.kodein.di.instance

/**
 * Description: 提醒我的
 *
 */
class MentionMeEntryFrag : BaseVBindingFrag<MdrMomentsFragMentionEntryBinding>() {

    private val userLatestMention: Store<ReplyMeListItem> by appKodein.instance(tag = "User@UserLatestMentionStore")

    /**
     * Hides the parent container rather than the binding root, so the slot holding this fragment
     * collapses too.
     */
    private val fragContainer: View? get() = binding.root.parent as? View

    private val userReadMention
        get() = userValue(KeyMoment.userReadMentionTime, 0L)

    private fun changeViewShow(show: Boolean) {
        fragContainer?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMomentsFragMentionEntryBinding {
        return MdrMomentsFragMentionEntryBinding.inflate(inflater, container, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The entry shows only for an item with readFlag 0 that was published after the stored
        // read time. A missing timestamp counts as 0, which never beats the default read time of
        // 0.
        observe(userLatestMention) { latestMention ->
            if (latestMention != null
                && latestMention.readFlag == 0
                && (latestMention.publishTimestamp ?: 0L) > userReadMention
            ) {

                binding.ivAvatar.showAvatar(latestMention.eggVO?.moment?.smallImage, 1)

                when (latestMention.type) {
                    // Type 2 is labelled a reply; every other type is labelled a mention.
                    2 -> binding.tvLabel.text = "回复了你"
                    else -> binding.tvLabel.text = "@了你"
                }
                changeViewShow(true)
            } else {
                changeViewShow(false)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.root.setOnClick {
            val momentId = userLatestMention.value?.momentId
            val commentId = userLatestMention.value?.commentId
            navigation("/moment/mention") {
                withString("extras_arg", momentId)
                withString("extras_data", commentId)
            }
            // Storing this item's publish time as the read time makes the entry fail the
            // newer-than check on later emissions, so it stays hidden. Nothing is stored or hidden
            // when the store holds no item.
            userLatestMention.value?.apply {
                saveUserValue(KeyMoment.userReadMentionTime, publishTimestamp)
                changeViewShow(false)
            }
        }
    }
}
