/*
 * Parcelable holder for one certification status string, read and written by Gson through @Expose
 * and by Parcel through the CREATOR companion.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * A beat's certification: status is "Valid", "Pending" or another value the server gives.
 */
class CertificationStatus() : Parcelable {
    @Expose var status: String? = null

    /**
     * Reads the one string that writeToParcel writes; a null status comes back as null after the
     * round trip.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(status)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CertificationStatus> {
        override fun createFromParcel(parcel: Parcel): CertificationStatus = CertificationStatus(parcel)
        override fun newArray(size: Int): Array<CertificationStatus?> = arrayOfNulls(size)
    }
}
