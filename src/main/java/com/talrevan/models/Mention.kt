/*
 * Models one mention as a Realm-stored object that Gson can read or write through its @Expose
 * fields and that Android can pass between components as a Parcelable. Values arrive three ways:
 * Gson fills the fields after the no-arg constructor, the five-argument constructor builds one in
 * code, and the Parcel constructor restores what writeToParcel wrote. The two parcel methods must
 * handle the six fields in the same order, or each value lands in the wrong field.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class Mention() : RealmObject(), Parcelable{

    interface MentionType {
        companion object {
            const val USER = "user"
        }
    }

    /**
     * Stored here as profileId but read and written in JSON under the key id.
     */
    @Expose @SerializedName("id")
    public var profileId: String? = null

    @Expose
    public var name: String? = null

    @Expose
    public var profilePicture: String? = null

    @Expose
    public var length: Int = 0

    @Expose
    public var offset: Int = 0

    @Expose
    public var type: String? = null

    /**
     * length is derived from name rather than passed in: a name of "alex" gives length 4; the
     * other values are stored as given.
     */
    constructor(profileId: String?, name: String, profilePicture: String?, offset: Int, type: String?) : this() {
        this.profileId = profileId
        this.name = name
        this.profilePicture = profilePicture
        this.length = name.length
        this.offset = offset
        this.type = type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Mention{" +
                "profileId='" + profileId + '\'' +
                ", name='" + name + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                ", length=" + length +
                ", offset=" + offset +
                ", type='" + type + '\'' +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.profileId)
        dest.writeString(this.name)
        dest.writeString(this.profilePicture)
        dest.writeInt(this.length)
        dest.writeInt(this.offset)
        dest.writeString(this.type)
    }

    protected constructor(parcel: Parcel) : this() {
        this.profileId = parcel.readString()
        this.name = parcel.readString()
        this.profilePicture = parcel.readString()
        this.length = parcel.readInt()
        this.offset = parcel.readInt()
        this.type = parcel.readString()
    }

    public companion object CREATOR : Parcelable.Creator<Mention> {
        override fun createFromParcel(source: Parcel): Mention {
            return Mention(source)
        }

        override fun newArray(size: Int): Array<Mention?> {
            return arrayOfNulls(size)
        }
    }
}
