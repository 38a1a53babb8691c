/*
 * Adds @-mention and #-hashtag suggestions to the text box that a subclass supplies as editText.
 * bindTextChangeListener injects the presenter and passes it text-change events that occur while
 * the box has focus. onTextChange finds the word at the cursor and either asks the presenter for
 * hashtag, user-query or popular suggestions, or clears the listener's lists through
 * resetListener. The Retrieved callbacks forward results to a weakly held listener. A picked user
 * is inserted as "@name " and recorded in mentionHistoryMap, and updateMentions matches the text
 * against that map to rebuild mentionArrayList, which updateMentionsUI colors green.
 */
package com.talrevan.ui.widgets.suggestioncommentinput

import android.content.Context
import android.os.Build
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.models.Mention
import com.talrevan.models.UserMention
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber

abstract class BaseSuggestionInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), SuggestionsHelper.SuggestionSelectedListener, SuggestionInputMvp {

    /**
     * Holds every user inserted through addMention, keyed by id, so mentioning the same user again
     * replaces the entry. Nothing here clears it; updateMentions only matches against it by name.
     */
    private var mentionHistoryMap: HashMap<String, Mention> = HashMap()
    /**
     * Holds the mentions now in the text that match a history entry by name. updateMentions
     * replaces this list, and clearMentions empties it when the text is empty.
     */
    var mentionArrayList: ArrayList<Mention> = ArrayList()
    /**
     * generateCurrentWordAndPosition sets the word at the cursor and its [start, end) bounds. When
     * no word touches the cursor, the word becomes empty but the bounds keep their old values.
     */
    private var mCurrentWord = ""
    private var mCurrentStart = 0
    private var mCurrentEnd = 0

    /**
     * Both listeners are held weakly so this input does not keep their owners alive. Every use
     * reads get() again and does nothing once the owner is gone.
     */
    private var mListener: WeakReference<SuggestionsHelper.SuggestionsRetrievedListener?>? = null
    private var mSelectedListener: WeakReference<SuggestionsHelper.SuggestionSelectedListener?>? = null

    private var tag = ""

    abstract val editText: TalrevanEditText

    @Inject
    lateinit var presenter: SuggestionInputPresenter

    /**
     * Both kinds of suggestion stay off until a subclass turns them on with the setters below.
     */
    private var enableAtSuggestion = false
    private var enableHashTagSuggestion = false

