/*
 * Hands an APK URI from the APK_URI extra, with an optional MIME_TYPE, to the system installer.
 * From API 26 onCreate first checks whether this app may request package installs. If it may not,
 * onCreate opens the unknown-sources settings screen, falling back to the general security
 * settings. onActivityResult checks again on return and then either installs or shows a toast and
 * finishes. installAndFinish finishes the activity whether or not the installer started.
 */
package com.quanetia.xindao.update.install

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.quanetia.util.ToastUtils

class InstallAct : Activity() {

    private var uri: Uri? = null
    private var mimeType: String? = null

    private fun installAndFinish(apkUri: Uri, mimeType: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Falls back to the standard APK MIME type when no type was passed.
            intent.setDataAndType(apkUri, mimeType ?: "application/vnd.android.package-archive")
            startActivity(intent)
        } catch (e: Exception) {
            // A launch failure, such as no activity handling the intent, becomes a toast with the
            // exception message.
            ToastUtils.showToast("安装失败：${e.message}")
        } finally {
            // Runs on success and failure alike, so this activity does not stay open behind the
            // installer.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored and leave the activity open.
        if (requestCode == INSTALL_PERMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The user can return from settings without enabling the toggle, so the permission
                // is checked again.
                if (packageManager.canRequestPackageInstalls()) {
                    // uri was checked for null in onCreate before any settings screen was started.
                    installAndFinish(uri!!, mimeType)
                } else {
                    ToastUtils.showToast("未获得安装权限，请手动开启未知来源安装权限")
                    finish()
                }
            } else {
                installAndFinish(uri!!, mimeType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed overload exists only from API 33.
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(APK_URI, Uri::class.java)
        } else {
            intent.getParcelableExtra(APK_URI)
        }
        mimeType = intent.getStringExtra(MIME_TYPE)
        if (uri == null) {
            ToastUtils.showToast("安装包无效")
            finish()
            return
        }
        // 检查安装权限
        when {
            // This branch and the next run the same steps and together cover API 26 and above.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                if (!packageManager.canRequestPackageInstalls()) {
                    try {
                        // This local intent shadows the activity's own intent property.
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        intent.data = Uri.parse("package:${packageName}")
                        startActivityForResult(intent, INSTALL_PERMISSION_CODE)
                    } catch (_: Exception) {
                        try {
                            // Used when the per-app screen cannot be opened; its result still
                            // arrives under INSTALL_PERMISSION_CODE.
                            startActivityForResult(Intent(Settings.ACTION_SECURITY_SETTINGS), INSTALL_PERMISSION_CODE)
                        } catch (_: Exception) {
                            ToastUtils.showToast("无法打开设置页面，请手动开启未知来源安装权限")
                            // With no settings screen available, the user must enable the
                            // permission by hand.
                            finish()
                        }
                    }
                } else {
                    installAndFinish(uri!!, mimeType)
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                if (!packageManager.canRequestPackageInstalls()) {
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        intent.data = Uri.parse("package:${packageName}")
                        startActivityForResult(intent, INSTALL_PERMISSION_CODE)
                    } catch (_: Exception) {
                        try {
                            startActivityForResult(Intent(Settings.ACTION_SECURITY_SETTINGS), INSTALL_PERMISSION_CODE)
                        } catch (_: Exception) {
                            ToastUtils.showToast("无法打开设置页面，请手动开启未知来源安装权限")
                            finish()
                        }
                    }
                } else {
                    installAndFinish(uri!!, mimeType)
                }
            }

            else -> installAndFinish(uri!!, mimeType)
        }
    }

    companion object {
        const val APK_URI = "apk_uri"
        const val MIME_TYPE = "mime_type"
        /**
         * onActivityResult uses this code to recognize the return from settings.
         */
        private const val INSTALL_PERMISSION_CODE = 35
    }
}
