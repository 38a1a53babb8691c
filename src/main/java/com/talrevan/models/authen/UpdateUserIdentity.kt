/*
 * Holds the fields a client sends to change a user's identity, credentials and profile, and
 * carries them between Android components as a Parcelable. Gson reads the @Expose annotations on
 * each field, and `_private` maps to the JSON name "private". The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, so adding, removing or reordering a field means
 * changing both places in step. Nullable non-string fields go through writeValue/readValue, which
 * keeps null distinct from a real value.
 */
package com.talrevan.models.authen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class UpdateUserIdentity() : Parcelable {

    @Expose
    var identityType: String? = null
    @Expose
    var emailAddress: String? = null
    @Expose
    var password: String? = null
    @Expose
    var appleVerificationCode: String? = null
    @Expose
    var facebookAccessToken: String? = null
    @Expose
    var twitterAccessToken: String? = null
    @Expose
    var twitterAccessTokenSecret: String? = null
    @Expose
    var googleAccessToken: String? = null
    @Expose
    var instagramAccessToken: String? = null
    @Expose
    var phoneNumber: String? = null

    /**
     * Profile fields come after the credential fields, and their place in the Parcel order is
     * fixed by the reads and writes below.
     */
    @Expose
    var username: String? = null
    @Expose
    var birthDate: DateTime? = null
    @Expose
    var gender: String? = null

    @Expose
    var city: String? = null
    @Expose
    var country: String? = null

    @Expose
    @SerializedName("private")
    var _private: Boolean? = null
    @Expose
    var cohorts: MutableList<String>? = null

    /**
     * Each read must line up with the write at the same position in writeToParcel, or every later
     * field reads the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        identityType = parcel.readString()
        emailAddress = parcel.readString()
        password = parcel.readString()
        appleVerificationCode = parcel.readString()
        facebookAccessToken = parcel.readString()
        twitterAccessToken = parcel.readString()
        twitterAccessTokenSecret = parcel.readString()
        googleAccessToken = parcel.readString()
        instagramAccessToken = parcel.readString()
        phoneNumber = parcel.readString()
        username = parcel.readString()
        // Joda DateTime is Serializable, so writeValue stores it that way, and `as?` turns a null
        // entry into a null birthDate.
        birthDate = parcel.readValue(DateTime::class.java.classLoader) as? DateTime
        gender = parcel.readString()
        city = parcel.readString()
        country = parcel.readString()
        // readValue gives back null when null was written, so a Boolean that was never set stays
        // null and does not become false.
        _private = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        cohorts = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identityType)
        parcel.writeString(emailAddress)
        parcel.writeString(password)
        parcel.writeString(appleVerificationCode)
        parcel.writeString(facebookAccessToken)
        parcel.writeString(twitterAccessToken)
        parcel.writeString(twitterAccessTokenSecret)
        parcel.writeString(googleAccessToken)
        parcel.writeString(instagramAccessToken)
        parcel.writeString(phoneNumber)
        parcel.writeString(username)
        parcel.writeValue(birthDate)
        parcel.writeString(gender)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeValue(_private)
        // A null list is written as a marker that createStringArrayList reads back as null.
        parcel.writeStringList(cohorts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUserIdentity> {
        override fun createFromParcel(parcel: Parcel): UpdateUserIdentity {
            return UpdateUserIdentity(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserIdentity?> {
            return arrayOfNulls(size)
        }
    }


}
