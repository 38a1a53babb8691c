package com.talrevan.app

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.talrevan.backendstub.BackendStub
import com.talrevan.datamanagers.FSManager
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.models.Profile
import com.talrevan.toolbox.SimpleFS
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import java.io.InputStream
import java.time.Duration
import java.util.WeakHashMap

/**
 * Drives the app as its user would, for the runner and the tests: starts activities the way the system does,
 * lets the main looper run while background work (requests to the backend stand-in, Rx timers) finishes,
 * and opens every activity the app starts meanwhile.
 */
class AppDriver {
    val app get() = RuntimeEnvironment.getApplication()
    val activities = ArrayList<Activity>()
    /** The screen on top; once the app has closed its last screen, that one (the phone is back on its home screen). */
    val activity: Activity get() = activities.lastOrNull() ?: closed!!
    private var closed: Activity? = null
    /** Each activity opened for a result: the activity that asked for it and the intent it asked with. */
    private val askedBy = HashMap<Activity, Pair<Activity, Intent>>()
    private val controllers = HashMap<Activity, ActivityController<*>>()
    /** The activities opened before the last [launch] without a link, a cold start: its own screens start anew. */
    private var beforeLaunch = emptySet<Activity>()
    /** Results the app asked of other apps (a system picker, the camera), latest last: see [answer]. */
    val asked = ArrayList<Pair<Activity, Intent>>()
    /** What the app handed to other apps without asking a result (a store page, a web page, a share), latest last. */
    val handedOver = ArrayList<Intent>()

    init {
        // a fresh process: FileProvider keeps each authority's roots in a static (an earlier test's data folder), so empty it first
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // and SimpleFS keeps the folders of the first app it was set up for: set them up under this one's, as its start does
        (SimpleFS::class.java.getDeclaredField("sManagedFolders").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        FSManager.init()
        Providers.createAll()
        // a fresh phone: the Realm stand-in's store is process-wide, so empty it
        (Class.forName("io.realm.Realm").getDeclaredField("TABLES").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // the device's media player opens any file or resource (its decoder is not part of Robolectric): a local file or
        // the backend stand-in's lasts as long as ffprobe reads it, anything else 30 s
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val name = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            ShadowMediaPlayer.MediaInfo(MediaReader.durationMs(name) ?: 30000, 0)
        }
        // and it is online: its network has internet (Robolectric's network has no capabilities until given some)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // with a charged battery and free space where the app keeps its files (Robolectric's phone has 0 % and a full disk)
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        ShadowStatFs.registerStats(app.filesDir, 8 shl 20, 4 shl 20, 4 shl 20)
        // a back and a front camera (Robolectric's phone has none)
        for (facing in listOf(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT)) ShadowCamera.addCameraInfo(facing, Camera.CameraInfo().also { it.facing = facing })
        // its media store keeps what is saved to Downloads, Music, ...: rows and files
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // the platform's media host (Profile.DEFAULT_PICTURE_URL, the default picture) is the backend stand-in, which serves that picture
        Glide.get(app).registry.prepend(String::class.java, InputStream::class.java, object : ModelLoaderFactory<String, InputStream> {
            override fun build(f: MultiModelLoaderFactory) = object : BaseGlideUrlLoader<String>(f.build(GlideUrl::class.java, InputStream::class.java)) {
                override fun handles(model: String) = model == Profile.DEFAULT_PICTURE_URL
                override fun getUrl(model: String, width: Int, height: Int, options: Options) = System.getProperty("talrevan.api.url") + Uri.parse(model).path!!.drop(1)
            }
            override fun teardown() {}
        })
        // a bind to one of the app's services creates it and hands its binder over (starts: PhoneServices)
        System.setProperty("robolectric.bindRealServices", "true")
    }

    /** Starts the manifest's launcher, as the home screen does. */
    fun launch(data: Uri? = null): Activity {
        if (data == null) beforeLaunch = activities.toSet()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(data))
    }

    fun open(intent: Intent): Activity {
        start(intent)
        return settle()
    }

