/*
 * Pairs a mediaId with an uploadUrl and carries both across a Parcel as two strings, written and
 * read in the same order. MediaProcessingClip copies this mediaId into its own persisted field
 * when the upload is attached.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class MediaUpload() : Parcelable {

    @Expose
    var mediaId: String? = null

    @Expose
    var uploadUrl: String? = null

    override fun toString(): String {
        return "MediaUpload{mediaId='$mediaId', uploadUrl='$uploadUrl'}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        dest.writeString(uploadUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads mediaId and then uploadUrl, matching writeToParcel. Either value may come back null.
     */
    protected constructor(parcel: Parcel) : this() {
        mediaId = parcel.readString()
        uploadUrl = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<MediaUpload> {
        override fun createFromParcel(source: Parcel): MediaUpload {
            return MediaUpload(source)
        }

        override fun newArray(size: Int): Array<MediaUpload?> {
            return arrayOfNulls(size)
        }
    }


}
