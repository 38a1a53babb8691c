/*
 * Base activity that keeps the screen on, lets content lay out behind the system bars, injects its
 * managers and reacts to API errors published on a shared error bus. onCreate must inject before
 * it subscribes, because the bus and the managers are lateinit fields that only the injection
 * fills. Each lifecycle callback records the current stage in activityState, and an error is acted
 * on only while that stage is RESUMED. A 400 with code 131 opens an account-verification popup, a
 * 429 shows a toast, and a 403 or a 500 may fetch a maintenance minute and show a single,
 * non-cancellable maintenance popup.
 */
package com.talrevan.ui.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.PlatformManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.injection.components.ActivityComponent
import com.talrevan.injection.components.DaggerActivityComponent
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.TalrevanApiError
import com.talrevan.network.talrevan.TalrevanApiErrorBus
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.listeners.OnInternetErrorListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

abstract class BaseActivity : RxAppCompatActivity(), OnInternetErrorListener {

    /**
     * Only RESUMED is ever compared against; the other values are recorded but never read.
     */
    enum class ActivityState { CREATED, RESUMED, STARTED, PAUSED, STOPPED, DESTROYED }

    private var activityState: ActivityState? = null
    /**
     * Built on first use by activityComponent and reused after that.
     */
    private var mActivityComponent: ActivityComponent? = null
    /**
     * Tracks the maintenance popup so that a later error replaces the visible one instead of
     * stacking a second copy.
     */
    private var mMaintenanceAlertPopup: PopupOneButton? = null

    /**
     * Filled by inject in onCreate; reading these before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mTalrevanApiErrorBus: TalrevanApiErrorBus
    @Inject lateinit var mUserManager: UserManager
    @Inject lateinit var mPlatformManager: PlatformManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityState = ActivityState.CREATED
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Must run before the bus subscription below, which reads the lateinit
        // mTalrevanApiErrorBus.
        activityComponent().inject(this)
        TalrevanLog.addLog("Opened : " + javaClass.simpleName)

        // Subscribed in onCreate, so bindToLifecycle disposes it at onDestroy. Errors that arrive
        // while the activity is not RESUMED are dropped, not queued.
        mTalrevanApiErrorBus.observeErrors().compose(
                this.bindToLifecycle<TalrevanApiError>()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                { talrevanApiError ->
                    when (talrevanApiError.httpCode) {
                        400 -> {
                            // Any other 400 code is ignored.
                            if (talrevanApiError.code == 131 && activityState == ActivityState.RESUMED) {
                                showNeedVerifyAccountAlert()
                            }
                        }

                        403 -> {
                            if (activityState == ActivityState.RESUMED) {// A 403 means either maintenance ("Site Disabled") or an invalid session
                                if ("Site Disabled" == talrevanApiError.httpMessage) {
                                    checkMaintenanceFile()
                                } else {
                                    onInvalidAccessToken()
                                }
                            }
                        }
                        429 -> {
                            if (activityState == ActivityState.RESUMED) {
                                Toast.makeText(this, R.string.error_antispam_generic_message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // A 500 goes straight to the maintenance check, without looking at the
                        // message as a 403 does.
                        500 -> {
                            if (activityState == ActivityState.RESUMED) {
                                checkMaintenanceFile()
                            }
                        }
                    }
                }
        ) { TalrevanLog.addLog(it) }
    }

    /**
     * Empty minute values are filtered out, so no dialog appears when the platform reports none.
     */
    private fun checkMaintenanceFile() {
        mPlatformManager.getMaintenanceMinute()
                .compose(bindToLifecycle())
                .filter { !TextUtils.isEmpty(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ minute -> showMaintenanceDialog(minute) }) { TalrevanLog.addLog(it) }
    }

    /**
     * If the stored popup exists but is not visible, it is just overwritten. After the state is
     * saved, the new popup is still stored but never shown.
     */
    fun showMaintenanceDialog(minute: String?) {
        if (mMaintenanceAlertPopup?.isVisible == true) {
            mMaintenanceAlertPopup?.dismiss()
            mMaintenanceAlertPopup = null
        }

        mMaintenanceAlertPopup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info,
                getString(R.string.alert_common_error),
                getString(R.string.maintenance_message, minute),
                getString(R.string.commun_ok))

