/*
 * Sends app log entries to Timber and Crashlytics, and keeps a timestamped, tagged copy in memory
 * that a background timer appends to a private file. init must run first: it sets the file path,
 * empties the file once it reaches 5 MiB or creates it if absent, starts the 30-second flush timer
 * and dumps the file to Timber. The shared StringBuffer is the handoff between the logging calls
 * and the background writer, which copies the buffer and then removes only what it wrote. Tags
 * come from the stack trace and name the class that called into the logger.
 */
package com.talrevan.toolbox.logging

import android.content.Context
import android.os.Build

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrevan.toolbox.DeviceUtils

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import timber.log.Timber

object TalrevanLog {
    // Build type this library was compiled for.
    private const val BUILD_TYPE = "production"

    /**
     * Entries not yet written to the file; StringBuffer's synchronized methods let callers on any
     * thread append while the background writer reads and trims it.
     */
    private val builder = StringBuffer()
    @JvmStatic
    var internalLogFile: File? = null
        private set
    /**
     * Handle of the flush timer; a null or disposed value means no timer is running.
     */
    private var subscription: Disposable? = null
    private val ANONYMOUS_CLASS: Pattern

    init {
        // Matches one or more trailing $<digits> groups, such as $1$2 in Foo$1$2, so
        // anonymous-class suffixes can be stripped from tags.
        ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    }

    @JvmStatic
    fun init(context: Context) {
        internalLogFile = File(context.filesDir, "TalrevanLog.log")

        // An existing file is kept unless it has reached the size cap, in which case it is emptied
        // rather than deleted.
        if (exist()) {
            if (isMaxFileSize()) {
                clearFileContent()
                writeLog("init: clear file ")
                writeLog("device: '" + DeviceUtils.getDeviceName() + "'")
            }
        } else {
            val newFile: Boolean = createFile()
            writeLog("init: createFile " + newFile + " path " + internalLogFile!!.absolutePath)
            writeLog("device: '" + DeviceUtils.getDeviceName() + "'")
        }
        // The entries queued above reach the file only on the timer's first tick, 30 seconds
        // later, or on an explicit writeDataToFile call.
        startWriteOnFileScheduler()
        printFileOnLog()
    }

    @JvmStatic
    fun resetLogFile(context: Context) {
        if (internalLogFile != null) {
            // init recreates the deleted file; a timer that is already running is kept, because
            // startWriteOnFileScheduler starts one only when none is live.
            internalLogFile!!.delete()
        }
        init(context)
    }

    @JvmStatic
    fun addLog(e: Exception?) {
        if (e == null) {
            return
        }
        // Offset 1 tags the entry with the class that called addLog, not with TalrevanLog.
        Timber.tag(getClassTag(1)).e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        val errors = StringWriter()
        // The buffered file entry holds the full stack trace text, not just the message.
        e.printStackTrace(PrintWriter(errors))

        writeLog(errors.toString())
    }

    @JvmStatic
    fun addLog(e: Throwable?) {
        if (e == null) {
            return
        }
        Timber.tag(getClassTag(1)).e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        val errors = StringWriter()
        e.printStackTrace(PrintWriter(errors))

        writeLog(errors.toString())
    }

    @JvmStatic
    fun addLog(s: String?) {
        if (s == null) {
            return
        }
        Timber.tag(getClassTag(1)).d(s)
        if (BUILD_TYPE != "stagingtest") {
            FirebaseCrashlytics.getInstance().log(s)
        }
        writeLog(s)
    }

    @JvmStatic
    fun addLog(tag: String, s: String?) {
        if (s == null) {
            return
        }
        Timber.tag(tag).d(s)
        if (BUILD_TYPE != "stagingtest") {
            FirebaseCrashlytics.getInstance().log(s)
        }
        // writeLog still adds the stack-derived tag, so the file line carries both that tag and
        // the explicit one.
        writeLog("$tag $s")
    }

