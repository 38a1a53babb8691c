/*
 * Carries a reported battle's id and title between Android components inside a Parcel, and tags it
 * for analytics with the BATTLE report type and its id.
 */
package com.talrevan.models.report.data

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.datamanagers.AnalyticsConstants

data class ReportBattle(
        val id: String,
        val title: String
) : IReportData {

    override val analyticType: String
        get() = AnalyticsConstants.ReportContentType.BATTLE

    override val analyticId: String
        get() = id

    /**
     * Reads the fields in the same order writeToParcel writes them, and turns a null string into
     * an empty one.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ReportBattle> {
        override fun createFromParcel(source: Parcel): ReportBattle {
            return ReportBattle(source)
        }

        override fun newArray(size: Int): Array<ReportBattle?> {
            return arrayOfNulls(size)
        }
    }
}
