/*
 * Drives the beatmaker list and search for the view: a blank query loads the default beatmaker
 * list, and a non-blank one loads search results. Each kind pages forward through its own
 * PaginationHandler. Every load first disposes any running default or search subscription, so only
 * the latest request can reach the view. Results are handled on the Android main thread and only
 * while a view is attached, and a loading row is appended while a continuation token remains.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakers;

import android.text.TextUtils;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studio.StudioInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

import javax.inject.Inject;

/**
 * Class used as a presenter for {@link BeatmakersMvp}.
 * It handles the search and loads the beatmakers.
 */
public class BeatmakersPresenter extends BasePresenter<BeatmakersMvp> {

    private final StudioInteractor studioInteractor;
    private Disposable searchSubscribe;
    private Disposable defaultSubscribe;
    /**
     * Starts empty, so a loadResults call before any search shows the default list; onSearch
     * replaces it, and an empty query switches back to the default list.
     */
    private String queryText = "";
    private final AnalyticsManager analyticsManager;
    /**
     * Search and the default list each keep their own handler, so resetting or paging one leaves
     * the other's continuation token untouched.
     */
    private PaginationHandler searchPaginationHandler;
    private final UserManager userManager;
  private PaginationHandler defaultPaginationHandler;

  @Inject
    BeatmakersPresenter(StudioInteractor studioInteractor, AnalyticsManager analyticsManager,
                        UserManager userManager) {
        this.studioInteractor = studioInteractor;
        this.analyticsManager = analyticsManager;
        searchPaginationHandler = new PaginationHandler();
        this.userManager = userManager;
      defaultPaginationHandler = new PaginationHandler();
  }

    /**
     * Called to perform a search and load the matching beatmakers.
     * @param queryText String
     */
    public void onSearch(String queryText) {
        // Hides any earlier empty state before the new query's results arrive.
        if (isViewAttached()) {
            getMvpView().showEmptyView(false);
        }

        this.queryText = queryText;
        loadResults();
    }

  public void loadResults() {
    // Both requests are disposed first so a slow earlier response cannot overwrite the list for
    // the new query.
    if (defaultSubscribe != null) {
      defaultSubscribe.dispose();
    }
    if (searchSubscribe != null) {
      searchSubscribe.dispose();
    }
    if(TextUtils.isEmpty(queryText)) {
      loadDefaultBeatmakers();
    } else {
      loadSearchResults();
    }
  }

  /**
   * Same dispatch as loadResults but appends the next page; each branch makes no request once its
   * continuation token is null.
   */
  public void loadMoreResults() {
    if (defaultSubscribe != null) {
      defaultSubscribe.dispose();
    }
    if (searchSubscribe != null) {
      searchSubscribe.dispose();
    }
    if(TextUtils.isEmpty(queryText)) {
      loadMoreDefaultBeatmakers();
    } else {
        loadMoreBeatmakersSearch();
      }
  }

