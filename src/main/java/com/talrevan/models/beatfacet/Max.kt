/*
 * Holds three integer upper limits that Gson serialises through the exposed fields and that
 * Android can pass between components as a Parcelable.
 */
package com.talrevan.models.beatfacet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class Max(
        @Expose
        val maxDuration : Int,
        @Expose
        val maxBpm : Int,
        @Expose
        val maxPrice : Int
) : Parcelable {
    /**
     * Reads the three ints in the same order that writeToParcel writes them, so swapping either
     * side would silently mix up the limits.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxDuration)
        parcel.writeInt(maxBpm)
        parcel.writeInt(maxPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Max> {
        override fun createFromParcel(parcel: Parcel): Max {
            return Max(parcel)
        }

        override fun newArray(size: Int): Array<Max?> {
            return arrayOfNulls(size)
        }
    }
}
