/*
 * Downloads an APK from an http or https URL into the app's external Downloads directory with
 * OkDownload, shows progress in an ongoing silent notification, and then opens the system
 * installer. startUpdate starts the service with the URL as an extra. onCreate builds the
 * notification and, on Android O and later, goes foreground. onStartCommand passes the URL to
 * startDownload, whose listener updates the notification and, when the download completes, calls
 * installAPK and then stopSelf. taskLock and downloadTask are shared between startDownload and the
 * listener so that a second start is rejected while a download is running.
 */
package com.quanetia.xindao.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getApp
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.update.install.InstallAct
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** 版本升级 */
class UpdateService : Service() {

    /**
     * Created in initNotifications from onCreate before any download starts; the listener
     * callbacks dereference it with !!, so it must be set before they run.
     */
    private var mNfBuilder: NotificationCompat.Builder? = null

    private var mNotifyMgr: NotificationManager? = null

    /** 下载链接, 有效性在 Service 中判断 */
    private var downloadUrl = ""

    private fun checkUrl(url: String) = url.startsWith("http://") || url.startsWith("https://")

    private fun initNotifications() {
        mNotifyMgr = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        val appName = getString(R.string.app_name)

        // From O onward a notification needs an existing channel. IMPORTANCE_LOW and a null sound
        // keep the repeated progress updates silent, and the channel's visible name is the uid
        // number as text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID_STRING,
                CHANNEL_ID.toString(),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
            }
            mNotifyMgr?.createNotificationChannel(channel)

