/*
 * Shows the coin bundles and the wallet balance, and starts a coin purchase through PayPal. The
 * activity acts only as the view: on create it injects and attaches BuyCoinsPresenter, then asks
 * it to load the balance and the bundles. The presenter answers through the BuyCoinsMvpView
 * methods. A tapped package goes to the presenter, which replies with launchPayPalPayment. That
 * method shows the approval page in a WebViewFragment and turns its URL changes back into
 * presenter calls for confirmation or cancellation.
 */
package com.talrevan.ui.buycoins

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.widget.Toast

import com.talrevan.app.R
import com.talrevan.databinding.ActivityBuyCoinsBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.models.financial.CoinPackage
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.webview.WebViewFragment

import javax.inject.Inject

/**
 * Coins bundles selection screen
 * Used to buy coins
 */
class BuyCoinsActivity : BaseActivity(), BuyCoinsMvpView, CoinsPackageAdapter.OnCoinsPackageClickListener {

    companion object {
        private const val EXTRA_ORIGIN = "extra_origin"

        /**
         * Starts the screen without a result. A null origin is stored as a null extra, so onCreate
         * skips bindOrigin.
         */
        fun start(activity: Activity, origin: String? = null) {
            val intent = Intent(activity, BuyCoinsActivity::class.java)
            intent.putExtra(EXTRA_ORIGIN, origin)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }

        /**
         * Same as start, but the caller gets onActivityResult with requestCode when this screen
         * finishes.
         */
        fun startForResult(activity: Activity, origin: String? = null, requestCode : Int) {
            val intent = Intent(activity, BuyCoinsActivity::class.java)
            intent.putExtra(EXTRA_ORIGIN, origin)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }
    }

    @Inject
    @JvmField
    var presenter: BuyCoinsPresenter? = null

    lateinit var binding: ActivityBuyCoinsBinding
    private var adapter: CoinsPackageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyCoinsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Injection has to run before attachView, because presenter stays null until then and
        // every later presenter?. call would do nothing.
        activityComponent().inject(this)
        presenter?.attachView(this)

        binding.buyCoinsNavigationBar.setLeftIconClickListener {
            onBackPressed()
        }

        // setup adapter
        adapter = CoinsPackageAdapter(this)
        binding.buyCoinsRecyclerView.adapter = adapter
        // Turns off nested scrolling, so the list scrolls together with its parent instead of on
        // its own.
        binding.buyCoinsRecyclerView.isNestedScrollingEnabled = false
        ViewUtils.addItemDivider(this, binding.buyCoinsRecyclerView, R.drawable.divider_transparent_5dp)

        // get intent extras
        intent.getStringExtra(EXTRA_ORIGIN)?.let {
            presenter?.bindOrigin(it)
        }

        presenter?.loadWalletBalance(false)
        presenter?.loadAvailableCoinsBundles()
    }

    override fun onDestroy() {
        // Clears the adapter before detaching the presenter, so the RecyclerView releases the
        // adapter, which keeps this activity as its click listener.
        binding.buyCoinsRecyclerView.adapter = null
        presenter?.detachView()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Plays the enter_from_left animation on every close, including back presses and the
        // navigation bar's back icon.
        overridePendingTransition(R.anim.enter_from_left, 0)
    }

    override fun displayCoinPackages(coinPackages: List<CoinPackage>) {
        adapter?.setCoinsPackages(coinPackages)
    }

    override fun showBalance(visible: Boolean) {
        binding.buyCoinsBalanceText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.buyCoinsBalanceIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateCoinBalance(balance: Int?) {
        binding.buyCoinsBalanceText.text = balance?.toString()
    }

    override fun showFilter(visible: Boolean) {
        binding.buyCoinsFilterLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCoinsPackageClick(coinPackage: CoinPackage) {
        // Starts the PayPal purchase first and logs the bundle selection afterwards.
        presenter?.onBuyWithPaypalClicked(coinPackage)
        presenter?.logCoinBundleSelect(coinPackage)
    }

    override fun showPackagesProgressBar(visible: Boolean) {
        binding.buyCoinsPackagesProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showBalanceProgressBar(visible: Boolean) {
        binding.buyCoinsBalanceProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun launchPayPalPayment(paymentApprovalUrl: String) {
        val webFragment = WebViewFragment.newInstance(paymentApprovalUrl)
        webFragment.webViewListener = (object : WebViewFragment.WebViewListener {
            override fun onUrlChanged(newUrl: String?) {
                newUrl?.let {
                    // Matching is done by substring on each new URL. A confirm path calls
                    // onPaymentConfirmed, a cancel path calls onPaymentClosed, and either one pops
                    // the web fragment. Any other URL, for example the PayPal pages along the way,
                    // is ignored.
                    if (newUrl.contains("/payment/paypal/confirm")) {
                        presenter?.onPaymentConfirmed()
                        supportFragmentManager.popBackStack()
                    } else if (newUrl.contains("/payment/paypal/cancel")) {
                        presenter?.onPaymentClosed()
                        supportFragmentManager.popBackStack()
                    }
                }
            }

            // Reports the payment as closed whenever the web view is torn down, so leaving the
            // page with the back button also reaches the presenter.
            override fun onDestroyView() {
                presenter?.onPaymentClosed()
            }

            override fun onReceivedError(error: WebResourceError?) {
                presenter?.onPaymentError(error)
            }
        })

        // The fragment goes on the back stack so that popBackStack and the back button can remove
        // it. Allowing state loss lets the commit run even after the activity state is saved.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.buyCoinsPaymentLayout, webFragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun showTransactionCanceledMessage() {
        Toast.makeText(this, R.string.buy_coins_canceled_message, Toast.LENGTH_SHORT).show()
    }

    override fun showSystemErrorForBuyClicked() {
        val systemErrorDialog = SystemErrorDialog.newInstance(this)
        systemErrorDialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                // The retry calls the presenter's no-argument onBuyWithPaypalClicked, unlike the
                // package click, which passes the chosen CoinPackage.
                presenter?.onBuyWithPaypalClicked()
            }
        })
        // If the state is already saved, the dialog is skipped and not queued, so the error is
        // never shown.
        if (!supportFragmentManager.isStateSaved) {
            systemErrorDialog.show(supportFragmentManager, systemErrorDialog.tag)
        }
    }

    override fun showConfirmed(coinsAmount: Int) {
        val title = getString(R.string.buy_coins_confirmed_title)
        // coinsAmount is passed into the message as text, so for example 500 fills the string's
        // placeholder as "500".
        val message = getString(R.string.buy_coins_confirmed_message, coinsAmount.toString())
        val buttonText = getString(R.string.alert_common_confirm)

        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_valid, title, message, buttonText)
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }
}
