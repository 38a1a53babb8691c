/*
 * Presents the audio player screen for the currently playing beat or keak, and keeps the view in
 * step with a playback service it never drives directly. Commands go out as numbered events on
 * PlayerEventBus. Playback state comes back through listenOnService, which sets the current media
 * that nearly every other method reads. The ExoPlayer handed in through setExoPlayer is only read
 * for play state, position and duration, apart from seeking. Separate bus subscriptions reload the
 * current beat after an edit and resume an action once authentication ends. Most user actions also
 * send an analytics event tagged as mini or expanded player.
 */
package com.talrevan.ui.player

import android.content.Context
import android.widget.SeekBar
import android.widget.Toast

import com.google.android.exoplayer2.ExoPlayer
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.quest.Quest
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.player.service.listmedia.ListMediaHolder

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class PlayerPresenter @Inject constructor(private val context: Context,
                                          private val talrevanApp: TalrevanApp,
                                          private val beatsDataManager: BeatsDataManager,
                                          private val keaksDataManager: KeaksManager,
                                          private val analyticsManager: AnalyticsManager) : BasePresenter<PlayerMvpView>() {

    /**
     * Set from outside through setExoPlayer. Stays null until then, and while it is null progress
     * polling, seeking and position updates all do nothing.
     */
    private var player: ExoPlayer? = null
    /**
     * Chooses the mini or expanded analytics origin, and decides whether back collapses or closes
     * the player.
     */
    var isExpanded = false
    /**
     * While true, the progress ticker stops moving the bars, so they don't fight the user's drag.
     */
    var isSeeking = false
    /**
     * The item the service last reported. It is replaced only when the reported id changes, or
     * when a bus event brings an edited copy of the same beat.
     */
    private var media: IPlayerMedia? = null
    private var pendingActionBusSubscription: Disposable? = null
    private var serviceSubscription: Disposable? = null
    private var beatBusSubscription: Disposable? = null
    private var progressSubscription: Disposable? = null

    /**
     * Updates the icon optimistically: it flips at once, then calls like or unlike for the media's
     * type. On success the liked flag is stored on the media; on failure the error is logged and
     * the icon is flipped back. Media that is neither Beat nor Keak sends no request.
     */
    fun validateMedia() {
        media?.let {
            if (it.provideIsLiked()) {
                updateValidIcon(false)
                (if (it is Beat) {
                    beatsDataManager.unlikeBeat(it.id)
                } else if (it is Keak) {
                    keaksDataManager.unlikeKeak(it.id)

                } else return)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            media?.assignLiked(false)
                        }, Consumer {
                            TalrevanLog.addLog(it)
                            updateValidIcon(true)
                        })
            } else {
                updateValidIcon(true)
                // Analytics fires only when liking, not unliking. It is always tagged expanded,
                // and a non-Beat media passes null.
                logPlayerExpandedValid()
                (if (it is Beat) {
                    beatsDataManager.likeBeat(it.id)
                } else if (it is Keak) {
                    keaksDataManager.likeKeak(it.id)
                } else return)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            media?.assignLiked(true)
                        }, Consumer {
                            TalrevanLog.addLog(it)
                            updateValidIcon(false)
                        })
            }
        }
    }

    fun logPlayerExpand() {
        analyticsManager.logPlayerExpand(media?.provideId())
    }

    private fun logPlayerMinimisedNext() {
        analyticsManager.logPlayerNext(AnalyticsConstants.Origin.PLAYER_MINI, media?.provideId())
    }

    private fun logPlayerMinimisedPause() {
        analyticsManager.logPlayerPause(AnalyticsConstants.Origin.PLAYER_MINI, media?.provideId())
    }

    private fun logPlayerMinimisedPlay() {
        analyticsManager.logPlayerPlay(AnalyticsConstants.Origin.PLAYER_MINI, media?.provideId())
    }

    fun logPlayerMinimisedClose() {
        analyticsManager.logPlayerClose(AnalyticsConstants.Origin.PLAYER_MINI, media?.provideId())
    }

    fun logPlayerExpandedCollapse() {
        analyticsManager.logPlayerExpandedCollapse(media?.provideId())
    }

    private fun logPlayerExpandedNext() {
        analyticsManager.logPlayerNext(AnalyticsConstants.Origin.PLAYER_EXPANDED, media?.provideId())
    }

    private fun logPlayerExpandedPause() {
        analyticsManager.logPlayerPause(AnalyticsConstants.Origin.PLAYER_EXPANDED, media?.provideId())
    }

    private fun logPlayerExpandedPlay() {
        analyticsManager.logPlayerPlay(AnalyticsConstants.Origin.PLAYER_EXPANDED, media?.provideId())
    }

    private fun logPlayerExpandedValid() {
        analyticsManager.logBeatValid(AnalyticsConstants.Origin.PLAYER_EXPANDED, media as? Beat)
    }

    fun logPlayerExpandedAddToPlaylist() {
        analyticsManager.logAddBeatToPlaylistClicked(media?.provideId(),
                (media as? Beat)?.analyticsContentType, "playlist",
                AnalyticsConstants.Origin.PLAYER_EXPANDED)
    }

    /**
     * Runs when the service reports event 2. With the app in the background, the play counts as
     * background whatever the player's layout. Otherwise the expanded flag picks origin and
     * format. Non-Beat media is not logged.
     */
    private fun logBeatPlayed() {
        (media as? Beat)?.let {
            if (talrevanApp.isAppBackground) {
                analyticsManager.logBeatPlayed(it, AnalyticsConstants.Origin.BACKGROUND,
                        AnalyticsConstants.PlayerFormat.BACKGROUND, false)
            } else {
                analyticsManager.logBeatPlayed(it,
                        if (isExpanded) AnalyticsConstants.Origin.PLAYER_EXPANDED else AnalyticsConstants.Origin.PLAYER_MINI,
                        if (isExpanded) AnalyticsConstants.PlayerFormat.EXPANDED else AnalyticsConstants.PlayerFormat.MINI, false)
            }
            analyticsManager.logBeatListened(context, it.id)
        }
    }

    private fun logPlayerNext() {
        if (isExpanded)
            logPlayerExpandedNext()
        else
            logPlayerMinimisedNext()
    }

    private fun logPlayerPlay() {
        if (isExpanded)
            logPlayerExpandedPlay()
        else
            logPlayerMinimisedPlay()
    }

    private fun logPlayerPause() {
        if (isExpanded)
            logPlayerExpandedPause()
        else
            logPlayerMinimisedPause()
    }

    /**
     * Reads the player's current state to choose the command, so a null player always sends play.
     * The view changes only once the service reports back through listenOnService.
     */
    fun togglePlayState() {
        if (player?.isPlaying == true) {
            logPlayerPause()
            // pause
            PlayerEventBus.sendServiceEvent(1)
        } else {
            logPlayerPlay()
            // play
            PlayerEventBus.sendServiceEvent(0)
        }
    }

    /**
     * Disposes all four bus and ticker subscriptions so none of them call into a detached view.
     */
    override fun detachView() {
        pendingActionBusSubscription?.dispose()
        serviceSubscription?.dispose()
        progressSubscription?.dispose()
        beatBusSubscription?.dispose()
        super.detachView()
    }

    /**
     * Disposes any earlier subscription first, so calling this again never delivers the same event
     * twice.
     */
    fun listenOnService() {
        serviceSubscription?.dispose()
        serviceSubscription = PlayerEventBus.listenOnClientEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    when (event.event) {
                        // media updated
                        0 -> {
                            (event as? PlayerEventMediaUpdated)?.let { mediaInfo ->
                                if (media?.provideId() != mediaInfo.media.provideId()) {
                                    // The view reloads only when the id changes. A repeat report
                                    // for the same item just refreshes play state and position.
                                    media = mediaInfo.media
                                    media?.let { newMedia -> mvpView?.loadBeatInfo(newMedia) }

                                }
                                mvpView?.updatePlayingState(mediaInfo.isPlaying)
                                updateCurrentPosition()
                            }
                        }
                        1 -> mvpView?.updateViewPager()
                        2 -> logBeatPlayed()
                        3 -> mvpView?.expandPlayerDetail()
                    }
                }, { TalrevanLog.addLog(it) })
    }

    fun setExoPlayer(player: ExoPlayer?) {
        this.player = player
    }

    /**
     * Call setExoPlayer first, or this returns without starting. A tick every 33 ms gives about 30
     * updates a second. Ticks that the main thread can't keep up with are dropped, and ticks are
     * skipped while paused.
     */
    fun listenOnPlayerProgress() {
        player ?: return
        progressSubscription?.dispose()

        progressSubscription = Flowable.interval(0, 33, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { player?.isPlaying == true }
                .subscribe({
                    if (!isSeeking) updateCurrentPosition()
                }, { Timber.e(it) })
    }

    /**
     * Maps the bar's fraction onto the track length, multiplying before dividing. Example:
     * progress 250 of max 1000 on a 200000 ms track seeks to 50000 ms.
     */
    fun seekToPosition(seekBar: SeekBar?) {
        player?.let {
            seekBar?.let { bar ->
                it.seekTo(bar.progress * it.duration / bar.max)
            }
        }
    }

    fun updateValidIcon(isValid: Boolean) {
        if (isValid) {
            mvpView?.showValidated()
        } else {
            mvpView?.showInvalidated()
        }
    }

    fun shareCopyUrl() {
        (media as? Beat)?.let {
            analyticsManager.logBeatExternalShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK,
                    dealType = it.questType())
            DeviceUtils.copyToClipboard(context, ShareUtils.buildShareBeatLink(it, it.affiliationToken))
            Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
        }
    }

    fun externalShareBeat() {
        (media as? Beat)?.let {
            analyticsManager.logBeatExternalShareClicked(AnalyticsConstants.Origin.PLAYER_EXPANDED, it.analyticsContentType, it.id, it.questType())
            val shareLink = ShareUtils.buildShareBeatLink(it, it.affiliationToken)
            mvpView?.actionExternalShare(shareLink, it.questType())
        }
    }

    fun startRecording() {
        (media as? Beat)?.let {
            mvpView?.startRecording(it)
        }
    }

    /**
     * Sends a play request only when the page's item differs from the current media, so settling
     * on the page already playing doesn't restart it.
     */
    fun mediaPositionChanged(position: Int) {
        ListMediaHolder.getMedia(position)?.let {
            if (it.provideId() != media?.provideId())
                PlayerEventBus.sendServicePlayPosition(position)
        }
    }

    /**
     * The analytics event is sent before the next command. The new media arrives later as an event
     * 0.
     */
    fun playNextMedia() {
        logPlayerNext()
        // next
        PlayerEventBus.sendServiceEvent(4)
    }

    /**
     * Back first collapses an expanded player, and only closes it from the mini state.
     */
    fun handleBackPressed() {
        if (isExpanded) {
            logPlayerExpandedCollapse()
            mvpView?.collapsePlayer()
        } else {
            mvpView?.closePlayer()
        }
    }

    /**
     * Profiles with a null or empty id are ignored.
     */
    fun redirectToProfile() {
        media?.getArtistProfile()?.id?.let {
            if (it.isNotEmpty()) mvpView?.redirectToProfile(it)
        }
    }

    /**
     * The null check means only the first call subscribes. addToPlaylist relies on it when it
     * calls this again. Each pending action string replays the matching presenter or view step
     * against whatever media is current when the event arrives.
     */
    fun subscribeToPendingActionBus() {
        if (pendingActionBusSubscription == null) {
            pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (it) {
                            "action_keak_beat" -> startRecording()
                            "action_like_content" -> validateMedia()
                            "action_share_content" -> mvpView?.continueShareMedia()
                            "action_add_content_to_playlist" -> {
                                mvpView?.continueAddToPlaylist(media as Beat)
                            }
                        }
                    }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Also subscribes only once. Event 0 carries an edited beat: it replaces that beat's entry in
     * the shared ListMediaHolder list and, if it is the current media, reloads the view.
     */
    fun subscribeToBeatBus() {
        if (beatBusSubscription == null) {
            beatBusSubscription = BeatsEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ beatEvent ->
                        run {
                            val beat = beatEvent.beat
                            // 0: beat updated
                            if (beat != null && beatEvent.event == 0) {
                                val index = ListMediaHolder.indexOfFirst(beat.id!!)
                                if (index >= 0) ListMediaHolder.mediaList[index] = beat
                                if (media?.provideId() == beat.id) {
                                    media = beat
                                    mvpView?.loadBeatInfo(beat)
                                }
                            }
                        }
                    }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Sends one position reading to both progress bars and to the formatted time label.
     */
    private fun updateCurrentPosition() {
        player?.let { player ->
            mvpView?.showExpandedPlayerProgress(player.currentPosition.toInt())
            mvpView?.showCollapsedPlayerProgress(player.currentPosition.toInt())
            mvpView?.showPlayerProgressTime(FormatUtils.formatDurationMs(player.currentPosition))
        }
    }

    /**
     * Media that is neither Beat nor Keak keeps the defaults set here. A Beat takes ownership from
     * its own flag, and a Keak compares its author with the signed-in user.
     */
    fun logContentPromoteClicked() {
        media?.let {
            var contentType = ""
            var isMine = true
            if (it is Beat) {
                contentType = AnalyticsConstants.ContentType.BEAT
                isMine = it.isMine
            } else if (it is Keak) {
                contentType = AnalyticsConstants.ContentType.KEAK
                isMine = UserManager.isMe(it.author?.id)
            }
            analyticsManager.logContentPromoteClicked(contentType, it.provideId(), AnalyticsConstants.Origin.PLAYER_EXPANDED, isMine)
        }
    }

    fun onInternalShareBeat() {
        (media as? Beat)?.let {
            mvpView?.internalShare("${ShareUtils.buildShareBeatLink(it,
                    it.affiliationToken)} ")
        }
    }

    /**
     * Returns the first quest of a Beat. If it has no user, it gets the beat's maker, written into
     * the quest object itself. Returns null for non-Beat media, missing or empty quests, or a null
     * first entry.
     */
    fun getCurrentQuest(): Quest? {
        (media as? Beat)?.quests
                ?.let {
                    if (it.isNotEmpty()) {
                        return it[0]?.apply { if (user == null) user = (media as? Beat)?.beatMaker }
                    }
                }
        return null
    }

    fun logAudioShareConfirm() {
        (media as? Beat)?.let {
            analyticsManager.logAudioShareConfirm(AnalyticsConstants.Origin.PLAYER_EXPANDED,
                    it.analyticsContentType, it.id)
        }
    }

    /**
     * Unlike the like requests, this request is added to compositeDisposable.
     */
    fun instantShareBeat() {
        (media as? Beat)?.let { beat ->
            compositeDisposable.add(beatsDataManager.instantShareBeat(beat.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        // Only the local copy's count goes up, so the view shows the share without
                        // a reload.
                        beat.stats!!.shareCount = beat.stats!!.shareCount + 1
                        mvpView?.sharedSuccessFull()
                    }, Consumer {
                        // API error code 10 gets an extra debug line saying the content was shared
                        // recently. Every error is then logged the same way.
                        if (it is TalrevanApiHelper.RXHttpException &&
                                (it.talrevanApiError.code == 10)) {
                            Timber.d("content recently shared")
                        }
                        TalrevanLog.addLog(it)

                    }))
        }
    }

    /**
     * Beat-only, like the other share, record, comment, buy and menu actions below. Keak media
     * silently does nothing here.
     */
    fun logCertifInfoClicked() {
        (media as? Beat)?.let {
            analyticsManager.logCertifInfoClicked(it.analyticsContentType, it.id)
        }
    }

    fun openComments() {
        (media as? Beat)?.let {
            mvpView?.openComments(it)
        }
    }

    /**
     * Anonymous accounts store the pending action and subscribe before the authentication menu
     * opens. The add then continues through the bus once sign-in finishes. Other users go straight
     * to the playlist step.
     */
    fun addToPlaylist(trigger: String) {
        (media as? Beat)?.let {
            if (PrefsManager.hasAnonymousAccount()) {
                PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")
                subscribeToPendingActionBus()
                mvpView?.showAuthenticationMenu(trigger, it)
            } else mvpView?.continueAddToPlaylist(it)
        }
    }

    fun goToBuyBeat() {
        (media as? Beat)?.let {
            mvpView?.goToBuyBeat(it)
        }
    }

    fun showAuthenticationMenu(trigger: String) {
        (media as? Beat)?.let {
            mvpView?.showAuthenticationMenu(trigger, it)
        }
    }

    fun buildActionMenu() {
        (media as? Beat)?.let {
            mvpView?.showActionMenu(it)
        }
    }
}
