/*
 * Hashtag name and usage count, exposed to Gson and passed between Android components as a
 * Parcelable.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

open class Hashtag(
        @Expose val name: String,
        @Expose val count: Int
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null name becomes empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcelable finds it to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Hashtag> {
        override fun createFromParcel(parcel: Parcel): Hashtag {
            return Hashtag(parcel)
        }

        override fun newArray(size: Int): Array<Hashtag?> {
            return arrayOfNulls(size)
        }
    }
}
