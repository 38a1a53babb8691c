package com.talrevan.ui.studio.beatmakerlist.beatmakers;

import com.talrevan.models.Profile;
import com.talrevan.ui.base.MvpView;

import java.util.List;

/**
 * Interface to be implemented by the {@link BeatmakersFragment}.
 * This interface is used by the {@link BeatmakersPresenter} to notify the View
 * to show/update data display in the View.
 */
public interface BeatmakersMvp extends MvpView {
    /**
     * The presenter calls these only after checking isViewAttached, so implementations run only
     * while a view is attached.
     */
    void showProgressBar(boolean show);
    void showBeatmakersResults(List<Profile> beatmakers);
    void showEmptyView(boolean show);
    void showInternetError();
    void closeStudio();
    void removeLoadingItem();
    void addLoadingItem();

    void addBeatmakersResults(List<Profile> beatmakers);

    void showSkeleton();

    void showLoadError();
}
