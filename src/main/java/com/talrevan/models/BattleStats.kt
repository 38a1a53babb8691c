/*
 * Holds a battle's comment, like, share and view counts, plus the owning battleId that
 * Battle.setPK fills in. It parcels them as one string followed by four ints. The parcel
 * constructor must read them in the same order writeToParcel writes them.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class BattleStats : Parcelable {
    @Expose
    var battleId: String? = null

    @Expose
    var commentCount: Int = 0

    @Expose
    var likeCount: Int = 0

    @Expose
    var shareCount: Int = 0

    @Expose
    var viewCount: Int = 0

    constructor()

    protected constructor(`in`: Parcel) {
        battleId = `in`.readString()
        commentCount = `in`.readInt()
        likeCount = `in`.readInt()
        shareCount = `in`.readInt()
        viewCount = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(battleId)
        dest.writeInt(commentCount)
        dest.writeInt(likeCount)
        dest.writeInt(shareCount)
        dest.writeInt(viewCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.readParcelable finds this CREATOR when Battle rebuilds its stats from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BattleStats> {
        override fun createFromParcel(parcel: Parcel): BattleStats {
            return BattleStats(parcel)
        }

        override fun newArray(size: Int): Array<BattleStats?> {
            return arrayOfNulls(size)
        }
    }
}
