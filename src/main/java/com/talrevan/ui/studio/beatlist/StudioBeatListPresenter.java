/*
 * Builds a BeatQuery from a category or beatmaker, search text and filters, and loads matching
 * beats page by page through BeatsDataManager into the attached view. loadResults resets
 * pagination and replaces the list, while loadMoreResults appends the next page for as long as a
 * continuation token remains. Both use requestObservable, which also records facets for the filter
 * screen. A beat event bus subscription, opened in the constructor, keeps the visible rows in step
 * with beat changes and deletions.
 */
package com.talrevan.ui.studio.beatlist;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Beat;
import com.talrevan.models.PaginatedResults;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.beatupload.BeatsEventBus;
import com.talrevan.ui.studio.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Class managing logic, data retrieval and events handling for the studio beat list page (Select Beat for recording).
 */

public class StudioBeatListPresenter extends BasePresenter<StudioBeatListMvpView> {
    private final StudioInteractor mStudioInteractor;

    private final BeatsDataManager mBeatsDataManager;
    private final AnalyticsManager mAnalyticsManager;

    /**
     * Shared by first-page and later requests. Its continuation token decides whether another page
     * exists and whether a loading row is appended.
     */
    private final PaginationHandler mPaginationHandler;

    /**
     * Kept so subscribeToBeatBus can tell whether a live subscription already exists. It is also
     * added to compositeDisposable, so it is disposed together with the load requests.
     */
    private Disposable beatBusSubscription;
    private BeatQuery beatQuery;
    /**
     * Facets from the last response that had no filter. It stays null until such a response
     * arrives, and the filter screen cannot open while it is null.
     */
    private Facets initialFacets;
    /**
     * Facets from the latest response, filtered or not.
     */
    private Facets currentFacets;

    @Inject
    public StudioBeatListPresenter(StudioInteractor studioInteractor,
                                   BeatsDataManager beatsDataManager,
                                   AnalyticsManager analyticsManager) {
        this.mStudioInteractor = studioInteractor;
        this.mBeatsDataManager = beatsDataManager;
        this.mAnalyticsManager = analyticsManager;
        this.mPaginationHandler = new PaginationHandler();
        // Subscribes before any view is attached. Events that arrive while no view is attached are
        // dropped by the isViewAttached checks.
        subscribeToBeatBus();
        beatQuery = new BeatQuery();
    }

    void bindBeatCategory(String categoryId) {
        beatQuery.setCategoryId(categoryId);
        loadResults();
    }

    void bindBeatmaker(String beatmakerId) {
        beatQuery.setBeatmakerId(beatmakerId);
        loadResults();
    }

    /**
     * doOnSuccess runs before map, so the facets are updated before the subscriber receives the
     * beats. For example, an unfiltered category load sets both facet fields to the same value,
     * while a later filtered load changes only currentFacets.
     */
    private Maybe<List<Beat>> requestObservable() {
        return mBeatsDataManager.searchBeats(beatQuery, mPaginationHandler)
                .doOnSuccess(facetedResult -> {
                    if (!beatQuery.hasFilter()) {
                        initialFacets = facetedResult.getFacets();
                    }
                    currentFacets = facetedResult.getFacets();
                })
                .map(PaginatedResults::getItems);
    }

