/*
 * Contract the presenter uses to drive the catalog search screen: closing the studio, loading
 * placeholders, load and network errors, first and later pages of beats with a trailing loading
 * row, the empty-list text, and the filter button's state, badge and screen launch.
 */
package com.talrevan.ui.studionew.catalogsearch;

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

    void showBeats(List<Beat> result);

    void showMoreBeats(List<Beat> result);

    void addLoadingItem();

    void removeLoadingItem();

    void showEmptyListText(boolean isShown);

    void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery);

    void enableFilterButton(boolean enabled);

    void resetFilterButtonCount();
    void displayFiltersCount(int filtersCount);

}
