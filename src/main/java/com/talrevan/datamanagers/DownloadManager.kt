/*
 * Downloads files from URLs one at a time into the device's public Downloads folder and reports
 * each one through a system notification. Callers add URLs to a FIFO queue. If no download is
 * running, the head is polled, fetched on an IO thread, named and written to disk: directly before
 * Android Q, and through a MediaStore Downloads record from Q on. The next item is then started
 * from the main-thread result callback. All notifications are built from one shared
 * NotificationCompat.Builder, so each update changes only the fields it sets. A separate method
 * returns an unqueued download of a URL into a given file.
 */
package com.talrevan.datamanagers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.BaseColumns
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.facebook.FacebookSdk
import com.talrevan.app.R
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.network.notification.NotifsFactory
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.logging.TalrevanLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.Date
import java.util.LinkedList
import java.util.Queue

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Response

/**
 * One instance per injection graph, so the queue, the notification id counter and the builder are
 * shared by every caller.
 */
@Singleton
class DownloadManager @Inject constructor(val applicationContext: Context, private val talrevanService: TalrevanService) {
    // Vars
    private val downloadQueue: Queue<DownloadItem> = LinkedList()
    /**
     * Post-incremented per queued item, so the first item gets 0, the next 1, and each download
     * keeps its own notification.
     */
    private var lastNotificationId = 0
    /**
     * Non-null while the queue is being worked through and set back to null only when a download
     * finishes with the queue empty, so it acts as the "busy" flag.
     */
    private var downloadSubscription: Disposable? = null

    // Notification
    private lateinit var notificationManager: NotificationManager
    /**
     * Shared by all notifications: fields set for one item, such as the title, stay on the builder
     * until a later call overwrites them.
     */
    private lateinit var builder: NotificationCompat.Builder

    // Reset the VM policy so file URIs can be shared
    init {
        val builder = StrictMode.VmPolicy.Builder()
        // An empty builder yields a policy with no checks, and setVmPolicy replaces the policy for
        // the whole process.
        StrictMode.setVmPolicy(builder.build())
        // Must run before any notification update, because notificationManager and builder are
        // lateinit.
        buildNotification()
    }

    /**
     * Queue a download item in DownloadManager
     * @param url Absolute resource file URL. .e.g "https://files.example/images/strip-bg.png"
     */

    fun queueFileDownload(url: String) {
        try {
            downloadQueue.offer(DownloadItem(url = url, notificationId = lastNotificationId++))
            // A download is started only when none is running; otherwise the running chain picks
            // this item up when it polls again.
            if (downloadSubscription == null) {
                startDownload()
            }
        } catch (ex: Exception) {
            TalrevanLog.addLog(ex)
        }
    }

    /**
     * @param guessFileName Whether to guess the filename from the URL and the response headers
     */
    fun queueFileDownload(url: String, guessFileName: Boolean) {
        try {
            downloadQueue.offer(DownloadItem(url = url, notificationId = lastNotificationId++, guessFileName = guessFileName))
            if (downloadSubscription == null) {
                startDownload()
            }
        } catch (ex: Exception) {
            TalrevanLog.addLog(ex)
        }
    }

    /**
     * Start downloading the first queued item
     */