    private fun start(intent: Intent, component: ComponentName = intent.component!!) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        activities += Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()
    }

    /** Runs the app until it has been quiet for [quietMs] (or [maxMs] passed); returns the activity on top. */
    fun settle(quietMs: Long = 600, maxMs: Long = 5000): Activity {
        val end = System.currentTimeMillis() + maxMs
        var lastBusy = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            var busy = !shadowOf(Looper.getMainLooper()).isIdle
            idleFor(20)
            if (activities.isNotEmpty()) frame()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && started(next)) busy = true
            activities.filter { it.isFinishing || it.isDestroyed }.forEach { done ->
                // a screen opened for a result hands it back to the one that asked as it finishes
                askedBy.remove(done)?.let { (caller, intent) ->
                    if (!caller.isDestroyed) shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                }
                activities.remove(done)
                closed = done
            }
            if (busy) lastBusy = System.currentTimeMillis()
            else if (System.currentTimeMillis() - lastBusy > quietMs) break
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Runs the phone's tasks due in the next [ms] of its clock, then moves the clock there; but for at most 1 s of real
     * time, so an endless animation's frames (a loading row's shimmer) can't hold a tap or a wait.
     */
    private fun idleFor(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + ms
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > until) break
            looper.runOneTask()
        }
        if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
    }

    /**
     * The app started [intent]: its own screens open in turn (also where the intent names none but one of them answers it);
     * a result asked of another app waits in [asked], what is handed to another app goes to [handedOver].
     */
    private fun started(intent: Intent): Boolean {
        val caller = activities.lastOrNull()
        // Robolectric logs every start with its request code, latest last, as it logs the start itself
        val logged = caller?.let { shadowOf(it).peekNextStartedActivityForResult() }?.takeIf { it.intent === intent }
        if (logged != null) shadowOf(caller).nextStartedActivityForResult
        val asking = caller.takeIf { logged != null && logged.requestCode >= 0 }
        val component = (intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            ?.takeIf { it.packageName == app.packageName }
        if (component == null) {
            if (asking != null) asked += asking to intent else handedOver += intent
            return false
        }
        // a singleTask screen already open takes the intent itself (onNewIntent), the screens above it closed; one brought
        // to the front (FLAG_ACTIVITY_REORDER_TO_FRONT) takes it too, the screens above it staying behind it
        val open = activities.lastOrNull { it.componentName == component && !it.isFinishing && it !in beforeLaunch }
        if (open != null && intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) {
            activities.remove(open)
            activities += open
            controllers.getValue(open).newIntent(intent)
            return true
        }
        if (open != null && app.packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            activities.drop(activities.indexOf(open) + 1).forEach { it.finish() }
            controllers.getValue(open).newIntent(intent)
            return true
        }
        start(intent, component)
        asking?.let { askedBy[activity] = it to intent }
        return true
    }

    /** Answers the latest result the app asked of another app (a system picker, the camera), as that app does. */
    fun answer(resultCode: Int, data: Intent?): Activity {
        settle()
        val (caller, intent) = asked.removeAt(asked.size - 1)
        shadowOf(caller).receiveResult(intent, resultCode, data)
        return settle()
    }

    /** Permission requests the phone's dialog has answered. */
    private val answered = HashSet<ShadowActivity.PermissionsRequest>()

    /** The runtime permissions the screen on top asks for (the phone's dialog shows), until [answerPermissions]. */
    fun permissionsAsked(): ShadowActivity.PermissionsRequest? = activities.lastOrNull()?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !in answered }

    /** Answers the permission dialog as a person does, allowing or denying all it asks: the app's own callback gets the result. */
    fun answerPermissions(allow: Boolean): Activity {
        val request = permissionsAsked() ?: error("no permission asked")
        answered += request
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions) else shadowOf(app).denyPermissions(*request.requestedPermissions)
        // the dialog's answer ends the activity's pending request (Activity.dispatchRequestPermissionsResult), so it can ask again
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        return settle()
    }

    /** Puts an account on the phone (its AccountManager), e.g. of type com.facebook.auth.login or com.google, as its owner adds it in the settings. */
    fun account(type: String, name: String) = shadowOf(AccountManager.get(app)).addAccount(Account(name, type))

    /** The window of the dialog shown last over the activity on top (a sheet, a popup), while it shows. */
    fun dialogWindow(): View? {
        fun owner(c: Context): Context = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c
        return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === activity }?.window?.decorView
    }

    /** Each view animation that ended, with the start it ended from: a phone's draw tells its view once (Robolectric runs it but tells only its listener). */
    private val ended = WeakHashMap<Animation, Long>()

    /**
     * The display's frames: what moves as the screen draws (a pager sliding to its page, a scroll view's fling) moves on,
     * and a view whose animation ended hears of it (as the refresh circle of a list pulled down, which then refreshes).
     */
    private fun frame(v: View = activity.window.decorView) {
        v.computeScroll()
        shadowOf(v).animations.lastOrNull()?.takeIf { it.hasEnded() && ended.put(it, it.startTime) != it.startTime }?.let {
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(v)
        }
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) frame(v.getChildAt(i))
    }

    /** The view with that id (of the dialog on top first), the first that shows on the screen where a list or page holds several. */
    fun <T : View> view(idName: String): T {
        val found = withId(idName)
        @Suppress("UNCHECKED_CAST")
        return (found.firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) } ?: found.firstOrNull { it.isShown } ?: found.firstOrNull()
            ?: error("no view with id $idName in ${activity.javaClass.simpleName}")) as T
    }

    private fun withId(idName: String): List<View> {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        fun all(v: View): List<View> = listOf(v).filter { it.id == id } + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return listOfNotNull(dialogWindow(), activity.window.decorView).flatMap { all(it) }
    }

    /** The field a person types into: of those with that id on the screen, the one drawn last (a page pushed over a tab); a form field's own. */
    private fun field(idName: String): EditText =
        (withId(idName).lastOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) } ?: view(idName)).let { (it as? TitledFormFieldBase)?.fieldEditText ?: it as EditText }

    fun type(idName: String, text: String): Activity { field(idName).setText(text); return settle() }

    /** Presses the keyboard's action key (search, done, ...) on the field [idName]. */
    fun enter(idName: String): Activity = field(idName).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION); settle() }

    fun click(idName: String): Activity = click(view<View>(idName))

    /**
     * Taps the words [text] where they lie on the screen (in the dialog on top first), scrolled to if need be, as a finger
     * does: down and up at their middle through the window that shows them, so whatever lies there takes the tap.
     */
    fun clickText(text: String): Activity {
        fun find(v: View): List<View> = if (v is TextView && v.isShown && v.text.toString() == text) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList()
        val found = listOfNotNull(dialogWindow(), activity.window.decorView).flatMap { find(it) }
        val label = found.firstOrNull { it.getGlobalVisibleRect(Rect()) } ?: found.firstOrNull { scrollIntoView(it); it.getGlobalVisibleRect(Rect()) }
            ?: error("no \"$text\" on the screen")
        return tap(label)
    }

    /** A finger's tap: down and up at the middle of [v]'s part on the screen through its window, so whatever lies there takes it. */
    private fun tap(v: View): Activity {
        permissionsAsked()?.let { error("the phone's permission dialog is open (${it.requestedPermissions.joinToString()}): allow or deny") }
        val r = onScreen(v)
        val downAt = SystemClock.uptimeMillis()
        touch(v.rootView, downAt, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY())
        idleFor(50)
        touch(v.rootView, downAt, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY())
        return settle()
    }

    /** One touch event of a finger that went down at [downAt], dispatched through the window whose root is [root] at [x],[y] of it. */
    private fun touch(root: View, downAt: Long, action: Int, x: Float, y: Float) =
        MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }

    /**
     * Taps [v] as a finger does (whatever lies on top at its middle takes the tap; a text field takes the focus): only a
     * view that is shown, enabled, has a size, lies on the screen (scrolled into sight where it can be) and under no dialog or popup.
     */
    fun click(v: View): Activity {
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
        check(v.isShown) { "$name is not shown" }
        check(v.isEnabled) { "$name is not enabled" }
        scrollIntoView(v)
        check(v.width > 0 && v.height > 0) { "$name has no size (${v.width}x${v.height})" }
        check(v.getGlobalVisibleRect(Rect())) { "$name is off the screen" }
        windowOver(v)?.let { error("$name lies under a ${it.javaClass.simpleName}: a finger touches that window") }
        return tap(v)
    }

    /**
     * A dialog or popup window shown over [v]'s own window that takes a finger's touch at [v]'s middle: a modal one (a
     * dialog, a focusable popup) wherever it lies, another where it lies.
     */
    private fun windowOver(v: View): View? {
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        val at = IntArray(2).also { v.getLocationOnScreen(it) }.let { Point(it[0] + v.width / 2, it[1] + v.height / 2) }
        return windows.drop(windows.indexOf(v.rootView) + 1).firstOrNull { w ->
            val params = w.layoutParams as LayoutParams
            val own = IntArray(2).also { w.getLocationOnScreen(it) }
            w.isShown && params.type != LayoutParams.TYPE_BASE_APPLICATION && params.flags and LayoutParams.FLAG_NOT_TOUCHABLE == 0
                && (params.flags and (LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_NOT_FOCUSABLE) == 0
                    || Rect(own[0], own[1], own[0] + w.width, own[1] + w.height).contains(at.x, at.y))
        }
    }

    /**
     * A finger's drag across [v] towards [direction] (up, down, left or right) over most of its length on the screen, as
     * a person swipes (pulls a list to refresh, turns a page, pushes a layer away), then runs the app until it settles.
     */
    fun swipe(v: View, direction: String): Activity {
        val r = onScreen(v)
        val (dx, dy) = mapOf("up" to (0 to -1), "down" to (0 to 1), "left" to (-1 to 0), "right" to (1 to 0))[direction] ?: error("swipe up, down, left or right")
        // from a fifth of the way in to four fifths across
        val x0 = r.exactCenterX() - dx * r.width() * 0.3f
        val y0 = r.exactCenterY() - dy * r.height() * 0.3f
        return stroke(v.rootView, x0, y0, x0 + dx * r.width() * 0.6f, y0 + dy * r.height() * 0.6f, 0)
    }

    /** A finger held on [from] until it is picked up (a long press), then dragged onto the middle of [to] and let go, as a person moves a row. */
    fun drag(from: View, to: View): Activity {
        val a = onScreen(from)
        val b = onScreen(to)
        return stroke(from.rootView, a.exactCenterX(), a.exactCenterY(), b.exactCenterX(), b.exactCenterY(), ViewConfiguration.getLongPressTimeout() + 100L)
    }

    /** Where [v] lies in its window, which it must show. */
    private fun onScreen(v: View): Rect {
        val r = Rect()
        check(v.isShown && v.getGlobalVisibleRect(r)) { "${v.javaClass.simpleName} is not on the screen" }
        return r
    }

    /** A finger down at [x0],[y0] of the window [root], held [holdMs], moved to [x1],[y1] in 12 moves a frame apart and lifted. */
    private fun stroke(root: View, x0: Float, y0: Float, x1: Float, y1: Float, holdMs: Long): Activity {
        val downAt = SystemClock.uptimeMillis()
        fun touch(action: Int, part: Float) = touch(root, downAt, action, x0 + (x1 - x0) * part, y0 + (y1 - y0) * part)
        touch(MotionEvent.ACTION_DOWN, 0f)
        if (holdMs > 0) idleFor(holdMs)
        for (i in 1..12) {
            idleFor(16)
            touch(MotionEvent.ACTION_MOVE, i / 12f)
        }
        touch(MotionEvent.ACTION_UP, 1f)
        return settle()
    }

    /** The phone's back key, pressed and let go on the window on top (a dialog's first). */
    fun back(): Activity {
        val window = dialogWindow() ?: activity.window.decorView
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        return settle()
    }

    fun swipe(idName: String, direction: String): Activity = swipe(view<View>(idName), direction)

    /** Scrolls the lists and scroll views that hold [v] until it shows, as a person scrolls to what they tap. */
    private fun scrollIntoView(v: View) {
        val rect = Rect(0, 0, v.width, v.height)
        var child = v
        var parent = v.parent
        while (parent is View) {
            (parent as android.view.ViewGroup).requestChildRectangleOnScreen(child, Rect(rect), true)
            rect.offset(child.left - child.scrollX, child.top - child.scrollY)
            child = parent
            parent = child.parent
        }
    }

    /** The dialog fragment on top of the current activity, if one shows. */
    fun dialog(): DialogFragment? = ((activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: emptyList())
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    companion object {
        private var stub: BackendStub? = null

        /**
         * The backend stand-in, started once per test JVM, and the settings that point the app (its API and the reCAPTCHA
         * server it plays) at it. Call it in @BeforeClass: the app builds its Retrofit client when Robolectric creates it,
         * before @Before runs.
         */
        @JvmStatic fun backend(): BackendStub = (stub ?: BackendStub.start().also { stub = it }).also {
            System.setProperty("talrevan.api.url", it.baseUrl())
            System.setProperty("talrevan.recaptcha.url", it.baseUrl())
        }
    }
}
