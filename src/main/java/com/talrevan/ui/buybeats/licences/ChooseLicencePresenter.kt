/*
 * Drives the screen where a user picks a licence for a beat and pays for it with PayPal or coins.
 * Choosing a licence turns both buy buttons on, and both purchase paths first require a verified
 * email. The PayPal path builds a cart, has the view open the approval URL, and then turns the
 * return URL into a payment result. If the account is anonymous, it signs in with the token from
 * that result before the view moves on. bindBeat must run first because beat is lateinit. The
 * paymentMethod set when a purchase starts is reused by the later analytics events.
 */
package com.talrevan.ui.buybeats.licences

import android.webkit.WebResourceError
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.models.BeatSellable
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ChooseLicencePresenter @Inject constructor(
        private val financialManager: FinancialManager,
        private val authenticationManager: AuthenticationManager,
        private val userManager: UserManager,
        private val analyticsManager: AnalyticsManager)
    : BasePresenter<ChooseLicenceMvp>() {

    /**
     * Lateinit, so any method that reads beat before bindBeat throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var beat: Beat
    /**
     * Null while no licence is chosen. In that case both buy paths stop after their ownership
     * check and make no purchase.
     */
    private var beatLicence: BeatLicence? = null

    /**
     * Kept so the no-argument onPaymentReturn() can resolve the same URL again after a failure.
     */
    private var paymentReturnUrl: String? = null
    /**
     * True only between launching PayPal and either a payment return or a close, so the cancel
     * message and event fire at most once per launch.
     */
    private var showCancel: Boolean = false
    /**
     * Stays UNKNOWN until a buy path passes its ownership check. Later purchase events reuse
     * whatever value was set last.
     */
    private var paymentMethod = AnalyticsConstants.Key.UNKNOWN

    fun bindBeat(beat: Beat) {
        this.beat = beat
        mvpView?.updateBeatSummary(beat.title
                ?: "", beat.artist
                ?: "", beat.getCoverUrl(true, false))

        // apply returns its non-null receiver, so the not-sellable error branch runs only when
        // sellable is null.
        beat.sellable?.apply {
            bindBeatSellable(this)
            // The first purchase tooltip is shown only when no beat has been bought yet
            val beatsBought = UserManager.getMyCachedProfile()?.stats?.beatBoughtCount ?: 0
            // A missing cached profile or missing stats counts as zero purchases, so the tooltip
            // is shown.
            mvpView?.showFirstPurchaseTooltip(beatsBought == 0)

            // The already-owned alert is shown on top of the licence list; it does not block
            // buying.
            if (beat.owned) {
                mvpView?.showAlreadyOwnedAlert()
            }
        }?: kotlin.run {
            mvpView?.showBeatNotSellableError()
        }
    }

    private fun bindBeatSellable(beatSellable: BeatSellable) {
        mvpView?.updateBeatLicences(beatSellable.buildBeatLicences())
    }

    /**
     * Both buttons follow the selection. A null licence disables them and logs no event.
     */
    fun onLicenceSelected(beatLicence: BeatLicence?) {
        this.beatLicence = beatLicence
        if (beatLicence == null) {
            mvpView?.enablePaypalButton(false)
            mvpView?.enableCoinsButton(false)
        } else {
            logSelectBeatLicence(beatLicence)
            mvpView?.enablePaypalButton(true)
            mvpView?.enableCoinsButton(true)
        }

    }

    /**
     * Anonymous accounts skip verification entirely. When the cached flag is false or missing, the
     * fresh profile decides, and the user is asked to verify that profile's email.
     */
    fun checkEmailToBuyWithPaypal() {
        if (PrefsManager.hasAnonymousAccount()) {
            onBuyWithPaypalClicked()
            return
        }

        val emailVerified = UserManager.getMyCachedProfile()?.profile?.emailVerified
        if (emailVerified == true) {
            onBuyWithPaypalClicked()
            return
        }

        // Errors are only logged, so the view stays as it was and no purchase starts.
        compositeDisposable.add(userManager.myProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    if (profile.profile?.emailVerified == true) {
                        onBuyWithPaypalClicked()
                    } else {
                        val email = profile.emailAddress
                        mvpView?.showEmailVerification(email)
                    }
                }, TalrevanLog::addLog))
    }

    /**
     * Same check as the PayPal path, but without the anonymous-account shortcut.
     */
    fun checkEmailToBuyWithCoins() {
        val emailVerified = UserManager.getMyCachedProfile()?.profile?.emailVerified
        if (emailVerified == true) {
            onBuyWithCoinsClicked()
            return
        }

        compositeDisposable.add(userManager.myProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    if (profile.profile?.emailVerified == true) {
                        onBuyWithCoinsClicked()
                    } else {
                        val email = profile.emailAddress
                        mvpView?.showEmailVerification(email)
                    }
                }, TalrevanLog::addLog))
    }

    /**
     * Errors are only logged, so the view is not told when sending fails.
     */
    fun sendEmailVerification() {
        compositeDisposable.add(userManager.requestEmailVerification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.showEmailSent()
                }, TalrevanLog::addLog))
    }

    /**
     * The ownership check comes before paymentMethod is set, so a refused attempt leaves the
     * previous method in place.
     */
    private fun onBuyWithPaypalClicked() {
        if (beat.isMine) {
            mvpView?.showCannotBuyYourBeatAlert()
            return
        }

        paymentMethod = "paypal"
        mvpView?.selectPaymentMethod(paymentMethod)
        mvpView?.showPaypalButtonLoading(true)
        // Coins stay disabled while the PayPal request runs and are turned back on in both
        // outcomes.
        mvpView?.enableCoinsButton(false)

        beatLicence?.apply {
            logPurchaseStart(this)

            // triggerPayPalPayment starts only after createCart emits. A beat without an id is
            // sent as an empty string.
            val disposable = financialManager.createCart(beat.id ?: "", this)
                    .flatMap { financialManager.triggerPayPalPayment() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ payPalPaymentApproval ->
                        logMarketplacePurchasePopup(this)
                        // Armed only after the approval URL arrives, so closing before PayPal
                        // opens is not reported as a cancel.
                        showCancel = true
                        mvpView?.launchPayPalPayment(payPalPaymentApproval.approveUrl)
                        mvpView?.showPaypalButtonLoading(false)
                        mvpView?.enableCoinsButton(true)
                    }, { error ->
                        TalrevanLog.addLog(error)
                        mvpView?.showPaypalButtonLoading(false)
                        mvpView?.enableCoinsButton(true)
                        // Only an API error with code 1309 gets the exclusive-sold alert. Every
                        // other failure, HTTP or not, shows the generic error.
                        if (error is TalrevanApiHelper.RXHttpException && error.talrevanApiError.code == 1309) {
                            // Show message that beat exclusive buy failed since exclusive buy has
                            // already been made
                            mvpView?.showExclusiveSoldAlert()
                        }
                        else {
                            mvpView?.showSystemErrorForBuyClicked()
                        }
                    })
            compositeDisposable.add(disposable)
        }
    }

    private fun onBuyWithCoinsClicked() {
        if (beat.isMine) {
            mvpView?.showCannotBuyYourBeatAlert()
            return
        }

        paymentMethod = "coins"
        mvpView?.selectPaymentMethod(paymentMethod)

        beatLicence?.apply {
            logPurchaseStart(this)
            // A missing price or an unknown balance both count as too little. For example, with
            // price 50: a balance of 30 shows the error with 50, while a balance of exactly 50
            // proceeds because the check is a strict less-than.
            if (priceTalrevanCoin == null || financialManager.coinWalletBalance == null || financialManager.coinWalletBalance!! < priceTalrevanCoin!!) {
                // not enough coin balance
                mvpView?.showCoinBalanceNotEnoughError(priceTalrevanCoin)
            } else {
                // can buy
                mvpView?.goToPaymentInfoScreenByCurrentInfo()
            }
        }
    }

    /**
     * Does nothing if no return URL has been stored yet.
     */
    fun onPaymentReturn() {
        paymentReturnUrl?.let { onPaymentReturn(it) }
    }

    fun onPaymentReturn(url: String) {
        paymentReturnUrl = url
        // Cleared before resolving, so a later onPaymentClosed does not report a cancel for a
        // payment that returned.
        showCancel = false
        mvpView?.showPaypalButtonLoading(true)
        mvpView?.enableCoinsButton(false)

        // If the sign-in fails, the result is not emitted and the error branch runs instead.
        val disposable = financialManager.getPaymentResult(url)
                .flatMap { paymentResult ->
                    // an anonymous account signs in with the token returned by the payment
                    if (PrefsManager.hasAnonymousAccount()
                            && (paymentResult.encodedAccessToken != null && !paymentResult.encodedAccessToken.isNullOrBlank())) {
                        return@flatMap authenticationManager.decodeAccessTokenAndSignIn(paymentResult.encodedAccessToken)
                                .andThen(Maybe.just(paymentResult))
                    } else {
                        return@flatMap Maybe.just(paymentResult)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ paymentResult ->
                    mvpView?.goToPaymentInfoScreen(paymentResult)
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showPaypalButtonLoading(false)
                    mvpView?.enableCoinsButton(true)
                    // paymentReturnUrl is still stored here, so onPaymentReturn() can retry.
                    mvpView?.showSystemErrorForPaymentReturn()
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Shows nothing when no PayPal launch is pending.
     */
    fun onPaymentClosed() {
        if (showCancel) {
            showCancel = false
            beatLicence?.apply {
                logMarketplacePurchaseCancel(this)
            }

            mvpView?.showTransactionCanceledMessage()
        }
    }

    /**
     * Only logs a fail event when a licence is chosen. The view is left unchanged.
     */
    fun onPaymentError(webResourceError: WebResourceError?) {
        beatLicence?.apply {
            logMarketplacePurchaseFail(this)
        }
    }

    fun logFirstPurchaseNext() {
        analyticsManager.logMarketplaceFirstPurchaseNext(beat.id, beat.beatMaker?.id)
    }

    /**
     * These logging helpers read beat and the current paymentMethod, so they assume bindBeat has
     * run.
     */
    private fun logSelectBeatLicence(beatLicence: BeatLicence) {
        analyticsManager.logMarketplaceLicenceSelect(beat.id, beat.beatMaker?.id, beatLicence.toAnalyticValue())
    }

    private fun logPurchaseStart(beatLicence: BeatLicence) {
        analyticsManager.logMarketplacePurchaseStart(beat.id, beat.beatMaker?.id, beatLicence.toAnalyticValue(), paymentMethod)
    }

    private fun logMarketplacePurchasePopup(beatLicence: BeatLicence) {
        analyticsManager.logMarketplacePurchasePopup(beat.id, beat.beatMaker?.id, beatLicence.toAnalyticValue(), paymentMethod)
    }

    private fun logMarketplacePurchaseFail(beatLicence: BeatLicence) {
        analyticsManager.logMarketplacePurchaseFail(beat.id, beat.beatMaker?.id, beatLicence.toAnalyticValue(), paymentMethod)
    }

    private fun logMarketplacePurchaseCancel(beatLicence: BeatLicence) {
        analyticsManager.logMarketplacePurchaseCancel(beat.id, beat.beatMaker?.id, beatLicence.toAnalyticValue(), paymentMethod)
    }

    /**
     * The licence value is null when the screen closes without a selection.
     */
    fun onChooseLicenceClose() {
        analyticsManager.logMarketplaceClosed(
                beat.id,
                beat.beatMaker?.id,
                beatLicence?.toAnalyticValue(),
                false
        )
    }

    /**
     * Fetches fresh details. A null balance is shown as 0, and errors are only logged.
     */
    fun loadCoinBalance() {
        val disposable = financialManager.loadFinancialDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ financialDetails ->
                    val coinBalance = financialDetails.coinWalletBalance
                    mvpView?.updateCoinBalance(coinBalance
                            ?: 0)
                }, TalrevanLog::addLog)
        compositeDisposable.add(disposable)
    }

    /**
     * Use this if balance needs to be refreshed while view is active
     */
    fun refreshCoinBalance() {
        // Reads the balance already held by financialManager without a network call. Null is shown
        // as 0.
        mvpView?.updateCoinBalance(financialManager.coinWalletBalance ?: 0)
    }

}