  private void loadDefaultBeatmakers() {
    if (isViewAttached()) {
      // Skeleton rows stand in for the list until the first page or an error arrives; on error,
      // showLoadError sets the skeleton count back to zero.
      getMvpView().showSkeleton();
    }

    // Resetting the token makes this request fetch the first page again.
    defaultPaginationHandler.resetToken();
    // The request runs on the io scheduler, while callbacks run on the main thread because they
    // touch views.
    defaultSubscribe = userManager.getBeatmakers(defaultPaginationHandler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(beatmakers -> {
      if (isViewAttached()) {
        // An empty first page shows the empty view and leaves the adapter's items unchanged.
        if (beatmakers == null || beatmakers.isEmpty()) {
          getMvpView().showEmptyView(true);
        } else {
          getMvpView().showBeatmakersResults(beatmakers);
          // A token still present after the page arrives means more pages exist, so a loading row
          // is appended at the list end.
          if(defaultPaginationHandler.getContinuationToken() != null)
            getMvpView().addLoadingItem();
        }
      }
    }, error -> {
      TalrevanLog.addLog(error);
      if (isViewAttached()) {
        getMvpView().showLoadError();
        if (error instanceof UnknownHostException) {
          getMvpView().removeLoadingItem();
        }
      }
    });
  }

  private void loadMoreDefaultBeatmakers() {
    // A null token means the last page was already loaded, so no request is made.
    if (defaultPaginationHandler.getContinuationToken() == null) {
      return;
    }
    defaultSubscribe = userManager.getBeatmakers(defaultPaginationHandler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(beatmakers -> {
      if (isViewAttached()) {
        getMvpView().addBeatmakersResults(beatmakers);
        if(defaultPaginationHandler.getContinuationToken() != null)
          getMvpView().addLoadingItem();
      }
    }, error -> {
      TalrevanLog.addLog(error);
      if (isViewAttached()) {
        getMvpView().removeLoadingItem();
        if (error instanceof UnknownHostException) {
          getMvpView().removeLoadingItem();
        }
      }
    });
  }

  /**
   * When the interactor or its media processing is missing, it asks the view to close the studio
   * and returns false; the fragment stops its setup on false.
   */
  boolean checkMediaProcessingValid() {
        if (studioInteractor == null || studioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + getClass().getSimpleName() + ")");
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            return false;
        }
        return true;
    }

    void loadSearchResults() {
        if (isViewAttached()) {
            getMvpView().showProgressBar(true);
        }

        this.searchPaginationHandler.resetToken();
        searchSubscribe = this.userManager.searchBeatmaker(searchPaginationHandler, queryText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beatmakers -> {
                    if (isViewAttached()) {
                        getMvpView().showProgressBar(false);
                        getMvpView().showBeatmakersResults(beatmakers);
                      if(searchPaginationHandler.getContinuationToken() != null)
                        getMvpView().addLoadingItem();
                    }
                }, throwable -> {
                    TalrevanLog.addLog(throwable);
                    // Failure hides the progress bar; only an UnknownHostException is reported to
                    // the view as an internet error.
                    if (isViewAttached()) {
                        getMvpView().showProgressBar(false);
                        if (throwable instanceof UnknownHostException) {
                            getMvpView().showInternetError();
                        }
                    }
                });
    }

  void loadMoreBeatmakersSearch() {
    if (searchPaginationHandler.getContinuationToken() == null) {
      return;
    }
    searchSubscribe = this.userManager.searchBeatmaker(searchPaginationHandler, queryText)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(beatmakers -> {
              if (isViewAttached()) {
                getMvpView().addBeatmakersResults(beatmakers);
                if(searchPaginationHandler.getContinuationToken() != null)
                  getMvpView().addLoadingItem();
              }
            }, throwable -> {
              TalrevanLog.addLog(throwable);
              if (isViewAttached()) {
                // A failed next page removes the loading row, so the list ends with what was
                // already loaded.
                getMvpView().removeLoadingItem();
                if (throwable instanceof UnknownHostException) {
                  getMvpView().showInternetError();
                }
              }
            });
  }

  /**
   * Disposing after detach keeps callbacks from running against a view that is gone; each callback
   * also checks isViewAttached.
   */
  @Override
    public void detachView() {
        super.detachView();
        unsubscribeSearch();
    }

    /**
     * Logs a click on a beatmaker to analytics.
     *
     * @param beatmakerName The name of the beatmaker.
     * @param beatmakerId The ID of the beatmaker.
     */
    public void logStudioBeatmakerClick(String beatmakerName, String beatmakerId) {
        // The analytics call takes the id first, the reverse of this method's parameter order.
        analyticsManager.logStudioBeatmakerClick(beatmakerId, beatmakerName);
    }

    /**
     * Logs the opening of a beatmaker profile to analytics.
     *
     * @param beatmakerId The ID of the beatmaker.
     * @param beatmakerName The name of the beatmaker.
     */
    public void logStudioBeatmakerProfile(String beatmakerId, String beatmakerName) {
        analyticsManager.logStudioBeatmakerProfile(beatmakerId, beatmakerName);
    }

    /**
     * Method to dispose the subscription to clear memory.
     * Called on back press and when the view is detached.
     */
    public void unsubscribeSearch() {
        // It disposes the default-list request as well as the search.
        if (searchSubscribe != null) {
            searchSubscribe.dispose();
        }
      if (defaultSubscribe != null) {
        defaultSubscribe.dispose();
      }
    }
}
