/*
 * Lists the calls StudioCatalogSearchPresenter makes on its view during searching and paging.
 * These cover the skeleton, result lists and the trailing loading row, errors, the empty-list
 * text, the filter button and its badge, and closing the studio.
 */
package com.talrevan.ui.studio.catalogsearch;

import com.talrevan.models.Beat;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.ui.base.MvpView;

import java.util.List;

public interface StudioCatalogSearchMvpView extends MvpView {

    void closeStudio();

    void showSkeleton();

    void showLoadError();

    void showInternetError();

    void showBeats(List<Beat> beats);

    void showMoreBeats(List<Beat> beats);

    /**
     * addLoadingItem and removeLoadingItem manage a trailing row that marks another page as
     * available or being fetched.
     */
    void removeLoadingItem();

    void addLoadingItem();

    void showEmptyListText(boolean isVisible);

    void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery currentBeatQuery);

    void enableFilterButton(boolean enable);

    void resetFilterButtonCount();

    void displayFiltersCount(int count);

}
