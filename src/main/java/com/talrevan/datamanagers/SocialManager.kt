/*
 * Fronts the quest, contributor, topic and daily-login endpoints of TalrevanService. Every request
 * is passed through TalrevanApiHelper.call, which returns a Maybe. The paged methods read the
 * continuation token from the caller's PaginationHandler and write the response's next token back
 * on success, so calling again with the same handler fetches the following page. Reward, reminder
 * and daily-login validation drop the response body and report only completion or error.
 */
package com.talrevan.datamanagers

import android.content.Context
import com.google.gson.JsonObject
import com.talrevan.models.Topic
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest
import com.talrevan.models.quest.QuestDailyLogin
import com.talrevan.models.quest.QuestOptInResponse
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SocialManager @Inject constructor(
    private val context: Context,
    private val talrevanApiHelper: TalrevanApiHelper,
    private val talrevanService: TalrevanService
){
    fun getQuest(questId: String): Maybe<Quest>{
        return  talrevanApiHelper.call(talrevanService.getQuest(questId))
    }

    /**
     * Only items reach the caller. If the request fails, the handler keeps its old token, so a
     * retry requests the same page again.
     */
    fun getQuests(limit: Int, paginationHandler: PaginationHandler): Maybe<List<Quest>>{
        return talrevanApiHelper.call(talrevanService.getQuests(limit,paginationHandler.continuationToken))
            .doOnSuccess { results->
                paginationHandler.continuationToken = results.next
            }.map { it.items }
    }

    fun getQuestsByUser(userId: String, filter: String?,limit: Int, paginationHandler: PaginationHandler): Maybe<List<Quest>>{
        return talrevanApiHelper.call(talrevanService.getQuestsByUser(userId, filter,limit,paginationHandler.continuationToken))
            .doOnSuccess { results->
                paginationHandler.continuationToken = results.next
            }.map { it.items }
    }

    fun getUsersRecentContributors(userId: String, limit: Int, paginationHandler: PaginationHandler): Maybe<List<Contributor>>{
        // Uses the "users" scope with "desc" as the third argument. The top-contributors variant
        // below passes null there instead.
        return talrevanApiHelper.call(talrevanService.getQuestContributors("users",userId,"desc",null,limit,paginationHandler.continuationToken))
            .doOnSuccess { results->
                paginationHandler.continuationToken = results.next
            }.map { it.items }
    }

    fun getUsersTopContributors(userId: String, limit: Int, paginationHandler: PaginationHandler): Maybe<List<Contributor>>{
        return talrevanApiHelper.call(talrevanService.getQuestContributors("users",userId,null,null,limit,paginationHandler.continuationToken))
            .doOnSuccess { results->
                paginationHandler.continuationToken = results.next
            }.map { it.items }
    }

    fun getQuestContributors(questId: String, questType: String, limit: Int, paginationHandler: PaginationHandler): Maybe<List<Contributor>>{
        // Uses the "quests" scope keyed by quest id, with questType passed as the fourth argument.
        return talrevanApiHelper.call(talrevanService.getQuestContributors("quests",questId,null,questType,limit,paginationHandler.continuationToken))
            .doOnSuccess { results->
                paginationHandler.continuationToken = results.next
            }.map { it.items }
    }


    fun questOptIn(questId: String): Maybe<QuestOptInResponse>{
        return talrevanApiHelper.call(talrevanService.questOptIn(questId))
    }

    fun questGetReward(questId: String): Completable{
        // ignoreElement discards any response body, but errors from the call still reach the
        // Completable.
        return talrevanApiHelper.call(talrevanService.questGetReward(questId)).ignoreElement()
    }

    fun getQuestDailyLogin(offset: Int, limit: Int): Maybe<QuestDailyLogin>{
        return talrevanApiHelper.call(talrevanService.getQuestDailyLogin(offset, limit))
    }

    fun activeQuestReminder(questId: String, reminder: Boolean): Completable{
        // When reminder is true the body is {"reminder":true}; when it is false an empty JSON
        // object is sent.
        return talrevanApiHelper.call(talrevanService.activeQuestReminder(questId, if (reminder) JsonObject().apply { addProperty("reminder", true) } else JsonObject())).ignoreElement()
    }

    fun getTopicById(topicId: String): Maybe<Topic>{
        return talrevanApiHelper.call(talrevanService.getTopicById(topicId))
    }

    fun getTopicBySlug(slug: String): Maybe<Topic>{
        return talrevanApiHelper.call(talrevanService.getTopicBySlug(slug))
    }


    fun validateDailyLogin(): Completable{
        return talrevanApiHelper.call(talrevanService.validateDailyLogin(JsonObject().apply {
             // Sends the device's current UTC offset in minutes, including daylight saving at this
             // instant. For example, UTC+2 gives 7200000 ms, which becomes 120, and UTC-5 becomes
             // -300.
             addProperty("timezoneOffset", TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()).toInt())
         })).doOnComplete {
             // doOnComplete on a Maybe runs only when it finishes without emitting a value. If a
             // value is emitted, this timestamp is not stored.
             PrefsManager.setLastDailyLoginActivation(Calendar.getInstance().timeInMillis)
         }.ignoreElement()
    }

    companion object
}
