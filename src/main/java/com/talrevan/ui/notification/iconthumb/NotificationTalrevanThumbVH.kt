/*
 * Shows one notification as a thumbnail list row and sets what a click on it does, using an
 * injected presenter. bind hands the notification to the base holder, attaches this holder to the
 * presenter and passes the notification on. The presenter then calls back one of the
 * setOnItemClick methods, which installs the row's click listener. The message, relative date,
 * thumbnail URL and optional title are copied into the item view, and a new/old header label is
 * shown. unBind detaches the presenter again.
 */
package com.talrevan.ui.notification.iconthumb

import android.content.Context
import android.view.View
import com.talrevan.app.R
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.listitems.notification.TalrevanNotificationIconThumbnailItemView
import com.talrevan.models.Notif
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.notification.BaseNotificationItemViewHolder
import javax.inject.Inject

/**
 * ViewHolder for the talrevanNotificationIconItem,
 *
 * This ViewHolder shows the notification thumbnail
 *
 * The click action depends on the notification type -> switch case on the notification type
 */
class NotificationTalrevanThumbVH constructor(itemView: View) : BaseNotificationItemViewHolder(itemView), NotificationTalrevanThumbVHMvp {

    // region variable declaration
    @Inject
    lateinit var presenter: NotificationTalrevanThumbVHPresenter

    /**
     * The init block casts this context to BaseActivity to inject the presenter, so building the
     * holder in any other kind of activity throws ClassCastException.
     */
    private val context: Context = itemView.context


    /**
     * Every click handler is set on this view, and each setOnClickListener call replaces the
     * listener from the last bind.
     */
    private val notificationItemView: TalrevanNotificationIconThumbnailItemView = itemView.findViewById(R.id.talrevanNotificationIconThumbnailItemView)
    // endregion


    // region initialisation
    init {
        (context as BaseActivity).activityComponent().inject(this)
    }
    // endregion

    private lateinit var notifId : String;

    // region MCV
    override fun bind(notification: Notif, showLabel: Boolean, listener: ItemListener?, rating: MustShowAppRating?) {
        super.bind(notification, showLabel, listener, rating)
        // Attach before bindNotification, because the presenter installs the click listener by
        // calling back through its view.
        presenter.attachView(this)
        presenter.bindNotification(notification)

        // notifId is read only when a quest notification has no quest id, as the value of that log
        // entry; a null id is stored as "".
        notifId = notification.id ?: "";
        val messageText = notification.message ?: ""
        val dateText = FormatUtils.formatRelativeDateTime(context, notification.createdAt)
        val imageUrl = notification.metaData?.thumbnailUrl
        // Titles that are null or blank, such as "" or "   ", reach the item view as null rather
        // than as empty text.
        val titleText = notification.title.let {  if (it.isNullOrBlank()) null else it }

        notificationItemView.setData(TalrevanNotificationIconThumbnailItemView.TalrevanNotificationIconData(messageText,
                dateText,
                imageUrl,
                titleText))

        // The header view is looked up on each bind; showLabel and isNew are handed to the base
        // helper that shows the new/old label.
        displayNewOldLabel(itemView.findViewById<TalrevanSectionTitle>(R.id.headerTalrevanNotificationIconThumbnailItemView),
                showLabel,
                notification.isNew)
    }
    // endregion

    // region MVC HELPERS
    override fun setOnItemClickGoKeakDetails(keakId: String) {
        // Every handler blocks a double click and logs the click, which also marks the
        // notification read, before it checks the connection; without a connection it shows the
        // error instead of navigating.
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
     * Same as the plain keak handler, but it also asks the rating listener before opening; either
     * nullable listener may be absent and is then skipped.
     */
    override fun setOnItemClickGoKeakDetailsEnableReview(keakId: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                mustShowAppRatingListener?.canShowAppRating()
                listener?.onOpenKeak(keakId)
            } else {
                displayInternetError()
            }
        }
    }

    override fun setOnItemClickGoBattleDetails(battleId: String) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                // Battle clicks also ask the rating listener before opening.
                mustShowAppRatingListener?.canShowAppRating()
                listener?.onOpenBattle(battleId)
            } else {
                displayInternetError()
            }
        }
    }

    /**
     * No navigation, but the click is still logged and the notification is marked read.
     */
    override fun setOnItemClickGoNoWhere() {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
        }
    }

    override fun setOnItemClickGoBeatPage(beatId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                // With a null beatId the click is logged, nothing opens and no error is shown.
                beatId?.run {
                    listener?.onOpenBeatDetail(beatId)
                }
            } else {
                displayInternetError()
            }
        }
    }

    override fun setOnItemClickGoQuestDetails(questId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                // A missing quest id opens nothing and is logged under "null_notif_id" together
                // with the notification id.
                if(questId != null) listener?.onOpenQuestDetail(questId)
                else TalrevanLog.addLog("null_notif_id", notifId)
            } else {
                displayInternetError()
            }
        }
    }
    // endregion

    // region HELPERS
    override fun unBind() {
        super.unBind()
        // Detaching after the base unBind pairs with the attachView call in bind.
        presenter.detachView()
    }
    // endregion

    companion object
}
