/*
 * Holds the restriction attached to a PrizeMoney: a type string plus an optional Beat and
 * BeatCategory, parcelled so it travels inside its parent.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class PrizeMoneyRestriction() : Parcelable {

    companion object CREATOR : Parcelable.Creator<PrizeMoneyRestriction> {
        /**
         * Nothing here checks that type agrees with which of beat or category is set; either may
         * be null.
         */
        const val TYPE_BEAT_CATEGORY = "beatCategory"
        const val TYPE_BEAT = "beat"
        const val TYPE_CUSTOM_BEAT = "customBeat"
        const val TYPE_INSTRU_TALREVAN = "talrevan"
        const val TYPE_A_CAPELLA = "acapella"

        override fun createFromParcel(source: Parcel): PrizeMoneyRestriction {
            return PrizeMoneyRestriction(source)
        }

        override fun newArray(size: Int): Array<PrizeMoneyRestriction?> {
            return arrayOfNulls(size)
        }
    }

    @Expose
    var type: String? = null

    @Expose
    var beat: Beat? = null

    @Expose
    var category: BeatCategory? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeParcelable(beat, flags)
        dest.writeParcelable(category, flags)
    }

    /**
     * Reads type, beat, then category, matching writeToParcel; each nested object uses its own
     * class's loader and may read back null.
     */
    protected constructor(input: Parcel) : this() {
        type = input.readString()
        beat = input.readParcelable(Beat::class.java.classLoader)
        category = input.readParcelable(BeatCategory::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }
}
