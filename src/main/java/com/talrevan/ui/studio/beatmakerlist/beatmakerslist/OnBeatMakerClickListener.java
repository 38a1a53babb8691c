/*
 * Row callbacks: a category tap, an avatar tap with the profile, and a beatmaker tap with its id
 * and username.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import com.talrevan.models.BeatCategory;
import com.talrevan.models.Profile;

public interface OnBeatMakerClickListener {
	void onBeatMakerClick(BeatCategory beatCategory);
	public void onBeatMakerAvatarClick(Profile profile);
	void onPopularBeatmakerClick(String beatmakerId, String username);

}
