/*
 * Lets the user pick a licence for one beat and pay for it with PayPal or with coins. The fragment
 * is the passive view: clicks go to the injected presenter, and the presenter calls back the
 * update, enable and show methods here. Licence taps flow from the adapter through
 * LicenceSelectListener to this fragment, which passes them on to both the presenter and the host
 * activity's BuyBeatsFragmentListener. The order of calls matters: onViewCreated injects and
 * attaches the presenter before handing it the beat, and onDestroyView detaches it before the
 * binding is dropped. PayPal approval runs in a stacked WebViewFragment whose URL changes decide
 * whether the payment returned, was cancelled or failed.
 */
package com.talrevan.ui.buybeats.licences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBuyBeatChooseLicenseBinding
import com.talrevan.databinding.ListitemBeatLicenceBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButtonCoins
import com.talrevan.keakrcomponents.listitems.BeatLicenceView
import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.models.financial.PaymentResult
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buybeats.BuyBeatsFragmentListener
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.webview.WebViewFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * Implements LicenceSelectListener so the adapter below can report taps back to it.
 */
class ChooseLicenceFragment : RxFragment(), ChooseLicenceMvp, LicenceSelectListener {
    @JvmField
    @Inject
    var presenter: ChooseLicencePresenter? = null

    /**
     * Stays null if the host activity does not implement the interface, and every navigation call
     * through it then does nothing.
     */
    private var buyBeatsFragmentListener: BuyBeatsFragmentListener? = null
    /**
     * Built once with the fragment and outlives each view; it is unhooked from the RecyclerView in
     * onDestroyView.
     */
    private val adapter = BeatLicencesAdapter(this)
    private var _binding: FragmentBuyBeatChooseLicenseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; delayed callbacks must use
     * _binding instead.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BuyBeatsFragmentListener) {
            buyBeatsFragmentListener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = FragmentBuyBeatChooseLicenseBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.finish()
        }
        binding.buyBeatPurchaseWithPaypal.setOnClickListener { onClickPurchaseWithPaypal() }
        binding.buyBeatPurchaseWithCoins.setOnClickListener { onClickPurchaseWithCoins() }
        // Both buttons start disabled, and only the presenter turns them on through
        // enablePaypalButton and enableCoinsButton.
        enablePaypalButton(false)
        enableCoinsButton(false)

        binding.buyBeatLicencesRecyclerView.adapter = adapter

        // The key must match newInstance; without the argument the presenter never gets a beat and
        // the list stays empty.
        arguments?.getParcelable<Beat>("arg_beat")?.let { presenter?.bindBeat(it) }

        binding.buyBeatFirstPurchaseTooltip.setTooltip(
                getString(R.string.buy_beats_tooltips_first_purchase_content),
                getString(R.string.buy_beats_tooltips_first_purchase_title),
        )

        // Tapping the tooltip overlay logs the step and hides the overlay.
        binding.buyBeatTooltipLayout.setOnClickListener {
            presenter?.logFirstPurchaseNext()
            showFirstPurchaseTooltip(false)
        }

        // Anonymous accounts cannot pay with coins, so the coin button and counter are hidden and
        // no balance is fetched.
        if (PrefsManager.hasAnonymousAccount()) {
            binding.navigationBar.showCoinsCount(false)
            binding.buyBeatPurchaseWithCoins.visibility = View.GONE

        } else {
            binding.navigationBar.showCoinsCount(true)
            binding.buyBeatPurchaseWithCoins.visibility = View.VISIBLE
            presenter?.loadCoinBalance()
        }
    }

    private fun onClickPurchaseWithPaypal() {
        presenter?.checkEmailToBuyWithPaypal()
    }

    private fun onClickPurchaseWithCoins() {
        presenter?.checkEmailToBuyWithCoins()
    }

    override fun showEmailVerification(email: String?) {
        val title = getString(R.string.error_need_verified_account_title)
        // email.toString() turns a null email into the text "null" in both the message and the
        // clickable part.
        val message =
            getString(R.string.error_need_verified_account_message) + "\n${email.toString()}"
        val button1 = getString(R.string.error_need_verified_account_button_resend)
        val button2 = getString(R.string.alert_common_confirm)

        val popup = PopupTwoButton.newInstance(
                icon = R.drawable.styleguide_illustration_info,
                title = title,
                content = message,
                positiveText = button1,
                negativeText = button2,
                clickableContent = email.toString(),
        )
        // The positive button resends the verification mail, and tapping the address opens the
        // device's mail app.
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                presenter?.sendEmailVerification()
            }

            override fun onContentClicked() {
                context?.let { context ->
                    DeviceUtils.openEmailBox(context)
                }
            }
        })
        // DialogFragment.show commits a transaction, which throws once state is saved, so the
        // popup is skipped instead.
        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun showEmailSent() {
        if (!parentFragmentManager.isStateSaved) {
            val title = getString(R.string.settings_userdata_feedback_successful)
            PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback, title,
                parentFragmentManager,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-fetched on every resume, for example after coming back from BuyCoinsActivity started
        // by the insufficient-coins dialog.
        if (!PrefsManager.hasAnonymousAccount()) {
            presenter?.refreshCoinBalance()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before _binding is cleared so the RecyclerView does not keep the
        // adapter and its listener past the view.
        binding.buyBeatLicencesRecyclerView.adapter = null
        presenter?.onChooseLicenceClose()
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun updateCoinBalance(coinBalance: Int) {
        binding.navigationBar.setCoinsCount(coinBalance.toString())
    }

    override fun onLicenceSelected(beatLicence: BeatLicence?) {
        // A negative position means the licence was deselected, so there is nothing to scroll to.
        if (adapter.selectedPosition >= 0) {
            val position = adapter.selectedPosition
            // The position is captured now, and _binding is read safely because the view may be
            // destroyed within the 50 ms delay.
            binding.buyBeatLicencesRecyclerView.postDelayed({
                _binding?.buyBeatLicencesRecyclerView?.smoothScrollToPosition(
                    position
                )
            }, 50)
        }
        // Both the presenter and the host activity receive the choice, including null when the
        // licence is deselected.
        presenter?.onLicenceSelected(beatLicence)
        buyBeatsFragmentListener?.selectBeatLicence(beatLicence)
    }

    override fun updateBeatSummary(title: String, artist: String, coverUrl: String) {
        binding.apply {
            buyBeatBeatItem.setText(title = title, body = artist)
            buyBeatBeatItem.setPlaylistThumbnailUrl(arrayListOf(coverUrl), 0)
            buyBeatBeatItem.showArrowIcon(false)
        }
    }

    override fun updateBeatLicences(beatLicences: ArrayList<BeatLicence>) {
        adapter.setBeatLicences(beatLicences)
    }

    override fun enablePaypalButton(enable: Boolean) {
        binding.apply {
            buyBeatPurchaseWithPaypal.isEnabled = enable
            buyBeatPurchaseWithPaypal.setActive(enable)
        }
    }

    override fun enableCoinsButton(enable: Boolean) {
        binding.apply {
            buyBeatPurchaseWithCoins.isEnabled = enable
            buyBeatPurchaseWithCoins.setActive(enable)
        }
    }

    override fun showFirstPurchaseTooltip(show: Boolean) {
        binding.buyBeatTooltipLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * While loading the button is disabled; when loading ends it is re-enabled whatever the
     * current selection is.
     */
    override fun showPaypalButtonLoading(show: Boolean) {
        binding.buyBeatPurchaseWithPaypal.setProgress(show)
        enablePaypalButton(!show)
    }

    /**
     * The web view is stacked over buyBeatPaymentLayout, and each URL it reports is checked for
     * the PayPal return or cancel path.
     */
    override fun launchPayPalPayment(approveUrl: String) {
        val webViewFragment = WebViewFragment.newInstance(approveUrl)
        webViewFragment.webViewListener = (object : WebViewFragment.WebViewListener {
            override fun onUrlChanged(url: String?) {
                // This is a substring match, so a URL such as ".../payment/paypal/return?token=x"
                // counts as a return; the full URL goes to the presenter.
                if (url?.contains("/payment/paypal/return") == true) {
                    presenter?.onPaymentReturn(url)
                    // The guard is needed because parentFragmentManager throws when the fragment
                    // is no longer added.
                    if (isAdded) {
                        parentFragmentManager.popBackStack()
                    }
                } else if (url?.contains("/payment/paypal/cancel") == true) {
                    presenter?.onPaymentClosed()
                    if (isAdded) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }

            // Each time the web view reports its view destroyed, the presenter is told the payment
            // was closed.
            override fun onDestroyView() {
                presenter?.onPaymentClosed()
            }

            override fun onReceivedError(error: WebResourceError?) {
                presenter?.onPaymentError(error)
            }
        })

        // commitAllowingStateLoss lets the web view open even after state is saved; isAdded still
        // guards against a missing fragment manager.
        if (isAdded) {
            parentFragmentManager.beginTransaction()
                .add(R.id.buyBeatPaymentLayout, webViewFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun showTransactionCanceledMessage() {
        Toast.makeText(
            context,
            R.string.buy_beats_canceled_message, 
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Dismissing this alert in any way finishes the whole activity, since an exclusive licence
     * that is already sold leaves nothing to buy.
     */
    override fun showExclusiveSoldAlert() {
        val title = getString(R.string.buy_beats_choose_licence_exclu_sold_alert_title)
        val message = getString(R.string.buy_beats_choose_licence_exclu_sold_alert_message)
        val buttonCaption = getString(R.string.buy_beats_choose_licence_exclu_sold_alert_ok)

        val dialog = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_info, title, message, buttonCaption,
        )
        dialog.setOnDismissListener(object : PopupDismissListener {
            override fun onDismiss() {
                activity?.finish()
            }
        })

        // Both checks are needed: isAdded for parentFragmentManager to exist and !isStateSaved for
        // show not to throw.
        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun showSystemErrorForBuyClicked() {
        context?.let {
            val errorDialog = SystemErrorDialog.newInstance(it)
            errorDialog.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // The retry always re-runs the PayPal email check.
                    onClickPurchaseWithPaypal()
                }
            })
            if (isAdded && !isStateSaved) {
                errorDialog.show(parentFragmentManager, errorDialog.tag)
            }
        }
    }

    override fun showSystemErrorForPaymentReturn() {
        context?.let {
            val errorDialog = SystemErrorDialog.newInstance(it)
            errorDialog.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // The retry calls onPaymentReturn with no URL argument, unlike the call from
                    // the web view listener.
                    presenter?.onPaymentReturn()
                }
            })
            if (isAdded && !isStateSaved) {
                errorDialog.show(parentFragmentManager, errorDialog.tag)
            }
        }
    }

    override fun showBeatNotSellableError() {
        // The message is shown and the screen is closed straight away.
        Toast.makeText(context, "beat not sellable", Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    override fun showAlreadyOwnedAlert() {
        val title = getString(R.string.buy_beats_choose_licence_already_bought_rebuy_alert_title)
        val message = getString(R.string.buy_beats_choose_licence_already_bought_rebuy_alert_message)
        val button1 = getString(
            R.string.buy_beats_choose_licence_already_bought_rebuy_alert_positive_button
        )
        val button2 = getString(R.string.common_cancel)

        val dialog = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info, title = title, content = message,
                positiveText = button1, negativeText = button2
        )

        // Only the negative button finishes the activity; the positive button uses the listener's
        // default behaviour and leaves the screen open.
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onNegativeClicked(): Boolean {
                activity?.finish()
                return true
            }
        })

        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun showCannotBuyYourBeatAlert() {
        val title = getString(R.string.alert_common_error)
        val message = getString(R.string.buy_beats_error_own_beat_alert_message)
        val button = getString(R.string.alert_common_confirm)

        val dialog = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info, title = title,
            content = message, positiveText = button,
        )

        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun goToPaymentInfoScreen(paymentResult: PaymentResult) {
        buyBeatsFragmentListener?.goToPaymentInfoScreen(paymentResult.paymentId)
    }

    override fun goToPaymentInfoScreenByCurrentInfo() {
        buyBeatsFragmentListener?.collectAndGoToPaymentInfo()
    }

    override fun selectPaymentMethod(paymentMethod: String) {
        buyBeatsFragmentListener?.selectPaymentMethod(paymentMethod)
    }

    override fun showCoinBalanceNotEnoughError(insufficientCoins: Int?) {
        val title = getString(R.string.buy_coins_error_insufficient_coins)
        val message = getString(R.string.buy_beats_error_insufficient_coins_message)
        val button1 = getString(R.string.buy_beats_error_insufficient_coins_reload)
        val button2 = getString(R.string.common_cancel)

        val dialog = PopupTwoButtonCoins.newInstance(
                icon = R.drawable.styleguide_illustration_info,
                title = title,
                content = message,
                positiveText = button1,
                negativeText = button2,
                coinsCount = insufficientCoins?.toString().orEmpty()
        )

        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                activity?.let {
                    // The string argument tells BuyCoinsActivity which screen started it.
                    BuyCoinsActivity.start(it, "marketplace.chooseLicence")
                }
            }
        })

        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    companion object {
        private const val TAG = "javaClass"

        @Suppress("DEPRECATION")
        fun newInstance(beat: Beat): ChooseLicenceFragment {
            val fragment = ChooseLicenceFragment()
            val bundle = Bundle()
            bundle.putParcelable("arg_beat", beat)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shows one licence row; its look depends on the adapter's selectedPosition passed in at each
     * bind.
     */
    private class BeatLicenceViewHolder(
        private val binding: ListitemBeatLicenceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            beatLicence: BeatLicence,
            selectedPosition: Int,
            onClickListener: View.OnClickListener
        ) {
            val seeDetails =
                    itemView.context.getString(R.string.buy_beats_choose_licence_see_details)

            // The display price is the base price plus any commission; for example 20.0 + 2.5
            // gives 22.5, which is then formatted in euros. A null commission adds 0.
            val price = beatLicence.price + (beatLicence.priceTalrevanCommission ?: 0.0f)
            val priceText = FormatUtils.priceInEuro(price)
            val priceTalrevanCoin = beatLicence.priceTalrevanCoin

            // Each known type maps to its strings and a type index of 0, 1 or 2; any other type
            // gets empty texts and index 0.
            val (title, details, typeIndex) = when (beatLicence.type) {
                BeatLicence.Type.STARTER -> Triple(
                        itemView.context.getString(R.string.buy_beats_choose_licence_starter_title),
                        itemView.context.getString(R.string.buy_beats_choose_licence_starter_details),
                        0,
                )
                BeatLicence.Type.PREMIUM -> Triple(
                        itemView.context.getString(R.string.buy_beats_choose_licence_premium_title),
                        itemView.context.getString(R.string.buy_beats_choose_licence_premium_details),
                        1,
                )
                BeatLicence.Type.EXCLU -> Triple(
                        itemView.context.getString(R.string.buy_beats_choose_licence_exclu_title),
                        itemView.context.getString(R.string.buy_beats_choose_licence_exclu_details),
                        2,
                )
                else -> Triple("", "", 0)
            }

            binding.beatLicenceView.setBeatLicence(
                    BeatLicenceView.BeatLicence(
                            typeIndex, title, seeDetails, details, priceText,
                            priceTalrevanCoin?.toString(),
                    )
            )
            binding.beatLicenceView.setOnClickListener(onClickListener)

            // With no selection every row is fully opaque and collapsed; otherwise the selected
            // row expands and the others dim to 0.2.
            if (selectedPosition == -1) {
                binding.beatLicenceView.apply {
                    alpha = 1f
                    isSelected = false
                    expandDetails(false)
                }
            } else if (selectedPosition == adapterPosition) {
                binding.beatLicenceView.apply {
                    alpha = 1f
                    isSelected = true
                    expandDetails(true)
                }
            } else {
                binding.beatLicenceView.apply {
                    alpha = 0.2f
                    isSelected = false
                    expandDetails(false)
                }
            }
        }
    }

    /**
     * Holds the licence list and the single selection, and tells the listener whenever the
     * selection changes.
     */
    private class BeatLicencesAdapter(private val listener: LicenceSelectListener) :
            RecyclerView.Adapter<BeatLicenceViewHolder>() {

        private val beatLicences = ArrayList<BeatLicence>()

        /**
         * -1 means no licence is selected; only the adapter itself changes the value.
         */
        var selectedPosition = -1
            private set

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BeatLicenceViewHolder {
            val binding = ListitemBeatLicenceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BeatLicenceViewHolder(binding)
        }

        override fun getItemCount(): Int = beatLicences.size

        override fun onBindViewHolder(holder: BeatLicenceViewHolder, position: Int) {
            val beatLicence = beatLicences[position]
            // The click lambda captures position at bind time; this stays correct because every
            // change is followed by notifyDataSetChanged, which rebinds all rows.
            holder.bind(beatLicence, selectedPosition) { _ ->
                if (beatLicences.size == 1) return@bind
                // Tapping the selected row toggles it off and reports null; tapping any other row
                // moves the selection there.
                if (selectedPosition == position) {
                    selectedPosition = -1
                    listener.onLicenceSelected(null)
                } else {
                    selectedPosition = position
                    listener.onLicenceSelected(beatLicences[position])
                }
                // The whole list is rebound because the dimming and expansion of every row depends
                // on the selection.
                notifyDataSetChanged()
            }
        }

        fun setBeatLicences(beatLicences: ArrayList<BeatLicence>) {
            this.beatLicences.clear()
            this.beatLicences.addAll(beatLicences)
            // A single licence is selected at once and reported to the listener before the rows
            // are redrawn; for other sizes selectedPosition keeps its previous value.
            if (beatLicences.size == 1) {
                this.selectedPosition = 0
                listener.onLicenceSelected(beatLicences[0])
            }
            notifyDataSetChanged()
        }
    }
}
