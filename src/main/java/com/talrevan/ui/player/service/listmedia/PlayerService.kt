/*
 * Runs background playback of a shared media list as an Android service that is both started and
 * bound, feeding one ExoPlayer from a ConcatenatingMediaSource built from ListMediaHolder's list.
 * onCreate wires the player to a media session connector, a notification manager, a volume
 * observer and a broadcast receiver. onStartCommand picks the list context and start position,
 * while onBind and onRebind subscribe to PlayerEventBus service events that drive play, pause,
 * seek and system pause. When the current index reaches the last source, another page is fetched
 * from the stored request info and appended to both the shared list and the source. The code
 * indexes mediaList with the player's item index throughout, so it relies on the two keeping the
 * same order and length.
 */
package com.talrevan.ui.player.service.listmedia

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.network.notification.NotifsFactory
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.OnVolumeChangedListener
import com.talrevan.toolbox.VolumeChangedObserver
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.service.TalrevanMediaMetadataProvider
import com.talrevan.ui.player.service.TalrevanPlayerNotificationManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Every lateinit field is assigned in onCreate, and the injected managers are filled there too, so
 * no other callback may run before it.
 */
class PlayerService : Service() {

    companion object

    /**
     * Holds the same LinkedList object as ListMediaHolder, not a copy, so items added through the
     * holder show up here; lookups by index walk the linked nodes.
     */
    private val mediaList: LinkedList<IPlayerMedia> = ListMediaHolder.mediaList
    /**
     * Replaced wholesale by loadMedias and extended in place by addMedias; its size is the bound
     * used for load-more checks and by the notification receiver.
     */
    private var concatenatingMediaSource = ConcatenatingMediaSource()

    private lateinit var exoPlayer: ExoPlayer
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var extractorsFactory: DefaultExtractorsFactory
    private lateinit var dataSourceFactory: DefaultDataSource.Factory
    private lateinit var volumeChangedObserver: VolumeChangedObserver
    private lateinit var additionalBroadcastReceiver: NotificationBroadcastReceiver

    private lateinit var playerNotificationManager: TalrevanPlayerNotificationManager

    @Inject
    lateinit var playlistManager: PlaylistManager

    @Inject
    lateinit var beatsDataManager: BeatsDataManager

    @Inject
    lateinit var keaksManager: KeaksManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var prizeMoneyManager: PrizeMoneyManager

    /**
     * Each request keeps its own handle so onDestroy can dispose whatever is still pending.
     */
    private var likeDisposable: Disposable? = null
    private var unlikeDisposable: Disposable? = null
    private var busSubscription: Disposable? = null
    /**
     * Disposed before every new page request and on a context change, so at most one page fetch is
     * ever pending.
     */
    private var loadMoreSubscription: Disposable? = null

    /**
     * Starts at the same value onStartCommand uses when the extra is missing. So the first intent
     * without a context on a fresh service takes the same-context branch: with start position 0
     * and current index 0 it only toggles play instead of preparing the list.
     */
    private var playerContext: String = "none"
    private var requestInfo: PlayerRequestInfo? = null
    /**
     * Play state captured at the moment of a system pause; event 2 resumes only if it is true.
     */
    private var wasPlaying: Boolean = false
    /**
     * Set while playback is paused by the system (focus loss or event 3); it suppresses the
     * background analytics of event 8.
     */
    private var isSystemPaused: Boolean = false
    /**
     * Lets onDestroy skip the release when onUnbind already released the player and session.
     */
    private var isPlayerReleased: Boolean = false
    private var intentFilter: IntentFilter? = null

    /**
     * Relies on onCreate having built exoPlayer; the binder hands clients the same player instance
     * the service controls.
     */
    override fun onBind(intent: Intent?): IBinder {
        createEventBus()
        return PlayerServiceBinder(exoPlayer)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        createEventBus()
    }