    @JvmStatic
    fun logPageOpen(page: String?, vararg args: String) {
        val logBuilder: StringBuilder = StringBuilder()
        logBuilder.append("Opened : ")
                .append(page)
                .append(" mem: ")
                .append(DeviceUtils.getAvailableMemory())

        var i: Int = 0
        val iMax: Int = args.size
        while (i < iMax) {
            logBuilder.append(" arg")
                    .append(i.toString())
                    .append(": ")
                    .append(args[i])
            i++
        }
        val s: String = logBuilder.toString()
        Timber.tag(getClassTag(1)).d(s)
        if (BUILD_TYPE != "stagingtest") {
            FirebaseCrashlytics.getInstance().log(s)
        }
        writeLog(s)
    }

    @JvmStatic
    fun logPageClosed(page: String?, vararg args: String) {
        val logBuilder: StringBuilder = StringBuilder()
        logBuilder.append("Closed : ")
                .append(page)

        var i: Int = 0
        val iMax: Int = args.size
        while (i < iMax) {
            logBuilder.append(" arg")
                    .append(i.toString())
                    .append(": ")
                    .append(args[i])
            i++
        }
        val s: String = logBuilder.toString()
        Timber.tag(getClassTag(1)).d(s)
        if (BUILD_TYPE != "stagingtest") {
            FirebaseCrashlytics.getInstance().log(s)
        }
        writeLog(s)
    }

    @JvmStatic
    fun logItemClicked(item: String?, vararg args: String) {
        val logBuilder: StringBuilder = StringBuilder()
        logBuilder.append("Clicked : ")
                .append(item)

        var i: Int = 0
        val iMax: Int = args.size
        while (i < iMax) {
            logBuilder.append(" arg")
                    .append(i.toString())
                    .append(": ")
                    .append(args[i])
            i++
        }
        val s: String = logBuilder.toString()
        Timber.tag(getClassTag(1)).d(s)
        if (BUILD_TYPE != "stagingtest") {
            FirebaseCrashlytics.getInstance().log(s)
        }
        writeLog(s)
    }

    private fun writeLog(log: String) {
        // Each entry starts with a line separator, so entries sit one per line and the file begins
        // with an empty line; an entry looks like [<ISO time without
        // millis>][HomeActivity][message]. Offset 2 skips writeLog and the public logging method,
        // so the tag names their caller.
        val text: String? = String.format(
                "%n[%s][%s][%s]"
                , ISODateTimeFormat.dateTimeNoMillis().print(DateTime())
                , getClassTag(2)
                , log)
        builder.append(text)
    }

    private fun getClassTag(offsetOfStackTrace: Int): String {
        val stackTrace: Array<StackTraceElement> = Throwable().stackTrace
        // Frame 0 is getClassTag itself, so index 1 + offset lies that many frames above its
        // direct caller; with offset 1 from addLog, that is addLog's caller.
        val index: Int = 1 + offsetOfStackTrace
        if (stackTrace.size > index) {
            val element: StackTraceElement = stackTrace.get(index)
            return createStackElementTag(element)
        }
        // A stack too short to reach the wanted frame yields an empty tag.
        return ""
    }

    @JvmStatic
    fun writeDataToFile() {
        // The write runs on the io scheduler, so this call returns at once and the file is written
        // later.
        Single.just(true).subscribeOn(Schedulers.io()).subscribe({
            // Locking on the object stops two scheduled writes from appending the same snapshot
            // twice or interleaving their output in the file.
            synchronized(this) {
            // Recreates the file if it was deleted after init.
            createFile()
            try {
                // The true flag appends to the file instead of overwriting it.
                OutputStreamWriter(FileOutputStream(internalLogFile, true)).use { osw ->
                    val snapshot = builder.toString()
                    osw.write(snapshot)
                    osw.flush()
                    // The written part is removed only after a successful write and flush; on
                    // failure it is kept and retried on the next tick.
                    builder.delete(0, snapshot.length)
                }
            } catch (e: Exception) {
                logError(e)
            }
            }
        }, { e -> Timber.e(e) })
    }

