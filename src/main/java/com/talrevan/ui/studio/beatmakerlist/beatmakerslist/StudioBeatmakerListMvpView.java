/*
 * Calls the presenter makes on the beatmaker list screen: full or appended results, the loading
 * row, skeletons, errors and closing the studio.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import com.talrevan.models.Profile;
import com.talrevan.ui.base.MvpView;

import java.util.List;

public interface StudioBeatmakerListMvpView extends MvpView {

	void showBeatmakers(List<Profile> profiles);

	void addBeatmakers(List<Profile> profiles);

	void addLoadingItem();

	void removeLoadingItem();

	void showSkeleton();

	void showLoadError();

	void showInternetError();

	void closeStudio();
}
