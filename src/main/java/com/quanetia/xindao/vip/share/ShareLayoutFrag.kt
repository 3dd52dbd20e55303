/*
 * Shows a sharing panel whose share targets depend on the fragment arguments and on the share info
 * held in the view model. initData fills shareInfo from the arguments if it is not already set,
 * builds the target list and sets the title. The click handler sends type 1 content as a web share
 * or copies its URL, and sends types 2 and 3 as an image share or saves the image. Success comes
 * either from the share callback or from onStart, which treats a return more than two seconds
 * after starting a share as success. Either way it runs through onShareSuc.
 */
package com.quanetia.xindao.vip.share

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.screenWidth
import com.quanetia.ui.isAlive
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.share.ShareItem
import com.quanetia.xindao.entity.share.ShareType
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.thirdshare.ThirdShare
import com.quanetia.xindao.picview.saveToAlbum
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragShareBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Des: 分享图层
 */
@Suppress("SameParameterValue")
class ShareLayoutFrag : BaseVBindingFrag<MdrVipFragShareBinding>() {

    private var needReport = false

    /**
     * The fragment keeps no share data of its own: shareInfo, reporting and exiting all go through
     * this view model.
     */
    private val viewModel by lazy {
        getParentViewModel(ShareVM::class.java)
    }

    private var shareChannel: ShareType? = null

    /**
     * Elapsed-realtime stamp taken when a third-party share starts; null means no share is
     * pending.
     */
    private var toShareTime: Long? = null

    private val innerShareInfo: ShareWebInfo?
        get() = viewModel.shareInfo

    /**
     * The list lives on the fragment instance, so each add in initData is guarded by hasShareType
     * to avoid duplicates if initData runs again.
     */
    private val shareItems by lazy { arrayListOf<ShareItem>() }

    private fun hasShareType(shareType: ShareType): Boolean {
        return shareItems.any { it.type == shareType }
    }

    private val adapter by lazy { ShareItemAdapter() }

    private val thirdShare by lazy { ThirdShare(this) }

    // 复制按钮
    private var showCopy = true

