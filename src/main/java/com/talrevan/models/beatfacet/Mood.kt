/*
 * Holds a key, a display label and a mutable count, exposed to Gson and passed between Android
 * components as a Parcelable.
 */
package com.talrevan.models.beatfacet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class Mood(
        @Expose
        val key : String,
        @Expose
        val label : String,
        @Expose
        var count: Int
) : Parcelable {
    /**
     * A null string reads back as empty. Because key and label are never null when written, a Mood
     * round-trips unchanged. Field order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mood> {
        override fun createFromParcel(parcel: Parcel): Mood {
            return Mood(parcel)
        }

        override fun newArray(size: Int): Array<Mood?> {
            return arrayOfNulls(size)
        }
    }
}
