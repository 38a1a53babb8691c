/*
 * Sends the user to this app's store listing, first through a market scheme intent and, when no
 * app handles that, through the web address of the same listing.
 */
package com.talrevan.toolbox

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object GooglePlayUtils {

    /** Opens this app's store page, in the store app when there is one, else in a browser. */
    @JvmStatic
    fun openAppOnGooglePlay(context: Context?) {
        context ?: return
        try {
            context.startActivity(buildPlayStoreIntent(context))
        } catch (e: ActivityNotFoundException) {
            // Both intents carry NEW_TASK so a non-activity context can start them; the package
            // name picks the listing.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun buildPlayStoreIntent(context: Context): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