    /**
     * Returns true only when this call created the file; an existing file or a failed creation
     * gives false, and an IOException is reported through logError.
     */
    private fun createFile(): Boolean {
        var newFile: Boolean = false
        if (!internalLogFile!!.exists()) {
            try {
                newFile = internalLogFile!!.createNewFile()
            } catch (e: IOException) {
                logError(e)
            }
        }
        return newFile
    }

    /**
     * Reads the file line by line, ending every line with '\n', and logs it together with
     * getFileContent's own read; a null file gives empty text and size 0.
     */
    private fun printFileOnLog() {
        val contents = StringBuilder()

        try {
            internalLogFile?.let {
                BufferedReader(FileReader(it)).use { reader ->
                    var line: String? = null
                    while (reader.readLine().also { line = it } != null) {
                        contents.append(line)
                        contents.append('\n')
                    }
                }
            }
        } catch (e: IOException) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        Timber.d("File Content: %s End File Content %s size: %s bytes", getFileContent(), contents, internalLogFile?.length() ?: 0L)
    }

    private fun getFileContent(): String {
        val contents = StringBuilder()

        try {
            internalLogFile?.let {
                BufferedReader(FileReader(it)).use { reader ->
                    var line : String? = null
                    while (reader.readLine().also { line = it } != null) {
                        contents.append(line)
                        contents.append('\n')
                    }
                }
            }
        } catch (e: IOException) {
            logError(e)
        }

        Timber.d("File Content: %s End File Content size: %s bytes", contents, internalLogFile?.length() ?: 0L)
        return contents.toString()

    }

    private fun exist(): Boolean {
        Timber.d("TalrevanLog File : %s ", internalLogFile?.absolutePath ?: "None")
        return internalLogFile?.exists() ?: false
    }

    private fun isMaxFileSize(): Boolean {
        val fileSizeInByte: Long = internalLogFile?.length() ?: 0
        // The cap is 5 MiB: 5,242,880 bytes gives 5,242,880 / 1024 = 5120, which meets 5 * 1024,
        // while one byte less gives 5119 and does not.
        return fileSizeInByte != 0L && fileSizeInByte > 1024 && fileSizeInByte / 1024 >= 5 * 1024
    }

    private fun clearFileContent() {
        try {
            internalLogFile?.let {
                // Opening a PrintWriter on a File truncates it to zero length, so printing an
                // empty string leaves the file empty.
                val pw = PrintWriter(it)
                pw.print("")
                pw.close()
            }
        } catch (e: FileNotFoundException) {
            logError(e)
        }
    }

    fun startWriteOnFileScheduler() {
        val curSubscription = subscription
        // Starting a timer only when no live subscription exists means repeated init calls keep a
        // single timer.
        if (curSubscription == null || curSubscription.isDisposed) {
            // Ticks that arrive while the subscriber is busy are dropped rather than queued, and a
            // tick that finds the buffer empty skips the write.
            subscription = Flowable.interval(30, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(Schedulers.io()).subscribe({
                if (builder.isNotEmpty()) {
                    writeDataToFile()
                }
            }, { FirebaseCrashlytics.getInstance().recordException(it) })
        }
    }

    @JvmStatic
    fun logError(e: Throwable) {
        if (BUILD_TYPE != "stagingtest") {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        Timber.e(e)
    }

    fun unsubscribe() {
        // Clearing the field lets a later startWriteOnFileScheduler start a new timer; entries
        // still in the buffer stay there until writeDataToFile runs.
        subscription?.dispose()
        subscription = null
    }

    private fun createStackElementTag(element: StackTraceElement): String {
        // For com.talrevan.app.MainActivity$1$2 the regex leaves com.talrevan.app.MainActivity,
        // and cutting at the last dot gives MainActivity; a name with no dot is kept whole,
        // because lastIndexOf returns -1.
        var tag : String = element.className
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        // Tag length limit only applies below API 24.
        if (tag.length <= 23 || Build.VERSION.SDK_INT >= 24) {
            return tag
        }
        // On older APIs, a longer tag keeps only its first 23 characters.
        return tag.substring(0, 23)
    }
}
