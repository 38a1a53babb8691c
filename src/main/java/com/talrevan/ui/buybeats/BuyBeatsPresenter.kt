/*
 * Holds the state of one beat purchase and turns view events into navigation and analytics. A beat
 * arrives either whole through bindBeat or by id or slug through loadBeat, which delivers the
 * fetched beat on the main thread. Either way, the buy-start event is logged and the view shows
 * the licence chooser. Licence and payment method are stored as the user picks them. The purchase
 * logs and collectCurrentPaymentInfo only act once both a beat and a licence are held.
 */
package com.talrevan.ui.buybeats

import android.text.TextUtils
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BuyBeatsPresenter @Inject constructor(
    private val beatsDataManager: BeatsDataManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<BuyBeatsMvpView>() {

    /**
     * Default until selectPaymentMethod is called, so analytics sent before a choice report
     * UNKNOWN.
     */
    private var paymentMethod = AnalyticsConstants.Key.UNKNOWN
    private var beat: Beat? = null
    private var beatId: String? = null
    private var beatSlug: String? = null
    private var beatLicenceToBuy: BeatLicence? = null
    private var origin: String? = null

    fun bindBeat(beat: Beat) {
        this.beat = beat
        logBeatBuyStart(beat)
        mvpView?.initChooseBeat(beat)
    }

    fun bindBeatId(beatId: String) {
        this.beatId = beatId
        loadBeat()
    }

    fun bindBeatSlug(slug: String) {
        beatSlug = slug
        loadBeat()
    }

    /**
     * Null is stored as AnalyticsConstants.Origin.UNKNOWN, so buy-start events carry a non-null
     * origin once this has run.
     */
    fun setOrigin(origin: String?) {
        this.origin = origin ?: AnalyticsConstants.Origin.UNKNOWN
    }

    private val requestBeat: Maybe<Beat>
        /**
         * A non-empty id wins; otherwise the slug is used even if it is null or empty.
         */
        private get() = if (!TextUtils.isEmpty(beatId)) {
            beatsDataManager.getBeat(beatId)
        } else beatsDataManager.getBeatBySlug(beatSlug)

    /**
     * Progress is shown first and hidden on both success and failure; the result is observed on
     * the main thread because it updates the view.
     */
    fun loadBeat() {
        mvpView?.showLoading(true)
        compositeDisposable.add(
            requestBeat
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ beat ->
                    this.beat = beat
                    // The loaded beat is stored before the view moves on, so the later purchase
                    // logs and payment navigation can use it.
                    mvpView?.showLoading(false)
                    logBeatBuyStart(beat)
                    mvpView?.initChooseBeat(beat)
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    // On failure, beat keeps its previous value and the view shows the retry
                    // dialog, which calls loadBeat again.
                    mvpView?.showLoading(false)
                    mvpView?.showSystemErrorForLoadBeat()
                })
        )
    }

    /**
     * Null clears the choice, which stops purchase logging and payment navigation until a licence
     * is chosen again.
     */
    fun selectBeatLicence(beatLicence: BeatLicence?) {
        beatLicenceToBuy = beatLicence
    }

    private fun logBeatBuyStart(beat: Beat) {
        analyticsManager.logBeatBuyStart(
            origin,
            beat.id,
            beat.beatMaker?.id,
            beat.beatMaker?.username
        )
    }

    fun logMarketplacePurchaseSuccess() {
        // Both must be set; otherwise the event is skipped without any error.
        if (beat != null && beatLicenceToBuy != null) {
            analyticsManager.logMarketplacePurchaseSuccess(
                beat?.id,
                beat?.beatMaker?.id,
                beatLicenceToBuy!!.toAnalyticValue(),
                paymentMethod
            )
        }
    }

    fun logMarketplacePurchaseCancel() {
        if (beat != null && beatLicenceToBuy != null) {
            analyticsManager.logMarketplacePurchaseCancel(
                beat?.id,
                beat?.beatMaker?.id,
                beatLicenceToBuy!!.toAnalyticValue(),
                paymentMethod
            )
        }
    }

    fun logBeatRevenue() {
        if (beat != null && beatLicenceToBuy != null) {
            // For a Float value, going through toString keeps the printed decimal digits. For
            // example, 9.99 becomes the Double 9.99 rather than 9.989999771118164 from direct
            // widening.
            val revenueEarned = beatLicenceToBuy!!.price.toString().toDouble()
            // A missing commission is logged as 0.0.
            val revenueProvider = (beatLicenceToBuy!!.priceTalrevanCommission ?: 0F).toString().toDouble()
            analyticsManager.logBeatRevenue(
                revenueEarned,
                revenueProvider,
                beat?.id,
                beat?.beatMaker?.id,
                beatLicenceToBuy!!.toAnalyticValue(),
                paymentMethod
            )
        }
    }

    fun selectPaymentMethod(paymentMethod: String) {
        this.paymentMethod = paymentMethod
    }

    /**
     * Does nothing unless both beat and licence are held, so the coins screen only ever receives
     * non-null values.
     */
    fun collectCurrentPaymentInfo() {
        if (beat != null && beatLicenceToBuy != null) {
            mvpView?.goToPaymentInfoCoinsScreen(beat!!, beatLicenceToBuy!!)
        }
    }
}