        mMaintenanceAlertPopup?.isCancelable = false
        // Showing a dialog fragment after onSaveInstanceState would throw IllegalStateException.
        if (!supportFragmentManager.isStateSaved) {
            mMaintenanceAlertPopup?.show(supportFragmentManager, PopupOneButton.TAG)
        }
    }

    override fun onInternetError() {
        //do nothing
    }

    private fun showNeedVerifyAccountAlert() {

        // Requires a cached profile; if there is none, the !! throws NullPointerException.
        val myCachedProfile = UserManager.getMyCachedProfile()!!
        val emailAddress = myCachedProfile.emailAddress
        // The message is the verification text with the email on the next line. trimIndent strips
        // the raw string's indentation, and the email is also passed as the final argument.
        val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info, getString(R.string.error_need_verified_account_title), """
                        ${getString(R.string.error_need_verified_account_message)}
                        $emailAddress
                        """.trimIndent(),
                getString(R.string.error_need_verified_account_button_resend), getString(R.string.alert_common_confirm), emailAddress)

        // Positive resends the verification email and, on success, shows a feedback popup if the
        // state is not yet saved. Tapping the content opens the device's email app.
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                mUserManager.requestEmailVerification()
                        .compose(this@BaseActivity.bindToLifecycle<Any>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            val fragmentManager = this@BaseActivity.supportFragmentManager
                            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                                PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback,
                                        getString(R.string.settings_userdata_feedback_successful), this@BaseActivity.supportFragmentManager)
                            }
                        }) { TalrevanLog.addLog(it) }
            }

            override fun onContentClicked() {
                DeviceUtils.openEmailBox(this@BaseActivity)
            }
        })

        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    /**
     * Casts the application to TalrevanApp to reach its component, so any other Application class
     * throws ClassCastException here.
     */
    fun activityComponent(): ActivityComponent {
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .applicationComponent((application as TalrevanApp).component)
                    .build()
        }
        return mActivityComponent!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        var returnValue = false
        when (id) {
            // The toolbar's up arrow acts like Back and returns true to consume the event.
            android.R.id.home -> {
                onBackPressed()
                returnValue = true
            }
            else -> returnValue = super.onOptionsItemSelected(item)
        }

        return returnValue
    }

    /**
     * Default no-op; subclasses override it to react to a 403 whose message is not "Site
     * Disabled".
     */
    open fun onInvalidAccessToken() {
    }

    /**
     * Reapplies the onCreate layout flags, clears the translucent-status flag and paints the
     * status bar transparent.
     */
    fun makeStatusBarTransparent() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }


    override fun onLowMemory() {
        TalrevanLog.addLog("Low memory event in class: " + javaClass.simpleName + " memory left: " + Runtime.getRuntime().freeMemory())
        super.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        activityState = ActivityState.STARTED
        TalrevanLog.addLog("Started : " + javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        activityState = ActivityState.RESUMED
    }

    override fun onPause() {
        super.onPause()
        activityState = ActivityState.PAUSED
    }

    override fun onStop() {
        // Logs before calling super; the state is updated only after super returns.
        TalrevanLog.addLog("Stopped : " + javaClass.simpleName)
        super.onStop()
        activityState = ActivityState.STOPPED
    }

    override fun onDestroy() {
        TalrevanLog.addLog("Destroyed : " + javaClass.simpleName)
        super.onDestroy()
        activityState = ActivityState.DESTROYED
        // Dismisses a visible maintenance popup as the activity goes away.
        if (mMaintenanceAlertPopup?.isVisible == true) {
            mMaintenanceAlertPopup?.dismiss()
            mMaintenanceAlertPopup = null
        }
    }

    companion object {
        /**
         * Sets or clears the given bits in the window flags. For example, with flags 0b0110, bits
         * 0b0100 and on false, the result is 0b0110 and 0b1011 = 0b0010. Reassigning the
         * attributes at the end makes the window apply the change.
         */
        fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
            val win = activity.window
            val winParams = win.attributes
            if (on) {
                winParams.flags = winParams.flags or bits
            } else {
                winParams.flags = winParams.flags and bits.inv()
            }
            win.attributes = winParams
        }
    }
}
