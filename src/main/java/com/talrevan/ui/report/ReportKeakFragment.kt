/*
 * Shows a report screen for a video: a navigation bar with a back arrow, a question, four tappable
 * reason options and a condition text with a link. Each option view calls back into this fragment.
 * The fragment then passes the chosen IReportReason to the host activity, but only if that
 * activity implements FragmentInteractionListener. The binding is created in onCreateView and read
 * with !! in onViewCreated, so those two steps must run in that order.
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
import com.talrevan.models.report.reason.video.VideoInsultsMenaces
import com.talrevan.models.report.reason.video.VideoOther
import com.talrevan.models.report.reason.video.VideoPornographyViolence
import com.talrevan.models.report.reason.video.VideoRacismHomophobia
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.widgets.ReportOptionView
import com.trello.rxlifecycle3.components.support.RxFragment

class ReportKeakFragment : RxFragment(),
        ReportOptionView.ReportOptionClickListener {
    private var binding: FragmentReportBinding? = null
    /**
     * Set only when the host context implements the interface. Otherwise it stays null and option
     * taps are dropped.
     */
    private var mListener: FragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        this.binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding!!.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.navigationBar.setLeftIconClickListener(View.OnClickListener { activity?.onBackPressed() })

        binding!!.navigationBar.setTitle(R.string.common_report_video)

        binding!!.reportQuestion.setText(R.string.question_report_video)

        // Options are added only while a context is available. The addView order is the display
        // order, so Other comes last.
        context?.let {
            binding!!.reportOptionsLayout.addView(ReportOptionView(it, VideoInsultsMenaces(), this))
            binding!!.reportOptionsLayout.addView(ReportOptionView(it, VideoRacismHomophobia(), this))
            binding!!.reportOptionsLayout.addView(ReportOptionView(it, VideoPornographyViolence(), this))
            binding!!.reportOptionsLayout.addView(ReportOptionView(it, VideoOther(), this))
        }

        ViewUtils.setupSpannableLink(activity, binding!!.reportCondition,
                R.string.report_form_info,
                R.string.report_form_info_clickable,
                R.string.report_form_info_clickable_url)
    }

    /**
     * Called by whichever ReportOptionView was tapped, with the reason object that view was built
     * with.
     */
    override fun onReportOptionClick(reportReason: IReportReason) {
        mListener?.report(reportReason)
    }

    companion object {
        val TAG = "javaClass"

        fun newInstance(): ReportKeakFragment {
            return ReportKeakFragment();
        }
    }
}
