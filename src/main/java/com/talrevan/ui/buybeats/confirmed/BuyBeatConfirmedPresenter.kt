/*
 * Drives the screen shown after a beat purchase. It loads the purchase cart item either by payment
 * id or by encoded cart token, then fills the view with coin or euro payment details. It also
 * shows follow-up text and buttons that depend on whether the device holds an anonymous account.
 * The loaded item is kept in a field so the download and curtain actions can reuse it without
 * reloading. Load subscriptions go into the base presenter's compositeDisposable, while the
 * pending-action bus subscription is held separately and disposed in detachView.
 */
package com.talrevan.ui.buybeats.confirmed

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.card.BeatPaymentInfo
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BuyBeatConfirmedPresenter @Inject constructor(
    private val context: Context,
    val financialManager: FinancialManager,
    private val userManager: UserManager,
    private val downloadManager: DownloadManager,
    private val authenticationManager: AuthenticationManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<BuyBeatConfirmedMvp>() {

    /**
     * Stays null until a load succeeds, and the later actions silently do nothing while it is
     * null. It is assigned before the Beat check, so it is also set for content that then closes
     * the screen.
     */
    private var purchaseCartItem: PurchaseCartItem? = null

    fun loadByPaymentId(paymentId: String) {
        performLoad(financialManager.getPurchaseCartItemByPaymentId(paymentId))
    }

    /**
     * With an anonymous account, the token is first used to sign in to that account. The item is
     * fetched only after the sign-in emits, so a failed sign-in reaches the error handler without
     * any fetch.
     */
    fun loadByEncodedCartToken(encodedCartToken: String) {
        if (PrefsManager.hasAnonymousAccount()) {
            val getItemWithSignInToAnonymousAccount = authenticationManager
                    .signInToAnonymousAccountByCartToken(encodedCartToken)
                    .flatMap { financialManager.getPurchaseCartItemByEncodedCartToken(encodedCartToken) }
            performLoad(getItemWithSignInToAnonymousAccount)
        } else {
            performLoad(financialManager.getPurchaseCartItemByEncodedCartToken(encodedCartToken))
        }
    }

    /**
     * Hides the confirmed layout and shows progress before subscribing. Success reverses both, but
     * the error path only hides progress, so the layout stays hidden after an error.
     */
    private fun performLoad(maybe: Maybe<PurchaseCartItem>) {
        mvpView?.showBeatConfirmedLayout(false)
        mvpView?.showProgress(true)

        compositeDisposable.add(maybe.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //Successfully loaded purchase to display information
                    purchaseCartItem = it
                    // Only Beat content can be displayed; anything else logs the cart id and
                    // closes the screen.
                    val beat = it.content as? Beat
                    if (beat == null) {
                        TalrevanLog.addLog("Purchase content is not a Beat. cartId " + it.cartId)
                        mvpView?.showErrorAndClose()
                        return@subscribe
                    }
                    // isCoinPurchase is nullable, so both null and false take the euro branch.
                    if (it.isCoinPurchase == true) {
                        // The licence label comes from cartItemType, and any type other than the
                        // three listed gives an empty label. The coin price is the raw number as
                        // text, or empty when it is null.
                        val beatPaymentData = BeatPaymentInfoCoins.BeatPaymentData(
                                title = beat.title.orEmpty(),
                                beatMakerName = beat.beatMaker?.username.orEmpty(),
                                licence = when (it.cartItemType) {
                                    "StarterBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_starter_title)
                                    "PremiumBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_premium_title)
                                    "ExcluBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_exclu_title)
                                    else -> ""
                                }.orEmpty(),
                                priceInCoins = it.priceTalrevanCoin?.toString().orEmpty(),
                                thumbnailUrl = beat.getCoverUrl(true, false)
                        )


                        mvpView?.updatePaymentInfoCoins(beatPaymentData)
                        // The coin balance is refreshed from the network. On failure it falls back
                        // to the manager's cached coinWalletBalance, and to 0 if that is also
                        // null.
                        compositeDisposable.add(financialManager.loadFinancialDetails().observeOn(AndroidSchedulers.mainThread()).subscribe(
                                { mvpView?.updateCoinBalance(it.coinWalletBalance ?: 0) },
                                {
                                    TalrevanLog.addLog(it)
                                    mvpView?.updateCoinBalance(financialManager.coinWalletBalance ?: 0)
                                }
                        ))
                    } else {
                        // Same mapping as the coin branch, except the price is formatted in euros
                        // by FormatUtils.
                        val beatPaymentData = BeatPaymentInfo.BeatPaymentData(
                                title = beat.title.orEmpty(),
                                beatMakerName = beat.beatMaker?.username.orEmpty(),
                                licence = when (it.cartItemType) {
                                    "StarterBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_starter_title)
                                    "PremiumBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_premium_title)
                                    "ExcluBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_exclu_title)
                                    else -> ""
                                }.orEmpty(),
                                price = FormatUtils.priceInEuro(it.price),
                                thumbnailUrl = beat.getCoverUrl(true, false)
                        )
                        mvpView?.updatePaymentInfo(beatPaymentData)
                    }

                    // Anonymous users are steered towards creating an account, while signed-in
                    // users are pointed at their purchases.
                    if (PrefsManager.hasAnonymousAccount()) {
                        mvpView?.showCreateAccountParagraph()
                        mvpView?.showCreateAccountButton()
                    } else {
                        mvpView?.showBeatAvailableParagraph()
                        mvpView?.showSeeMyPurchaseButton()
                    }

                    mvpView?.showProgress(false)
                    mvpView?.showBeatConfirmedLayout(true)

                }, {
                    // Code 1311 shows the revoked-token error and code 1310 shows the load-item
                    // error. Any other API code or non-API throwable also falls through to the
                    // load-item error, so only 1311 produces a different message.
                    mvpView?.showProgress(false)

                    TalrevanLog.addLog(it)
                    //Another API error
                    val isCatched = if (it is TalrevanApiHelper.RXHttpException) {
                        if (it.talrevanApiError.code == 1311) {
                            mvpView?.showRevokedTokenError()
                            true
                        } else if (it.talrevanApiError.code == 1310) {
                            mvpView?.showLoadItemError()
                            true
                        } else false
                    } else false
                    if (!isCatched) {
                        //Unknown error
                        mvpView?.showLoadItemError()
                    }

                }))

        //Try to load email for anonymous accounts,
        // so when it will try to create an account the email will be already provided
        if (PrefsManager.hasAnonymousAccount() && authenticationManager.savedEmail.isNullOrBlank()) {
            // Runs alongside the main load rather than chained to it, and only for anonymous
            // accounts with no saved email. The seller PayPal account is stored as the saved
            // email. A null at any step leaves the saved email unchanged.
            compositeDisposable.add(userManager.loadMyProfileWithSellerProperties().subscribe({
                it.profile?.sellerProperties?.paypalAccount?.let { email ->
                    authenticationManager.savedEmail = email
                }
            }, { TalrevanLog.addLog(it) }))
        }
    }

    /**
     * The download is only queued, with the flag set to true, and the message is shown at once
     * without waiting for it to finish.
     */
    fun downloadFile(url: String) {
        TalrevanLog.addLog("startDownload $url")
        downloadManager.queueFileDownload(url, true)
        mvpView?.showDownloadingMessage()
    }

    fun logBoughtBeatsSee() {
        analyticsManager.logBeatBoughtBeatsSee("marketplace.purchaseConfirm")
    }

    /**
     * Hands the whole loaded item to the view, which builds the download curtain from it.
     */
    fun prepareDownloadFiles() {
        purchaseCartItem?.let { item ->
            mvpView?.showDownloadFilesCurtain(item)
        }
    }

    /**
     * Logs the analytics event before queuing the invoice download.
     */
    fun downloadInvoice() {
        purchaseCartItem?.let { item ->
            logMarketplaceDownload("Bill", item)
            downloadFile(item.invoiceUrl)
        }
    }

    fun downloadContract() {
        purchaseCartItem?.let { item ->
            logMarketplaceDownload("Contract", item)
            downloadFile(item.contractUrl)
        }
    }

    /**
     * Logs only when the content is a Beat; otherwise the call does nothing. The beat maker id may
     * be null.
     */
    fun logMarketplaceDownload(fileType: String, item: PurchaseCartItem) {
        (item.content as? Beat)?.let { beat ->
            analyticsManager.logMarketplaceDownload("marketplace.purchaseConfirm",
                fileType,
                beat.id,
                beat.beatMaker?.id,
                item.toAnalyticsCartItemType()
            )
        }
    }

    /**
     * Kept outside compositeDisposable so that detachView can dispose it explicitly.
     */
    private var pendingActionBusSubscription: Disposable? = null

    fun subscribeToPendingActionBus() {
        // The null check stops repeated calls from stacking duplicate bus subscriptions.
        if (pendingActionBusSubscription == null) {
            pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event ->
                        if (event == "action_my_profile") {
                            mvpView?.redirectToMyProfile()
                        }
                    }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Disposes the bus subscription before the base class detaches the view, so no redirect
     * reaches a detached view.
     */
    override fun detachView() {
        pendingActionBusSubscription?.dispose()
        super.detachView()
    }
}
