/*
 * Gathers stateless device queries and actions behind static entry points for Java callers:
 * network, keyboard, clipboard, audio routes, display size, memory, battery and orientation.
 * Methods taking a nullable Context return false, return an empty result or do nothing when it is
 * null, while the two pixel helpers fall back to system resources instead. Both audio checks share
 * one private lookup of output devices.
 */
package com.talrevan.toolbox

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

object DeviceUtils {

    @JvmStatic
    fun hasInternetConnection(context: Context?): Boolean {
        // Returns false when there is no context, no connectivity service or no active network;
        // otherwise only the active network's declared internet capability is checked.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        // Without a focused view there is no window token to pass, so nothing happens.
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, textToCopy: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The same text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(textToCopy, textToCopy))
    }

    @JvmStatic
    fun dpToPixels(dp: Int, context: Context?): Int {
        // With no context the system resources are used. applyDimension multiplies by the density
        // and toInt truncates: 10 dp at density 2.625 gives 26.25, so 26.
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    private fun outputs(context: Context?): Array<AudioDeviceInfo> {
        // An empty array makes both audio checks below report false from this part.
        val am = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return emptyArray()
        return am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
    }

    @JvmStatic
    fun isWiredHeadsetPlugged(context: Context?): Boolean = outputs(context).any {
        // USB headsets are counted as wired.
        it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET
    }

    @JvmStatic
    fun isBluetoothOn(context: Context?): Boolean = outputs(context).any {
        it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
    } || try {
        // Reached only when no Bluetooth output device is listed. A missing adapter gives null,
        // which never equals STATE_CONNECTED, so false; a SecurityException, thrown without
        // Bluetooth permission, is also reported as off.
        BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
    } catch (e: SecurityException) {
        false
    }

    /** Opens the mail app's inbox. */
    @JvmStatic
    fun openEmailBox(context: Context?) {
        context ?: return
        // Opens the main activity of an app in the email category; NEW_TASK lets a non-activity
        // context start it.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no mail app installed the error is only logged.
            com.talrevan.toolbox.logging.TalrevanLog.addLog(e)
        }
    }

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // Avoids repeating the brand, ignoring case: manufacturer "Google" with model "Pixel 7"
        // gives "Google Pixel 7", while model "google Pixel" is returned as it is.
        return if (model.startsWith(manufacturer, true)) model else "$manufacturer $model"
    }

    @JvmStatic
    fun getDeviceWidth(context: Context?): Int {
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        return metrics.widthPixels
    }

    /** The size of the window the app may use, without the system bars. */
    @JvmStatic
    fun getAppUsableScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = wm.currentWindowMetrics.bounds
        return Point(bounds.width(), bounds.height())
    }

    /** Memory still available to the system, in bytes. */
    @JvmStatic
    fun getAvailableMemory(): Long {
        val runtime = Runtime.getRuntime()
        // Heap the VM can still use: the maximum heap minus the part in use (allocated minus
        // free). Example: max 512 MB, total 200 MB, free 50 MB gives 512 - 150 = 362 MB.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
    }

    @JvmStatic
    fun getBatteryPercentage(context: Context): Int {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * Maps a sensor reading (0-359 degrees) to the rotation to give the content: 0 for portrait,
     * -90 or 90 for either landscape, -1 for upside down or unknown.
     */
    @JvmStatic
    fun getOrientationFromDegree(degree: Int): Int = when {
        degree < 0 -> -1
        // Wraps around zero: 350 and 20 both give 0, and any value of 315 or more, even past 359,
        // lands here too.
        degree < 45 || degree >= 315 -> 0
        degree < 135 -> -90
        // Only 135 to 224 among non-negative values fall through to -1.
        degree in 225 until 315 -> 90
        else -> -1
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount reports a different state and gives false.
     */
    @JvmStatic
    val isExternalStorageWritable: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
