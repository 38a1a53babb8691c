/*
 * Holds a beat category read from JSON through Gson-exposed fields, with an optional parent id and
 * an attached beatMaker profile. It is carried between Android components as a Parcelable through
 * the matching Parcel constructor and writeToParcel.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class BeatCategory : Parcelable {
    @Expose
    var id: String? = null

    @Expose
    var parentId: String? = null

    @Expose
    var name: String? = null

    @Expose
    var pictureUrl: String? = null

    @Expose
    var backgroundImageUrl: String? = null

    @Expose
    var displayOrder = 0

    @Expose
    var totalBeats: Long = 0

    @Expose
    var totalContent: Long = 0

    @Expose
    var beatMaker: Profile? = null

    @Expose
    var iconUrl: String? = null

    constructor()

    /**
     * The read order must match writeToParcel field for field, or every later value is read from
     * the wrong position.
     */
    protected constructor(`in`: Parcel) {
        id = `in`.readString()
        parentId = `in`.readString()
        name = `in`.readString()
        pictureUrl = `in`.readString()
        backgroundImageUrl = `in`.readString()
        displayOrder = `in`.readInt()
        // totalBeats and totalContent are Longs, so they travel with readLong/writeLong, not as
        // ints.
        totalBeats = `in`.readLong()
        totalContent = `in`.readLong()
        beatMaker = `in`.readParcelable(Profile::class.java.classLoader)
        iconUrl = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument i is passed on unchanged to the nested beatMaker Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(parentId)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
        parcel.writeString(backgroundImageUrl)
        parcel.writeInt(displayOrder)
        parcel.writeLong(totalBeats)
        parcel.writeLong(totalContent)
        parcel.writeParcelable(beatMaker, i)
        parcel.writeString(iconUrl)
    }

    /**
     * The companion named CREATOR supplies the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<BeatCategory> {
        override fun createFromParcel(source: Parcel): BeatCategory {
            return BeatCategory(source)
        }

        override fun newArray(size: Int): Array<BeatCategory?> {
            return arrayOfNulls<BeatCategory>(size)
        }
    }
}
