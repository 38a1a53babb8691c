/*
 * Shows one icon notification row and wires its single click action. Binding fills the item view
 * with the message, a relative date and a non-blank title, and shows the new/old label in the
 * header. The injected presenter is attached and given the notification. It then calls the
 * NotificationTalrevanVHMvp setters, and each setter replaces the one click listener on the item
 * view, so the last call wins. Each click handler first blocks double clicks and logs the click
 * through the presenter. Handlers for remote content check connectivity and show the internet
 * error when offline, and unBind detaches the presenter again.
 */
package com.talrevan.ui.notification.icon

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.talrevan.app.R
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.listitems.notification.TalrevanNotificationIconItemView
import com.talrevan.models.Notif
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.GooglePlayUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.ZenDeskUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.notification.BaseNotificationItemViewHolder
import com.talrevan.ui.zendesk.ZendeskActivity

import javax.inject.Inject

/**
 * Row view holder for a notification shown with an icon. The presenter decides which click action
 * the row gets, through the NotificationTalrevanVHMvp setters.
 */
class NotificationTalrevanVH(itemView: View) : BaseNotificationItemViewHolder(itemView), NotificationTalrevanVHMvp {

    /**
     * Filled by the injection in init, so it is ready before any bind; reading it earlier would
     * throw because it is lateinit.
     */
    @Inject
    lateinit var presenter: NotificationTalrevanVHPresenter

    /**
     * Assigned in bind after the presenter has installed the listeners, but click handlers read it
     * only when clicked, which is after bind has finished.
     */
    private lateinit var notifId: String
    private val context: Context = itemView.context
    private val notificationItemView: TalrevanNotificationIconItemView =
        itemView.findViewById(R.id.talrevanNotificationIconItemView)

    /**
     * Runs once per holder; the view's context must be a BaseActivity, or this cast throws before
     * anything is injected.
     */
    init {
        (context as BaseActivity).activityComponent().inject(this)
    }

    override fun bind(
        notification: Notif,
        showNewOldLabel: Boolean,
        listener: ItemListener?,
        mustShowAppRating: MustShowAppRating?
    ) {
        // Click handlers below use listener and mustShowAppRatingListener from the base class, so
        // the base bind runs first.
        super.bind(notification, showNewOldLabel, listener, mustShowAppRating)
        // Attaching before bindNotification lets the presenter's setter calls reach this holder
        // during the same bind.
        presenter.attachView(this)
        presenter.bindNotification(notification)

        // A null id becomes an empty string, which is what the quest-details log records in that
        // case.
        notifId = notification.id ?: ""

        val description = notification.message ?: ""
        // The relative text is computed once per bind and changes only when the row is bound
        // again.
        val relativeDateTime = FormatUtils.formatRelativeDateTime(context, notification.createdAt)
        // A title such as "   " is passed as null, so the item view gets no title rather than
        // whitespace.
        val title = if (notification.title.isNullOrBlank()) null else notification.title
        notificationItemView.setData(
            TalrevanNotificationIconItemView.TalrevanNotificationIconData(
                description,
                relativeDateTime,
                title
            )
        )

        val header = itemView.findViewById<View>(R.id.headerTalrevanNotificationIconItemView)
        // The header in the row layout must be a TalrevanSectionTitle, or this cast throws.
        displayNewOldLabel(header as TalrevanSectionTitle, showNewOldLabel, notification.isNew)
    }

    override fun setHasArrow(hasArrow: Boolean) {
        notificationItemView.hasArrow(hasArrow)
    }

