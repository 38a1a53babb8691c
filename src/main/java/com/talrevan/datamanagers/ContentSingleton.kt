/*
 * Keeps a stack of list contexts. Each holds the media items, pagination handler, current
 * position, locale and list type. init pushes a new context, and the bind methods fill in optional
 * filters on whichever context is on top. The getters read only the top context and return
 * defaults when the stack is empty. popContentList drops the top context, so the one pushed before
 * it becomes current again.
 */
package com.talrevan.datamanagers

import com.talrevan.models.media.IMediaItem
import java.util.Locale
import java.util.Stack
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentSingleton @Inject constructor(){

    companion object {
    }

    private val contentStack = Stack<Content>()

    fun init(list: List<IMediaItem?>?, paginationHandler: PaginationHandler?, position: Int, locale: Locale?, listType: String) {

        val filteredList = ArrayList<IMediaItem>()
        // A null list still pushes a context, but with an empty list, so getContentList returns an
        // empty list rather than null.
        list?.let{

            for (element in list) {
                element?.let {
                    filteredList.add(it)
                }
            }

        }
        contentStack.push(Content(filteredList, paginationHandler, position, locale, listType))

    }

    /**
     * Each bind method calls peek, which throws EmptyStackException unless init has pushed a
     * context first.
     */
    fun bindProfile(userId: String?) {
        contentStack.peek().userId = userId
    }

    fun bindPlaylist(userId: String?, playlistId: String?) {
        contentStack.peek().userId = userId
        contentStack.peek().playlistId = playlistId
    }

    fun bindBeat(beatId: String?, sortBy: String?) {
        contentStack.peek().beatId = beatId
        contentStack.peek().sortBy = sortBy
    }

    fun bindHashTag(hashTag: String?, sortBy: String?) {
        contentStack.peek().hashTag = hashTag
        contentStack.peek().sortBy = sortBy
    }

    fun bindPrizeMoney(prizeMoneyId: String?, sortBy: String?) {
        contentStack.peek().prizeMoneyId = prizeMoneyId
        contentStack.peek().sortBy = sortBy
    }

    fun getContentList(): List<IMediaItem>? {
        return if(contentStack.isEmpty()) null else contentStack.peek().contentList
    }

    val paginationHandler: PaginationHandler? get() {
        return if(contentStack.empty() || contentStack.peek() == null) null else contentStack.peek().paginationHandler
    }

    val position: Int get() {
        return if(contentStack.isEmpty()) 0 else contentStack.peek().position
    }
    val locale: Locale? get() {
        // Falls back to the default locale only when the stack is empty. A null locale passed to
        // init is returned as null.
        return if(contentStack.isEmpty()) Locale.getDefault() else contentStack.peek().locale
    }
    fun isLastContentInList(): Boolean {
        if(contentStack.isEmpty())
            return false
        val content = contentStack.peek()
        if(content.contentList == null || content.contentList!!.isEmpty())
            return false
        // Compares the position with the last index. A list of 5 items with position 4 returns
        // true, and with position 5 returns false.
        return (content.position == content.contentList!!.size -1)
    }

    val listType: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().listType
    }

    /**
     * Gives "N/A" when no context exists and "" when a context exists but this field was never
     * bound.
     */
    val beatId: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().beatId ?: ""
    }

    val prizeMoneyId: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().prizeMoneyId ?: ""
    }

    val sortBy: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().sortBy ?: ""
    }

    val hashTag: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().hashTag ?: ""
    }

    val playlistId: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().playlistId ?: ""
    }

    val userId: String get() {
        return if(contentStack.isEmpty()) "N/A" else contentStack.peek().userId ?: ""
    }

    fun popContentList() {
        // The check skips popping an empty stack, so extra pops do not throw.
        if(!contentStack.isEmpty()) {
            contentStack.pop()
        }
    }

    /**
     * The constructor fields are fixed at init; the mutable fields below are set later by the bind
     * methods.
     */
    private inner class Content(val contentList: List<IMediaItem>?, val paginationHandler: PaginationHandler?, val position: Int, val locale: Locale?, val listType: String) {
        var beatId: String? = null
        var prizeMoneyId: String? = null
        var hashTag: String? = null
        var playlistId: String? = null
        var userId: String? = null
        var sortBy: String? = null
    }

}
