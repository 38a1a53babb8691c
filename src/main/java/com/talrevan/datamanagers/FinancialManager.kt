package com.talrevan.datamanagers

import android.content.Context

import com.google.gson.JsonObject
import com.talrevan.models.BeatLicence
import com.talrevan.models.financial.AddCartItem
import com.talrevan.models.financial.Cart
import com.talrevan.models.financial.CoinPackage
import com.talrevan.models.financial.ConfirmPaypalPayment
import com.talrevan.models.financial.FinancialDetails
import com.talrevan.models.financial.PayPalApproval
import com.talrevan.models.financial.PaymentCapturedResult
import com.talrevan.models.financial.PaymentResult
import com.talrevan.models.financial.Promotion
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.financial.PurchaseCartResults
import com.talrevan.models.financial.SellerProperties
import com.talrevan.models.financial.SponsoringPrices
import com.talrevan.models.financial.TipCreation
import com.talrevan.models.financial.Tipper
import com.talrevan.models.financial.TippersWithSummary
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService

import io.reactivex.Completable
import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Financial manager for all operations associated with Talrevan financial operations - coins donations, paypal etc.
 */
@Singleton
class FinancialManager @Inject constructor(
        private val context: Context,
        private val talrevanApiHelper: TalrevanApiHelper,
        private val talrevanService: TalrevanService
) {

    companion object {

    }

    /**
     * Holds the last balance read by loadFinancialDetails and stays null until that succeeds with
     * details present. The class is a singleton, so every caller sees this same value.
     */
    var coinWalletBalance: Int? = null


    // region purchase flow


    /**
     * Creates a cart of one item of a specified type.
     * @param beatId Id of the beat you want to purchase.
     * @return Maybe reactive stream providing  information about the cart created.
     */
    fun createCart(beatId: String, beatLicence: BeatLicence): Maybe<Cart> {
        // A beat cart takes its cartItemType from the licence, so the cart item carries the licence
        // that was chosen.
        return talrevanApiHelper.call(talrevanService.createCart(AddCartItem(targetId = beatId, targetType = "beats", cartItemType = beatLicence.toCartItemTypeValue(),
                emptyCart = true)))
    }

    /**
     * Method for triggering the actual paypal payment process after the client receives an approval to start
     * the payment process from the server.
     * @return Maybe reactive stream providing a result which will contain an approval url to the paypal purchase process
     * that the client has to start him/herself.
     */
    fun triggerPayPalPayment(): Maybe<PayPalApproval> {
        // Both PayPal trigger methods send this same body, which marks the payment as started from
        // mobile.
        val body = JsonObject().apply {
            addProperty("destination", "mobile")
        }
        return talrevanApiHelper.call(talrevanService.triggerPayPalPayment(body))
    }

    /**
     * Method for retrieving a list of items the user purchased.
     * @return A reactive stream providing the result of the purchases list
     */
    fun getPurchases(paginationHandler: PaginationHandler, limit: Int): Maybe<PurchaseCartResults> {
        // The continuation token advances only on success. A failed call leaves the handler on the
        // same page, so a retry requests that page again.
        return talrevanApiHelper.call(talrevanService.getPurchases(limit, paginationHandler.continuationToken)).doOnSuccess {
            paginationHandler.continuationToken = it.next
        }
    }

    /**
     * Method for confirming a PayPal payment after the user finishes with the PayPal payment flow.
     * @return Maybe reactive stream providing the result of the payment.
     */
    fun confirmPayPalPayment(paymentId: String, payerId: String?, sellerName: String?,
                             sellerLastname: String?): Maybe<PaymentCapturedResult> {
        val payPalPayment = ConfirmPaypalPayment(paymentId = paymentId, payerId = payerId)

        // Seller properties are attached only when both name and lastname are non-blank. If either
        // one is missing, neither is sent.
        if (sellerName != null && !sellerName.isNullOrBlank() && sellerLastname != null && !sellerLastname.isNullOrBlank()) {
            val props = SellerProperties()
            props.lastname = sellerLastname
            props.name = sellerName
            payPalPayment.sellerProperties = props
        }

        return talrevanApiHelper.call(talrevanService.confirmPayPalPayment(payPalReq = payPalPayment))
    }

    fun getPurchaseCartItemByPaymentId(paymentId: String): Maybe<PurchaseCartItem> {
        // Only the first item of the purchase is emitted, and any further items are dropped.
        return talrevanApiHelper.call(talrevanService.getPurchaseById(paymentId)).map { it.items?.get(0) }
    }

    fun getPurchaseCartItemByEncodedCartToken(encodedCartToken: String): Maybe<PurchaseCartItem> {
        // Same rule as the payment-id lookup: only the first item of the purchase is emitted.
        return talrevanApiHelper.call(talrevanService.getPurchaseByEncodedCartToken(encodedCartToken)).map { it.items?.get(0) }
    }

    fun getPaymentResult(url: String): Maybe<PaymentResult> {
        return talrevanApiHelper.call(talrevanService.getPaymentResult(url))
    }

    fun confirmCoinsPayment(): Maybe<PaymentResult> {
        return talrevanApiHelper.call(talrevanService.confirmCoinsPayment())
    }

    // endregion


    // region coins

    fun availableCoinBundles(): Maybe<List<CoinPackage>> {
        return talrevanApiHelper.call(talrevanService.availableCoinBundles())
    }


    fun createCartForCoinsPackage(targetId: String): Maybe<Cart> {
        // A coins cart sets no cartItemType and only identifies the package by targetId.
        return talrevanApiHelper.call(talrevanService.createCart(AddCartItem(targetId = targetId, targetType = "coins", emptyCart = true)))
    }

    /**
     * Method for triggering the actual paypal payment process after the client receives an approval to start
     * the payment process from the server.
     * @return Maybe reactive stream providing a result which will contain an approval url to the paypal purchase process
     * that the client has to start him/her self.
     */
    fun triggerDirectPayPalPayment(): Maybe<PayPalApproval> {
        val body = JsonObject().apply {
            addProperty("destination", "mobile")
        }
        return talrevanApiHelper.call(talrevanService.triggerDirectPayPalPayment(body))
    }

    /**
     * Loads financial details such as coin wallet balance
     * @return Maybe reactive stream providing the financial details loaded from the server
     */
    fun loadFinancialDetails(): Maybe<FinancialDetails> {
        return talrevanApiHelper.call(talrevanService.loadProfileCoinWallet())
                .map {
                    // The cached balance changes only when the response carries financial details.
                    // Otherwise the previous value is kept rather than cleared.
                    it.profile?.financialDetails?.let {
                        coinWalletBalance = it.coinWalletBalance
                    }
                    it.profile?.financialDetails
                }
    }

    // endregion


    // region tips

    /**
     * Sends a tip to the server for processing.
     * @param targetId Id of the item that the tip is associated with.
     * @param targetType Type of the item that the tip is associated with.
     * @param amount Amount of coins you wish to tip.
     * @return Completable that completes when the tip operation has finished.
     */
    fun sendTip(targetId: String, targetType: String, amount: Int): Completable {
        val tipCreation = TipCreation(targetId = targetId, talrevanCoinAmount = amount, targetType = targetType)
        // The response body is discarded. The Completable completes on success and passes errors
        // through.
        return talrevanApiHelper.call(talrevanService.sendTip(tip = tipCreation)).ignoreElement()
    }

    /**
     * Retrieves a paginated list of users that have tipped you for an item.
     * @param targetId Beat or video id of your item
     * @param targetType Tell whether its a beat or video.
     * @param limit Count of results
     * @param paginationHandler Pagination helper that handles the ids for you.
     * @return Maybe stream providing the result - a list of tippers for the item.
     */
    fun getTippers(targetId: String, targetType: String, limit: Int, paginationHandler: PaginationHandler): Maybe<List<Tipper>> {
        // Advances the shared handler's token before the items are unwrapped, so the next call
        // continues from the following page.
        return talrevanApiHelper.call(talrevanService.getTippers(targetType, targetId, limit, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
    }

    fun getTippersWithSummary(targetId: String, targetType: String, limit: Int, paginationHandler: PaginationHandler): Maybe<TippersWithSummary> {
        // Uses the same endpoint and paging as getTippers but keeps the summary. Mixing both calls
        // on one handler shares a single cursor.
        return talrevanApiHelper.call(talrevanService.getTippers(targetType, targetId, limit, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
    }

    // endregion

    // region sponsoring

    /**
     * Creates Cart as a preparation stage for sponsoring.
     *
     * @param targetId Id of the beat or video you wish to sponsor
     * @param targetType Type of the target - video for video, beat for beat
     * @param amount How much you are going to spend on coins
     * @param quantity Amount of traffic
     * @return A Maybe reactive stream providing a Cart object.
     */
    fun createCartForSponsoring(targetId: String, targetType: String, amount: Int, quantity: Int): Maybe<Cart> {
        // For sponsoring, the target type goes into cartItemType. The target type is always "sponsoring".
        val addCartItem = AddCartItem(targetId = targetId, targetType = "sponsoring", cartItemType = targetType, emptyCart = true,
                talrevanCoinAmount = amount, viewAmount = quantity)
        return talrevanApiHelper.call(talrevanService.createCart(item = addCartItem))
    }

    fun createCartForQuest(targetId: String, targetType: String, amount: Int, quantity: Int): Maybe<Cart> {
        // The parameters are stored under different field names here: amount becomes targetCount
        // and quantity becomes reward.
        val addCartItem = AddCartItem(targetId = targetId, targetType = "quest", cartItemType = targetType, emptyCart = true,
                targetCount = amount, reward = quantity)
        return talrevanApiHelper.call(talrevanService.createCart(item = addCartItem))
    }

    fun getPromotion(limit: Int, paginationHandler: PaginationHandler): Maybe<List<Promotion>> {
        // Paging works like getTippers: the token moves only when the call succeeds.
        return talrevanApiHelper.call(talrevanService.getSponsored(limit, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
    }

    fun getSponsoringPrices(): Maybe<SponsoringPrices> {
        return talrevanApiHelper.call(talrevanService.getSponsoringPrices())
    }

    // endregion

}
