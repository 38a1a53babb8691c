/*
 * Loads pages of moods from BeatsDataManager and marks each mood selected when its id matches a
 * previously chosen mood. It then hands the page to the attached view on the main thread. The same
 * PaginationHandler is passed to every request, and further pages are requested only while it
 * holds a continuation token.
 */
package com.talrevan.ui.moods

import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.BeatMood
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class MoodsListPresenter @Inject constructor(
    private val beatsDataManager: BeatsDataManager
) : BasePresenter<MoodsListMvp>() {
    /**
     * Must be set before the first result arrives, or the success callback throws for an
     * uninitialized property.
     */
    private lateinit var previouslySelectedMoodsList: ArrayList<BeatMood>
    private val paginationHandler = PaginationHandler()

    fun loadBeatMoods() {
        beatsDataManager.getBeatMoods(paginationHandler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    result.map {
                        // map is used only for its side effect on each mood: with earlier ids 3
                        // and 7, a page holding ids 1, 3 and 5 marks only mood 3 selected.
                        it.isSelected = previouslySelectedMoodsList.map {
                            it.id
                        }.contains(it.id)
                    }
                    // When no view is attached, the safe calls skip binding and the result is
                    // dropped.
                    getMvpView()?.bindMoods(result)
                    getMvpView()?.showBeatLoadProgress(false)
                },
                {
                    // Failures are logged and the progress hidden; nothing is bound.
                    TalrevanLog.addLog(it)
                    getMvpView()?.showBeatLoadProgress(false)
                }
            )
    }

    fun loadMoreBeatMoods() {
        // A null token means no further page, so the call is skipped.
        if (paginationHandler.continuationToken != null) loadBeatMoods()
    }

    fun setPreviouslySelectedMoodsList(previouslySelectedMoodsList: ArrayList<BeatMood>) {
        this.previouslySelectedMoodsList = previouslySelectedMoodsList
    }
}
