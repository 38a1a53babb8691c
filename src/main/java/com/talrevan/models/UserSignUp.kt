/*
 * Holds sign-up form data that is sent as JSON through Gson's @Expose fields and passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle fields in the same order, because a Parcel is read back by position. toProfile turns the
 * collected username, categories, birth date, gender and city into a local Profile. The companion
 * object serves as the Parcelable creator. It also holds the identity-type, gender and category
 * string constants, and the two annotations restrict values to these.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import java.util.Date

class UserSignUp() : Parcelable {

    /**
     * Lint-checked set of allowed category strings; SOURCE retention means it exists only at
     * compile time and is absent from the bytecode.
     */
    @StringDef(
        value = [
            CATEGORY_RAPPR,
            CATEGORY_BEATMAKR,
            CATEGORY_SINGR,
            CATEGORY_BEATBOXR,
            CATEGORY_VALIDR,
            CATEGORY_SLAMR,
            CATEGORY_DANCR,
            CATEGORY_DJ,
            CATEGORY_CLIQR
        ]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Category

    /**
     * The same check for gender strings, limited to the two gender constants.
     */
    @StringDef(
        value = [
            GENDER_MALE,
            GENDER_FEMALE
        ]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Gender

    @Expose
    var preferredStyles: List<String?>? = null

    @Expose
    var identityType: String? = null

    @Expose
    var emailAddress: String? = null

    @Expose
    var password: String? = null

    @Expose
    var username: String? = null

    /**
     * Serialized under the JSON key "private"; in the Parcel it travels as one byte, 1 for true
     * and 0 for false.
     */
    @Expose
    @SerializedName("private")
    var _private = false

    @Expose
    var deviceId: String? = null

    @Expose
    var facebookAccessToken: String? = null

    @Expose
    var categories: List<String?>? = null

    @Expose
    var birthDate: Date? = null

    @Expose
    var gender: String? = null

    @Expose
    var city: String? = null

    @Expose
    var locale: String? = null

    @Expose
    var reactivate = false

    /**
     * Builds a new Profile with a fresh ProfileBase. Null categories give an empty RealmList
     * rather than null, and each category string is wrapped in its own RealmString.
     */
    fun toProfile(): Profile {
        val profile = Profile()
        val categories = RealmList<RealmString>()
        profile.profile = ProfileBase()
        profile.setUsername(username)
        if (this.categories != null) {
            for (category in this.categories!!) {
                categories.add(RealmString(category))
            }
        }

        profile.categories = categories
        profile.birthDate = birthDate
        profile.gender = gender
        profile.city = city

        return profile
    }


    override fun toString(): String {
        return "UserSignUp{" +
                "identityType='" + identityType + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", username='" + username + '\'' +
                ", _private=" + _private +
                ", deviceId='" + deviceId + '\'' +
                ", facebookAccessToken='" + facebookAccessToken + '\'' +
                ", categories=" + categories +
                ", birthDate=" + birthDate +
                ", gender='" + gender + '\'' +
                ", city='" + city + '\'' +
                ", locale='" + locale + '\'' +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the Parcel layout. The constructor must read each value back in exactly
     * this order, so a new field has to go at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identityType)
        dest.writeString(emailAddress)
        dest.writeString(password)
        dest.writeString(username)
        dest.writeByte(if (_private) 1.toByte() else 0.toByte())
        dest.writeString(deviceId)
        dest.writeString(facebookAccessToken)
        dest.writeStringList(categories)
        // Because writeLong cannot carry null, -1 marks a missing date, and the constructor turns
        // -1 back into null.
        dest.writeLong(if (birthDate != null) birthDate!!.time else -1)
        dest.writeString(gender)
        dest.writeString(city)
        dest.writeString(locale)
        dest.writeByte(if (reactivate) 1.toByte() else 0.toByte())
    }

    /**
     * Reads fields by position, mirroring writeToParcel; each boolean comes back true for any
     * nonzero byte.
     */
    protected constructor(`in`: Parcel) : this() {
        identityType = `in`.readString()
        emailAddress = `in`.readString()
        password = `in`.readString()
        username = `in`.readString()
        _private = `in`.readByte().toInt() != 0
        deviceId = `in`.readString()
        facebookAccessToken = `in`.readString()
        categories = `in`.createStringArrayList()
        val tmpBirthDate = `in`.readLong()
        birthDate = if (tmpBirthDate == -1L) null else Date(tmpBirthDate)
        gender = `in`.readString()
        city = `in`.readString()
        locale = `in`.readString()
        reactivate = `in`.readByte().toInt() != 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserSignUp> {
        const val IDENTITY_TYPE_FACEBOOK = "facebook"
        const val IDENTITY_TYPE_NATIVE = "native"
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"
        const val CATEGORY_RAPPR = "RAPR"
        const val CATEGORY_BEATMAKR = "BEATMAKR"
        const val CATEGORY_SINGR = "SINGR"
        const val CATEGORY_BEATBOXR = "BEATBOXR"
        const val CATEGORY_VALIDR = "VALIDR"
        const val CATEGORY_SLAMR = "SLAMR"
        const val CATEGORY_DANCR = "DANCR"
        const val CATEGORY_DJ = "DJ"
        const val CATEGORY_CLIQR = "CLIQR"

        override fun createFromParcel(source: Parcel): UserSignUp {
            return UserSignUp(source)
        }

        override fun newArray(size: Int): Array<UserSignUp?> {
            return arrayOfNulls(size)
        }
    }
}
