/*
 * Callbacks the presenter uses to update the opponent screen: progress and errors, the suggestion
 * list and its later pages, search results and their pages, and the loading rows shown at the end
 * of either list while more pages exist.
 */
package com.talrevan.ui.studionew.opponentlist;

import com.talrevan.models.Profile;
import com.talrevan.ui.base.MvpView;

import java.util.List;

interface OpponentListMvpView extends MvpView {
    void closeStudio();
    void showProgressBar(boolean show);
    void showInternetError();

    void showOpponents(List<Profile> recentProfiles, List<Profile> suggestedProfiles);
    void addOpponents(List<Profile> profiles);
    void addSuggestedLoadingItem();
    void removeSuggestedLoadingItem();

    void showEmptyListText(boolean show);
    void showSearchResults(List<Profile> profiles);
    void showMoreSearchResults(List<Profile> profiles);
    void addSearchLoadingItem();
    void removeSearchLoadingItem();
}
