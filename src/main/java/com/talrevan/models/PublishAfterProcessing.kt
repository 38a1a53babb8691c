/*
 * Describes where a processed post should be published, with one flag per network plus the tokens
 * those networks need. It is stored as a Realm object, serialized by Gson through its @Expose
 * fields, and passed between Android components as a Parcelable whose read and write orders mirror
 * each other.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import io.realm.RealmObject

import java.util.UUID

/**
 * Realm model classes in Kotlin must be open and have a no-argument constructor, which the empty
 * primary constructor supplies.
 */
open class PublishAfterProcessing() : RealmObject(), Parcelable {

    var Id: String? = null

    @Expose
    var postOnTalrevan: Boolean? = null

    @Expose
    var postOnFacebook: Boolean? = null

    @Expose
    var postOnTwitter: Boolean? = null

    @Expose
    var facebookAccessToken: String? = null

    @Expose
    var twitterAccessToken: String? = null

    @Expose
    var twitterAccessTokenSecret: String? = null
    @Expose
    var postOnYoutube: Boolean? = null
    @Expose
    var googleAccessToken: String? = null
    @Expose
    var postOnInstagram: Boolean? = null


    /**
     * Runs on every construction, including the Parcel constructor, which then overwrites these
     * values; new instances get a fresh random Id and post only to Talrevan.
     */
    init {
        Id = UUID.randomUUID().toString()
        postOnTalrevan = true
        postOnFacebook = false
        postOnTwitter = false
        postOnYoutube = false
        postOnInstagram = false
    }

    /**
     * Leaves out Id and postOnInstagram.
     */
    override fun toString(): String {
        return "PublishAfterProcessing{" +
                "postOnTalrevan=" + postOnTalrevan +
                ", postOnFacebook=" + postOnFacebook +
                ", postOnTwitter=" + postOnTwitter +
                ", facebookAccessToken='" + facebookAccessToken + '\'' +
                ", twitterAccessToken='" + twitterAccessToken + '\'' +
                ", twitterAccessTokenSecret='" + twitterAccessTokenSecret + '\'' +
                ", postOnYoutube=" + postOnYoutube +
                ", googleAccessToken='" + googleAccessToken + '\'' +
                '}'
    }

    /**
     * Calling this() runs init first, so a random Id and the default flags are set and then
     * replaced; each read must follow the exact order of writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        Id = parcel.readString()
        // writeValue tags each Boolean with its type, so a null flag reads back as null and as?
        // Boolean keeps it null.
        postOnTalrevan = parcel.readValue(java.lang.Boolean.TYPE.classLoader) as? Boolean
        postOnFacebook = parcel.readValue(java.lang.Boolean.TYPE.classLoader) as? Boolean
        postOnTwitter = parcel.readValue(java.lang.Boolean.TYPE.classLoader) as? Boolean
        facebookAccessToken = parcel.readString()
        twitterAccessToken = parcel.readString()
        twitterAccessTokenSecret = parcel.readString()
        postOnYoutube = parcel.readValue(java.lang.Boolean.TYPE.classLoader) as? Boolean
        googleAccessToken = parcel.readString()
        postOnInstagram = parcel.readValue(java.lang.Boolean.TYPE.classLoader) as? Boolean
    }

    /**
     * Writes ten values; changing their order or count without the same change in the Parcel
     * constructor would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeValue(postOnTalrevan)
        parcel.writeValue(postOnFacebook)
        parcel.writeValue(postOnTwitter)
        parcel.writeString(facebookAccessToken)
        parcel.writeString(twitterAccessToken)
        parcel.writeString(twitterAccessTokenSecret)
        parcel.writeValue(postOnYoutube)
        parcel.writeString(googleAccessToken)
        parcel.writeValue(postOnInstagram)
    }

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<PublishAfterProcessing> {
        override fun createFromParcel(parcel: Parcel): PublishAfterProcessing {
            return PublishAfterProcessing(parcel)
        }

        override fun newArray(size: Int): Array<PublishAfterProcessing?> {
            return arrayOfNulls(size)
        }
    }

}
