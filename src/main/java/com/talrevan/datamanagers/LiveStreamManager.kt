package com.talrevan.datamanagers

import com.talrevan.models.Keak
import com.talrevan.models.LivestreamCreation
import com.talrevan.models.LivestreamResponse
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

/**
 * Centralized manager to handle all things livestream when accessing API.
 * Meant to hold state for a single livestream that a logged user is currently
 * running.
 */
@Singleton
class LiveStreamManager @Inject constructor(
    private val talrevanApiHelper: TalrevanApiHelper,
    private val talrevanService: TalrevanService
) {

    var currentLiveStreamKeakId: String? = null

    fun resetCurrentLiveStream() {
        currentLiveStreamKeakId = null
    }

    /**
     * Create a livestream with the title only.
     */
    fun createLiveStream(title: String?): Maybe<LivestreamResponse> {
        return createLiveStream(LivestreamCreation(title))
    }

    /**
     * Create a livestream with the given creation arguments.
     */
    fun createLiveStream(livestreamCreation: LivestreamCreation): Maybe<LivestreamResponse> {
        resetCurrentLiveStream()
        return talrevanApiHelper.call(talrevanService.createLiveStream(livestreamCreation))
            .doOnSuccess {
                currentLiveStreamKeakId = it.keakId
            }
    }

    /**
     * Note here we parametrize with current live stream keak id.
     */
    fun startCurrentLiveStream(): Completable {
        val liveStreamKeakId = currentLiveStreamKeakId
        return (liveStreamKeakId?.let {
            Completable.fromMaybe(talrevanApiHelper.call(talrevanService.startLiveStreamKeak(it)))
        } ?: Completable.complete())
    }

    /**
     * Note here we parametrize with current live stream keak id.
     */
    fun stopCurrentLiveStream(): Completable {
        val liveStreamKeakId = currentLiveStreamKeakId
        return (liveStreamKeakId?.let {
            Completable.fromMaybe(talrevanApiHelper.call(talrevanService.stopLiveStreamKeak(it)))
        } ?: Completable.complete())
    }

    fun startPendingLiveStream(keakId: String): Maybe<LivestreamResponse> {
        resetCurrentLiveStream()
        return talrevanApiHelper.call(talrevanService.startPendingLiveStream(keakId))
            .doOnSuccess {
                currentLiveStreamKeakId = keakId
            }
    }

    /**
     * This method enumerates over the users video, and checks for pending live streams.
     * if none present, returns null. Else, returns the earliest scheduled pending live.
     */
    fun checkFirstPendingStartLive(): Maybe<Keak> {
        return talrevanApiHelper.call(
            talrevanService.getProfileVideos(
                PrefsManager.getTalrevanUserId(),
                25,
                null
            )
        ).flatMap {
            // since we have the results locally, check for live and sort by first pending live
            (it.items?.filter { media ->
                media is Keak && media.contentType == "live" && isPendingStart(media)
            }?.minByOrNull { mediaItem ->
                (mediaItem as Keak).shouldStartAt ?: DateTime()
            } as? Keak)?.let { keak -> Maybe.just(keak) } ?: Maybe.empty<Keak>()
        }
    }

    companion object {
        /**
         * Utility functions for checking basic live stream statuses.
         */

        fun isPendingStart(keak: Keak?) =
                keak?.liveStatus == "pendingStart"

        fun isPendingConnection(keak: Keak?) =
                keak?.liveStatus == "broadcastingPendingConnection"

        fun isInLive(keak: Keak?) =
                keak?.liveStatus == "broadcastingConnected"

        fun isFinished(keak: Keak?) = keak?.liveStatus ==
                "broadcastingDisconnectedBySystem" ||
                keak?.liveStatus == "broadcastingDisconnectedByUser"

        fun isReplay(keak: Keak?) = keak?.liveStatus == "replayReady"
    }

}
