/*
 * Loads beatmaker profiles page by page for a StudioBeatmakerListMvpView: popular ones for sortBy
 * 0 and the plain list otherwise. One PaginationHandler serves every request. loadBeatmakerList
 * fetches the first page, loadMoreBeatmakers appends the next one while a continuation token is
 * present, and refreshBeatmakerList first cancels any pending load-more and resets the token. Work
 * runs on the io scheduler, results arrive on the main thread, and each view call checks
 * isViewAttached.
 */
package com.talrevan.ui.arena.catalog.beatmakers;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studio.StudioInteractor;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListMvpView;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class ArenaBeatmakerListPresenter extends BasePresenter<StudioBeatmakerListMvpView> {

  private final UserManager userManager;
  private final StudioInteractor mStudioInteractor;
  /**
   * Built here rather than injected, so the paging position belongs to this presenter alone.
   */
  private final PaginationHandler mPaginationHandler;
  /**
   * Only load-more subscriptions are kept, so a refresh can cancel a page that is still in flight.
   */
  private Disposable mLoadMoreDisposable;
  private final AnalyticsManager mAnalyticsManager;
  /**
   * Reused by loadMoreBeatmakers, which takes no sort argument. For example, after request(0)
   * every further page is popular beatmakers too.
   */
  private int sortBy = -1;


  @Inject
  public ArenaBeatmakerListPresenter(StudioInteractor mStudioInteractor, UserManager userManager, AnalyticsManager analyticsManager) {
    this.mStudioInteractor = mStudioInteractor;
    this.userManager = userManager;
    this.mPaginationHandler = new PaginationHandler();
    this.mAnalyticsManager = analyticsManager;
  }

  /**
   * @return List of beatmaker profiles; popular ones when sortBy is 0
   */
  public Maybe<List<Profile>> request(int sortBy) {
    this.sortBy = sortBy;
    if (sortBy != 0) {
      return userManager.getBeatmakers(mPaginationHandler)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    } else {
      return userManager.getPopularBeatmakers(mPaginationHandler)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }
  }

  /**
   * Reset mPaginationHandler and reload the list
   */
  public void refreshBeatmakerList(int sortBy) {
    //Reset continuation token
    if (mLoadMoreDisposable != null) mLoadMoreDisposable.dispose();
    // Disposing first keeps a late load-more page from being appended to the reloaded list.
    mPaginationHandler.resetToken();
    loadBeatmakerList(sortBy);
  }

  /**
   * Load the beatmaker page
   */
  public void loadBeatmakerList(int sortBy) {
    if (isViewAttached()) {
      // Skeletons show until the success or error callback runs.
      getMvpView().showSkeleton();
    }
    request(sortBy).subscribe(
        beatmakers -> {
          if (isViewAttached()) {
            //Show the result if there is something
            if (beatmakers != null) {
              getMvpView().showBeatmakers(beatmakers);
            }
            //Show a loading item at the end of the list if there are more to load
            if (mPaginationHandler.getContinuationToken() != null) {
              // A token left after the first page means more pages exist, so a loading row ends
              // the list.
              getMvpView().addLoadingItem();
            }
          }
        }
        , e -> {
          TalrevanLog.addLog(e);
          if (isViewAttached()) {
            //Show the error
            getMvpView().showLoadError();
            // Host lookup failures also get the no-internet message; other errors get only
            // showLoadError.
            if (e instanceof UnknownHostException) {
              getMvpView().showInternetError();
            }
          }
        }
    );
  }

  /**
   * Load the next page if there is something more
   */
  public void loadMoreBeatmakers() {
    // No token means the last page is already loaded, so further scrolling does nothing.
    if (mPaginationHandler.getContinuationToken() == null) {
      return;
    }
    mLoadMoreDisposable = request(sortBy).subscribe(
        beatmakers -> {
          if (isViewAttached()) {
            //Display the beatmakers
            getMvpView().addBeatmakers(beatmakers);
            //Display a loading item if there are more items to load
            if (mPaginationHandler.getContinuationToken() != null) {
              getMvpView().addLoadingItem();
            }
          }
        }
        , e -> {
          TalrevanLog.addLog(e);
          if (isViewAttached()) {
            getMvpView().removeLoadingItem();
            if (e instanceof UnknownHostException) {
              getMvpView().showInternetError();
            }
          }
        }
    );
  }
}
