/*
 * Downloads an APK in the background with WorkManager and then opens or offers its installer.
 * enqueue schedules one unique, network-constrained job. doWork checks the URL, sets up the
 * notification channel and the foreground progress notification, then calls downloadAndInstall.
 * That method streams the response into app-specific storage, reports progress through
 * showProgress, and hands the file to installAPK. installAPK picks either the install-permission
 * screen or the system installer, and launchOrNotify starts that activity directly or posts a
 * tap-to-open notification. I/O failures are retried with backoff, and other failures end the job
 * with a toast.
 */
package com.quanetia.xindao.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quanetia.cookielib.Logger
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.update.install.InstallAct
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.kodein.di.instance

class DownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        private const val KEY_DOWNLOAD_URL = "download_url"

        private const val NOTIFICATION_ID = 1001
        private const val NOTIFICATION_ID_DONE = 1002
        private const val CHANNEL_ID_STRING = "mdr_download"

        private const val APK_FILE_NAME = "mt2update.apk"
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

        /**
         * The unique name "apk_download" with KEEP means that a call made while a job is still
         * pending or running is ignored, along with its URL. The exponential backoff, starting at
         * 30 seconds, applies only when doWork returns retry.
         */
        fun enqueue(context: Context, apkUrl: String) {
            val data = Data.Builder().putString(KEY_DOWNLOAD_URL, apkUrl).build()

            val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .setInputData(data)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork("apk_download", ExistingWorkPolicy.KEEP, request)
        }
    }

    private val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Resolved lazily from Kodein by tag and read only in launchOrNotify, to check whether the app
     * is in the foreground.
     */
    private val actProvider: ActProvider by getAppKodein().instance(tag = "top_act_provider")

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Channels exist only on API 26 and above. Low importance with no sound keeps the frequent
     * progress updates silent. doWork creates the channel before the first notification posts on
     * it.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID_STRING, "下载更新",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Runs on the IO dispatcher because execute() and the stream copy block. The fixed file name
     * means each download replaces the previous APK.
     */
    private suspend fun downloadAndInstall(url: String) = withContext(Dispatchers.IO) {
        val dir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val file = File(dir, APK_FILE_NAME)

        if (file.exists()) {
            file.delete()
        }

        val request = Request.Builder()
            .url(url)
            .build()

        val response = client.newCall(request).execute()
        // The response is closed before throwing. This plain Exception is not an IOException, so
        // doWork fails the job instead of retrying it.
        if (!response.isSuccessful) {
            response.close()
            throw Exception("Download failed: ${response.message}")
        }

        val body = response.body ?: throw Exception("Empty response body")
        // contentLength() is -1 when the server sends no length, and the totalBytes > 0 check then
        // skips per-chunk progress.
        val totalBytes = body.contentLength()
        var downloadedBytes = 0L
        var lastProgress = 0

        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead
                    if (totalBytes > 0) {
                        // For example, 2,500,000 of 10,000,000 bytes gives 25. Only a change in
                        // the whole percent triggers showProgress, which caps updates at about one
                        // hundred per download.
                        val progress = ((downloadedBytes * 100) / totalBytes).toInt()
                        if (progress != lastProgress) {
                            lastProgress = progress
                            showProgress(progress)
                        }
                    }
                }
            }
        }

        // Marks completion even when the length was unknown and no intermediate progress was
        // shown.
        showProgress(100)
        installAPK(file)
    }

    private fun installAPK(apkFile: File) {
        val ctx = applicationContext

        // From API 24, file URIs cannot be passed to other apps, so a content URI comes from
        // FileProvider. The authority string must match a provider declared with that authority.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                ctx,
                ctx.packageName + ".apkupgrade.fileProvider",
                apkFile
            )
        } else {
            Uri.fromFile(apkFile)
        }

        // On API 26 and above, without permission to request installs, InstallAct receives the URI
        // and MIME type as extras instead of the installer being opened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !ctx.packageManager.canRequestPackageInstalls()
        ) {
            val intent = Intent(ctx, InstallAct::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("apk_uri", uri)
                putExtra("mime_type", APK_MIME_TYPE)
            }
            launchOrNotify(intent, "需要安装权限, 点击继续")
        } else {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Grants the installer read access to the content URI, which it needs on API 24
                // and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                setDataAndType(uri, APK_MIME_TYPE)
            }
            launchOrNotify(intent, "下载完成, 点击安装")
        }
    }

    private fun launchOrNotify(intent: Intent, text: String) {
        val ctx = applicationContext
        // A null foreground value counts as background. On API 29 and above a background start
        // goes through a notification. Request code 0 with FLAG_UPDATE_CURRENT makes a later
        // PendingIntent replace the extras of an earlier one.
        if (actProvider.isAppForeground.value != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val pi = PendingIntent.getActivity(
                ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notification =
                NotificationCompat.Builder(ctx, CHANNEL_ID_STRING).setContentTitle(
                    ctx.getString(R.string.app_name)
                )
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setAutoCancel(true)
                    .setContentIntent(pi).build()
            notificationManager.notify(NOTIFICATION_ID_DONE, notification)
        } else {
            ctx.startActivity(intent)
        }
    }

    /**
     * Publishes the percent as work progress data and re-posts the foreground notification under
     * NOTIFICATION_ID, so each call replaces the previous notification. A progress of 0 shows the
     * "new version found" text instead of a percentage.
     */
    private suspend fun showProgress(progress: Int) {
        val data = Data.Builder()
            .putInt("download_progress", progress)
            .build()
        setProgress(data)

        val appName = applicationContext.getString(R.string.app_name)

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID_STRING)
            .setContentTitle(appName)
            .setContentText(if (progress > 0) "下载中 $progress%" else "发现新版本")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setProgress(100, progress, false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_MIN)
        // Before API 26 there are no channels, so the sound is cleared on the builder instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            builder.setSound(null, android.media.AudioManager.STREAM_NOTIFICATION)
        }

        // On API 29 and above the foreground info declares the data-sync service type.
        setForegroundAsync(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(
                    NOTIFICATION_ID, builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                ForegroundInfo(NOTIFICATION_ID, builder.build())
            }
        )
    }

    override suspend fun doWork(): Result {
        val url = inputData.getString(KEY_DOWNLOAD_URL)
        // The prefix check also accepts "https" URLs.
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            return Result.failure()
        }

        createNotificationChannel()
        showProgress(0)

        return try {
            downloadAndInstall(url)
            Result.success()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: IOException) {
            Logger.printException(e)
            // runAttemptCount starts at 0, so attempts 0 to 2 return retry and the fourth run
            // fails with a toast.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                ToastUtils.showToast("下载出错,请稍后重试")
                Result.failure()
            }
        } catch (e: Exception) {
            Logger.printException(e)
            ToastUtils.showToast("下载出错,请稍后重试")
            Result.failure()
        }
    }
}
