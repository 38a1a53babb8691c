/*
 * Fills one notification row that shows an avatar (or a pair of avatars) with a message and a
 * relative date, and installs the tap handlers that open the screen the notification points to.
 * Construction injects the presenter through the hosting activity. bind then attaches this view to
 * that presenter and hands it the notification before drawing the row. The setOn… overrides make
 * up the NotificationAvatarVHMvp contract given to the presenter in attachView. Each one replaces
 * the row, avatar or twin-avatar click listener, so only the last one set of each kind stays
 * active. unBind detaches the presenter again.
 */
package com.talrevan.ui.notification.avatar

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.listitems.notification.TalrevanNotificationAvatarItemView
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.Notif
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.notification.BaseNotificationItemViewHolder
import com.talrevan.ui.profile.republishnew.RePublishActivity
import io.realm.Realm
import javax.inject.Inject

class NotificationAvatarVH(itemView: View) : BaseNotificationItemViewHolder(itemView), NotificationAvatarVHMvp {

    /**
     * Filled by the inject call in init, so it is ready before bind calls attachView and
     * bindNotification.
     */
    @Inject
    internal lateinit var presenter: NotificationAvatarVHPresenter

    /**
     * Assigned once in init. Every click listener set below is installed on this view, not on
     * itemView.
     */
    private val notificationItemView: TalrevanNotificationAvatarItemView
    /**
     * Holds the bound notification's id, or an empty string when the notification has none. It is
     * read only inside click lambdas, by the fallback log that records a missing target id, so
     * bind must run before any tap is handled.
     */
    private lateinit var notifId: String
    /**
     * Taken once from the item view. It is reused for the connectivity checks, date formatting,
     * the BaseActivity cast and starting activities.
     */
    private val context: Context = itemView.context


    init {
        // The cast throws if the row was inflated with a context that is not a BaseActivity, and
        // the !! throws if it is null. The adapter must therefore inflate rows with such an
        // activity's context.
        val baseActivityView = context as BaseActivity?
        baseActivityView!!.activityComponent().inject(this)
        // Looked up after injection. It must be set here because it is a non-null val used by
        // every setter.
        notificationItemView = itemView.findViewById(R.id.talrevanNotificationAvatarItemView)

    }

    /**
     * The base bind runs first so that base state, such as the listeners used by the handlers
     * below, is set before the presenter is told about the notification.
     */
    override fun bind(notification: Notif, showLabel: Boolean, notificationClickListener: ItemListener?, mustShowAppRatingListener: MustShowAppRating?) {
        super.bind(notification, showLabel, notificationClickListener, mustShowAppRatingListener)
        // The view must be attached before bindNotification, because that call runs with this view
        // already attached to the presenter.
        presenter.attachView(this)
        presenter.bindNotification(notification)
        notifId = notification.id ?: ""

        // The image list comes from pictureUrls when it has at least one entry. For ["a","b"] both
        // URLs are used. When it is null or empty, a one-element list is built instead: for type
        // "battleWon" it holds the current user's cached profile picture, and otherwise it holds
        // metaData.pictureUrl. That single element may be null.
        val imageUrl = notification.metaData?.pictureUrls?.takeIf { it.isNotEmpty() }
            ?: listOf(
                if (notification.notificationType == "battleWon") {
                        UserManager.getMyCachedProfile()?.pictureUrl
                    } else notification.metaData?.pictureUrl

                )

        // Null URLs become empty strings and a null message becomes "". The creation time is shown
        // as a date relative to now.
        notificationItemView.setData(
            TalrevanNotificationAvatarItemView.TalrevanNotificationItemViewData(
                imageUrl.map { it.orEmpty() },
                notification.message ?: "",
                FormatUtils.formatRelativeDateTime(context, notification.createdAt)
            )
        )

        // The header is looked up again on every bind rather than cached like the item view.
        val headerTalrevanNotification = itemView.findViewById<TalrevanSectionTitle>(R.id.headerTalrevanNotificationAvatarItemView)
        // The new or old label depends on showLabel and on the notification's isNew flag.
        displayNewOldLabel(headerTalrevanNotification, showLabel, notification.isNew)
    }

    override fun setHasArrow(hasArrow: Boolean) {
        notificationItemView.hasArrow(hasArrow)
    }

