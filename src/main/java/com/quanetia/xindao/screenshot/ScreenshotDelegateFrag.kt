/*
 * Headless fragment that asks for the media read permission used for screenshots. When the
 * permission is missing on attach, it shows a ConfirmDialog explaining the request, and the
 * dialog's confirm button launches the system request. The result reaches the host through
 * onPermissionResult. If the permission is already granted, no dialog appears and no callback
 * fires.
 */
package com.quanetia.xindao.screenshot

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import com.quanetia.util.permission.MediaPermissionHelper

class ScreenshotDelegateFrag : Fragment() {

    var onPermissionResult: ((Boolean) -> Unit)? = null

    private val permission by lazy { MediaPermissionHelper.getReadMediaPermission() }

    /**
     * The result callback reads onPermissionResult when the result arrives, so the host can assign
     * it at any time before then.
     */
    private val launcher: ActivityResultLauncher<String> by lazy { registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult?.invoke(it) } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog opens in onAttach, before onCreate registers the launcher; the launcher is
        // used only later, when the user taps the right-hand confirm button, which is drawn filled
        // because btnReverse is true.
        if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
            ConfirmDialog(
                requireContext(),
                getString(
                    R.string.mdr_screenshot_permission_desc,
                    "相册",
                    "完整保存屏幕截图"
                ),
                "取消",
                "确定",
                true,
                onClickRight = {
                    launcher.launch(permission)
                }
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register the permission launcher before the fragment is started
        launcher
    }
}
