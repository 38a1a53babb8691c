/*
 * Runs the broadcaster's live-video screen. It builds a GL camera streamer whenever the preview
 * surface exists, opens one outgoing connection to a URL supplied by the presenter, and moves the
 * UI through five phases, from preparing to a completed summary. The injected presenter is
 * attached in onCreate and calls back through the LiveStreamMvpView overrides with the target URL,
 * stats, comments and tippers. The streamer reports capture and connection changes through
 * Streamer.Listener, and those callbacks advance the phase, start the broadcast and schedule
 * reconnects. The fields streamerGL, connectionId and broadcastOn are shared by the retry
 * runnable, the one-second statistics timer and the touch and zoom handlers.
 */
package com.talrevan.ui.livestream

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.ActivityLiveStreamBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.injection.components.ActivityComponent
import com.talrevan.injection.components.DaggerActivityComponent
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Comment
import com.talrevan.models.KeakStats
import com.talrevan.models.financial.Tipper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.livestream.program.LiveProgramActivity
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.widgets.DividerItemDecoration
import com.dorsara.libstream.AudioConfig
import com.dorsara.libstream.Streamer
import com.dorsara.libstream.StreamerGL
import com.dorsara.libstream.StreamerGLBuilder

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlin.math.roundToInt

import org.json.JSONObject

import timber.log.Timber

