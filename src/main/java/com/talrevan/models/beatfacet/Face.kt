/*
 * Groups the mood and genre buckets of a facet result and parcels them as typed lists.
 */
package com.talrevan.models.beatfacet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class Face(
    @Expose
    val moods: List<Mood>?,
    @Expose
    val genres: List<Genre>?
) : Parcelable {
    /**
     * A null list is written as a marker that createTypedArrayList reads as null, so after a round
     * trip through a Parcel null lists come back empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Mood) ?: arrayListOf(),
        parcel.createTypedArrayList(Genre) ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(moods)
        parcel.writeTypedList(genres)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Face> {
        override fun createFromParcel(parcel: Parcel): Face {
            return Face(parcel)
        }

        override fun newArray(size: Int): Array<Face?> {
            return arrayOfNulls(size)
        }
    }
}
