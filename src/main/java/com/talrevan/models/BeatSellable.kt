/*
 * Holds the euro price, coin price and commission for up to three licence tiers (starter, premium,
 * exclu), each of which may be null. Instances travel between Android components as a Parcel. They
 * also produce display strings and BeatLicence objects by scanning the tiers in the fixed order
 * starter, premium, exclu.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.talrevan.toolbox.FormatUtils

class BeatSellable(
    @Expose var starterPrice: Float?,
    @Expose var starterPriceTalrevanCoin: Int?,
    @Expose var starterPriceTalrevanCommission: Float?,
    @Expose var premiumPrice: Float?,
    @Expose var premiumPriceTalrevanCoin: Int?,
    @Expose var premiumPriceTalrevanCommission: Float?,
    @Expose var excluPrice: Float?,
    @Expose var excluPriceTalrevanCoin: Int?,
    @Expose var excluPriceTalrevanCommission: Float?
) : Parcelable {

    /**
     * Reads the nine values in exactly the order writeToParcel writes them. readValue restores
     * nulls, so unpriced tiers stay null, and each as? cast yields null instead of throwing on a
     * type mismatch.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
    ) {
    }

    /**
     * The write order must match the parcel constructor's read order. writeValue records each
     * value's type, which lets a null value round-trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(starterPrice)
        parcel.writeValue(starterPriceTalrevanCoin)
        parcel.writeValue(starterPriceTalrevanCommission)
        parcel.writeValue(premiumPrice)
        parcel.writeValue(premiumPriceTalrevanCoin)
        parcel.writeValue(premiumPriceTalrevanCommission)
        parcel.writeValue(excluPrice)
        parcel.writeValue(excluPriceTalrevanCoin)
        parcel.writeValue(excluPriceTalrevanCommission)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the euro string for the first tier whose price is set, adding that tier's
     * commission, or 0 when the commission is null. For example, with starter null and premium 20
     * with commission 2.5, the method formats 22.5. It returns null when no tier has a price.
     */
    fun lowestPrice(): String? {
        return when {
            starterPrice != null ->
                FormatUtils.priceInEuro(starterPrice!! + (starterPriceTalrevanCommission ?: 0f))
            premiumPrice != null ->
                FormatUtils.priceInEuro(premiumPrice!! + (premiumPriceTalrevanCommission ?: 0f))
            excluPrice != null ->
                FormatUtils.priceInEuro(excluPrice!! + (excluPriceTalrevanCommission ?: 0f))
            else -> null
        }
    }

    /**
     * Checks the coin fields on their own, so the tier it picks can differ from the one
     * lowestPrice picks when the euro and coin prices are set on different tiers.
     */
    fun lowestPriceInCoins(): String? {
        return when {
            starterPriceTalrevanCoin != null ->
                starterPriceTalrevanCoin.toString()
            premiumPriceTalrevanCoin != null ->
                premiumPriceTalrevanCoin.toString()
            excluPriceTalrevanCoin != null ->
                excluPriceTalrevanCoin.toString()
            else -> null
        }
    }

    /**
     * Joins each licence's analytic value with joinToString's default ", " separator, and yields
     * an empty string when no tier is priced.
     */
    fun toBeatLicenceAnalyticValue(): String = buildBeatLicences().joinToString { it.toAnalyticValue() }

    /**
     * Adds one licence per tier with a non-null euro price, in tier order. The coin and commission
     * values pass through and may be null. A tier with only a coin price gets no licence.
     */
    fun buildBeatLicences() = arrayListOf<BeatLicence>().apply {
        if (starterPrice != null) {
            add(BeatLicence(
                BeatLicence.Type.STARTER,
                starterPrice!!,
                starterPriceTalrevanCoin,
                starterPriceTalrevanCommission
            ))
        }
        if (premiumPrice != null) {
            add(BeatLicence(
                BeatLicence.Type.PREMIUM,
                premiumPrice!!,
                premiumPriceTalrevanCoin,
                premiumPriceTalrevanCommission
            ))
        }
        if (excluPrice != null) {
            add(BeatLicence(
                BeatLicence.Type.EXCLU,
                excluPrice!!,
                excluPriceTalrevanCoin,
                excluPriceTalrevanCommission
            ))
        }
    }

    companion object CREATOR : Parcelable.Creator<BeatSellable> {
        override fun createFromParcel(parcel: Parcel): BeatSellable {
            return BeatSellable(parcel)
        }

        override fun newArray(size: Int): Array<BeatSellable?> {
            return arrayOfNulls(size)
        }
    }
}
