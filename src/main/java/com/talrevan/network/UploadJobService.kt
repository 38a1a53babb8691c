/*
 * Runs an upload job for one media processing whose id is passed in the job extras. doWork looks
 * up a pending record in Realm on a new thread and publishes it through UploadManager. It then
 * returns to the main thread to call jobFinished, on both success and failure, without
 * rescheduling. workMap keeps the running subscription per id, so a second job for the same id is
 * refused while the first is active. startJobService picks an unused negative job id and schedules
 * the job for any network type.
 */
package com.talrevan.network

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.UploadManager
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import javax.inject.Inject

class UploadJobService : JobService() {

    /**
     * Keyed by media processing id. Entries are written in doWork and removed in the main-thread
     * callbacks.
     */
    private val workMap = HashMap<String, Disposable>()

    @Inject lateinit var uploadManager: UploadManager
    @Inject lateinit var analyticsManager: AnalyticsManager

    override fun onCreate() {
        super.onCreate()
        (application as TalrevanApp).component.inject(this)
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        TalrevanLog.addLog("Job started!")
        return doWork(jobParameters)
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        TalrevanLog.addLog("Job cancelled before being completed.")
        // Returning false means the job is not rescheduled. The running subscription is not
        // disposed here.
        return false
    }

    private fun doWork(jobParameters: JobParameters): Boolean {
        // A missing extra gives an empty id, which matches no record in the lookup.
        val mediaProcessingId = jobParameters.extras.getString("mediaprocessing_id", "")

        // Returning false tells the scheduler this job is already done, because the same id is
        // still being processed.
        if (workMap[mediaProcessingId] != null && !workMap[mediaProcessingId]?.isDisposed!!) {
            return false
        }

        analyticsManager.logStudioStartUploading()
        // In RxJava 2, when map returns null the stream fails with NullPointerException, so a
        // missing record ends in the error callback.
        workMap[mediaProcessingId] = Maybe.just(true)
            .observeOn(Schedulers.newThread())
            .map {
                val retrievedMediaProcessing = findPendingMediaProcessing(mediaProcessingId)
                if (retrievedMediaProcessing == null) {
                    TalrevanLog.addLog("No pending media processing for id $mediaProcessingId")
                }
                return@map retrievedMediaProcessing
            }
            .flatMapCompletable { mediaProcessing ->  uploadManager.publishMediaProcessing(mediaProcessing) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                workMap.remove(mediaProcessingId)
                // Passing false means the job is not rescheduled, in either callback.
                jobFinished(jobParameters, false)
            }
            ) { throwable ->
                workMap.remove(mediaProcessingId)
                TalrevanLog.addLog(throwable)
                jobFinished(jobParameters, false)
            }

        // Returning true keeps the job alive until jobFinished is called from a callback.
        return true
     }

    /**
     * Checks the Keak, Battle and Clip models in that order, skipping records in UPLOADING or
     * PUBLISH_LATER state. The first match is copied out of Realm so that it stays usable after
     * use closes the instance.
     */
    private fun findPendingMediaProcessing(mediaProcessingId: String): MediaProcessing? {
        Realm.getDefaultInstance().use { _realm ->

            _realm.where(MediaProcessingKeak::class.java).notEqualTo("state", MediaProcessing.State.UPLOADING.toString()).notEqualTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).equalTo("Id", mediaProcessingId).findFirst()?.apply {
                // This return leaves the whole function from inside apply; use still closes the
                // Realm.
                return _realm.copyFromRealm(this)
            }

            _realm.where(MediaProcessingBattle::class.java).notEqualTo("state", MediaProcessing.State.UPLOADING.toString()).notEqualTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).equalTo("Id", mediaProcessingId).findFirst()?.apply {
                return _realm.copyFromRealm(this)
            }

            _realm.where(MediaProcessingClip::class.java).notEqualTo("state", MediaProcessing.State.UPLOADING.toString()).notEqualTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).equalTo("Id", mediaProcessingId).findFirst()?.apply {
                return _realm.copyFromRealm(this)
            }
        }
        return null
    }

    companion object {

        @Throws(IllegalStateException::class)
        private fun getJobInfo(serviceContext: Context, jobId: Int, mediaProcessingId: String): JobInfo {
            val serviceComponent = ComponentName(serviceContext, UploadJobService::class.java)

            val extras = PersistableBundle()
            extras.putString("mediaprocessing_id", mediaProcessingId)

            return JobInfo.Builder(jobId, serviceComponent)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(extras)
                    .build()
        }

        fun startJobService(context: Context, jobScheduler: JobScheduler, mediaProcessingId: String) {
            // Ids count down from -1 until one is free; with -1 and -2 pending, the job gets -3.
            var jobId = -1
            // getPendingJob exists from API 24. Older versions rescan the full pending list after
            // each decrement.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                while (true) {
                    if (jobScheduler.getPendingJob(jobId) == null) break
                    jobId--
                }
            } else {
                jobLoop@ while (true) {
                    val allJobs = jobScheduler.allPendingJobs
                    for (jobInfo in allJobs) {
                        if (jobInfo?.id == jobId) {
                            jobId--
                            continue@jobLoop
                        }
                    }
                    break
                }
            }

            try {
                // A result other than RESULT_SUCCESS is not logged. An IllegalStateException is
                // logged instead of propagated.
                val result = jobScheduler.schedule(getJobInfo(context, jobId, mediaProcessingId))
                if (result == JobScheduler.RESULT_SUCCESS) {
                    TalrevanLog.addLog("Job scheduled successfully!")
                }
            } catch(ex: IllegalStateException) {
                TalrevanLog.addLog(ex)
            }
        }
    }
}
