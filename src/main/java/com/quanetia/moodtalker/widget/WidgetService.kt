/*
 * Defines a one-off background job that refreshes the diary widgets. It fetches the user's diary
 * data for the current week's Sunday and posts the result to the "User@DiaryList" Store. It then
 * sends ACTION explicitly to the medium and small diary providers. The job is held open until the
 * network callback calls jobFinished.
 */
package com.quanetia.moodtalker.widget

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.DiaryMoodBean
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.routeHttp
import org.kodein.di.instance
import java.util.Calendar

class WidgetService : JobService() {

    companion object {
        const val WIDGET_JOB_ID = 2080
        /**
         * 60 * 100 = 6000 ms.
         */
        const val WIDGET_JOB_DEADLINE = 60 * 100L

        const val ACTION = "com.quanetia.moodtalker.widget.UPDATE"

        /**
         * Queues one run of this job, which starts within WIDGET_JOB_DEADLINE ms.
         */
        fun schedule(context: Context) {
            // A fixed job id means a new schedule replaces any pending run instead of queueing
            // another.
            val job = JobInfo.Builder(WIDGET_JOB_ID, ComponentName(context, WidgetService::class.java))
                .setOverrideDeadline(WIDGET_JOB_DEADLINE)
                .build()
            context.getSystemService(JobScheduler::class.java)?.schedule(job)
        }
    }

    /**
     * The Calendar is reused, so getCurSunday resets its time on every call.
     */
    private val calendar by lazy {
        Calendar.getInstance()
    }

    private fun getCurSunday(): Long {
        calendar.timeInMillis = System.currentTimeMillis()
        // Example: on a Wednesday DAY_OF_WEEK is 4 and SUNDAY is 1, so the offset is -3 and the
        // date moves back to the previous Sunday. On a Sunday the offset is 0. The time is then
        // cleared to local midnight.
        val offset = Calendar.SUNDAY - calendar[Calendar.DAY_OF_WEEK]
        calendar.add(Calendar.DAY_OF_YEAR, offset)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        routeHttp({
            speechService.getUserDiaryData(getCurSunday())
        }, {
            val data: Store<DiaryMoodBean> by appKodein.instance("User@DiaryList")
            // A null response still posts a DiaryMoodBean with three nulls, so observers receive a
            // value.
            data.postValue(it ?: DiaryMoodBean(null, null, null))

            val intent = Intent(ACTION).apply {
                setPackage(packageName)
            }
            // The same intent is re-targeted and sent twice, once per provider component.
            intent.component = ComponentName(packageName, MediumDiaryWidgetProvider::class.java.name)
            sendBroadcast(intent)
            intent.component = ComponentName(packageName,SmallDiaryWidgetProvider::class.java.name)
            sendBroadcast(intent)
            // false means the job is not rescheduled, on success or on failure.
            jobFinished(params, false)
        }, { _, _ ->
            jobFinished(params, false)
        })
        // true keeps the job alive while routeHttp runs asynchronously.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // false means a job stopped by the system is not retried.
        return false
    }

}
