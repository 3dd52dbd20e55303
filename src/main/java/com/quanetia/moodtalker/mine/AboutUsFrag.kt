/*
 * Shows the app version, links to web pages and an update control whose state comes from two
 * sources. The app-info observer sets canUpgrade, and the WorkManager observer for the unique work
 * "apk_download" sets downloadWorkInfo. Both then call renderUpdateState, which derives the
 * button, progress bar and label from those two fields. Tapping the control opens the routed
 * upgrade dialog, and five quick logo taps toggle file logging.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.isKeDaXunFeiChannel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.mine.databinding.MdrMineFragAboutBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.app.AppInfoBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.WebPath
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import logging.AppLogger

class AboutUsFrag : BaseVBindingFrag<MdrMineFragAboutBinding>() {

    private var lastClickTime = 0L
    private var logoClickCount = 0
    private val clickTimeThreshold = 2000L

    private val viewModel by lazy { getViewModel(VersionVM::class.java) }

    /**
     * Written only by the two observers set up in initData, so renderUpdateState can redraw from
     * both whenever either one changes.
     */
    private var downloadWorkInfo: WorkInfo? = null
    private var canUpgrade: Boolean = false

    private fun renderUpdateState() {
        // Any unfinished work counts as downloading; on the isKeDaXunFeiChannel channel the
        // progress area and the update button both stay hidden.
        val isDownloading = downloadWorkInfo != null && !isKeDaXunFeiChannel()
        // The worker's progress value is clamped to 0..100 and falls back to 0 when there is no
        // work or no value.
        val progress = downloadWorkInfo
            ?.progress
            ?.getInt("download_progress", 0)
            ?.coerceIn(0, 100)
            ?: 0

        binding.tvUpdate.isVisible = !isDownloading && canUpgrade && !isKeDaXunFeiChannel()
        binding.flUpdateProgress.isVisible = isDownloading
        // The bar takes a fraction, so a progress of 45 becomes 0.45.
        binding.pbUpdate.progress = progress / 100f
        // Queued or blocked work shows the waiting label; other states show a percentage such as
        // "45%".
        binding.tvUpdateProgress.text = when (downloadWorkInfo?.state) {
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.BLOCKED -> "等待下载"
            else -> "$progress%"
        }
    }

    private fun observeDownloadProgress() {
        // Only the first unfinished entry is used. An empty list, or one where every entry has
        // finished, yields null, which hides the progress area and brings back the update button
        // if canUpgrade is true.
        WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData("apk_download")
            .observe(viewLifecycleOwner) { workInfos ->
                downloadWorkInfo = workInfos.firstOrNull { !it.state.isFinished }
                renderUpdateState()
            }
    }

    override fun initData(root: View, savedInstanceState: Bundle?) {
        super.initData(root, savedInstanceState)
        binding.tvVersion.text = getString(
            R.string.mdr_mine_version,
            requireContext().packageManager
                .getPackageInfo(requireContext().packageName, 0).versionName
        )
        observe(viewModel.appInfo) {
            canUpgrade = it?.isNeedUpgrade() == true
            renderUpdateState()
        }
        observeDownloadProgress()

        // Requested after both observers are registered, so the result reaches renderUpdateState
        // through the appInfo observer.
        viewModel.getLatestAppInfo()
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // 用户协议
        binding.itemDeal.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getUserProtocolUrl())
        }

        // 隐私政策
        binding.itemPrivacy.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getPrivacyPolicyUrl())
        }
        // 推荐App
        binding.itemRefer.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, "https://app.example/h5/#/arch/info")
        }

        // 升级更新
        binding.tvUpdate.setOnClickListener {
            // The dialog opens only when cached app info exists and needs an upgrade; otherwise
            // this falls through to the already-latest toast.
            viewModel.appInfo.value?.takeIf { it.isNeedUpgrade() }?.let { appInfo ->
                val provider = ARouter.getInstance()
                    .build("/upgrade/dialog")
                    .navigation()
                if (provider == null) {
                    Log.e(
                        "aRoute",
                        "route not found: /upgrade/dialog, target=${DialogFragmentProvider::class.java.name}"
                    )
                }
                ((provider as DialogFragmentProvider?)!!
                    .create(this) {
                        // The dialog receives the app info as JSON under "app_info".
                        putString(
                            "app_info",
                            appInfo.toJson()
                        )
                    } as BaseDialogFragment)
                    .showByFM(parentFragmentManager)
            } ?: ToastUtils.showToast("已经是最新版本啦")
        }

        // 彩蛋:开发者人员 Logo点击，开启异常监测日志 5连点
        binding.ivLogo.setOnClickListener {
            // 记录当前点击时间
            val currentTime = System.currentTimeMillis()

            // A gap longer than clickTimeThreshold restarts the count at 1. Taps at 0, 1500, 3000,
            // 4500 and 6000 ms each fall within 2000 ms and reach 5, while a 2500 ms pause starts
            // the count over.
            logoClickCount = if (currentTime - lastClickTime > clickTimeThreshold) {
                1
            } else {
                logoClickCount + 1
            }

            // 更新时间
            lastClickTime = currentTime

            AppLogger.tag("").d("Logo clicked: $logoClickCount times")


            if (logoClickCount >= 5) {
                // After the reset, the next quick tap starts a new run of five taps.
                logoClickCount = 0
                isFileLoggingEnabled = !isFileLoggingEnabled()
                ToastUtils.showToast(
                    if (isFileLoggingEnabled()) "开始排查异常" else "关闭排查异常"
                )
            }
        }

    }


    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MdrMineFragAboutBinding {
        return MdrMineFragAboutBinding.inflate(inflater, parent, false)
    }

}
