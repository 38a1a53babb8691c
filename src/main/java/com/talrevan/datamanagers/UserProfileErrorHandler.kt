/*
 * Turns a failed profile load into a fallback result. An API error with code 6 yields a
 * placeholder profile for userId, upserted into Realm and returned; any other error yields a
 * detached copy of the cached profile, or is rethrown when none is cached.
 */
package com.talrevan.datamanagers

import com.talrevan.app.R
import com.talrevan.models.Profile
import com.talrevan.models.ProfileBase
import com.talrevan.network.talrevan.TalrevanApiHelper
import io.reactivex.exceptions.Exceptions
import io.realm.Realm

internal class UserProfileErrorHandler(private val userId: String?,
                                       private val userManager: UserManager) : (Throwable?) -> Profile? {
    override fun invoke(t: Throwable?): Profile? {
        if (t is TalrevanApiHelper.RXHttpException && t.talrevanApiError.code == 6) {
            // The user is gone: store a placeholder profile marked as deleted.
            var realm: Realm? = null

            try {
                realm = Realm.getDefaultInstance()
                realm!!.beginTransaction()
                val profile = Profile()
                // Throws NullPointerException if userId is null.
                profile.id = userId!!
                // If the nested profile is null, the safe calls skip all three fields and a bare
                // record is stored.
                val base: ProfileBase? = profile.profile
                base?.pictureUrl = Profile.DEFAULT_PICTURE_URL
                profile.profile?.username = userManager.mContext.getString(R.string.profile_username_deleted_user)
                profile.profile?.isDeleted = true
                realm.copyToRealmOrUpdate(profile)
                realm.commitTransaction()
                // Returns the unmanaged instance, not the managed copy Realm made.
                return profile
            } finally {
                realm?.close()
            }
        } else {
            // Otherwise fall back to the cached profile, or rethrow if there is none.
            var realm: Realm? = null

            try {
                realm = Realm.getDefaultInstance()
                val profile = realm!!.where(Profile::class.java).equalTo("id", userId).findFirst()

                if (profile != null) {
                    // The detached copy stays readable after the finally block closes the Realm.
                    return realm.copyFromRealm(profile)
                } else {
                    // Always throws: t is rethrown, wrapped if checked, and a null t throws
                    // NullPointerException instead.
                    Exceptions.propagate(t!!)
                }
            } finally {
                realm?.close()
            }
        }
        return null
    }
}
