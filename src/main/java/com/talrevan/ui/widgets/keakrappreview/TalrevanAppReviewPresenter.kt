/*
 * Decides from the cached user profile, a platform feature flag and a stored rating time whether
 * the review dialog should appear, and logs the user's choice in each panel.
 * shouldShowAppReviewDialog uses thresholds that are halved for users whose locale contains the US
 * locale string. It records which activity goals were met in conditions and calls showDialog on
 * the attached view when all rules pass. logRatingLovePop later sends the recorded conditions
 * along with the intro choice.
 */
package com.talrevan.ui.widgets.keakrappreview

import android.content.Context
import android.text.TextUtils
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.ui.base.BasePresenter
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator

class TalrevanAppReviewPresenter
@Inject
constructor(
    private val analyticsManager: AnalyticsManager,
    private val context: Context,
) : BasePresenter<TalrevanAppReviewMvp>() {

    // Names of met activity goals; at least one is needed before the dialog can show.
    private val conditions = ArrayList<String>()

    internal fun shouldShowAppReviewDialog() {
        val talrevanApp = context as TalrevanApp
        // Without this flag in the platform config, or with no config, nothing shows; the context
        // must be the TalrevanApp application or the cast throws.
        val activateFeature = talrevanApp.platformConfig?.activatedFeatures?.contains("ANDROID-1615_review") ?: false

        // With no cached profile, the method returns without showing anything.
        val myProfile = UserManager.getMyCachedProfile() ?: return

        val user = myProfile.profile?.locale
        // A locale such as en_US marks a target user, who gets the lower threshold in each pair
        // below.
        val isTargetUser = user?.contains(Locale.US.toString()) ?: false

        val installDate = DateTime(myProfile.profile?.createdAt).plusDays(if (isTargetUser) 5 else 10)
        // Compares dates only: a target user created on day 1 qualifies from day 6 onward, and
        // other users from day 11.
        val installRule = DateTimeComparator.getDateOnlyInstance().compare(installDate, DateTime()) <= 0

        // Strictly greater, so a target user needs at least 11 sessions.
        val sessionCountRule = myProfile.stats!!.sessionCount > if (isTargetUser) 10 else 20

        // A target user with one battle and one keak reaches 2 and qualifies; other users need 4.
        if (myProfile.stats!!.battleCount + myProfile.stats!!.keakCount >= if (isTargetUser) 2 else 4) {
            conditions.add("videosRecorded")
        }

        if (myProfile.stats!!.beatListenedCount >= if (isTargetUser) 20 else 40) {
            conditions.add("beatsListened")
        }

        if (myProfile.stats!!.viewCount >= if (isTargetUser) 500 else 1000) {
            conditions.add("videoViews")
        }

        if (myProfile.stats!!.likeCount >= if (isTargetUser) 25 else 50) {
            conditions.add("likesReceived")
        }

        if (myProfile.stats!!.likeGivenCount >= if (isTargetUser) 10 else 20) {
            conditions.add("likesPerformed")
        }

        if (activateFeature && installRule && sessionCountRule && conditions.isNotEmpty()) {
            // A stored empty time shows the dialog at once and a null time never shows it; any
            // other stored date must be today or earlier.
            if (PrefsManager.getAppRatingTime() != null &&
                TextUtils.isEmpty(PrefsManager.getAppRatingTime())
            ) {
                // Show Popup
                mvpView?.showDialog()
            } else if (PrefsManager.getAppRatingTime() != null) {
                // Show Popup if timer time
                val appRatingTime = DateTime(PrefsManager.getAppRatingTime())
                val appRatingRule = DateTimeComparator.getDateOnlyInstance().compare(appRatingTime, DateTime()) <= 0
                if (appRatingRule) {
                    // Show Popup
                    mvpView?.showDialog()
                }
            }
        }
    }

    fun logRatingLovePop(enjoying: Boolean) {
        analyticsManager.logRatingLovePop(
            enjoying,
            if (conditions.isNotEmpty()) conditions.toString() else ""
        )
    }

    fun logRatingStorePop(enjoying: Boolean) {
        analyticsManager.logRatingStorePop(enjoying)
    }

    fun logRatingFeedbackPop(enjoying: Boolean) {
        analyticsManager.logRatingFeedbackPop(enjoying)
    }

    companion object
}
