/*
 * Logs an analytics event and a log line whenever the active network switches between Wi-Fi and
 * cellular data. Each broadcast resolves the active network's transport and compares it with the
 * last logged state held by this instance, so repeated broadcasts for the same type are ignored.
 * The first Wi-Fi or cellular broadcast always logs because the state starts unknown.
 */
package com.talrevan.toolbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import javax.inject.Inject

class NetworkChangeReceiver @Inject constructor(private val analyticsManager: AnalyticsManager) : BroadcastReceiver() {
    // 1 = wifi, 0 = mobile data, -1 = unknown
    private var lastState = -1

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other kind of context are ignored entirely.
        if (context is BaseActivity) {
            context.activityComponent().inject(this)
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetworkInfo
            val network = connectivityManager.activeNetwork
            // No active network, or one with neither transport, leaves lastState unchanged, so
            // reconnecting to the same type afterwards logs nothing.
            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // Wi-Fi is checked first, so a network carrying both transports counts as Wi-Fi.
                if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    if (lastState != 1) {
                        logWifiConnection()
                    }
                } else if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    if (lastState != 0) {
                        logDataConnection()
                    }
                }
            }
        }
    }

    private fun logDataConnection() {
        analyticsManager.logConnectionTypeChange(AnalyticsConstants.DATA)
        TalrevanLog.addLog("NetworkInfo switch to : " + AnalyticsConstants.DATA)
        lastState = 0
    }

    private fun logWifiConnection() {
        analyticsManager.logConnectionTypeChange(AnalyticsConstants.WIFI)
        TalrevanLog.addLog("NetworkInfo switch to : " + AnalyticsConstants.WIFI)
        lastState = 1
    }
}
