/*
 * Carries a reported comment through a Parcel, together with its text, its author, and the id and
 * content type of its media; analytics sees it as the COMMENT type keyed by commentId, not by
 * mediaId.
 */
package com.talrevan.models.report.data

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.datamanagers.AnalyticsConstants

data class ReportComment(
        val commentId: String,
        val commentContent: String,
        val authorId: String,
        val authorUsername: String,
        val mediaId: String,
        val contentType: String
) : IReportData, Parcelable {

    override val analyticType: String
        get() = AnalyticsConstants.ReportContentType.COMMENT

    override val analyticId: String
        get() = commentId

    /**
     * Six strings are read in exactly the order writeToParcel writes them, so swapping two writes
     * would silently swap those fields, for example authorId with authorUsername; a null becomes
     * an empty string.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(commentId)
        writeString(commentContent)
        writeString(authorId)
        writeString(authorUsername)
        writeString(mediaId)
        writeString(contentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild single instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ReportComment> {
        override fun createFromParcel(source: Parcel): ReportComment = ReportComment(source)
        override fun newArray(size: Int): Array<ReportComment?> = arrayOfNulls(size)
    }
}
