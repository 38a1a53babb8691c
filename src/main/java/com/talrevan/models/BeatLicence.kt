/*
 * Describes one licence tier with its price and optional coin and commission prices, and can be
 * passed between Android components as a Parcelable. The tier is written as its enum ordinal, and
 * the nullable prices go through writeValue. The parcel constructor reads these back in the same
 * order. Two mappers turn the tier into an analytics label and a cart item type name.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

data class BeatLicence(val type: Type,
                       val price: Float,
                       val priceTalrevanCoin: Int?,
                       val priceTalrevanCommission: Float?) : Parcelable {

    enum class Type {
        STARTER,
        PREMIUM,
        EXCLU
    }

    /**
     * Indexes values() by the stored ordinal, so writer and reader must share one constant order.
     * A casted null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        Type.values()[parcel.readInt()],
        parcel.readFloat(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.ordinal)
        dest.writeFloat(price)
        dest.writeValue(priceTalrevanCoin)
        dest.writeValue(priceTalrevanCommission)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toAnalyticValue(): String {
        return when(type) {
            Type.STARTER -> "starter"
            Type.PREMIUM -> "premium"
            Type.EXCLU -> "exclu"
        }
    }

    fun toCartItemTypeValue(): String {
        return when(type) {
            Type.STARTER -> "StarterBeatLicence"
            Type.PREMIUM -> "PremiumBeatLicence"
            Type.EXCLU -> "ExcluBeatLicence"
        }
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up for Parcelable
     * classes.
     */
    companion object CREATOR : Parcelable.Creator<BeatLicence> {
        override fun createFromParcel(parcel: Parcel): BeatLicence {
            return BeatLicence(parcel)
        }

        override fun newArray(size: Int): Array<BeatLicence?> {
            return arrayOfNulls(size)
        }
    }

}
