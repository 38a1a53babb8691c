/*
 * A bound Android service that attaches an ExoPlayer handed over by its client to a media session,
 * a media-style notification and audio focus handling, for the single item held in
 * SingleMediaHolder. onCreate injects dependencies, starts a volume observer and creates an active
 * media session whose callback requests focus on play and abandons it on stop. onBind subscribes
 * to PlayerEventBus and returns the binder, through which the client then calls setPlayer.
 * setPlayer connects the player to the session connector, installs the queue navigator and the
 * next/like/unlike actions, then builds the notification. Like and unlike results flip the media's
 * liked flag and invalidate both the notification and the session state so the shown action swaps;
 * onUnbind detaches the player and stops the service, and onDestroy releases the session.
 */
package com.talrevan.ui.player.service.singlemedia

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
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
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.Keak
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class PlayerHolderService : Service() {

    /**
     * Created in setupNotification, so it stays null until setPlayer has run; onUnbind detaches it
     * from the player but keeps the instance.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null
    private var binder: PlayerHolderServiceBinder? = null

    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Replaced on every bind by createEventBus and disposed in onUnbind, so bus events are handled
     * only while a client is bound.
     */
    private var busSubscription: Disposable? = null
    /**
     * Only the latest like and unlike subscriptions are held; both are disposed in onDestroy so a
     * late completion cannot touch a released session.
     */
    private var likeDisposable: Disposable? = null
    private var unlikeDisposable: Disposable? = null
    private var volumeChangedObserver: VolumeChangedObserver? = null
    /**
     * The player belongs to the binding client: the service only adds its listener and hands it to
     * the connector and notification, and drops the reference on unbind.
     */
    private var exoPlayer: ExoPlayer? = null

    @Inject
    lateinit var keaksManager: KeaksManager

    @Inject
    lateinit var beatsDataManager: BeatsDataManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Lazy, so it is first built on the first play or stop, after construction has initialized
     * audioFocusListener, which is declared further down. Below API O it is null; the !! uses in
     * requestAudioFocus and abandonAudioFocus sit behind the same version check.
     */
    private val audioFocusRequest: AudioFocusRequest? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                setAudioAttributes(AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                    build()
                })
                // With delayed gain allowed, a request may be granted later; that later
                // AUDIOFOCUS_GAIN reaches audioFocusListener, which resumes playback.
                setAcceptsDelayedFocusGain(true)
                setOnAudioFocusChangeListener(audioFocusListener)
                build()
            }
        } else {
            null
        }
    }

    override fun onCreate() {
        super.onCreate()

        Timber.d("Service onCreate")

        (application as TalrevanApp).component.inject(this)

        // Volume changes are reported to analytics only while the app is in the background;
        // foreground changes are ignored.
        val listener: OnVolumeChangedListener = object : OnVolumeChangedListener {
            override fun onVolumeChanged(volume: Int) {
                val app = application as TalrevanApp
                if (app.isAppBackground()) {
                    analyticsManager.logBackgroundPlayerVolumeChanged(volume.toString())
                }
            }
        }
        volumeChangedObserver = VolumeChangedObserver(this, listener)
        // Watches Settings.System with descendants included; the observer is unregistered in
        // onDestroy.
        applicationContext?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, volumeChangedObserver!!)

        // The session is made active at once so it can receive transport commands before any
        // player is attached.
        mediaSession = MediaSessionCompat(this, "TalrevanPlayer", null, null)
        mediaSession!!.isActive = true
        mediaSession!!.setCallback(object : MediaSessionCompat.Callback() {
            override fun onStop() {
                super.onStop()
                abandonAudioFocus()
            }

            override fun onPlay() {
                super.onPlay()
                requestAudioFocus()
            }
        })

        // The connector is created here without a player; setPlayer attaches one later and
        // onUnbind detaches it again.
        mediaSessionConnector = MediaSessionConnector(mediaSession!!)

        // The binder wraps this service so the bound client can reach setPlayer.
        binder = PlayerHolderServiceBinder(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("Service onBind")
        // Each bind replaces the bus subscription, because createEventBus disposes the previous
        // one first.
        createEventBus()
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("Service onStartCommand")
        // Nothing is handled here; the return value is the default of Service.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("Service onUnbind")
        // The listener must be removed before exoPlayer is cleared, since afterwards the service
        // keeps no handle to remove it with. stopForeground(false) leaves the notification posted,
        // and stopSelf ends the started state begun by startForegroundService in
        // onNotificationPosted.
        exoPlayer?.removeListener(playerEventListener)
        stopForeground(false)
        playerNotificationManager?.setPlayer(null)
        mediaSessionConnector?.setPlayer(null)
        exoPlayer = null
        busSubscription?.dispose()
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Timber.d("Service onDestroy")
        // Subscriptions and the observer are released before the session so no callback arrives on
        // a released session.
        likeDisposable?.dispose()
        unlikeDisposable?.dispose()
        volumeChangedObserver?.let {
            applicationContext?.contentResolver?.unregisterContentObserver(it)
        }
        mediaSessionConnector = null
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }

    /**
     * throttleFirst applies across all event types: after an accepted event, any event within the
     * next 100 ms is dropped, so events at 0, 40 and 120 ms deliver only those at 0 and 120.
     * Results are delivered on the looper of the thread that called onBind, which for a service
     * lifecycle callback is the main thread.
     */
    private fun createEventBus() {
        busSubscription?.dispose()
        busSubscription = PlayerEventBus
            .listenOnServiceEvents()
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.from(Looper.myLooper()))
            .subscribe({
                // 3: system pause request, 8: player moved to background
                when (it.event) {
                    // Pausing through the session's transport controls routes the command through
                    // the connector to the attached player.
                    3 -> {
                        Timber.d("event system pause")
                        mediaSession?.controller?.transportControls?.pause()
                    }
                    // Only event codes 3 and 8 are acted on; any other code is ignored.
                    8 -> {
                        logPlayerBackground()
                    }
                }
            }, TalrevanLog::addLog)
    }

    /**
     * The result of the request is not checked; a delayed grant is handled later by
     * audioFocusListener.
     */
    private fun requestAudioFocus() {
        with(getSystemService(Context.AUDIO_SERVICE) as AudioManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestAudioFocus(audioFocusRequest!!)
            } else {
                requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        }
    }

    /**
     * Below API O the listener itself identifies the focus request to abandon, so it must be the
     * same instance that was used to request focus.
     */
    private fun abandonAudioFocus() {
        with(getSystemService(Context.AUDIO_SERVICE) as AudioManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                abandonAudioFocus(audioFocusListener)
            }
        }
    }

    /**
     * Only permanent loss and full gain are handled; transient losses and ducking leave playback
     * unchanged.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> mediaSession?.controller?.transportControls?.pause()
            AudioManager.AUDIOFOCUS_GAIN -> mediaSession?.controller?.transportControls?.play()
        }
    }

    /**
     * Must run after onCreate, since it relies on the session and connector. exoPlayer is assigned
     * before setupNotification, which hands that field to the notification manager.
     */
    fun setPlayer(player: ExoPlayer) {
        Timber.d("Service onServiceConnected")

        exoPlayer = player

        mediaSessionConnector?.setPlayer(player)

        exoPlayer?.addListener(playerEventListener)

        // The metadata provider is installed only when the session exposes a controller.
        if (mediaSession?.controller != null) {
            mediaSessionConnector?.setMediaMetadataProvider(TalrevanMediaMetadataProvider(mediaSession!!.controller, null))
        }
        mediaSession?.let {
            val queueNavigator: TimelineQueueNavigator =
                object : TimelineQueueNavigator(it) {
                    // The index i is ignored: every queue position describes the single held
                    // media, with an empty subtitle when no artist name is present and no icon
                    // when there is no cover URL.
                    override fun getMediaDescription(player: Player, i: Int): MediaDescriptionCompat {
                        return MediaDescriptionCompat.Builder().run {
                            val media: IPlayerMedia? = SingleMediaHolder.media
                            setTitle(media?.provideTitle())
                            val artist = SingleMediaHolder.media?.artistProfile?.username ?: ""
                            setSubtitle(artist)
                            setIconUri(SingleMediaHolder.media?.coverUrl?.let { coverUrl -> Uri.parse(coverUrl) })
                            build()
                        }
                    }
                }
            mediaSessionConnector?.setQueueNavigator(queueNavigator)
        } ?: mediaSessionConnector?.setQueueNavigator(null)

        // Two providers are registered. The first offers ACTION_NEXT only while the callback
        // reports a next item, and its handler skips without inspecting the action string.
        mediaSessionConnector?.setCustomActionProviders(
            object : MediaSessionConnector.CustomActionProvider{
                override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
                    performSkipToNext()
                }

                override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
                    return if(SingleMediaHolder.callback?.hasNext() == true) {
                        PlaybackStateCompat.CustomAction.Builder(
                            ACTION_NEXT, getString(R.string.exo_controls_next_description),
                            R.drawable.styleguide_icon_24_px_player_next
                        ).build()
                    } else null
                }
            },
            object :  MediaSessionConnector.CustomActionProvider{
                override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
                    if (action == ACTION_UNLIKE) {
                        performUnlike()
                    } else if (action == ACTION_LIKE) {
                        performLike()
                    }
                }

                // The like action is offered only for non-anonymous accounts and for media that is
                // not a Keak whose privacyStatus is "private". It shows unlike when the item is
                // already liked and like otherwise, and it swaps after a successful request
                // invalidates the session state.
                override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
                    val isPrivate: Boolean = SingleMediaHolder.media is Keak && "private" == (SingleMediaHolder.media as Keak).privacyStatus
                    return if (!PrefsManager.hasAnonymousAccount() && !isPrivate) {
                        if (SingleMediaHolder.media?.provideIsLiked() == true) PlaybackStateCompat.CustomAction.Builder(
                            ACTION_UNLIKE, "unlike",
                            R.drawable.styleguide_icon_24_px_action_force_bgplayer_check
                        ).build() else PlaybackStateCompat.CustomAction.Builder(
                            ACTION_LIKE, "like",
                            R.drawable.styleguide_icon_24_px_action_force_bgplayer_default
                        ).build()

                    } else null
                }
            }
        )
        setupNotification()
    }

    /**
     * Passes channel, channel-name resource, 0 and notification id 1011 to the factory, together
     * with a description adapter bound to this service.
     */
    private fun setupNotification() {

        playerNotificationManager = TalrevanPlayerNotificationManager.createWithNotificationChannel(
            this,
            NotifsFactory.CHANNEL_ID_PLAYER,
            R.string.notification_channel_name_player,
            0,
            1011,
            SingleMediaDescriptionAdapter(this),
            object : PlayerNotificationManager.NotificationListener {
                // The service changes its foreground state only while the app is in the
                // foreground. An ongoing notification first starts the service so it has a started
                // state, then promotes it to the foreground; a non-ongoing one demotes it but
                // leaves the notification showing.
                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    val app = application as TalrevanApp
                    if (!app.isAppBackground()) {
                        if (ongoing) {
                            applicationContext?.let {
                                ContextCompat.startForegroundService(
                                    it,
                                    Intent(it, PlayerHolderService::class.java)
                                )
                            }
                            startForeground(notificationId, notification)
                        } else {
                            stopForeground(false)
                        }
                    }
                }
            },
            object : PlayerNotificationManager.CustomActionReceiver {
                // All three actions are built up front, and getCustomActions decides which of them
                // are shown. Each broadcast intent carries the action name and instanceId so that
                // taps come back to onCustomAction.
                override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> {
                    val actionMap: MutableMap<String, NotificationCompat.Action> = HashMap()
                    actionMap[ACTION_NEXT] = NotificationCompat.Action.Builder(
                        R.drawable.styleguide_icon_24_px_player_next, context.getString(
                            R.string.exo_controls_next_description
                        ),
                        TalrevanPlayerNotificationManager.createBroadcastIntent(
                            ACTION_NEXT, context, instanceId
                        )
                    ).build()
                    actionMap[ACTION_LIKE] = NotificationCompat.Action.Builder(
                        R.drawable.styleguide_icon_24_px_action_force_bgplayer_default, "like",
                        TalrevanPlayerNotificationManager.createBroadcastIntent(
                            ACTION_LIKE, context, instanceId
                        )
                    ).build()
                    actionMap[ACTION_UNLIKE] = NotificationCompat.Action.Builder(
                        R.drawable.styleguide_icon_24_px_action_force_bgplayer_check, "unlike",
                        TalrevanPlayerNotificationManager.createBroadcastIntent(
                            ACTION_UNLIKE, context, instanceId
                        )
                    ).build()
                    return actionMap
                }

                // Next always comes before like or unlike. For example, with a next item, a
                // signed-in account and a public item that is not liked, the result is
                // [ACTION_NEXT, ACTION_LIKE]; for an anonymous account with no next item it is
                // empty.
                override fun getCustomActions(player: Player): List<String> {
                    val actions: MutableList<String> = ArrayList()
                    if (SingleMediaHolder.callback?.hasNext() == true) {
                        actions.add(ACTION_NEXT)
                    }
                    val notPrivate: Boolean = !(SingleMediaHolder.media is Keak && "private" == (SingleMediaHolder.media as Keak).privacyStatus)
                    if (!PrefsManager.hasAnonymousAccount() && notPrivate) {
                        if (SingleMediaHolder.media?.provideIsLiked() == true) {
                            actions.add(ACTION_UNLIKE)
                        } else {
                            actions.add(ACTION_LIKE)
                        }
                    }
                    return actions
                }

                // Any action other than these three is ignored.
                override fun onCustomAction(player: Player, action: String, intent: Intent) {
                    when (action) {
                        ACTION_NEXT -> performSkipToNext()
                        ACTION_LIKE -> performLike()
                        ACTION_UNLIKE -> performUnlike()
                    }
                }
            }
        )
        // The built-in previous, next, fast-forward, rewind and stop buttons are switched off, so
        // only play/pause and the custom actions remain; next is supplied as a custom action
        // driven by SingleMediaHolder.callback.
        playerNotificationManager?.setSmallIcon(R.drawable.ic_notification)
        playerNotificationManager?.setUsePreviousAction(false)
        playerNotificationManager?.setUsePreviousActionInCompactView(false)
        playerNotificationManager?.setUseNextAction(false)
        playerNotificationManager?.setUseNextActionInCompactView(false)
        playerNotificationManager?.setUseFastForwardAction(false)
        playerNotificationManager?.setUseFastForwardActionInCompactView(false)
        playerNotificationManager?.setUseRewindAction(false)
        playerNotificationManager?.setUseRewindActionInCompactView(false)
        playerNotificationManager?.setUseStopAction(false)

        // Sharing the session token links the notification to the media session.
        mediaSession?.sessionToken?.let {
            playerNotificationManager?.setMediaSessionToken(it)
        }
        playerNotificationManager?.setPlayer(exoPlayer)
    }

    /**
     * contentType stays an empty string for media that is neither a Keak nor a Beat. The output
     * type is chosen in priority order: a wired headset first, then Bluetooth being on, then the
     * phone speaker.
     */
    private fun logPlayerBackground() {
        var contentType: String? = ""
        if (SingleMediaHolder.media is Keak) {
            contentType = AnalyticsConstants.ContentType.KEAK
        } else if (SingleMediaHolder.media is Beat) {
            contentType = AnalyticsConstants.ContentType.BEAT
        }
        if (DeviceUtils.isWiredHeadsetPlugged(this)) {
            analyticsManager.logPlayerBackground(
                contentType,
                SingleMediaHolder.media?.provideId(),
                AnalyticsConstants.AudioOutputType.WIRED_HEADSET
            )
        } else if (DeviceUtils.isBluetoothOn(this)) {
            analyticsManager.logPlayerBackground(
                contentType,
                SingleMediaHolder.media?.provideId(),
                AnalyticsConstants.AudioOutputType.BLUETOOTH
            )
        } else {
            analyticsManager.logPlayerBackground(
                contentType,
                SingleMediaHolder.media?.provideId(),
                AnalyticsConstants.AudioOutputType.PHONE_SPEAKER
            )
        }
    }

    /**
     * Only Keak media is logged; a playWhenReady change for any other media type records nothing.
     */
    private fun logPlayerPlayPause(playWhenReady: Boolean) {
        val mediaId: String? = SingleMediaHolder.media?.provideId()

        if (playWhenReady) {
            if (SingleMediaHolder.media is Keak) {
                analyticsManager.logVideoViewPlay(mediaId)
            }
        } else {
            if (SingleMediaHolder.media is Keak) {
                analyticsManager.logVideoViewPause(mediaId)
            }
        }
    }

    /**
     * The next event is logged only for a Keak that has an id, while the skip itself is passed to
     * the callback in every case.
     */
    private fun performSkipToNext() {
        if (SingleMediaHolder.media is Keak && SingleMediaHolder.media?.provideId() != null) {
            analyticsManager.logVideoViewNext(SingleMediaHolder.media?.provideId())
        }
        SingleMediaHolder.callback?.skipToNext()
    }

    /**
     * Analytics is logged before the request is made, so it is recorded even when the like request
     * later fails. A Keak like also sends the current playback position, which is null when no
     * player is attached.
     */
    private fun performLike() {
        if (SingleMediaHolder.media != null) {
            val mediaId: String? = SingleMediaHolder.media?.provideId()
            if (mediaId != null) {
                if (SingleMediaHolder.media is Keak) {
                    analyticsManager
                        .logVideoViewValid(AnalyticsConstants.Origin.BACKGROUND, AnalyticsConstants.ContentType.KEAK, mediaId)
                } else if (SingleMediaHolder.media is Beat) {
                    analyticsManager.logBeatValid(
                        AnalyticsConstants.Origin.BACKGROUND,
                        SingleMediaHolder.media as? Beat
                    )
                }

                // Media of any other type gets an already-completed Completable, so its liked flag
                // is still set to true locally.
                val completable: Completable = when (SingleMediaHolder.media) {
                    is Keak -> keaksManager.likeKeak(mediaId, exoPlayer?.currentPosition)
                    is Beat -> beatsDataManager.likeBeat(mediaId)
                    else -> Completable.complete()
                }
                // On success the flag is flipped, and both the notification and the session state
                // are invalidated so getCustomActions and getCustomAction rebuild with unlike. On
                // error the flag stays unchanged and the error is only logged.
                likeDisposable = completable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        SingleMediaHolder.media?.assignLiked(true)
                        playerNotificationManager?.invalidate()
                        mediaSessionConnector?.invalidateMediaSessionPlaybackState()
                    }, TalrevanLog::addLog)
            }
        }
    }

    /**
     * Mirrors performLike without analytics; on success the flag becomes false and both surfaces
     * switch back to the like action.
     */
    private fun performUnlike() {
        if (SingleMediaHolder.media != null) {
            val mediaId: String? = SingleMediaHolder.media?.provideId()
            if (mediaId != null) {
                val completable: Completable = when (SingleMediaHolder.media) {
                    is Keak -> keaksManager.unlikeKeak(mediaId)
                    is Beat -> beatsDataManager.unlikeBeat(mediaId)
                    else -> Completable.complete()
                }
                unlikeDisposable = completable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        SingleMediaHolder.media?.assignLiked(false)
                        playerNotificationManager?.invalidate()
                        mediaSessionConnector?.invalidateMediaSessionPlaybackState()
                    }, TalrevanLog::addLog)
            }
        }
    }

    /**
     * Fires on every playWhenReady change whatever the reason, including changes the user did not
     * trigger.
     */
    private val playerEventListener: Player.Listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            logPlayerPlayPause(playWhenReady)
        }
    }

    /**
     * The same action strings serve the session's custom actions and the notification's broadcast
     * intents, so both surfaces reach the same perform methods.
     */
    companion object {
        private const val ACTION_NEXT = "com.talrevan.app.player.next"
        private const val ACTION_LIKE = "com.talrevan.app.player.like"
        private const val ACTION_UNLIKE = "com.talrevan.app.player.unlike"
    }
}
