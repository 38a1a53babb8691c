/*
 * Holds a playlist's subscriber count, which Gson fills through the exposed field, and carries it
 * between Android components as a Parcelable containing a single int. The count starts at zero,
 * and the Playlist factory methods attach this empty state.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class PlaylistStats() : Parcelable {

    @Expose
    var subscriberCount: Int = 0

    protected constructor(parcel: Parcel) : this() {
        subscriberCount = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subscriberCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaylistStats> {
        override fun createFromParcel(parcel: Parcel): PlaylistStats {
            return PlaylistStats(parcel)
        }

        override fun newArray(size: Int): Array<PlaylistStats?> {
            return arrayOfNulls(size)
        }
    }
}
