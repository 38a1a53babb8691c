/*
 * Describes one participant in a battle: profile, creator and winner flags, vote count, whether
 * they voted, and their keak. All of these are parcelled in a fixed order. id carries no @Expose,
 * so Gson configured to honour that annotation leaves it unset. setPK copies the current id into
 * the profile and then appends the given key to id.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class BattleParticipation : PrimaryKeyInjector, Parcelable {
    var id: String? = null

    @Expose
    var profile: ProfileBase? = null

    @Expose
    var isCreator: Boolean = false

    @Expose
    var voteCount: Int = 0

    @Expose
    var voted: Boolean = false

    @Expose
    var keak: Keak? = null

    @Expose
    var isWinner: Boolean = false

    constructor()

    /**
     * Reads mirror the order of writeToParcel exactly, including the three flags stored as bytes.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        profile = parcel.readParcelable(ProfileBase::class.java.classLoader)
        isCreator = parcel.readByte() != 0.toByte()
        voteCount = parcel.readInt()
        voted = parcel.readByte() != 0.toByte()
        keak = parcel.readParcelable(Keak::class.java.classLoader)
        isWinner = parcel.readByte() != 0.toByte()
    }

    override fun setPK(newPK: String?) {
        // Throws if id is null. The profile receives id before the append, so with id "p1" and
        // newPK "b9" the profile id becomes "p1" and id becomes "p1b9".
        profile?.id = id!!
        id += newPK
    }

    override fun toString(): String {
        return "BattleParticipant{id='${id}\', profile=$profile, isCreator=$isCreator, voteCount=$voteCount, voted=$voted, keak=$keak} ${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(profile, flags)
        dest.writeByte(if (isCreator) 1 else 0.toByte())
        dest.writeInt(voteCount)
        dest.writeByte(if (voted) 1 else 0.toByte())
        dest.writeParcelable(keak, flags)
        dest.writeByte(if (isWinner) 1 else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BattleParticipation> {
        override fun createFromParcel(parcel: Parcel): BattleParticipation {
            return BattleParticipation(parcel)
        }

        override fun newArray(size: Int): Array<BattleParticipation?> {
            return arrayOfNulls(size)
        }
    }
}
