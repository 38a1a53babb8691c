/*
 * Holds one mutable BeatQuery for its whole life and turns it into paged searches through the
 * beats data manager, pushing results to the attached view. loadResults starts over by disposing
 * pending requests and resetting the shared pagination handler, while loadMoreResults continues
 * from its continuation token; both use requestObservable, which also records the facets each
 * response returns. Facets from an unfiltered search are kept as the initial set and the latest as
 * the current set, and the filter screen opens only once both exist. Every view call is guarded by
 * isViewAttached, so responses arriving after detach are dropped.
 */
package com.talrevan.ui.arena.catalog.search;

import android.content.Context;
import android.text.TextUtils;

import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Beat;
import com.talrevan.models.PaginatedResults;
import com.talrevan.models.PlayerListType;
import com.talrevan.models.PlayerRequestInfo;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class ArenaCatalogSearchPresenter extends BasePresenter<ArenaCatalogSearchMvpView> {

    private final BeatsDataManager mBeatsDataManager;
    private final AnalyticsManager mAnalyticsManager;
    /**
     * Shared by both load paths; whether its continuation token is null decides if a loading row
     * is added and if loadMoreResults requests anything.
     */
    private PaginationHandler mSearchPaginationHandler;
    /**
     * Kept apart from compositeDisposable so loadResults can cancel both pending requests before
     * starting over.
     */
    private Disposable mSearchDisposable;
    private Disposable mLoadMoreDisposable;

    /**
     * initialFacets changes only on responses to a query without filters, while currentFacets
     * follows every response.
     */
    private Facets initialFacets;
    private Facets currentFacets;

    private final BeatQuery beatQuery;


    @Inject
    public ArenaCatalogSearchPresenter(BeatsDataManager beatsDataManager, AnalyticsManager analyticsManager) {
        mBeatsDataManager = beatsDataManager;
        mAnalyticsManager = analyticsManager;
        mSearchPaginationHandler = new PaginationHandler();

        // The query starts with the same default category id that setQuery restores for empty
        // text.
        beatQuery = new BeatQuery();
        beatQuery.setCategoryId("$new");
    }

    private Maybe<List<Beat>> requestObservable() {
        return mBeatsDataManager.searchBeats(beatQuery, mSearchPaginationHandler)
                .doOnSuccess(paginatedResults -> {
                    // For example, a first load without filters sets both facet sets; after the
                    // user applies a filter, only currentFacets changes on later loads.
                    if (!beatQuery.hasFilter()) initialFacets = paginatedResults.getFacets();
                    currentFacets = paginatedResults.getFacets();
                })
                .map(PaginatedResults::getItems);
    }

    /**
     * query must not be null, as equals is called on it. Changed text clears the filter params and
     * refreshes the badge, while the same text keeps them; empty text restores the default
     * category id and any other text clears it.
     */
    void setQuery(String query) {
        if (!query.equals(beatQuery.getQ())) {
            beatQuery.clearFilterParams();
            beatQuery.setQ(query);
            displayFiltersCount();
        }

        if (TextUtils.isEmpty(query)) {
            beatQuery.setCategoryId("$new");
        } else {
            beatQuery.setCategoryId(null);
        }
    }

    void updateQuery(BeatQuery beatQueryUpdate) {
        // The held query is changed in place, so getPlayerContext and getPlayerRequestInfo see the
        // new filters at once.
        beatQuery.updateFilters(beatQueryUpdate);
        displayFiltersCount();
    }

    private void displayFiltersCount() {
        if (isViewAttached()) {
            final int numFilters = beatQuery.getCheckedFiltersCount();
            // Zero filters hides the badge instead of showing "0".
            if (numFilters == 0) {
                getMvpView().resetFilterButtonCount();
            } else {
                getMvpView().displayFiltersCount(numFilters);
            }
        }
    }

    /**
     * Shows the skeleton and disables the filter button, then cancels both pending requests so a
     * late page from the old query cannot reach the view, and resets the token before the new
     * request.
     */
    public void loadResults() {
        if (isViewAttached()) {
            getMvpView().showSkeleton();
            getMvpView().enableFilterButton(false);
        }
        if (mSearchDisposable != null) mSearchDisposable.dispose();
        if (mLoadMoreDisposable != null) mLoadMoreDisposable.dispose();
        mSearchPaginationHandler.resetToken();

        // Results are observed on the main thread because each callback touches the view.
        compositeDisposable.add(mSearchDisposable = requestObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                            if (isViewAttached()) {
                                // An empty first page shows the empty text; otherwise the beats
                                // are shown and a loading row is added when a continuation token
                                // remains. The filter button comes back only if facets were
                                // returned.
                                if (beats.isEmpty()) {
                                    getMvpView().showEmptyListText();
                                } else {
                                    getMvpView().showBeats(beats);
                                    if (mSearchPaginationHandler.getContinuationToken() != null) {
                                        getMvpView().addLoadingItem();
                                    }
                                }

                                getMvpView().enableFilterButton(currentFacets != null);
                            }
                        }, e -> {
                            // Errors are always logged; with a view attached the skeleton is
                            // cleared, and an UnknownHostException also shows the no-internet
                            // snackbar.
                            TalrevanLog.addLog(e);
                            if (isViewAttached()) {
                                getMvpView().showLoadError();
                                if (e instanceof UnknownHostException) getMvpView().showInternetError();
                            }
                        }
                ));
    }

    public void loadMoreResults() {
        // Returns without requesting when no continuation token is held.
        if (mSearchPaginationHandler.getContinuationToken() == null) return;

        compositeDisposable.add(mLoadMoreDisposable = requestObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                            if (isViewAttached()) {
                                // Appends the page and adds another loading row only when a
                                // further token remains; on failure the loading row is removed
                                // instead.
                                getMvpView().showMoreBeats(beats);
                                if (mSearchPaginationHandler.getContinuationToken() != null) {
                                    getMvpView().addLoadingItem();
                                }
                            }
                        }, e -> {
                            TalrevanLog.addLog(e);
                            if (isViewAttached()) {
                                getMvpView().removeLoadingItem();
                                if (e instanceof UnknownHostException) getMvpView().showInternetError();
                            }
                        }
                ));
    }

    public void logBeatValid(Beat beat) {
        mAnalyticsManager.logBeatValid(AnalyticsConstants.Origin.ARENA, beat);
    }

    /**
     * Each play sends two analytics events, one with the mini player format and the
     * newTrackStarted flag, one with the beat id.
     */
    public void logBeatPlay(Context context, Beat beat, boolean newTrackStarted) {
        mAnalyticsManager.logBeatPlayed(beat, AnalyticsConstants.Origin.ARENA, AnalyticsConstants.PlayerFormat.MINI, newTrackStarted);
        mAnalyticsManager.logBeatListened(context, beat.getId());
    }

    public PlayerRequestInfo getPlayerRequestInfo() {
        // Only the token is copied into a new handler, so paging done by the player does not move
        // this presenter's handler.
        PaginationHandler paginationHandler = new PaginationHandler();
        paginationHandler.setContinuationToken(mSearchPaginationHandler.getContinuationToken());
        return new PlayerRequestInfo(PlayerListType.SEARCH_BEATS, paginationHandler, beatQuery);
    }

    public String getPlayerContext() {
        // Built from the query's string form, so the context changes whenever that string changes.
        return "arena_beats" + beatQuery;
    }

    /* Filter */

    void prepareAndLaunchFilter() {
        // The click is logged even when the filter screen does not open because facets are still
        // missing.
        logSearchFiltersClicked();
        if (initialFacets != null && currentFacets != null) {
            if (isViewAttached()) {
                getMvpView().openBeatFilters(initialFacets, currentFacets, beatQuery);
            }
        }
    }

    private void logSearchFiltersClicked() {
        mAnalyticsManager.logSearchFiltersClicked(AnalyticsConstants.Origin.ARENA);
    }

}
