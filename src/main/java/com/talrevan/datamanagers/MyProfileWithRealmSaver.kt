/*
 * Upserts a profile into the default Realm inside one transaction, always closing the instance; if
 * the write throws, PrefsManager's acceptsBattles setting is left unchanged.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Profile
import io.realm.Realm

internal object MyProfileWithRealmSaver : (Profile) -> Unit {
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
