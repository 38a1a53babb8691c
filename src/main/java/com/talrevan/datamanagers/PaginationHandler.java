/*
 * Holds one continuation token for paged requests and carries it across Android Parcel boundaries;
 * a null token means none is held, and resetToken returns to that state.
 */
package com.talrevan.datamanagers;

import android.os.Parcel;
import android.os.Parcelable;

public class PaginationHandler implements Parcelable {
    private String continuationToken;

    public PaginationHandler() {}
    /**
     * Reads the single string that writeToParcel writes, so both must keep the same order if
     * fields are added.
     */
    public PaginationHandler(Parcel parcel) {
        continuationToken = parcel.readString();
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public void resetToken() {
        continuationToken = null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(continuationToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs CREATOR, which builds each instance through the Parcel
     * constructor.
     */
    public static final Creator<PaginationHandler> CREATOR = new Creator<PaginationHandler>() {
        @Override
        public PaginationHandler createFromParcel(Parcel parcel) {
            return new PaginationHandler(parcel);
        }

        @Override
        public PaginationHandler[] newArray(int size) {
            return new PaginationHandler[size];
        }
    };
}
