package com.talrevan.datamanagers

import android.os.Parcel
import android.os.Parcelable

class PaginationHandler : Parcelable {
    var continuationToken: String? = null
    
    constructor() {}
    constructor(parcel: Parcel) : this() {
        continuationToken = parcel.readString()
    }
    
    fun resetToken() {
        continuationToken = null
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(continuationToken)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<PaginationHandler> {
        override fun createFromParcel(parcel: Parcel): PaginationHandler {
            return PaginationHandler(parcel)
        }
        
        override fun newArray(size: Int): Array<PaginationHandler?> {
            return arrayOfNulls(size)
        }
    }
    
    
}
