/*
 * Profile is a Realm-persisted, Parcelable user record that wraps a nested ProfileBase and passes
 * most identity getters and setters through to it. When that base is null, those accessors fall
 * back to empty strings, false or empty lists instead of failing. Stats, relationships and social
 * links sit beside the base. The completion getters score which profile fields are filled in.
 * toAmplitudeObject merges those scores with stats, device, locale and preference data into one
 * flat JSON object of analytics properties. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.datamanagers.AnalyticsConstants.FALSE
import com.talrevan.datamanagers.AnalyticsConstants.TRUE
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.logging.TalrevanLog
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Years
import org.json.JSONException
import org.json.JSONObject

open class Profile() : RealmObject(), IProfileBase, IProfileRole, Parcelable {

    /**
     * Gson fills this from either the "profile" or the "author" JSON key.
     */
    @SerializedName(value = "profile", alternate = ["author"])
    var profile: ProfileBase? = ProfileBase()

    @Expose
    @SerializedName("stats")
    var stats: ProfileStats? = ProfileStats()

    @Expose
    @SerializedName("relationship")
    var relationships: Relationships? = null

    @Expose
    @SerializedName("socialLinks")
    var socialLinks: SocialLinks? = SocialLinks()

    /**
     * Realm primary key, held on this object apart from the nested base's own id.
     */
    @PrimaryKey
    private var id: String? = null

    /**
     * GAME_FIRST is compared against the values in the base's activatedAbTests list.
     */
    interface ABTests {
        companion object {
            val GAME_FIRST = "game_first"
        }
    }

    override fun isBeatMaker(): Boolean {
        return profile?.isBeatMaker() ?: false
    }

    var slug: String?
        get() = profile?.slug
        set(value) {
            this.profile?.slug = value
        }

    val isPhoneNumberSet: Boolean
        get() = this.profile?.phoneNumberSet ?: false

    /**
     * True when any activated test value equals GAME_FIRST; it chooses between "tabbar_game" and
     * "tabbar_street" in the analytics object.
     */
    private val isGameFirst: Boolean
        get() = this.profile?.activatedAbTests?.any { it.value == ABTests.GAME_FIRST } ?: false

    override fun getId(): String? {
        return id
    }

    /**
     * The own id is set first and then copied into the nested base so both ids match; with a null
     * base only the own id changes.
     */
    override fun setId(id: String?) {
        this.id = id
        this.profile?.setId(id)
    }

    override fun getUsername(): String {
        return profile?.username ?: ""
    }

    override fun setUsername(username: String?) {
        profile?.setUsername(username)
    }

    override fun getBiography(): String? {
        return profile?.biography
    }

    override fun setBiography(biography: String?) {
        profile?.setBiography(biography)
    }

    override fun getPictureUrl(): String {
        return profile?.pictureUrl ?: ""
    }

    override fun setPictureUrl(pictureUrl: String) {
        profile?.setPictureUrl(pictureUrl)
    }

    override fun getSmallPictureUrl(): String {
        return profile?.smallPictureUrl ?: ""
    }

    override fun setSmallPictureUrl(smallPictureUrl: String) {
        profile?.setSmallPictureUrl(smallPictureUrl)
    }

    override fun isPrivate(): Boolean {
        return profile?.isPrivate ?: false
    }

    override fun acceptsBattles(): Boolean {
        return profile?.acceptsBattles() ?: false
    }

    override fun setAcceptsBattles(acceptsBattles: Boolean) {
        profile?.setAcceptsBattles(acceptsBattles)
    }

    override fun getEmailAddress(): String? {
        return profile?.emailAddress
    }

    override fun setEmailAddress(newEmail: String) {
        profile?.setEmailAddress(newEmail)
    }

    override fun getFacebookUserId(): String? {
        return profile?.getFacebookUserId()
    }

    override fun setFacebookUserId(facebookUserId: String) {
        profile?.setFacebookUserId(facebookUserId)
    }

    override fun getBirthDate(): Date? {
        return profile?.birthDate
    }

    override fun setBirthDate(birthDate: Date?) {
        profile?.setBirthDate(birthDate)
    }

    override fun getGender(): String? {
        return profile?.gender
    }

    override fun setGender(gender: String?) {
        profile?.setGender(gender)
    }

    override fun getCity(): String? {
        return profile?.city
    }

    override fun setCity(city: String?) {
        profile?.setCity(city)
    }

    override fun getCategories(): RealmList<RealmString>? {
        return profile?.categories
    }

    override fun setCategories(categories: RealmList<RealmString>?) {
        profile?.setCategories(categories)
    }

    override fun isLogUploadRequested(): Boolean {
        return profile?.isLogUploadRequested ?: false
    }

    val bucketNumber: String?
        get() = this.profile?.bucketNumber

    private val masterControlGroup: Boolean
        get() = this.profile?.masterControlGroup ?: false

    /**
     * Role names such as "AMBASSADOR", "OFFICIAL" and "KEAKRSTAFF" are checked through the base,
     * and the result is false when the base is null.
     */
    override fun hasRole(role: String): Boolean {
        return profile?.hasRole(role) ?: false
    }

    override fun allBadges(): List<Int> {
        return profile?.allBadges() ?: emptyList()
    }

    override fun getResourceForBadges(vararg badges: IProfileBase.Badge): List<Int> {
        return profile?.getResourceForBadges(*badges) ?: emptyList()
    }

    /**
     * These checks pass the own id field to UserManager, not the nested base's id.
     */
    val isMe: Boolean
        get() = UserManager.isMe(this.id)

    val isTalrevan: Boolean
        get() = UserManager.isTalrevan(this.id)

    val isTalrevanOfficial: Boolean
        get() = UserManager.isTalrevanOfficial(this.id)

    val isAmbassador: Boolean
        get() = hasRole("AMBASSADOR")

    /**
     * Falls back to the full picture when the small one is empty; both getters return "" without a
     * base, so the result can still be empty.
     */
    val smallPictureIfPossible: String
        get() = if (smallPictureUrl.isNotEmpty()) smallPictureUrl else pictureUrl

    /**
     * Scores 40 only for a real picture; a blank URL or one equal to DEFAULT_PICTURE_URL scores 0.
     */
    val getPictureCompletion: Int
        get() = if (pictureUrl.isNotBlank() && pictureUrl != DEFAULT_PICTURE_URL) COMPLETION_IMAGE_PERCENTAGE else 0

    val getCityCompletion: Int
        get() = if (city != null && city!!.isNotBlank()) COMPLETION_DEFAULT_PERCENTAGE else 0

    val getBioCompletion: Int
        get() = if (biography != null && biography!!.isNotBlank()) COMPLETION_DEFAULT_PERCENTAGE else 0

    val getCategoryCompletion: Int
        get() = if (categories != null && categories!!.isNotEmpty()) COMPLETION_DEFAULT_PERCENTAGE else 0

    val getPhoneNumberCompletion: Int
        get() = if (isPhoneNumberSet) COMPLETION_DEFAULT_PERCENTAGE else 0

    /**
     * Scores 10 unless socialLinks is null or its isEmpty() returns true.
     */
    val getSocialinksCompletion: Int
        get() = if (this.socialLinks != null && this.socialLinks?.isEmpty() != true) COMPLETION_DEFAULT_PERCENTAGE else 0

    /**
     * Builds analytics properties; any JSONException is logged and swallowed, so the returned
     * object keeps only the keys put before the failure. isRegistered adds a sign-up date and
     * method.
     */
    fun toAmplitudeObject(isRegistered: Boolean): JSONObject {
        val amplitudeObj = JSONObject()
        try {
            // Joda's DateTime treats a null birth date as the current instant, so the age becomes
            // 0 years, "P0Y", which is reported as "not available" below.
            val dob = DateTime(birthDate)
            val age = Years.yearsBetween(dob, DateTime.now()).toString()
            amplitudeObj.put("id", id)
            amplitudeObj.put("username", username)
            // Years.toString() yields an ISO period such as "P25Y"; only the number is kept
            amplitudeObj.put("age", if (age == "P0Y") "not available" else age.substring(1, age.length - 1))
            // Only the presence of a city is sent, as the TRUE or FALSE constant, never the city
            // itself.
            amplitudeObj.put("town", if (TextUtils.isEmpty(city)) FALSE else TRUE)
            amplitudeObj.put("skills", com.talrevan.toolbox.TextUtils.realmListToString(categories))
            amplitudeObj.put("bio", if (TextUtils.isEmpty(biography)) FALSE else TRUE)
            amplitudeObj.put("facebookURL", if (socialLinks?.facebook?.isNotEmpty() == true) TRUE else FALSE)
            amplitudeObj.put("twitterURL", if (socialLinks?.twitter?.isNotEmpty() == true) TRUE else FALSE)
            amplitudeObj.put("youtubeURL", if (socialLinks?.youtube?.isNotEmpty() == true) TRUE else FALSE)
            amplitudeObj.put("instagramURL", if (socialLinks?.instagram?.isNotEmpty() == true) TRUE else FALSE)
            amplitudeObj.put("snapshatURL", if(socialLinks?.snapchat?.isNotEmpty() == true) TRUE else FALSE)
            amplitudeObj.put("websiteURL", if (socialLinks?.website?.isNotEmpty() == true) TRUE else FALSE)
            amplitudeObj.put("isOfficial", if (this.hasRole("OFFICIAL")) TRUE else FALSE)
            amplitudeObj.put("isBeatmaker", if (this.isBeatMaker()) TRUE else FALSE)
            // The sum starts at 10 and can reach 90: 10 + picture 40 + bio 10 + categories 10 +
            // phone 10 + social links 10. For example, a custom picture and a bio with nothing
            // else gives 10 + 40 + 10 = 60.
            amplitudeObj.put("profileCompletion", COMPLETION_INIT_PERCENTAGE + getPictureCompletion + getBioCompletion + getCategoryCompletion + getPhoneNumberCompletion + getSocialinksCompletion)
            amplitudeObj.put("isTalrevanStaff", if (this.hasRole("KEAKRSTAFF")) TRUE else FALSE)
            amplitudeObj.put("isAmbassador", if (hasRole("AMBASSADOR")) TRUE else FALSE)
            amplitudeObj.put("OS", "Android")
            amplitudeObj.put("phoneModel", if (android.os.Build.DEVICE.isEmpty()) "not available" else android.os.Build.DEVICE)
            // "language" is the full locale string, such as "en_US"; "lang" below keeps only the
            // language code, such as "en".
            amplitudeObj.put("language", if (java.util.Locale.getDefault().toString().isEmpty()) "not available" else java.util.Locale.getDefault().toString())
            amplitudeObj.put("lang", java.util.Locale.getDefault().language)
            amplitudeObj.put("acceptedNotifications", if (PrefsManager.isSystemNotificationEnabled()) TRUE else FALSE)
            // Inverts acceptsBattles, so a profile with no base reports TRUE here.
            amplitudeObj.put("turnedOffBattles", if (!acceptsBattles()) TRUE else FALSE)
            // Verification is derived solely from whether a phone number is set.
            amplitudeObj.put("isVerified", if (isPhoneNumberSet) TRUE else FALSE)
            amplitudeObj.put("userBucketNumber", bucketNumber)
            amplitudeObj.put("masterControlGroup", if (masterControlGroup) TRUE else FALSE)

            // A local copy lets the null check below smart-cast the mutable stats property.
            val stats = stats ?: null
            if (stats != null) {
                // A user counts as a maker when keakCount or battleCount is positive. videoCount
                // is the sum of the two: for example, 3 keaks and 2 battles give 5.
                amplitudeObj.put("isMaker", if (stats.keakCount > 0) TRUE else if (stats.battleCount > 0) TRUE else FALSE)
                amplitudeObj.put("subscribersCount", stats.followerCount)
                amplitudeObj.put("subscriptionsCount", stats.followingCount)
                amplitudeObj.put("videoCount", stats.keakCount + stats.battleCount)
                amplitudeObj.put("battleCount", stats.battleCount)
                amplitudeObj.put("beatCount", stats.beatCount)
                amplitudeObj.put("validCount", stats.likeCount)
                amplitudeObj.put("isPrizeWinner", if (stats.prizeMoneyWinner) TRUE else FALSE)
                amplitudeObj.put("prizeParticipationCount", stats.prizeMoneyParticipationCount)
            } else {
                // Zero and FALSE defaults keep the same keys present when stats is null.
                amplitudeObj.put("isMaker", FALSE)
                amplitudeObj.put("subscribersCount", 0)
                amplitudeObj.put("subscriptionsCount", 0)
                amplitudeObj.put("videoCount", 0)
                amplitudeObj.put("battleCount", 0)
                amplitudeObj.put("beatCount", 0)
                amplitudeObj.put("validCount", 0)
                amplitudeObj.put("isPrizeWinner", FALSE)
                amplitudeObj.put("prizeParticipationCount", 0)
            }

            amplitudeObj.put("abTest", if (isGameFirst) "tabbar_game" else "tabbar_street")
            amplitudeObj.put("talrevanPhoneModel", DeviceUtils.getDeviceName())
            // Sign-up counts as completed whenever no anonymous account is recorded in
            // preferences.
            amplitudeObj.put("signupCompleted", if (!PrefsManager.hasAnonymousAccount()) TRUE else FALSE)
            if (isRegistered) {
                // Uses today's date at call time, formatted dd/MM/yyyy in the default locale, not
                // a stored sign-up date.
                val date = SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(Date())
                amplitudeObj.put("signupdate", date)
                amplitudeObj.put("signupMethod", PrefsManager.getUserIdentityType())
            }

        } catch (e: JSONException) {
            TalrevanLog.addLog(e)
        }

        return amplitudeObj
    }

    /**
     * Reads back in write order: profile, id, stats, relationships, socialLinks. The `!!` on
     * profile, stats and socialLinks makes unparcelling throw if any of them was written as null;
     * relationships may be null.
     */
    protected constructor(`in`: Parcel) : this() {
        profile = `in`.readParcelable<ProfileBase>(ProfileBase::class.java.classLoader)!!
        id = `in`.readString()
        stats = `in`.readParcelable<ProfileStats>(ProfileStats::class.java.classLoader)!!
        relationships = `in`.readParcelable(Relationships::class.java.classLoader)
        socialLinks = `in`.readParcelable<SocialLinks>(SocialLinks::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(profile, flags)
        parcel.writeString(id)
        parcel.writeParcelable(stats, flags)
        parcel.writeParcelable(relationships, flags)
        parcel.writeParcelable(socialLinks, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through this CREATOR companion, which also holds the
     * completion constants.
     */
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
        @JvmField
        val DEFAULT_PICTURE_URL = String.format("%s/profiles/default-profile-picture", "https://cdn.media.example")
        /**
         * Default weight for each filled field; INIT is the base that every profile gets, and
         * IMAGE is the picture's larger weight.
         */
        const val COMPLETION_DEFAULT_PERCENTAGE = 10
        const val COMPLETION_INIT_PERCENTAGE = 10
        const val COMPLETION_IMAGE_PERCENTAGE = 40

        const val TABLE_NAME = "Profile"
    }
}