    /**
     * Disposes any earlier subscription first so a rebind does not handle each event twice.
     * throttleFirst passes an event and drops the rest for 100 ms: events at 0, 50 and 120 ms
     * deliver 0 and 120. Events are observed on the looper of the calling thread, which for
     * service callbacks is the main thread.
     */
    private fun createEventBus() {
        val obs = PlayerEventBus.listenOnServiceEvents()
        busSubscription?.dispose()
        busSubscription = obs.throttleFirst(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.from(Looper.myLooper()))
            .subscribe(
                { event ->
                    when (event.event) {
                        // Clearing the system-pause flag here lets later background logging (event
                        // 8) run again.
                        0 -> {
                            Timber.d("event play")
                            isSystemPaused = false
                            playPause(true)
                        }
                        1 -> {
                            Timber.d("event pause")
                            playPause(false)
                        }
                        // Requests focus before resuming; if the player was paused at the time of
                        // the system pause, it stays paused.
                        2 -> {
                            Timber.d("event resume play")
                            isSystemPaused = false
                            requestAudioFocus()
                            if (wasPlaying) exoPlayer.playWhenReady = true
                        }
                        // The play state must be read before playWhenReady is cleared, otherwise
                        // wasPlaying would always be false and event 2 would never resume.
                        3 -> {
                            Timber.d("event system pause")
                            isSystemPaused = true
                            wasPlaying = exoPlayer.playWhenReady
                            abandonAudioFocus()
                            exoPlayer.playWhenReady = false
                        }
                        4 -> {
                            Timber.d("event next")
                            playNext()
                        }
                        5 -> {
                            Timber.d("event prev")
                            playPrevious()
                        }
                        // Ignores a seek to the current index and any index outside the list. A
                        // seek that lands on the last loaded item triggers the next page fetch.
                        6 -> {
                            val position = exoPlayer.currentMediaItemIndex
                            val nextPosition = event.data as Int
                            if (position != nextPosition && nextPosition >= 0 && nextPosition < mediaList.size) {
                                Timber.d("event position: ${event.data}")
                                exoPlayer.seekToDefaultPosition(nextPosition)
                                checkIfShouldLoadMore()
                            }
                        }
                        // Answers a client query with the current item and whether play is
                        // requested.
                        7 -> {
                            PlayerEventBus.sendClientEventUpdate(
                                0,
                                playerContext,
                                mediaList[exoPlayer.currentMediaItemIndex],
                                exoPlayer.playWhenReady
                            )
                        }
                        // Logs only when the pause, if any, was not imposed by the system.
                        8 -> {
                            if (!isSystemPaused) logPlayerBackground()
                        }
                    }
                }, TalrevanLog::logError
            )
    }

