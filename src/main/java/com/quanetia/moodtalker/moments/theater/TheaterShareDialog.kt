/*
 * Shows a screenshot inside the phone view, captures that view as a bitmap, places it in a larger
 * share card, captures the card as a JPEG and hands the bytes to the share view model. initView
 * applies the status and navigation bar insets and pushes the share panel down; initData sizes the
 * screenshot, attaches the share fragment and starts the capture coroutine. Delays between the
 * steps give layout time to settle before each capture, and the panel only slides in after the
 * share info has been updated.
 */
package com.quanetia.moodtalker.moments.theater

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogTheaterShareBinding
import com.quanetia.util.dp
import com.quanetia.widgets.createViewBitmap
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TheaterShareDialog : BaseFillEdgeVBDialogFrag<MdrMomentsDialogTheaterShareBinding>() {
    /**
     * Must be set before initData runs; if it is null, the image view keeps the size from its
     * layout.
     */
    var screenShot: Bitmap? = null

    private val shareFrag by lazy { ShareLayoutFrag() }
    private val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    private fun initSharePanel() {
        val args = Bundle()
        args.putParcelable(
            "share_info",
            ShareWebInfo(
                title = "林间聊愈室",
                content = "AI伙伴懂你情绪，陪你成长",
                shareUrl = null,
                type = 2,
            )
        )
        args.putString("share_title", "")
        shareFrag.arguments = args
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragShare, shareFrag)
        // The arguments are set before the commit so the fragment sees them when it is created.
        // The container is hidden here and only shown once showContent has pushed the image to the
        // view model.
        transaction.commitAllowingStateLoss()
        binding.fragShare.hide()
    }

    private fun showContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits so the phone view has been laid out with the screenshot and insets before it
            // is captured and its measured size is read.
            delay(800)
            // Render the phone view into a bitmap for the inner share image
            var layoutBitmap = binding.phoneView.createViewBitmap()
            // The fallback drawToBitmap throws if the view has not been laid out yet, which is
            // another reason for the delay above.
            if (layoutBitmap == null) {
                layoutBitmap = binding.phoneView.drawToBitmap()
            }
            withContext(Dispatchers.Main) {
                val shareInnerViewHeight = binding.phoneView.measuredHeight

                val params = binding.shareView.layoutParams
                // The card is capped at 414dp wide and is 219dp taller than the captured image; a
                // 600dp phone view gives an 819dp card.
                params.width = binding.phoneView.measuredWidth.coerceAtMost(414.dp)
                params.height = shareInnerViewHeight + 219.dp
                binding.shareView.layoutParams = params

                val innerParams = binding.shareInnerView.layoutParams
                innerParams.height = shareInnerViewHeight
                binding.shareInnerView.layoutParams = innerParams

                binding.shareInnerView.setImageBitmap(layoutBitmap)
            }
            // Lets the resized share view lay out again before it is captured, and stops if the
            // dialog was detached in the meantime.
            delay(300)
            if (!isAdded) return@launch
            var finalBitmap: Bitmap? = null
            withContext(Dispatchers.Main) {
                finalBitmap = binding.shareView.createViewBitmap() ?: binding.shareView.drawToBitmap()
            }
            // JPEG compression runs off the main thread, and isAdded is checked again because the
            // dialog may detach while it runs.
            withContext(Dispatchers.IO) {
                // 压缩
                val bytes = finalBitmap?.toByteArray(Bitmap.CompressFormat.JPEG)
                val shareWebInfo = ShareWebInfo(
                    title = "林间聊愈室APP",
                    content = "AI伙伴懂你情绪，陪你成长",
                    shareUrl = null,
                    picFile = bytes,
                    type = 2,
                )
                if (isAdded) {
                    shareViewModel.updateShareInfo(shareWebInfo)
                }
            }
            withContext(Dispatchers.Main) {
                binding.fragShare.show()
                // Slides the panel up from the 150dp offset set in initView.
                binding.fragShare.animate().translationY(0f).setDuration(360).start()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        screenShot?.let {
            binding.imageView.setImageBitmap(it)
            val imageHeight = it.height
            val imageWidth = it.width
            // The width is 93% of the screen, at most 384dp, minus 31dp, and the height is scaled
            // by the same ratio. If the width comes to 341 and the image is 1000 by 2000, the
            // height is 682.
            val maxWidth = (phoneScreenWidth() * 0.93f).coerceAtMost(384f.dp) - 31.dp
            val proImageHeight = imageHeight * (maxWidth / imageWidth)

            val params = binding.imageView.layoutParams
            params.width = maxWidth.toInt()
            params.height = proImageHeight.toInt()
            binding.imageView.layoutParams = params
        }
        // The share fragment is attached before the coroutine that later shows its container.
        initSharePanel()
        showContent()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val safeTop = statusBarInsets.top
            binding.phoneView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 24.dp + safeTop
            }
            // 关闭按钮（区域内）
            binding.btnClose.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = safeTop }
            // 设置navigationBar 高度
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Subtracts 20dp from the navigation bar and floors the result at zero, so a 48dp bar
            // gives 28dp of padding and a 16dp bar gives none.
            val navHeight = (navigationBarInsets.bottom - 20.dp).coerceAtLeast(0)
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                navHeight
            )
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                binding.scrollView.paddingTop,
                binding.scrollView.paddingRight,
                navHeight
            )

            // Returns the insets unconsumed, so child views still receive them.
            insets
        }

        binding.btnClose.setOnClickListener { safeDismiss() }
        // Starts the panel offset downward so the animation in showContent has somewhere to slide
        // from.
        binding.fragShare.translationY = 150f.dp
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMomentsDialogTheaterShareBinding {
        return MdrMomentsDialogTheaterShareBinding.inflate(inflater, container, false)
    }
}
