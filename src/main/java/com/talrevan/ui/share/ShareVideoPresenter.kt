/*
 * Prepares one item for sharing from a share screen. The item is either a downloaded item set
 * through setKeak or a locally processed video set through setMediaProcessing. For video shares,
 * createWatermarkObservable builds a 16:9 watermarked copy, by download, by FFmpeg or both, and
 * the result is handed to another app as a FileProvider URI inside a send intent. Link shares
 * build a text message from shareInfo and the item's share link. initWatermarkFiles must have run
 * before any video share does work, prepareDisposable keeps preparations from overlapping, and
 * detachView and clearSubscription remove the temporary files and reset the Realm sharing state.
 */
package com.talrevan.ui.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Keak
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FFmpegUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.MediaProcessingEventBus
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds the state of one share session. setKeak or setMediaProcessing must be called before any
 * prepare method, because they set keakFile, shareInfo and the watermark file those methods read.
 */
class ShareVideoPresenter @Inject constructor(
        private val context: Context,
        private val talrevanService: TalrevanService,
        private val downloadManager: DownloadManager,
        private val analyticsManager: AnalyticsManager,
        internal val keakManager: KeaksManager,
        private val userManager: UserManager
) : BasePresenter<ShareVideoMvp>() {

    /**
     * Output path of the watermarked video, created once by initWatermarkFiles. While it is null,
     * every video prepare method returns without doing anything.
     */
    private var watermarkFile16_9: File? = null
    /**
     * Content URI handed to the target app on the last successful video share; detachView deletes
     * it through the content resolver.
     */
    private var watermarkFileMediaUri16_9: Uri? = null
    /**
     * The running preparation. A value that is not yet disposed means a preparation is in
     * progress, which the tap guards and isDisposed check.
     */
    private var prepareDisposable: Disposable? = null
    /**
     * Set only by setKeak. When it is non-null, createWatermarkObservable takes the download
     * branch instead of the local media-processing branch.
     */
    internal var keak: Keak? = null
    /**
     * Unwatermarked source video. In keak mode it is named after the keak id; in media-processing
     * mode it is the processing's final video file.
     */
    internal var keakFile: File? = null
    /**
     * True only after setKeak receives a non-null keak. It decides whether keakFile is deleted on
     * exit, so a media-processing final video is never removed here.
     */
    private var isKeak = false
    /**
     * Detached copy of the Realm record, so it can still be read after the Realm instance that
     * loaded it is closed.
     */
    private var mediaProcessingKeakCopy: MediaProcessingKeak? = null
    private var mediaProcessingId: String? = null
    /**
     * Must be set through setOrigin before logShareOpen; reading an uninitialised lateinit
     * property throws.
     */
    private lateinit var origin: String
    /**
     * Texts used to build share messages, filled by setKeak or setMediaProcessing and completed by
     * checkProfile.
     */
    internal var shareInfo = ShareInfo()
    private var mediaProcessingEventSubscription: Disposable? = null
    /**
     * Set when the event bus reports an event for this processing id. detachView then deletes the
     * local record instead of only clearing its sharing flag.
     */
    internal var deleteFileOnExit = false

    /**
     * Draws the given text into a bitmap
     * To save this bitmap inside a file use:
     *   FileOutputStream fos = new FileOutputStream(pathOfYourImage);
     *   mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

     * @param text The text to be displayed
     * @param textSize The size of the text
     * @param textColor the color of the text
     */
    internal fun textAsBitmap(context: Context, text: String, textSize: Float, textColor: Int): Bitmap {
        // The bitmap is sized to the text itself: its width is the measured advance and its height
        // runs from ascent to descent. The text must not be empty, because createBitmap rejects a
        // width of zero.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = textColor
        paint.textAlign = Paint.Align.LEFT
        paint.typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_bold)
        paint.isAntiAlias = true
        // ascent() is negative, so negating it gives the distance from the top of the bitmap to
        // the baseline. For example, an ascent of -30 gives a baseline at y = 30.
        val baseline = -paint.ascent()
        // Adding 0.5 before truncation rounds to the nearest pixel. A measured width of 101.6
        // becomes 102 and one of 101.3 becomes 101.
        val width = (paint.measureText(text) + 0.5f).toInt()
        // With a baseline of 30 and a descent of 8, the height is (38.5).toInt() = 38, which
        // leaves room for descenders below the baseline.
        val height = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawText(text, 0f, baseline, paint)
        return image
    }

    /**
     * Process the media object to create animated logo from the unzipped file list
     *
     * @param context The Context
     * @param videoPath The path of the input video
     * @param watermarkPath The output path of the final file
     * @param ffmpegConfig The FFmpegConfig
     * @return An observable
     */
    private fun createWatermarkedVideo(context: Context,
                                       videoPath: String,
                                       watermarkPath: String,
                                       ffmpegConfig: FFmpegUtils.FFmpegConfig
    ): Completable {
        // retrieve the duration of the video
        val mp = MediaPlayer.create(context, Uri.fromFile(File(videoPath)))
        // MediaPlayer.create runs when this method is called, not when the Completable is
        // subscribed. It returns null for a file it cannot open, so an unreadable video throws
        // here. Because the caller invokes this method inside a flatMapCompletable, that throw
        // becomes the stream's error. The duration is in milliseconds and is passed on to
        // FFmpegUtils.
        val videoLength = mp.duration
        // Only the duration is needed, so the player is released at once.
        mp.release()
        // Wrapping the asset path in a Single makes the unzip run at subscription, on the io
        // thread chosen by watermarkKeakFile.
        return Single.just("overlay/anim_logo.zip")
                .map { assetPath ->
                    // unpack the animated logo frames from the assets
                    val overlayDirectory = File(context.cacheDir, "overlay")
                    overlayDirectory.mkdirs()
                    // ZipInputStream.use closes the wrapped asset stream as well, so no separate
                    // close is needed.
                    unZipFile(context.assets.open(assetPath), overlayDirectory)
                    // The overlay directory is reused across runs and never cleared. Sorted by
                    // name, the archive gives the frames folder, then the logo, then the second
                    // still image, the order getConfig reads. A null listing becomes an empty array.
                    overlayDirectory.listFiles()?.sortedArray() ?: emptyArray()
                }
                .flatMapCompletable { overlayFiles -> FFmpegUtils.watermarkVideo(context, videoPath, watermarkPath, overlayFiles, ffmpegConfig, videoLength) }
    }

    /**
     * Unzip the animated logo files
     * Entries starting with "__" or "." are skipped
     *
     * @param inputStream the file input stream
     * @param targetDirectory the target destination
     */
    @Throws(SecurityException::class)
    internal fun unZipFile(inputStream: InputStream, targetDirectory: File) {
        ZipInputStream(inputStream).use { zipInputStream ->
            var entry: ZipEntry? = zipInputStream.nextEntry
            while (entry != null) {
                // Only the start of the whole entry name is tested. A top-level entry such as ".x"
                // is skipped, while "frames/.x" is still extracted.
                if (!entry.name.startsWith("__") && !entry.name.startsWith(".")) {
                    val entryFile = File(targetDirectory, entry.name)
                    val canonicalPath = entryFile.canonicalPath
                    val destDirPath = targetDirectory.canonicalPath
                    // The canonical path resolves "..", so an entry named "../x" under
                    // /cache/overlay resolves to /cache/x and is rejected. Appending the separator
                    // also rejects a sibling such as /cache/overlay2/x. The exception stops the
                    // whole unzip, and any files already written stay on disk.
                    if (!canonicalPath.startsWith(destDirPath + File.separator)) {
                        throw SecurityException("Incorrect path")
                    }
                    // A folder entry ("dir/") is created; a file entry gets its parent folders.
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // copyTo writes only this entry's bytes.
                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        entryFile.parentFile?.mkdirs()
                        FileOutputStream(entryFile).use { outputStream ->
                            zipInputStream.copyTo(outputStream)
                        }
                    }
                }
                entry = zipInputStream.nextEntry
            }
            // closeEntry runs once, after nextEntry has returned null.
            zipInputStream.closeEntry()
        }
    }

    /**
     * Switches the presenter to media-processing mode. The order of steps matters: the source file
     * is set first, then the Realm copy is loaded, then the event listener starts, and last the
     * watermark file and shareInfo are filled from the copy.
     */
    fun setMediaProcessing(mediaProcessingId: String) {
        this.mediaProcessingId = mediaProcessingId
        keakFile = FSManager.getFinalVideoFile(mediaProcessingId)
        isKeak = false

        // use closes this Realm instance at the end of the block, which is why the record is
        // copied out rather than kept as a managed object.
        Realm.getDefaultInstance().use { realm ->
            val _mediaProcessingKeak = realm.where(MediaProcessingKeak::class.java)
                    .equalTo("Id", mediaProcessingId)
                    .findFirst()

            if (_mediaProcessingKeak != null) {
                mediaProcessingKeakCopy = realm.copyFromRealm(_mediaProcessingKeak)
            } else {
                // The method continues after reporting the error, so shareInfo ends up with an
                // empty title and an empty beat artist.
                mvpView?.keakLoadError()
            }
        }

        //Start listen to events change
        mediaProcessingEventSubscription = MediaProcessingEventBus.listenOnEvents().subscribe({ event ->
            // once this media processing is handled elsewhere, its local copy goes on exit
            if (event.mediaProcessingId == mediaProcessingId) {
                deleteFileOnExit = true
            }
            // The handler receives every event from the bus, not only the events for this id.
            MediaProcessingEventHandler(mediaProcessingId, this).invoke(event)
        }, { Timber.e(it) })

        // The processing id becomes the watermark file's name; this only has an effect if no
        // watermark file exists yet.
        initWatermarkFiles(mediaProcessingId)

        shareInfo.keakTitle = mediaProcessingKeakCopy?.title ?: ""
        shareInfo.beatMakerName = mediaProcessingKeakCopy?.beatArtist ?: ""
        // A media-processing video is always treated as the user's own.
        shareInfo.isMine = true
    }

    fun setKeak(keak: Keak?) {
        // A null keak changes no state and only reports the error, so the presenter stays without
        // a keakFile or a watermark file.
        if (keak != null) {
            this.keak = keak
            // A keak with a null id gets an empty name for both its video file and its watermark
            // file.
            keakFile = FSManager.createKeakVideoFile(keak.id ?: "") //Use Keak ID for the file name
            isKeak = true
            shareInfo.keakTitle = keak.title ?: ""
            shareInfo.beatMakerName = keak.beat?.beatMaker?.username ?: ""
            shareInfo.authorUsername = keak.author?.username ?: ""
            shareInfo.isMine = keak.author?.isMe ?: false
            initWatermarkFiles(keak.id ?: "")
        } else {
            mvpView?.keakLoadError()
        }
    }

    fun isKeakMode(): Boolean {
        return keak != null
    }

    fun enableSocialMedia() {
        // Does nothing in media-processing mode, where keak is null, so the view keeps its default
        // state.
        keak?.let {
            //we don't share imported vids on FB and other social
            mvpView?.enableSocialMedia(it.contentType != "importedVideo")
        }
    }

    /**
     * Called to set the origin where a share action has been initiated
     */
    fun setOrigin(origin: String) {
        this.origin = origin
    }

    /**
     * Take care of all the creation of the video
     * If it's a keak, it will download the keak file, and then water mark it
     * If it's a mediaprocessing, it will simply watermark it
     *
     * @param watermarkFile the watermarkfile
     * @param ffmpegConfig the config of the given watermark file
     * @return an observable
     */
    private fun createWatermarkObservable(watermarkFile: File, ffmpegConfig: FFmpegUtils.FFmpegConfig): Completable {
        // Starts from an already completed Completable and appends steps to it. If no branch adds
        // anything, the result completes at once and the existing watermark file is shared as it
        // is.
        var createWatermark = Completable.complete()
        // 1. If it's a mediaprocessing => we only need to watermark it
        if (keak == null) {
            // In media-processing mode, an existing watermark file is reused. The file is created
            // empty before FFmpeg runs, so its presence alone counts as done.
            if (!watermarkFile.exists()) {
                // The chain moves to the main thread so that the progress view is shown there;
                // watermarkKeakFile then moves the heavy work to the io thread.
                createWatermark = createWatermark.observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete { mvpView?.showProgressView(true) }
                        .toSingleDefault(true)
                        .flatMapCompletable { watermarkKeakFile(FSManager.getFinalVideoFile(mediaProcessingKeakCopy?.id), watermarkFile, ffmpegConfig) }
            }
            // 2. If it's a Keak
        } else {
            // 2.1. Download the Keak
            createWatermark = createWatermark.observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { mvpView?.showProgressView(true); mvpView?.showDownloadingProgressView() }
                    .observeOn(Schedulers.io())
                    .toSingleDefault(true)
                    .flatMapCompletable {
                        // A keak that has a server-side watermarked URL is downloaded directly and
                        // FFmpeg is skipped. A null or blank URL means the original is fetched, if
                        // not already on disk, and watermarked locally. keakFile is non-null here
                        // because setKeak sets it together with keak.
                        if (keak?.watermarkedMp4VideoUrl.isNullOrBlank()) {
                            downloadKeakWhenNeededAndWatermarkIt(keakFile!!, watermarkFile, ffmpegConfig)
                        } else {
                            downloadWatermarkedFile(watermarkFile)
                        }
                    }
        }

        return createWatermark
    }

    /**
     * Initialize the water mark files
     *
     * @param fileName the id used to name the watermark file
     */
    fun initWatermarkFiles(fileName: String) {

        // Only the first call creates the file. After setKeak(A) followed by setKeak(B), the
        // watermark file keeps A's name.
        if (watermarkFile16_9 == null) {
            watermarkFile16_9 = FSManager.createKeakWatermarkVideoFile(context, "16_9", fileName)
        }
    }

    /**
     * downloads the watermarked version of the Keak
     *
     * @param watermarkFile local file of the downloaed file
     * @return a completable
     */
    internal fun downloadWatermarkedFile(watermarkFile: File): Completable {
        // The parent folders and the empty file are created before the download writes into it.
        // keak!! holds because only the keak branch calls this method.
        watermarkFile.parentFile?.mkdirs()
        watermarkFile.createNewFile()
        // ignoreElement keeps only the success or the error of the download and drops its result.
        return downloadManager.simpleFileDownload(watermarkFile, keak!!.watermarkedMp4VideoUrl ?: "").ignoreElement()
    }

    /**
     * Download the keak and start watermark procedure
     *
     * @param fileToDownloadInto file to download
     * @param watermarkFile the watermarkFile
     * @param ffmpegConfig the FFmpeg config
     * @return a completable
     */
    internal fun downloadKeakWhenNeededAndWatermarkIt(fileToDownloadInto: File, watermarkFile: File, ffmpegConfig: FFmpegUtils.FFmpegConfig): Completable {
        // An existing file counts as a complete download. keakFile is deleted only by detachView
        // or clearSubscription, so repeated shares in one session reuse it.
        if (!fileToDownloadInto.exists()) {
            // download the non watermarked video file
            return downloadKeakFileAndWatermarkIt(fileToDownloadInto, watermarkFile, ffmpegConfig)
        } else {
            return watermarkKeakFile(fileToDownloadInto, watermarkFile, ffmpegConfig)
        }
    }

    /**
     * Call the download function and then begin watermark it
     *
     * @param fileToDownloadInto file to download
     * @param watermarkFile file to watermarked file
     * @param ffmpegConfig config fo the FFMPeg
     * @return a completable
     */
    private fun downloadKeakFileAndWatermarkIt(fileToDownloadInto: File, watermarkFile: File, ffmpegConfig: FFmpegUtils.FFmpegConfig): Completable {
        fileToDownloadInto.parentFile?.mkdirs()
        fileToDownloadInto.createNewFile()
        // Watermarking starts only after the download Single succeeds. A download error skips
        // watermarking and reaches the caller's error handler.
        return downloadManager.simpleFileDownload(fileToDownloadInto, keak!!.mp4VideoUrl ?: "")
                .flatMapCompletable { watermarkKeakFile(fileToDownloadInto, watermarkFile, ffmpegConfig) }
    }

    /**
     * Call wateramarkedVideo
     *
     * @param fileToDownloadInto file to download
     * @param watermarkFile file to watermarked file
     * @param ffmpegConfig config fo the FFMPeg
     * @return a completable
     */
    private fun watermarkKeakFile(fileToDownloadInto: File, watermarkFile: File, ffmpegConfig: FFmpegUtils.FFmpegConfig): Completable {
        // The output file and its folders are created first, so FFmpeg writes to a path whose
        // folder exists.
        watermarkFile.parentFile?.mkdirs()
        watermarkFile.createNewFile()
        // The watermark progress view is shown on the main thread, and the chain then switches to
        // io so that the unzip, the duration probe and FFmpeg stay off the main thread.
        return Single.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { _ -> mvpView?.showWatermarkProgressView() }
                .observeOn(Schedulers.io())
                .flatMapCompletable { createWatermarkedVideo(context.applicationContext, fileToDownloadInto.absolutePath, watermarkFile.absolutePath, ffmpegConfig) }
    }

    /**
     * Check if the disposable is disposed
     *
     * @return boolean
     */
    fun isDisposed(): Boolean {
        // Returns true both when no preparation has ever started and after clearSubscription has
        // set the field to null.
        return prepareDisposable?.isDisposed ?: true
    }


    /**
     * cleans the subscriptions and delete all temp file
     */
    fun clearSubscription() {
        // Disposing stops the Rx chain; the quit signal stops an FFmpeg process that is already
        // running, which disposing alone does not reach.
        prepareDisposable?.dispose()
        prepareDisposable = null
        FFmpeg.getInstance().sendQuitSignal()
        //We wait before we delete the files, just enough time
        //for the FFMPEG to close everything
        Maybe.just(true).delay(500, TimeUnit.MILLISECONDS).subscribe({
            // Exactly one file is removed: the watermarked output if it exists, otherwise the keak
            // source in keak mode. When both files exist, the source stays until detachView.
            if (watermarkFile16_9 != null && watermarkFile16_9!!.exists()) {
                watermarkFile16_9!!.delete()
            } else {
                if (isKeak)
                    keakFile?.delete()
            }
        }, { TalrevanLog.addLog(it) })
    }

    /**
     * Ends the session: stops listening for events, then either deletes the local record or resets
     * its sharing flag, and finally removes the temporary video files.
     */
    override fun detachView() {
        mediaProcessingEventSubscription?.dispose()

        if (deleteFileOnExit) {
            Timber.d("MediaProcessingKeak Delete Share")
            // Another part of the app took over this processing, so its local Realm data is
            // removed instead of only reset.
            mediaProcessingKeakCopy?.deleteLocalFromRealm()

        } else {
            mediaProcessingId?.let { safeMpId ->
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransactionAsync {
                        Timber.d("MediaProcessingKeak set Share")
                        val queriedMediaProcessingKeak = it.where(MediaProcessingKeak::class.java).equalTo("Id", safeMpId).findFirst()
                        // The lookup runs inside the async transaction; if no record matches,
                        // nothing is changed.
                        queriedMediaProcessingKeak?.isSharing(false)
                    }
                }
            }

            // Only the downloaded keak source is deleted; a media-processing final video is left
            // in place.
            if (isKeak) {
                keakFile?.let {
                    if (it.exists())
                        it.delete()
                }
            }
        }

        // The shared content URI is deleted first, and then the file on disk is removed if it is
        // still there.
        watermarkFileMediaUri16_9?.let { context.contentResolver.delete(it, null, null) }
        if (watermarkFile16_9?.exists() == true) {
            watermarkFile16_9?.let { it.delete() }
        }

        // The base class is called only after the cleanup above has run.
        super.detachView()
    }

    fun prepareVideoForInstagram() {
        // A null launch intent means no launchable activity for that package is visible to this
        // app, so the share is refused before any work starts.
        if (context.packageManager.getLaunchIntentForPackage("com.instagram.android") == null) {
            mvpView?.showAlertDialog(R.string.share_instagram_error_not_supported)
            return
        }
        // Here the guard runs before logging, so a repeated tap logs nothing.
        if (prepareDisposable?.isDisposed == false) return  // Do not allow for multiple tap
        logShareDestination(AnalyticsConstants.ShareFormat.FULL_VIDEO, AnalyticsConstants.SharePlatform.INSTAGRAM)

        //Get watermark file
        if (watermarkFile16_9 == null) return

        val watermarkFile = watermarkFile16_9!!
        // A non-blank beat maker name selects the configuration with the beat credit. The same
        // rule is used by the other video shares.
        val config = if (!shareInfo.beatMakerName.isBlank()) {
            FFmpegUtils.FFmpegConfig.F16_9THS_BEAT
        } else {
            FFmpegUtils.FFmpegConfig.F16_9THS
        }
        // Preparation is subscribed on the computation scheduler, and results come back on the
        // main thread so the intent can be started there.
        prepareDisposable = createWatermarkObservable(watermarkFile, config)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // The URI is stored so that detachView can delete it. The file must lie under
                    // a path that the app's FileProvider is configured to serve.
                    this.watermarkFileMediaUri16_9 = FileProvider.getUriForFile(context,
                            context.getString(R.string.fileprovider),
                            watermarkFile)
                    val instagramIntent = Intent(Intent.ACTION_SEND)
                    instagramIntent.`package` = "com.instagram.android"
                    instagramIntent.type = "video/*"
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, watermarkFileMediaUri16_9)

                    mvpView?.showProgressView(false)
                    mvpView?.startIntent(instagramIntent)
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showProgressView(false)
                    mvpView?.onFilePrepareFailed()
                })
    }

    fun prepareVideoForYoutube() {
        val youtubePackageName = "com.google.android.youtube"
        if (context.packageManager.getLaunchIntentForPackage(youtubePackageName) == null) {
            mvpView?.showAlertDialog(R.string.share_youtube_error_not_supported)
            return
        }
        // Logging happens before the tap guard, so a tap during a running preparation is still
        // logged.
        logShareDestination(AnalyticsConstants.ShareFormat.FULL_VIDEO, AnalyticsConstants.SharePlatform.YOUTUBE)

        if (prepareDisposable?.isDisposed == false) return  // Do not allow for multiple tap
        //Get watermark file
        if (watermarkFile16_9 == null) return

        val watermarkFile = watermarkFile16_9!!
        val config = when {
            !shareInfo.beatMakerName.isBlank() -> FFmpegUtils.FFmpegConfig.F16_9THS_BEAT
            else -> FFmpegUtils.FFmpegConfig.F16_9THS
        }
        prepareDisposable = createWatermarkObservable(watermarkFile, config)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    this.watermarkFileMediaUri16_9 = FileProvider.getUriForFile(context,
                            context.getString(R.string.fileprovider),
                            watermarkFile)

                    // There are four message variants, chosen by whether a beat maker is known and
                    // whether the item is the user's own. For example, a beat maker "X" on the
                    // user's own item formats the "with beatmaker mine" string with X, the author
                    // and the profile URL, which stays empty until checkProfile sets it.
                    val youtubeMessage = when {
                        (!shareInfo.beatMakerName.isBlank()) -> when {
                            shareInfo.isMine -> String.format(Locale.getDefault(), context.getString(R.string.share_youtube_message_with_beatmaker_mine), shareInfo.beatMakerName, shareInfo.authorUsername, shareInfo.myProfileUrl)
                            else -> String.format(Locale.getDefault(), context.getString(R.string.share_youtube_message_with_beatmaker_others), shareInfo.beatMakerName)
                        }
                        else -> when {
                            shareInfo.isMine -> String.format(Locale.getDefault(), context.getString(R.string.share_youtube_message_no_beatmaker_mine), shareInfo.authorUsername, shareInfo.myProfileUrl)
                            else -> String.format(Locale.getDefault(), context.getString(R.string.share_youtube_message_no_beatmaker_others))
                        }
                    }

                    val youtubeIntent = Intent(Intent.ACTION_SEND)
                    youtubeIntent.`package` = youtubePackageName
                    youtubeIntent.type = "video/*"
                    // The title is the resource string formatted with the item's title.
                    youtubeIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_youtube_title, shareInfo.keakTitle))
                    youtubeIntent.putExtra(Intent.EXTRA_SUBJECT, youtubeMessage)
                    youtubeIntent.putExtra(Intent.EXTRA_STREAM, watermarkFileMediaUri16_9)

                    mvpView?.showProgressView(false)
                    mvpView?.startIntent(youtubeIntent)
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showProgressView(false)
                    mvpView?.onFilePrepareFailed()
                })
    }

    fun prepareVideoForTwitter() {
        if (context.packageManager.getLaunchIntentForPackage("com.twitter.android") == null) {
            mvpView?.showAlertDialog(R.string.share_twitter_error_not_supported)
            return
        }
        if (prepareDisposable?.isDisposed == false) return  // Do not allow for multiple tap
        logShareDestination(AnalyticsConstants.ShareFormat.FULL_VIDEO, AnalyticsConstants.SharePlatform.TWITTER)
        //Get watermark file
        if (watermarkFile16_9 == null) return

        val watermarkFile = watermarkFile16_9!!
        val config = when {
            // The same rule as the other shares, with the condition inverted: a blank name selects
            // the configuration without the beat credit.
            shareInfo.beatMakerName.isBlank() -> FFmpegUtils.FFmpegConfig.F16_9THS
            else -> FFmpegUtils.FFmpegConfig.F16_9THS_BEAT
        }
        prepareDisposable = createWatermarkObservable(watermarkFile, config)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    this.watermarkFileMediaUri16_9 = FileProvider.getUriForFile(context,
                            context.getString(R.string.fileprovider),
                            watermarkFile)

                    val message = when {
                        (!shareInfo.beatMakerName.isBlank()) -> when {
                            shareInfo.isMine -> String.format(Locale.getDefault(), context.getString(R.string.share_twitter_message_with_beatmaker_mine), shareInfo.beatMakerName, shareInfo.authorUsername, shareInfo.myProfileUrl)
                            else -> String.format(Locale.getDefault(), context.getString(R.string.share_twitter_message_with_beatmaker_others), shareInfo.beatMakerName)
                        }
                        else -> when {
                            shareInfo.isMine -> String.format(Locale.getDefault(), context.getString(R.string.share_twitter_message_no_beatmaker_mine), shareInfo.authorUsername, shareInfo.myProfileUrl)
                            else -> String.format(Locale.getDefault(), context.getString(R.string.share_twitter_message_no_beatmaker_others))
                        }
                    }

                    val intent = Intent(Intent.ACTION_SEND)
                    intent.`package` = "com.twitter.android"
                    intent.type = "video/*"
                    // The message goes in as the text extra, next to the video stream.
                    intent.putExtra(Intent.EXTRA_TEXT, message)
                    intent.putExtra(Intent.EXTRA_STREAM, watermarkFileMediaUri16_9)

                    mvpView?.showProgressView(false)
                    mvpView?.startIntent(intent)
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showProgressView(false)
                    mvpView?.onFilePrepareFailed()
                })
    }

    fun prepareVideoForFacebookByIntent() {
        if (context.packageManager.getLaunchIntentForPackage("com.facebook.katana") == null) {
            mvpView?.showAlertDialog(R.string.share_facebook_error_not_supported)
            return
        }
        if (prepareDisposable?.isDisposed == false) return  // Do not allow for multiple tap
        //Get watermark file
        if (watermarkFile16_9 == null) return

        // Follows the same steps as the other video shares, but it records no share-destination
        // analytics.
        val watermarkFile = watermarkFile16_9!!
        val config = when {
            !shareInfo.beatMakerName.isBlank() -> FFmpegUtils.FFmpegConfig.F16_9THS_BEAT
            else -> FFmpegUtils.FFmpegConfig.F16_9THS
        }

        prepareDisposable = createWatermarkObservable(watermarkFile, config)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    this.watermarkFileMediaUri16_9 = FileProvider.getUriForFile(context,
                            context.getString(R.string.fileprovider),
                            watermarkFile)
                    val facebookIntent = Intent(Intent.ACTION_SEND)
                    facebookIntent.`package` = "com.facebook.katana"
                    facebookIntent.type = "video/*"
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, watermarkFileMediaUri16_9)

                    mvpView?.showProgressView(false)
                    mvpView?.startIntent(facebookIntent)
                }, {
                    mvpView?.showProgressView(false)
                    TalrevanLog.addLog(it)
                    mvpView?.onFilePrepareFailed()
                }
                )
    }

    fun prepareVideoForDownload() {
        logShareDestination(AnalyticsConstants.ShareFormat.FULL_VIDEO, AnalyticsConstants.SharePlatform.DOWNLOAD)
        // The notification is shown before the watermark-file check, so it appears even when that
        // check ends the method.
        downloadManager.buildNotification()
        downloadManager.updateNotification(0, context.getString(R.string.downloadManager_notification_downloading), android.R.drawable.stat_sys_download, true)
        //Get watermark file
        if (watermarkFile16_9 == null) return
        val watermarkFile = watermarkFile16_9!!

        // Takes the part of the file name from the last underscore on, including the underscore.
        // For example, "abc_16_9_12345" gives "_12345" and the file name "keak_12345.mp4". A name
        // with no underscore makes lastIndexOf return -1, and substring then throws.
        val datePostfix = watermarkFile.nameWithoutExtension.substring(watermarkFile.nameWithoutExtension.lastIndexOf("_"))
        val fileName = "keak${datePostfix}.mp4"
        val config = when {
            !shareInfo.beatMakerName.isBlank() -> FFmpegUtils.FFmpegConfig.F16_9THS_BEAT
            else -> FFmpegUtils.FFmpegConfig.F16_9THS
        }
        downloadManager.updateNotification(0, fileName)
        prepareDisposable = createWatermarkObservable(watermarkFile, config)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingleDefault(true)
                .map { FSManager.saveToDownloadFolder(context, watermarkFile, fileName) }
                .subscribe({
                    it?.let {
                        // The result of saveToDownloadFolder is passed to the download-done
                        // notification.
                        downloadManager.notifyDownloadDone(0, it)
                    }
                    mvpView?.showProgressView(false)
                }, {
                    mvpView?.showProgressView(false)
                    TalrevanLog.addLog(it)
                    downloadManager.notifyDownloadFailed(0)
                    mvpView?.onDownloadFailed()
                })
    }

    /**
     * The variant is chosen by the keak's beat artist, but the name formatted into the message is
     * shareInfo.beatMakerName, which comes from the beat maker's username. Without a keak, as in
     * media-processing mode, only the profile URL is returned, and it stays empty until
     * checkProfile has set it.
     */
    fun buildExtrasText(): String {
        keak?.let {
            return when {
                it.beat?.artist != null && !it.beat?.artist.isNullOrBlank() -> when {
                    shareInfo.isMine -> String.format(Locale.getDefault(), context.getString(R.string.share_ext_message_with_beatmaker_mine), shareInfo.beatMakerName, shareInfo.authorUsername, ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken))
                    else -> String.format(Locale.getDefault(), context.getString(R.string.share_ext_message_with_beatmaker_others), shareInfo.beatMakerName, ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken))
                }
                else -> when {
                    shareInfo.isMine -> String.format(Locale.getDefault(), context.getString(R.string.share_ext_message_no_beatmaker_mine), shareInfo.authorUsername, ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken))
                    else -> String.format(Locale.getDefault(), context.getString(R.string.share_ext_message_no_beatmaker_others), ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken))
                }
            }
        }

        return shareInfo.myProfileUrl
    }

    fun prepareShareMessenger() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.`package` = "com.facebook.orca"
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildExtrasText())
        // The destination is logged only if startIntent returns without throwing. A missing target
        // app surfaces as ActivityNotFoundException and shows an alert instead.
        try {
            mvpView?.startIntent(sendIntent)
            logShareDestination(AnalyticsConstants.ShareFormat.URL, AnalyticsConstants.SharePlatform.MESSENGER)
        } catch (e: ActivityNotFoundException) {
            mvpView?.showAlertDialog(R.string.share_messenger_error_not_supported)
        }
    }

    fun prepareShareWhatsapp() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.`package` = "com.whatsapp"
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildExtrasText())
        try {
            mvpView?.startIntent(sendIntent)
            logShareDestination(AnalyticsConstants.ShareFormat.URL, AnalyticsConstants.SharePlatform.WHATSAPP)
        } catch (e: ActivityNotFoundException) {
            mvpView?.showAlertDialog(R.string.share_whatsapp_error_not_supported)
        }
    }

    fun prepareShareSms() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SENDTO
        // An empty smsto: URI opens a messaging app with no recipient set, and the message travels
        // in the sms_body extra.
        sendIntent.data = Uri.parse("smsto:")
        sendIntent.putExtra("sms_body", buildExtrasText())
        try {
            mvpView?.startIntent(sendIntent)
            logShareDestination(AnalyticsConstants.ShareFormat.URL, AnalyticsConstants.SharePlatform.MMS)
        } catch (e: ActivityNotFoundException) {
            mvpView?.showAlertDialog(R.string.share_mms_error_not_supported)
        }
    }

    fun prepareShareMore() {
        // No package is set, so the system offers a chooser. There is no catch here, and the
        // destination is logged before the intent starts.
        logShareDestination(AnalyticsConstants.ShareFormat.URL, AnalyticsConstants.SharePlatform.MORE_BUTTON)
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildExtrasText())
        mvpView?.startIntent(sendIntent)
    }

    fun prepareCopyLink() {
        logShareDestination(AnalyticsConstants.ShareFormat.URL, AnalyticsConstants.SharePlatform.COPY_LINK)
        DeviceUtils.copyToClipboard(context, buildExtrasText())
        mvpView?.onShareCopied()
    }

    fun logShareOpen() {
        // A keak without an id and media-processing mode both log NO_KEAK_ID. origin must already
        // be set.
        keak?.let { analyticsManager.logShareOpen(origin, it.id ?: AnalyticsConstants.NO_KEAK_ID) }
                ?: analyticsManager.logShareOpen(origin, AnalyticsConstants.NO_KEAK_ID)
    }

    fun logShareClose() {
        analyticsManager.logShareClose()
    }

    fun logShareDestination(format: String, platform: String) {
        keak?.let { analyticsManager.logShareDestination(format, platform, it.id ?: AnalyticsConstants.NO_KEAK_ID) }
                ?: analyticsManager.logShareDestination(format, platform, AnalyticsConstants.NO_KEAK_ID)
    }

    fun checkProfile() {
        // Fetches the profile only when none is cached; otherwise the cached profile fills the
        // same fields at once.
        if (UserManager.getMyCachedProfile() == null) {
            mvpView?.showProgress(true)
            userManager.getUserProfile(PrefsManager.getTalrevanUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profile ->
                        Realm.getDefaultInstance().use {
                            // The profile is written to Realm asynchronously, so the presenter
                            // continues without waiting for the write.
                            it.executeTransactionAsync { realm ->
                                realm.copyToRealmOrUpdate(profile)
                            }
                        }
                        PrefsManager.setAcceptsBattles(profile.acceptsBattles())
                        // authorUsername is filled only when it is empty, so a keak author set by
                        // setKeak is kept. myProfileUrl is always replaced with the current user's
                        // profile link.
                        if (shareInfo.authorUsername.isEmpty()) {
                            shareInfo.authorUsername = profile.username
                        }
                        shareInfo.myProfileUrl = ShareUtils.buildShareProfileLink(profile.slug)
                        mvpView?.showProgress(false)
                    }, {
                        Timber.e(it)
                        mvpView?.showProgress(false)
                    })
        } else {
            if (shareInfo.authorUsername.isEmpty()) shareInfo.authorUsername = UserManager.getMyCachedProfile()?.username ?: ""
            shareInfo.myProfileUrl = ShareUtils.buildShareProfileLink(UserManager.getMyCachedProfile()?.slug)
        }
    }

    companion object

}