    void loadResults() {
        // Clearing the token makes the next request fetch the first page.
        mPaginationHandler.resetToken();
        if (isViewAttached()) {
            getMvpView().showSkeleton();
            getMvpView().enableFilterButton(false);
        }
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                    if (isViewAttached()) {
                        // An empty result still replaces the list, so no stale rows remain, and
                        // then the empty view is shown.
                        if (beats.isEmpty()) {
                            getMvpView().showBeats(new ArrayList<>());
                            getMvpView().showEmptyBeatList();
                        } else {
                            getMvpView().showBeats(beats);
                            // A non-null token after the response means another page exists. The
                            // loading row marks where that page will appear.
                            if (mPaginationHandler.getContinuationToken() != null) {
                                getMvpView().addLoadingItem();
                            }
                        }
                        // The filter button is re-enabled only if some response has supplied
                        // facets.
                        getMvpView().enableFilterButton(currentFacets != null);
                    }
                }, t -> {
                    TalrevanLog.addLog(t);
                    if (isViewAttached()) {
                        // Clears the skeleton rows. A missing host, as with no network, also
                        // triggers the no-internet callback.
                        getMvpView().showLoadError();
                        if (t instanceof UnknownHostException) {
                            getMvpView().showNoInternetError();
                        }
                    }
                })
        );
    }

    void loadMoreResults() {
        // With no token, either the last page was reached or nothing has loaded yet, so no request
        // is made.
        if (mPaginationHandler.getContinuationToken() == null) {
            return;
        }
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                    if (isViewAttached()) {
                        getMvpView().addBeats(beats);
                        if (mPaginationHandler.getContinuationToken() != null) {
                            getMvpView().addLoadingItem();
                        }
                    }
                }, t -> {
                    TalrevanLog.addLog(t);
                    if (isViewAttached()) {
                        // On failure the trailing loading row is removed.
                        getMvpView().removeLoadingItem();
                        if (t instanceof UnknownHostException) {
                            getMvpView().showNoInternetError();
                        }
                    }
                })
        );
    }

    void beatChosen(Beat beat) {
        mStudioInteractor.setMediaProcessingBeat(beat);
    }

    void setQuery(String query) {
        // query must not be null. The same text keeps the current filters, while new text clears
        // all filter params before it is set, so a new search drops the chosen filters and
        // refreshes the badge.
        if (!query.equals(beatQuery.getQ())) {
            beatQuery.clearFilterParams();
            beatQuery.setQ(query);
            displayFiltersCount();
        }
    }

    void updateQuery(BeatQuery beatQuery) {
        // Applies the filter screen's choices to the held query through updateFilters, rather than
        // replacing this.beatQuery.
        this.beatQuery.updateFilters(beatQuery);
        displayFiltersCount();
    }

    /**
     * A count of 0 hides the badge. Any other count is shown, for example 3 checked filters shows
     * "3".
     */
    private void displayFiltersCount() {
        if (isViewAttached()) {
            final int filtersCount = beatQuery.getCheckedFiltersCount();
            if (filtersCount == 0) {
                getMvpView().resetFilterButtonCount();
            } else {
                getMvpView().displayFiltersCount(filtersCount);
            }
        }
    }

    public void subscribeToBeatBus() {
        // The check prevents a second live subscription if this public method is called again.
        if (beatBusSubscription == null || beatBusSubscription.isDisposed()) {
            beatBusSubscription = BeatsEventBus.INSTANCE.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        // Other event codes are ignored.
                        switch (event.getEvent()) {
                            case 0: // beat changed
                                if (isViewAttached()) {
                                    getMvpView().updateBeat(event.getBeat());
                                }
                                break;
                            case 1: // beat deleted
                                if (isViewAttached()) {
                                    getMvpView().deleteBeat(event.getBeatId());
                                }
                                break;
                        }

                    }, TalrevanLog::addLog);
            compositeDisposable.add(beatBusSubscription);
        }

    }

    public void logBeatValid(Beat beat) {
        mAnalyticsManager.logBeatValid(AnalyticsConstants.Origin.STUDIO, beat);
    }

    void logStudioBeatSearch(String query) {
        mAnalyticsManager.logStudioBeatSearch(query);
    }

    /**
     * Returns false when the interactor or its media processing is missing. In that case it logs
     * the problem and, if a view is attached, closes the studio. The fragment calls this after
     * attachView, so the close request reaches it.
     */
    boolean checkMediaProcessingValid() {
        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + getClass()
                    .getSimpleName() + ")");
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            return false;
        }
        return true;
    }

    void logBeatPlay(Context context, Beat beat) {
        // A null beat is skipped. Otherwise both a play event and a listen event are logged.
        if (beat != null) {
            mAnalyticsManager.logBeatPlayed(beat, AnalyticsConstants.Origin.STUDIO, AnalyticsConstants.PlayerFormat.IN_CELL, false);
            mAnalyticsManager.logBeatListened(context, beat.getId());
        }
    }

    void prepareAndLaunchFilter() {
        logSearchFiltersClicked();
        // The click is always logged, but the filter screen opens only once both facet fields have
        // been filled by responses.
        if (initialFacets != null && currentFacets != null && isViewAttached()) {
            getMvpView().openBeatFilters(initialFacets, currentFacets, beatQuery);
        }
    }

    private void logSearchFiltersClicked() {
        mAnalyticsManager.logSearchFiltersClicked(AnalyticsConstants.Origin.STUDIO);
    }

}
