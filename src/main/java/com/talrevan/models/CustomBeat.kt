/*
 * Describes a media item that is stored through Realm, read and written as JSON by Gson, and
 * passed between Android components as a Parcelable. Each public constructor gives the item a new
 * random UUID as its id, while the parcel constructor restores the id it reads. writeToParcel and
 * the parcel constructor must handle the fields in the same order: id, mediaUri, title, artist,
 * then duration.
 */
package com.talrevan.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

import java.util.UUID

open class CustomBeat : RealmObject, Parcelable {


    var id: String? = null

    var mediaUri: String? = null;
    @Expose
    var title: String? = null;
    /**
     * Mapped to the JSON key "author" instead of "artist".
     */
    @SerializedName("author")
    @Expose
    var artist: String? = null;
    @Expose
    var duration: Int = 0;


    /**
     * Realm needs a constructor with no arguments; this one still assigns a new UUID.
     */
    constructor() {
        id = UUID.randomUUID().toString()
    }

    /**
     * The field holds a String, so the Uri is stored in its string form.
     */
    constructor(mediaUri: Uri, title: String?, artist: String?, duration: Int) {
        this.id = UUID.randomUUID().toString()
        this.mediaUri = mediaUri.toString()
        this.title = title
        this.artist = artist
        this.duration = duration
    }

    constructor(uri: String?, title: String?, artist: String?, duration: Int) {
        this.id = UUID.randomUUID().toString()
        this.mediaUri = uri

        this.title = title
        this.artist = artist
        this.duration = duration
    }

    override fun toString(): String {
        return "CustomBeat{" +
                "id='" + id + '\''.toString() +
                ", mediaUri='" + mediaUri + '\''.toString() +
                ", title='" + title + '\''.toString() +
                ", artist='" + artist + '\''.toString() +
                ", duration=" + duration +
                '}'.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.mediaUri)
        dest.writeString(this.title)
        dest.writeString(this.artist)
        dest.writeInt(this.duration)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    protected constructor(parcel: Parcel) {
        this.id = parcel.readString()
        this.mediaUri = parcel.readString()
        this.title = parcel.readString()
        this.artist = parcel.readString()
        this.duration = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<CustomBeat> {
        override fun createFromParcel(parcel: Parcel): CustomBeat {
            return CustomBeat(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CustomBeat?> {
            return arrayOfNulls(size)
        }
    }

}
