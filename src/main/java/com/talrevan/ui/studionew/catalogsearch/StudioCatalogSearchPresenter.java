/*
 * Runs beat catalog searches for the studio screen using one mutable BeatQuery and a
 * PaginationHandler whose continuation token decides whether more pages remain. loadResults
 * cancels pending searches and resets the token before fetching the first page; loadMoreResults
 * fetches only while a token is present. Each response updates the facets used to open the filter
 * screen: initialFacets only while the query has no filter, currentFacets every time. Search text
 * and filter results change the query and refresh the filter badge, and the view is touched only
 * while attached.
 */
package com.talrevan.ui.studionew.catalogsearch;

import android.content.Context;
import android.text.TextUtils;

import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Beat;
import com.talrevan.models.BeatFacetedResults;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studionew.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class StudioCatalogSearchPresenter extends BasePresenter<StudioCatalogSearchMvpView> {

    /**
     * One query object is changed in place for its whole life and is also the one handed to the
     * filter screen.
     */
    private final BeatQuery beatQuery;

    /**
     * Facets from the last response with no filter; both facet fields stay null until a search
     * succeeds, which keeps the filter button disabled and prepareAndLaunchFilter from opening
     * anything.
     */
    private Facets initialFacets;
    private Facets currentFacets;

    private final StudioInteractor mStudioInteractor;
    private final BeatsDataManager mBeatsDataManager;
    private final AnalyticsManager mAnalyticsManager;

    private final PaginationHandler mSearchPaginationHandler;

    /**
     * Holds only the search requests, so clearing it cancels pending searches without touching the
     * base presenter's other subscriptions.
     */
    private final CompositeDisposable mSearchRequests = new CompositeDisposable();

    @Inject
    public StudioCatalogSearchPresenter(StudioInteractor studioInteractor, BeatsDataManager beatsDataManager, AnalyticsManager analyticsManager) {
        this.mStudioInteractor = studioInteractor;
        this.mBeatsDataManager = beatsDataManager;
        this.mAnalyticsManager = analyticsManager;
        this.mSearchPaginationHandler = new PaginationHandler();

        beatQuery = new BeatQuery();
        beatQuery.setCategoryId("$new");
    }

    /**
     * Saves the facets from each response before map keeps only the beat items for the view.
     */
    private Maybe<List<Beat>> requestObservable() {
        return mBeatsDataManager.searchBeats(beatQuery, mSearchPaginationHandler)
                .doOnSuccess(beatFacetedResults -> {
                    if (!beatQuery.hasFilter())
                        initialFacets = beatFacetedResults.getFacets();

                    currentFacets = beatFacetedResults.getFacets();
                })
                .map(BeatFacetedResults::getItems);
    }

    /**
     * The query must not be null. Only changed text clears the filters and refreshes the badge:
     * searching "drill" after "trap" drops the filters, while repeating "trap" keeps them. Empty
     * text returns to the "$new" category, and any other text clears the category.
     */
    void setQuery(String query) {
        if (!query.equals(beatQuery.getQ())) {
            beatQuery.clearFilterParams();
            beatQuery.setQ(query);
            displayFiltersCount();
        }

        if (TextUtils.isEmpty(query))
            beatQuery.setCategoryId("$new");
        else
            beatQuery.setCategoryId(null);
    }

    void updateQuery(BeatQuery query) {
        beatQuery.updateFilters(query);

        displayFiltersCount();
    }

    private void displayFiltersCount() {
        // Does nothing while no view is attached.
        if (!isViewAttached()) return;

        int checkedFiltersCount = beatQuery.getCheckedFiltersCount();

        // Zero checked filters hides the badge; three, for example, shows "3".
        if (checkedFiltersCount == 0)
            getMvpView().resetFilterButtonCount();
        else
            getMvpView().displayFiltersCount(checkedFiltersCount);
    }

    public void loadResults() {
        if (isViewAttached()) {
            // Placeholders are shown and the filter button is disabled until the new results and
            // their facets arrive.
            getMvpView().showSkeleton();
            getMvpView().enableFilterButton(false);
        }

        // Cancels any earlier page still loading so its result cannot mix with this new query, and
        // starts pagination from the beginning.
        mSearchRequests.clear();
        mSearchPaginationHandler.resetToken();

        Disposable request = requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                    if (isViewAttached()) {
                        if (beats.isEmpty())
                            getMvpView().showEmptyListText(true);
                        else {
                            getMvpView().showEmptyListText(false);
                            getMvpView().showBeats(beats);
                            // A loading row is added at the end only while the handler still has a
                            // continuation token.
                            if (mSearchPaginationHandler.getContinuationToken() != null)
                                getMvpView().addLoadingItem();
                        }

                        // The filter button is enabled only once facets have been received.
                        getMvpView().enableFilterButton(currentFacets != null);
                    }
                }, err -> {
                    TalrevanLog.addLog(err);

                    if (isViewAttached()) {
                        // Placeholders are removed on any failure, and an unknown host adds the
                        // no-internet snackbar.
                        getMvpView().showLoadError();

                        if (err instanceof UnknownHostException)
                            getMvpView().showInternetError();
                    }
                });
        compositeDisposable.add(request);
        mSearchRequests.add(request);
    }

    public void loadMoreResults() {
        // No token means there is no further page to ask for.
        if (mSearchPaginationHandler.getContinuationToken() == null)
            return;

        Disposable request = requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beats -> {
                    if (isViewAttached()) {
                        getMvpView().showMoreBeats(beats);
                        if (mSearchPaginationHandler.getContinuationToken() != null)
                            getMvpView().addLoadingItem();
                    }
                }, err -> {
                    TalrevanLog.addLog(err);

                    if (isViewAttached()) {
                        // On failure the trailing loading row is removed, so no spinner is left at
                        // the end of the list.
                        getMvpView().removeLoadingItem();
                        if (err instanceof UnknownHostException)
                            getMvpView().showInternetError();
                    }
                });
        compositeDisposable.add(request);
        mSearchRequests.add(request);
    }

    public void beatChosen(Beat beat) {
        mStudioInteractor.setMediaProcessingBeat(beat);
    }

    public void logBeatValid(Beat beat) {
        mAnalyticsManager.logBeatValid(AnalyticsConstants.Origin.STUDIO, beat);
    }

    boolean checkMediaProcessingValid() {
        // A missing interactor or media processing logs the problem and closes the studio; the
        // fragment then stops its setup.
        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + StudioCatalogSearchPresenter.class.getSimpleName() + ")");

            if (isViewAttached())
                getMvpView().closeStudio();

            return false;
        }

        return true;
    }

    /**
     * Records both an in-cell play event and a listen for this beat's id.
     */
    public void logBeatPlay(Context context, Beat beat) {
        mAnalyticsManager.logBeatPlayed(beat, AnalyticsConstants.Origin.STUDIO, AnalyticsConstants.PlayerFormat.IN_CELL, false);
        mAnalyticsManager.logBeatListened(context, beat.getId());
    }

    void prepareAndLaunchFilter() {
        // The click is logged even when the filter screen cannot open yet because facets have not
        // arrived.
        logSearchFiltersClicked();

        if (initialFacets != null && currentFacets != null && isViewAttached())
            getMvpView().openBeatFilters(initialFacets, currentFacets, beatQuery);
    }

    private void logSearchFiltersClicked() {
        mAnalyticsManager.logSearchFiltersClicked(AnalyticsConstants.Origin.STUDIO);
    }

}
