/*
 * Drives a prize page: it loads a prize by id or slug and tells the view which phase to show from
 * the prize's status, remaining time and winners. The loaded prize is kept in prizemoney and read
 * by later actions such as participating, sharing, showing rules and redirecting to the studio. A
 * countdown timer, a one-time FFmpeg transcode of a user-picked audio file into a custom beat, and
 * like/share actions on an externally set beat make up the rest. subscribeToPendingActionBus
 * replays deferred like, share and participate actions, and detachView tears down the timer and
 * that subscription.
 */
package com.talrevan.ui.prizemoney

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils

import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.PrizeMoney
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream
import java.net.UnknownHostException

import javax.inject.Inject

import timber.log.Timber

/**
 * Dependencies come in through the constructor; results go to the view only through mvpView, which
 * is read with ?. so nothing is shown once no view is attached.
 */
class PrizeMoneyPresenter @Inject constructor(
    private val mPrizeMoneyManager: PrizeMoneyManager,
    private val mUserManager: UserManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val beatsDataManager: BeatsDataManager,
    private val mContext: Context
) : BasePresenter<PrizeMoneyMvpView>() {

    /**
     * Set only by updatePrizeView, so it stays null until a load succeeds; onParticipateToPrize
     * and onShare check it, other actions pass it on as it is.
     */
    var prizemoney: PrizeMoney? = null
    /**
     * Never assigned in this class; onBeatLike and shareBeat dereference it with !!, so it must be
     * set from outside before they run.
     */
    var beat: Beat? = null
    /**
     * When true the timer keeps running but its ticks are not pushed to the view.
     */
    var isCollapsing = false

    private var countDownTimer: CountDownTimer? = null
    private var mPendingActionBusSubscription: Disposable? = null

    /**
     * Holds the like or unlike Completable built by the latest onBeatLike call.
     */
    private var beatLikeComparable: Completable? = null

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the !! in the else branch cannot
     * fail.
     */
    fun loadPrizeById(id: String?) {
        if (TextUtils.isEmpty(id)) {
            mvpView?.showErrorCouldNotFindPrize()
        } else {
            loadPrizeContentById(id!!)
        }
    }

    fun loadPrizeBySlug(slug: String?) {
        if (TextUtils.isEmpty(slug)) {
            mvpView?.showErrorCouldNotFindPrize()
        } else {
            loadPrizeContentBySlug(slug!!)
        }
    }

    private fun loadPrizeContentBySlug(slug: String) {
        compositeDisposable.add(mPrizeMoneyManager.getPrizeMoneyBySlug(slug)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                updatePrizeView(result)
            }, { error ->
                TalrevanLog.addLog(error)
                // Every load failure shows the generic error; an UnknownHostException, raised when
                // the host name cannot be resolved, also shows the network error.
                mvpView?.showLoadError()
                if (error is UnknownHostException) {
                    mvpView?.showNetworkError()
                }
            }))
    }

    private fun loadPrizeContentById(id: String) {
        compositeDisposable.add(mPrizeMoneyManager.getPrizeMoneyById(id)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                updatePrizeView(result)
            }, { error ->
                TalrevanLog.addLog(error)
                mvpView?.showLoadError()
                if (error is UnknownHostException) {
                    mvpView?.showNetworkError()
                }
            }))
    }

    private fun updatePrizeView(prizemoney: PrizeMoney) {
        this.prizemoney = prizemoney
        // These three flags only count as true when contestType matches and the matching winner
        // lists are non-null and non-empty.
        val juryHasWinners = prizemoney.contestType == "jury"
                && prizemoney.juryWinners != null
                && !prizemoney.juryWinners!!.isEmpty()

        val publicHasWinners = (prizemoney.contestType == "public"
                && prizemoney.publicWinners != null
                && !prizemoney.publicWinners!!.isEmpty())

        // With "both", jury and public winners must both be present
        val bothHasWinners = (prizemoney.contestType == "both"
                && prizemoney.publicWinners != null
                && !prizemoney.publicWinners!!.isEmpty()
                && prizemoney.juryWinners != null
                && !prizemoney.juryWinners!!.isEmpty())

        // The view gets the prize setup before any phase callback, including when the status is
        // unknown.
        mvpView?.bindPrizeMoneySetup(prizemoney)

        // Example: status "open" with remainingTimeForParticipation 0 goes to the vote phase,
        // while 1 or more goes to recording; any status not listed falls through to the log below.
        when (prizemoney.status) {
            "pendingStart" -> {
                mvpView?.onPrizePendingStartPhase(prizemoney)
                return
            }

            "open" -> {
                if (prizemoney.remainingTimeForParticipation > 0) {
                    mvpView?.onPrizeRecordingPhase(prizemoney)
                } else {
                    mvpView?.onPrizeVotePhase(prizemoney)
                }
                return
            }

            "closed" -> {
                // For contestType "both" with jury winners but no public winners, all three flags
                // are false, so the page shows the waiting state.
                if (juryHasWinners || publicHasWinners || bothHasWinners) {
                    mvpView?.onPrizeClosedWithWinnerPhase(prizemoney)
                } else {
                    mvpView?.onPrizeClosedWaitingWinnerPhase(prizemoney)
                }
                return
            }
        }

        TalrevanLog.addLog(Exception("updatePrizeView error: status unknown " + prizemoney))
    }

    fun onParticipateToPrize() {
        // Only when the prize allows participation is the profile loaded; a set phone number leads
        // to the conditions dialog, otherwise to phone verification.
        if (prizemoney != null && prizemoney!!.allowToParticipate()) {
            compositeDisposable.add(mUserManager.myProfileWithRealm
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    if (profile.isPhoneNumberSet) {
                        mvpView?.showConditionOfUseDialog(prizemoney!!)
                    } else {
                        mvpView?.showVerifyNumberDialog()
                    }
                }, { error -> TalrevanLog.addLog(error) }))
        }
    }

    /**
     * Can be called with no running timer; the field ends up null either way.
     */
    fun cancelCounter() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    /**
     * Cancels any previous timer first so only one counts down; with a 33 ms interval the view
     * gets about 30 updates per second.
     */
    fun bindCounter(remainingTime: Long) {
        cancelCounter()
        val presenter = this
        countDownTimer = object : CountDownTimer(remainingTime, 33) {
            override fun onTick(millisUntilFinished: Long) {
                if (isViewAttached()) {
                    if (!presenter.isCollapsing) {
                        mvpView?.displayRemainingTime(millisUntilFinished)
                    }
                } else {
                    // Stops the timer itself once the view is gone, so no further ticks fire.
                    cancel()
                }
            }

            override fun onFinish() {
                // The page refresh runs 500 ms after the count reaches zero, and mvpView is read
                // only at that moment.
                Handler().postDelayed({ mvpView?.refreshPrizePage() }, 500)
            }
        }
        countDownTimer!!.start()
    }

    override fun detachView() {
        // Timer and bus subscription are stopped before the base class detaches the view.
        cancelCounter()
        if (mPendingActionBusSubscription != null) {
            mPendingActionBusSubscription!!.dispose()
            mPendingActionBusSubscription = null
        }
        super.detachView()
    }

    fun displayRules() {
        mAnalyticsManager.logPrizePageTermsOpen()
        mvpView?.displayRules(prizemoney)
    }

    fun showPresentationVideo() {
        mvpView?.displayPresentationVideo(prizemoney!!.presentationKeakId)
    }

    fun logPrizePageParticipate() {
        mAnalyticsManager.logPrizePageParticipate()
    }

    fun onShare() {
        if (prizemoney != null) {
            mvpView?.sharePrize(prizemoney!!)
        } else {
            mvpView?.shareNetworkError(Throwable("onShareClick Prize Null"))
        }
    }

    fun logPrizeExternalShareClicked() {
        mAnalyticsManager.logPrizeExternalShareClicked()
    }

    fun redirectToStudio() {
        mvpView?.redirectToStudio(prizemoney)
    }

    /**
     * Copies the picked content into a file, then transcodes it with FFmpeg into a temporary AAC
     * file: audio streams kept, video dropped, 128 kbit/s, 48 kHz, overwriting with -y. execute
     * returns at once and the handler callbacks report the outcome; on success a custom beat is
     * built from the uri, the copied file and the output and handed to the recording screen.
     */
    fun validateAndSetCustomBeat(context: Context?, uri: Uri?) {
        try {
            val inputStream: InputStream? = context!!.contentResolver.openInputStream(uri!!)
            try {
                val file = FileUtils.createFile(inputStream)
                val dest = FileUtils.createTmpAudioFile(context, "custombeat")
                val ffmpeg = FFmpeg.getInstance()
                val cmd = arrayOf("-i", file.absolutePath, "-map", "a", "-map", "-v?", "-c:a",
                    "aac", "-b:a", "128k", "-ar", "48000", "-y", dest.absolutePath)
                ffmpeg.execute(context.applicationContext, cmd, object : FFmpegExecuteResponseHandler {

                    override fun onSuccess(message: String) {
                        val beat = FileUtils.createCustomBeat(context, uri, file, dest)
                        mvpView?.goRecordingScreenWithCustomBeat(prizemoney, beat)
                    }

                    override fun onFailure(message: String) {
                        TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                        mvpView?.showInvalidFileError()
                    }

                    override
                    // onStart and onFinish switch the progress indicator on and off around the
                    // transcode.
                    fun onStart() {
                        TalrevanLog.addLog("Time start ffmpeg: " + System.currentTimeMillis())
                        mvpView?.showCustombeatTranscodeProgress(true)
                    }

                    override
                    fun onFinish() {
                        TalrevanLog.addLog("Time finish ffmpeg: " + System.currentTimeMillis())
                        mvpView?.showCustombeatTranscodeProgress(false)
                    }

                    override fun onKilled(message: String) {
                        TalrevanLog.addLog(" FFmpeg killed $message")
                    }

                    override fun onProgress(message: String) {
                    }
                })
            } catch (e: FFmpegCommandAlreadyRunningException) {
                // Handle if FFmpeg is already running
                TalrevanLog.addLog(e)
                mvpView?.showCustombeatTranscodeProgress(false)
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    TalrevanLog.addLog(e)
                }

            }

        } catch (fileNotFoundException: Exception) {
            mvpView?.showCustombeatTranscodeProgress(false)
            mvpView?.showInvalidFileError()
        }
    }

    fun logArenaNavigationPrizePage() {
        mAnalyticsManager.logArenaNavigationPrizePage()
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(AnalyticsConstants.Origin.PRIZE)
    }

    fun onBeatLike() {
        // A liked beat is unliked and an unliked beat is liked; on completion the view gets the
        // negation of provideIsLiked as read at that moment.
        beatLikeComparable = if (beat!!.provideIsLiked()) {
            Timber.d("onBeatLiked unlikeBeat ")
            beatsDataManager.unlikeBeat(beat!!.id)
        } else {
            Timber.d("onBeatLiked likeBeat ")
            beatsDataManager.likeBeat(beat!!.id)
        }

        // No observeOn here, so the callback runs on whatever thread the Completable completes on.
        compositeDisposable.add(beatLikeComparable!!
            .subscribe({
                mvpView?.onBeatLiked(!beat!!.provideIsLiked())
            }, { e -> TalrevanLog.addLog(e) }))
    }

    private fun buildShareBeatLink(slug: String): String {
        return Uri.parse("https://www.beatshare.example/").buildUpon()
            .appendPath("beat")
            .appendPath(slug)
            .build()
            .toString()
    }

    fun shareBeat() {
        // Beat fields are read with ?. for analytics, but the share text below uses !!, so a null
        // beat fails there.
        mAnalyticsManager.logBeatExternalShareClicked(AnalyticsConstants.Origin.PRIZE, beat?.analyticsContentType,
            beat?.id, beat?.questType())
        // Builds a plain-text ACTION_SEND intent with the artist and link in the share string; the
        // view decides how to launch it.
        val intent = Intent(android.content.Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, mContext.getString(R.string.share_ext_beat_text,
                beat!!.artist, buildShareBeatLink(beat!!.provideSlug())))

        mvpView?.onBeatShare(intent)
    }

    fun subscribeToPendingActionBus() {
        // The null check keeps a second call from stacking subscriptions; detachView clears the
        // field, so a later call subscribes again.
        if (mPendingActionBusSubscription == null) {
            mPendingActionBusSubscription =
                PendingActionEventBus.listenOnEvents().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Unknown event strings are ignored; each known one reruns the matching
                        // action, which repeats its own checks.
                        when (it) {
                            "action_like_content" -> onBeatLike()
                            "action_share_content" -> shareBeat()
                            "action_participate_prize" -> onParticipateToPrize()
                        }
                    }, { error -> TalrevanLog.addLog(error) })
        }
    }
}
