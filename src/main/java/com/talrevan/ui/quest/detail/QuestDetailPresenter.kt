/*
 * Shows one quest's detail screen and routes the user's actions on it back to the server.
 * loadQuest fetches the quest into the quest field, and every later render and action reads that
 * field: the header and primary button, the target content card, then either the contributor list
 * or the daily-login calendar. onPrimaryAction picks reward, participation, share link or
 * verification from the quest's flags, and the success handlers change the quest locally and call
 * displayQuestDetail again. Reminder toggles are shown at once and rolled back if the request
 * fails. Fetched calendar months are cached for the presenter's lifetime.
 */
package com.talrevan.ui.quest.detail

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.SocialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.card.TalrevanQuestDetailBase
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.keakrcomponents.generic.TalrevanQuestCalendar
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.models.quest.QuestDailyLogin
import com.talrevan.models.quest.QuestOptIn
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.contributors.ContributorsAdapter
import com.talrevan.ui.quest.QuestEventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * This presenter drives three layouts from quest.type and isTalrevanQuest: Talrevan "like", Talrevan
 * "dailyLogin", and user-created quests. The user-created layout is the fall-through case.
 */
class QuestDetailPresenter @Inject constructor(
        private val context: Context,
        private val socialManager: SocialManager,
        private val analyticsManager: AnalyticsManager,
        private val userManager: UserManager
) : BasePresenter<QuestDetailMvpView>() {

    /**
     * Guards subscribeToPendingActionBus so that it subscribes at most once per presenter.
     */
    private var pendingActionBusSubscription: Disposable? = null
    /**
     * Must be set through bindOrigin before a loadQuest response arrives, because
     * logDealNavigationDetail reads it and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var origin: String
    /**
     * Set by loadQuest; the reward, participation, contributor and reminder requests all send this
     * id, so they need loadQuest to have run first.
     */
    lateinit var questId: String
    /**
     * Stays null until the first loadQuest response. Most methods read it with ?. and do nothing,
     * or use a fallback, while it is null.
     */
    private var quest: Quest? = null
    /**
     * Replaced by loadQuestContributorsAndShowMain on each first-page load, so
     * loadMoreQuestContributors always continues from the most recent first page.
     */
    private var contributorPaginationHandler = PaginationHandler()
    /**
     * Holds each fetched daily-login month under the key built in loadDailyLogin; entries are
     * never removed.
     */
    private val cachedDailyLogin = hashMapOf<String, QuestDailyLogin>()


    /**
     * Call this before loadQuest; the origin is sent with the navigation, participate and share
     * analytics events.
     */
    fun bindOrigin(origin: String) {
        this.origin = origin
    }

    /**
     * Hides the main view and shows the spinner before the request. Only the contributor or
     * calendar follow-ups below switch them back.
     */
    fun loadQuest(questId: String) {
        this.questId = questId
        mvpView?.showLoadingProgress(true)
        mvpView?.showMainView(false)

        compositeDisposable.add(
                socialManager
                        .getQuest(questId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                            // The quest must be stored before the calls below, since each of them
                            // reads the field rather than taking a parameter.
                            this.quest = it
                            logDealNavigationDetail()
                            displayQuestDetail()
                            displayContentView()
                            // Talrevan and user "like" or "share" quests list contributors, and
                            // "dailyLogin" quests build the calendar. For any other type, nothing
                            // here hides the spinner or shows the main view.
                            if (it?.type == "like" || it?.type == "share") {
                                loadQuestContributorsAndShowMain()
                            } else if (it?.type == "dailyLogin") {
                                buildCalendarAndShowMain()
                            }

                        }, {
                            TalrevanLog.addLog(it)
                        })
        )
    }

    /**
     * Picks one of three layouts. A quest with isTalrevanQuest true but type "share" (or any type
     * other than "like" and "dailyLogin") is not caught by either early branch and is rendered
     * with the user-quest layout at the end.
     */
    private fun displayQuestDetail() {
        if (quest?.isTalrevanQuest == true && quest?.type == "like") {
            mvpView?.let {
                val pageTitle = context.getString(R.string.quest_detail_page_title_talrevan_event)
                it.displayPageTitle(pageTitle)
            }

            // The branches are checked in order, so a reward that is available wins over every
            // later state. If no branch matches, the button has no text and stays disabled.
            var messageAction: String? = null
            var enableAction = false
            if (quest?.isRewardAvailable == true) {
                messageAction = context.getString(R.string.quest_detail_action_get_reward)
                enableAction = true
            } else if (quest?.isRewarded == true) {
                messageAction = context.getString(R.string.quest_detail_has_rewarded)
            } else if (quest?.isCompleted == true) {
                messageAction = context.getString(R.string.quest_detail_ended_text)
            } else if (quest?.optIn == null) {
                messageAction = context.getString(R.string.quest_detail_action_participate)
                enableAction = true
            } else if (quest?.isParticipatedButCannotReward == true) {
                messageAction = context.getString(R.string.quest_detail_has_participated)
            }

            // The zero check comes first, so a quest with no winners always shows the be-first
            // text. For currentCount 3 and targetCount 10, the plural is chosen by 3 and formatted
            // with "3/10".
            val progress = if (quest?.currentCount == 0) {
                context.getString(R.string.quest_detail_progress_be_first_winner)
            } else if (quest?.isCompleted == true) {
                context.getString(R.string.quest_detail_progress_finished_with_winner, "${quest?.currentCount}/${quest?.targetCount}")
            } else {
                context.resources.getQuantityString(
                        R.plurals.quest_detail_progress_already_winners,
                        quest?.currentCount ?: 0,
                        "${quest?.currentCount}/${quest?.targetCount}")
            }

            mvpView?.buildQuestDetailTalrevanEvent(
                    TalrevanQuestDetailBase.QuestDetailData(
                            coinsCountText = quest?.totalCoins.toString(),
                            toWinText = context.getString(R.string.quest_detail_to_win_text),
                            description = context.getString(R.string.quest_detail_description_talrevan_event_like, quest?.targetActivityCount ?: 100),
                            coinsCountPerParticipantText = (quest?.reward).toString(),
                            perParticipantText = context.getString(R.string.quest_detail_reward_unit_per_participant),
                            buttonText = messageAction,
                            progressText = progress,
                            progress = quest?.currentCount ?: 0,
                            max = quest?.targetCount ?: 1
                    )
            )

            mvpView?.enablePrimaryButton(enableAction)
            // Only daily-login quests have a reminder, so the icon is hidden for this layout.
            mvpView?.hideReminderIcon()

            // Returning here keeps a Talrevan "like" quest from also being rendered by the user-quest
            // section below.
            return
        }


        if (quest?.isTalrevanQuest == true && quest?.type == "dailyLogin") {
            mvpView?.let {
                val pageTitle = context.getString(R.string.quest_detail_page_title_dailyLogin)
                it.displayPageTitle(pageTitle)
            }

            // The button always says get reward for daily-login quests. Only isRewardAvailable
            // decides whether it can be tapped.
            val messageAction = context.getString(R.string.quest_detail_action_get_reward)
            val enableAction = quest?.isRewardAvailable ?: false

            // Today's step is open when the days elapsed since creation match the current count
            val isOpenForValidation = quest?.let { questLocal ->
                questLocal.createdAt?.let { createdAtLocal ->
                    if (DateTime.now().millis > createdAtLocal.millis) {
                        // toDays truncates. A quest created 2 days and 20 hours ago gives
                        // openedStep 2, so it is open only while currentCount is 2.
                        val openedStep = TimeUnit.MILLISECONDS.toDays(
                                DateTime.now().millis - createdAtLocal.millis).toInt()
                        openedStep == questLocal.currentCount
                    } else {
                        // A createdAt equal to or later than now never counts as open. A missing
                        // createdAt or a null quest also ends as false through the outer ?: false.
                        false
                    }
                }
            } ?: false

            val progress = if (quest?.currentCount == 0) {
                // With no days counted yet, an open step means today's login still awaits
                // validation; otherwise the series has to start again.
                if (isOpenForValidation) {
                    context.getString(R.string.quest_dailyLogin_pending_validation_text)
                } else {
                    context.getString(R.string.quest_dailyLogin_restart_text)
                }
            } else if (quest?.isCompleted == true) {
                context.getString(R.string.quest_detail_progress_finished_series)
            } else {
                context.resources.getQuantityString(
                        R.plurals.quest_detail_progress_already_days_text,
                        quest?.currentCount ?: 0,
                        "${quest?.currentCount}/${quest?.targetCount}")
            }

            mvpView?.buildQuestDetailDaily(
                    TalrevanQuestDetailBase.QuestDetailData(
                            coinsCountText = quest?.totalCoins.toString(),
                            toWinText = context.getString(R.string.quest_detail_to_win_text),
                            description = context.getString(R.string.quest_detail_description_type_dailyLogin, PrefsManager.getDailyLoginDelay()),
                            coinsCountPerParticipantText = (quest?.reward).toString(),
                            perParticipantText = context.getString(R.string.quest_detail_reward_unit_per_week),
                            buttonText = messageAction,
                            progressText = progress,
                            progress = quest?.currentCount ?: 0,
                            max = quest?.targetCount ?: 1
                    )
            )

            mvpView?.enablePrimaryButton(enableAction)

            // Starts from the server's reminder flag; after that, markReminderActive keeps the
            // icon and the flag in step.
            mvpView?.showReminderIcon(quest?.reminder ?: false)

            if (isOpenForValidation) {
                quest?.let {
                    // The step index passed is currentCount, which is also the elapsed-day count
                    // when the step is open.
                    mvpView?.flashingDailyProgressStep(it.currentCount)
                }
            }

            return
        }

        mvpView?.let {
            // The quest owner's username is formatted into the page title.
            val pageTitle = context.getString(R.string.quest_detail_page_title_user, quest?.user?.getUsername())
            it.displayPageTitle(pageTitle)
        }

        var messageAction: String? = null
        var enableAction = false
        // Order matters here. Expired comes before anything else, and the owner's own quest is
        // handled before any reward state. An owner's unfinished quest still gets an enabled
        // participate button, and onPrimaryAction answers it with the cannot-participate alert.
        if (quest?.isExpired == true) {
            messageAction = context.getString(R.string.quest_label_expired)
        } else if (quest?.user?.isMe == true) {
            if (quest?.isCompleted == true) {
                messageAction = context.getString(R.string.quest_detail_ended_text)
            } else {
                messageAction = context.getString(R.string.quest_detail_action_participate)
                enableAction = true
            }
        } else if (quest?.isRewardAvailable == true) {
            messageAction = context.getString(R.string.quest_detail_action_get_reward)
            enableAction = true
        } else if (quest?.isRewarded == true) {
            messageAction = context.getString(R.string.quest_detail_has_rewarded)
        } else if (quest?.isCompleted == true) {
            messageAction = context.getString(R.string.quest_detail_ended_text)
        } else if (quest?.optIn == null) {
            messageAction = context.getString(R.string.quest_detail_action_participate)
            enableAction = true
        } else if (quest?.isParticipatedButCannotReward == true) {
            // After opting in without a reward, the button offers the share link; onPrimaryAction
            // handles this state in its optIn-present, reward-null branch.
            messageAction = context.getString(R.string.quest_detail_action_share_link)
            enableAction = true
        }

        // The be-first text is shown only to non-owners on a live quest. Owners and expired quests
        // fall through to the completed or count texts, even at zero.
        val progress = if (quest?.currentCount == 0 && quest?.user?.isMe != true && quest?.isExpired != true) {
            context.getString(R.string.quest_detail_progress_be_first_winner)
        } else if (quest?.isCompleted == true) {
            context.getString(R.string.quest_detail_progress_finished_with_winner, "${quest?.currentCount}/${quest?.targetCount}")
        } else {
            context.resources.getQuantityString(
                    R.plurals.quest_detail_progress_already_winners,
                    quest?.currentCount ?: 0,
                    "${quest?.currentCount}/${quest?.targetCount}")
        }

        mvpView?.let {
            it.buildQuestDetailUser(
                    TalrevanQuestDetailBase.QuestDetailData(
                            coinsCountText = quest?.totalCoins.toString(),
                            toWinText = context.getString(R.string.quest_detail_to_win_text),
                            description = context.getString(R.string.quest_detail_description_type_share),
                            coinsCountPerParticipantText = quest?.reward.toString(),
                            perParticipantText = context.getString(R.string.quest_detail_reward_unit_per_participant),
                            buttonText = messageAction,
                            progressText = progress,
                            progress = quest?.currentCount ?: 0,
                            max = quest?.targetCount ?: 1
                    )
            )
        }



        mvpView?.enablePrimaryButton(enableAction)

        // Called on every user-quest render, with false when the quest is not expired, so the
        // expired look set by an earlier render is cleared.
        mvpView?.markExpired(quest?.isExpired == true)

        mvpView?.hideReminderIcon()
    }

    private fun displayContentView() {
        if (quest?.target != null) {

            // Any target that is neither Keak nor Beat uses the video title.
            val title = when (quest?.target) {
                is Keak -> context.getString(R.string.quest_detail_target_title_video_to_share)
                is Beat -> context.getString(R.string.quest_detail_target_title_beat_to_share)
                else -> context.getString(R.string.quest_detail_target_title_video_to_share)
            }

            // At most one of the two thumbnail URLs is non-null, and it is picked by the target's
            // runtime type.
            val beatCoverUrl = if (quest?.target is Beat) (quest?.target as Beat).coverUrl else null
            val keakThumbnailUrl = if (quest?.target is Keak) (quest?.target as Keak).coverUrl else null

            // Missing title or username become empty strings, so the content view never gets null
            // text.
            val itemTitle = quest?.target?.provideTitle() ?: ""
            val itemUsername = quest?.target?.provideUsername() ?: ""
            val contentViewData = TalrevanQuestContentView.Data(
                    keakThumbnailUrl = keakThumbnailUrl,
                    beatThumbnailUrl = beatCoverUrl,
                    contentTitle = itemTitle,
                    username = itemUsername,
                    iconStyle = TalrevanQuestContentView.IconStyle.PLAYER
            )

            mvpView?.displayTargetContent(title, contentViewData)

        } else {
            mvpView?.hideTargetContent()
        }
    }

    private fun loadQuestContributorsAndShowMain() {
        // A fresh handler makes the request start at the first page and drops any continuation
        // left from an earlier load.
        contributorPaginationHandler = PaginationHandler()
        compositeDisposable.add(
                socialManager
                        .getQuestContributors(questId, quest?.type ?: "share", 15, contributorPaginationHandler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                            // The main view is revealed whether this request succeeds or fails, so
                            // a contributor error still shows the quest.
                            mvpView?.showLoadingProgress(false)
                            mvpView?.showMainView(true)

                            // "like" quests show a count badge per contributor; all other types
                            // show a date badge.
                            when (quest?.type) {
                                "like" -> mvpView?.initContributors(ContributorsAdapter.Style.VERTICAL_COUNT_BADGE)
                                else -> mvpView?.initContributors(ContributorsAdapter.Style.VERTICAL_DATE_BADGE)
                            }
                            mvpView?.displayContributors(it)

                            // loadMoreQuestContributors asks for the next page only while
                            // continuationToken is non-null, so the loading row is added only
                            // then.
                            if (contributorPaginationHandler.continuationToken != null) {
                                mvpView?.addContributorsLoadingItem()
                            }

                        }, {
                            TalrevanLog.addLog(it)
                            mvpView?.showLoadingProgress(false)
                            mvpView?.showMainView(true)
                        })
        )
    }

    fun loadMoreQuestContributors() {
        // With no continuation token there is no further page, so nothing is requested.
        if (contributorPaginationHandler.continuationToken == null) {
            return
        }

        compositeDisposable.add(
                socialManager
                        .getQuestContributors(questId, quest?.type ?: "share", 15, contributorPaginationHandler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                            // New contributors are appended; the first page's initContributors
                            // call is not repeated.
                            mvpView?.displayMoreContributors(it)

                            if (contributorPaginationHandler.continuationToken != null) {
                                mvpView?.addContributorsLoadingItem()
                            }

                        }, {
                            TalrevanLog.addLog(it)
                            // On failure, the loading row is removed so the list does not wait for
                            // a page that never comes.
                            mvpView?.removeContributorsLoadingItem()
                            mvpView?.showMainView(true)
                        })
        )
    }

    /**
     * The branches here follow the states chosen in displayQuestDetail. A Talrevan quest matching
     * none of them, for example one that is participated but cannot be rewarded, does nothing.
     */
    fun onPrimaryAction() {
        if (quest?.isTalrevanQuest == true) {

            // A reward is pending when the opt-in has a reward and no end time.
            if (quest?.optIn?.reward != null && quest?.optIn?.endedAt == null) {
                // The analytics flag uses only the cached profile, before
                // checkVerifiedAccountToPerform may confirm verification with the server.
                val isVerified = UserManager.getMyCachedProfile()?.profile?.isVerifiedAccount == true
                logDealGetReward(isVerified)
                checkVerifiedAccountToPerform { performGetReward() }
            } else if (quest?.type == "dailyLogin") {
                // Daily-login rewards require a phone number instead of a verified account.
                val isVerified = UserManager.getMyCachedProfile()?.isPhoneNumberSet ?: false
                logDealGetReward(isVerified)
                checkPhoneVerifiedToPerform { performGetReward() }
            } else if (quest?.optIn == null) {
                logDealParticipate()
                // The !! holds because isTalrevanQuest == true above already requires quest to be
                // non-null.
                checkVerifiedAccountToPerform { mvpView?.startStudioForVideo(quest!!) }
            }

        } else {

            // The owner is checked first, so owners never reach the reward or share branches.
            if (quest?.user?.isMe == true) {
                logDealParticipate()
                mvpView?.showCannotParticipateYourQuestAlert()
            } else if (quest?.optIn?.reward != null && quest?.optIn?.endedAt == null) {
                val isVerified = UserManager.getMyCachedProfile()?.profile?.isVerifiedAccount == true
                logDealGetReward(isVerified)
                checkVerifiedAccountToPerform { performGetReward() }
            } else if (quest?.optIn?.reward == null && quest?.optIn != null) {
                // When the target has no affiliation token, this branch shows nothing and logs
                // nothing.
                val affToken = quest?.target?.provideAffiliationToken()
                affToken?.let {
                    val shareLink = buildShareLinkWithAffiliationToken(
                            quest?.target,
                            quest?.target?.provideAffiliationToken())
                    mvpView?.showShareLinkAlert(shareLink)
                    return
                }
            } else if (quest?.optIn == null) {
                logDealParticipate()
                mvpView?.showParticipationAlert()
            }

        }
    }

    /**
     * Shows the button spinner until the request ends either way.
     */
    private fun performGetReward() {
        mvpView?.showButtonLoadingProgress(true)

        val getRewardObservable = socialManager
                .questGetReward(questId)
                .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(
                getRewardObservable.subscribe({

                    mvpView?.showButtonLoadingProgress(false)
                    // The local change comes before displayQuestDetail so the re-render reads the
                    // updated quest.
                    quest?.markRewardedLocally()

                    // Other screens listening on QuestEventBus receive the changed quest with
                    // event code 0.
                    QuestEventBus.sendEvent(0, quest!!)

                    displayQuestDetail()

                    mvpView?.let {
                        it.showGetRewardSuccessAlert(quest!!.reward)
                    }

                }, {
                    mvpView?.showButtonLoadingProgress(false)
                    TalrevanLog.addLog(it)

                    // A toast appears only for an RXHttpException that carries an API message;
                    // other failures are only logged.
                    var errorMsg: String? = null
                    if (it is TalrevanApiHelper.RXHttpException) {
                        errorMsg = it.talrevanApiError?.message
                    }
                    errorMsg?.let { mvpView?.toastError(it) }
                })
        )
    }

    /**
     * On success, optIn becomes a non-null QuestOptIn with a null reward. displayQuestDetail then
     * leaves the participate branch, and the next onPrimaryAction on a user quest takes the
     * share-link branch.
     */
    fun performParticipation() {
        mvpView?.showButtonLoadingProgress(true)

        val applyQuestObservable = socialManager
                .questOptIn(questId)
                .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(
                applyQuestObservable.subscribe({

                    mvpView?.showButtonLoadingProgress(false)
                    quest?.optIn = QuestOptIn(null, null)
                    // Stores the returned token on the target; the share-link branch of
                    // onPrimaryAction later reads it through provideAffiliationToken.
                    quest?.target?.assignAffiliationToken(it.affiliationToken)

                    displayQuestDetail()

                    mvpView?.showParticipationSuccessMessage()
                    val shareLink = buildShareLinkWithAffiliationToken(quest?.target, it.affiliationToken)
                    mvpView?.showShareLinkAlert(shareLink)

                }, {
                    mvpView?.showButtonLoadingProgress(false)
                    // Re-enables the button so the user can try again after a failure.
                    mvpView?.enablePrimaryButton(true)
                    TalrevanLog.addLog(it)

                    var errorHandled = false
                    if (it is TalrevanApiHelper.RXHttpException) {
                        // For this one API error code the whole quest is reloaded, and the screen
                        // is rebuilt from the server's state, instead of showing a toast.
                        if (it.talrevanApiError.code == 2306) {
                            loadQuest(questId)
                            errorHandled = true
                        }
                    }

                    if (!errorHandled) {
                        var errorMsg: String? = null
                        if (it is TalrevanApiHelper.RXHttpException) {
                            errorMsg = it.talrevanApiError?.message
                        }
                        errorMsg?.let { mvpView?.toastError(it) }
                    }
                })
        )
    }

    /**
     * Targets that are neither Keak nor Beat, or a null target, give an empty link.
     */
    private fun buildShareLinkWithAffiliationToken(item: IMediaItem?, affiliationToken: String?): String {
        return when (item) {
            is Keak -> ShareUtils.buildShareKeakLink(item.provideSlug(), affiliationToken)
            is Beat -> ShareUtils.buildShareBeatLink(item, affiliationToken)
            else -> ""
        }
    }

    /**
     * Targets of any other type, or no target, open nothing.
     */
    fun openContent() {
        if (quest?.target is Beat) mvpView?.startBeatContent(quest?.target as Beat)
        else if (quest?.target is Keak) mvpView?.startVideoContent(quest?.target as Keak)
    }

    private fun logDealNavigationDetail() {
        // Targets of any other type are reported under the UNKNOWN key.
        val contentType = when (quest?.target) {
            is Keak -> AnalyticsConstants.ContentType.KEAK
            is Beat -> AnalyticsConstants.ContentType.BEAT
            else -> AnalyticsConstants.Key.UNKNOWN
        }
        analyticsManager.logDealNavigationDetail(contentType,
                quest?.target?.provideId(),
                quest?.type,
                origin)
    }

    private fun logDealParticipate() {
        val contentType = when (quest?.target) {
            is Keak -> AnalyticsConstants.ContentType.KEAK
            is Beat -> AnalyticsConstants.ContentType.BEAT
            else -> AnalyticsConstants.Key.UNKNOWN
        }
        analyticsManager.logDealParticipate(contentType,
                quest?.target?.provideId(),
                quest?.type,
                origin)
    }

    private fun logDealGetReward(isVerified: Boolean) {
        analyticsManager.logDealGetReward(
                dealType = quest?.type,
                questId = quest?.id ?: "",
                rewardAmount = quest?.reward ?: 0,
                verifiedAccount = isVerified)
    }

    /**
     * Only the "action_participate_quest" event is acted on. It replays onPrimaryAction with
     * whatever the quest state is when the event arrives, and other event names are ignored.
     */
    fun subscribeToPendingActionBus() {
        if (pendingActionBusSubscription == null) {
            pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (it) {
                            "action_participate_quest" -> {
                                onPrimaryAction()
                            }
                        }
                    }, {
                        TalrevanLog.addLog(it)
                    })
        }
    }

    fun logShareDestination(questType: String?, shareDestination: String?) {
        analyticsManager.logShareDestination(
                format = questType,
                platform = shareDestination,
                videoId = quest?.target?.provideId() ?: AnalyticsConstants.NO_KEAK_ID
        )
    }

    fun openHelpPageByType() {
        // The help section depends on whether the quest is a Talrevan one. The French page is used
        // only when the default locale equals Locale.FRANCE exactly, so other French locales such
        // as fr_CA get the English page.
        val url = if (quest?.isTalrevanQuest == true) {

            val isFrenchLocale = Locale.getDefault() == Locale.FRANCE
            if (isFrenchLocale) {
                "https://help.example/hc/fr/sections/4402787100306-Les-Win-Win-officiels"
            } else {
                "https://help.example/hc/en-us/sections/4402787100306-Les-Win-Win-officiels"
            }

        } else {

            val isFrenchLocale = Locale.getDefault() == Locale.FRANCE
            if (isFrenchLocale) {
                "https://help.example/hc/fr/sections/4402779270290-Les-Win-Win-cr%C3%A9%C3%A9s-par-les-artistes"
            } else {
                "https://help.example/hc/en-us/sections/4402779270290-Les-Win-Win-cr%C3%A9%C3%A9s-par-les-artistes"
            }

        }

        mvpView?.openHelpPage(url)
    }

    private fun buildCalendarAndShowMain() {
        // The main view is shown right after the calendar request starts, without waiting for its
        // response.
        mvpView?.showDailyInfo(quest?.seriesCount)
        loadDailyLogin(LocalDate.now().monthOfYear, LocalDate.now().year)
        mvpView?.showLoadingProgress(false)
        mvpView?.showMainView(true)
    }

    /**
     * Public so the view can load other months. A cached month is rendered at once, without a
     * spinner or a request.
     */
    fun loadDailyLogin(month: Int, year: Int) {
        // The key is the month digits followed directly by the year digits, with no separator, so
        // month 3 and month 11 of the same year give keys that differ only in their leading
        // digits. A month and year pair that loaded once is not fetched again by this presenter.
        val cacheKey = StringBuilder("$month$year").toString()
        val requestCachedResult = cachedDailyLogin[cacheKey]
        if (requestCachedResult != null) {
            renderCalendar(requestCachedResult)

        } else {

            // The calendar is disabled while a month is being fetched, so the user cannot start
            // another month request until this one ends.
            mvpView?.enableCalendar(false)
            mvpView?.showLoadingProgress(true)

            compositeDisposable.add(
                    socialManager
                            .getQuestDailyLogin(month, year)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                mvpView?.showLoadingProgress(false)
                                mvpView?.enableCalendar(true)
                                cachedDailyLogin[cacheKey] = it
                                renderCalendar(it)
                            }, {
                                TalrevanLog.addLog(it)
                                // A failed request caches nothing, so that month is fetched again
                                // when it is next requested. The calendar is left as it was, not
                                // re-rendered.
                                mvpView?.showLoadingProgress(false)
                                mvpView?.enableCalendar(true)
                            })
            )
        }
    }

    private fun renderCalendar(requestResult: QuestDailyLogin) {
        // Every quest in the result must have a createdAt, since the !! throws inside this mapping
        // otherwise.
        val questList = requestResult.quests.map { quest ->
            TalrevanQuestCalendar.QuestCalendarData.Quest(
                    createdAt = quest.createdAt!!,
                    currentCount = quest.currentCount,
                    targetCount = quest.targetCount
            )
        }
        mvpView?.updateCalendar(
                TalrevanQuestCalendar.QuestCalendarData(
                        logins = requestResult.logins,
                        quests = questList
                )
        )
    }

    /**
     * Flips the reminder before the request returns; updateDailyLoginReminder marks it again on
     * success and reverts it on failure.
     */
    fun toggleReminder() {
        if (quest?.reminder == true) {
            updateDailyLoginReminder(false, false)
            markReminderActive(false)
        } else {
            updateDailyLoginReminder(true, false)
            markReminderActive(true)
        }
    }

    /**
     * isFromAlert is passed through to the success message only; the request is the same either
     * way.
     */
    fun updateDailyLoginReminder(active: Boolean, isFromAlert: Boolean) {
        compositeDisposable.add(
                socialManager
                        .activeQuestReminder(questId, active)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            markReminderActive(active)
                            // Turning the reminder off sets the first-alert preference back to
                            // true, so checkIfNeedAlertAndFinish offers the reminder again on the
                            // next exit.
                            if (active) mvpView?.showDailyLoginReminderSuccess(isFromAlert) else PrefsManager.setFirstDailyReminderAlert(true)
                        }, {
                            TalrevanLog.addLog(it)
                            mvpView?.alertLoadDailyLoginError()
                            // Reverts the icon and flag to the state before the request.
                            markReminderActive(!active)
                        })
        )
    }

    /**
     * Keeps the icon and quest.reminder in step; checkIfNeedAlertAndFinish and toggleReminder read
     * the flag.
     */
    private fun markReminderActive(active: Boolean) {
        mvpView?.showReminderIcon(active)
        quest?.reminder = active
    }

    /**
     * For a daily-login quest without a reminder, the first exit shows the reminder alert once and
     * keeps the screen open. The preference is cleared, so the next exit finishes directly.
     */
    fun checkIfNeedAlertAndFinish() {
        if (quest?.type == "dailyLogin") {
            if (quest?.reminder != true && PrefsManager.isFirstDailyReminderAlert()) {
                mvpView?.alertDailyLoginReminder()
                PrefsManager.setFirstDailyReminderAlert(false)
                return
            }
        }

        mvpView?.finishDirectly()
    }


    /**
     * Exposes the loaded quest's type, which is null until loadQuest succeeds.
     */
    val questType: String?
        get() = quest?.type

    /**
     * Tries the cached profile first and asks the server only when the cache does not show a
     * verified account. If the server also says no, the email-verification prompt gets the
     * profile's address. On a request error, only a log entry is written and the action does not
     * run.
     */
    private fun checkVerifiedAccountToPerform(lambda: () -> Unit) {
        val isVerified = UserManager.getMyCachedProfile()?.profile?.isVerifiedAccount == true
        if (isVerified) {
            lambda()
        } else {
            compositeDisposable.add(
                    userManager
                            .myProfile
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ profile ->
                                val isVerifiedServerChecked = profile.profile?.isVerifiedAccount ?: false
                                if (isVerifiedServerChecked) lambda() else mvpView?.showEmailVerification(profile.emailAddress)
                            }, {
                                TalrevanLog.addLog(it)
                            })
            )
        }
    }

    /**
     * Same cache-then-server pattern as checkVerifiedAccountToPerform, but it checks
     * isPhoneNumberSet and asks for phone verification instead.
     */
    private fun checkPhoneVerifiedToPerform(lambda: () -> Unit) {
        val isVerified = UserManager.getMyCachedProfile()?.isPhoneNumberSet == true
        if (isVerified) {
            lambda()
        } else {
            compositeDisposable.add(
                    userManager
                            .myProfile
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ profile ->
                                val isVerifiedServerChecked = profile.isPhoneNumberSet
                                if (isVerifiedServerChecked) lambda() else mvpView?.showVerifyNumberDialog()
                            }, {
                                TalrevanLog.addLog(it)
                            })
            )
        }
    }

    /**
     * A failed request is only logged; the view gets no message.
     */
    fun sendEmailVerification() {
        compositeDisposable.add(
                userManager
                        .requestEmailVerification()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mvpView?.showEmailSent()
                        }, {
                            TalrevanLog.addLog(it)
                        })
        )
    }

}
