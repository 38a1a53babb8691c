/*
 * Holds one user profile as a Realm-stored object that Gson can fill from its @Expose fields and
 * that Android can pass between components as a Parcelable. Many fields are private behind
 * interface getters, and five of those getters turn null into an empty string so callers always
 * receive text. Derived answers such as verified account, beat maker, control-group membership,
 * roles and badges are computed from stored fields on every read, not cached. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, and the CREATOR
 * companion rebuilds instances through that constructor.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.talrevan.app.R
import com.talrevan.models.financial.FinancialDetails
import com.talrevan.models.financial.SellerProperties
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Declared open because Realm builds a proxy subclass for each RealmObject it manages.
 */
open class ProfileBase : RealmObject, IProfileBase, IProfileRole, Parcelable {

    /**
     * Realm primary key: two objects with the same id refer to one stored row, so the id should be
     * set before the object is written.
     */
    @PrimaryKey
    @Expose
    private var id: String? = null

    @Expose
    private var username: String? = null

    @Expose
    private var biography: String? = null

    /**
     * Starts as an empty string, but the Parcel constructor can still set it to null, and
     * getSmallPictureUrl returns it without a fallback.
     */
    @Expose
    private var smallPictureUrl: String? = ""

    @Expose
    private var pictureUrl: String? = null

    private var isPrivate: Boolean = false

    @Expose
    var locale: String? = null

    @Expose
    var isOfficial: Boolean = false

    @Expose
    private var acceptsBattles: Boolean = false

    @Expose
    private var emailAddress: String? = null

    @Expose
    private var facebookUserId: String? = null

    @Expose
    private var birthDate: Date? = null

    @Expose
    private var gender: String? = null

    @Expose
    private var city: String? = null

    @Expose
    private var categories: RealmList<RealmString>? = null

    @Expose
    var stats: ProfileStats? = null

    @Expose
    var phoneNumberSet: Boolean = false

    @Expose
    var emailVerified: Boolean = false

    @Expose
    var createdAt: String? = null

    var isDeleted: Boolean = false

    /**
     * Kept as text and parsed on demand by masterControlGroup.
     */
    @Expose
    var bucketNumber: String? = null

    @Expose
    var affiliationToken: String? = null

    @Expose
    var activatedAbTests: RealmList<RealmString> = RealmList()

    @Expose
    var slug: String? = null

    @Expose
    private var roles: RealmList<RealmString> = RealmList()

    @Expose
    var dominantColor: String? = null

    @Expose
    private var logUploadRequested: Boolean = false

    @Expose
    var contestWinner: Int = 0

    @Expose
    var unregisteredUser: Boolean = false

    @Expose
    var sellerProperties: SellerProperties? = null

    @Expose
    var financialDetails: FinancialDetails? = null

    /**
     * True when either check passed: phoneNumberSet=false with emailVerified=true still gives
     * true.
     */
    val isVerifiedAccount: Boolean
        get() = phoneNumberSet || emailVerified

    override fun getId(): String? {
        return id
    }

    override fun setId(id: String?) {
        this.id = id
    }

    /**
     * Turns a missing username into "", so callers never see null here.
     */
    override fun getUsername(): String {
        return if (username == null) "" else username!!
    }

    override fun setUsername(username: String?) {
        this.username = username
    }

    /**
     * Declared nullable, but the elvis fallback means it returns "" rather than null.
     */
    override fun getBiography(): String? {
        return biography ?: ""
    }

    override fun setBiography(biography: String?) {
        this.biography = biography
    }

    /**
     * Same null-to-empty rule as getUsername.
     */
    override fun getPictureUrl(): String {
        return if (pictureUrl == null) "" else pictureUrl!!
    }

    override fun setPictureUrl(pictureUrl: String) {
        this.pictureUrl = pictureUrl
    }

    override fun getSmallPictureUrl(): String? {
        return smallPictureUrl
    }

    override fun setSmallPictureUrl(smallPictureUrl: String) {
        this.smallPictureUrl = smallPictureUrl
    }

    override fun isPrivate(): Boolean {
        return isPrivate
    }

    override fun isBeatMaker(): Boolean {
        // A profile with no stats counts as no beat maker; with stats, beatCount 0 gives false and
        // 3 gives true.
        return stats?.let { it.beatCount > 0 } ?: false
    }

    override fun acceptsBattles(): Boolean {
        return acceptsBattles
    }

    override fun setAcceptsBattles(acceptsBattles: Boolean) {
        this.acceptsBattles = acceptsBattles
    }

    override fun getEmailAddress(): String? {
        return emailAddress
    }

