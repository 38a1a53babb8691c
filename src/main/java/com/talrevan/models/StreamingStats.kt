/*
 * Carries one nullable flag across parcels: the Parcel constructor reads back exactly the single
 * value writeToParcel writes, and CREATOR builds every instance through that constructor.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Ingest state of a live stream; null healthy means not known.
 */
class StreamingStats() : Parcelable {
    @Expose var healthy: Boolean? = null

    constructor(parcel: Parcel) : this() {
        // readValue keeps null apart from false; the safe cast turns any non-Boolean value into
        // null as well.
        healthy = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeValue(healthy)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StreamingStats> {
        override fun createFromParcel(parcel: Parcel): StreamingStats = StreamingStats(parcel)
        override fun newArray(size: Int): Array<StreamingStats?> = arrayOfNulls(size)
    }
}
