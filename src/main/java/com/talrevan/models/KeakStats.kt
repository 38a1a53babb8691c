/*
 * Holds the counters for one keak plus optional streaming stats. It is filled by Gson from @Expose
 * fields and can be sent between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class KeakStats() : Parcelable {
    @Expose
    var keakId: String? = null
    @Expose
    var commentCount: Int = 0
    @Expose
    var likeCount: Int = 0
    @Expose
    var shareCount: Int = 0
    @Expose
    var viewCount: Int = 0
    @Expose
    var liveViewCount: Int = 0
    @Expose
    var prizeMoneyVoteCount: Int = 0
    @Expose
    var talrevanCoinReceived: Int = 0
    @Expose
    var streamingStats: StreamingStats? = null

    /**
     * Reads in exactly the order writeToParcel writes: keakId, then seven ints, then
     * streamingStats. Reordering or adding a field on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        keakId = parcel.readString()
        commentCount = parcel.readInt()
        likeCount = parcel.readInt()
        shareCount = parcel.readInt()
        viewCount = parcel.readInt()
        liveViewCount = parcel.readInt()
        prizeMoneyVoteCount = parcel.readInt()
        talrevanCoinReceived = parcel.readInt()
        // If streamingStats was null, writeParcelable wrote a null marker and this read returns
        // null.
        streamingStats = parcel.readParcelable(StreamingStats::class.java.classLoader)
    }

    /**
     * streamingStats is left out. The text ends with Object's class-name@hash from
     * super.toString(), for example KeakStats{keakId='k', commentCount=0, ...}
     * com.talrevan.models.KeakStats@1b6d3586.
     */
    override fun toString(): String {
        return "KeakStats{" +
                "keakId='" + keakId + '\'' +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", shareCount=" + shareCount +
                ", viewCount=" + viewCount +
                ", liveViewCount=" + liveViewCount +
                ", prizeMoneyVoteCount=" + prizeMoneyVoteCount +
                ", talrevanCoinReceived=" + talrevanCoinReceived +
                '}'.toString() +
                ' '.toString() +
                super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keakId)
        parcel.writeInt(commentCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(viewCount)
        parcel.writeInt(liveViewCount)
        parcel.writeInt(prizeMoneyVoteCount)
        parcel.writeInt(talrevanCoinReceived)
        parcel.writeParcelable(streamingStats, flags)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<KeakStats> {
        override fun createFromParcel(parcel: Parcel): KeakStats {
            return KeakStats(parcel)
        }

        override fun newArray(size: Int): Array<KeakStats?> {
            return arrayOfNulls(size)
        }
    }
}
