/*
 * Drives a wallet screen by loading the user's financial details and pushing the coin balance, the
 * checkout sum and the progress and visibility states to the attached view. It also decides
 * whether coin purchase may open: it checks the cached profile first and, when that is absent or
 * unverified, fetches the profile before choosing between buying and email verification. Every
 * request is observed on the Android main thread and added to compositeDisposable. Every view call
 * goes through mvpView?., so a result that arrives with no view attached changes nothing.
 */
package com.talrevan.ui.mywallet

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.models.financial.FinancialDetails
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MyWalletPresenter @Inject constructor(
    private val financialManager: FinancialManager,
    private val userManager: UserManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<MyWalletMvpView>() {

    private var origin: String = AnalyticsConstants.Key.UNKNOWN

    fun bindOrigin(origin: String) {
        this.origin = origin
    }

    fun loadWalletBalance() {
        // The progress bar is shown and the balance hidden before the request starts, so the old
        // value is not visible while the new one loads.
        mvpView?.showWalletProgressBar(true)
        mvpView?.showBalance(false)

        financialManager.loadFinancialDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .let { maybe: Maybe<FinancialDetails> ->
                compositeDisposable.add(maybe.subscribe({
                    mvpView?.showWalletProgressBar(false)
                    mvpView?.showBalance(true)
                    mvpView?.updateCoinBalance(it.coinWalletBalance ?: 0)
                    // A missing received balance counts as 0, so a null value shows a checkout sum
                    // of 0 and marks the checkout as empty.
                    val sum: Int = it.coinWalletReceivedBalance ?: 0
                    mvpView?.updateCheckoutSum(sum)
                    // Only a positive sum counts as non-empty; for example 5 shows the checkout as
                    // filled, while 0 or a negative value shows it as empty.
                    if (sum > 0) {
                        mvpView?.showCheckoutAsEmpty(false)
                    } else {
                        mvpView?.showCheckoutAsEmpty(true)
                    }
                }, {
                    // On failure only the progress bar is hidden; the balance stays hidden from
                    // the start of the load, and the error is logged without any message to the
                    // user.
                    mvpView?.showWalletProgressBar(false)
                    TalrevanLog.addLog(it)
                }))
            }
    }

    /**
     * Shows the already known balance, or loads it when none is known yet.
     */
    fun refreshCoinBalance() {
        if (financialManager.coinWalletBalance != null) {
            // The cached path only refreshes the coin balance; the checkout sum and the progress
            // and visibility states are left as they are.
            mvpView?.updateCoinBalance(financialManager.coinWalletBalance!!)
        } else {
            loadWalletBalance()
        }
    }

    fun checkVerifiedAccountToOpenBuyCoins() {
        // The cached profile is read from the UserManager class itself, not from the injected
        // userManager, and costs no request.
        val cachedUser: Profile? = UserManager.getMyCachedProfile()
        val isVerified: Boolean = cachedUser != null
                && cachedUser.profile != null
                && cachedUser.profile!!.isVerifiedAccount

        if (isVerified) {
            mvpView?.openBuyCoins()
        } else {
            userManager.myProfile
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    // The fetched profile is checked again because the cached copy may be missing
                    // or out of date. Errors are only logged, so the view gets no response in that
                    // case.
                    compositeDisposable.add(it.subscribe({ profile: Profile ->
                        if (profile.profile != null && profile.profile!!.isVerifiedAccount) {
                            mvpView?.openBuyCoins()
                        } else {
                            // An unverified user is shown the verification prompt with the fetched
                            // profile's email address.
                            mvpView?.showEmailVerification(profile.emailAddress)
                        }
                    }, TalrevanLog::addLog))
                }
        }
    }

    fun sendEmailVerification() {
        userManager.requestEmailVerification()
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                compositeDisposable.add(it.subscribe({
                    // The view is told the email was sent only on success; a failed request is
                    // logged and the view is not updated.
                    mvpView?.showEmailSent()
                }, TalrevanLog::addLog))
            }
    }

}
