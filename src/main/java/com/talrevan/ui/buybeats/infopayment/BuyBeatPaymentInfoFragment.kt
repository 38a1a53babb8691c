/*
 * Hosts the screen where a user reviews and confirms a beat purchase, acting as the view half of
 * an MVP pair with an injected presenter. The flow runs in this order: onAttach captures the host
 * activity as a listener, onCreateView inflates the binding, and onViewCreated injects and
 * attaches the presenter, wires the click handlers and asks the presenter to load the payment id
 * from the arguments. The presenter then drives the screen through the interface callbacks, which
 * show or lock the name and email fields, toggle loading and button states, and route navigation
 * or analytics events to the host listener. Agreement to the legal conditions is held in the
 * checkbox icon state and is mirrored to the presenter on every change.
 */
package com.talrevan.ui.buybeats.infopayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.talrevan.app.R
import com.talrevan.databinding.FragmentBuyBeatPaymentInfoBinding
import com.talrevan.keakrcomponents.card.BeatPaymentInfo
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.ui.TermsOfUseActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buybeats.BuyBeatsFragmentListener
import com.talrevan.ui.dialog.SystemErrorDialog
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class BuyBeatPaymentInfoFragment : RxFragment(), BuyBeatPaymentInfoMvp {

    private var _binding: FragmentBuyBeatPaymentInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because `_binding` is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private var buyBeatsFragmentListener: BuyBeatsFragmentListener? = null

    @Inject
    @JvmField
    var presenter: BuyBeatPaymentInfoPresenter? = null

    companion object {

        private const val TAG = "javaClass"

        fun newInstance(paymentId: String): BuyBeatPaymentInfoFragment {

            val fragment = BuyBeatPaymentInfoFragment()

            val args = Bundle()
            args.putString("arg_payment_id", paymentId)

            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is set only when the host implements the interface, so navigation and
        // logging calls do nothing otherwise.
        if (context is BuyBeatsFragmentListener) {
            this.buyBeatsFragmentListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        _binding = FragmentBuyBeatPaymentInfoBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        // This runs after injection, because `presenter` stays null until then and every
        // `presenter?.` call would be skipped.
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.finish()
        }

        binding.paymentInfoConfirmButton.setOnClickListener {
            this.onClickConfirm()
        }

        binding.paymentInfoLegalCheckBoxIcon.setOnClickListener {
            this.toggleConditionCheck()
        }

        binding.paymentInfoLegalCheckText.setOnClickListener {
            this.toggleConditionCheck()
        }

        binding.paymentInfoLegalCheckText.setupSpannableLink(
            getString(R.string.buy_beats_payment_info_legal_accept),
            getString(R.string.buy_beats_payment_info_legal_clickable),
            object : TalrevanTextView.SpannableLinkClickListener {
                override fun onSpannableLinkClick() {
                    activity?.let { TermsOfUseActivity.show(it) }
                }
            }
        )

        // If the argument is missing, nothing is loaded and the screen stays in its initial state.
        arguments?.getString("arg_payment_id")?.let {
            presenter?.loadPaymentInfo(it)
        }
    }

    override fun onDestroyView() {
        // This is called while the view is still attached, before detachView.
        presenter?.logCancelIfNotBought()

        presenter?.detachView()
        // Clearing the binding releases the view hierarchy; later binding access would throw.
        _binding = null
        super.onDestroyView()
    }

    override fun updatePaymentInfo(paymentData: BeatPaymentInfo.BeatPaymentData) {
        binding.paymentInfoBeatInfo.load(paymentData)
    }

    override fun showEditableFields(givenName: String?, familyName: String?, email: String?) {

        with(binding) {

            paymentInfoFamilyName.visibility = View.VISIBLE
            paymentInfoFamilyName.setEnable(true)
            // A null value shows as an empty field rather than being skipped.
            paymentInfoFamilyName.setFieldText(familyName ?: "")

            paymentInfoGivenName.visibility = View.VISIBLE
            paymentInfoGivenName.setEnable(true)
            paymentInfoGivenName.setFieldText(givenName ?: "")

            paymentInfoMail.visibility = View.VISIBLE
            paymentInfoMail.setEnable(true)
            paymentInfoMail.setFieldText(email ?: "")
        }

        // Validate fields
        presenter?.observeFieldsValidation(
            binding.paymentInfoMail.getFieldEditText(),
            binding.paymentInfoGivenName.getFieldEditText(),
            binding.paymentInfoFamilyName.getFieldEditText()
        )

        // Update condition checkbox
        checkCondition(false)
    }

    /**
     * Unlike showEditableFields, this hides the name fields, asks the presenter to validate
     * without any fields, and pre-checks the conditions box.
     */
    override fun showDisabledFields(email: String?) {

        with(binding) {

            paymentInfoFamilyName.visibility = View.GONE
            paymentInfoGivenName.visibility = View.GONE

            // A null or blank email hides the field entirely instead of showing it empty and
            // locked.
            if (email.isNullOrBlank()) {
                paymentInfoMail.visibility = View.GONE
            }
            else {
                paymentInfoMail.visibility = View.VISIBLE
                paymentInfoMail.setEnable(false)
                paymentInfoMail.setFieldText(email)
            }
        }

        // Update button state
        presenter?.observeFieldsValidation()

        // Update condition checkbox
        checkCondition(true)
    }

    override fun showPaymentInfoLayout(isVisible: Boolean) {
        binding.paymentInfoLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showLoading(isLoading: Boolean) {
        binding.paymentInfoProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showButtonProgress(inProgress: Boolean) {
        binding.paymentInfoConfirmButton.setProgress(inProgress)
        // The button is disabled while in progress, and setting progress to false re-enables it
        // whatever the validation state.
        enableConfirmButton(!inProgress)
    }

    private fun onClickConfirm() {
        presenter?.confirmPayment()
    }

    private fun toggleConditionCheck() {
        // A box that is INACTIVE becomes checked (DEFAULT). One in any other state is unchecked.
        // For example, tapping an INACTIVE box passes true to checkCondition.
        val isInactive = (binding.paymentInfoLegalCheckBoxIcon.currentState == TalrevanIconTwoStateView.State.INACTIVE)
        checkCondition(isInactive)
    }

    /**
     * DEFAULT stands for checked and INACTIVE for unchecked, and the presenter learns the new
     * value on every call.
     */
    private fun checkCondition(isChecked: Boolean) {
        if (isChecked) {
            binding.paymentInfoLegalCheckBoxIcon.setState(TalrevanIconTwoStateView.State.DEFAULT)
        }
        else {
            binding.paymentInfoLegalCheckBoxIcon.setState(TalrevanIconTwoStateView.State.INACTIVE)
        }

        // Update presenter state
        presenter?.updateConditionCheckState(isChecked)
    }

    override fun showErrorAndClose() {
        Toast.makeText(activity, R.string.common_error_message, Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    override fun enableConfirmButton(enabled: Boolean) {
        // Both calls are needed to give the button its active look and make it clickable.
        binding.paymentInfoConfirmButton.setActive(enabled)
        binding.paymentInfoConfirmButton.setEnable(enabled)
    }

    override fun goToBuyBeatConfirmedPage(paymentId: String) {
        buyBeatsFragmentListener?.goToConfirmedScreen(paymentId)
    }

    override fun showSystemErrorForConfirmPayment() {
        context?.let {
            with(SystemErrorDialog.newInstance(it)) {
                setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        // The positive button retries through the same path as the confirm button.
                        this@BuyBeatPaymentInfoFragment.onClickConfirm()
                    }
                })
                // Showing a dialog after the state is saved would throw IllegalStateException, so
                // in that case the dialog is dropped.
                if (this@BuyBeatPaymentInfoFragment.isAdded && !this@BuyBeatPaymentInfoFragment.isStateSaved) {
                    show(this@BuyBeatPaymentInfoFragment.parentFragmentManager, tag)
                }
            }
        }
    }

    override fun logMarketplacePurchaseSuccess() {
        buyBeatsFragmentListener?.logMarketplacePurchaseSuccess()
    }

    override fun logMarketplacePurchaseCancel() {
        buyBeatsFragmentListener?.logMarketplacePurchaseCancel()
    }

    override fun showTransactionCanceledMessage() {
        Toast.makeText(context, R.string.buy_beats_canceled_message, Toast.LENGTH_SHORT).show()
    }
}
