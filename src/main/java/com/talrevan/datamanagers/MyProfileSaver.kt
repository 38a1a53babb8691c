/*
 * Upserts a profile into the default Realm in a single transaction and closes the instance; the
 * acceptsBattles preference is written only if that write did not throw.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Profile
import io.realm.Realm

internal object MyProfileSaver : (Profile) -> Unit {
    override fun invoke(profileTmp: Profile) {
        var realm: Realm? = null

        try {
            realm = Realm.getDefaultInstance()
            realm!!.beginTransaction()
            realm.copyToRealmOrUpdate(profileTmp)
            realm.commitTransaction()
        } finally {
            realm?.close()
        }

        PrefsManager.setAcceptsBattles(profileTmp.acceptsBattles())
    }
}
