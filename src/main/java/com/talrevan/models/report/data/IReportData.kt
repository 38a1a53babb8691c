/*
 * Parcelable contract exposing a report item's analytics content type and id.
 */
package com.talrevan.models.report.data

import android.os.Parcelable

interface IReportData : Parcelable {
    val analyticType: String
    val analyticId: String
}
