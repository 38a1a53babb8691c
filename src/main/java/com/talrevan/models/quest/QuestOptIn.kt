/*
 * Holds a quest opt-in record with its reward, end time and activity progress, mapped by Gson and
 * passed between Android components as a Parcelable. The Parcel constructor must read fields in
 * the same order that writeToParcel writes them. CREATOR lets the platform rebuild instances.
 */
package com.talrevan.models.quest

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import org.joda.time.DateTime

data class QuestOptIn(
        @Expose val reward: Int?,
        @Expose var endedAt: DateTime?,
        @Expose val id: String? = null,
        @Expose val questId: String? = null,
        @Expose var currentActivityCount: Int? = null,
        @Expose var targetActivityCount: Int? = null,
        @Expose var questType: String? = null) : Parcelable {

    /**
     * Nullable Ints go through readValue, so a null written by writeValue comes back as null
     * instead of 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readSerializable() as DateTime?,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(reward)
        parcel.writeSerializable(endedAt)
        parcel.writeString(id)
        parcel.writeString(questId)
        parcel.writeValue(currentActivityCount)
        parcel.writeValue(targetActivityCount)
        parcel.writeString(questType)
    }

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestOptIn> {
        override fun createFromParcel(parcel: Parcel): QuestOptIn {
            return QuestOptIn(parcel)
        }

        override fun newArray(size: Int): Array<QuestOptIn?> {
            return arrayOfNulls(size)
        }
    }
}
