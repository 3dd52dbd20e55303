/*
 * A bottom comment box lets the current user write and post a comment on the article held by the
 * host screen. It shows the user's nickname, avatar and VIP badge, and enables the send button
 * only while the editor holds non-blank text. Sending builds a CommentBody from ArticleDetailVM's
 * article id and the cleaned text, then posts it through CommentListVM. When the post succeeds, it
 * bumps the article's reply counter, calls rePost on the article id and closes the dialog. The
 * soft keyboard opens shortly after the dialog starts and is hidden when its view is destroyed.
 */
package com.quanetia.xindao.video

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.removeBlankLine
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.video.databinding.MdrVideoDialogCommentBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.kodein.di.instance

/**
 * desc:视频文章评论弹窗
 */
class PublishCommentDialog : BaseVBDialogFrag<MdrVideoDialogCommentBinding>() {

    /**
     * Both view models are obtained through rootActivity rather than this fragment, so the dialog
     * reads and changes state that the host screen also uses.
     */
    private val articleVM by lazy {
        rootActivity.getViewModel(ArticleDetailVM::class.java)
    }

    private val viewModel by lazy {
        rootActivity.getViewModel(CommentListVM::class.java)
    }

    /**
     * vip
     */
    private val vipTime by appKodein.instance<Store<SpeechBalanceBean?>>(tag = "user@userVipTime")

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        binding.run {
            tvNickname.text = userInfo?.nickName
            ivAvatar.loadGenderBg(userInfo?.sex == 1)
            ivAvatar.loadImageSilent(userInfo?.headImg)
            // The badge is set once, when the view is created, from the stored VIP value; it shows
            // only when isVip() returns true.
            ivItemVip.isGone = !vipTime.value.isVip()
            etComment.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only input counts as empty, so "  \n" trims to "" and leaves send
                    // disabled.
                    val enable = s != null && s.trim().isNotEmpty()
                    llSend.isEnabled = enable
                    ivSend.setImageResource(
                        if (enable) {
                            R.drawable.ic_video_reply_send
                        } else {
                            R.drawable.ic_video_reply_send_disable
                        }
                    )
                    tvSend.setTextColor(
                        if (enable) {
                            0xFF309B9D.toInt()
                        } else {
                            0xFF979B9B.toInt()
                        }
                    )
                }

            })
            llSend.setOnClickListener {
                // The click does nothing without an article id. It checks the cleaned text
                // property, not the raw editor contents that enabled the button.
                val articleId = articleVM.articleId.value ?: return@setOnClickListener
                if (text.isEmpty()) {
                    return@setOnClickListener
                }
                val bean = CommentBody(articleId, 1, text)
                viewModel.postComment("ArticleBottom", bean) {
                    // The post succeeded, so the counter is incremented in place. A null article
                    // info is left untouched.
                    articleVM.articleInfo.modify {
                        if (it != null) {
                            it.replyCounter++
                        }
                    }
                    articleVM.articleId.rePost()
                    // The callback can arrive after the dialog has been detached.
                    // dismissAllowingStateLoss avoids the exception that dismissing after saved
                    // state would throw.
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        // Waits 160 ms after the fragment reaches started, then shows the keyboard on the comment
        // field.
        lifecycleScope.launchWhenStarted {
            delay(160)
            withContext(Dispatchers.Main) {
                binding.etComment.showSoftKeyboard()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?) =
        MdrVideoDialogCommentBinding.inflate(inflater, root, false)

    /**
     * The dialog uses the BaseMdrDialog style and dims the screen behind it to 70%.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseMdrDialog).apply {
            window?.run {
                setDimAmount(0.7f)
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super, while the binding is still available.
        binding.etComment?.hideSoftKeyboard()
        super.onDestroyView()
    }

    /**
     * The text is read fresh on each access and passed through removeBlankLine.
     */
    private val text: String
        get() = removeBlankLine(binding.etComment.text.toString())

}
