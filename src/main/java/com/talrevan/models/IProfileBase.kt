package com.talrevan.models

import io.realm.RealmList

import java.util.Date

/**
 * Because categories is a RealmList, every implementer depends on Realm types.
 */
interface IProfileBase {
    var id: String?
    var username: String?
    var smallPictureUrl: String?
    var pictureUrl: String?
    var biography: String?
    var facebookUserId: String?
    var emailAddress: String?
    var categories: RealmList<RealmString>?
    var birthDate: Date?
    var gender: String?
    var city: String?

    /** True if the user has a private account, false otherwise. */
    val isPrivate: Boolean

    /** True if devices associated with this user allow logs to be uploaded. */
    val isLogUploadRequested: Boolean

    /** True if user wants to receive battle requests, false otherwise */
    fun acceptsBattles(): Boolean
    /**
     * Writes the flag that acceptsBattles() reads back.
     */
    fun setAcceptsBattles(acceptsBattles: Boolean)
    /**
     * An enum to identify profile badges.
     */
    enum class Badge {
        // Badge lookups return nullable resource ids, so a badge can map to no resource.
        AMBASSADOR,
        OFFICIAL,
        BEATMAKER,
        CONTEST_WINNER
    }

    /**
     * A method to retrieve all of a profile's badges.
     *
     * @return all of a profile's badges.
     */
    fun allBadges(): List<Int?>

    /**
     * A method used to transform `Badge` enums to resource ids.
     *
     * @param badges badges to transform.
     *
     * @return a list of resource ids.
     */
    fun getResourceForBadges(vararg badges: Badge): List<Int?>
}
