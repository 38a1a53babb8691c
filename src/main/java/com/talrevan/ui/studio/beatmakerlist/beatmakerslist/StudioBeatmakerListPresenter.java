/*
 * Loads beatmaker profiles in pages for the list screen and pushes the results to the attached
 * view. One PaginationHandler is shared by every request: it is passed to each user-manager call,
 * and its continuation token is read afterwards, refresh resets it, and a null token means no more
 * pages. Requests run on the io scheduler and deliver on the main thread, and every callback
 * checks that the view is still attached.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studio.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class StudioBeatmakerListPresenter extends BasePresenter<StudioBeatmakerListMvpView> {

	private final StudioInteractor mStudioInteractor;
	private final UserManager userManager;
	private final PaginationHandler mPaginationHandler;
	private final AnalyticsManager mAnalyticsManager;

	/**
	 * The last sort mode requested, reused by loadMoreBeatmakers.
	 */
	private int sortBy = -1;

	@Inject
	public StudioBeatmakerListPresenter(StudioInteractor studioInteractor, UserManager userManager, AnalyticsManager analyticsManager) {
		mStudioInteractor = studioInteractor;
		this.userManager = userManager;
		mPaginationHandler = new PaginationHandler();
		mAnalyticsManager = analyticsManager;
	}

	/**
	 * Sort 0 fetches popular beatmakers; any other value, including -1, fetches the general list.
	 */
	public Maybe<List<Profile>> request(int sortBy) {
		this.sortBy = sortBy;
		// 0: sorted by popularity
		if (sortBy == 0) {
			return userManager.getPopularBeatmakers(mPaginationHandler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		} else {
			return userManager.getBeatmakers(mPaginationHandler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		}
	}

	public void refreshBeatmakerList(int sortBy) {
		// The token is cleared first, so the fetch restarts from the first page instead of
		// continuing.
		mPaginationHandler.resetToken();
		loadBeatmakerList(sortBy);
	}

	public void loadBeatmakerList(int sortBy) {
		if (isViewAttached()) {
			getMvpView().showSkeleton();
		}
		request(sortBy)
				.subscribe(
						(List<Profile> result) -> {
							if (isViewAttached()) {
								if (result != null) {
									getMvpView().showBeatmakers(result);
								}

								// A token left after the fetch means more pages exist, so a
								// loading row is appended at the end.
								if (mPaginationHandler.getContinuationToken() != null) {
									getMvpView().addLoadingItem();
								}
							}
						},
						error -> {
							TalrevanLog.addLog(error);

							if (isViewAttached()) {
								// This clears the skeletons; an unknown host also shows the
								// offline snackbar.
								getMvpView().showLoadError();

								if (error instanceof UnknownHostException) {
									getMvpView().showInternetError();
								}
							}
						});
	}

	public void loadMoreBeatmakers() {
		if (mPaginationHandler.getContinuationToken() == null) { //Prevent loading more beatmakers if we have no new continuation token which is needed to load
			return;
		}

		// This uses the stored sortBy, so it continues whatever order the last load or refresh
		// chose.
		request(sortBy)
				.subscribe(
						(List<Profile> result) -> {
							if (isViewAttached()) {
								getMvpView().addBeatmakers(result);
								if (mPaginationHandler.getContinuationToken() != null) {
									getMvpView().addLoadingItem();
								}
							}
						},
						error -> {
							TalrevanLog.addLog(error);

							if (isViewAttached()) {
								// On failure only the loading row is removed; rows already shown
								// stay.
								getMvpView().removeLoadingItem();

								if (error instanceof UnknownHostException) {
									getMvpView().showInternetError();
								}
							}
						});

	}

	/**
	 * The name comes first here, but the id is passed first to the analytics manager.
	 */
	public void logStudioBeatmakerClick(String username, String beatMakerId) {
		mAnalyticsManager.logStudioBeatmakerClick(beatMakerId, username);
	}

	public void logStudioBeatmakerProfile(String beatMakerId, String username) {
		mAnalyticsManager.logStudioBeatmakerProfile(beatMakerId, username);
	}

	public boolean checkMediaProcessingValid() {
		// Returning false lets the caller stop setup; the view closes the studio if it is
		// attached.
		if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
			TalrevanLog.addLog("media processing null (" + getClass().getSimpleName() + ")");
			if (isViewAttached()) {
				getMvpView().closeStudio();
			}
			return false;
		}

		return true;

	}
}
