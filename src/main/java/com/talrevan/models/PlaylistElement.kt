/*
 * Pairs one media item with its own id and a display order string, and carries them between
 * Android components as a Parcelable. None of these fields has a Gson annotation. The parcel
 * constructor reads id, item and order in the same sequence writeToParcel writes them.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.talrevan.models.media.IMediaItem

class PlaylistElement : Parcelable {
    var id: String? = null
    var mediaItem: IMediaItem? = null
    var displayOrder: String? = null

    companion object CREATOR : Parcelable.Creator<PlaylistElement> {
        override fun createFromParcel(parcel: Parcel): PlaylistElement {
            return PlaylistElement(parcel)
        }

        override fun newArray(size: Int): Array<PlaylistElement?> {
            return arrayOfNulls(size)
        }
    }

    constructor()

    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        // Uses IMediaItem's class loader to rebuild whatever concrete item writeParcelable stored.
        // A null item is written as null and read back as null.
        mediaItem = parcel.readParcelable(IMediaItem::class.java.classLoader)
        displayOrder = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(mediaItem, flags)
        dest.writeString(displayOrder)
    }
}
