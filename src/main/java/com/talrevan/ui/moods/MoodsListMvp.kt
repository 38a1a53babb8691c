/*
 * View contract the moods presenter drives: append a page of moods, toggle the loading indicator.
 */
package com.talrevan.ui.moods

import com.talrevan.models.BeatMood
import com.talrevan.ui.base.MvpView

interface MoodsListMvp : MvpView {
    fun bindMoods(beatMoods: List<BeatMood>)
    fun showBeatLoadProgress(show: Boolean)
}
