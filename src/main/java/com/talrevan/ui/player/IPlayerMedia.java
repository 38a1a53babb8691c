/*
 * A playable media item, parcelable so it can travel in an Intent or Bundle, whose liked flag can
 * also be set.
 */
package com.talrevan.ui.player;

import android.os.Parcelable;

import com.talrevan.models.ProfileBase;

public interface IPlayerMedia extends Parcelable {
    String getCoverUrl();
    String provideId();
    String provideTitle();
    String provideMediaUrl();
    ProfileBase getArtistProfile();
    int provideDuration();
    boolean provideIsLiked();
    void assignLiked(boolean isLiked);
}
