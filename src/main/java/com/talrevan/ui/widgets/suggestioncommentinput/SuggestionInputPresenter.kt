/*
 * Fetches mention and hashtag suggestions from SuggestionsManager and forwards them, along with
 * text-change events, to the attached SuggestionInputMvp view. Each call adds one subscription to
 * compositeDisposable. The fetch calls also pass it through the caller's LifecycleTransformer.
 * Mention results have whitespace in usernames swapped for non-breaking spaces, then switch to the
 * main thread. Failures are only logged, and results that arrive while no view is attached are
 * dropped by the null-safe mvpView call.
 */
package com.talrevan.ui.widgets.suggestioncommentinput

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.talrevan.datamanagers.SuggestionsManager
import com.talrevan.models.UserMention
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SuggestionInputPresenter @Inject constructor(private val suggestionsManager: SuggestionsManager)
    : BasePresenter<SuggestionInputMvp>() {

    /**
     * Fetch and show popular mentions.
     */
    fun getPopularMention(lifecycleTransformer: LifecycleTransformer<List<UserMention>>) {

        compositeDisposable.add(
                suggestionsManager.getPopularMentions()
                        .compose(lifecycleTransformer)
                        .doOnSuccess { mentions ->
                            // Whitespace in usernames is replaced by non-breaking spaces.
                            mentions.forEach {
                                // Every single whitespace character is replaced in place on the
                                // returned objects, e.g. the space in "Ann Lee" becomes U+00A0,
                                // and a null username stays null. This step runs before observeOn,
                                // so it runs on the thread the manager emits on.
                                it.username = it.username?.replace("\\s".toRegex(), "\u00A0")
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ userMentions ->
                            mvpView?.onMentionSuggestionsRetrieved(userMentions)
                        }, { throwable ->
                            TalrevanLog.addLog(throwable)
                        })
        )
    }

    /**
     * Fetch mention suggestions for a given tag and display it.
     */
    fun getUserMentionByQuery(tag: String, lifecycleTransformer: LifecycleTransformer<List<UserMention>>) {

        // Same pipeline as getPopularMention, but the query uses tag and passes followingOnly =
        // true.
        compositeDisposable.add(
                suggestionsManager.getUserMentions(tag, followingOnly = true)
                        .compose(lifecycleTransformer)
                        .doOnSuccess { mentions ->
                            // Whitespace in usernames is replaced by non-breaking spaces.
                            mentions.forEach { userMention ->
                                userMention.username = userMention.username?.replace("\\s".toRegex(), "\u00A0")
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ userMentions ->
                            mvpView?.onMentionSuggestionsRetrieved(userMentions)

                        }, { throwable ->
                            TalrevanLog.addLog(throwable)
                        })
        )
    }

    /**
     * Fetch hash tags list for given start of hash tag.
     */
    fun getHashTagsSuggestions(tag: String, lifecycleTransformer: LifecycleTransformer<List<String>>) {

        // Hashtags reach the view unchanged, with no whitespace rewriting.
        compositeDisposable.add(
                suggestionsManager.getHashTagsSuggestions(tag)
                        .compose(lifecycleTransformer)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ hashTags ->
                            mvpView?.onHashTagSuggestionsRetrieved(hashTags)

                        }, { throwable ->
                            TalrevanLog.addLog(throwable)
                        }))
    }

    fun bindOnTextChange(observable: Observable<TextViewTextChangeEvent>) {

        // There is no observeOn here, so onTextChange runs on whatever thread the given observable
        // emits on. No lifecycle transformer is applied either, so only compositeDisposable ends
        // this subscription.
        compositeDisposable.add(observable.subscribe({ textChangeEvent ->
            mvpView?.onTextChange(textChangeEvent.text().toString())
        }, { throwable ->
            TalrevanLog.addLog(throwable)
        }))
    }

}
