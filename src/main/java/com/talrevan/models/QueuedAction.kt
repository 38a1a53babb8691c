/*
 * Records a pending action as an id, an action name limited to two upload-failure constants, and a
 * list of string data read by index. It travels as a Parcelable, and the Parcel constructor reads
 * id, action and data in the order writeToParcel writes them.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringDef

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class QueuedAction() : Parcelable {

    companion object CREATOR : Parcelable.Creator<QueuedAction> {
        const val ACTION_UPLOAD_FAILED: String = "uploadFailed"
        const val ACTION_REVOKE_UPLOAD_FAILED: String = "revokeUploadFailed"

        override fun createFromParcel(parcel: Parcel): QueuedAction {
            return QueuedAction(parcel)
        }

        override fun newArray(size: Int): Array<QueuedAction?> {
            return arrayOfNulls(size)
        }
    }

    var id: String? = null
    @ACTION
    var action: String? = null
    var data: ArrayList<String>? = ArrayList()

    /**
     * createStringArrayList returns null when a null list was written, so data can come back null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        action = parcel.readString()
        data = parcel.createStringArrayList()
    }

    /**
     * Returns null when data is null; an index outside the list throws IndexOutOfBoundsException.
     */
    fun getData(i: Int): String? = data?.get(i)

    /**
     * Does nothing when data has been set to null.
     */
    fun addData(data: String) {
        this.data?.add(data)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(action)
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    @StringDef(ACTION_UPLOAD_FAILED, ACTION_REVOKE_UPLOAD_FAILED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ACTION
}
