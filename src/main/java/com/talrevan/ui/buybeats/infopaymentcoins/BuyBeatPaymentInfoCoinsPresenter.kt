/*
 * Runs the screen where a user pays for a beat licence with coins. bindPaymentInfo stores the beat
 * and licence and fills the view. Conditions-checkbox changes pass through a subject that enables
 * the confirm button. confirmPayment creates a cart and then confirms the coin payment. On success
 * it marks the beat owned, publishes it, logs analytics and navigates. On failure it maps known
 * API error codes to specific alerts. hasBought is shared between confirmPayment and
 * logCancelIfNotBought, so a cancel is only logged when the last attempt did not succeed.
 */
package com.talrevan.ui.buybeats.infopaymentcoins

import android.content.Context
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins
import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.models.financial.Cart
import com.talrevan.models.financial.PaymentResult
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class BuyBeatPaymentInfoCoinsPresenter @Inject constructor(
    private val context: Context,
    private val financialManager: FinancialManager,
    private val userManager: UserManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<BuyBeatPaymentInfoCoinsMvp>() {
    private var beat: Beat? = null
    private var beatLicence: BeatLicence? = null
    /**
     * A PublishSubject keeps no last value, so check states sent before observeFieldsValidation
     * subscribes never reach the button.
     */
    private val conditionCheckedPublisher: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Set to true only in the payment success path and back to false on any payment error.
     */
    private var hasBought = false

    /**
     * This must run before confirmPayment, which silently does nothing while beat or beatLicence
     * is still null.
     */
    fun bindPaymentInfo(beat: Beat, beatLicence: BeatLicence) {
        this.beat = beat
        this.beatLicence = beatLicence

        mvpView?.updatePaymentInfo(
            BeatPaymentInfoCoins.BeatPaymentData(
                beat.title ?: "", beat.beatMaker?.username ?: "",
                when (beatLicence.type) {
                    BeatLicence.Type.STARTER -> context.getString(R.string.buy_beats_choose_licence_starter_title)
                    BeatLicence.Type.PREMIUM -> context.getString(R.string.buy_beats_choose_licence_premium_title)
                    BeatLicence.Type.EXCLU -> context.getString(R.string.buy_beats_choose_licence_exclu_title)
                },
                beatLicence.priceTalrevanCoin?.toString() ?: "",
                beat.getCoverUrl(true, false)
            )
        )
        mvpView?.showPaymentInfoLayout(true)
        mvpView?.showLoading(false)
        // The email comes from the cached profile and is an empty string when no profile is
        // cached.
        mvpView?.showDisabledFields(UserManager.getMyCachedProfile()?.emailAddress ?: "")
    }

    fun updateConditionCheckState(checked: Boolean) {
        conditionCheckedPublisher.onNext(checked)
    }

    fun observeFieldsValidation() {
        // Each call adds one more subscription to compositeDisposable, so calling it twice makes
        // every check-state change enable or disable the button twice.
        performObserve(conditionCheckedPublisher)
    }

    private fun performObserve(observable: Observable<Boolean>) {
        compositeDisposable.add(observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isValidFields -> // onNext
                mvpView?.enableConfirmButton(isValidFields)
            },
                { TalrevanLog.addLog(it) }))
    }

    fun confirmPayment() {
        if (beat != null && beatLicence != null) {
            mvpView?.showButtonProgress(true)
            // Because of flatMap, the coin payment is confirmed only after the cart is created,
            // and a failure in either step goes to the single error handler below.
            compositeDisposable.add(financialManager.createCart(beat?.id ?: "", beatLicence!!)
                .flatMap { _: Cart -> financialManager.confirmCoinsPayment() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ paymentResult: PaymentResult ->
                    // onSuccess
                    hasBought = true
                    beat?.apply {
                        owned = true
                        // The beat is published after owned is set to true, so anything receiving
                        // it sees the purchased state.
                        BeatsEventBus.sendEvent(0, this)
                    }
                    mvpView?.logMarketplacePurchaseSuccess()
                    logCoinsSpent()
                    mvpView?.goToBuyBeatConfirmedPage(paymentResult.paymentId)
                }, { e: Throwable ->
                    TalrevanLog.addLog(e)
                    // handled stays true only for the two recognised API codes. Any other code, or
                    // any error that is not an RXHttpException, falls through to the generic
                    // system error.
                    var handled = true
                    mvpView?.showButtonProgress(false)
                    hasBought = false

                    if (e is TalrevanApiHelper.RXHttpException) {
                        when (e.talrevanApiError.code) {
                            // exclusive licence already sold
                            1309 -> {
                                mvpView?.showExclusiveSoldAlert()
                            }
                            // coin balance too low for the purchase
                            1600 -> {
                                // The licence's coin price is passed as it is and may be null.
                                mvpView?.showCoinBalanceNotEnoughError(beatLicence!!.priceTalrevanCoin)
                            }
                            else -> {
                                handled = false
                            }
                        }
                    } else {
                        handled = false
                    }

                    if (!handled) {
                        mvpView?.showSystemErrorForConfirmPayment()
                    }
                })
            )
        }
    }

    /**
     * hasBought reflects only the last payment attempt, so a success followed by a failed retry
     * would still log a cancel.
     */
    fun logCancelIfNotBought() {
        if (!hasBought) {
            mvpView?.logMarketplacePurchaseCancel()
        }
    }

    fun loadCoinBalance() {
        // A cached wallet balance is shown immediately. Otherwise the financial details are
        // fetched, and a missing balance in the response is shown as 0.
        if (financialManager.coinWalletBalance != null) {
            mvpView?.updateCoinBalance(financialManager.coinWalletBalance!!)
        } else {
            compositeDisposable.add(financialManager.loadFinancialDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.updateCoinBalance(it.coinWalletBalance ?: 0)
                }, {
                    TalrevanLog.addLog(it)
                }))
        }
    }
    
    private fun logCoinsSpent() {
        // Analytics are skipped entirely if either the beat or the licence was never bound.
        val beat = this.beat ?: return
        val beatLicence = this.beatLicence ?: return

        // The price is turned into text and then parsed into a Double, and the coin price falls
        // back to 0 when null.
        analyticsManager.logCoinsSpendOnBeat(beatLicence.price.toString().toDouble(), beat.id,
            beat.beatMaker?.id, beatLicence.toAnalyticValue(),
            beatLicence.priceTalrevanCoin ?: 0)
    }
}
