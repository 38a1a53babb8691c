/*
 * Persists seven boolean relationship flags in Realm under primaryKey and copies them through a
 * Parcel. Only the flags carry @Expose, so Gson serialization limited to exposed fields leaves
 * primaryKey out. writeToParcel and the protected constructor must keep the same field order, or
 * values land in the wrong flags.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Relationships() : RealmObject(), Parcelable {

    @PrimaryKey
    var primaryKey: String? = null

    @Expose
    var isFriend: Boolean = false

    @Expose
    var isFollower: Boolean = false

    @Expose
    var isFollowing: Boolean = false

    @Expose
    var isBlocked: Boolean = false

    @Expose
    var hasBlockedMe: Boolean = false

    @Expose
    var isRequested: Boolean = false

    @Expose
    var subscribedToNotifications: Boolean = false

    /**
     * Reads the string first, then one byte per flag in write order; any nonzero byte becomes
     * true.
     */
    protected constructor(parcel: Parcel) : this() {
        primaryKey = parcel.readString()
        isFriend = parcel.readByte() != 0.toByte()
        isFollower = parcel.readByte() != 0.toByte()
        isFollowing = parcel.readByte() != 0.toByte()
        isBlocked = parcel.readByte() != 0.toByte()
        hasBlockedMe = parcel.readByte() != 0.toByte()
        isRequested = parcel.readByte() != 0.toByte()
        subscribedToNotifications = parcel.readByte() != 0.toByte()
    }

    /**
     * Writes primaryKey, then each flag as 1 or 0, e.g. isFriend true and the rest false gives
     * bytes 1,0,0,0,0,0,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryKey)
        parcel.writeByte(if (isFriend) 1 else 0)
        parcel.writeByte(if (isFollower) 1 else 0)
        parcel.writeByte(if (isFollowing) 1 else 0)
        parcel.writeByte(if (isBlocked) 1 else 0)
        parcel.writeByte(if (hasBlockedMe) 1 else 0)
        parcel.writeByte(if (isRequested) 1 else 0)
        parcel.writeByte(if (subscribedToNotifications) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Relationships{" +
                "primaryKey='" + primaryKey + '\'' +
                ", isFriend=" + isFriend +
                ", isFollower=" + isFollower +
                ", isFollowing=" + isFollowing +
                ", isBlocked=" + isBlocked +
                ", hasBlockedMe=" + hasBlockedMe +
                ", isRequested=" + isRequested +
                "} " + super.toString()
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    companion object CREATOR : Parcelable.Creator<Relationships> {
        override fun createFromParcel(parcel: Parcel): Relationships {
            return Relationships(parcel)
        }

        override fun newArray(size: Int): Array<Relationships?> {
            return arrayOfNulls(size)
        }
    }
}
