/*
 * Shows a free-text form for a custom report reason and sends the typed text to the host activity
 * when the send button is tapped. A ReportOtherReasonPresenter is injected from the host
 * BaseActivity's component. It watches the text field and calls enableSend back on this fragment
 * to switch the button on or off. The presenter is attached before input observation starts and
 * detached when the view is destroyed.
 */
package com.talrevan.ui.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.databinding.FragmentReportOtherReasonBinding
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class ReportOtherReasonFragment : RxFragment(), ReportOtherReasonMvp {
    private var binding: FragmentReportOtherReasonBinding? = null
    private var mListener: FragmentInteractionListener? = null

    @Inject
    lateinit var mPresenter: ReportOtherReasonPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentInteractionListener) {
            mListener = context;
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        this.binding = FragmentReportOtherReasonBinding.inflate(inflater, container, false)
        return binding!!.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter.attachView(this)

        binding!!.navigationBar.setLeftIconClickListener(View.OnClickListener { activity?.onBackPressed() })

        binding!!.reportOtherSend.setOnClickListener { mListener?.reportOtherReason(binding!!.reportOtherReason.text.toString()) }

        // bindToLifecycle ends the text subscription along with the fragment's lifecycle.
        mPresenter.observeInput(binding!!.reportOtherReason, bindToLifecycle())
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun enableSend(isEnabled: Boolean) {
        binding!!.reportOtherSend.isEnabled = isEnabled
    }

    companion object {
        val TAG = "javaClass"

        fun newInstance(): ReportOtherReasonFragment {
            return ReportOtherReasonFragment();
        }
    }
}
