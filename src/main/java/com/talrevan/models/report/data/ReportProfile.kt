/*
 * Carries a reported profile's id and username through a Parcel, and tags it for analytics as the
 * PROFILE type keyed by its id.
 */
package com.talrevan.models.report.data

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.datamanagers.AnalyticsConstants

data class ReportProfile(
        val id: String,
        val username: String
) : IReportData {

    override val analyticType: String
        get() = AnalyticsConstants.ReportContentType.PROFILE

    override val analyticId: String
        get() = id

    /**
     * Reads id and then username, matching writeToParcel's order, and falls back to an empty
     * string on null.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(username)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportProfile> {
        override fun createFromParcel(source: Parcel): ReportProfile {
            return ReportProfile(source)
        }

        override fun newArray(size: Int): Array<ReportProfile?> {
            return arrayOfNulls(size)
        }
    }
}
