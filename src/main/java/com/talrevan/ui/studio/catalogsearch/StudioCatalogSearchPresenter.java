/*
 * Runs catalog beat searches for the studio search screen and pushes the results to its view. All
 * requests come from requestObservable, which uses one shared mutable BeatQuery and one
 * PaginationHandler. Each successful response also records the facets needed by the filter screen.
 * loadResults resets paging and replaces the list, while loadMoreResults appends the next page as
 * long as a continuation token remains. setQuery and updateQuery change the query and filter
 * badge, and the view must call loadResults afterwards for the change to take effect.
 */
package com.talrevan.ui.studio.catalogsearch;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Beat;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studio.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class StudioCatalogSearchPresenter extends BasePresenter<StudioCatalogSearchMvpView> {

    private final BeatsDataManager mBeatsDataManager;
    private final AnalyticsManager mAnalyticsManager;
    private final PaginationHandler mSearchPaginationHandler;
    /**
     * The single query object that every request reads and that setQuery and updateQuery change in
     * place. It is also passed as-is to the filter screen.
     */
    private final BeatQuery beatQuery;
    private final StudioInteractor mStudioInteractor;
    /**
     * These are kept separately from compositeDisposable, so loadResults can cancel an in-flight
     * first-page request or page request before starting over.
     */
    private Disposable mSearchDisposable;
    private Disposable mLoadMoreDisposable;

    //Initial facets are updated only when the query has no filter
    private Facets initialFacets;
    /**
     * Facets from the most recent successful response, whatever the filters were. The filter
     * button is enabled only when these are non-null.
     */
    private Facets currentFacets;

    @Inject
    public StudioCatalogSearchPresenter(StudioInteractor studioInteractor, BeatsDataManager beatsDataManager, AnalyticsManager analyticsManager) {
        this.mStudioInteractor = studioInteractor;
        this.mBeatsDataManager = beatsDataManager;
        this.mAnalyticsManager = analyticsManager;
        this.mSearchPaginationHandler = new PaginationHandler();
        this.beatQuery = new BeatQuery();
        // With no search text, the query starts on the "$new" category. setQuery restores it
        // whenever the text becomes empty.
        this.beatQuery.setCategoryId("$new");
    }

    /**
     * Each subscription runs one search with the current query and paging state. doOnSuccess
     * stores the facets before map drops them, so loadResults can check currentFacets when it
     * handles the same result.
     */
    private Maybe<List<Beat>> requestObservable() {
        return mBeatsDataManager.searchBeats(beatQuery, mSearchPaginationHandler).doOnSuccess(beatFacetedResults -> {
            if (!beatQuery.hasFilter()) {
                initialFacets = beatFacetedResults.getFacets();
            }
            currentFacets = beatFacetedResults.getFacets();
        }).map(results -> results.getItems());
    }

    /**
     * Filters are cleared only when the text changes. Example: with q "drill" and 2 filters,
     * setQuery("drill") keeps both filters and clears the category. setQuery("") clears the
     * filters, resets the badge, and switches back to "$new".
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

    /**
     * The query is only changed here. The caller reloads to fetch results.
     */
    void updateQuery(@Nullable BeatQuery newBeatQuery) {
        beatQuery.updateFilters(newBeatQuery);
        displayFiltersCount();
    }

    /**
     * Example: 0 checked filters hides the badge, and 2 checked filters shows "2". Nothing happens
     * if no view is attached.
     */
    private void displayFiltersCount() {
        if (isViewAttached()) {
            int filtersCount = beatQuery.getCheckedFiltersCount();
            if (filtersCount == 0) {
                getMvpView().resetFilterButtonCount();
            } else {
                getMvpView().displayFiltersCount(filtersCount);
            }
        }
    }

    public void loadResults() {
        if (isViewAttached()) {
            getMvpView().showSkeleton();
            getMvpView().enableFilterButton(false);
        }
        // Both old requests are cancelled and the token is reset, so a late response for the
        // previous query cannot replace or extend this list, and the request starts from the first
        // page.
        if (mSearchDisposable != null) mSearchDisposable.dispose();
        if (mLoadMoreDisposable != null) mLoadMoreDisposable.dispose();
        mSearchPaginationHandler.resetToken();
        compositeDisposable.add(mSearchDisposable = requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (beats.isEmpty()) {
                        getMvpView().showEmptyListText(true);
                    } else {
                        getMvpView().showEmptyListText(false);
                        getMvpView().showBeats(beats);
                        // A remaining token means more pages exist. The loading row marks where
                        // the next page will appear.
                        if (mSearchPaginationHandler.getContinuationToken() != null) {
                            getMvpView().addLoadingItem();
                        }
                    }
                    // The filter button is re-enabled only if this response carried facets. After
                    // an error it stays disabled.
                    getMvpView().enableFilterButton(currentFacets != null);
                }, throwable -> {
                    TalrevanLog.addLog(throwable);
                    if (isViewAttached()) {
                        getMvpView().showLoadError();
                        // Every failure clears the skeleton. Only a DNS failure,
                        // UnknownHostException, also shows the no-internet snackbar.
                        if (throwable instanceof UnknownHostException) {
                            getMvpView().showInternetError();
                        }
                    }
                }));
    }

    public void loadMoreResults() {
        // No token means the last page has already been shown, so scroll triggers are ignored.
        if (mSearchPaginationHandler.getContinuationToken() == null) {
            return;
        }
        compositeDisposable.add(mLoadMoreDisposable = requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showMoreBeats(beats);
                    // The token is read again after the response, so the loading row is appended
                    // only when yet another page follows.
                    if (mSearchPaginationHandler.getContinuationToken() != null) {
                        getMvpView().addLoadingItem();
                    }
                }, throwable -> {
                    TalrevanLog.addLog(throwable);
                    if (isViewAttached()) {
                        // On failure the loading row is removed, and no new request is made until
                        // loadMoreResults is called again.
                        getMvpView().removeLoadingItem();
                        if (throwable instanceof UnknownHostException) {
                            getMvpView().showInternetError();
                        }
                    }
                }));
    }

    public void beatChosen(Beat beat) {
        mStudioInteractor.setMediaProcessingBeat(beat);
    }

    public void logBeatValid(Beat beat) {
        mAnalyticsManager.logBeatValid(AnalyticsConstants.Origin.STUDIO, beat);
    }

    boolean checkMediaProcessingValid() {
        // Returns false when either the interactor or its media processing is null. It logs the
        // problem and, if a view is attached, asks it to close the studio.
        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + getClass().getSimpleName() + ")");
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            return false;
        }
        return true;
    }

    public void logBeatPlay(Context context, Beat beatPlayed) {
        mAnalyticsManager.logBeatPlayed(beatPlayed, AnalyticsConstants.Origin.STUDIO, AnalyticsConstants.PlayerFormat.IN_CELL, false);
        mAnalyticsManager.logBeatListened(context, beatPlayed.getId());
    }

    void prepareAndLaunchFilter() {
        logSearchFiltersClicked();
        // The click is always logged, but the filter screen opens only after a successful response
        // has set both facet sets and while a view is attached.
        if (initialFacets != null && currentFacets != null && isViewAttached()) {
            getMvpView().openBeatFilters(initialFacets, currentFacets, beatQuery);
        }
    }

    private void logSearchFiltersClicked() {
        mAnalyticsManager.logSearchFiltersClicked(AnalyticsConstants.Origin.STUDIO);
    }

}
