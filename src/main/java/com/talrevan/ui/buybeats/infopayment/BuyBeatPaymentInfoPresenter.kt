/*
 * Drives a screen that shows a pending beat purchase and confirms its PayPal payment.
 * loadPaymentInfo fetches the cart item for a payment id, fills the summary card, then either
 * loads an anonymous user's seller profile into editable fields or shows the cached email in
 * disabled fields. The observeFieldsValidation overloads drive the confirm button's enabled state,
 * and the four-argument form also stores the latest field texts. confirmPayment sends paymentId
 * and those stored texts, so loadPaymentInfo must run first. hasBought then decides whether
 * logCancelIfNotBought reports a cancellation.
 */
package com.talrevan.ui.buybeats.infopayment

import android.content.Context
import android.util.Patterns
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.card.BeatPaymentInfo
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BuyBeatPaymentInfoPresenter @Inject constructor(private val context: Context,
                                                      private val financialManager: FinancialManager,
                                                      private val authenticationManager: AuthenticationManager,
                                                      private val userManager: UserManager,
                                                      private val analyticsManager: AnalyticsManager) : BasePresenter<BuyBeatPaymentInfoMvp>() {

    /**
     * A PublishSubject does not replay, so a checkbox state pushed before either
     * observeFieldsValidation subscribes is lost. Until a fresh value arrives, the button is never
     * updated.
     */
    private val conditionCheckedPublisher: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Set on both the success and the error path of confirmPayment, so any finished confirm
     * attempt suppresses the cancel report.
     */
    private var hasBought = false
    private lateinit var paymentId: String
    private var purchaseCartItem: PurchaseCartItem? = null
    private var beat: Beat? = null
    /**
     * These are written only inside the combineLatest of the four-argument
     * observeFieldsValidation. With the no-argument overload they stay null when confirmPayment
     * sends them.
     */
    private var email: String? = null
    private var givenName: String? = null
    private var familyName: String? = null

    fun loadPaymentInfo(paymentId: String) {
        this.paymentId = paymentId
        // The layout stays hidden until every branch below has chosen which fields to show.
        mvpView?.showPaymentInfoLayout(false)
        mvpView?.showLoading(true)
        compositeDisposable.add(financialManager.getPurchaseCartItemByPaymentId(paymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cartItem ->
                    purchaseCartItem = cartItem
                    // The safe cast turns any non-Beat content into a logged error and a closed
                    // screen, rather than a crash.
                    val beat = cartItem.content as? Beat
                    if (beat == null) {
                        TalrevanLog.addLog("Purchase content is not a Beat. paymentId $paymentId")
                        mvpView?.showErrorAndClose()
                    } else {
                        this.beat = beat
                        val beatTitle = beat.title ?: ""
                        val username = beat.beatMaker?.username ?: ""
                        // The licence label comes from the cart item's type string, and any other
                        // type gives an empty label.
                        val licenceName = when (cartItem.cartItemType) {
                            "StarterBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_starter_title)
                            "PremiumBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_premium_title)
                            "ExcluBeatLicence" -> context.getString(R.string.buy_beats_choose_licence_exclu_title)
                            else -> ""
                        }
                        val price = FormatUtils.priceInEuro(cartItem.price)
                        val coverUrl = beat.getCoverUrl(true, false)
                        val paymentInfoData = BeatPaymentInfo.BeatPaymentData(beatTitle, username, licenceName, price, coverUrl)
                        mvpView?.updatePaymentInfo(paymentInfoData)
                        // Anonymous accounts get editable fields prefilled from the seller
                        // profile. Other accounts only see their cached email.
                        if (PrefsManager.hasAnonymousAccount()) {
                            compositeDisposable.add(userManager.loadMyProfileWithSellerProperties()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ profile ->
                                        mvpView?.showPaymentInfoLayout(true)
                                        mvpView?.showLoading(false)
                                        val firstname = profile.profile?.sellerProperties?.name
                                        val lastname = profile.profile?.sellerProperties?.lastname
                                        val email = profile.profile?.sellerProperties?.paypalAccount
                                        mvpView?.showEditableFields(firstname, lastname, email)
                                        // The email is saved only when the profile has a PayPal
                                        // account, so an earlier saved value is not cleared by
                                        // null.
                                        if (email != null) {
                                            authenticationManager.savedEmail = email
                                        }
                                    }, { error ->
                                        TalrevanLog.addLog(error)
                                        // On failure the info layout is shown with empty
                                        // editable fields.
                                        mvpView?.showPaymentInfoLayout(true)
                                        mvpView?.showLoading(false)
                                        mvpView?.showEditableFields(null, null, null)
                                    }))
                        } else {
                            mvpView?.showPaymentInfoLayout(true)
                            mvpView?.showLoading(false)
                            // With no cached profile, the disabled field shows an empty string.
                            val email = UserManager.getMyCachedProfile()?.emailAddress ?: ""
                            mvpView?.showDisabledFields(email)
                        }
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    // A failed cart lookup hides the spinner before closing, because the layout
                    // was never shown.
                    mvpView?.showLoading(false)
                    mvpView?.showErrorAndClose()
                }))
    }

    fun updateConditionCheckState(conditionChecked: Boolean) {
        conditionCheckedPublisher.onNext(conditionChecked)
    }

    fun observeFieldsValidation(emailTextView: TextView, givenNameTextView: TextView, familyNameTextView: TextView) {
        // Each field emits at most once per 200 ms pause. Typing "abc" quickly yields a single
        // "abc" 200 ms after the last key.
        val emailObservable = RxTextView.textChangeEvents(emailTextView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map { it.text().toString() }
        val givenNameObservable = RxTextView.textChangeEvents(givenNameTextView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map { it.text().toString() }
        val familyNameObservable = RxTextView.textChangeEvents(familyNameTextView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map { it.text().toString() }
        val validationObservable = Observable.combineLatest(emailObservable, givenNameObservable, familyNameObservable, conditionCheckedPublisher,
                Function4 <String, String, String, Boolean, Boolean> { email, givenName, familyName, conditionChecked ->
                    this.email = email
                    this.givenName = givenName
                    this.familyName = familyName
                    return@Function4 isFieldsNotEmpty(email, givenName, familyName) && isEmailValid(email) && conditionChecked
                })
        performObserve(validationObservable)
    }

    /**
     * Here the button follows only the checkbox. The stored email and names are left as they are.
     */
    fun observeFieldsValidation() {
        performObserve(conditionCheckedPublisher)
    }

    private fun performObserve(validationObservable: Observable<Boolean>) {
        // debounce delivers on a background scheduler, so results are moved to the main thread
        // before touching the view.
        compositeDisposable.add(validationObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mvpView?.enableConfirmButton(it) }, { TalrevanLog.addLog(it) }))
    }

    private fun isFieldsNotEmpty(vararg charSequences: String?): Boolean {
        charSequences.forEach {
            if (it == null || it.isEmpty()) {
                return false
            }
        }
        return true
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun confirmPayment() {
        mvpView?.showButtonProgress(true)
        // paymentId is lateinit, so calling this before loadPaymentInfo throws
        // UninitializedPropertyAccessException.
        compositeDisposable.add(financialManager.confirmPayPalPayment(paymentId, email, givenName, familyName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ paymentCapturedResult ->
                    mvpView?.showButtonProgress(false)
                    hasBought = true
                    // The locally held beat is flagged as owned and posted on BeatsEventBus so
                    // that other listeners can refresh it.
                    beat?.let {
                        it.owned = true
                        BeatsEventBus.sendEvent(0, it)
                    }
                    mvpView?.logMarketplacePurchaseSuccess()
                    mvpView?.goToBuyBeatConfirmedPage(paymentId)
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showButtonProgress(false)
                    // This is also set on failure, so closing after a system error does not show
                    // the cancelled message.
                    hasBought = true
                    mvpView?.showSystemErrorForConfirmPayment()
                }))
    }

    /**
     * Shows and logs a cancellation only when no confirm attempt has completed in this presenter.
     */
    fun logCancelIfNotBought() {
        if (!hasBought) {
            mvpView?.showTransactionCanceledMessage()
            mvpView?.logMarketplacePurchaseCancel()
        }
    }


}
