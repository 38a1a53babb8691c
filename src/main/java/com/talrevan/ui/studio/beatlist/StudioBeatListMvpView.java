/*
 * Lists the callbacks the presenter uses to drive the studio beat list: loading states, full and
 * appended beat lists, a trailing loading row, single-beat updates and removals, and the filter
 * button's state, badge and launch.
 */
package com.talrevan.ui.studio.beatlist;

import com.talrevan.models.Beat;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.ui.base.MvpView;

import java.util.List;

interface StudioBeatListMvpView extends MvpView {
    void closeStudio();

    void showSkeleton();

    void showBeats(List<Beat> beats);

    void addBeats(List<Beat> beats);

    void addLoadingItem();

    void removeLoadingItem();

    void showLoadError();

    void showNoInternetError();

    void showEmptyBeatList();

    void deleteBeat(String idBeat);

    void updateBeat(Beat updatedBeat);

    void enableFilterButton(boolean enable);

    void resetFilterButtonCount();

    void displayFiltersCount(int filtersCount);

    void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery);
}
