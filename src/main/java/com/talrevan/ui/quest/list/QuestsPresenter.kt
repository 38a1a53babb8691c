/*
 * Loads quests page by page through SocialManager, for one user or for everyone, and delivers the
 * results to the attached QuestsMvpView on the main thread. bindUserId picks the mode, title and
 * analytics origin. loadProfileQuests resets the shared PaginationHandler and fetches the first
 * page. loadMoreProfileQuests fetches the next page only while the handler holds a continuation
 * token.
 */
package com.talrevan.ui.quest.list

import android.content.Context
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.SocialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class QuestsPresenter @Inject constructor(
        private val context: Context,
        private val socialManager: SocialManager,
        private val mAnalyticsManager: AnalyticsManager)
    : BasePresenter<QuestsMvpView>() {

    private var userId: String? = null
    private val paginationHandler = PaginationHandler()

    /**
     * Read by the view when opening a quest; stays null until bindUserId runs.
     */
    var origin: String? = null
        private set

    /**
     * A null id means all quests, the signed-in user's own id means My Creations with its header,
     * and any other id means a plain profile list.
     */
    fun bindUserId(userId: String?) {
        this.userId = userId
        if (userId == null) {
            origin = AnalyticsConstants.Origin.ARENA_DEAL_PAGE
            mvpView?.updateTitle(context.getString(R.string.arena_tabs_quests))
            mvpView?.showMyCreationsHeaderLayout(false)
        } else if (UserManager.isMe(userId)) {
            origin = AnalyticsConstants.Origin.MY_PROFILE_PAGE
            mvpView?.updateTitle(context.getString(R.string.quest_dashboard_my_creations))
            mvpView?.showMyCreationsHeaderLayout(true)
        } else {
            origin = AnalyticsConstants.Origin.PROFILE_PAGE
            mvpView?.updateTitle(context.getString(R.string.profile_label_all_quests))
            mvpView?.showMyCreationsHeaderLayout(false)
        }
    }

    // Quests of the bound user, or all quests when no user is bound
    private fun requestObservable(): Maybe<out List<Quest>> {
        return userId?.let { socialManager.getQuestsByUser(it, null, 24, paginationHandler) }
                ?: socialManager.getQuests(24, paginationHandler)
    }

    fun loadProfileQuests() {
        mvpView?.showSkeleton()
        // Clears the token so a refresh starts from the first page instead of after the last page
        // loaded.
        paginationHandler.resetToken()
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.displayQuests(it)
                    // An empty first page still goes through displayQuests; then the empty text is
                    // shown and the adapter cleared.
                    if (it.isEmpty()) {
                        mvpView?.displayEmpty()
                    }
                    // A token left after the response means more pages exist, so a loading row is
                    // appended.
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }) {
                    TalrevanLog.addLog(it)
                    mvpView?.showLoadError()
                    // Only a failed host lookup, such as when offline, also shows the no-internet
                    // snackbar.
                    if (it is UnknownHostException) {
                        mvpView?.internetError()
                    }
                })
    }

    fun loadMoreProfileQuests() {
        // With no token the last page is already loaded, so no request is sent.
        if (paginationHandler.continuationToken == null) return
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.displayMoreQuests(it)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }) {
                    TalrevanLog.addLog(it)
                    // On failure only the loading row goes away; quests already shown stay.
                    mvpView?.removeLoadingItem()
                    if (it is UnknownHostException) {
                        mvpView?.internetError()
                    }
                })
    }
}
