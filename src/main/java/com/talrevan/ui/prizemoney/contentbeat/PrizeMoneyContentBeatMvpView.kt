/*
 * Declares what the presenter can ask the beat list view to do: replace, append, update or delete
 * beats, show or hide a loading row, and report an error.
 */
package com.talrevan.ui.prizemoney.contentbeat

import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView

interface PrizeMoneyContentBeatMvpView : MvpView {
    fun showBeats(beats: List<Beat>, playerContext: String)

    fun addBeats(beats: List<Beat>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun updateBeat(beat: Beat)

    fun deleteBeat(beatId: String)

    fun showError()
}
