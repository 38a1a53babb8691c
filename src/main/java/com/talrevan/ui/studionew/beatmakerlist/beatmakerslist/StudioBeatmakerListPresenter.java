/*
 * Fetches beatmaker profiles page by page and hands them to the attached list view. Every request
 * goes through request(), which picks the popular or the general beatmaker list from the sort
 * value, runs on the io scheduler and delivers on the Android main thread, so view callbacks run
 * on the UI thread. The single PaginationHandler is shared by all calls: refreshBeatmakerList
 * clears its token before a first load, and loadMoreBeatmakers reuses the sort value stored by the
 * last request and stops once the token is null.
 */
package com.talrevan.ui.studionew.beatmakerlist.beatmakerslist;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studionew.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class StudioBeatmakerListPresenter extends BasePresenter<StudioBeatmakerListMvpView> {

    /**
     * Holds the continuation token between pages; it is created in the constructor rather than
     * injected, so each presenter instance pages on its own.
     */
    private final PaginationHandler mPaginationHandler;
    private final StudioInteractor mStudioInteractor;
    private final AnalyticsManager mAnalyticsManager;
    private final UserManager userManager;

    /**
     * Last sort value passed to request; it stays -1 until the first load and is reused by
     * loadMoreBeatmakers so later pages keep the same ordering.
     */
    private int sortBy = -1;

    @Inject
    public StudioBeatmakerListPresenter(StudioInteractor mStudioInteractor,
                                        UserManager userManager, AnalyticsManager mAnalyticsManager) {
        this.mStudioInteractor = mStudioInteractor;
        this.userManager = userManager;
        mPaginationHandler = new PaginationHandler();
        this.mAnalyticsManager = mAnalyticsManager;
    }

    /**
     * Only 0 selects the popular list; any other value, including the initial -1, selects the
     * general list. For example request(0) calls getPopularBeatmakers and request(2) calls
     * getBeatmakers, both with the shared pagination handler.
     */
    public Maybe<List<Profile>> request(int sortBy) {
        this.sortBy = sortBy;
        if (sortBy != 0) {
            return userManager.getBeatmakers(mPaginationHandler)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return userManager.getPopularBeatmakers(mPaginationHandler)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public void refreshBeatmakerList(int sortBy) {
        // Clearing the token first makes the next request start from the first page instead of
        // continuing after the last page loaded.
        mPaginationHandler.resetToken();
        loadBeatmakerList(sortBy);
    }

    public void loadBeatmakerList(int sortBy) {
        if (isViewAttached()) {
            getMvpView().showSkeleton();
        }
        Maybe<List<Profile>> o = request(sortBy);
        o
                .subscribe(
                        records -> {
                            if (isViewAttached()) {
                                // A null list skips only the display step; the loading-row check
                                // below still runs.
                                if (records != null) {
                                    getMvpView().showBeatmakers(records);
                                }
                                // A non-null token after the response means another page exists,
                                // so a trailing loading row is appended to signal more results.
                                if (mPaginationHandler.getContinuationToken() != null) {
                                    getMvpView().addLoadingItem();
                                }
                            }
                        }, error -> {
                            TalrevanLog.addLog(error);
                            if (isViewAttached()) {
                                getMvpView().showLoadError();
                                // A host lookup failure is treated as being offline and adds the
                                // internet error on top of the generic load error.
                                if (error instanceof UnknownHostException) {
                                    getMvpView().showInternetError();
                                }
                            }
                        });
    }

    public void loadMoreBeatmakers() {
        // A null token means the last page has been received, so no request is made.
        if (mPaginationHandler.getContinuationToken() == null) {
            return;
        }
        request(sortBy)
                .subscribe(
                        records -> {
                            if (isViewAttached()) {
                                // Later pages are appended through addBeatmakers, whereas the
                                // first load uses showBeatmakers.
                                getMvpView().addBeatmakers(records);
                                if (mPaginationHandler.getContinuationToken() != null) {
                                    getMvpView().addLoadingItem();
                                }
                            }
                        }, error -> {
                            TalrevanLog.addLog(error);
                            if (isViewAttached()) {
                                // On failure the trailing loading row is removed so the list does
                                // not keep showing a spinner.
                                getMvpView().removeLoadingItem();
                                if (error instanceof UnknownHostException) {
                                    getMvpView().showInternetError();
                                }
                            }
                        });
    }

    public void logStudioBeatmakerClick(String id, String name) {
        mAnalyticsManager.logStudioBeatmakerClick(name, id);
    }

    public void logStudioBeatmakerProfile(String id, String name) {
        mAnalyticsManager.logStudioBeatmakerProfile(id, name);
    }

    /**
     * Returns false, and asks the view to close the studio, when the interactor or its media
     * processing is missing; callers are expected to stop their setup when it returns false.
     */
    public boolean checkMediaProcessingValid() {
        boolean valid = true;
        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + StudioBeatmakerListPresenter.class.getSimpleName() + ")");
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            valid = false;
        }
        return valid;
    }

}