    override fun setEmailAddress(emailAddress: String) {
        this.emailAddress = emailAddress
    }

    override fun getFacebookUserId(): String? {
        return facebookUserId
    }

    override fun setFacebookUserId(facebookUserId: String) {
        this.facebookUserId = facebookUserId
    }

    override fun getBirthDate(): Date? {
        return birthDate
    }

    override fun setBirthDate(birthDate: Date?) {
        this.birthDate = birthDate
    }

    override fun getGender(): String {
        return gender ?: ""
    }

    override fun setGender(gender: String?) {
        this.gender = gender
    }

    override fun getCity(): String {
        return city ?: ""
    }

    override fun setCity(city: String?) {
        this.city = city
    }

    override fun getCategories(): RealmList<RealmString>? {
        return categories
    }

    override fun setCategories(categories: RealmList<RealmString>?) {
        this.categories = categories
    }

    override fun isLogUploadRequested(): Boolean {
        return logUploadRequested
    }

    /**
     * Parses bucketNumber on every read: "0" and "999" give true, while "1000", "-5", null and
     * non-numeric text such as "abc" give false. A NumberFormatException is caught rather than
     * thrown.
     */
    val masterControlGroup: Boolean
        get() {
            return try {
                bucketNumber?.toInt()?.let { it >= 0 && it < 1000 }
                        ?: false
            } catch (_: NumberFormatException) {
                false
            }
        }

    /**
     * No-argument constructor that Realm needs for its proxies; it recreates the lists so that new
     * instances start with non-null, empty collections.
     */
    constructor() {
        smallPictureUrl = ""
        activatedAbTests = RealmList()
        roles = RealmList()
    }

    /**
     * "OFFICIAL" is answered from the isOfficial flag, never from the roles list. Any other role
     * must equal a stored value exactly, case included, and null entries in the list never match.
     */
    override fun hasRole(role: String): Boolean {
        if ("OFFICIAL" == role) {
            return isOfficial
        }
        return roles.any { it?.value == role }
    }

    /**
     * @return A list of drawable resources for all badges in the order of display.
     * If there are no badges, return an empty list
     */
    override fun allBadges(): List<Int> {
        // The argument order fixes the display order: a profile with contestWinner=2 that is also
        // official yields [cup2, certified].
        return getResourceForBadges(
                IProfileBase.Badge.CONTEST_WINNER,
                IProfileBase.Badge.AMBASSADOR,
                IProfileBase.Badge.OFFICIAL,
                IProfileBase.Badge.BEATMAKER)
    }

    override fun getResourceForBadges(
            vararg badges: IProfileBase.Badge): List<Int> {
        // Icons are appended in the order of the badges argument, so passing a badge twice adds
        // its icon twice, and a badge whose condition fails adds nothing.
        val resources = ArrayList<Int>()
        badges.forEach { badge ->
            when (badge) {
                IProfileBase.Badge.CONTEST_WINNER ->
                    when (contestWinner) {
                        1 -> {
                            resources.add(R.drawable.styleguide_icon_20_px_misc_cup1)
                        }
                        2 -> {
                            resources.add(R.drawable.styleguide_icon_20_px_misc_cup2)
                        }
                        0 -> {
                            // No contest won
                        }
                        else -> {
                            resources.add(R.drawable.styleguide_icon_20_px_misc_cup3)
                        }
                    }

                IProfileBase.Badge.AMBASSADOR ->
                    if (hasRole("AMBASSADOR")) {
                        resources.add(R.drawable.styleguide_icon_20_px_misc_ambassador)
                    }

                IProfileBase.Badge.OFFICIAL ->
                    if (hasRole("OFFICIAL")) {
                        resources.add(R.drawable.styleguide_icon_20_px_misc_certified)
                    }

                IProfileBase.Badge.BEATMAKER ->
                    if (isBeatMaker()) {
                        resources.add(R.drawable.styleguide_icon_20_px_misc_beatmaker)
                    }

                else -> {
                }
            }
        }
        return resources
    }