    private fun startDownload() {
        // poll() would return null on an empty queue, but every caller offers an item or checks
        // isEmpty() first.
        val item: DownloadItem = downloadQueue.poll()

        val notification = item.notificationId
        val tickerTitle: String = applicationContext.getString(R.string.downloadManager_notification_downloading)
        updateNotification(notification, tickerTitle, android.R.drawable.stat_sys_download, true)

        val subscribeOn: Single<Response<ResponseBody>> = talrevanService.downloadFile(item.url)
            .subscribeOn(Schedulers.io())

        // Choosing the name: an explicit fileName wins; else, if guessing was requested, URLUtil
        // combines the URL, Content-Disposition and Content-Type; otherwise the name is the
        // current epoch milliseconds plus an extension from the Content-Type, e.g.
        // "application/pdf" gives "<millis>.pdf".
        val downloadFile: Single<Uri> = subscribeOn.map { response ->
            val fileName: String
            val mimeType: String

            if (item.fileName != null && !item.fileName.isBlank()) {
                fileName = item.fileName
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(item.url)
                mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())!!
            } else if (item.guessFileName == true) {
                val type = response.headers().get("Content-Type")
                mimeType = type ?: ""
                val contentDisposition = response.headers().get("Content-Disposition")
                fileName = URLUtil.guessFileName(item.url, contentDisposition, type)
            } else {
                mimeType = response.headers().get("Content-Type") ?: ""
                val today = Date().time.toString()

                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                fileName = if (ext != null) "$today.$ext" else today
            }
            // Replaces the builder's title, shown from then on for this item and any later one
            // until renamed.
            updateNotification(item.notificationId, fileName)

            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {
                val outFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                // An existing file of the same name is kept and then overwritten by the sink.
                outFile.createNewFile()
                val sink: BufferedSink = outFile.sink().buffer()

                // use() closes both the response body and the file sink, even if writing throws.
                sink.use { s -> response.body()!!.use { s.writeAll(it.source()) } }

                // Add to MediaStore
                MediaScannerConnection.scanFile(
                    FacebookSdk.getApplicationContext(),
                    arrayOf(outFile.absolutePath),
                    null
                ) { _, _ -> }

                return@map Uri.fromFile(outFile)
            }
            else {
                val contentUri =  MediaStore.Downloads.EXTERNAL_CONTENT_URI
                val relativePath = Environment.DIRECTORY_DOWNLOADS
                val resolver = applicationContext.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
                }

                var uri : Uri? = null
                // Looks for an existing Downloads entry with the same display name so that it can
                // be reused and rewritten instead of adding a second record.
                val cursor: Cursor? = resolver.query(
                    contentUri,
                    null,
                    MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
                    arrayOf(fileName),
                    null
                )

                // If record exists, get it
                if (cursor != null && cursor.count >= 1) {
                    cursor.moveToFirst()
                    val idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID)
                    uri = ContentUris.withAppendedId(contentUri, cursor.getLong(idColumn))
                }
                cursor?.close()