    /**
     * Shared shape of the row handlers: block a quick second tap, log the click, show the internet
     * error when offline, and otherwise forward the id to the listener. A null id is logged under
     * "null_notif_id" with the notification id, and nothing opens.
     */
    override fun setOnItemClickGoBattleDetails(battleId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                // Runs only when online and before the null check, so the rating callback fires
                // even when battleId is null and nothing opens.
                mustShowAppRatingListener?.canShowAppRating()
                if (battleId != null) {
                    listener?.onOpenBattle(battleId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Same flow as the battle details handler, but it opens the comments and never calls the
     * app-rating callback.
     */
    override fun setOnItemClickGoBattleDetailsComment(battleId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (battleId != null) {
                    listener?.onOpenBattleComments(battleId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }

    }

    /**
     * Opens a battle response only when both ids exist and no local MediaProcessingBattle record
     * matches battleId. Otherwise it shows the in-progress popup.
     */
    override fun setOnItemClickGoBattlePending(notificationId: String?, battleId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                // A Realm instance is opened for each tap, and use closes it once the query and
                // the branch below finish.
                Realm.getDefaultInstance().use {
                    // findFirst returns null when no processing record is stored for this battle.
                    // That null is what allows the redirect.
                    val mediaProcessingBattle: MediaProcessingBattle? =  it.where(MediaProcessingBattle::class.java).equalTo("battleId", battleId).findFirst()

                    // A battle whose media is still being processed can't be opened yet
                    if (mediaProcessingBattle != null || battleId == null || notificationId == null) {
                        // A null battleId or notificationId gets the same in-progress popup as a battle
                        // whose media is still processing, so the user sees no silent failure.
                        PopupOneButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            itemView.context.getString(R.string.dialog_battleresponse_inprogress_title),
                            itemView.context.getString(R.string.dialog_battleresponse_inprogress_description),
                            itemView.context.getString(R.string.commun_ok)
                        ).apply {
                            (itemView.context as? AppCompatActivity)?.supportFragmentManager?.let {
                                // Showing a dialog fragment after the host has saved its state
                                // throws IllegalStateException, so in that case the popup is
                                // skipped.
                                if (!it.isStateSaved) {
                                    this.show(it, tag)
                                }
                            }
                        }
                    } else {
                        // Both ids are smart-cast to non-null here, because the branch above
                        // handled either one being null.
                        listener?.onRedirectToBattle(battleId, notificationId)
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier row listener, so a tap only blocks double taps and logs the click. No
     * connectivity check runs.
     */
    override fun setOnItemClickGoNoWhere() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
        }
    }

    /**
     * Same flow as the other row handlers, with a conversation id as the target.
     */
    override fun setOnItemClickGoToConversation(conversationId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                // The item view is made unclickable only while the listener call runs, and is made
                // clickable again right after it returns.
                itemView.isClickable = false
                if (conversationId != null) {
                    listener?.onOpenConversation(conversationId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
                itemView.isClickable = true
            }
        }

    }

    /**
     * Both the owner and the playlist id are required. If either is null, the tap only logs. The
     * listener is told that the notification screen is the origin.
     */
    override fun setOnItemClickGoPlaylistContent(ownerId: String?, playlistId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (ownerId != null && playlistId != null) {
                    listener?.onOpenPlaylistContent(ownerId, playlistId, AnalyticsConstants.Origin.NOTIFICATION)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Opens the beat detail screen. There is no app-rating callback, unlike the EnableReview
     * variant further down.
     */
    override fun setOnItemClickGoBeatPage(beatId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (beatId != null) {
                    listener?.onOpenBeatDetail(beatId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Same flow as the beat page handler, but it opens the beat's comments.
     */
    override fun setOnItemClickGoBeatDetailsComment(beatId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (beatId != null) {
                    listener?.onOpenBeatComments(beatId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Installed on the twin-avatar click, not on the row. It has no double-tap guard and logs the
     * profile click event. It navigates only when both battleId and winnerId are non-null.
     */
    override fun setOnClickAvatarGoBattleVotes(battleId: String?, winnerId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (battleId != null && winnerId != null) {
                    listener?.onOpenBattleVotes(battleId, winnerId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Twin-avatar handler that opens the users who commented on the battle. It follows the same
     * log, offline and null-id steps as the other avatar handlers.
     */
    override fun setOnClickAvatarGoBattleCommentedUsers(battleId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (battleId != null) {
                    listener?.onOpenBattleCommentedUsers(battleId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Has the same body as setOnItemClickGoBattleDetails: the rating callback runs while online,
     * then the battle opens if there is an id.
     */
    override fun setOnItemClickGoBattleDetailsEnableReview(battleId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                mustShowAppRatingListener?.canShowAppRating()
                if (battleId != null) {
                    listener?.onOpenBattle(battleId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Beat page handler that also calls the app-rating callback while online, before the null
     * check on beatId.
     */
    override fun setOnItemClickGoBeatPageEnableReview(beatId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                mustShowAppRatingListener?.canShowAppRating()
                if (beatId != null) {
                    listener?.onOpenBeatDetail(beatId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Uses the single-avatar click listener, which is separate from the twin-avatar one set by the
     * other avatar handlers.
     */
    override fun setOnClickAvatarGoProfile(userId: String?) {
        notificationItemView.setOnAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (userId != null) {
                    listener?.onOpenProfile(userId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Starts RePublishActivity directly from the context instead of going through the listener. No
     * connectivity check runs first, and it logs the convert-specific event.
     */
    override fun setOnClickConvertBattle(battleId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationCenterConvertVideoClicked()
            // The inner battleId shadows the parameter and is non-null. The run branch below
            // handles the null case by logging only.
            battleId?.let { battleId ->
                RePublishActivity.createIntentToConvertBattle(context, battleId).run {
                    context.startActivity(this)
                }
            } ?: run {
                TalrevanLog.addLog("null_notif_id", notifId)
            }

        }
    }

    /**
     * Twin-avatar handler that opens the users who liked the battle, following the same offline
     * and null-id flow.
     */
    override fun setOnClickAvatarGoBattleLikedUsers(battleId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (battleId != null) {
                    listener?.onOpenBattleLikedUsers(battleId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Opens the users who liked a comment. Its target is a comment id, not a battle id.
     */
    override fun setOnClickAvatarGoCommentLikedUsers(commentId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (commentId != null) {
                    listener?.onOpenCommentLikedUsers(commentId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Opens the users who shared the battle. A null battleId is logged instead of navigating.
     */
    override fun setOnClickAvatarGoBattleSharedUsers(battleId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (battleId != null) {
                    listener?.onOpenBattleSharedUsers(battleId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Logs through logNotificationClicked, as the row handlers do, rather than the profile event
     * the other twin-avatar handlers send.
     */
    override fun setOnClickAvatarGoUsersBeatLike(beatId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (beatId != null) {
                    listener?.onOpenUsersBeatLike(beatId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Opens the users subscribed to the playlist. Only playlistId is checked, because no owner id
     * is needed here.
     */
    override fun setOnClickAvatarGoPlaylistSubscribedByUsers(playlistId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (playlistId != null) {
                    listener?.onOpenPlaylistSubscribedByUsers(playlistId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Opens the users who used the beat. The steps match the other twin-avatar handlers.
     */
    override fun setOnClickAvatarGoBeatUsedByUsers(beatId: String?) {
        notificationItemView.setOnTwinAvatarClickListener {
            presenter.logNotificationProfileClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (beatId != null) {
                    listener?.onOpenBeatUsedByUsers(beatId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Only userId is required. message is passed through even when null.
     */
    override fun setOnItemClickGoMessengerUserWithMessage(userId: String?, message: String?) {
        // Uses the row listener, so it also gets the double-tap guard, unlike the avatar handlers.
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (userId != null) {
                    listener?.onOpenMessengerUser(userId, message)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * Opens quest details when questId is present, and otherwise logs under "null_notif_id".
     */
    override fun setOnItemClickGoQuestDetails(questId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (questId != null) {
                    listener?.onOpenQuestDetail(questId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }

    /**
     * The comment id is optional. A null liveChatId alone blocks the navigation.
     */
    override fun setOnItemClickGoLiveChat(liveChatId: String?, commentId: String?) {
        // Goes through the same guard, log and connectivity check as the other row handlers before
        // the liveChatId check.
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (!DeviceUtils.hasInternetConnection(context)) {
                displayInternetError()
            } else {
                if (liveChatId != null) {
                    listener?.onOpenLiveChat(liveChatId, commentId)
                } else {
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            }
        }
    }


    /**
     * The base unbind runs before the presenter lets go of this view. The click listeners set
     * earlier stay on the item view until the next bind replaces them.
     */
    override fun unBind() {
        super.unBind()
        presenter.detachView()
    }

    companion object
}
