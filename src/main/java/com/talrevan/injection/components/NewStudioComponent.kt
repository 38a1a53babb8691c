/*
 * Groups the inject entry points for the studio activity, fragments, item view and view holder
 * into their own interface, apart from the activity-level one. Like the other components, it holds
 * no state and no getters. Each overload is chosen by the argument's static type, and a new studio
 * class needs an overload matching its exact type.
 */
package com.talrevan.injection.components

import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersFragment
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListFragment
import com.talrevan.ui.studio.catalog.StudioCatalogFragment
import com.talrevan.ui.studio.catalogsearch.StudioCatalogSearchFragment
import com.talrevan.ui.studio.editvideo.StudioEditVideoFragment
import com.talrevan.ui.studio.intro.StudioIntroFragment
import com.talrevan.ui.studio.intro.StudioIntroItemView
import com.talrevan.ui.studio.intro.light.StudioIntroFragmentLight
import com.talrevan.ui.studio.intro.light.StudioIntroItemLightViewHolder
import com.talrevan.ui.studio.opponentlist.OpponentListFragment
import com.talrevan.ui.studio.publish.StudioPublishFragment
import com.talrevan.ui.studio.record.StudioRecordFragment2

interface NewStudioComponent {
    fun inject(mainStudioActivity: NewStudioActivity)
    fun inject(beatListFragment: StudioBeatListFragment)
    fun inject(beatmakersFragment: BeatmakersFragment)
    fun inject(beatmakerListFragment: StudioBeatmakerListFragment)
    /**
     * The parameter name beatListFragment repeats across overloads, as does fragment below. This
     * compiles because overloads only need distinct parameter types, here StudioCatalogFragment
     * and StudioCatalogSearchFragment.
     */
    fun inject(beatListFragment: StudioCatalogFragment)
    fun inject(beatListFragment: StudioCatalogSearchFragment)

    fun inject(fragment: StudioEditVideoFragment)
    fun inject(fragment: StudioIntroFragment)
    fun inject(fragment: StudioIntroItemView)

    fun inject(fragment: StudioIntroFragmentLight)
    fun inject(fragment: StudioIntroItemLightViewHolder)

    fun inject(baseOpponentListFragment: OpponentListFragment)
    fun inject(fragment: StudioPublishFragment)
    fun inject(fragment: StudioRecordFragment2)
}