    /**
     * Listeners, notification manager and session connector are detached before the player is
     * released, so none of them acts on a released player. The flag then keeps onDestroy from
     * releasing again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("unbind service")
        exoPlayer.pause()
        stopForeground(true)
        exoPlayer.removeListener(playerEventListener)
        playerNotificationManager.setPlayer(null)
        mediaSessionConnector.setPlayer(null)
        mediaSession.release()
        exoPlayer.release()
        isPlayerReleased = true
        busSubscription?.dispose()
        abandonAudioFocus()
        // Stops the started service as well, so unbinding ends the whole service and not just the
        // binding.
        stopSelf()
        return super.onUnbind(intent)
    }

    // Receive a new play in background intent
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("start service")
        // A null intent does nothing. Otherwise the same context at the current index toggles
        // play. The same context at another index, or a new context, rebuilds the source from the
        // whole list and starts there. For example, current index 3 and start_position 5 in the
        // same context means rebuild, seek to 5 and play.
        intent?.let {
            val newContext = intent.extras?.getString("player_context") ?: "none"
            // Missing extras or a missing key both give 0.
            val newStartPosition = intent.extras?.getInt("start_position") ?: 0
            val isSameContext = newContext == playerContext
            when {
                isSameContext -> {
                    Timber.d("restart same context")
                    when (newStartPosition != exoPlayer.currentMediaItemIndex) {
                        true -> {
                            Timber.d("restart at new position")
                            Timber.d("concatenatingMediaSource size: ${concatenatingMediaSource.size}; mediaList list: ${mediaList.size}")
                            // Drops any page still in flight so it can't be appended to the source
                            // built next.
                            loadMoreSubscription?.dispose()
                            loadMedias()
                            prepareAndPlayMedias(newStartPosition)
                        }
                        else -> {
                            Timber.d("restart same position")
                            playPause(!exoPlayer.playWhenReady)
                        }
                    }
                }
                else -> {
                    Timber.d("restart different context")
                    playerContext = newContext
                    loadMoreSubscription?.dispose()
                    loadMedias()
                    prepareAndPlayMedias(newStartPosition)
                }
            }
            // Stored after the source is prepared, so the check on the next line already uses the
            // new pagination. An intent without the extra clears it, which stops further page
            // loads.
            updateRequestInfo(intent.extras?.getParcelable<PlayerRequestInfo>("request_info"))
            checkIfShouldLoadMore()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Service Created")
        (application as TalrevanApp).component.inject(this)

        // Volume changes are logged only while the app reports itself in the background.
        volumeChangedObserver = VolumeChangedObserver(this, object : OnVolumeChangedListener {
            override fun onVolumeChanged(volume: Int) {
                val isAppInBackground = (application as TalrevanApp).isAppBackground
                if (isAppInBackground) analyticsManager.logBackgroundPlayerVolumeChanged(volume.toString())
            }
        })

        // Watches Settings.System and all its descendants; unregistered in onDestroy.
        applicationContext?.contentResolver?.registerContentObserver(
            Settings.System.CONTENT_URI, true, volumeChangedObserver
        )

        // These are the player notification's play, pause and next actions. The receiver
        // registered for them only logs analytics and never changes playback.
        intentFilter = IntentFilter().apply {
            addAction("com.google.android.exoplayer.play")
            addAction("com.google.android.exoplayer.pause")
            addAction("com.google.android.exoplayer.next")
        }
        additionalBroadcastReceiver = NotificationBroadcastReceiver()
        registerReceiver(additionalBroadcastReceiver, intentFilter)

        dataSourceFactory = DefaultDataSource.Factory(this)
        extractorsFactory = DefaultExtractorsFactory()
        // Create Exo player instance
        exoPlayer = ExoPlayer.Builder(this).build().apply {
            // playerEventListener is a property initialised during construction, so it already
            // exists when onCreate runs.
            addListener(playerEventListener)
        }

        // Create MediaSession instance
        mediaSession = MediaSessionCompat(this, "TalrevanPlayer", null, null).apply {
            isActive = true
        }

        // Add media session to exo player
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlayer(exoPlayer)
        }
        mediaSessionConnector.setMediaMetadataProvider(
            TalrevanMediaMetadataProvider(
                mediaSession.controller,
                null
            )
        )
        // Each queue entry is built from mediaList at the player's window index; a missing artist
        // profile gives an empty subtitle.
        mediaSessionConnector.setQueueNavigator(
            object : TimelineQueueNavigator(mediaSession) {
                override fun getMediaDescription(
                    player: Player,
                    windowIndex: Int
                ): MediaDescriptionCompat {
                    val metaDataBuilder = MediaDescriptionCompat.Builder()
                    metaDataBuilder.setTitle(mediaList[windowIndex].provideTitle())
                    metaDataBuilder.setSubtitle(mediaList[windowIndex].artistProfile?.username ?: "")
                    metaDataBuilder.setIconUri(Uri.parse(mediaList[windowIndex].coverUrl))
                    return metaDataBuilder.build()
                }
            }
        )
        // Session-side like and unlike. The session shows at most one of them, chosen from the
        // current item's liked state.
        mediaSessionConnector.setCustomActionProviders(
            object : MediaSessionConnector.CustomActionProvider {
                override fun onCustomAction(
                    player: Player,
                    action: String,
                    extras: Bundle?
                ) {
                    when (action) {
                        "com.talrevan.app.player.unlike" -> performUnlike()
                        "com.talrevan.app.player.like" -> performLike()
                    }
                }

                // Anonymous accounts get no action. Otherwise a liked item offers unlike and any
                // other item offers like, and an index past the list end offers none.
                override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
                    return when (PrefsManager.hasAnonymousAccount()) {
                        true ->  {
                            null
                        }
                        else -> {
                            val currentIndex = exoPlayer.currentMediaItemIndex
                            if (currentIndex < mediaList.size) {
                                val shouldLike = mediaList[currentIndex].provideIsLiked()
                                when (shouldLike) {
                                    true -> PlaybackStateCompat.CustomAction
                                        .Builder("com.talrevan.app.player.unlike", "unlike", R.drawable.styleguide_icon_24_px_action_force_bgplayer_check)
                                        .build()
                                    else -> PlaybackStateCompat.CustomAction
                                        .Builder("com.talrevan.app.player.like", "like", R.drawable.styleguide_icon_24_px_action_force_bgplayer_default)
                                        .build()
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
            })

        setupNotification()
    }

    /**
     * Must run after the media session exists, since its token is handed to the notification
     * below. An ongoing notification promotes the service to the foreground; a non-ongoing one
     * leaves the foreground without removing the notification.
     */
    private fun setupNotification() {
        playerNotificationManager = TalrevanPlayerNotificationManager.createWithNotificationChannel(
            this,
            NotifsFactory.CHANNEL_ID_PLAYER,
            R.string.notification_channel_name_player,
            0,
            1011,
            ListMediaDescriptionAdapter(this),
            object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    when (ongoing) {
                        true -> startForeground(notificationId, notification)
                        else -> stopForeground(false)
                    }
                }
            },
            object : PlayerNotificationManager.CustomActionReceiver {
                // Both actions are built up front and keyed by their action string;
                // getCustomActions picks which one appears.
                override fun createCustomActions(
                    context: Context,
                    instanceId: Int
                ): MutableMap<String, NotificationCompat.Action> {
                    val like =
                        NotificationCompat.Action.Builder(
                            R.drawable.styleguide_icon_24_px_action_force_bgplayer_default,
                            "like",
                            TalrevanPlayerNotificationManager.createBroadcastIntent(
                                "com.talrevan.app.player.like", context, instanceId
                            )
                        ).build()
                    val unlike =
                        NotificationCompat.Action.Builder(
                            R.drawable.styleguide_icon_24_px_action_force_bgplayer_check,
                            "unlike",
                            TalrevanPlayerNotificationManager.createBroadcastIntent(
                                "com.talrevan.app.player.unlike", context, instanceId
                            )
                        ).build()
                    val actionsMap = HashMap<String, NotificationCompat.Action>()
                    actionsMap["com.talrevan.app.player.like"] = like
                    actionsMap["com.talrevan.app.player.unlike"] = unlike
                    return actionsMap
                }

