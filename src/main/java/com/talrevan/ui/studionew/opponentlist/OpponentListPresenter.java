/*
 * Keeps the current query text and routes every load by it. Null or empty means suggestions;
 * anything else means search. Both entry points first dispose any in-flight request of either
 * mode, so only the newest request can reach the view. Suggested profiles are cached in the
 * presenter, so returning to suggestions redraws them without a network call. Results are observed
 * on the main thread and pushed to the view only while it is attached. A non-null continuation
 * token after a request means more pages remain, and a loading row is appended. Every failure is
 * logged, and an UnknownHostException also shows the no-internet message.
 */
package com.talrevan.ui.studionew.opponentlist;

import android.text.TextUtils;

import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.modelmanagers.BattleManager;
import com.talrevan.models.Profile;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studionew.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads suggested opponents, or search results when a query is set, one page at a time. Each mode
 * has its own PaginationHandler, so switching mode keeps the other mode's position.
 */
public class OpponentListPresenter extends BasePresenter<OpponentListMvpView> {
    private final StudioInteractor mStudioInteractor;
    private final BattleManager mBattleManager;

    /**
     * Grows with every suggestion page fetched and is never cleared here. Once it is non-empty,
     * later suggestion loads reuse it instead of refetching.
     */
    private List<Profile> mCachedSuggestedProfiles;
    private List<Profile> mCachedRecentProfiles;
    private PaginationHandler mPaginationHandler;
    private PaginationHandler mSearchPaginationHandler;

    /**
     * Set only by onSearch; null until the first search, which counts as empty.
     */
    private String mQueryText;
    /**
     * Handles for the latest suggestion and search requests, kept so the next load can dispose
     * them before starting.
     */
    private Disposable mSuggestionSubscribe;
    private Disposable mSearchSubscribe;

    @Inject
    public OpponentListPresenter(StudioInteractor mStudioInteractor, BattleManager battleManager) {
        this.mStudioInteractor = mStudioInteractor;
        this.mBattleManager = battleManager;

        mPaginationHandler = new PaginationHandler();
        mSearchPaginationHandler = new PaginationHandler();
        mCachedSuggestedProfiles = new ArrayList<>();
        mCachedRecentProfiles = new ArrayList<>();
    }

    /**
     * Pairs the user's own cached profile with the chosen opponent in the interactor.
     */
    public void bindOpponent(Profile opponentProfile) {
        mStudioInteractor.setMediaProcessingOpponents(UserManager.getMyCachedProfile().getProfile(), opponentProfile.getProfile());
    }

    /**
     * The empty text is hidden before a new query runs, so a previous empty result does not stay
     * on screen while loading.
     */
    void onSearch(String queryText) {
        if (isViewAttached()) getMvpView().showEmptyListText(false);
        this.mQueryText = queryText;
        loadResults();
    }

    void loadResults() {
        // Disposing both, not just the current mode's, matters when the mode changes mid-request.
        // A slow suggestion page must not land in the adapter after a search has started, and
        // typing a new query cancels the previous search.
        if (mSuggestionSubscribe != null) mSuggestionSubscribe.dispose();
        if (mSearchSubscribe != null) mSearchSubscribe.dispose();

        if (TextUtils.isEmpty(mQueryText)) {
            loadRecentAndSuggestedOpponentList();
        } else {
            getSearchResults();
        }
    }

    void loadMoreResults() {
        if (mSuggestionSubscribe != null) mSuggestionSubscribe.dispose();
        if (mSearchSubscribe != null) mSearchSubscribe.dispose();

        if (TextUtils.isEmpty(mQueryText)) {
            loadMoreRecentAndSuggestedOpponentList();
        } else {
            getMoreSearchResults();
        }
    }

