/*
 * Runs a coin-buying screen: it loads the wallet balance and the coin bundles, starts a PayPal
 * payment for a chosen bundle, and reacts to how the payment page ends. Each async call goes
 * through financialManager, is observed on the main thread and is added to compositeDisposable.
 * Results and errors reach the view only while one is attached. The fields selectPackage and
 * showCancel link the steps: a buy click stores the package, and the arriving approve URL sets
 * showCancel. Confirming then reports that package's coins and revenue, while closing without
 * confirming shows the cancel message once.
 */
package com.talrevan.ui.buycoins

import android.webkit.WebResourceError
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.financial.CoinPackage
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BuyCoinsPresenter
@Inject constructor(private val userManager: UserManager, private val financialManager: FinancialManager,
                    private val analyticsManager: AnalyticsManager)
    : BasePresenter<BuyCoinsMvpView>() {

    // Set by each buy click and read by the no-argument retry, by confirmation and by the revenue
    // log; while it is null, all three do nothing.
    private var selectPackage : CoinPackage? = null
    // True only from receiving the approve URL until a confirm or close, so the cancel message
    // shows at most once per launched payment.
    private var showCancel = false
    private var origin : String = AnalyticsConstants.Key.UNKNOWN

    fun bindOrigin(origin: String) {
        this.origin = origin
    }

    fun loadWalletBalance(refresh: Boolean) {
        // Fetches when forced or when nothing is cached; otherwise the cached balance is shown at
        // once with no progress bar.
        if (refresh || financialManager.coinWalletBalance == null) {
            mvpView?.apply {
                showBalanceProgressBar(true)
                showBalance(false)
            }

            val subscription = financialManager.loadFinancialDetails()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ financialDetails ->
                        mvpView?.apply {
                            showBalanceProgressBar(false)
                            showBalance(true)
                            // A null balance is displayed as 0.
                            updateCoinBalance(financialDetails.coinWalletBalance ?: 0)
                        }
                    }, { e ->
                        TalrevanLog.addLog(e)
                        // Only the spinner is hidden, so after a failure the balance hidden above
                        // stays hidden.
                        mvpView?.showBalanceProgressBar(false)
                    })
            compositeDisposable.add(subscription)
        } else {
            mvpView?.apply {
                showBalance(true)
                updateCoinBalance(financialManager.coinWalletBalance!!)
            }
        }
    }

    fun loadAvailableCoinsBundles() {
        mvpView?.showPackagesProgressBar(true)
        // Sorted ascending by coin amount, so the adapter's position-based pack styles run from
        // the smallest bundle up; for example, amounts 500, 100 and 1000 become 100, 500 and 1000.
        val subscription = financialManager.availableCoinBundles()
                .map { list -> list.sortedBy { pack -> pack.coinsAmount }}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ coinsPackageList ->
                    mvpView?.showPackagesProgressBar(false)
                    mvpView?.displayCoinPackages(coinsPackageList)
                }, { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.showPackagesProgressBar(false)
                })
        compositeDisposable.add(subscription)
    }

    fun onBuyWithPaypalClicked() {
        selectPackage?.let {
            onBuyWithPaypalClicked(it)
        }
    }

    fun onBuyWithPaypalClicked(coinPackage: CoinPackage) {
        selectPackage = coinPackage
        mvpView?.let {
            it.showPackagesProgressBar(true)
            it.showFilter(true)
        }

        // flatMap triggers the PayPal payment only after the cart is created, and a failure in
        // either step lands in the single error branch.
        val subscription = financialManager.createCartForCoinsPackage(coinPackage.targetId)
                .flatMap { financialManager.triggerDirectPayPalPayment() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ directPayPalResponse ->
                    showCancel = true
                    mvpView?.apply {
                        launchPayPalPayment(directPayPalResponse.approveUrl)
                        showPackagesProgressBar(false)
                        showFilter(false)
                    }
                }, { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.apply {
                        showPackagesProgressBar(false)
                        showFilter(false)
                        showSystemErrorForBuyClicked()
                    }
                })
        compositeDisposable.add(subscription)
    }

    fun onPaymentConfirmed() {
        showCancel = false
        // Forces a reload because the cached balance was read before this purchase.
        loadWalletBalance(true)
        logCoinBundleRevenue()
        selectPackage?.let {
            mvpView?.showConfirmed(it.coinsAmount)
        }
    }

    fun onPaymentClosed() {
        if (showCancel) {
            showCancel = false
            mvpView?.showTransactionCanceledMessage()
        }
    }

    fun onPaymentError(errorResponse: WebResourceError?) {
        TalrevanLog.addLog("buy coin error ${errorResponse?.toString() ?: ""}" )
    }

    fun logCoinBundleSelect(coinPackage: CoinPackage) {
        // The price goes through its string form to a Double, so a string that does not parse as a
        // number throws NumberFormatException here.
        val total = coinPackage.totalPrice.toString().toDouble()
        analyticsManager.logCoinBundleSelect(coinPackage.targetId, total, coinPackage.coinsAmount, origin)
    }

    private fun logCoinBundleRevenue() {
        selectPackage?.let {
            // The payment method is always logged as "paypal", the only purchase path in this
            // presenter.
            analyticsManager.logCoinBundleRevenue(it.totalPrice.toString().toDouble(), it.targetId, "paypal")
        }
    }
}
