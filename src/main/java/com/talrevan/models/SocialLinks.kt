/*
 * Stores social-profile and music-service links as a Realm object that can also pass through an
 * Android Parcel. Ten nullable link strings carry @Expose, while the Realm primary key does not.
 * writeToParcel and the protected Parcel constructor move the same eleven strings, and CREATOR
 * rebuilds instances through that constructor. isEmpty reports whether every link is unset.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.Expose

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SocialLinks : RealmObject, Parcelable {

    /**
     * Identifies the Realm row; it goes into the parcel but isEmpty ignores it.
     */
    @PrimaryKey
    var primaryKey: String? = null
    @Expose var facebook: String? = null
    @Expose var twitter: String? = null
    @Expose var youtube: String? = null
    @Expose var instagram: String? = null
    @Expose var snapchat: String? = null
    @Expose var soundcloud: String? = null
    @Expose var website: String? = null
    @Expose var spotify: String? = null
    @Expose var appleMusic: String? = null
    @Expose var tikTok: String? = null

    /**
     * True only when all ten links are null or zero-length, so an object with just a key and
     * website = "" returns true.
     */
    fun isEmpty(): Boolean {
        return (TextUtils.isEmpty(facebook)
                && TextUtils.isEmpty(twitter)
                && TextUtils.isEmpty(youtube)
                && TextUtils.isEmpty(instagram)
                && TextUtils.isEmpty(snapchat)
                && TextUtils.isEmpty(soundcloud)
                && TextUtils.isEmpty(website)
                && TextUtils.isEmpty(spotify)
                && TextUtils.isEmpty(appleMusic)
                && TextUtils.isEmpty(tikTok))
    }

    constructor()

    /**
     * Writes the key, then the links, in the order the Parcel constructor reads them back;
     * swapping two lines on one side puts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryKey)
        parcel.writeString(this.facebook)
        parcel.writeString(this.twitter)
        parcel.writeString(this.youtube)
        parcel.writeString(this.instagram)
        parcel.writeString(this.snapchat)
        parcel.writeString(this.soundcloud)
        parcel.writeString(this.website)
        parcel.writeString(this.spotify)
        parcel.writeString(this.appleMusic)
        parcel.writeString(this.tikTok)
    }

    override fun describeContents() = 0

    protected constructor(`in`: Parcel) {
        this.primaryKey = `in`.readString()
        this.facebook = `in`.readString()
        this.twitter = `in`.readString()
        this.youtube = `in`.readString()
        this.instagram = `in`.readString()
        this.snapchat = `in`.readString()
        this.soundcloud = `in`.readString()
        this.website = `in`.readString()
        this.spotify = `in`.readString()
        this.appleMusic = `in`.readString()
        this.tikTok = `in`.readString()
    }

    companion object CREATOR : Parcelable.Creator<SocialLinks> {
        override fun createFromParcel(parcel: Parcel): SocialLinks {
            return SocialLinks(parcel)
        }

        override fun newArray(size: Int): Array<SocialLinks?> {
            return arrayOfNulls(size)
        }
    }
}
