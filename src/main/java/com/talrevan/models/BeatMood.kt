/*
 * Holds a mood with its id, name, timestamp strings and a local selection flag, which has no
 * Expose mark. As a Parcelable it writes its fields in a fixed order that the parcel constructor
 * reads back, and CREATOR rebuilds instances. Moods sort by case-insensitive name.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class BeatMood(@Expose var id: String = "",
               @Expose var name: String = "",
               @Expose var createdAt: String = "",
               @Expose var updatedAt: String = "",
               var isSelected: Boolean = false) : Parcelable, Comparable<BeatMood> {

    /**
     * Null strings become empty strings. Any nonzero byte restores isSelected as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeByte((if (isSelected) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares lowercased names, so "Chill" sorts before "dark" despite the case difference.
     */
    override fun compareTo(other: BeatMood): Int {
        return this.name.lowercase().compareTo(other.name.lowercase())
    }

    companion object {

        const val TABLE_NAME = "BeatMood"

        @JvmField val CREATOR = object : Parcelable.Creator<BeatMood> {
            override fun createFromParcel(parcel: Parcel): BeatMood {
                return BeatMood(parcel)
            }

            override fun newArray(size: Int): Array<BeatMood?> {
                return arrayOfNulls(size)
            }
        }
    }
}
