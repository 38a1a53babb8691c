/*
 * Stores one nullable string as a Realm object that can also be passed through a Parcel. The
 * parcel holds only value, written by writeToParcel and read back by the protected constructor
 * through CREATOR.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import io.realm.RealmObject

open class RealmString() : RealmObject(), Parcelable {

    @Expose
    var value: String? = null

    /**
     * Convenience constructor; the no-arg primary constructor remains for Realm.
     */
    constructor(value: String?) : this() {
        this.value = value
    }

    protected constructor(parcel: Parcel) : this() {
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealmString> {
        override fun createFromParcel(parcel: Parcel): RealmString {
            return RealmString(parcel)
        }

        override fun newArray(size: Int): Array<RealmString?> {
            return arrayOfNulls(size)
        }
    }
}