    /**
     * Common success path for the callback, the save action and onStart; clearing toShareTime
     * first stops onStart from reporting the same share again.
     */
    private fun onShareSuc(type: ShareType?) {
        toShareTime = null
        if (needReport) {
            viewModel.reportShare(type)
        }
        // The analytics event is sent only when the caller passed a non-empty event name.
        val clickStatic = arguments?.getString("share_static")
        if (!clickStatic.isNullOrEmpty()) {
            event(clickStatic) {
                this["type"] = type.typeName()
            }
        }
        // Exit code 2 follows success, while error paths in the click handler pass 1.
        viewModel.onExit(2, type)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Arguments are used only when the view model has no share info yet, so data removed from
        // the arguments below is still available later.
        if (viewModel.shareInfo == null) {
            @Suppress("DEPRECATION")
            viewModel.shareInfo = arguments?.getParcelable("share_info")
        }
        arguments?.getByteArray("share_image")?.let {
            innerShareInfo?.picFile = it
        }
        // Bundle.getBoolean returns false for a missing key, so the fallback of true applies only
        // when there are no arguments at all.
        showCopy = arguments?.getBoolean("share_copy") ?: true
        // A missing key counts as 1, so reporting is on by default; any other stored value, or
        // null arguments, turns it off.
        needReport = arguments?.getInt("share_report", 1) == 1
        if (innerShareInfo?.picFile != null) {
            //有图片数据才去除参数
            arguments?.remove("share_info")
            arguments?.remove("share_image")
        }
        // For type 3 the save entry comes first, with the save-picture label; for type 2 it is
        // added last, with the plain save label.
        if (innerShareInfo?.type == 3 && !hasShareType(ShareType.SAVE)) {
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_save_image,
                    getString(R.string.mdr_vip_share_save_pic),
                    ShareType.SAVE
                )
            )
        }
        if (!hasShareType(ShareType.WECHAT)) {
            //微信
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_wechat,
                    getString(R.string.mdr_vip_share_wechat),
                    ShareType.WECHAT
                )
            )
        }
        if (!hasShareType(ShareType.WECHAT_CIRCLE)) {
            //朋友圈
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_wxmoment,
                    getString(R.string.mdr_vip_share_circle),
                    ShareType.WECHAT_CIRCLE
                )
            )
        }
        if (!hasShareType(ShareType.QQ)) {
            //qq
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_qq,
                    getString(R.string.mdr_vip_share_qq),
                    ShareType.QQ
                )
            )
        }
        if (!hasShareType(ShareType.WEIBO)) {
            //新浪
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_sina,
                    getString(R.string.mdr_vip_share_sina),
                    ShareType.WEIBO
                )
            )
        }
        // Copy is left out for type 2 content, which only offers image share targets and save.
        if (showCopy && innerShareInfo?.type != 2 && !hasShareType(ShareType.COPY)) {
            //复制
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_copy,
                    getString(R.string.mdr_vip_share_copy),
                    ShareType.COPY
                )
            )
        }
        if (innerShareInfo?.type == 2 && !hasShareType(ShareType.SAVE)) {
            //保存到本地
            shareItems.add(
                ShareItem(
                    R.drawable.ic_share_save_image,
                    getString(R.string.mdr_vip_share_save),
                    ShareType.SAVE
                )
            )
        }
        adapter.setList(shareItems)
        binding.tvTitle.apply {
            // The default title is used only when the key is absent; an explicitly stored null or
            // empty title hides the view.
            val title = arguments?.getString("share_title", getString(R.string.mdr_vip_share))
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = title
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rvShare.adapter = adapter
        adapter.setOnItemClickListener { adp, _, position ->
            if (!isAlive) return@setOnItemClickListener
            if (innerShareInfo == null) {
                ToastUtils.showToast("分享内容出错,请稍后重试")
                viewModel.onExit(1, null)
                return@setOnItemClickListener
            }
            val item = adp.getItem(position) as ShareItem
            // Types other than 1, 2 and 3 fall through with no action.
            when (innerShareInfo?.type) {
                1 -> if (item.type == ShareType.COPY) {
                    if (clipboardCopy(activity, innerShareInfo!!.shareUrl.orEmpty())) {
                        ToastUtils.showToast("复制成功")
                    } else {
                        ToastUtils.showToast("复制内容出错,请稍后重试")
                    }
                } else {
                    // Record the start time before handing off, so onStart can later judge whether
                    // the user spent long enough in the other app.
                    toShareTime = SystemClock.elapsedRealtime()
                    shareChannel = item.type
                    // The callback reads shareChannel when it fires, not the value captured at
                    // click time.
                    thirdShare.shareWeb(
                        item.type,
                        innerShareInfo!!,
                        onSuc = { onShareSuc(shareChannel) }
                    )
                }
                2, 3 -> {
                    //是否已经有图片了
                    if (innerShareInfo?.picFile != null) {
                        if (item.type == ShareType.SAVE) {
                            //保存到本地
                            if (PermissionUtils.checkExternalStoragePermission(this)) {
                                // An empty byte array skips decoding, so bitmap is null and the
                                // save-failed message is shown.
                                val bitmap = innerShareInfo!!.picFile!!.takeIf { it.isNotEmpty() }
                                    ?.let { BitmapFactory.decodeByteArray(innerShareInfo?.picFile, 0, innerShareInfo!!.picFile!!.size) }
                                val saveOk = bitmap?.saveToAlbum(
                                    rootActivity,
                                    fileName = "${System.currentTimeMillis()}.jpg",
                                    relativePath = "MoodTalker"
                                )
                                ToastUtils.showToast(if (saveOk != null) "保存成功" else "保存失败")
                                if (saveOk != null) {
                                    onShareSuc(item.type)
                                }
                            }
                        } else {
                            //非保存到本地，走分享
                            toShareTime = SystemClock.elapsedRealtime()
                            shareChannel = item.type
                            thirdShare.shareBigPic(item.type, innerShareInfo!!, onSuc = { onShareSuc(shareChannel) })
                        }
                    } else {
                        ToastUtils.showToast("正在生成分享图片")
                        viewModel.onExit(1, item.type)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (toShareTime != null) {
            val curTime = SystemClock.elapsedRealtime()
            // Example: a share starting at 10000 and a restart at 12500 gives 2500, which is above
            // 2000, so it counts as success. A restart at 11500 leaves the stamp set, so a later
            // onStart can still report it.
            if (curTime - toShareTime!! > SHARE_SUC_TIME) {
                toShareTime = null
                onShareSuc(shareChannel)
            }
        }
    }

    class ShareItemAdapter :
        BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.mdr_vip_item_share) {

        private val minWidth = getDp(60)

        override fun convert(holder: BaseViewHolder, item: ShareItem) {
            // Items share the width as if there were at most six, and each keeps at least the
            // minimum width.
            val showCount = itemCount.coerceAtMost(6)
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            // Example: if screenWidth is 1080 and getDp gives 30 for 10 and 180 for 60, five items
            // get 1050/5 = 210 each; eight items get 1050/6 = 175, which is raised to 180.
            layoutParams.width =
                ((screenWidth() - getDp(10)) / showCount)
                    .coerceAtLeast(minWidth)
            itemView.layoutParams = layoutParams
            holder.setImageResource(R.id.iv_share_icon, item.icon)
            holder.setText(R.id.tv_share_text, item.text)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrVipFragShareBinding =
        MdrVipFragShareBinding.inflate(inflater, container, false)

    companion object {
        // Milliseconds, compared against SystemClock.elapsedRealtime differences in onStart.
        private const val SHARE_SUC_TIME = 2000
    }
}