    private void loadRecentAndSuggestedOpponentList() {
        // Example: the first call with an empty cache fetches page one. After a search is cleared,
        // the cache holds that page, so the else branch redraws it and keeps the stored token, and
        // the next scroll continues from page two.
        if (mCachedSuggestedProfiles.isEmpty()) {
            // Start from the first page.
            mPaginationHandler.resetToken();
            // The combiner only appends both lists to the caches and returns true. The subscriber
            // then reads the caches, not the emitted values.
            mSuggestionSubscribe = Maybe.zip(Maybe.just(new ArrayList<Profile>()),
                    mBattleManager.getSuggestedChallengers(mPaginationHandler),
                    (BiFunction<List<Profile>, List<Profile>, Boolean>) (recentProfiles, suggestedProfiles) -> {
                        mCachedRecentProfiles.addAll(recentProfiles);
                        mCachedSuggestedProfiles.addAll(suggestedProfiles);
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loadComplete -> {
                        if (isViewAttached()) {
                            getMvpView().showOpponents(mCachedRecentProfiles, mCachedSuggestedProfiles);
                            // The token is read after the request completes; if another page
                            // exists, a loading row is appended after the list.
                            if (mPaginationHandler.getContinuationToken() != null)
                                getMvpView().addSuggestedLoadingItem();
                        }
                    }, error -> {
                        if (isViewAttached()) {
                            if (error instanceof TalrevanApiHelper.RXHttpException) {
                                ((TalrevanApiHelper.RXHttpException) error).getTalrevanApiError().getCode();
                            } else if (error instanceof UnknownHostException) {
                                getMvpView().showInternetError();
                            }
                        }

                        TalrevanLog.addLog(error);
                    });

        } else if (isViewAttached()) {
            getMvpView().showOpponents(mCachedRecentProfiles, mCachedSuggestedProfiles);
            if (mPaginationHandler.getContinuationToken() != null)
                getMvpView().addSuggestedLoadingItem();
        }
    }

    private void loadMoreRecentAndSuggestedOpponentList() {
        // A null token means the last page was already received, so no request is made.
        if (mPaginationHandler.getContinuationToken() == null) return;

        mSuggestionSubscribe = mBattleManager.getSuggestedChallengers(mPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profiles -> {
                    // Cached before the attach check, so a page that arrives while the view is
                    // detached still shows up on the next redraw.
                    mCachedSuggestedProfiles.addAll(profiles);

                    if (isViewAttached()) {
                        getMvpView().addOpponents(profiles);
                        if (mPaginationHandler.getContinuationToken() != null)
                            getMvpView().addSuggestedLoadingItem();
                    }
                }, error -> {
                    if (isViewAttached()) {
                        // Removes the loading row appended after the previous page, so a failed
                        // page does not leave a spinner behind.
                        getMvpView().removeSuggestedLoadingItem();
                        if (error instanceof TalrevanApiHelper.RXHttpException) {
                            ((TalrevanApiHelper.RXHttpException) error).getTalrevanApiError().getCode();
                        } else if (error instanceof UnknownHostException) {
                            getMvpView().showInternetError();
                        }
                    }

                    TalrevanLog.addLog(error);
                });
    }

    /**
     * Search results are not cached. Every new query resets the search token and starts again from
     * the first page, with the progress bar shown until a result or an error arrives.
     */
    private void getSearchResults() {
        if (isViewAttached()) getMvpView().showProgressBar(true);
        mSearchPaginationHandler.resetToken();

        mSearchSubscribe = mBattleManager.searchBattleChallengers(mSearchPaginationHandler, mQueryText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profiles -> {
                    if (isViewAttached()) {
                        getMvpView().showProgressBar(false);
                        getMvpView().showSearchResults(profiles);
                        if (mSearchPaginationHandler.getContinuationToken() != null)
                            getMvpView().addSearchLoadingItem();

                        // The empty text is shown only when the first page of a query returns no
                        // profiles.
                        if (profiles.isEmpty()) getMvpView().showEmptyListText(true);
                    }

                }, error -> {
                    TalrevanLog.addLog(error);

                    if (isViewAttached()) {
                        getMvpView().showProgressBar(false);
                        if (error instanceof UnknownHostException) {
                            getMvpView().showInternetError();
                        }
                    }
                });
    }

    private void getMoreSearchResults() {
        // Same end-of-pages guard as for suggestions, using the search handler's own token.
        if (mSearchPaginationHandler.getContinuationToken() == null) return;

        mSearchSubscribe = mBattleManager.searchBattleChallengers(mSearchPaginationHandler, mQueryText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profiles -> {
                    if (isViewAttached()) {
                        getMvpView().showMoreSearchResults(profiles);
                        if (mSearchPaginationHandler.getContinuationToken() != null)
                            getMvpView().addSearchLoadingItem();
                    }
                }, error -> {
                    TalrevanLog.addLog(error);

                    if (isViewAttached()) {
                        getMvpView().removeSearchLoadingItem();
                        if (error instanceof UnknownHostException) {
                            getMvpView().showInternetError();
                        }
                    }
                });
    }

    /**
     * Returns true only when the interactor and its media processing both exist. Otherwise it logs
     * the problem and asks the view to close the studio, if a view is attached.
     */
    boolean checkMediaProcessingValid() {
        if (mStudioInteractor != null && mStudioInteractor.getMediaProcessing() != null) {
            return true;

        } else {
            TalrevanLog.addLog("media processing null (" + OpponentListPresenter.class.getSimpleName() + ")");
            if (isViewAttached()) getMvpView().closeStudio();
        }

        return false;
    }
}