            mNfBuilder = NotificationCompat.Builder(this, CHANNEL_ID_STRING)
        } else {
            // Before O the channel id is ignored, so silence is requested on the builder instead.
            mNfBuilder = NotificationCompat.Builder(this, CHANNEL_ID_STRING)
                .setSound(null, AudioManager.STREAM_NOTIFICATION)
        }

        // Both branches above assign the builder, so !! holds here. Ongoing and not auto-cancel
        // keep the entry from being swiped away, and onlyAlertOnce stops each progress notify from
        // alerting again.
        mNfBuilder!!.setContentTitle(appName)
            .setContentText("发现新版本")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_MIN)
    }

    /**
     * FileProvider.getUriForFile resolves files only through a provider registered under this
     * exact authority; with no match it throws.
     */
    private fun getFileProviderName(): String {
        return packageName + ".apkupgrade.fileProvider"
    }

    private fun installAPK() {
        try {
            // This must be the same path that startDownload writes to, or the installer gets a
            // missing file.
            val apkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)

            // For this file the extension is "apk". If the MIME lookup returns null, the
            // package-archive type below is used instead.
            val ext =
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(apkFile).toString())
            val mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(ext)

            val installActivityIntent = Intent(Intent.ACTION_VIEW)
            installActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val apkUri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(this, getFileProviderName(), apkFile)
                installActivityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                apkUri = Uri.fromFile(apkFile)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O onward, installing needs the user's "install unknown apps" permission.
                // Without it, the URI and MIME type are handed to InstallAct rather than starting
                // the installer directly.
                if (packageManager.canRequestPackageInstalls()) {
                    installActivityIntent.setDataAndType(
                        apkUri,
                        mime ?: "application/vnd.android.package-archive"
                    )
                    startActivity(installActivityIntent)
                } else {
                    val intent = Intent(this, InstallAct::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("apk_uri", apkUri)
                    intent.putExtra(
                        "mime_type",
                        mime ?: "application/vnd.android.package-archive"
                    )
                    startActivity(intent)
                }
            } else {
                installActivityIntent.setDataAndType(
                    apkUri,
                    mime ?: "application/vnd.android.package-archive"
                )
                startActivity(installActivityIntent)
            }
        } catch (e: Exception) {
            Log.e("install", e.toString())
        }
    }

    /**
     * The service instance is the lock, so the check of taskLock and the creation of the task
     * cannot interleave between two start commands.
     */
    @Synchronized
    private fun startDownload(url: String) {
        if (!checkUrl(url)) {
            ToastUtils.showToast("下载地址错误, 请稍后重试")
            stopSelf()
            return
        }
        // A start command that arrives while a task is running only shows a toast; its URL is
        // ignored.
        if (downloadTask?.file != null && taskLock.get()) {
            ToastUtils.showToast("【版本已开始更新】")
            return
        }
        val apkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)
        val apkUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, getFileProviderName(), apkFile)
        } else {
            apkFile.toUri()
        }

        // Removing the old APK makes the download start fresh instead of reusing a stale file; a
        // failed delete is ignored.
        try {
            if (apkFile.exists()) apkFile.delete()
        } catch (e: Exception) {
        }
        // Callbacks run off the UI thread, and progress is reported at most every 100 ms.
        downloadTask = DownloadTask.Builder(url, apkUri)
            .setPriority(1)
            .setAutoCallbackToUIThread(false)
            .setMinIntervalMillisCallbackProcess(100)
            .setWifiRequired(false)
            .build()

        // The lock is set before enqueue, so a start that arrives before taskStart fires is
        // already rejected.
        taskLock.set(true)
        downloadTask?.enqueue(object : DownloadListener4WithSpeed() {

            // Starts at 1 so progress never divides by zero before infoReady supplies the real
            // length.
            var totalLength: Long = 1

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                taskSpeed: SpeedCalculator
            ) {
                // The lock is cleared for every end cause, so a later start can try again after an
                // error or a cancel.
                taskLock.set(false)
                Logger.d("cause=$cause")
                if (realCause != null) {
                    Logger.printException(realCause)
                }
                // Any end cause other than COMPLETED only shows an error toast; no install is
                // attempted.
                if (cause != EndCause.COMPLETED) {
                    ToastUtils.showToast("下载出错,请稍后重试")
                } else {
                    // The bar is shown as full before the installer opens. The stopSelf call below
                    // then lets onDestroy cancel the notification.
                    mNfBuilder?.setProgress(100, 100, false)
                    mNotifyMgr?.notify(CHANNEL_ID, mNfBuilder!!.build())
                    installAPK()
                }
                stopSelf()
            }

            override fun taskStart(task: DownloadTask) {
                taskLock.set(true)
                mNfBuilder?.setProgress(100, 0, false)
                mNotifyMgr?.notify(CHANNEL_ID, mNfBuilder!!.build())
                ToastUtils.showToast("【版本已开始更新】")
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
                Logger.d("responseCode=$responseCode")
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel
            ) {
                // A zero or negative length reported for the download is clamped to 1.
                totalLength = info.totalLength
                if (totalLength < 1) {
                    totalLength = 1
                }
            }

            override fun progress(
                task: DownloadTask,
                currentOffset: Long,
                taskSpeed: SpeedCalculator
            ) {
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25, which shows as 25 of 100.
                val percent = (currentOffset / totalLength.toFloat())
                Logger.d("currentOffset=$currentOffset,percent=$percent")
                mNfBuilder?.setProgress(100, (percent * 100).toInt(), false)
                mNotifyMgr?.notify(CHANNEL_ID, mNfBuilder?.build())
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: SpeedCalculator
            ) {
            }

            override fun blockEnd(
                task: DownloadTask,
                blockIndex: Int,
                info: BlockInfo?,
                blockSpeed: SpeedCalculator
            ) {
            }

        })
    }

    /**
     * The service is start-only, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        initNotifications()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, startForegroundService requires a startForeground call soon after
            // start. It is made here, before the URL is even checked.
            startForeground(CHANNEL_ID, mNfBuilder!!.build())
        }
    }

    //销毁时从通知栏中取消通知
    override fun onDestroy() {
        mNotifyMgr?.cancel(CHANNEL_ID)
        super.onDestroy()
    }

    //需要启动新的下载任务时则创建
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing or empty URL stops the service at once.
        val url = intent?.getStringExtra(KEY_DOWNLOAD_URL)
        if (!url.isNullOrEmpty()) {
            downloadUrl = url
            startDownload(url)
        } else {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private var downloadTask: DownloadTask? = null

    private val taskLock = AtomicBoolean()

    companion object {
        // Any exception while starting the service, such as a refused foreground start, ends in a
        // toast. The action set below is not read by onStartCommand.
        fun startUpdate(context: Context, apkUrl: String?) {
            try {
                val intent = Intent(context, UpdateService::class.java).apply {
                    action = context.packageName + ".action.UPDATE"
                    putExtra(KEY_DOWNLOAD_URL, apkUrl)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                ToastUtils.showToast("升级失败, 请打开App前台权限")
            }
        }

        // The app's uid serves as the notification id for every notify, startForeground and cancel
        // call; it is read once, when the companion is first loaded.
        private val CHANNEL_ID = getApp().applicationInfo.uid
        private const val CHANNEL_ID_STRING = "mdrdownload001"
        // The same file name is used by both startDownload and installAPK.
        private const val APK_FILE_NAME = "mt2update.apk"
        private const val KEY_DOWNLOAD_URL = "download_url"
    }

}