                // Uses the same rule as the session's getCustomAction, so the notification and the
                // session show the same button.
                override fun getCustomActions(player: Player): MutableList<String> {
                    val actions: MutableList<String> = ArrayList()
                    when (PrefsManager.hasAnonymousAccount()) {
                        true -> {
                            // don't display like or unlike
                        }
                        else -> {
                            val currentIndex = exoPlayer.currentMediaItemIndex
                            if (currentIndex < mediaList.size) {
                                when (mediaList[currentIndex].provideIsLiked()) {
                                    true -> actions.add("com.talrevan.app.player.unlike")
                                    else -> actions.add("com.talrevan.app.player.like")
                                }

                            }
                        }
                    }
                    return actions
                }

                override fun onCustomAction(player: Player, action: String, intent: Intent) {
                    when (action) {
                        "com.talrevan.app.player.like" -> performLike()
                        "com.talrevan.app.player.unlike" -> performUnlike()
                    }
                }
            }
        )
        // Only previous and next appear in both expanded and compact views; fast-forward, rewind
        // and stop are turned off.
        playerNotificationManager.setSmallIcon(R.drawable.ic_notification)
        playerNotificationManager.setUsePreviousAction(true)
        playerNotificationManager.setUsePreviousActionInCompactView(true)
        playerNotificationManager.setUseNextAction(true)
        playerNotificationManager.setUseNextActionInCompactView(true)
        playerNotificationManager.setUseFastForwardAction(false)
        playerNotificationManager.setUseFastForwardActionInCompactView(false)
        playerNotificationManager.setUseRewindAction(false)
        playerNotificationManager.setUseRewindActionInCompactView(false)
        playerNotificationManager.setUseStopAction(false)

        playerNotificationManager.setMediaSessionToken(mediaSession.sessionToken)
        // The player is attached last, after every option above is set.
        playerNotificationManager.setPlayer(exoPlayer)
    }

    /**
     * Audio focus is not handled here; it follows through onPlayWhenReadyChanged in
     * playerEventListener.
     */
    private fun playPause(playWhenReady: Boolean) {
        Timber.d("toggle playPause: $playWhenReady")
        exoPlayer.playWhenReady = playWhenReady
    }

    private fun playNext() {
        // Has no effect when the current item is the last one; the load-more check after it can
        // then append a new page.
        exoPlayer.seekToNextMediaItem()
        checkIfShouldLoadMore()
    }

    private fun playPrevious() {
        // Has no effect at index 0 and never triggers a page load.
        exoPlayer.seekToPreviousMediaItem()
    }

    /**
     * With 10 sources and index 9, 9 >= 9 and a page is fetched. An empty source gives 0 >= -1, so
     * a fetch is attempted too.
     */
    private fun checkIfShouldLoadMore() {
        if (exoPlayer.currentMediaItemIndex >= concatenatingMediaSource.size - 1) {
            loadMoreMediaItems()
        }
    }

    private fun updateRequestInfo(requestInfo: PlayerRequestInfo?) {
        this.requestInfo = requestInfo
    }

    /**
     * Returns with no fetch when there is no request info, no continuation token, a search without
     * a query, or an unknown list type. Each type maps its own response shape to a list of
     * IPlayerMedia before appending.
     */
    private fun loadMoreMediaItems() {
        loadMoreSubscription?.dispose()
        val ri = requestInfo ?: return
        val paginationHandler = ri.paginationHandler
        val loadmoreObs: Maybe<List<IPlayerMedia>> =
        // Nothing more to load without a continuation token
            if (paginationHandler?.continuationToken == null) {
                return
            } else {
                when (ri.type) {
                    PlayerListType.PLAYLIST_BEATS -> playlistManager
                        .getBeatPlaylistContent(
                            ri.userId, ri.playlistId, ri.paginationHandler
                        )
                        .map(PlaylistBeatsToMediaList())
                    PlayerListType.SEARCH_BEATS -> {
                        val query = ri.beatQuery ?: return
                        beatsDataManager
                            .searchBeats(query, ri.paginationHandler)
                            .map(FacetedResultsToBeats())
                            .map { beats -> beats.filterNotNull() }
                            .map(SearchBeatsToMediaList())
                    }
                    PlayerListType.PRIZE_BEATS -> prizeMoneyManager
                        .getPrizeMoneyContent(
                            ri.prizeMoneyId, "beat", "date", ri.paginationHandler
                        )
                        .map(MediaItemsToPlayerMedia())
                    PlayerListType.TOP_SINGLES -> beatsDataManager
                        .getBestTracks(ri.locale, ri.paginationHandler)
                        .map(TopSinglesToMediaList())
                    PlayerListType.LATEST_SINGLES -> beatsDataManager
                        .getLatestTracks(ri.locale, ri.paginationHandler)
                        .map(LatestSinglesToMediaList())
                    PlayerListType.UNKNOWN -> return
                }
            }
        // Results are handled on the main thread because addMedias changes the list and source the
        // player reads; a failed fetch is only logged and nothing is appended.
        loadMoreSubscription = loadmoreObs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mediaList -> addMedias(mediaList) }, { Timber.e(it) }
            )
    }

    /**
     * An empty list leaves the previous source in place. Otherwise every item becomes a
     * progressive source carrying its id, URL, title, artist and artwork, in list order, so source
     * index i matches mediaList[i].
     */
    private fun loadMedias() {
        Timber.d("loadMedias: mediaList size: ${mediaList.size}")
        if (mediaList.isEmpty()) return
        // A fresh source is assigned only after it is filled, so the old one stays set on the
        // player until prepareAndPlayMedias replaces it.
        val conMediaSource = ConcatenatingMediaSource()
        val mediaSources = ArrayList<MediaSource>(mediaList.size)
        mediaList.forEach {
            var mediaItem = MediaItem.Builder().apply {
                setMediaId(it.provideId())
                setUri(it.provideMediaUrl())
                setMediaMetadata(
                    MediaMetadata.Builder().apply {
                        setTitle(it.provideTitle())
                        setArtist(it.artistProfile?.username)
                        setArtworkUri(Uri.parse(it.coverUrl))
                    }.build()
                )
            }.build()
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(mediaItem)
            mediaSources.add(mediaSource)
        }
        conMediaSource.addMediaSources(mediaSources)
        concatenatingMediaSource = conMediaSource
    }

    /**
     * Rejects an empty source or list and any start at or past the end: with 5 sources, start 5 is
     * refused and nothing plays. Otherwise it sets the source, prepares, seeks and plays, marking
     * wasPlaying so a later resume event restarts playback.
     */
    private fun prepareAndPlayMedias(startPosition: Int) {
        Timber.d("prepareAndPlayMedias: startPosition $startPosition, concatenatingMediaSource size: ${concatenatingMediaSource.size}, mediaList size: ${mediaList.size}")
        if (concatenatingMediaSource.size == 0 || mediaList.size == 0 || startPosition >= concatenatingMediaSource.size) {
            Timber.e("prepareAndPlayMedias error")
            return
        }
        exoPlayer.setMediaSource(concatenatingMediaSource)
        exoPlayer.prepare()
        exoPlayer.seekToDefaultPosition(startPosition)
        exoPlayer.playWhenReady = true
        wasPlaying = true
        requestAudioFocus()
    }

    /**
     * The parameter shadows the field. The new items are first handed to the holder together with
     * the current context, then appended as sources in the same order.
     */
    private fun addMedias(mediaList: List<IPlayerMedia>) {
        Timber.d("addMedias: mediaList size: ${mediaList.size}")
        if (mediaList.isEmpty()) return

        ListMediaHolder.addMedia(mediaList, playerContext)

        val mediaSources = ArrayList<MediaSource>(mediaList.size)

        mediaList.forEach {
            var mediaItem = MediaItem.Builder().apply {
                setMediaId(it.provideId())
                setUri(it.provideMediaUrl())
                setMediaMetadata(
                    MediaMetadata.Builder().apply {
                        setTitle(it.provideTitle())
                        setArtist(it.artistProfile?.username)
                        setArtworkUri(Uri.parse(it.coverUrl))
                    }.build()
                )
            }.build()
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(mediaItem)
            mediaSources.add(mediaSource)
        }
        // Appending to the source already set on the player extends the playlist without
        // interrupting the current item.
        concatenatingMediaSource.addMediaSources(mediaSources)
    }

    /**
     * Its callbacks index mediaList with the player's current index, so they depend on the list
     * and source staying aligned.
     */
    private val playerEventListener = object : Player.Listener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            Timber.d("onPositionDiscontinuity: ${oldPosition.mediaItemIndex} -> ${newPosition.mediaItemIndex}, reason: $reason")
        }

        // Each item change pushes two client updates, with codes 0 and 2, for the new current
        // item.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            Timber.d("onMediaItemTransition: ${mediaItem?.mediaMetadata?.title}, reason: $reason")
            PlayerEventBus.sendClientEventUpdate(
                0,
                playerContext,
                mediaList[exoPlayer.currentMediaItemIndex],
                exoPlayer.playWhenReady
            )
            PlayerEventBus.sendClientEventUpdate(
                2,
                playerContext,
                mediaList[exoPlayer.currentMediaItemIndex],
                exoPlayer.playWhenReady
            )
        }

        // Audio focus tracks the requested play state in both directions, whatever the cause of
        // the change.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            when (playWhenReady) {
                true -> requestAudioFocus()
                else -> abandonAudioFocus()
            }

            // Notify clients of the current media and its play state
            if (exoPlayer.currentMediaItemIndex < mediaList.size) {
                PlayerEventBus.sendClientEventUpdate(
                    0,
                    playerContext,
                    mediaList[exoPlayer.currentMediaItemIndex],
                    playWhenReady
                )
            }
        }
    }

    /**
     * API 26 and above use an AudioFocusRequest for media music; older versions use the
     * stream-based call. Both register audioFocusListener, and a new request object is built on
     * each call.
     */
    private fun requestAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= 26) {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).build()
            audioManager.requestAudioFocus(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .setAcceptsDelayedFocusGain(false)
                    .build()
            )
        } else {
            audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Builds the same kind of request as requestAudioFocus, with the same listener, so both API
     * paths release the focus the way they took it.
     */
    private fun abandonAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= 26) {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).build()

            audioManager.abandonAudioFocusRequest(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .setAcceptsDelayedFocusGain(false)
                    .build()
            )
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }

    /**
     * Permanent loss goes through bus event 3, which also abandons focus. Transient loss pauses in
     * place and keeps focus. A gain goes through event 2, which resumes only if wasPlaying was
     * set. Duck requests are only logged.
     */
    private val audioFocusListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    // System pause
                    PlayerEventBus.sendServiceEvent(3)
                }
                // Paused keeping the focus, so the gain that ends the loss resumes play (event 2).
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    isSystemPaused = true
                    wasPlaying = exoPlayer.playWhenReady
                    exoPlayer.playWhenReady = false
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // Resume play
                    PlayerEventBus.sendServiceEvent(2)
                }
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                    Timber.d("AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK")
                }
            }
        }

    /**
     * Undoes the registrations made in onCreate. The player itself is released in onUnbind, or
     * here if onUnbind never released it.
     */
    override fun onDestroy() {
        // Pending requests are disposed first so none of their callbacks touches the notification
        // or session after release.
        likeDisposable?.dispose()
        unlikeDisposable?.dispose()
        loadMoreSubscription?.dispose()
        if (!isPlayerReleased) {
            exoPlayer.removeListener(playerEventListener)
            playerNotificationManager.setPlayer(null)
            mediaSessionConnector.setPlayer(null)
            mediaSession.release()
            exoPlayer.release()
            isPlayerReleased = true
            abandonAudioFocus()
        }
        applicationContext?.contentResolver?.unregisterContentObserver(volumeChangedObserver)
        unregisterReceiver(additionalBroadcastReceiver)
        Timber.d("Service Destroyed")
        super.onDestroy()
    }

    // region Actions
    fun performLike() {
        // The media id comes from the player's current item and the media object from mediaList at
        // the same index. Analytics are logged before the request, whether or not it succeeds.
        val mediaId = exoPlayer.currentMediaItem?.mediaId
        val mediaType = mediaList[exoPlayer.currentMediaItemIndex]

        if (mediaType is Keak) {
            analyticsManager.logVideoViewValid(
                AnalyticsConstants.Origin.BACKGROUND,
                AnalyticsConstants.ContentType.KEAK,
                mediaId
            )
        } else if (mediaType is Beat) {
            analyticsManager.logBeatValid(
                AnalyticsConstants.Origin.BACKGROUND,
                mediaList[exoPlayer.currentMediaItemIndex] as? Beat
            )
        }

        // The request is chosen by the item's class; any other type completes at once and is still
        // marked liked.
        val postRequest: Completable = when (mediaList[exoPlayer.currentMediaItemIndex]) {
            is Keak -> keaksManager.likeKeak(mediaId)
            is Beat -> beatsDataManager.likeBeat(mediaId)
            else -> Completable.complete()
        }

        // On success the item is marked liked and both the notification and the session state are
        // refreshed, which swaps the like button for unlike.
        likeDisposable = postRequest
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mediaType.assignLiked(true)
                playerNotificationManager.invalidate()
                mediaSessionConnector.invalidateMediaSessionPlaybackState()
            }, TalrevanLog::logError)
    }

    /**
     * Mirrors performLike without analytics; on success the item is marked unliked and both
     * controls show like again.
     */
    fun performUnlike() {
        val mediaId = exoPlayer.currentMediaItem?.mediaId
        val media = mediaList[exoPlayer.currentMediaItemIndex]

        val postRequest: Completable = when (media) {
            is Keak -> keaksManager.unlikeKeak(mediaId)
            is Beat -> beatsDataManager.unlikeBeat(mediaId)
            else -> Completable.complete()
        }
        unlikeDisposable = postRequest
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                TalrevanLog.addLog("unlike media $mediaId in player service")
                media.assignLiked(false)
                playerNotificationManager.invalidate()
                mediaSessionConnector.invalidateMediaSessionPlaybackState()
            }, TalrevanLog::logError)
    }

    /**
     * Items that are neither Keak nor Beat keep the initial type value. A wired headset takes
     * precedence over Bluetooth, and the phone speaker is reported otherwise.
     */
    private fun logPlayerBackground() {
        var mediaType = ""
        when (mediaList[exoPlayer.currentMediaItemIndex]) {
            is Keak -> {
                mediaType = AnalyticsConstants.ContentType.KEAK
            }
            is Beat -> {
                mediaType = AnalyticsConstants.ContentType.BEAT
            }
        }

        when {
            DeviceUtils.isWiredHeadsetPlugged(this) -> analyticsManager
                .logPlayerBackground(
                    mediaType,
                    exoPlayer.currentMediaItem?.mediaId,
                    AnalyticsConstants.AudioOutputType.WIRED_HEADSET
                )
            DeviceUtils.isBluetoothOn(this) -> analyticsManager.logPlayerBackground(
                mediaType,
                exoPlayer.currentMediaItem?.mediaId,
                AnalyticsConstants.AudioOutputType.BLUETOOTH
            )
            else -> analyticsManager.logPlayerBackground(
                mediaType,
                exoPlayer.currentMediaItem?.mediaId,
                AnalyticsConstants.AudioOutputType.PHONE_SPEAKER
            )
        }
    }

    /**
     * Runs for the notification's play, pause and next broadcasts and only records analytics for
     * the current item.
     */
    inner class NotificationBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Skips logging when the player's index lies beyond the loaded sources.
            if (exoPlayer.currentMediaItemIndex >= concatenatingMediaSource.size) return
            val action = intent.action
            val mediaId = exoPlayer.currentMediaItem?.mediaId
            if ("com.google.android.exoplayer.play" == action) {
                analyticsManager.logPlayerPlay(AnalyticsConstants.Origin.BACKGROUND, mediaId)
            } else if ("com.google.android.exoplayer.pause" == action) {
                analyticsManager.logPlayerPause(AnalyticsConstants.Origin.BACKGROUND, mediaId)
            } else if ("com.google.android.exoplayer.next" == action) {
                analyticsManager.logPlayerNext(AnalyticsConstants.Origin.BACKGROUND, mediaId)
            }
        }
    }
}
