/*
 * Turns device orientation sensor readings into rotation commands for a rotatable video item's
 * view, tracks whether it is in landscape, and reports playback, rotation and view events to
 * analytics. Sensor degrees go into a PublishSubject, are throttled, mapped to an orientation,
 * filtered against lastOrientation and the rotation flags, and reach startRotation on the main
 * thread. The attach hook builds the title UI, starts the listener and loads the thumbnail and
 * beat name, while the detach hook tears down the listener and the auto-fullscreen timer. Most
 * methods read the shared lastOrientation and the keak set by init.
 */
package com.talrevan.ui.widgets.rotatablekeakitem

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Keak
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class RotatableKeakItemPresenter @Inject constructor(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val keaksManager: KeaksManager
) : BasePresenter<RotatableKeakMvpView>() {

    /**
     * Null until init runs, so until then the thumbnail, beat-name and view paths do nothing and
     * the log calls pass a null id.
     */
    private var keak: Keak? = null
    private var origin: String? = null
    /**
     * Last applied rotation in degrees: 0 is portrait and 90 or -90 is landscape, and
     * isLandscapeMode and the thumbnail angle derive from it.
     */
    private var lastOrientation: Int = 0
    private var affiliationToken: String? = null
    private var viewId: String? = null

    private var allowRotation: Boolean = true
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Carries readings from the sensor callback into the Rx chain; it is nulled on disable and
     * rebuilt by the callback if readings still arrive.
     */
    private var onOrientationChangedSubject: PublishSubject<Int>? = PublishSubject.create()
    private var rotateThumbnailObserver: Disposable? = null
    private var autoFullscreenSubscriber: Disposable? = null
    /**
     * While set, sensor-driven rotations are filtered out; the next reading that maps to -1 clears
     * it again.
     */
    private var rotateByClick: Boolean = false
    /**
     * Landscape state last reported to analytics, so logVideoRotate reports each change once.
     */
    private var lastEventValue: Boolean = false

    fun init(keak: Keak, origin: String) {
        this.keak = keak
        this.origin = origin
        keak.artistProfile?.let {
            // Shows "username - title", or just the title when there is no artist profile; a null
            // title becomes empty.
            mvpView?.initLandscapeUi(it.username + " - " + (keak.title ?: ""))
        } ?: kotlin.run {
            mvpView?.initLandscapeUi(keak.title ?: "")
        }
    }

    fun bindAffiliationToken(affiliationToken: String?) {
        this.affiliationToken = affiliationToken
    }

    fun onAttachedToWindow() {
        mvpView?.resetViewHolder()
        // If the item is re-attached while in landscape, the stored rotation is reapplied instead
        // of rebuilding the portrait title.
        if (isLandscapeMode()) {
            startRotation(lastOrientation)
        } else {
            keak?.let {
                it.artistProfile?.let { profile ->
                    mvpView?.initLandscapeUi(profile.username + " - " + (it.title ?: ""))
                } ?: run {
                    mvpView?.initLandscapeUi(it.title ?: "")
                }
            }
            // The tooltip appears only while the first-landscape preference is set.
            if (PrefsManager.getIsFirstLandscapeShow()) {
                mvpView?.showLandscapeTooltip()
            }
        }
        initOnOrientationChangedListener()
        loadThumbnail()
        setBeatNameOnLandscape()
    }

    fun initOnOrientationChangedListener() {
        // Built once per attach cycle; disableOrientationListener resets it to null so the next
        // attach creates a new listener.
        if (orientationEventListener == null) {
            onOrientationChangedSubscriber()
            orientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                override fun onOrientationChanged(orientation: Int) {
                    // If detach nulled the subject, a new subject and subscription are created,
                    // and the reading that triggered this is dropped.
                    if (onOrientationChangedSubject != null) {
                        onOrientationChangedSubject?.onNext(orientation)
                    } else {
                        onOrientationChangedSubject = PublishSubject.create()
                        onOrientationChangedSubscriber()
                    }
                }
            }
        }
        orientationEventListener?.let { listener ->
            if (listener.canDetectOrientation()) {
                listener.enable()
            }
        }
    }

    private fun onOrientationChangedSubscriber() {
        onOrientationChangedSubject?.let { subject ->
            rotateThumbnailObserver = subject.throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    // Maps raw sensor degrees to a new orientation, or -1 when nothing should rotate
                    .map { orientation ->
                        val orientationFromDegree = DeviceUtils.getOrientationFromDegree(orientation)
                        // This value is only logged; the filter below makes the actual decision.
                        val result = !rotateByClick && orientationFromDegree != -1 && allowRotation && orientationFromDegree != lastOrientation
                        Timber.d("ClipRotation view result %s ", result)
                        // A negative reading or an unchanged orientation maps to -1 and clears
                        // rotateByClick, which lets sensor rotation resume after a click rotation.
                        if (orientation >= 0 && orientationFromDegree != lastOrientation) {
                            orientationFromDegree
                        } else {
                            rotateByClick = false
                            -1
                        }
                    }
                    .filter {
                        // Lets through only a real change while rotation is allowed and no click
                        // rotation is pending.
                        allowRotation && !rotateByClick && it != -1 && it != lastOrientation
                    }
                    .doOnNext { lastOrientation = it }
                    .map(this::getRotationDegree)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ startRotation(it) }, { Timber.e(it) })
        }
    }

    fun loadThumbnail() {
        keak?.let {
            // The angle is 90f when lastOrientation is -90 and -90f otherwise, so both portrait
            // (0) and 90 give -90f.
            mvpView?.loadThumbnail(it.thumbnailUrl ?: "", if (lastOrientation == -90) -lastOrientation.toFloat() else -90f)
        }
    }

    fun onRotateByClick() {
        // Marks the rotation as user-driven, which blocks sensor rotation and makes logVideoRotate
        // report ICON.
        rotateByClick = true
    }

    fun allowRotation(allowRotation: Boolean) {
        this.allowRotation = allowRotation
    }

    fun startRotation(rotation: Int) {
        // If the view isn't attached yet, the call retries after 500 ms and keeps retrying until
        // it is.
        if (isViewAttached()) {
            if (PrefsManager.getIsFirstLandscapeShow()) {
                mvpView?.hideTooltip()
            }
            // 0 means back to portrait, so the view undoes the previous rotation instead of
            // rotating by 0.
            if (rotation == 0) {
                mvpView?.revertLastRotation()
            } else {
                mvpView?.rotateBy(rotation)
            }
            // Stored so later sensor readings and isLandscapeMode compare against the rotation
            // actually applied.
            lastOrientation = rotation
            mvpView?.onOrientationChange(isLandscapeMode())
        } else {
            Single.just(true)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ startRotation(rotation) }, { Timber.e(it) })
        }
    }

    /**
     * Only ±90 counts as landscape; any other value is portrait.
     */
    fun isLandscapeMode() = lastOrientation == 90 || lastOrientation == -90

    fun autoFullscreenSubscriber() {
        // A new timer starts only when none is running.
        if (autoFullscreenSubscriber == null || autoFullscreenSubscriber!!.isDisposed) {
            // Ticks 0 to 3 one second apart and completes after tick 3; at that tick, about four
            // seconds in, fullscreen is entered only if still in landscape.
            autoFullscreenSubscriber = Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil { i -> i == 3L }
                    .subscribe({ timer ->
                        if (timer != null && timer == 3L && isLandscapeMode()) {
                            mvpView?.enterFullScreenLandscape()
                        }
                    }, { e ->
                        Timber.e(e)
                        unsubscribeAutoFullscreen()
                    })
        }
    }

    fun setBeatNameOnLandscape() {
        // Null when there is no custom beat; a custom beat without a title gets the unknown-beat
        // string.
        val beatName = keak?.customBeat?.let {
            it.title ?: context.getString(R.string.localbeat_unknown)
        }
        // A null or empty name hides the label.
        if (beatName?.isNotEmpty() == true) mvpView?.showBeatNameOnLandscape(beatName) else mvpView?.hideBeatNameOnLandscape()

    }

    fun hideThumbnail() {
        // The thumbnail is hidden only in portrait.
        if (lastOrientation == 0) {
            mvpView?.hideThumbnail()
        }
    }

    fun showThumbnail() {
        if (isLandscapeMode()) mvpView?.showLandscapeThumbnail() else mvpView?.showPortraitThumbnail()
    }

    fun onDetachedFromWindow() {
        disableOrientationListener()
        unsubscribeAutoFullscreen()
    }

    fun disableOrientationListener() {
        // The subscription is disposed and the subject and listener are dropped, so the next
        // attach rebuilds all three.
        rotateThumbnailObserver?.dispose()
        onOrientationChangedSubject = null
        orientationEventListener?.disable()
        orientationEventListener = null
    }

    fun unsubscribeAutoFullscreen() {
        autoFullscreenSubscriber?.dispose()
    }

    fun logVideoSeekVideo() {
        analyticsManager.logVideoSeekVideo(keak?.id, AnalyticsConstants.ContentType.KEAK, origin)
    }

    fun logVideoPlayVideo() {
        analyticsManager.logVideoPlayVideo(origin, AnalyticsConstants.ContentType.KEAK, keak?.id)
    }

    fun logVideoPauseVideo() {
        analyticsManager.logVideoPause(origin, AnalyticsConstants.ContentType.KEAK, keak?.id)
    }

    fun logVideoRotate() {
        // Logs only when the landscape state differs from the last reported one; the method
        // reflects rotateByClick at call time.
        if (lastEventValue != isLandscapeMode()) {
            analyticsManager.logVideoRotate(
                    if (isLandscapeMode()) AnalyticsConstants.RotateFormat.LANDSCAPE else AnalyticsConstants.RotateFormat.PORTRAIT,
                    if (rotateByClick) AnalyticsConstants.RotateMethod.ICON else AnalyticsConstants.RotateMethod.TURN)
            lastEventValue = isLandscapeMode()
        }
    }

    fun viewKeak() {
        keak?.let { keak ->
            Timber.d("view rotatable keak item: %s", keak.id)
            analyticsManager.logVideoViewVideo(origin,
                    AnalyticsConstants.ContentType.KEAK,
                    keak.id,
                    if (isLandscapeMode()) AnalyticsConstants.RotateFormat.LANDSCAPE else AnalyticsConstants.RotateFormat.PORTRAIT,
                    (context as TalrevanApp).isAppBackground())
            // Registers the view with the keak's affiliation token and keeps the returned viewId;
            // failures are only logged.
            keaksManager.viewKeak(keak.id, affiliationToken)
                    .map { it.get("viewId").asString }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ viewId = it }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Any value other than -90, 0 or 90 maps to 0, which is portrait.
     */
    private fun getRotationDegree(orientation: Int): Int {
        return when (orientation) {
            -90 -> -90
            0 -> 0
            90 -> 90
            else -> 0
        }
    }

}
