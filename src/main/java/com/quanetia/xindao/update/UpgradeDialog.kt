/*
 * Shows an upgrade prompt from an AppInfoBean passed as JSON in the "app_info" argument, and the
 * nested Provider makes it reachable at "/upgrade/dialog". initData parses the argument and fills
 * the views, and initView wires the buttons. info is set only when parsing yields a non-empty
 * appName, so onResume checks it first. A force upgrade makes the dialog uncancellable and hides
 * the left button.
 */
package com.quanetia.xindao.update

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.storage.saveAppValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.app.AppInfoBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.update.databinding.MdrUpgradeDialogVersionBinding

class UpgradeDialog : BaseVBDialogFrag<MdrUpgradeDialogVersionBinding>() {

    /**
     * Assigned only in initData after a valid parse; it stays uninitialized if the dialog
     * dismisses itself early.
     */
    private lateinit var info: AppInfoBean

    /**
     * 请求通知权限（Android 13 及以上，且尚未授权时）
     */
    private fun requestNotifyPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The result is not awaited; upgradeApp enqueues the download right after this call
        // returns.
        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 35)
    }

    /**
     * 立即升级应用
     */
    private fun upgradeApp() {
        // Without a URL nothing is enqueued, but the click handler still dismisses the dialog.
        val url = info.fullPath ?: return

        requestNotifyPermissionIfNeeded()
        DownloadWorker.enqueue(requireContext(), url)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing argument or malformed JSON yields a null bean instead of throwing.
        val bean = try {
            getCompatJson().fromJson(arguments?.getString("app_info"), AppInfoBean::class.java)
        } catch (_: Exception) {
            null
        }

        // Covers both failure cases: a parse error gives a null bean, so bean?.appName is null and
        // the dialog closes.
        if (bean?.appName.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        info = bean!!
        if (info.isForceUpgrade()) {
            // 强制升级，隐藏取消按钮，不能取消对话框
            isCancelable = false
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        binding.tvUpgradeTitle.text = context?.getString(R.string.mdr_upgrade_title, info.appVersion)
        binding.tvUpgradeContent.text = info.description
        binding.btnLeft.isVisible = !info.isForceUpgrade()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 右按钮·立即升级
        binding.btnRight.setOnClickListener {
            upgradeApp()
            dismiss()
        }

        // 左按钮·关闭对话框
        binding.btnLeft.setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // initData may have dismissed without assigning info, hence the initialization check.
        if (::info.isInitialized && !info.isForceUpgrade()) {
            // 非强制升级的弹窗，记录本次弹窗的日期
            saveAppValue("mt@version@lastShow", TimeUtils.getTodayStr())
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrUpgradeDialogVersionBinding {
        return MdrUpgradeDialogVersionBinding.inflate(inflater, viewGroup, false)
    }

    @Route(path = "/upgrade/dialog")
    class Provider :
        SimpleDialogFragmentProvider<UpgradeDialog>(UpgradeDialog::class.java)
}
