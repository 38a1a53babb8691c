/*
 * Contract the presenter drives: skeleton rows, full and appended results, the trailing loading
 * row, error and empty states, and the filter button's enabled state, count badge and launch of
 * the filter screen.
 */
package com.talrevan.ui.arena.catalog.search;

import com.talrevan.models.Beat;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.ui.base.MvpView;

import java.util.List;

public interface ArenaCatalogSearchMvpView extends MvpView {

    void showSkeleton();

    void showEmptyListText();

    void showBeats(List<Beat> beats);

    void showMoreBeats(List<Beat> beats);

    void addLoadingItem();

    void removeLoadingItem();

    void showInternetError();

    void showLoadError();

    void enableFilterButton(boolean isActive);

    void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery);

    void resetFilterButtonCount();

    void displayFiltersCount(int numFilter);
}
