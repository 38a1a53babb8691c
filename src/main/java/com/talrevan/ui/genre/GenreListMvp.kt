/*
 * Contract the presenter uses to append genres and toggle loading progress.
 */
package com.talrevan.ui.genre

import com.talrevan.models.BeatGenre
import com.talrevan.ui.base.MvpView

interface GenreListMvp : MvpView {

    fun bindGenres(beatGenres: List<BeatGenre>)

    fun showBeatLoadProgress(show: Boolean)
}
