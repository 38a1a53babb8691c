/*
 * Callbacks a report fragment uses to hand the chosen reason to its host.
 */
package com.talrevan.ui.report

import com.talrevan.models.report.reason.IReportReason

interface FragmentInteractionListener {
    fun report(reportReason: IReportReason)

    fun reportOtherReason(otherReasonText: String)
}
