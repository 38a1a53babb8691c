/*
 * Keeps the report target and the chosen reason between calls and decides when to send. report
 * stores the reason. For a ReportOtherReason it asks the view for the free-text screen, and for
 * any other reason it sends at once. reportOtherReason fills in the stored reason's text and then
 * sends.
 */
package com.talrevan.ui.report

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.models.report.data.IReportData
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.models.report.reason.ReportOtherReason
import com.talrevan.toolbox.ZenDeskUtils
import com.talrevan.ui.base.BasePresenter

import javax.inject.Inject

class ReportActivityPresenter @Inject constructor(
  private val mContext: Context,
  private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ReportActivityMvp>() {
  /**
   * Set only by bindReportData; while it is null, sendReport does nothing.
   */
  private var mReportData: IReportData? = null
  private var mReportReason: IReportReason? = null

  fun bindReportData(reportData: IReportData) {
    mReportData = reportData
  }

  fun checkReportType(type: ReportActivity.ReportType?) {
    // A null type shows no fragment, leaving the screen empty.
    type?.let {
      when (type) {
        ReportActivity.ReportType.KEAK -> {
          mvpView?.showReportKeak()
        }
        ReportActivity.ReportType.BATTLE -> {
          mvpView?.showReportBattle()
        }
        ReportActivity.ReportType.PROFILE -> {
          mvpView?.showReportProfile()
        }
        ReportActivity.ReportType.BEAT -> {
          mvpView?.showReportBeat()
        }
        ReportActivity.ReportType.COMMENT -> {
          mvpView?.showReportComment()
        }
      }
    }
  }

  /**
   * Needs both data and reason; if either is null, nothing is sent, logged or shown. Otherwise it
   * reports through ZenDeskUtils, logs the completion to analytics, then asks the view for the
   * success message.
   */
  private fun sendReport() {
    mReportData?.let { data ->
      mReportReason?.let { reason ->
        ZenDeskUtils.report(mContext, data, reason)
        mAnalyticsManager.logContentReportCompleted(data.analyticId, data.analyticType, mReportReason?.analyticsReason ?: "")
        mvpView?.displaySuccessMessage(mContext.getString(R.string.common_sucess_report))
      }
    }
  }

  fun report(reportReason: IReportReason) {
    mReportReason = reportReason

    if (reportReason is ReportOtherReason) {
      mvpView?.openOtherReasonOption()
    } else {
      sendReport()
    }
  }

  fun reportOtherReason(otherReasonText: String) {
    val reason = mReportReason

    // Ignored unless the stored reason is a ReportOtherReason, as it is after report was called
    // with one.
    if (reason is ReportOtherReason) {
      reason.customReason = otherReasonText
      sendReport()
    }
  }
}
