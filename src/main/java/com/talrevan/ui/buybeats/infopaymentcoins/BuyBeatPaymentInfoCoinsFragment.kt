/*
 * Runs the coin-payment step for buying a beat licence, as the view half of a presenter pair. In
 * onViewCreated the fragment injects and attaches the presenter, then passes it the Beat and
 * BeatLicence from its arguments. The presenter answers through the BuyBeatPaymentInfoCoinsMvp
 * callbacks, which fill the card, switch loaders, enable the confirm button and open dialogs.
 * Clicks and the terms checkbox go back to the presenter. Navigation and purchase logging go to
 * the host activity when it implements BuyBeatsFragmentListener.
 */
package com.talrevan.ui.buybeats.infopaymentcoins

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBuyBeatPaymentInfoCoinsBinding
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButtonCoins
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.ui.TermsOfUseActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buybeats.BuyBeatsFragmentListener
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class BuyBeatPaymentInfoCoinsFragment : RxFragment(), BuyBeatPaymentInfoCoinsMvp {

    private var _binding: FragmentBuyBeatPaymentInfoCoinsBinding? = null
    /**
     * Throws until onCreateView has set _binding, so views are touched only from onCreateView
     * onward.
     */
    private val binding get() = _binding!!

    /**
     * Filled by the activity component in onViewCreated and null before that, which is why every
     * call goes through the safe-call operator.
     */
    @Inject
    @JvmField
    var presenter: BuyBeatPaymentInfoCoinsPresenter? = null
    /**
     * Set only when the host implements the listener; otherwise the navigation and logging calls
     * below do nothing.
     */
    private var buyBeatsFragmentListener: BuyBeatsFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BuyBeatsFragmentListener) {
            buyBeatsFragmentListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBuyBeatPaymentInfoCoinsBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        binding.paymentInfoConfirmButton.setOnClickListener { onClickConfirm() }
        // The icon and its text share one toggle, so tapping either flips the same state.
        binding.paymentInfoLegalCheckBoxIcon.setOnClickListener { toggleConditionCheck() }
        binding.paymentInfoLegalCheckText.setOnClickListener { toggleConditionCheck() }

        // The clickable part of the legal text opens the terms of use instead of toggling the
        // checkbox.
        binding.paymentInfoLegalCheckText.setupSpannableLink(
            getString(R.string.buy_beats_payment_info_legal_accept),
            getString(R.string.buy_beats_payment_info_legal_clickable), object : TalrevanTextView.SpannableLinkClickListener {
                override fun onSpannableLinkClick() {
                    activity?.let { TermsOfUseActivity.show(it) }
                }
            }
        )

        val beat = arguments?.getParcelable<Beat>(ARG_BEAT)
        val beatLicence = arguments?.getParcelable<BeatLicence>(ARG_BEAT_LICENCE)
        // Both arguments are needed; they are only set by newInstance, and if either is missing
        // the user gets a toast and the activity closes.
        if (beat != null && beatLicence != null) {
            presenter?.bindPaymentInfo(beat, beatLicence)
        } else {
            showErrorAndClose()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is refreshed after the user returns from buying
        // coins.
        binding.navigationBar.showCoinsCount(true)
        presenter?.loadCoinBalance()
    }

    override fun onDestroyView() {
        // Runs before detachView so the presenter can still reach the view to log a cancel.
        presenter?.logCancelIfNotBought()
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun updatePaymentInfo(paymentData: BeatPaymentInfoCoins.BeatPaymentData) {
        binding.paymentInfoBeatInfo.load(paymentData)
    }

    /**
     * A blank or null email hides the field; otherwise it is shown read-only. After that,
     * validation starts and the terms box starts checked, which reports true to the presenter.
     */
    override fun showDisabledFields(email: String?) {
        if (email.isNullOrBlank()) {
            binding.paymentInfoMail.visibility = View.GONE
        } else {
            binding.paymentInfoMail.visibility = View.VISIBLE
            binding.paymentInfoMail.setEnable(false)
            binding.paymentInfoMail.setFieldText(email)
        }
        presenter?.observeFieldsValidation()
        checkCondition(true)
    }

    override fun showPaymentInfoLayout(isVisible: Boolean) {
        binding.paymentInfoLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        binding.paymentInfoProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Disables the button while its progress shows and enables it again when progress stops, so a
     * payment cannot be confirmed twice during a request.
     */
    override fun showButtonProgress(show: Boolean) {
        binding.paymentInfoConfirmButton.setProgress(show)
        enableConfirmButton(!show)
    }

    private fun onClickConfirm() {
        presenter?.confirmPayment()
    }

    private fun toggleConditionCheck() {
        // INACTIVE means unchecked: from INACTIVE the box becomes checked (DEFAULT), and from any
        // other state it becomes unchecked.
        checkCondition(binding.paymentInfoLegalCheckBoxIcon.currentState == TalrevanIconTwoStateView.State.INACTIVE)
    }

    private fun checkCondition(checked: Boolean) {
        if (checked) {
            binding.paymentInfoLegalCheckBoxIcon.setState(TalrevanIconTwoStateView.State.DEFAULT)
        } else {
            binding.paymentInfoLegalCheckBoxIcon.setState(TalrevanIconTwoStateView.State.INACTIVE)
        }
        // The presenter hears every change, including the initial checked state set by
        // showDisabledFields.
        presenter?.updateConditionCheckState(checked)
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    fun showErrorAndClose() {
        Toast.makeText(activity, R.string.common_error_message, Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    override fun enableConfirmButton(enabled: Boolean) {
        binding.paymentInfoConfirmButton.setActive(enabled)
        binding.paymentInfoConfirmButton.setEnable(enabled)
    }

    override fun goToBuyBeatConfirmedPage(paymentId: String) {
        buyBeatsFragmentListener?.goToConfirmedScreen(paymentId)
    }

    /**
     * The dialog's positive button retries by calling confirmPayment again.
     */
    override fun showSystemErrorForConfirmPayment() {
        context?.let { ctx ->
            val systemErrorDialog = SystemErrorDialog.newInstance(ctx)
            systemErrorDialog.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    onClickConfirm()
                }
            })
            // Showing a dialog after the state is saved, or while detached, would throw, so in
            // those cases the dialog is dropped.
            if (isAdded && !isStateSaved) {
                systemErrorDialog.show(parentFragmentManager, systemErrorDialog.tag) }
        }
    }

    override fun logMarketplacePurchaseSuccess() {
        buyBeatsFragmentListener?.logMarketplacePurchaseSuccess()
    }

    override fun logMarketplacePurchaseCancel() {
        buyBeatsFragmentListener?.logMarketplacePurchaseCancel()
    }

    /**
     * A null balance is shown as an empty string in the dialog.
     */
    override fun showCoinBalanceNotEnoughError(balance: Int?) {
        val dialog = PopupTwoButtonCoins.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.buy_coins_error_insufficient_coins),
            getString(R.string.buy_beats_error_insufficient_coins_message),
            getString(R.string.buy_beats_error_insufficient_coins_reload),
            getString(R.string.common_cancel),
            balance?.toString().orEmpty()
        )

        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                // The string passed to BuyCoinsActivity identifies the screen the coin purchase
                // was started from.
                activity?.let { BuyCoinsActivity.start(it, "marketplace.chooseLicence") }
            }
        })

        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun showExclusiveSoldAlert() {
        val dialog = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.buy_beats_choose_licence_exclu_sold_alert_title),
            getString(R.string.buy_beats_choose_licence_exclu_sold_alert_message),
            getString(R.string.buy_beats_choose_licence_exclu_sold_alert_ok)
        )

        // Any dismissal of this alert finishes the activity, so the purchase flow ends.
        dialog.setOnDismissListener(object : PopupDismissListener {
            override fun onDismiss() {
                activity?.finish()
            }
        })

        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun updateCoinBalance(balance: Int) {
        binding.navigationBar.setCoinsCount(balance.toString())
    }

    companion object {
        private const val TAG = "javaClass"
        private const val ARG_BEAT = "arg_beat"
        private const val ARG_BEAT_LICENCE = "arg_beat_licence"

        /**
         * The only way shown to supply the two parcelable arguments that onViewCreated requires.
         */
        fun newInstance(beat: Beat, beatLicence: BeatLicence): BuyBeatPaymentInfoCoinsFragment {
            val fragment = BuyBeatPaymentInfoCoinsFragment()
            val args = Bundle()
            args.putParcelable(ARG_BEAT, beat)
            args.putParcelable(ARG_BEAT_LICENCE, beatLicence)
            fragment.arguments = args
            return fragment
        }
    }
}
