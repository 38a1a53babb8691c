/*
 * Upserts a profile into the default Realm within a single transaction, closing the instance in
 * finally whether or not the write throws.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Profile
import io.realm.Realm

internal object UserProfileSaver : (Profile) -> Unit {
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
    }
}
