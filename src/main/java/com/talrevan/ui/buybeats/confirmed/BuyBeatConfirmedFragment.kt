/*
 * Shows the confirmation screen after a beat purchase, acting as the passive view for an injected
 * presenter that is attached once the view exists. The screen is created through one of two
 * factories, which store either a payment id or an encoded cart token in the arguments, and
 * onViewCreated passes that value to the matching presenter load call. From then on the presenter
 * drives the screen through the view callbacks: progress, one of two payment cards, the account or
 * purchases buttons, the download menu and the error popups. Outward navigation goes through the
 * host activity only when it implements the listener interface, and closing means finishing the
 * activity.
 */
package com.talrevan.ui.buybeats.confirmed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBuyBeatConfirmedBinding
import com.talrevan.keakrcomponents.card.BeatPaymentInfo
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.SignUpMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buybeats.BuyBeatsFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class BuyBeatConfirmedFragment : RxFragment(), BuyBeatConfirmedMvp {
    private var _binding: FragmentBuyBeatConfirmedBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, while _binding
     * is set; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null unless the host context implements the listener, and in that case the purchases
     * and profile redirects do nothing.
     */
    private var buyBeatsFragmentListener: BuyBeatsFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BuyBeatsFragmentListener) {
            buyBeatsFragmentListener = context
        }
    }

    /**
     * Filled by field injection in onViewCreated through the activity component, so it is null
     * before that point; every use goes through a safe call.
     */
    @Inject
    @JvmField
    var presenter: BuyBeatConfirmedPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBuyBeatConfirmedBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivity, because the injection component is obtained from it.
        val baseActivity = activity as BaseActivity
        baseActivity.activityComponent().inject(this)
        // Attaching happens before the load calls further down, so the presenter already has this
        // view when it starts reporting.
        presenter?.attachView(this)
        binding.navigationBar.setLeftIconClickListener { activity?.finish() }
        binding.navigationBar.showCoinsCount(false)
        binding.beatConfirmedSeeMyPurchasesButton.setOnClickListener { onClickSeeMyPurchasesButton() }
        binding.beatConfirmedCreateAccountButton.setOnClickListener { onClickCreateAccount() }
        binding.beatConfirmedDownloadFiles.setOnClickListener { onClickDownloadFiles() }
        binding.beatConfirmedDownloadInvoice.setOnClickListener { onClickDownloadInvoice() }
        binding.beatConfirmedDownloadContract.setOnClickListener { onClickDownloadContract() }

        // The payment id takes precedence if both keys are present, and nothing is loaded if
        // neither is. Each factory sets exactly one key.
        if (arguments?.containsKey(ARG_PAYMENT_ID) == true) {
            presenter?.loadByPaymentId(arguments?.getString(ARG_PAYMENT_ID)!!)
        } else if (arguments?.containsKey(ARG_ENCODED_CART_TOKEN) == true) {
            presenter?.loadByEncodedCartToken(arguments?.getString(ARG_ENCODED_CART_TOKEN)!!)
        }
    }

    override fun onDestroyView() {
        // The presenter loses the view before the binding is cleared, so later view callbacks do
        // not go to this instance.
        presenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    /**
     * The two payment cards exclude each other. Each update hides the other card before loading
     * its own data.
     */
    override fun updatePaymentInfo(paymentData: BeatPaymentInfo.BeatPaymentData) {
        binding.beatConfirmedPaymentInfoCoins.visibility = View.GONE
        binding.beatConfirmedPaymentInfo.visibility = View.VISIBLE
        binding.beatConfirmedPaymentInfo.load(paymentData)
    }

    override fun updatePaymentInfoCoins(paymentData: BeatPaymentInfoCoins.BeatPaymentData) {
        binding.beatConfirmedPaymentInfo.visibility = View.GONE
        binding.beatConfirmedPaymentInfoCoins.visibility = View.VISIBLE
        binding.beatConfirmedPaymentInfoCoins.load(paymentData)
    }

    override fun showBeatConfirmedLayout(visible: Boolean) {
        binding.beatConfirmedLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showProgress(visible: Boolean) {
        binding.beatConfirmedProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the no-internet message and then finishes the host activity, which ends the whole
     * flow.
     */
    override fun showErrorAndClose() {
        Toast.makeText(activity, R.string.common_no_internet, Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    /**
     * The popup finishes the activity when it is dismissed. It is shown only while the fragment is
     * added and its state is not saved, so if that check fails, no popup appears and the activity
     * stays open.
     */
    override fun showLoadItemError() {
        val title = getString(R.string.alert_common_error)
        val text = getString(R.string.buy_beats_confirmed_error_load_item_message)
        val buttonLabel = getString(R.string.alert_common_confirm)
        val popupOneButton =
                PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, text, buttonLabel)
        popupOneButton.setOnDismissListener(object : PopupDismissListener {
            override fun onDismiss() {
                activity?.finish()
            }
        })
        if (isAdded && !isStateSaved) {
            popupOneButton.show(parentFragmentManager, popupOneButton.getTag())
        }
    }

    /**
     * Follows the same popup-then-finish flow as the load error, with the revoked-token message.
     */
    override fun showRevokedTokenError() {
        val title = getString(R.string.alert_common_error)
        val text = getString(R.string.buy_beats_confirmed_error_token_revoked_message)
        val buttonLabel = getString(R.string.alert_common_confirm)
        val popupOneButton =
                PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, text, buttonLabel)
        popupOneButton.setOnDismissListener(object : PopupDismissListener {
            override fun onDismiss() {
                activity?.finish()
            }
        })
        if (isAdded && !isStateSaved) {
            popupOneButton.show(parentFragmentManager, popupOneButton.getTag())
        }
    }

    override fun showDownloadingMessage() {
        Toast.makeText(context, R.string.downloadManager_notification_downloading, Toast.LENGTH_SHORT).show()
    }

    private fun onClickSeeMyPurchasesButton() {
        presenter?.logBoughtBeatsSee()
        buyBeatsFragmentListener?.redirectToMyBoughtBeats()
    }

    /**
     * The pending action is recorded and the presenter subscribes to the bus before the sign-up
     * menu opens in the child fragment manager.
     */
    private fun onClickCreateAccount() {
        PendingActionEventBus.updatePendingAction("action_my_profile")
        presenter?.subscribeToPendingActionBus()
        SignUpMenu.display(childFragmentManager)
    }

    private fun onClickDownloadFiles() {
        presenter?.prepareDownloadFiles()
    }

    private fun onClickDownloadInvoice() {
        presenter?.downloadInvoice()
    }

    private fun onClickDownloadContract() {
        presenter?.downloadContract()
    }

    /**
     * With null or empty download urls nothing is shown. Otherwise each url gets one menu entry
     * labelled with its name. Tapping an entry logs the download and then asks the presenter to
     * download that url.
     */
    override fun showDownloadFilesCurtain(item: PurchaseCartItem) {
        if (item.downloadUrls.isNullOrEmpty()) {
            return
        }
        val actionMenu = ActionMenu()
        for (downloadUrl in item.downloadUrls) {
            actionMenu.addItem(
                getString(R.string.my_purchases_action_download_media, downloadUrl.name),
                R.drawable.styleguide_icon_24_px_action_save_default,
                TalrevanTextView.TextColor.WHITE,
                object: ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.logMarketplaceDownload("Beat", item)
                        presenter?.downloadFile(downloadUrl.url)
                    }
                }
            )
        }
        // The menu is shown only while the fragment is attached, because it needs the parent
        // fragment manager.
        if (isAdded) {
            actionMenu.show(parentFragmentManager)
        }
    }

    /**
     * This button and the see-purchases button exclude each other; showSeeMyPurchaseButton
     * reverses the pair.
     */
    override fun showCreateAccountButton() {
        binding.beatConfirmedCreateAccountButton.visibility = View.VISIBLE
        binding.beatConfirmedSeeMyPurchasesButton.visibility = View.GONE
    }

    override fun showCreateAccountParagraph() {
        binding.beatConfirmedParagraph2.setText(getString(R.string.buy_beats_confirmed_paragraph2_anonymous))
    }

    override fun showSeeMyPurchaseButton() {
        binding.beatConfirmedSeeMyPurchasesButton.visibility = View.VISIBLE
        binding.beatConfirmedCreateAccountButton.visibility = View.GONE
    }

    override fun showBeatAvailableParagraph() {
        binding.beatConfirmedParagraph2.setText(getString(R.string.buy_beats_confirmed_paragraph2))
    }

    override fun redirectToMyProfile() {
        buyBeatsFragmentListener?.redirectToMyProfile()
    }

    override fun updateCoinBalance(balance: Int) {
        // The coin count is hidden in onViewCreated and appears only once a balance arrives here.
        binding.navigationBar.showCoinsCount(true)
        binding.navigationBar.setCoinsCount(balance.toString())
    }

    companion object {
        private val TAG = "javaClass"
        /**
         * These argument keys are read in onViewCreated, and each factory puts exactly one of them
         * into the bundle.
         */
        private const val ARG_ENCODED_CART_TOKEN = "arg_encoded_cart_token"
        private const val ARG_PAYMENT_ID = "arg_payment_id"

        /**
         * For example, newInstanceByPaymentId("p1") produces arguments that hold only
         * arg_payment_id, so onViewCreated calls loadByPaymentId("p1").
         */
        fun newInstanceByPaymentId(paymentId: String): BuyBeatConfirmedFragment {
            val fragment = BuyBeatConfirmedFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PAYMENT_ID, paymentId)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceByCartToken(encodedCartToken: String): BuyBeatConfirmedFragment {
            val fragment = BuyBeatConfirmedFragment()
            val bundle = Bundle()
            bundle.putString(ARG_ENCODED_CART_TOKEN, encodedCartToken)
            fragment.arguments = bundle
            return fragment
        }
    }
}