    abstract val text: String?

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // presenter is lateinit and is injected only in bindTextChangeListener, so that call has
        // to come before the view is attached.
        presenter.attachView(this)
    }

    protected fun setEnableAtSuggestion(enableAtSuggestion: Boolean) {
        this.enableAtSuggestion = enableAtSuggestion
    }

    protected fun setEnableHashTagSuggestion(enableHashTagSuggestion: Boolean) {
        this.enableHashTagSuggestion = enableHashTagSuggestion
    }

    private fun setHint(s: String) {
        editText.hint = s
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    fun bindTextChangeListener() {
        val activity: BaseActivity? = context as? BaseActivity
        if (activity != null) {
            // If the context is not a BaseActivity, this branch does not run and presenter stays
            // uninitialized.
            activity.activityComponent().inject(this)
            // Events end with the activity lifecycle. The focus filter means that setText on an
            // unfocused input asks for no suggestions.
            val textObservable = RxTextView.textChangeEvents(editText).compose(activity.bindToLifecycle())
                .filter { editText.hasFocus() }
                .observeOn(AndroidSchedulers.mainThread())
            presenter.bindOnTextChange(textObservable)
        } else {
            Timber.e("context must inherit from BaseActivity")
        }
    }

    override fun onTextChange(text: String) {
        // When the text becomes empty, tracked mentions are dropped and the suggestion lists are
        // cleared before the branches below run.
        if (TextUtils.isEmpty(text)) {
            clearMentions()
            resetListener()
        }
        val cursorPosition = editText.selectionStart
        generateCurrentWordAndPosition()
        // Hashtags are checked first. With "go #fo" and the cursor at 6, the word is "#fo", so
        // hashtag suggestions are requested even when @-suggestions are on.
        if (!TextUtils.isEmpty(text) && enableHashTagSuggestion && mCurrentWord.startsWith("#")) {
            retrieveHashtags(context)
        } else if (TextUtils.isEmpty(text) || !enableAtSuggestion || cursorPosition <= 0 || !isMention(
                cursorPosition
            ) && text.subSequence(cursorPosition - 1, cursorPosition) != "@"
        ) {
            updateMentions()
            resetListener()
        } else {
            updateMentions()
            retrieveMentions(context)
        }
    }

    override fun onSuggestionSelected(text: String) {
        // Replaces the current word after its first character, keeping the '#' or '@'. For the
        // word "#fo" at 5..8, the range 6..8 is replaced, giving "#food ". The bounds come from
        // the last onTextChange.
        editText.text
            ?.replace(mCurrentStart + 1, mCurrentEnd, "$text ")
    }

    override fun onMentionSelected(userMention: UserMention) {
        if (mSelectedListener != null && mSelectedListener?.get() != null) mSelectedListener?.get()
            ?.onMentionSelected(userMention)
        val cursorPosition = editText.selectionStart
        val displayText: String = editText.text!!.toString().substring(0, cursorPosition)
        val reverseText = StringBuilder(displayText)
        reverseText.reverse()
        // Reversing the text makes indexOf find the '@' nearest the cursor. For "hi @jo" with the
        // cursor at 6, the reversed text is "oj@ ih", so atIndex is 2 and the start is 6 - 2 - 1 =
        // 3. With no '@', atIndex is -1, the start equals the cursor and nothing is deleted.
        val atIndex: Int = reverseText.indexOf("@")
        // Index of the last '@' before the cursor.
        val indexOfStartIdFirstLetter = displayText.length - atIndex - 1

        // Remove the '@' and the typed query.
        editText.text!!.delete(indexOfStartIdFirstLetter, cursorPosition)
        // The name is inserted where the '@' was, so the example becomes "hi @username ".
        addMention(indexOfStartIdFirstLetter, userMention)
    }


    fun addMention(startPosition: Int, userMention: UserMention) {
        val id = userMention.id
        val name = userMention.username
        // A user without an id is still inserted as text, but never enters the history, so
        // updateMentions will neither list nor color that user.
        if (id != null && name != null) {
            // add mention to history map
            mentionHistoryMap[id] = Mention(id, name, userMention.pictureUrl, startPosition, "user")
        }
        // Insert the mention text on the next UI loop.
        val textToInsert = "@" + userMention.username!! + " "
        editText.post(Runnable {
            editText.text!!.insert(
                startPosition,
                textToInsert
            )
            // resetListener runs only after the insertion, so the suggestion lists are cleared
            // once the name is in place.
            resetListener()
        })
    }


    private fun updateMentions() {
        // Each '@' followed by non-whitespace anywhere in the text is a candidate. A candidate is
        // kept only if its name equals the name of a history entry, and it takes that entry's
        // profileId.
        val potentialMentions = generatePotentialMentions()
        val resultMentions = ArrayList<Mention>()
        // Both branches do the same matching. A name shared by several history entries adds the
        // same candidate once for each entry.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            for (potentialMention in potentialMentions) {
                mentionHistoryMap.forEach { (_, mention) ->
                    if (potentialMention.name == mention.name) {
                        potentialMention.profileId = mention.profileId
                        resultMentions.add(potentialMention)
                    }
                }
            }
        } else {
            for (potentialMention in potentialMentions) {
                val iterator: Iterator<Mention> = mentionHistoryMap.values.iterator()
                while (iterator.hasNext()) {
                    val mention = iterator.next()
                    if (potentialMention.name == mention.name) {
                        potentialMention.profileId = mention.profileId
                        resultMentions.add(potentialMention)
                    }
                }
            }
        }
        // The recolor runs 300 ms later and reads mentionArrayList then, so it sees the list
        // assigned on the next line.
        editText.postDelayed({ updateMentionsUI() }, 300)
        mentionArrayList = resultMentions
    }


    private fun retrieveMentions(context: Context) {
        // Takes what follows the last '@' in the current word: "x@abc" gives "abc", and "@" gives
        // an empty query.
        tag = mCurrentWord.substring(mCurrentWord.lastIndexOf("@") + 1, mCurrentWord.length)
        val transformer: LifecycleTransformer<List<UserMention>> =
            (context as BaseActivity).bindToLifecycle()
        // Queries shorter than two characters fall back to popular mentions.
        if (!TextUtils.isEmpty(tag) && tag.length >= 2) {
            presenter.getUserMentionByQuery(tag, transformer)
        } else {
            presenter.getPopularMention(transformer)
        }
    }

    fun addMentions(mentions: ArrayList<Mention>) {
        // Adds without checking for duplicates. The next updateMentions replaces the whole list.
        mentionArrayList.addAll(mentions)
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    private fun retrieveHashtags(context: Context) {
        if (mCurrentWord.startsWith("#")) {
            // Drops the '#': "#fo" queries "fo", and a lone "#" queries an empty string.
            val potentialHashtag = mCurrentWord.substring(1, mCurrentWord.length)
            Timber.d("search suggestions for: #%s", potentialHashtag)
            val transformer: LifecycleTransformer<List<String>> =
                (context as BaseActivity).bindToLifecycle()
            presenter.getHashTagsSuggestions(potentialHashtag, transformer)
        } else {
            mListener?.get()?.onHashTagSuggestionsRetrieved(null)
        }
    }

    // Re-colors the tracked mentions in the input
    fun updateMentionsUI() {
        val editable = editText.text!!
        // Every ForegroundColorSpan is removed, not only the ones this class set, before the
        // tracked mentions are colored again.
        val spans: Array<ForegroundColorSpan> = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)

        // Delete all ForegroundColorSpans from input
        for (span in spans) {
            editable.removeSpan(span)
        }
        if (mentionArrayList != null && !mentionArrayList.isEmpty() && !TextUtils.isEmpty(editable)) {
            for (mention in mentionArrayList) {
                // For a mention from generatePotentialMentions, offset is the first name
                // character, so the span starts at the '@'.
                editable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.green
                        )
                    ),
                    mention.offset - 1,
                    mention.offset + mention.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }


    private fun resetListener() {
        // Passes null to both callbacks on the main thread, which clears both suggestion lists.
        // Any error is logged through TalrevanLog.
        Single.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (mListener != null && mListener?.get() != null) {
                    mListener?.get()?.onHashTagSuggestionsRetrieved(null)
                    mListener?.get()?.onMentionSuggestionsRetrieved(null)
                }

            }) {
                TalrevanLog.addLog(
                    it
                )
            }
    }

    fun setSuggestionRetrievedListener(
        listener: SuggestionsHelper.SuggestionsRetrievedListener?,
        selectedListener: SuggestionsHelper.SuggestionSelectedListener?
    ) {
        // A null listener gives an empty reference, and the get() checks then treat it as no
        // listener.
        mListener = WeakReference(listener)
        mSelectedListener = WeakReference(selectedListener)
    }

    override fun onMentionSuggestionsRetrieved(mentions: List<UserMention>) {
        if (mListener != null && mListener?.get() != null) {
            mListener?.get()
                ?.onMentionSuggestionsRetrieved(mentions)
        }
    }

    override fun onHashTagSuggestionsRetrieved(strings: List<String>) {
        if (mListener != null && mListener?.get() != null) {
            mListener?.get()
                ?.onHashTagSuggestionsRetrieved(strings)
        }
    }

    fun clearMentions() {
        if (!mentionArrayList.isEmpty()) {
            mentionArrayList.clear()
        }
    }


    private fun generateCurrentWordAndPosition() {
        val text = editText.text.toString()
        val cursorPosition = editText.selectionStart
        // Picks the run of non-whitespace whose bounds include the cursor, with the end included,
        // so a cursor just after a word still selects it. For "hi @jo" with the cursor at 6, "hi"
        // (0..2) is skipped and "@jo" (3..6) is chosen. For "a b" with the cursor at 1, the first
        // match "a" wins.
        val pattern: Pattern = Pattern.compile("[^\\s]+")
        val matcher: Matcher = pattern.matcher(text)
        mCurrentWord = ""
        while (matcher.find()) {
            val start: Int = matcher.start()
            val end: Int = matcher.end()
            if (start <= cursorPosition && cursorPosition <= end) {
                mCurrentStart = start
                mCurrentEnd = end
                mCurrentWord =
                    text.subSequence(start, end).toString()
                break
            }
        }
    }


    /**
     * generate potential Mentions.
     * @return list of potential Mentions.
     */
    private fun generatePotentialMentions(): ArrayList<Mention> {
        val text: String = editText.text.toString()
        val pattern: Pattern = Pattern.compile("@([^\\p{javaWhitespace}]+)")
        val matcher: Matcher = pattern.matcher(text)
        val potentialMentions = ArrayList<Mention>()
        while (matcher.find()) {
            val name: String = matcher.group(1)
            // offset is the index just after the '@': "hi @jo" gives the name "jo" at offset 4.
            // The candidate has no id, and updateMentions fills in its profileId.
            val offset = matcher.start() + 1
            potentialMentions.add(Mention(null, name, null, offset, "user"))
        }
        return potentialMentions
    }

    private fun isMention(cursorPosition: Int): Boolean {
        val text: String = editText.text.toString()
        val pattern: Pattern = Pattern.compile("@([^\\p{javaWhitespace}]+)")
        val matcher: Matcher = pattern.matcher(text)
        while (matcher.find()) {
            val start: Int = matcher.start()
            val end: Int = matcher.end()
            // True only when the cursor sits after at least one name character of an @-word. For
            // "@jo" at 0..3, positions 1 to 3 count. A bare "@" never matches the pattern.
            if (start + 1 <= cursorPosition && cursorPosition <= end) return true
        }
        return false
    }
}
