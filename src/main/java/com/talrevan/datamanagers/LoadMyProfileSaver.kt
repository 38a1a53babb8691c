/*
 * Upserts a profile into the default Realm in one transaction and closes the instance; only when
 * that succeeds is its acceptsBattles flag copied to PrefsManager.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Profile
import io.realm.Realm

internal object LoadMyProfileSaver : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        var realm: Realm? = null

        try {
            realm = Realm.getDefaultInstance()
            realm!!.beginTransaction()
            realm.copyToRealmOrUpdate(profile)
            realm.commitTransaction()
        } finally {
            realm?.close()
        }

        PrefsManager.setAcceptsBattles(profile.acceptsBattles())
    }
}
