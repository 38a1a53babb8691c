package com.talrevan.app

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Google Play services app that a phone has installed and up to date (named in robolectric.properties):
 * Robolectric's phone has none, so the served library's check would answer SERVICE_MISSING and show its error dialog.
 */
@Implements(GoogleApiAvailability::class)
class PlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
