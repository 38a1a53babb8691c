/*
 * Holds one onboarding style as a Gson-exposed data class and makes it Parcelable, so an Android
 * Parcel can carry it as five strings written and read in declaration order.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class OnboardingStyle(@Expose val id: String,
                           @Expose val name: String,
                           @Expose val locale: String?,
                           @Expose val linkedTo: String?,
                           @Expose val backgroundImageUrl:String) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a null id, name or backgroundImageUrl
     * becomes an empty string, while locale and linkedTo stay null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeString(linkedTo)
        parcel.writeString(backgroundImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingStyle> {
        override fun createFromParcel(parcel: Parcel): OnboardingStyle {
            return OnboardingStyle(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingStyle?> {
            return arrayOfNulls(size)
        }
    }

}
