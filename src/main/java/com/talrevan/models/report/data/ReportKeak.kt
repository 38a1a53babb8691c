/*
 * Carries a reported keak's id, user id and title through a Parcel; for analytics it uses the
 * VIDEO report type with its id.
 */
package com.talrevan.models.report.data

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.datamanagers.AnalyticsConstants

data class ReportKeak(
        val id: String,
        val userId: String,
        val title: String
) : IReportData {

    override val analyticType: String
        get() = AnalyticsConstants.ReportContentType.VIDEO

    override val analyticId: String
        get() = id

    /**
     * Reads id, userId and title in write order, and turns null strings into empty ones, so no
     * field ends up null after a round trip.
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ReportKeak> {
        override fun createFromParcel(source: Parcel): ReportKeak {
            return ReportKeak(source)
        }

        override fun newArray(size: Int): Array<ReportKeak?> {
            return arrayOfNulls(size)
        }
    }
}
