/*
 * Commands the presenter sends the report screen: which fragment, free-text step, confirmation.
 */
package com.talrevan.ui.report

import com.talrevan.ui.base.MvpView

interface ReportActivityMvp : MvpView {
  fun showReportKeak()

  fun showReportBattle()

  fun showReportProfile()

  fun showReportBeat()

  fun showReportComment()

  fun openOtherReasonOption()

  fun displaySuccessMessage(message: String)
}