    /**
     * String fields are wrapped in single quotes, and null values print as the text null.
     */
    override fun toString(): String {
        return "ProfileBase{" +
                "id='" + id + '\''.toString() +
                ", username='" + username + '\''.toString() +
                ", biography='" + biography + '\''.toString() +
                ", smallPictureUrl='" + smallPictureUrl + '\''.toString() +
                ", pictureUrl='" + pictureUrl + '\''.toString() +
                ", isPrivate=" + isPrivate +
                ", locale='" + locale + '\''.toString() +
                ", isOfficial=" + isOfficial +
                ", acceptsBattles=" + acceptsBattles +
                ", emailAddress='" + emailAddress + '\''.toString() +
                ", facebookUserId='" + facebookUserId + '\''.toString() +
                ", birthDate=" + birthDate +
                ", gender='" + gender + '\''.toString() +
                ", city='" + city + '\''.toString() +
                ", categories=" + categories +
                ", stats=" + stats +
                ", phoneNumberSet=" + phoneNumberSet +
                ", emailVerified=" + emailVerified +
                ", createdAt=" + createdAt +
                ", activatedAbTests=" + activatedAbTests +
                ", dominantColor=" + dominantColor +
                ", isDeleted=" + isDeleted +
                '}'.toString()
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; reading one field out of
     * place shifts every value after it.
     */
    protected constructor(`in`: Parcel) {
        id = `in`.readString()
        username = `in`.readString()
        biography = `in`.readString()
        smallPictureUrl = `in`.readString()
        pictureUrl = `in`.readString()
        isPrivate = `in`.readByte().toInt() != 0
        locale = `in`.readString()
        isOfficial = `in`.readByte().toInt() != 0
        acceptsBattles = `in`.readByte().toInt() != 0
        emailAddress = `in`.readString()
        facebookUserId = `in`.readString()
        val tmpBirthDate = `in`.readLong()
        // -1 is the marker that writeToParcel uses for a missing date.
        birthDate = if (tmpBirthDate == -1L) null else Date(tmpBirthDate)
        gender = `in`.readString()
        city = `in`.readString()
        // When categories was written as null, createTypedArrayList returns null, so the fallback
        // leaves an empty list; after unparceling, categories is never null.
        categories = RealmList()
        categories!!.addAll(`in`.createTypedArrayList<RealmString>(RealmString.CREATOR) ?: ArrayList())
        // Uses the ProfileStats class loader so that the nested parcelable can be found; a null
        // written by writeParcelable comes back as null, hence the nullable cast.
        stats = `in`.readParcelable<Parcelable>(ProfileStats::class.java.classLoader) as ProfileStats?
        phoneNumberSet = `in`.readByte().toInt() != 0
        emailVerified = `in`.readByte().toInt() != 0
        createdAt = `in`.readString()
        activatedAbTests = RealmList()
        // Same empty-list fallback as categories, for the A/B test list.
        activatedAbTests.addAll(`in`.createTypedArrayList<RealmString>(RealmString.CREATOR) ?: ArrayList())
        slug = `in`.readString()
        roles = RealmList()
        // The roles list gets the same empty-list fallback, so hasRole works on an unparceled
        // copy.
        roles.addAll(`in`.createTypedArrayList<RealmString>(RealmString.CREATOR) ?: ArrayList())
        dominantColor = `in`.readString()
        isDeleted = `in`.readByte().toInt() != 0
        contestWinner = `in`.readInt()
    }

    /**
     * Writes booleans as bytes (1 or 0) and lists as typed lists, mirroring the Parcel constructor
     * step for step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(username)
        dest.writeString(biography)
        dest.writeString(smallPictureUrl)
        dest.writeString(pictureUrl)
        dest.writeByte((if (isPrivate) 1 else 0).toByte())
        dest.writeString(locale)
        dest.writeByte((if (isOfficial) 1 else 0).toByte())
        dest.writeByte((if (acceptsBattles) 1 else 0).toByte())
        dest.writeString(emailAddress)
        dest.writeString(facebookUserId)
        // A null birthDate is written as -1 so that the reader can restore null.
        dest.writeLong(if (birthDate != null) birthDate!!.time else -1L)
        dest.writeString(gender)
        dest.writeString(city)
        dest.writeTypedList(categories)
        dest.writeParcelable(stats, flags)
        dest.writeByte((if (phoneNumberSet) 1 else 0).toByte())
        dest.writeByte((if (emailVerified) 1 else 0).toByte())
        dest.writeString(createdAt)
        dest.writeTypedList(activatedAbTests)
        dest.writeString(slug)
        dest.writeTypedList(roles)
        dest.writeString(dominantColor)
        dest.writeByte((if (isDeleted) 1 else 0).toByte())
        // contestWinner is the last value, matching the final read in the Parcel constructor.
        dest.writeInt(contestWinner)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR gives the class the static CREATOR field that Android looks
     * up when it unparcels a ProfileBase.
     */
    companion object CREATOR : Parcelable.Creator<ProfileBase> {

        const val TABLE_NAME = "ProfileBase"

        override fun createFromParcel(source: Parcel): ProfileBase {
            return ProfileBase(source)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill in.
         */
        override fun newArray(size: Int): Array<ProfileBase?> {
            return arrayOfNulls(size)
        }
    }
}
