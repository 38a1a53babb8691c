/*
 * Enumerates kinds of player lists and parcels each value as just its ordinal.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

enum class PlayerListType : Parcelable {
    UNKNOWN,
    PLAYLIST_BEATS,
    SEARCH_BEATS,
    PRIZE_BEATS,
    TOP_SINGLES,
    LATEST_SINGLES;

    /**
     * Only the ordinal is written, so reordering or inserting constants changes what earlier
     * parcels decode to.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerListType> {
        override fun createFromParcel(parcel: Parcel): PlayerListType {
            // Indexes values() by the read ordinal; any number outside 0..5 throws
            // ArrayIndexOutOfBoundsException.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<PlayerListType?> {
            return arrayOfNulls(size)
        }
    }
}
