/*
 * Loads genre pages for one content type and hands them to the attached view with their selection
 * state filled in. setPreviouslySelectedGenreList must be called before any load, because the
 * success handler reads that lateinit list. loadMoreBeatGenres requests another page only while
 * the shared PaginationHandler has a continuationToken.
 */
package com.talrevan.ui.genre

import android.content.Context
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.BeatGenre
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class GenreListPresenter @Inject constructor(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val beatsDataManager: BeatsDataManager
) : BasePresenter<GenreListMvp>() {

    private lateinit var previouslySelectedGenreList: ArrayList<BeatGenre>
    private val paginationHandler = PaginationHandler()
    /**
     * Used when setType is never called.
     */
    private var type: String = "beats"

    fun setType(type: String) {
        this.type = type
    }

    fun loadBeatGenres() {
        val disposable =
            beatsDataManager.getBeatGenres(type, paginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    // Mark genres that were already chosen before opening the list
                    it.forEach {
                        // A genre is marked selected when any previously chosen genre has the same
                        // id. For example, with chosen ids 3 and 7, only fetched genres 3 and 7
                        // get isSelected true.
                        it.isSelected = previouslySelectedGenreList.find { selectedGenre -> selectedGenre.id == it.id } != null
                    }
                    mvpView?.bindGenres(it)
                    mvpView?.showBeatLoadProgress(false)
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showBeatLoadProgress(false)
                })
        compositeDisposable.add(disposable)
    }

    fun loadMoreBeatGenres() {
        // With a null token nothing is requested, so scrolling past the last page does nothing.
        paginationHandler.continuationToken?.let { loadBeatGenres() }
    }

    fun setPreviouslySelectedGenreList(previouslySelectedGenreList: ArrayList<BeatGenre>) {
        this.previouslySelectedGenreList = previouslySelectedGenreList
    }


}
