/*
 * Shows the beat report screen: a navigation bar, a question and three reason options. Each option
 * is a ReportOptionView that calls back into this fragment. A picked reason goes to the host
 * activity through FragmentInteractionListener, which forwards it to the presenter. The binding is
 * created in onCreateView and then filled in onViewCreated.
 */
package com.talrevan.ui.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.app.R
import com.talrevan.databinding.FragmentReportBinding
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.models.report.reason.beat.BeatCopyrightViolation
import com.talrevan.models.report.reason.beat.BeatNotBeat
import com.talrevan.models.report.reason.beat.BeatOther
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.widgets.ReportOptionView
import com.trello.rxlifecycle3.components.support.RxFragment

class ReportBeatFragment : RxFragment(), ReportOptionView.ReportOptionClickListener {
  private var _binding: FragmentReportBinding? = null
  /**
   * Throws if read before onCreateView sets _binding.
   */
  private val binding get() = _binding!!
  private var mListener: FragmentInteractionListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Left null if the host does not implement the interface, and option clicks then do nothing.
    if (context is FragmentInteractionListener) {
      mListener = context
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = FragmentReportBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
    binding.navigationBar.setTitle(R.string.common_report_beat)
    binding.reportQuestion.setText(R.string.question_report_beat)
    // Options are added in this order; without a context, the list stays empty.
    context?.let { ctx ->
      binding.reportOptionsLayout.addView(ReportOptionView(ctx, BeatCopyrightViolation(), this))
      binding.reportOptionsLayout.addView(ReportOptionView(ctx, BeatNotBeat(), this))
      binding.reportOptionsLayout.addView(ReportOptionView(ctx, BeatOther(), this))
    }
    // Sets up a link in reportCondition from the three string resources given.
    ViewUtils.setupSpannableLink(activity, binding.reportCondition, R.string.report_form_info,
      R.string.report_form_info_clickable, R.string.report_form_info_clickable_url)
  }

  override fun onReportOptionClick(reportReason: IReportReason) {
    mListener?.report(reportReason)
  }

  companion object {
    /**
     * Passed as the transaction tag by ReportActivity.showReportBeat.
     */
    val TAG = "javaClass"

    fun newInstance(): ReportBeatFragment = ReportBeatFragment()
  }
}