    /**
     * When online, the app-rating hook fires before the battle is opened; when offline, neither
     * runs.
     */
    override fun setOnItemClickGoBattleDetails(battleId: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                mustShowAppRatingListener?.canShowAppRating()
                listener?.onOpenBattle(battleId)
            } else {
                displayInternetError()
            }
        }
    }

    override fun setOnItemClickGoKeakDetails(keakId: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                listener?.onOpenKeak(keakId)
            } else {
                displayInternetError()
            }
        }
    }

    /**
     * Opens the support request screen through ZenDeskUtils; setOnItemClickGoZendeskActivity
     * starts ZendeskActivity instead.
     */
    override fun setOnItemClickGoZendesk() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                ZenDeskUtils.startRequestActivity(context)
            } else {
                displayInternetError()
            }
        }
    }

    /**
     * The click is logged and nothing else happens.
     */
    override fun setOnItemClickGoNoWhere() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            // Go nowhere
        }
    }

    /**
     * No connectivity check here; the listener decides how to open the link.
     */
    override fun setOnItemClickGoDeeplink(notificationDeeplink: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            // An empty link, or one equal to the notification center link, is logged only and not
            // forwarded to the listener.
            if (!TextUtils.isEmpty(notificationDeeplink) &&
                notificationDeeplink != "talrevan://notification_center") {
                listener?.onDeeplinkClicked(notificationDeeplink)
            }
        }
    }

    override fun setOnItemClickGoZendeskActivity() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            // Both conditions must hold to start the activity; if either fails, the internet error
            // is shown.
            if (context is Activity && DeviceUtils.hasInternetConnection(context)) {
                ZendeskActivity.startZendeskActivity(context)
            } else {
                displayInternetError()
            }
        }
    }

    override fun setOnItemClickGoBeatPage(beatId: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                listener?.onOpenBeatDetail(beatId)
            } else {
                displayInternetError()
            }
        }
    }

    /**
     * This and the other listener redirects without a check call the listener whether or not the
     * device is online.
     */
    override fun setOnItemClickGoPendingVideos() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onRedirectToPendingVideos()
        }
    }

    /**
     * Same behaviour as setOnItemClickGoBattleDetails, including the app-rating hook before
     * opening.
     */
    override fun setOnItemClickGoBattleDetailsEnableReview(battleId: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                mustShowAppRatingListener?.canShowAppRating()
                listener?.onOpenBattle(battleId)
            } else {
                displayInternetError()
            }
        }
    }

    override fun setOnItemClickGoArenaHome() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onRedirectToArenaHome()
        }
    }

    override fun setOnItemClickGoMyProfile() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onRedirectToMyProfile()
        }
    }

    override fun setOnItemClickGoBeatCatalog() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenBeatCatalog()
        }
    }

    override fun setOnItemClickGoEnlargeNetwork() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onRedirectToEnlargeNetwork()
        }
    }

    override fun setOnItemClickGoStudioCollectionCard() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenStudioRedirectCollectionCard()
        }
    }

    override fun setOnItemClickGoArenaEnlargeNetwork() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.setOnItemClickGoArenaEnlargeNetwork()
        }
    }

    override fun setOnItemClickGoHelpCenter() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenHelpCenterSectionBecomeATalrevan()
        }
    }

    override fun setOnItemClickGoSettings() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenSettings()
        }
    }

    override fun setOnItemClickGoEditProfile() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenEditProfile()
        }
    }

    override fun setOnItemClickGoStudioUploadClipCard() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenStudioRedirectUploadClipCard()
        }
    }

    /**
     * Opens the store through GooglePlayUtils with the row's context, without going through
     * listener and without a connectivity check.
     */
    override fun setOnItemClickGoPlayStore() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            GooglePlayUtils.openAppOnGooglePlay(context)
        }
    }

    override fun setOnItemClickGoQuestDashboard() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            listener?.onOpenQuestDashboard()
        }
    }

    /**
     * The only setter with a nullable target; connectivity is checked before the null case.
     */
    override fun setOnItemClickGoQuestDetails(questId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            // Offline, the internet error is shown even when questId is null, so nothing is logged
            // then.
            if (DeviceUtils.hasInternetConnection(context)) {
                if (questId != null) {
                    listener?.onOpenQuestDetail(questId)
                } else {
                    // Records the row's notifId under this key, for example "" when the
                    // notification had no id.
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            } else {
                displayInternetError()
            }
        }
    }

    /**
     * Pairs with attachView in bind, so a recycled holder stops receiving presenter calls until it
     * is bound again.
     */
    public override fun unBind() {
        super.unBind()
        presenter.detachView()
    }

    companion object
}