                var stream: OutputStream? = null
                // Captured before uri is reassigned, so the catch block deletes only a record this
                // call inserted, never one that already existed.
                val isNewRecord = uri == null
                try {
                    uri = if ( uri != null) {
                        resolver.update(uri, contentValues, null, null)
                        uri
                    } else {
                        resolver.insert(contentUri, contentValues) ?: throw IOException("Failed to create new MediaStore record.")
                    }

                    // "wt" opens for writing and truncates, so older, longer content of a reused
                    // entry does not remain past the new bytes.
                    stream = resolver.openOutputStream(uri, "wt") ?: throw IOException("Failed to get output stream.")
                    val sink: BufferedSink = stream.sink().buffer()
                    sink.writeAll(response.body()!!.source())
                    sink.close()
                    return@map uri
                } catch (e: Exception) {
                    if (uri != null && isNewRecord) {
                        // Don't leave an orphan entry in the MediaStore
                        resolver.delete(uri, null, null)
                    }

                    throw e
                } finally {
                    stream?.close()
                }
            }
        }


        val observable = downloadFile.observeOn(AndroidSchedulers.mainThread())
        // observeOn moves both callbacks to the main thread, where Toast and the queue check run.
        // Each callback either starts the next item or clears the busy flag, which makes the
        // downloads run strictly in sequence.
        downloadSubscription = observable.subscribe(
            { uri ->
                if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                    // Given: No permission to send notifications
                    // Then: Show toast message
                    Toast.makeText(applicationContext, R.string.downloadManager_notification_download_sucessful, Toast.LENGTH_SHORT).show()
                }
                else if (uri != null) { notifyDownloadDone(item.notificationId, uri) }
                // Starting the next item reassigns downloadSubscription while it is still
                // non-null, so new queue calls do not start a parallel download.
                if (!downloadQueue.isEmpty()) { startDownload() }
                else { downloadSubscription = null }
            },
            { error ->
                TalrevanLog.addLog(error)
                // Failures are handled like successes for the queue: the error is logged,
                // reported, and the next item still starts.
                if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                    // Given: No permission to send notifications
                    // Then: Show toast message
                    Toast.makeText(applicationContext, R.string.downloadManager_notification_download_failed, Toast.LENGTH_SHORT).show()
                }
                else { notifyDownloadFailed(item.notificationId) }
                if (!downloadQueue.isEmpty()) { startDownload() }
                else { downloadSubscription = null }
            }
        )
    }

    fun notifyDownloadDone(notificationId: Int, fileUri: Uri) {
        var intent = Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, FileUtils.getMimeType(applicationContext, fileUri));
        // Lets the viewing app read the content or file URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Set the intent to be delivered when the user taps on the notification
        builder.setContentIntent(
            PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT  // FLAG_IMMUTABLE prevents third party application to make changes on PendingIntent
            )
        )

        val tickerTitle: String = applicationContext.getString(R.string.downloadManager_notification_download_sucessful)
        updateNotification(notificationId, tickerTitle, android.R.drawable.stat_sys_download_done, false )
        // Cleared right after posting, so later notifications from the shared builder, such as the
        // next item's progress, carry no tap action.
        builder.setContentIntent(null)
    }

    fun notifyDownloadFailed(notificationId: Int) {
        val tickerTitle: String = applicationContext.getString(R.string.downloadManager_notification_download_failed)
        updateNotification(notificationId, tickerTitle, android.R.drawable.stat_notify_error, false )
    }

    /**
     * Sets only the title; text, icon, progress and auto-cancel stay as the last call left them on
     * the shared builder.
     */
    fun updateNotification(notificationId: Int, statusMessage: String) {
        builder.setContentTitle(statusMessage)
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * With max and progress both 1, indeterminate=true shows a running bar while downloading and
     * false shows a full bar. Auto-cancel is on only for finished states, so tapping a result
     * dismisses it.
     */
    fun updateNotification(notificationId: Int, statusMessage: String, iconResource: Int, indeterminate: Boolean) {
        builder.setContentText(statusMessage)
            .setSmallIcon(iconResource)
            .setProgress(1, 1, indeterminate)

        builder.setAutoCancel(!indeterminate)

        notificationManager.notify(notificationId, builder.build())
    }

    fun buildNotification() {
        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O, and notifications posted there need one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val notificationChannel = NotificationChannel(NotifsFactory.CHANNEL_ID_DOWNLOAD, "Download", importance)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        builder = NotificationCompat.Builder(applicationContext, NotifsFactory.CHANNEL_ID_DOWNLOAD )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setSmallIcon(android.R.drawable.stat_sys_download)

        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
    }

    /**
     * Returns a cold Single: nothing is fetched until the caller subscribes. It bypasses the queue
     * and posts no notifications, and the result is emitted on the IO scheduler.
     */
    fun simpleFileDownload(file: File, url: String):Single<File> {
        val subscribeOn = talrevanService.downloadFile(url)
            .subscribeOn(Schedulers.io())

        return subscribeOn.map { body ->
            // clear previously stored file
            file.delete()
            try {
                val sink: BufferedSink = file.sink().buffer()

                sink.use { s -> body.body()!!.use { s.writeAll(it.source()) } }
            } catch (e: Exception) {
                // Exceptions.propagate rethrows runtime exceptions and errors as is and wraps
                // checked ones, so the Single ends with onError.
                throw Exceptions.propagate(e)
            }
            file
        }
    }

    /**
     * fileName and guessFileName default to null, which leads startDownload to the timestamp
     * naming branch.
     */
    private data class DownloadItem(val url: String, val notificationId: Int, val fileName: String? = null, val guessFileName: Boolean? = null)
}
