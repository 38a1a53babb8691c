/*
 * Carries sign-in credentials, a device id and an optional challenge pair to Gson and across
 * Parcels. The Parcel constructor reads fields in the same order writeToParcel writes them, so the
 * two must change together.
 */
package com.talrevan.models.authen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserSignIn() : Parcelable {
    @Expose
    var identityType : String ?= null
    @Expose
    var emailAddress : String ?= null
    @Expose
    var password : String ?= null
    @Expose
    var deviceId : String ?= null
    @Expose
    var facebookAccessToken : String ?= null
    @Expose
    var googleAccessToken : String ?= null
    /**
     * Non-null with a false default, so JSON and Parcels always carry a value; the JSON key is
     * "reactivate".
     */
    @Expose
    @SerializedName("reactivate")
    var isReactivate : Boolean = false
    @Expose
    var requestId : String ?= null
    @Expose
    var challenge : String ?= null

    /**
     * Fields are read in writeToParcel's order, and the Boolean sits between the token fields and
     * requestId.
     */
    constructor(parcel: Parcel) : this() {
        identityType = parcel.readString()
        emailAddress = parcel.readString()
        password = parcel.readString()
        deviceId = parcel.readString()
        facebookAccessToken = parcel.readString()
        googleAccessToken = parcel.readString()
        // Any nonzero byte counts as true, which matches the 1 or 0 written for isReactivate.
        isReactivate = parcel.readByte() != 0.toByte()
        requestId = parcel.readString()
        challenge = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identityType)
        parcel.writeString(emailAddress)
        parcel.writeString(password)
        parcel.writeString(deviceId)
        parcel.writeString(facebookAccessToken)
        parcel.writeString(googleAccessToken)
        parcel.writeByte(if (isReactivate) 1 else 0)
        parcel.writeString(requestId)
        parcel.writeString(challenge)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSignIn> {
        override fun createFromParcel(parcel: Parcel): UserSignIn {
            return UserSignIn(parcel)
        }

        override fun newArray(size: Int): Array<UserSignIn?> {
            return arrayOfNulls(size)
        }
    }
}
