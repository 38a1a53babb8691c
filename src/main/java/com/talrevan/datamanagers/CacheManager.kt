/*
 * Keeps in-memory flags for users, voted prize videos and shown quest curtains for as long as the
 * injected singleton lives. Callers write through addOrUpdateUser, markPrizeVideoVoted and
 * markQuestCurtainShown, and read back through hasState, hasVotedForPrizeVideo and
 * hasQuestCurtainShown. clear() empties every collection at once, so all later lookups return
 * false until the data is written again.
 */
package com.talrevan.datamanagers

import java.util.EnumSet
import javax.inject.Inject
import javax.inject.Singleton

/*
    CacheManager is Singleton class holding in-memory state of users, voted prize videos
    and shown quest curtains.
 */
@Singleton
class CacheManager @Inject constructor() {

    private val cacheKeaks: HashMap<String, EnumSet<VideoItemState>> = HashMap()
    private val cacheBattles: HashMap<String, EnumSet<VideoItemState>> = HashMap()
    private val cacheUsers: HashMap<String, EnumSet<State>> = HashMap()
    /**
     * Kept free of duplicates only because markPrizeVideoVoted checks contains first; each
     * contains call scans the whole list.
     */
    private val cacheVotedPrizeVideos: ArrayList<String> = ArrayList()
    private val cacheQuestCurtainShown: HashSet<String> = HashSet()

    /**
     * FOLLOWING and NOTFOLLOWING replace each other, so a user holds at most one of them. BLOCKED
     * and UNBLOCKED likewise replace each other, so a user holds at most one of them too.
     */
    fun addOrUpdateUser(userId: String, state: State) {

        // A user with a non-empty set has that EnumSet changed in place. For example, {FOLLOWING,
        // BLOCKED} plus NOTFOLLOWING becomes {NOTFOLLOWING, BLOCKED}.
        if(cacheUsers.containsKey(userId) && !cacheUsers[userId]!!.isEmpty())
            when(state) {

                State.FOLLOWING -> {
                    if(cacheUsers[userId]!!.contains(State.NOTFOLLOWING))
                        cacheUsers[userId]!!.remove(State.NOTFOLLOWING)
                    cacheUsers[userId]!!.add(State.FOLLOWING)
                    return
                }
                State.NOTFOLLOWING -> {
                    if(cacheUsers[userId]!!.contains(State.FOLLOWING))
                        cacheUsers[userId]!!.remove(State.FOLLOWING)
                    cacheUsers[userId]!!.add(State.NOTFOLLOWING)
                    return
                }
                State.BLOCKED -> {
                    // EnumSet.remove does nothing when the element is absent, so this works the
                    // same as the contains-guarded removals above.
                    cacheUsers[userId]!!.remove(State.UNBLOCKED)
                    cacheUsers[userId]!!.add(State.BLOCKED)
                    return
                }
                State.UNBLOCKED -> {
                    cacheUsers[userId]!!.remove(State.BLOCKED)
                    cacheUsers[userId]!!.add(State.UNBLOCKED)
                    return
                }
            }
        else {
            // in case user doesnt exist in hashmap or has no states, we need to add him
            val statesSet = EnumSet.noneOf(State::class.java)
            statesSet.add(state)
            // Also replaces an empty set already stored for this user, which leaves only the new
            // state.
            cacheUsers[userId] = statesSet
        }

    }

    /**
     * Calling this twice with the same id still leaves one entry.
     */
    fun markPrizeVideoVoted(videoId: String){
        if(!hasVotedForPrizeVideo(videoId)){
            cacheVotedPrizeVideos.add(videoId)
        }
    }

    /**
     * Users mapped to an empty set count as absent, the same test addOrUpdateUser uses.
     */
    private fun userExistWithState(userId: String): Boolean =
        cacheUsers.containsKey(userId) && !cacheUsers[userId]!!.isEmpty()

    fun hasState(authorId: String, state: State): Boolean = userExistWithState(authorId) && cacheUsers[authorId]!!.contains(state)

    fun hasVotedForPrizeVideo(videoId: String) = cacheVotedPrizeVideos.contains(videoId)

    /**
     * HashSet ignores repeated ids, so no check is needed here.
     */
    fun markQuestCurtainShown(questId: String){
        cacheQuestCurtainShown.add(questId)
    }

    fun hasQuestCurtainShown(questId: String) = cacheQuestCurtainShown.contains(questId)

    fun clear() {

        cacheKeaks.clear()
        cacheUsers.clear()
        cacheBattles.clear()
        cacheVotedPrizeVideos.clear()
        cacheQuestCurtainShown.clear()

    }

    override fun toString(): String {

        return "FeedItemSingleton{" +
                "cacheKeaks=" + cacheKeaks +
                ",  cacheUsers=" + cacheUsers +
                "}"

    }

    enum class VideoItemState {
        LIKED,
        NOTLIKED
    }

    enum class State {
        FOLLOWING,
        NOTFOLLOWING,
        BLOCKED,
        UNBLOCKED
    }

}
