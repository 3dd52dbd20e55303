/*
 * When the home activity starts and the user config has isFetchLog equal to 1, this provider scans
 * on a background thread for IM SDK .xlog files and app_debug*.log files. If any of them is newer
 * than the stored timestamp, it zips all of them and uploads the archive. After a successful
 * upload it stores the newest modification time. The persisted timestamp and the uploading flag
 * are shared across runs so that the same logs are not sent again and two uploads never overlap.
 */
package com.quanetia.xindao.uploadlog

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.app
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.util.ToastUtils
import com.quanetia.util.ZipFileUtils
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.userInfo
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.kodein.di.instance

@Route(path = "/UploadLog/init")
class UploadLogRouter : InitProvider() {

    private val userConf: Store<UserConfigBean> by appKodein.instance(tag = "user@config")

    /**
     * This is a getter, so it reads the stored value on every access. The default of 0 makes any
     * log count as new on the first run.
     */
    private val lastFileTime
        get() = appValue("uploadLog@lastFileTime", 0L)

    private val threadNum by lazy { AtomicInteger(0) }
    private val poolExecutor by lazy {
        Executors.newCachedThreadPool { r ->
            Thread(r, "CaptureImageryView-Thread-" + threadNum.getAndIncrement())
        }
    }

    /**
     * Set before zipping and cleared on every later exit path, so repeated home starts cannot
     * start a second upload.
     */
    private val uploading by lazy { AtomicBoolean() }

    override fun refreshOnHomeActStart(activity: Activity) {
        super.refreshOnHomeActStart(activity)
        // With no config loaded yet, nothing is scanned.
        val conf = userConf.value ?: return
        if (conf.isFetchLog == 1) {
            // 检查日志并上传
            poolExecutor.execute {
                checkAndUpload()
            }
        }
    }

    private fun checkAndUpload() {
        // Uses internal storage when external storage is unavailable.
        val path = app.getExternalFilesDir(null) ?: app.filesDir ?: return
        if (!path.exists()) return
        val logDir = File(path.absolutePath + File.separator + "log" + File.separator + "tencent" + File.separator + "imsdk")
        if (!logDir.exists() || !logDir.isDirectory) return
        // Tracks the newest time across both folders; with files at 100 and 250 and a stored 200,
        // all files are zipped, because 250 > 200.
        var lastModified = 0L
        val filePaths = mutableListOf<File>()
        logDir.listFiles()?.forEach {
            if (it.name.endsWith(".xlog")) {
                filePaths.add(it)
                val time = it.lastModified()
                if (time > lastModified) {
                    lastModified = time
                }
            }
        }
        app.filesDir.listFiles { file -> file.name.startsWith("app_debug") && file.name.endsWith(".log") }?.forEach {
            filePaths.add(it)
            val time = it.lastModified()
            if (time > lastModified) {
                lastModified = time
            }
        }

        // Because of the order of the && check, the flag is only taken when newer logs exist.
        if (lastModified > lastFileTime && !uploading.getAndSet(true)) {
            // 有新的日志文件，开始压缩并上传
            val resultPath = path.absolutePath + File.separator + userInfo?.uuid + "_imsdk_$lastModified.zip"
            ZipFileUtils.zipFiles(filePaths.map { it.absolutePath }, resultPath)
            val zipFile = File(resultPath)
            if (!zipFile.exists()) {
                uploading.set(false)
                return
            }
            val httpMap = mapOf("files" to zipFile).toList()
            routeHttp({ commonService.uploadLogFile(httpMap) }, {
                poolExecutor.execute {
                    zipFile.deleteOnExit()
                    zipFile.deleteRecursively()
                }
                // Saved only on success, so after a failure the same logs are retried at the next
                // home start.
                saveAppValue("uploadLog@lastFileTime", lastModified)
                uploading.set(false)
            }, { code, msg ->
                ToastUtils.showToast("上传日志失败: $code-$msg", true)
                poolExecutor.execute {
                    zipFile.deleteRecursively()
                }
                uploading.set(false)
            })
        }
    }
}
