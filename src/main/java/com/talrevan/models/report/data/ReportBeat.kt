/*
 * Carries a reported beat's id, user id and title through a Parcel, and reports itself to
 * analytics as the BEAT type keyed by its id.
 */
package com.talrevan.models.report.data

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.datamanagers.AnalyticsConstants

data class ReportBeat(
        val id: String,
        val userId: String,
        val title: String
) : IReportData, Parcelable {

    override val analyticType: String
        get() = AnalyticsConstants.ReportContentType.BEAT

    override val analyticId: String
        get() = id

    /**
     * The read order must match writeToParcel (id, userId, title), and a missing string is read as
     * empty.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(userId)
        writeString(title)
    }

    /**
     * Returns zero because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportBeat> {
        override fun createFromParcel(source: Parcel): ReportBeat = ReportBeat(source)
        override fun newArray(size: Int): Array<ReportBeat?> = arrayOfNulls(size)
    }
}
