/*
 * Gives screens an item's id, title, username, affiliation token and analytics map; being
 * Parcelable, it can be passed in a Bundle.
 */
package com.talrevan.models.media;

import android.os.Parcelable;

import java.util.Map;

public interface IMediaItem extends Parcelable {

    String provideId();
    String provideTitle();
    String provideUsername();
    void assignAffiliationToken(String token);
    String provideAffiliationToken();
    Map<String, Object> createAnalyticObject();
}
