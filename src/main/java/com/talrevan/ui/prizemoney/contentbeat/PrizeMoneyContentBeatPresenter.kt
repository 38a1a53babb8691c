/*
 * Loads the beats or tracks entered in one prize money contest, page by page, and pushes them to
 * the attached view. It also keeps the shown list in step with beat edits and deletions from a
 * shared event bus. bind and setIsTrack set the contest id, sort order and media type that every
 * request reuses. loadContents fetches the first page and loadMoreContents the following ones,
 * both through one shared PaginationHandler. A successful first load opens the bus subscription,
 * and detachView closes it.
 */
package com.talrevan.ui.prizemoney.contentbeat

import android.content.Context
import android.text.TextUtils
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatEvent
import com.talrevan.ui.beatupload.BeatsEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class PrizeMoneyContentBeatPresenter @Inject constructor(
    private val prizeMoneyManager: PrizeMoneyManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PrizeMoneyContentBeatMvpView>() {

    private var prizeMoneyId: String? = null
    private var sortBy: String? = null
    /**
     * Every request reuses this handler. Its continuationToken is read after each load to decide
     * whether another page exists.
     */
    private val paginationHandler: PaginationHandler = PaginationHandler()
    private var isTrack = false

    private var beatBusSubscription: Disposable? = null

    fun bind(prizeMoneyId: String?, sortBy: String?) {
        // If the id is null or sortBy is null or empty, only an error is logged. The fields keep
        // their previous values, and later requests still use them.
        if (null == prizeMoneyId || TextUtils.isEmpty(sortBy)) {
            Timber.e("prizeMoney null or sortBy empty")
        } else {
            this.prizeMoneyId = prizeMoneyId
            this.sortBy = sortBy
        }
    }

    fun setIsTrack(isTrack: Boolean) {
        this.isTrack = isTrack
    }

    /**
     * isTrack true asks for "single" media and false asks for "beat".
     */
    private fun requestObservable(): Maybe<List<IMediaItem>> {
        return prizeMoneyManager.getPrizeMoneyContent(
            prizeMoneyId,
            if (isTrack) MEDIA_TYPE_SINGLE else MEDIA_TYPE_BEAT,
            sortBy,
            paginationHandler
        )
    }

    /**
     * Results are narrowed to Beat instances, so any other IMediaItem in the response is dropped
     * before the view sees it.
     */
    fun loadContents() {
        compositeDisposable.add(
            requestObservable()
                .map { beats -> beats.filterIsInstance(Beat::class.java) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ prizeBeats: List<Beat> ->
                    mvpView?.showBeats(prizeBeats, playerContext)
                    // Runs after every successful first-page load, but the null check inside
                    // subscribes only once per attached view.
                    subscribeToBeatBus()
                    // A non-null token means another page can be fetched, so a loading row is
                    // appended after the beats.
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error: Throwable ->
                    TalrevanLog.addLog(error)
                    mvpView?.showError()
                })
        )
    }

    fun loadMoreContents() {
        // With no token there is no further page, so no request is made and nothing changes.
        if (paginationHandler.continuationToken == null) {
            return
        }
        compositeDisposable.add(
            requestObservable()
                .map { beats -> beats.filterIsInstance(Beat::class.java) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ prizeBeats: List<Beat> ->
                    mvpView?.addBeats(prizeBeats)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error: Throwable ->
                    TalrevanLog.addLog(error)
                    mvpView?.showError()
                    // Unlike the first-page error path, this one also removes the pending loading
                    // row, so it is not left at the end of the list.
                    mvpView?.removeLoadingItem()
                })
        )
    }

    override fun detachView() {
        super.detachView()
        // Clearing the field lets subscribeToBeatBus subscribe again after a new view attaches and
        // its first page loads.
        if (beatBusSubscription != null) {
            beatBusSubscription!!.dispose()
            beatBusSubscription = null
        }
    }

    private fun subscribeToBeatBus() {
        // The null check keeps repeated first-page loads from stacking several bus subscriptions.
        if (beatBusSubscription == null) {
            beatBusSubscription =
                BeatsEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ beatEvent: BeatEvent ->
                        // 0: beat updated, 1: beat deleted
                        when (beatEvent.event) {
                            0 -> {
                                // An update event with no beat, or a delete event with no beatId,
                                // is ignored.
                                beatEvent.beat?.let { mvpView?.updateBeat(it) }
                            }

                            1 -> {
                                beatEvent.beatId?.let { mvpView?.deleteBeat(it) }
                            }
                        }
                    }, { error ->
                        TalrevanLog.addLog(error)
                    })
        }
    }

    fun logBeatPlay(context: Context, beat: Beat, wasPlayed: Boolean) {
        analyticsManager.logBeatPlayed(
            beat,
            AnalyticsConstants.Origin.PRIZE,
            AnalyticsConstants.PlayerFormat.MINI,
            wasPlayed
        )
        // A play is logged twice: once as a played event with prize origin and mini player format,
        // and once as a listen keyed by the beat id.
        analyticsManager.logBeatListened(context, beat.id)
    }

    val playerRequestInfo: PlayerRequestInfo
        get() {
            // Only the continuation token is copied into a new handler. The player can then page
            // onward from where this list stopped without moving this presenter's own handler.
            val handler = PaginationHandler()
            handler.continuationToken = paginationHandler.continuationToken
            return PlayerRequestInfo(
                type = PlayerListType.PRIZE_BEATS,
                paginationHandler = handler,
                prizeMoneyId = prizeMoneyId
            )
        }

    /**
     * The contest id is appended straight after the prefix. For example, id "42" gives
     * "prize_beats42", and a null id gives "prize_beatsnull".
     */
    val playerContext: String
        get() = "prize_beats" + prizeMoneyId

    fun logBeatValid(beat: Beat) {
        analyticsManager.logBeatValid(AnalyticsConstants.Origin.PRIZE, beat)
    }

    companion object {
        private const val MEDIA_TYPE_SINGLE = "single"
        private const val MEDIA_TYPE_BEAT = "beat"
    }
}
