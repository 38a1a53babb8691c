/*
 * Holds a genre with its id, name, image URLs, usage count and a local selection flag, which has
 * no Expose mark. Parcelable support lets it travel between Android components: writeToParcel and
 * the parcel constructor must keep the same field order, and CREATOR rebuilds instances. Genres
 * sort by case-insensitive name.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class BeatGenre(@Expose var id: String = "",
                @Expose var name: String = "",
                @Expose var backgroundUrl: String = "",
                @Expose var iconUrl: String = "",
                @Expose var usageCount: Int = 0,
                var isSelected: Boolean = false) : Parcelable, Comparable<BeatGenre> {

    /**
     * A null string read back becomes an empty string, so the non-null properties always get a
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte()) {
    }

    /**
     * String constants for content types; nothing in this class reads them.
     */
    object Type {
        const val BEATS = "beats"
        const val ALBUMS = "albums"
        const val SINGLES = "singles"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(backgroundUrl)
        dest.writeString(iconUrl)
        dest.writeInt(usageCount)
        // Writes the flag as one byte, 1 for true; the reader treats any nonzero byte as true.
        dest.writeByte((if (isSelected) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lowercases both names first, so "Rock" and "rock" compare as 0 and sort together.
     */
    override fun compareTo(other: BeatGenre): Int {
        return this.name.lowercase().compareTo(other.name.lowercase())
    }

    companion object {
        const val TABLE_NAME = "BeatGenre"
        @JvmField val CREATOR = object : Parcelable.Creator<BeatGenre> {
            override fun createFromParcel(parcel: Parcel): BeatGenre {
                return BeatGenre(parcel)
            }

            override fun newArray(size: Int): Array<BeatGenre?> {
                return arrayOfNulls(size)
            }
        }
    }
}