/**
 * Lint treats the class body as targeting this API level, so calls above the minimum SDK are not
 * flagged here.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class LiveStreamMainActivityGLES : AppCompatActivity(), Streamer.Listener, LiveStreamMvpView {
    /**
     * Set by activityComponent's inject in onCreate. Most calls use a safe call, but the
     * pagination listener dereferences it with !!, so it must be set before the tipper list can
     * scroll.
     */
    @JvmField
    @Inject
    var presenter: LiveStreamPresenter? = null

    /**
     * Becomes true on the first RECORD state and stays true, so presenter.startLiveStream runs
     * once per activity even after reconnects. A later disconnect then shows an error toast
     * instead of the preparing view.
     */
    private var startPerformed: Boolean = false

    /**
     * Flipped on every updateStats call, so the viewer count label changes only on every other
     * call: the first call writes it, the second skips it, the third writes it again.
     */
    private var shouldUpdateLiveViewCount: Boolean = true

    /**
     * Non-null from a successful createStreamer until releaseStreamer. Almost every method returns
     * early or does nothing while it is null.
     */
    private var streamerGL: StreamerGL? = null
    /**
     * Filled from the title input result. While it is null or empty, both start buttons show an
     * error popup instead of proceeding.
     */
    private var liveTitle: String? = null

    /**
     * Posted to the main handler by the timer, so the streamer is only touched on the main thread.
     * It only refreshes while a connection exists, has reached RECORD and has a statistics object.
     */
    private val updateStatistics = Runnable {
        if (streamerGL != null &&
            connectionId != -1 &&
            connectionState == Streamer.CONNECTION_STATE.RECORD &&
            connectionStatistics != null) {

            connectionStatistics?.update(streamerGL!!, connectionId)
        }
    }

    /**
     * Created in onResume and cancelled in onPause. Its background thread never touches the
     * streamer; it only posts updateStatistics.
     */
    private var updateStatisticsTimer: Timer? = null

    // MvpView functions

    override val handler: Handler
        get() = mainLooperHandler!!

    // local vars

    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Ties the streamer's lifetime to the preview surface: the streamer is built when the surface
     * appears and released when it goes away.
     */
    private val previewHolderCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // A second surfaceCreated while a holder is still kept is logged and ignored, so a
            // streamer bound to one surface is not rebuilt for another.
            if (surfaceHolder != null) {
                Timber.e("SurfaceHolder already exists")
                return
            }
            surfaceHolder = holder
            // createStreamer returns at once if onResume already built a streamer for this holder.
            createStreamer(holder)
        }

        // Before a streamer exists this does nothing. In that case createStreamer takes the size
        // from the view's own width and height.
        override fun surfaceChanged(holder: SurfaceHolder, format: Int,
                                    width: Int, height: Int) {
            if (streamerGL != null) {
                streamerGL!!.setSurfaceSize(Streamer.Size(width, height))
            }
        }

        // The holder is cleared first so that onResume will not rebuild the streamer on a dead
        // surface. releaseStreamer also closes any open connection.
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceHolder = null
            releaseStreamer()
        }
    }

    /**
     * Set by configTargetUrl. createConnections refuses to connect while it is null, and each
     * RetryRunnable captures the value it had when the retry was scheduled.
     */
    private var outputUri: Uri? = null

    /**
     * Refilled by createStreamer and emptied by releaseStreamer. updateHasFlash looks up the
     * active camera here, so flash stays hidden while the list is empty.
     */
    private var cameraList: MutableList<CameraInfo> = ArrayList()

    /**
     * Survives streamer rebuilds and is handed to setupVideoConfigAndCameras, so after a pause and
     * resume the same camera is chosen again.
     */
    private var activeCameraId: String? = null
    /**
     * When non-null, startBroadcast flips to this camera and clears the field instead of opening a
     * connection.
     */
    private var pausedCameraId: String? = null
    /**
     * When true, the activity follows the sensor in onResume and endBroadcast, and video
     * orientation is updated on configuration changes. When false, startBroadcast locks the
     * orientation once the broadcast begins.
     */
    private var enableRotation: Boolean = false

    private lateinit var binding: ActivityLiveStreamBinding

    /**
     * Main-thread handler used for the statistics posts and the delayed RetryRunnable chain, and
     * exposed to the presenter through the handler property.
     */
    private var mainLooperHandler: Handler? = null

    /**
     * Accumulated pinch zoom. It starts at 0 and is reset to 0 on flip; the next pinch clamps it
     * up to 0.7 on the Camera1 path or 1 on the Camera2 path.
     */
    private var scaleFactor: Float = 0f
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Worked out in onResume before the streamer is built. It selects both the camera API given to
     * the builder and which zoom method a pinch uses.
     */
    private var allowCamera2: Boolean = false
    private var commentsAdapter: LiveCommentsAdapter? = null

    private var donatedUserListAdapter: DonatedUserListAdapter? = null

    /**
     * Both start as FAILED, so canConnect, the torch, flip and the zoom handlers refuse until the
     * streamer reports STARTED.
     */
    private var videoCaptureState: Streamer.CAPTURE_STATE = Streamer.CAPTURE_STATE.FAILED
    private var audioCaptureState: Streamer.CAPTURE_STATE = Streamer.CAPTURE_STATE.FAILED

    /**
     * True from a successful createConnections until releaseConnections or an AUTH_FAIL
     * disconnect. While it is true, back press asks for confirmation and RetryRunnable keeps
     * trying.
     */
    private var broadcastOn: Boolean = false

    /**
     * A fresh instance is made for each connection. It is initialised on CONNECTED and updated
     * every second in RECORD.
     */
    private var connectionStatistics: ConnectionStatistics? = null
    /**
     * A new instance is made in each createStreamer and dropped in onPause. It is started with the
     * connection in createConnections and stopped in releaseConnections.
     */
    private var conditioner: StreamConditionerBase? = null

    /**
     * -1 means no connection. onConnectionStateChanged also uses this value to drop events for
     * connections that are no longer current.
     */
    private var connectionId: Int = -1
    private var connectionState: Streamer.CONNECTION_STATE? = null

    /**
     * BEFORE is a new live being prepared, PENDING resumes a pre-announced one, READY_TO_STREAM
     * follows the URL arriving, STREAMING follows the RECORD state, and COMPLETED follows the
     * stop.
     */
    private enum class LivePhase {
        LIVE_PHASE_BEFORE,
        LIVE_PHASE_PENDING,
        LIVE_PHASE_READY_TO_STREAM,
        LIVE_PHASE_STREAMING,
        LIVE_PHASE_COMPLETED
    }

    /**
     * Written only by showViewsByPhase. onVideoCaptureStateChanged and configTargetUrl read it to
     * decide what to do next.
     */
    private var currentLivePhase: LivePhase = LivePhase.LIVE_PHASE_BEFORE

    /**
     * Built on first read and kept afterwards. The cast throws if the application is not a
     * TalrevanApp.
     */
    private var activityComponent: ActivityComponent? = null
        get() {
            if (field == null) {
                val builder = DaggerActivityComponent.builder()
                field = builder
                        .applicationComponent((application as TalrevanApp).component)
                        .build()
            }

            return field
        }

    // Activity functions

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stable fullscreen layout lets the preview draw behind the status bar while the insets
        // stay stable.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityLiveStreamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the screen on for the whole time this activity is shown, including preparation and
        // the summary.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mainLooperHandler = Handler(Looper.getMainLooper())

        // Injection must come before attachView and before any listener that reads presenter.
        activityComponent?.inject(this)
        presenter?.attachView(this)

        // widgets initial states

        binding.btnFlash.setOnClickListener { this.flashClick() }
        binding.btnFlip.setOnClickListener { this.flipClick() }
        binding.prepareLiveTitleInput.setOnClickListener { this.openTitleInput(it) }
        binding.prepareLiveStartNow.setOnClickListener { this.captureClick(it) }
        binding.prepareLivePlanForLater.setOnClickListener { this.planForLaterClick(it) }
        binding.livestreamNavigationBack.setLeftIconClickListener { onBackPressed() }
        binding.livestreamNavigationHost.run {
            setLinkButtonText(getString(R.string.live_action_terminate))
            setLiveLabelText(getString(R.string.live_label_in_live))
            setLeftIconClickListener { onBackPressed() }
            setLinkButtonClickListener { terminateLiveStream() }
        }
        binding.livestreamCompletedButtonSeeMyCoins.setOnClickListener { finishAndGoToMyWallet() }
        binding.livestreamCompletedButtonNoTippers.setOnClickListener { finishWithSuccess() }
        binding.livestreamConnectionToaster.setOnClickListener { showConnectionUnhealthyToaster(false) }
        binding.livestreamConnectionToaster.setCloseButtonClickListener{ showConnectionUnhealthyToaster(false) }

        // From here on, surfaceCreated drives streamer creation. The streamer may also already be
        // built by onResume if the holder survived.
        binding.surfaceView.holder.addCallback(previewHolderCallback)

        binding.overlayCommentsRecyclerView.addItemDecoration(
                DividerItemDecoration(this, 1, R.drawable.divider_transparent_5dp)
        )

        // The adapter starts with no data and is filled later through addComments. Tapping a
        // comment opens the moderation menu.
        commentsAdapter = LiveCommentsAdapter(
            null,
            object : LiveCommentsAdapter.OnLiveCommentClickListener {
                override fun onCommentClicked(comment: Comment) {
                    showActionMenuForComment(comment)
                }
            }
        )
        binding.overlayCommentsRecyclerView.adapter = commentsAdapter

        donatedUserListAdapter = DonatedUserListAdapter()
        binding.livestreamCompletedTippersRecyclerView.adapter = donatedUserListAdapter

        binding.livestreamCompletedTippersRecyclerView.addOnScrollListener(
            object : PaginationScrollListener(binding.livestreamCompletedTippersRecyclerView.layoutManager) {
                override val isLastPage: Boolean
                    get() = presenter!!.isLastPage
                override val isLoading: Boolean
                    get() = presenter!!.isLoading

                // Asks the presenter for the next page and then appends a placeholder row. The
                // presenter removes that row later through removeLoadingItem.
                override fun loadMoreItems() {
                    presenter!!.loadMoreTippers()
                    addLoadingItem()
                }
            }
        )

        // Built once here. It only receives events through MyOnTouchListener, which onResume
        // attaches.
        scaleGestureDetector = ScaleGestureDetector(this, MyScaleListener())
        // Hidden here; onResume shows it again until the first video capture state arrives.
        showProgress(false)

        // setup for different phases by pass in arguments
        if (intent == null || !intent.hasExtra(KEY_KEAK_ID)) {
            // no <extra_keak_id>  => this is a brand new live
            showViewsByPhase(LivePhase.LIVE_PHASE_BEFORE)

            // check if this user has a pending pre-announced live
            presenter?.checkPendingStartLive()
        } else if (intent.getStringExtra(KEY_KEAK_ID) != null) {
            // exist <extra_keak_id> => this is a live for pending talrevan
            showViewsByPhase(LivePhase.LIVE_PHASE_PENDING)
        }

        // The instance counter raised here is lowered again in onDestroy.
        presenter?.logStudioInitRecordView()
        (application as? TalrevanApp)?.increaseNonEmergencyModeInstances()
    }

    /**
     * Every phase view is reset first and then only the phase's own subset is shown.
     * overlayLiveAction becomes INVISIBLE rather than GONE, so it keeps its layout space until
     * showLikeLayout reveals it. For example, STREAMING ends with the host bar, flip button,
     * comment list and, if the active camera has flash, the flash button visible. PENDING shows
     * only the preview.
     */
    private fun showViewsByPhase(newLivePhase: LivePhase) {
        currentLivePhase = newLivePhase

        binding.run {
            listOf(
                livestreamNavigationBack,
                prepareLiveLayout,
                btnFlash,
                btnFlip,
                livestreamNavigationHost,
                overlayLiveAction,
                livestreamCompletedLayout,
                overlayCommentsRecyclerView
            ).forEach { it.visibility = if (it == overlayLiveAction) View.INVISIBLE else View.GONE }

            when(newLivePhase) {
                LivePhase.LIVE_PHASE_BEFORE -> {
                    livestreamNavigationBack.visibility = View.VISIBLE
                    prepareLiveLayout.visibility = View.VISIBLE

                    // The title button shows either the current title or a placeholder.
                    updatePrepareLayout()
                    // The flash button depends on the active camera in cameraList, so it stays
                    // hidden until a streamer has filled that list.
                    updateHasFlash()
                    btnFlip.visibility = View.VISIBLE
                }
                LivePhase.LIVE_PHASE_PENDING -> {
                    // noop
                }
                LivePhase.LIVE_PHASE_READY_TO_STREAM -> {
                    updateHasFlash()
                    btnFlip.visibility = View.VISIBLE
                }
                LivePhase.LIVE_PHASE_STREAMING -> {
                    livestreamNavigationHost.visibility = View.VISIBLE
                    updateHasFlash()
                    btnFlip.visibility = View.VISIBLE
                    overlayCommentsRecyclerView.visibility = View.VISIBLE
                }
                LivePhase.LIVE_PHASE_COMPLETED -> {
                    livestreamCompletedLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()

        // A new timer is made on each resume. Its first tick comes after 1000 ms and then one
        // every 1000 ms.
        updateStatisticsTimer = Timer()
        updateStatisticsTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (mainLooperHandler != null) {
                    mainLooperHandler!!.post(updateStatistics)
                }
            }
        }, 1000, 1000)

        if (enableRotation) {
            // Orientation is unlocked again after a pause only when rotation is enabled.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // Stays visible until onVideoCaptureStateChanged reports any state for the new streamer.
        showProgress(true)

        allowCamera2 = CameraListUtils.allowCamera2Support(this)

        // Rebuilds the streamer after a pause if the surface survived. If the surface does not
        // exist yet, surfaceCreated builds it instead.
        if (surfaceHolder != null) {
            createStreamer(surfaceHolder!!)
        }

        // Reattached on each resume because onPause and video failures remove it.
        binding.surfaceView.setOnTouchListener(MyOnTouchListener())
    }

    public override fun onPause() {
        super.onPause()

        // Touch handling is removed before the streamer goes away, so a pinch cannot reach a
        // released streamer.
        stopRespondingToTouchEvents()

        if (updateStatisticsTimer != null) {
            updateStatisticsTimer!!.cancel()
        }
        updateStatisticsTimer = null

        // Closes the connection and clears broadcastOn. After resume, a STARTED video capture in
        // the STREAMING phase reconnects through startBroadcast.
        releaseStreamer()
        // Dropped with the streamer; createStreamer creates a new one.
        conditioner = null
    }

    override fun onDestroy() {
        (application as? TalrevanApp)?.decreaseNonEmergencyModeInstances()

        // The lists drop their adapters so the adapters no longer stay attached to the views.
        binding.overlayCommentsRecyclerView.adapter = null
        binding.livestreamCompletedTippersRecyclerView.adapter = null

        presenter?.detachView()
        super.onDestroy()
    }

    /**
     * Stays idempotent while a streamer exists. With no cameras it shows a toast and returns
     * before a streamer or conditioner is created. Capture results arrive later through the
     * listener callbacks. A null build result still leaves a conditioner created but starts no
     * capture.
     */
    fun createStreamer(holder: SurfaceHolder) {
        if (streamerGL != null) {
            return
        }

        val builder = StreamerGLBuilder()
        // The list is refreshed on every build, so cameras that appeared or disappeared since the
        // last pause are picked up.
        cameraList = CameraManager.getCameraList(this, allowCamera2);
        if (cameraList.isEmpty()) {
            showToast("error: no camera found")
            return
        }
        builder.setContext(this)
        builder.setListener(this)
        builder.setUserAgent("Larix/1.0.70")

        val audioConfig = AudioConfig()
        // Audio is 44100 Hz, one channel, and a bit rate of 128000.
        audioConfig.sampleRate = 44100
        audioConfig.channelCount = 1 // Mono = 1, stereo = 2
        audioConfig.bitRate = 128000
        builder.setAudioConfig(audioConfig)

        builder.setCamera2(allowCamera2)
        // On the first build activeCameraId is null; later builds reuse the last active camera.
        // The result decides whether the flip button is shown.
        val canFlip = CameraListUtils.setupVideoConfigAndCameras(builder, cameraList, activeCameraId)

        builder.setSurface(holder.surface)
        // The view's size at this moment is used. surfaceChanged supplies the exact size later.
        val width = binding.surfaceView.width
        val height = binding.surfaceView.height
        builder.setSurfaceSize(Streamer.Size(width, height))
        builder.setVideoOrientation(videoOrientation)
        builder.setDisplayRotation(displayRotation)

        binding.btnFlip.visibility = if (canFlip) View.VISIBLE else View.GONE

        streamerGL = builder.build()

        if (streamerGL != null) {
            // Video capture is started before audio. Each reports back through
            // onVideoCaptureStateChanged or onAudioCaptureStateChanged.
            startVideoCapture()
            startAudioCapture()
            updatePreviewRatio()
            // The camera the streamer actually opened is stored, so flash visibility and later
            // rebuilds use it.
            activeCameraId = streamerGL!!.getActiveCameraId()
            updateHasFlash()
        }

        conditioner = StreamConditionerBase.newInstance(this)

        TalrevanLog.addLog(if (allowCamera2) "Camera2 API" else "Camera API")
    }

    public override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)

        // Called for configuration changes this activity handles itself. Without a streamer there
        // is nothing to update.
        if (streamerGL == null) {
            return
        }

        // Video orientation follows the device only when rotation is enabled. Display rotation and
        // preview ratio are always refreshed.
        if (enableRotation && streamerGL != null) {
            streamerGL!!.setVideoOrientation(videoOrientation)
        }

        if (streamerGL != null) {
            streamerGL!!.setDisplayRotation(displayRotation)
        }

        updatePreviewRatio()
    }

    private fun updatePreviewRatio() {
        // With no streamer the size is null and the call does nothing.
        updatePreviewRatio(streamerGL?.activeCameraVideoSize)
    }

    private fun openTitleInput(v: View) {
        ViewUtils.preventDoubleClick(v)
        // The current title is passed in to prefill the input. The answer comes back in
        // onActivityResult under REQUEST_CODE_ENTER_TITLE.
        FloatingInputActivity.startForResult(this, REQUEST_CODE_ENTER_TITLE, false, liveTitle)
    }

    private fun captureClick(v: View?) {
        ViewUtils.preventDoubleClick(v)

        // A missing title stops here with a popup. Otherwise the presenter requests a stream URL,
        // which comes back through configTargetUrl.
        if (liveTitle.isNullOrEmpty()) {
            PopupFeedback.show(
                R.drawable.styleguide_icon_24_px_misc_info_active,
                getString(
                    R.string.live_creator_title_empty_error),
                supportFragmentManager
            )
        } else {
            presenter?.requestForLiveUrl(liveTitle!!)
            presenter?.logStudioRecord()
        }
    }

    private fun planForLaterClick(v: View?) {
        ViewUtils.preventDoubleClick(v)

        if (liveTitle.isNullOrEmpty()) {
            PopupFeedback.show(
                R.drawable.styleguide_icon_24_px_misc_info_active,
                getString(R.string.live_creator_title_empty_error),
                supportFragmentManager
            )
        } else {
            // A RESULT_OK from the program screen closes this activity with the redirect to
            // profile videos.
            LiveProgramActivity.startForResult(this, liveTitle?:"", REQUEST_CODE_LIVE_PROGRAM)
        }
    }

    /**
     * Has three outcomes. With a paused camera it switches back to that camera and returns. With
     * no broadcast on it opens the connection. When a broadcast is already on it does nothing. A
     * failed createConnections leaves broadcastOn false, so the disconnect retry chain is not
     * involved.
     */
    private fun startBroadcast() {
        if (streamerGL == null) {
            return
        }

        if (pausedCameraId != null) {
            streamerGL?.flip(pausedCameraId, null)
            pausedCameraId = null
            updatePaused(false, broadcastOn)
            updatePreviewRatio()
            return
        }

        if (!broadcastOn) {
            if (!createConnections()) {
                return
            }

            // broadcastOn is set only after createConnections reports a valid connection id.
            broadcastOn = true
            streamerGL?.setDisplayRotation(displayRotation)
            if (!enableRotation) {
                // The orientation is locked for the length of the broadcast, so the sent video
                // does not rotate.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            streamerGL?.setVideoOrientation(videoOrientation)
        }
    }

    /**
     * Works only while video capture has STARTED. Afterwards it stores the new camera, resizes the
     * preview to that camera's video size, resets zoom and refreshes flash visibility.
     */
    private fun flipClick() {
        streamerGL?.run {
            if (videoCaptureState == Streamer.CAPTURE_STATE.STARTED) {
                flip()
                this@LiveStreamMainActivityGLES.activeCameraId = streamerGL?.getActiveCameraId()
                TalrevanLog.addLog("activeCameraId " + this@LiveStreamMainActivityGLES.activeCameraId)
                updatePreviewRatio()
                // With the reset, the next pinch multiplies 0 and is clamped to the path's
                // minimum, so zoom starts over on the new camera.
                scaleFactor = 0f
                updateHasFlash()
            }
        }
    }

    private fun shareClick() {
        // The presenter builds the share text and returns it through actionExternalShare.
        presenter?.generateExternalShareUri()
    }

    private fun updatePaused(paused: Boolean, broadcast: Boolean) {
        // TODO: not yet implemented
    }

    private fun updateHasFlash() {
        // With no match, such as an empty list after a release or a null id, the button is hidden.
        val activeCameraInfo = cameraList.firstOrNull { it.cameraId == activeCameraId }
        if (activeCameraInfo?.flashAvailable == true) {
            binding.btnFlash.visibility = View.VISIBLE
        } else {
            binding.btnFlash.visibility = View.GONE
        }
    }

    private fun showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
        // No toast is shown once the activity is finishing.
        if (!isFinishing) {
            Toast.makeText(this, text, length).show()
        }
    }

    private val isConnected: Boolean
        get() {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network counts as not connected.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    private val isPortrait: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In multi-window mode the default display's metrics decide the orientation, and a
                // square display counts as portrait. For example, 1080 by 1080 gives true. Outside
                // multi-window the configuration's orientation is used.
                if (isInMultiWindowMode) {
                    val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    wm.defaultDisplay.getMetrics(displayMetrics)
                    return if (displayMetrics.heightPixels >= displayMetrics.widthPixels) {
                        true
                    } else {
                        false
                    }
                }
            }
            return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }

    /**
     * Every orientation given to the streamer is derived from isPortrait.
     */
    private val videoOrientation: Int
        get() = if (isPortrait) {
            StreamerGL.ORIENTATIONS.PORTRAIT
        } else {
            StreamerGL.ORIENTATIONS.LANDSCAPE
        }

    /**
     * The current rotation of the default display, read fresh on each access.
     */
    private val displayRotation: Int
        get() = windowManager.defaultDisplay.rotation

    /**
     * The preview container is resized to fill the screen at the camera's aspect. Portrait uses
     * ratio and landscape uses verticalRatio. A null size leaves the container unchanged.
     */
    private fun updatePreviewRatio(videoSize: Streamer.Size?) {
        if (videoSize == null) {
            return
        }

        if (isPortrait) {
            ViewUtils.resizeViewByRatioAndFillScreen(this, binding.livestreamPreviewContainer, videoSize.ratio.toFloat())
        } else {
            ViewUtils.resizeViewByRatioAndFillScreen(this, binding.livestreamPreviewContainer, videoSize.verticalRatio.toFloat())
        }
    }

    /**
     * The order matters: the connection is closed first, then both captures are stopped, then the
     * streamer is released and nulled. A second call does nothing. The camera list is cleared so
     * the next build enumerates cameras again.
     */
    private fun releaseStreamer() {
        if (streamerGL == null) {
            return
        }

        releaseConnections()

        streamerGL?.stopAudioCapture()
        streamerGL?.stopVideoCapture()
        streamerGL?.release()
        streamerGL = null

        cameraList.clear()
    }

    /**
     * Checks in order: the streamer exists, then audio and video capture, then the network. A
     * missing audio capture gets its own message even if video also failed. If audio has started
     * but video has not, the user is asked to wait. The state log is written before either
     * message.
     */
    private fun canConnect(): Boolean {
        if (streamerGL == null) {
            return false
        }

        if (!isAudioCaptureStarted || !isVideoCaptureStarted) {
            TalrevanLog.addLog("AudioCaptureState=${audioCaptureState}")
            TalrevanLog.addLog("VideoCaptureState=${videoCaptureState}")

            if (!isAudioCaptureStarted) {
                showToast("audio not captured")
            } else {
                showToast("wait for audio and video")
            }
            return false
        }

        if (!isConnected) {
            showToast(getString(R.string.common_no_internet))
            return false
        }

        return true
    }

    private val isAudioCaptureStarted: Boolean
        get() = audioCaptureState == Streamer.CAPTURE_STATE.STARTED

    private val isVideoCaptureStarted: Boolean
        get() = videoCaptureState == Streamer.CAPTURE_STATE.STARTED

    private fun createConnections(): Boolean {
        if (!canConnect()) {
            return false
        }

        // Nothing is opened until configTargetUrl has supplied the URL.
        if (outputUri == null) {
            return false
        }

        // The returned id is not used here; success is read from connectionId, which
        // createConnection sets only on success.
        createConnection(outputUri)

        conditioner?.start(streamerGL, 2048 * 1000, connectionId)

        // The caller sets broadcastOn only when this is true.
        return connectionId != -1
    }

    private fun createConnection(uri: Uri?): Int {
        // A null or unsupported scheme returns -1 without a toast, so startBroadcast simply leaves
        // the broadcast off.
        if (!SettingsUtils.UriResult.isSupported(uri?.scheme ?: "")) {
            return -1
        }

        var connection = -1
        if (streamerGL != null) {
            // The URI is turned into the streamer's connection config by
            // SettingsUtils.toSrtConfig.
            connection = streamerGL!!.createConnection(SettingsUtils.toSrtConfig(uri))
        }

        // On success the id, a fresh statistics object and the conditioner's connection are all
        // updated together. On failure only a toast is shown, and the previous connectionId is
        // left as it was.
        if (connection != -1) {
            connectionId = connection
            connectionStatistics = ConnectionStatistics()
            conditioner?.setConnection(connection)
        } else {
            showToast("Connection failed. Try again later")
        }

        return connection
    }

    private fun releaseConnections() {
        // broadcastOn is cleared first, so any RetryRunnable already posted ends at its next run
        // instead of reconnecting.
        broadcastOn = false

        releaseConnection(connectionId)

        conditioner?.run {
            stop()
        }
    }

    /**
     * The parameter shadows the field. The field is reset before the streamer releases the
     * connection, so later state callbacks for the old id fail the id check in
     * onConnectionStateChanged and are ignored.
     */
    private fun releaseConnection(connectionId: Int) {
        if (streamerGL == null || connectionId == -1) {
            return
        }

        this.connectionId = -1
        connectionState = null
        connectionStatistics = null
        streamerGL?.releaseConnection(connectionId)
        conditioner?.run {
            removeConnection()
        }
    }

    /**
     * Called when the presenter reports the live has stopped. The connection closes but the
     * preview streamer stays. If the streamer was already released, nothing changes, including the
     * phase.
     */
    private fun endBroadcast() {
        if (streamerGL == null) {
            return
        }

        releaseConnections()

        showViewsByPhase(LivePhase.LIVE_PHASE_COMPLETED)

        // The tipper list fills the completed screen through displayTippers and
        // showCompletedScreenHasTippers.
        presenter?.loadTippers()

        if (enableRotation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        streamerGL?.setDisplayRotation(displayRotation)
    }

    private fun flashClick() {
        streamerGL?.run {
            if (videoCaptureState == Streamer.CAPTURE_STATE.STARTED) {
                // The torch toggles only while video capture has STARTED.
                toggleTorch()
            }
        }
    }

    private fun finishWithSuccess() {
        // Each finish variant returns RESULT_OK. The profile and wallet variants add a boolean
        // extra that the calling screen reads to decide where to go.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun finishAndGoToProfileVideos() {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_redirect_to_profile_videos", true) })
        finish()
    }

    private fun finishAndGoToMyWallet() {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_redirect_to_wallet", true) })
        finish()
    }

    override fun onSnapshotStateChanged(state: Streamer.RECORD_STATE, uri: Uri,
                                        method: Streamer.SAVE_METHOD) {
    }

    /**
     * Every event is logged, but only events for the current connection change state. RECORD
     * switches to the streaming UI each time it arrives, and only the first one starts the live on
     * the presenter. IDLE or DISCONNECTED closes the connection. Unless the status is AUTH_FAIL,
     * that also schedules a retry after 3000 ms, while broadcastOn stays true so the retry chain
     * can run.
     */
    override fun onConnectionStateChanged(connectionId: Int,
                                          state: Streamer.CONNECTION_STATE,
                                          status: Streamer.STATUS, info: JSONObject) {
        TalrevanLog.addLog("onConnectionStateChanged, connectionId=" + connectionId
                + ", state=" + state
                + ", status=" + status
        )

        // Events arriving after releaseConnection reset the id, or after the streamer is gone,
        // stop here.
        if (streamerGL == null || this.connectionId != connectionId) {
            return
        }

        connectionState = state
        when (state) {
            Streamer.CONNECTION_STATE.CONNECTED -> {
                if (connectionStatistics != null) {
                    // Statistics are initialised once the transport is connected, before RECORD
                    // starts the per-second updates.
                    connectionStatistics!!.init(streamerGL!!, connectionId)
                }
            }
            Streamer.CONNECTION_STATE.RECORD -> {
                TalrevanLog.addLog("broadcast started")
                showViewsByPhase(LivePhase.LIVE_PHASE_STREAMING)
                showProgress(false)
                showPreparing(false)
                showCaptureLoading(false)

                if (!startPerformed) {
                    presenter?.startLiveStream()
                    startPerformed = true
                }

                // Live data loading is asked for on every RECORD state, including after each
                // reconnect.
                presenter?.startLoadLiveData()
            }
            Streamer.CONNECTION_STATE.IDLE, Streamer.CONNECTION_STATE.DISCONNECTED -> {
                // Releasing sets connectionId to -1 but leaves broadcastOn true, which is what
                // RetryRunnable needs in order to try again.
                releaseConnection(this.connectionId)
                if (status != Streamer.STATUS.AUTH_FAIL) {
                    // Before the first RECORD the preparing view is shown. After it, an error
                    // toast and the progress bar are shown instead.
                    if (startPerformed) {
                        showToast(getString(R.string.live_error_maker_connection_failed))
                        showProgress(true)
                    } else {
                        showPreparing(true)
                    }

                    mainLooperHandler?.run {
                        // For example, after a DISCONNECTED with a non-auth status, 3000 ms later
                        // RetryRunnable sees broadcastOn true and id -1 and calls
                        // createConnection. If that returns -1, it posts another attempt 3000 ms
                        // later.
                        val runner = RetryRunnable(outputUri)
                        postDelayed(runner, 3000L)
                    }

                    presenter?.loadKeakInfo()
                } else {
                    // After an auth failure no retry is posted, and clearing broadcastOn also lets
                    // back press close the screen without confirmation.
                    this.broadcastOn = false
                }
            }
            else -> {
            }
        }
    }

    /**
     * STARTED reconnects a broadcast that was streaming before a pause, since onPause cleared
     * broadcastOn and startBroadcast then opens a new connection. In the PENDING phase it asks the
     * presenter to start the pre-announced live named in the intent, which leads to
     * configTargetUrl. A failure stops touch handling and video capture. Every state hides the
     * progress bar.
     */
    override fun onVideoCaptureStateChanged(state: Streamer.CAPTURE_STATE) {
        TalrevanLog.addLog("onVideoCaptureStateChanged, state=$state")
        videoCaptureState = state

        when (state) {
            Streamer.CAPTURE_STATE.STARTED -> {
                if (currentLivePhase == LivePhase.LIVE_PHASE_STREAMING) {
                    startBroadcast()
                }
                if (currentLivePhase == LivePhase.LIVE_PHASE_PENDING) {
                    // Only an intent that carries the id triggers this call. A pending live
                    // accepted through proposeStartPendingLive is started directly by that popup.
                    intent.getStringExtra(KEY_KEAK_ID)?.let { pendingKeakId ->
                        presenter?.startPendingLiveStream(pendingKeakId)
                    }
                }
            }
            Streamer.CAPTURE_STATE.ENCODER_FAIL,
            Streamer.CAPTURE_STATE.FAILED -> {
                stopRespondingToTouchEvents()
                streamerGL?.run {
                    stopVideoCapture()
                }
                showToast(if (state == Streamer.CAPTURE_STATE.ENCODER_FAIL) "video_status_encoder_fail" else "video_status_fail")
            }
            else -> {
            }
        }
        showProgress(false)
    }

    /**
     * On failure audio capture is stopped, and canConnect keeps refusing to connect until a later
     * STARTED.
     */
    override fun onAudioCaptureStateChanged(state: Streamer.CAPTURE_STATE) {
        TalrevanLog.addLog("onAudioCaptureStateChanged, state=$state")
        audioCaptureState = state

        when (state) {
            Streamer.CAPTURE_STATE.ENCODER_FAIL,
            Streamer.CAPTURE_STATE.FAILED -> {
                streamerGL?.run {
                    stopAudioCapture()
                }
                showToast(
                        if (state == Streamer.CAPTURE_STATE.ENCODER_FAIL)
                            "audio_status_encoder_fail"
                        else
                            "audio_status_fail"
                )
            }
            else -> {
            }
        }
    }

    override fun showLiveInterruptByModeration() {
        showProgress(false)
        // As with every popup here, it is shown only while the fragment manager has not saved
        // state, because a transaction committed after that throws.
        PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.alert_common_error),
                getString(R.string.live_error_interrupted),
                getString(R.string.commun_ok)
        ).also { popUp ->
            if (!supportFragmentManager.isStateSaved) {
                popUp.show(supportFragmentManager, popUp.tag)
            }
        }
    }

    /**
     * A finishing activity goes straight to the default. While a broadcast is on, confirming the
     * popup terminates the live instead of leaving; otherwise the default back behaviour runs.
     */
    override fun onBackPressed() {
        if (isFinishing) {
            super.onBackPressed()
            return
        }

        if (broadcastOn) {
            PopupOneButton.newInstance(
                    R.drawable.styleguide_illustration_info,
                    "${getString(R.string.live_action_terminate)}?",
                    "",
                    getString(R.string.commun_ok)
            ).apply {
                setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        terminateLiveStream()
                    }
                }
                )
                if (!supportFragmentManager.isStateSaved) {
                    show(supportFragmentManager, tag)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only presenter calls happen here. The connection is closed when the presenter answers with
     * onLiveStreamStopped.
     */
    private fun terminateLiveStream() {
        presenter?.logStudioRecording()
        presenter?.stopLiveStream()
        presenter?.stopLiveUpdates()
    }

    private fun startAudioCapture() {
        // Audio capture starts only if the audio service is available.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (streamerGL != null && audioManager != null) {
            streamerGL!!.startAudioCapture()
        }
    }

    private fun startVideoCapture() {
        if (streamerGL != null) {
            streamerGL!!.startVideoCapture()
        }
    }

    /**
     * A touch counts as handled only when the detector consumes it. The checks short-circuit, so
     * the detector sees events only while video capture has STARTED and the camera supports zoom.
     */
    inner class MyOnTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return if (streamerGL != null
                    && videoCaptureState == Streamer.CAPTURE_STATE.STARTED
                    && streamerGL!!.isZoomSupported
                    && scaleGestureDetector != null
                    && scaleGestureDetector!!.onTouchEvent(event)) {
                true
            } else false
        }
    }

    /**
     * Chooses the zoom path by camera API. The boolean returned tells the detector whether this
     * scale step was used.
     */
    inner class MyScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return if (allowCamera2) {
                zoomWithCamera2(detector.scaleFactor)
            } else {
                zoomWithCamera1(detector.scaleFactor)
            }
        }
    }

    /**
     * The factor is clamped to between 0.7 and the camera's maximum, then truncated to an integer.
     * For example, starting from 0 the first pinch clamps to 0.7, and zoomTo receives 0. A factor
     * of 1.5 gives 1. Returns false without a started capture.
     */
    private fun zoomWithCamera1(scale: Float): Boolean {
        if (streamerGL == null
                || videoCaptureState != Streamer.CAPTURE_STATE.STARTED) {
            return false
        }

        scaleFactor *= scale
        scaleFactor = Math.max(0.7f, Math.min(scaleFactor, streamerGL!!.maxZoom))
        val zoom = scaleFactor.toInt()

        if (streamerGL != null) {
            streamerGL!!.zoomTo(zoom)
        }

        return true
    }

    /**
     * The factor is clamped to between 1 and the maximum. A change smaller than 0.1 from the
     * current zoom above 1 is skipped. The factor was already multiplied, so the skipped change
     * still adds up for the next pinch. For example, zoom 2.0 times scale 1.03 gives 2.06 and is
     * skipped. Otherwise the value is rounded to one decimal, so 2.37 becomes 2.4.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun zoomWithCamera2(scale: Float): Boolean {
        if (streamerGL == null
                || videoCaptureState != Streamer.CAPTURE_STATE.STARTED) {
            return false
        }

        scaleFactor *= scale
        scaleFactor = Math.max(1f, Math.min(scaleFactor, streamerGL!!.maxZoom))
        if (Math.abs(scaleFactor - streamerGL!!.zoom) < 0.1f && scaleFactor > 1f) {
            return false
        }
        scaleFactor = (10 * scaleFactor).roundToInt() / 10f

        val zoom = scaleFactor

        if (streamerGL != null) {
            streamerGL!!.zoomTo(zoom)
        }

        return true
    }

    private fun stopRespondingToTouchEvents() {
        // Removing the listener stops pinches from reaching the streamer until onResume attaches
        // it again.
        binding.surfaceView.setOnTouchListener(null)
    }

    /**
     * The presenter's stop confirmation: it hides the progress bar and moves to the completed
     * screen.
     */
    override fun onLiveStreamStopped() {
        showProgress(false)
        endBroadcast()
    }

    override fun addComments(comments: List<Comment>) {
        // New comments go to the top. The list scrolls to position 0 only when something was
        // added.
        commentsAdapter?.addDataAtStart(comments)
        if (comments.isNotEmpty()) {
            binding.overlayCommentsRecyclerView.smoothScrollToPosition(0)
        }
    }

    override fun showPreparing(visible: Boolean) {
        binding.livestreamPreparingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showProgress(visible: Boolean) {
        binding.livestreamProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * While the URL request runs, the start button is disabled and shows a spinner.
     * configTargetUrl restores it.
     */
    override fun showCaptureLoading(showLoading: Boolean) {
        if (showLoading) {
            binding.prepareLiveStartNow.let {
                it.setEnabled(false)
                it.setActive(false)
                it.setProgress(true)
            }
        } else {
            binding.prepareLiveStartNow.let {
                it.setEnabled(true)
                it.setActive(true)
                it.setProgress(false)
            }
        }
    }

    /**
     * The coin count updates on every call, while the viewer count updates on every other one. The
     * completed subtitle is empty unless viewCount is above 1. For example, 1 gives an empty
     * string and 5 gives the plural text with 5. A missing streamingStats counts as healthy, and
     * the debug info is hidden every time.
     */
    override fun updateStats(keakStats: KeakStats) {
        if(shouldUpdateLiveViewCount) {
            binding.livestreamNavigationHost.setViewerCountLabelText(keakStats.liveViewCount.toString())
        }
        shouldUpdateLiveViewCount = shouldUpdateLiveViewCount.not()

        binding.livestreamNavigationHost.setCoinCountLabelText(keakStats.talrevanCoinReceived.toString())
        val completeScreenSubtitle = if (keakStats.viewCount > 1)
            resources.getQuantityString(
                    R.plurals.live_maker_completed_screen_subtitle,
                    keakStats.viewCount,
                    keakStats.viewCount)
        else
            ""

        binding.livestreamCompletedViewerNumber.text = "${keakStats.viewCount}"
        binding.livestreamCompletedBodyNoTippers.text = completeScreenSubtitle

        // update connection health indicator
        binding.livestreamNavigationHost.setConnectionHealthy(keakStats.streamingStats?.healthy ?: true)

        binding.livestreamDebugInfo.visibility = View.GONE
    }

    override fun showConnectionUnhealthyToaster(shouldShow: Boolean) {
        // Fades in from fully transparent over 500 ms. Hiding fades out over 500 ms and sets GONE
        // only when the animation ends, so the view stays laid out until then.
        if (shouldShow) {
            binding.livestreamConnectionToaster.visibility = View.VISIBLE
            binding.livestreamConnectionToaster.alpha = 0f
            binding.livestreamConnectionToaster.animate()
                .alpha(1f)
                .setDuration(500L)
                .start()
        } else {
            binding.livestreamConnectionToaster.animate()
                .alpha(0f)
                .setDuration(500L)
                .withEndAction {
                    binding.livestreamConnectionToaster.visibility = View.GONE
                }
                .start()
        }
    }

    override fun maskStatsCountNumbers() {
        // A dash replaces both counts while real values are masked.
        binding.livestreamNavigationHost.setViewerCountLabelText("-")
        binding.livestreamNavigationHost.setCoinCountLabelText("-")
    }

    override fun emitLikes(likeNum: Int) {
        binding.overlayLiveAction.emitValid(likeNum)
    }

    override fun showLikeLayout() {
        binding.overlayLiveAction.visibility = View.VISIBLE
    }

    /**
     * The URL is stored and the start button restored. A pending live starts broadcasting at once.
     * A new live first shows a popup that cannot be cancelled, offering start or share.
     */
    override fun configTargetUrl(targetUrl: String) {
        outputUri = Uri.parse(targetUrl)
        showCaptureLoading(false)

        if (currentLivePhase == LivePhase.LIVE_PHASE_PENDING) {
            showViewsByPhase(LivePhase.LIVE_PHASE_READY_TO_STREAM)
            startBroadcast()
        } else {
            showViewsByPhase(LivePhase.LIVE_PHASE_READY_TO_STREAM)
            PopupTwoButton.newInstanceEnforceTextButton(
                    R.drawable.styleguide_illustration_info,
                    getString(R.string.live_creator_share_ext_title),
                    getString(R.string.live_creator_share_ext_text_v2),
                    getString(R.string.live_creator_share_ext_start),
                    getString(R.string.live_creator_share_ext_button_title)
            ).apply {
                // Positive starts the broadcast. Negative asks for share text, and the popup is
                // given false as its answer.
                setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        startBroadcast()
                    }
                    override fun onNegativeClicked(): Boolean {
                        shareClick()
                        return false
                    }
                })
                setCancelable(false)

                if (!supportFragmentManager.isStateSaved) {
                    show(supportFragmentManager, PopupOneButton.TAG)
                }
            }
        }
    }

    /**
     * Dismissing the popup runs onBackPressed, which closes the activity when no broadcast is on.
     */
    override fun alertLivestreamNoSlotAvailable() {
        PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                getString(R.string.live_error_no_slot_available),
                getString(R.string.commun_ok)
        ).also { popup ->
            popup.setOnDismissListener(
                    object : PopupDismissListener {
                        override fun onDismiss() {
                            onBackPressed()
                        }
                    }
            )

            if (!supportFragmentManager.isStateSaved) {
                popup.show(supportFragmentManager, popup.tag)
            }
        }
    }

    override fun showCompletedScreenLoading(shouldShow: Boolean) {
        binding.livestreamCompletedProgressBar.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The two tipper groups are mutually exclusive. The replay-publish question appears on each
     * call unless the fragment manager is destroyed.
     */
    override fun showCompletedScreenHasTippers(hasTippers: Boolean) {
        binding.livestreamCompletedGroupHasTippers.visibility = if (hasTippers) View.VISIBLE else View.GONE
        binding.livestreamCompletedGroupNoTippers.visibility = if (hasTippers) View.GONE else View.VISIBLE

        if(supportFragmentManager.isDestroyed) return

        // Ask user if he wants to make this replay saved at his profile publicly
        PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.live_creator_public_alert_button_title),
            getString(R.string.live_creator_public_alert_button_text),
            getString(R.string.common_yes),
            getString(R.string.live_creator_public_alert_button_decline)
        ).also { popup ->
            popup.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // The result comes back through livePublished or failedToPublish.
                    presenter?.changeLiveReplayToPublic()
                }
            })

            if (!supportFragmentManager.isStateSaved) {
                popup.show(supportFragmentManager, popup.tag)
            }
        }
    }

    override fun updateCoinsAmountNoCommission(coinsNumber: Int) {
        binding.livestreamCompletedCoinsNumber.text = coinsNumber.toString()
    }

    override fun displayTippers(tippers: List<Tipper>) {
        // setData replaces the first page; the two methods below append later pages.
        donatedUserListAdapter?.setData(tippers)
    }

    override fun displayMoreTippers(tippers: List<Tipper>) {
        donatedUserListAdapter?.addData(tippers)
    }

    override fun addLoadingItem() {
        donatedUserListAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        donatedUserListAdapter?.removeLoadingItem()
    }

    /**
     * Shares plain text through a chooser whose callback is a broadcast PendingIntent for
     * ExternalShareReceiver. FLAG_CANCEL_CURRENT replaces any earlier pending intent with request
     * code 0.
     */
    override fun actionExternalShare(externalShareText: String) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, externalShareText)
        }.let { sendIntent ->
            val broadcast = PendingIntent.getBroadcast(this, 0,
                    ExternalShareReceiver.createShareVideoReceiverIntent(this, null), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            startActivity(Intent.createChooser(sendIntent, getString(R.string.common_share),
                    broadcast.intentSender))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A title result with no intent or no extra leaves liveTitle null, and the placeholder is
        // shown. A program result finishes with the profile-videos redirect. Everything else goes
        // to super.
        if(requestCode == REQUEST_CODE_ENTER_TITLE && resultCode == Activity.RESULT_OK) {
            liveTitle = intent?.getStringExtra("extra_input_text")
            updatePrepareLayout()
        } else if (requestCode == REQUEST_CODE_LIVE_PROGRAM && resultCode == Activity.RESULT_OK) {
            finishAndGoToProfileVideos()
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    private fun updatePrepareLayout() {
        if (liveTitle.isNullOrEmpty()) {
            binding.prepareLiveTitleInput.text = getString(R.string.live_creator_title_placeholder)
        } else {
            binding.prepareLiveTitleInput.text = liveTitle
        }
    }

    override fun livePublished() {
        // No popup is shown once the fragment manager is destroyed.
        if(supportFragmentManager.isDestroyed) return

        PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                getString(R.string.live_creator_public_succeed),
                supportFragmentManager
        )
    }

    override fun failedToPublish() {
        if(supportFragmentManager.isDestroyed) return

        PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                getString(R.string.live_creator_public_fail),
                getString(R.string.commun_ok)
        ).also { popup ->
            if (!supportFragmentManager.isStateSaved) {
                popup.show(supportFragmentManager, popup.tag)
            }
        }
    }

    /**
     * Confirming switches to PENDING and starts the pre-announced live through the presenter.
     * Declining leaves the new-live preparation as it is.
     */
    override fun proposeStartPendingLive(keakId: String, title: String) {
        PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.live_pending_alert_button_title),
            getString(R.string.live_pending_alert_button_text, title),
            getString(R.string.live_pending_alert_button_confirm),
            getString(R.string.live_pending_alert_button_decline)
        ).also { popup ->
            popup.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    showViewsByPhase(LivePhase.LIVE_PHASE_PENDING)
                    presenter?.startPendingLiveStream(keakId)
                }
            })

            if (!supportFragmentManager.isStateSaved) {
                popup.show(supportFragmentManager, PopupTwoButton.TAG)
            }
        }
    }

    override fun onCommentDeleted(commentId: String?) {
        // The comment is removed locally, then a confirmation is shown.
        commentsAdapter?.deleteData(commentId)
        PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                getString(R.string.success_comment_delete),
                supportFragmentManager
        )
    }

    override fun onCommentBlocked(userId: String?) {
        // All comments by the blocked user are removed from the list.
        commentsAdapter?.deleteAllCommentsOfUser(userId)
        PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                getString(R.string.success_user_block),
                supportFragmentManager
        )
    }

    override fun onCommentReported(commentId: String?) {
        PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                getString(R.string.common_sucess_report),
                supportFragmentManager
        )
    }

    private fun showActionMenuForComment(comment: Comment) {
        // No menu for a comment without an author. Block and report are offered only on other
        // users' comments, and delete on any comment. For a talrevan author nothing is added, so the
        // menu is not shown.
        comment.author?.let { author ->
            val isMe = UserManager.isMe(author.id)
            val isAuthorTalrevan = UserManager.isTalrevan(author.id)
            val actionMenu = ActionMenu().apply {
                // Each item first opens a confirmation popup. The presenter action runs only on
                // the positive button.
                if(!isMe && !isAuthorTalrevan) addItem(
                        getString(R.string.profile_action_menu_block_user),
                        R.drawable.styleguide_icon_24_px_action_block_alert,
                        TalrevanTextView.TextColor.PINK,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                PopupTwoButton.newInstance(
                                        R.drawable.styleguide_illustration_info,
                                        getString(R.string.dialog_confirm_block_title, author.username),
                                        getString(R.string.dialog_confirm_block_description),
                                        getString(R.string.dialog_confirm_block_actionpositive),
                                        getString(R.string.dialog_confirm_block_actionnegative)
                                ).also { popup ->
                                    popup.setOnClickListener(
                                            object : PopupClickListener {
                                                override fun onPositiveClicked() {
                                                    presenter?.blockComment(comment)
                                                }
                                            }
                                    )

                                    if (!supportFragmentManager.isStateSaved) {
                                        popup.show(supportFragmentManager, popup.tag)
                                    }
                                }
                            }
                        }
                )
                if(!isMe && !isAuthorTalrevan) addItem(
                        getString(R.string.common_report_comment),
                        R.drawable.styleguide_icon_24_px_action_report_alert,
                        TalrevanTextView.TextColor.PINK,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                PopupTwoButton.newInstance(
                                        R.drawable.styleguide_illustration_info,
                                        getString(R.string.common_report_comment),
                                        getString(R.string.confirm_comment_report),
                                        getString(R.string.common_yes),
                                        getString(R.string.common_cancel)
                                ).also { popup ->
                                    popup.setOnClickListener(
                                            object : PopupClickListener {
                                                override fun onPositiveClicked() {
                                                    presenter?.reportCommentAsOtherReason(comment)
                                                }
                                            }
                                    )

                                    if (!supportFragmentManager.isStateSaved) {
                                        popup.show(supportFragmentManager, popup.tag)
                                    }
                                }
                            }
                        }
                )
                if(!isAuthorTalrevan) addItem(
                        getString(R.string.common_delete),
                        R.drawable.styleguide_icon_24_px_action_trash_alert,
                        TalrevanTextView.TextColor.PINK,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                PopupTwoButton.newInstance(
                                        R.drawable.styleguide_illustration_info,
                                        getString(R.string.common_delete),
                                        getString(R.string.confirm_comment_delete),
                                        getString(R.string.common_yes),
                                        getString(R.string.common_cancel)
                                ).also { popup ->
                                    popup.setOnClickListener(
                                            object : PopupClickListener {
                                                override fun onPositiveClicked() {
                                                    presenter?.deleteComment(comment)
                                                }
                                            }
                                    )

                                    if (!supportFragmentManager.isStateSaved) {
                                        popup.show(supportFragmentManager, popup.tag)
                                    }
                                }
                            }
                        }
                )
            }

            // The menu is not shown when no item was added.
            if(actionMenu.primaryActionsSize() == 0) {
                return
            }
            actionMenu.show(this)
        }
    }

    /**
     * Retries a connection while broadcastOn stays true and no connection exists, posting itself again every 3000
     * ms while canConnect() or createConnection() fails. releaseConnections() or an AUTH_FAIL
     * clears broadcastOn, and that ends the chain at its next run.
     */
    private inner class RetryRunnable(private val uri: Uri?) : Runnable {
        override fun run() {
            if (broadcastOn && this@LiveStreamMainActivityGLES.connectionId == -1) {
                // A canConnect failure counts like a failed connection, so the chain also waits
                // for capture and the network. Each retry is a new runnable carrying the same uri.
                val connectionId = if (canConnect()) createConnection(uri) else -1
                if (connectionId == -1 && mainLooperHandler != null) {
                    val retryRunnable = RetryRunnable(uri)
                    mainLooperHandler!!.postDelayed(retryRunnable, 3000L)
                }
            }
        }
    }

    companion object {
        private val TAG = LiveStreamMainActivityGLES::class.java.simpleName

        /**
         * These codes tell the title result and the program result apart in onActivityResult.
         */
        private const val REQUEST_CODE_ENTER_TITLE = 21
        private const val REQUEST_CODE_LIVE_PROGRAM = 22

        /**
         * In onCreate, the presence of this extra selects PENDING over BEFORE.
         */
        private const val KEY_KEAK_ID = "extra_keak_id"

        /**
         * This intent has no id extra, so it opens a brand new live.
         */
        fun intent(fragment: Fragment): Intent {
            return Intent(fragment.activity, LiveStreamMainActivityGLES::class.java)
        }

        /**
         * The given id makes the activity start in PENDING and resume that pre-announced live once
         * video capture starts.
         */
        fun startForResult(activity: Activity, talrevanId: String, requestCode: Int) {
            val intent = Intent(activity, LiveStreamMainActivityGLES::class.java)
            intent.putExtra(KEY_KEAK_ID, talrevanId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
