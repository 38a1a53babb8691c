/*
 * Bundles faces, maxima and a result count, and parcels each nested object with its own creator.
 */
package com.talrevan.models.beatfacet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose

data class Facets(
    @Expose
    var faces: Face?,
    @Expose
    var maxes: Max?,
    @Expose
    var resultCount: Int?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Face::class.java.classLoader),
        parcel.readParcelable(Max::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(faces, flags)
        parcel.writeParcelable(maxes, flags)
        // writeValue keeps a null resultCount null when it is read back with readValue.
        parcel.writeValue(resultCount)
    }

    /**
     * Copies through a JSON string, so the copy gets new Face and Max objects rather than sharing
     * the originals.
     */
    fun deepCopy(): Facets {
        return Gson().fromJson(Gson().toJson(this), Facets::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Facets> {
        override fun createFromParcel(parcel: Parcel): Facets {
            return Facets(parcel)
        }

        override fun newArray(size: Int): Array<Facets?> {
            return arrayOfNulls(size)
        }
    }
}
