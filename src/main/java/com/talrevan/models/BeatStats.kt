/*
 * Keeps five engagement counters that default to zero. They pass through a Parcel as plain ints in
 * a fixed order.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class BeatStats(
    @Expose var keakCount: Int = 0,
    @Expose var likeCount: Int = 0,
    @Expose var listeningCount: Int = 0,
    @Expose var commentCount: Int = 0,
    @Expose var shareCount: Int = 0
) : Parcelable {
    /**
     * Reads the counters in the same order writeToParcel writes them, which is keak, like,
     * listening, comment, share.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * writeInt cannot carry null, which suits these non-null counters. Reordering these calls
     * would swap the counters when they are read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(keakCount)
        dest.writeInt(likeCount)
        dest.writeInt(listeningCount)
        dest.writeInt(commentCount)
        dest.writeInt(shareCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeatStats> {
        const val TABLE_NAME = "BeatStats"

        override fun createFromParcel(parcel: Parcel): BeatStats {
            return BeatStats(parcel)
        }

        override fun newArray(size: Int): Array<BeatStats?> {
            return arrayOfNulls(size)
        }
    }


}
