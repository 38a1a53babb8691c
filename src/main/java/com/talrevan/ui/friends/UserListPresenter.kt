/*
 * Drives a paged list of user profiles whose content and header are chosen by a list-type string.
 * The bind methods store the list type, content id, participant id and count. initUI then sets up
 * the view. load, loadMore and onSearch fetch pages through one shared PaginationHandler, whose
 * continuation token decides whether another page exists. Search works only for follower and
 * following lists. Follow and unfollow log analytics, adjust the count, post a ProfileEventBus
 * event and re-run initUI. The bind calls and initUI should run before load, because initUI sets
 * mIsMe, which picks the request.
 */
package com.talrevan.ui.friends

import android.content.Context
import android.text.TextUtils

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CommentsManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class UserListPresenter
@Inject constructor(private val mUserManager: UserManager,
                    private val mKeaksManager: KeaksManager,
                    private val mBattleManager: BattleManager,
                    private val mCommentsManager: CommentsManager,
                    private val mAnalyticsManager: AnalyticsManager,
                    private val mBeatsDataManager: BeatsDataManager,
                    private val mPlaylistManager: PlaylistManager,
                    private val mContext: Context) : BasePresenter<UserListMvpView>() {

    // Selects the view setup in initUI, the request in requestObservable and the search in
    // requestSearchObservable; a value none of them matches gets Maybe.never().
    private var mListType: String? = null
    // Set only by initUI for follower and following lists; until then it stays false, so requests
    // use the endpoints that take mContentId.
    private var mIsMe: Boolean = false
    private var mContentId: String? = null
    private var mBattleParticipantId: String? = null
    // Header count for the following and follower lists; onFollow and onUnfollow change it only
    // for the user's own following list.
    private var mUserCount: Int = 0
    // Plain loading and search share this handler and both reset its token, so switching between
    // them restarts paging from the first page.
    private val mPaginationHandler = PaginationHandler()
    // An empty string means no search is active; loadMore relies on this to choose its mode.
    private var mQueryText = ""
    // Kept apart from compositeDisposable so a new query can dispose only the previous search.
    private var mSearchDisposable: Disposable? = null

    fun bindContentId(contentId: String?) {
        this.mContentId = contentId
    }

    fun bindBattleParticipantId(battleParticipantId: String?) {
        this.mBattleParticipantId = battleParticipantId
    }

    fun bindUserCount(userCount: Int) {
        this.mUserCount = userCount
    }

    fun bindListType(listType: String?) {
        this.mListType = listType
    }

    fun initUI() {
        // A type not listed below, such as "list_beat_like", passes this check but leaves the view
        // unchanged.
        if (mListType == null) return
        when (mListType) {
            "list_following" -> {
                mIsMe = UserManager.isMe(mContentId)
                mvpView?.setupSearchNavigationBar()
                mvpView?.setupFollowing(mUserCount)
            }
            "list_follower" -> {
                mIsMe = UserManager.isMe(mContentId)
                mvpView?.setupSearchNavigationBar()
                mvpView?.setupFollower(mUserCount)
            }
            "list_contact_facebook" -> mvpView?.setupFacebookContact()
            "list_contact_phone" -> mvpView?.setupPhoneContact()
            "list_blocked_user" -> mvpView?.hideNavigationBarForBlocked()
            "list_masked_user" -> mvpView?.hideNavigationBarForMasked()
            "list_ambassadors" -> mvpView?.setupAmbassadors()
        }
    }

    // Each branch passes the shared mPaginationHandler to its manager call; an unmatched type
    // yields Maybe.never(), which never emits, so the skeleton from load stays on screen.
    private fun requestObservable(): Maybe<List<IProfileBase>> {
        return when (mListType) {
            "list_beat_like" -> mBeatsDataManager.getUsersLikedBeat(mContentId, mPaginationHandler)
            "list_beat_used" -> mBeatsDataManager.getBeatUsedByUsers(mContentId, mPaginationHandler)
            "list_likes_battle" -> mBattleManager.getLikers(mContentId, mPaginationHandler)
            "list_likes_comment" -> mCommentsManager.getLikers(mContentId, mPaginationHandler)
            "list_likes_keak" -> mKeaksManager.getLikers(mContentId, mPaginationHandler)
            "list_blocked_user" -> mUserManager.getMyBlocked(mPaginationHandler)
            "list_masked_user" -> mUserManager.getMutedUsers(mPaginationHandler)
            "list_shares_battle" -> mBattleManager.getSharers(mContentId, mPaginationHandler)
            "list_following" -> if (mIsMe) mUserManager.getMyFollowing(mPaginationHandler) else mUserManager.getFollowing(mPaginationHandler, mContentId)
            "list_follower" -> if (mIsMe) mUserManager.getMyFollowers(mPaginationHandler) else mUserManager.getFollowers(mPaginationHandler, mContentId)
            "list_shares_keak" -> mKeaksManager.getSharers(mContentId, mPaginationHandler)
            "list_contact_facebook" -> mUserManager.searchUsersFromFacebook(mPaginationHandler)
            "list_contact_phone" -> mUserManager.searchUsersFromContacts(mPaginationHandler, mContext)
            "list_battle_vote" -> mBattleManager.getVoters(mContentId, mBattleParticipantId, mPaginationHandler)
            "list_ambassadors" -> mUserManager.getAmbassadors(mPaginationHandler)
            "list_commented_users_keak" -> mKeaksManager.getCommentedUsers(mContentId, mPaginationHandler)
            "list_commented_users_battle" -> mBattleManager.getCommentedUsers(mContentId, mPaginationHandler)
            "list_playlist_subscribed" -> mPlaylistManager.getPlaylistSubscribers(mContentId, mPaginationHandler)
            else -> Maybe.never()
        }
    }

    // With init true, the skeleton is shown and the token is reset to fetch the first page. With
    // init false, a null token means no page remains and nothing is requested.
    fun load(init: Boolean) {
        if (init) {
            mvpView?.showSkeleton()
            mPaginationHandler.resetToken()
        } else if (mPaginationHandler.continuationToken == null) {
            return
        }
        // Results arrive on the main thread after a 300 ms delay. The second argument to
        // displayUserList is !init: false for the first page and true for later ones.
        compositeDisposable.add(requestObservable()
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users ->
                    mvpView?.displayUserList(users, !init)
                    // A token left after this page means more pages exist, so a loading row is
                    // appended.
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    // A failed first page shows the load error, while a failed later page only
                    // removes the loading row and keeps the rows already shown. An
                    // UnknownHostException also shows the no-internet error in both cases.
                    if (init) mvpView?.showLoadError()
                    else mvpView?.removeLoadingItem()
                    if (error is UnknownHostException) {
                        mvpView?.showNoInternetError()
                    }
                }
                ))
    }

    // The analytics call depends on follower or following list and on own or other profile; other
    // list types log nothing but still send the event.
    fun onFollow(userId: String?) {
        if ("list_follower" == mListType) {
            if (mIsMe) {
                mAnalyticsManager.logWamSubscribersSubscribe(userId)
            } else {
                mAnalyticsManager.logProfileSubscribersSubscribe(mContentId, userId)
            }
        } else if ("list_following" == mListType) {
            if (mIsMe) {
                mAnalyticsManager.logWamSubscriptionsSubscribe(userId)
            } else {
                mAnalyticsManager.logProfileSubscriptionsSubscribe(mContentId, userId)
            }
        }
        // Only the user's own following list changes its count. For example, 10 becomes 11, and
        // initUI then calls setupFollowing(11).
        if ("list_following" == mListType && mIsMe) mUserCount++
        ProfileEventBus.sendEvent(0)
        // initUI also recomputes mIsMe and calls setupSearchNavigationBar again for follower and
        // following lists.
        initUI()
    }

    fun onUnfollow(userId: String?) {
        if ("list_follower" == mListType) {
            if (mIsMe) {
                mAnalyticsManager.logWamSubscribersUnsubscribe(userId)
            } else {
                mAnalyticsManager.logProfileSubscribersUnsubscribe(mContentId, userId)
            }
        } else if ("list_following" == mListType) {
            if (mIsMe) {
                mAnalyticsManager.logWamSubscriptionsUnsubscribe(userId)
            } else {
                mAnalyticsManager.logProfileSubscriptionsUnsubscribe(mContentId, userId)
            }
        }
        if ("list_following" == mListType && mIsMe) mUserCount--
        ProfileEventBus.sendEvent(1)
        initUI()
    }

    // Continues whichever mode is active: plain paging when no query is stored, otherwise the next
    // page of the search.
    fun loadMore() {
        if (TextUtils.isEmpty(mQueryText))
            load(false)
        else
            searchUser(mQueryText, true)
    }

    // The query is stored first so later loadMore calls follow the same mode. Disposing the old
    // search stops its late results from reaching the view. An empty query goes back to a fresh
    // full load with the skeleton.
    fun onSearch(query: String) {
        mQueryText = query
        mSearchDisposable?.dispose()
        if (TextUtils.isEmpty(query)) {
            load(true)
        } else {
            searchUser(mQueryText, false)
        }
    }

    // When the list belongs to another user and mContentId is null, the elvis return makes the
    // whole function return Maybe.never().
    private fun requestSearchObservable(query: String): Maybe<List<IProfileBase>> {
        return when (mListType) {
            "list_follower" -> {
                if (mIsMe) {
                    mUserManager.searchMyFollowers(query, mPaginationHandler)
                } else {
                    mUserManager.searchUserFollowers(mContentId ?: return Maybe.never(), query, mPaginationHandler)
                }
            }

            "list_following" -> {
                if (mIsMe) {
                    mUserManager.searchMyFollowing(query, mPaginationHandler)
                } else {
                    mUserManager.searchUserFollowing(mContentId ?: return Maybe.never(), query, mPaginationHandler)
                }
            }
            else -> {
                Maybe.never()
            }
        }
    }

    // A loadMore call with no token left stops here; a new query resets the token so results start
    // from the first page.
    private fun searchUser(query: String, loadMore: Boolean) {
        if (loadMore) {
            if (mPaginationHandler.continuationToken == null) return
        } else {
            mPaginationHandler.resetToken()
        }

        // Unlike load, there is no delay and no skeleton. Any error shows showLoadError, even when
        // only a later page failed.
        mSearchDisposable = requestSearchObservable(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users ->
                    mvpView?.displayUserList(users, loadMore)
                    mvpView?.removeLoadingItem()
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showLoadError()
                })
        // Also added to compositeDisposable, so it is disposed along with the presenter's other
        // subscriptions.
        mSearchDisposable?.let { compositeDisposable.add(it) }
    }

}
