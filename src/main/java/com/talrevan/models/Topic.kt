/*
 * Moves a chat topic between Android components as a Parcelable. Parcel reads are positional, so
 * writeToParcel and the Parcel constructor must keep the same field order; a swapped pair of
 * strings would land in the wrong fields without any error.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * A live chat topic. Parcel order: id, slug, name, description, linkDisabled.
 */
class Topic() : Parcelable {
    @Expose var id: String? = null
    @Expose var slug: String? = null
    @Expose var name: String? = null
    @Expose var description: String? = null
    @Expose var linkDisabled: Boolean? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        slug = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        // writeValue and readValue, rather than a plain boolean, keep a null linkDisabled apart
        // from false.
        linkDisabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeValue(linkDisabled)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic = Topic(parcel)
        override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
    }
}
