/*
 * Loads one content item (a keak by id or slug, or a battle by id) through the injected managers
 * and hands it to the attached view, choosing the view method from the item's type. Each load
 * shows progress, observes on the main thread and is added to compositeDisposable. Progress is
 * hidden on both success and error, and errors also call onBindError. Separately, a subscription
 * made in the constructor listens to ContentDetailEventBus and forwards pause or play commands to
 * the view. That subscription lives until detachView, and its filter depends on the mutable
 * eventFilter.
 */
package com.talrevan.ui.content

import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.models.Battle
import com.talrevan.models.Keak
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.base.ContentDetailEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ContentPresenter @Inject constructor(private val mKeaksManager: KeaksManager,
                                           private val mBattleManager: BattleManager) : BasePresenter<ContentMvpView>() {

    /**
     * Created once in init, before any view is attached; mvpView?. calls make events that arrive
     * without a view do nothing. It is kept apart from compositeDisposable and disposed explicitly
     * in detachView.
     */
    private val eventDisposable: Disposable?
    private var eventFilter: String? = null

    init {
        // Events pass only when their id equals "id_all_content_instances" or the current
        // eventFilter. The filter reads eventFilter on each event, so setEventFilter takes effect
        // without resubscribing. An error is logged and, as usual in RxJava, ends the
        // subscription.
        eventDisposable = ContentDetailEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { (_, uniqueId) -> uniqueId == "id_all_content_instances" || uniqueId == eventFilter }
                .subscribe({ event ->
                    // 0 pauses the video, 1 resumes it
                    when (event.event) {
                        // Event values other than 0 and 1 match no branch and are ignored.
                        0 -> mvpView?.pauseVideo()
                        1 -> mvpView?.playVideo()
                    }
                }, TalrevanLog::addLog)
    }

    /**
     * Both callbacks hide progress first, so the spinner never stays on after the request
     * finishes.
     */
    fun bindKeak(id: String?, origin: String?) {
        mvpView?.showProgress(true)
        compositeDisposable.add(mKeaksManager.getKeak(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item ->
                    mvpView?.showProgress(false)

                    // If the result is not a Keak, nothing is bound and the view is left with
                    // progress hidden. For example, contentType "importedVideo" with isLandscape
                    // false falls through to the plain bindKeak branch.
                    if (item is Keak) {
                        when {
                            "importedVideo" == item.contentType && item.isLandscape -> mvpView?.bindRotatableKeak(item, origin)
                            "live" == item.contentType -> mvpView?.bindLive(item, origin)
                            else -> mvpView?.bindKeak(item, origin)
                        }
                    }
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    mvpView?.showProgress(false)
                    mvpView?.onBindError()
                }))
    }

    /**
     * Same flow and dispatch as bindKeak; only the lookup differs, here getKeakBySlug.
     */
    fun bindKeakBySlug(slug: String?, origin: String?) {
        mvpView?.showProgress(true)
        compositeDisposable.add(mKeaksManager.getKeakBySlug(slug).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item ->
                    mvpView?.showProgress(false)

                    if (item is Keak) {
                        when {
                            "importedVideo" == item.contentType && item.isLandscape -> mvpView?.bindRotatableKeak(item, origin)
                            "live" == item.contentType -> mvpView?.bindLive(item, origin)
                            else -> mvpView?.bindKeak(item, origin)
                        }
                    }
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    mvpView?.showProgress(false)
                    mvpView?.onBindError()
                }))
    }

    fun bindBattle(id: String?, origin: String?) {
        mvpView?.showProgress(true)
        compositeDisposable.add(mBattleManager.getBattle(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item ->
                    mvpView?.showProgress(false)
                    // Unlike the keak loaders, the result is cast directly with no type check, and
                    // every result goes to bindBattle.
                    mvpView?.bindBattle(item as Battle, origin)
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    mvpView?.showProgress(false)
                    mvpView?.onBindError()
                }))
    }

    /**
     * Sets the id that the init filter compares against, so only this instance reacts to events
     * aimed at it.
     */
    fun setEventFilter(eventFilter: String?) {
        this.eventFilter = eventFilter
    }

    /**
     * Calls the view directly, without going through the event bus.
     */
    fun pauseVideo() {
        mvpView?.pauseVideo()
    }

    override fun detachView() {
        // init runs once per presenter, so after this dispose the presenter no longer reacts to
        // bus events, even if a view is attached again.
        eventDisposable?.dispose()
        super.detachView()
    }

}
