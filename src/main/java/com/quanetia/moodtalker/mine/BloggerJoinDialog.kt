/*
 * Bottom-sheet dialog that shows an HTML-formatted description and copies a contact ID to the
 * clipboard, then reports the outcome in a toast. The ID comes from the app config store, which is
 * fetched from the app's Kodein container by the tag App@config. If the store holds no value, or
 * its wechatId is null, a fixed fallback ID is copied instead.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.mine.databinding.MdrMineDialogBloggerJoinBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.util.dp
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class BloggerJoinDialog : BaseBottomVBDialogFrag<MdrMineDialogBloggerJoinBinding>() {

    private val appConf: Store<AppConfigBean> by getAppKodein().instance(tag = "App@config")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // FROM_HTML_MODE_LEGACY turns the markup in the string resource into styled text.
        binding.tvDesc.text = HtmlCompat.fromHtml(
            getString(R.string.mdr_mine_blogger_desc),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.vBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is the navigation-bar height, raised to at least 10dp, plus 17dp. For
                // example, a 48dp bar gives 65dp, and no bar (0) still gives 10 + 17 = 27dp.
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    .coerceAtLeast(10.dp) + 17.dp
            }
            insets
        }
        binding.btnJoin.setOnClickListener {
            val chatId = appConf.value?.wechatId ?: "sample-contact-id"
            // The toast depends on the Boolean from clipboardCopy: one message on success and
            // another on failure.
            if (clipboardCopy(context, chatId)) {
                ToastUtils.showToast("ID已复制，请打开微信添加")
            } else {
                ToastUtils.showToast("复制失败,请稍后再试")
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMineDialogBloggerJoinBinding {
        return MdrMineDialogBloggerJoinBinding.inflate(inflater, viewGroup, false)
    }
}
