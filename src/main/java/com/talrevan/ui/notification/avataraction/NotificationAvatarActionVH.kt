/*
 * Shows one notification as an avatar row with a follow or unfollow action, and leaves the
 * decisions to an injected presenter. bind attaches this holder to the presenter and hands it the
 * notification. The presenter then calls back to wire the click listeners and set the action icon,
 * and unBind detaches it again. Tapping the row marks the notification read and opens the profile
 * when online. Tapping the action follows at once, or, if already following, shows a confirmation
 * popup whose positive button stops following.
 */
package com.talrevan.ui.notification.avataraction

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.listitems.notification.TalrevanNotificationAvatarActionItemView
import com.talrevan.models.Notif
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.notification.BaseNotificationItemViewHolder

import javax.inject.Inject

class NotificationAvatarActionVH(itemView: View) :
    BaseNotificationItemViewHolder(itemView),
    NotificationAvatarActionVHMvp {

    private val context: Context = itemView.context
    @Inject lateinit var presenter: NotificationAvatarActionVHPresenter
    private val notificationItemView: TalrevanNotificationAvatarActionItemView = itemView.findViewById(R.id.talrevanNotificationAvatarActionItemView)
    private lateinit var notifId: String

    /**
     * Injection needs the hosting context to be a BaseActivity, because the cast throws otherwise;
     * presenter cannot be used until this has run.
     */
    init {
        (context as BaseActivity).activityComponent().inject(this)
    }

    override fun bind(notification: Notif,
                      showSectionTitle: Boolean,
                      listener: ItemListener?,
                      rating: MustShowAppRating?) {
        super.bind(notification, showSectionTitle, listener, rating)
        // attachView has to come before bindNotification, because the presenter reaches the view
        // only through mvpView, and calls made while detached are dropped.
        presenter.attachView(this)
        presenter.bindNotification(notification)

        // A null id becomes an empty string; notifId is read only by the log line written when a
        // tapped row has no user id.
        notifId = notification.id ?: ""
        val avatarUrl =  notification.metaData?.pictureUrl
        val label =  notification.message ?: ""         
        val date =  FormatUtils.formatRelativeDateTime(context, notification.createdAt)
        // avatarUrl may be null, while label and date are always non-null strings.
        notificationItemView.setData(TalrevanNotificationAvatarActionItemView.TalrevanNotificationAvatarActionData(avatarUrl, label, date))

        val headerView = itemView.findViewById<TalrevanSectionTitle>(R.id.headerTalrevanNotificationAvatarActionItemView)
        displayNewOldLabel(headerView, showSectionTitle, notification.isNew)
    }

    override fun unBind() {
        super.unBind()
        presenter.detachView()
    }

    override fun setOnActionItemClickFollow(isFollowing: Boolean) {
        // The presenter reads the stored following state at click time, so this one listener stays
        // correct after follow state changes.
        notificationItemView.setOnActionClickListener{
            presenter.followOrUnFollow()
        }
    }

    override fun updateFollowViewState(following: Boolean) {
         // When following, the row shows the check icon and the rating listener gets a chance to
         // prompt; otherwise it shows the subscribe icon.
         if (following) {
             mustShowAppRatingListener?.canShowAppRating()
             notificationItemView.setActionIcon(R.drawable.styleguide_icon_24_px_misc_check_default)
         } else {
             notificationItemView.setActionIcon(R.drawable.styleguide_icon_24_px_action_subscribe_default)
         }
    }

    override fun setOnItemClickGoProfileDetails(userId: String?) {
        notificationItemView.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            // This runs before the connectivity check, so the tap is logged and the notification
            // is marked read even when offline.
            presenter.logNotificationClicked()
            if (DeviceUtils.hasInternetConnection(context)) {
                if (userId != null) {
                    mustShowAppRatingListener?.canShowAppRating()
                    listener?.onOpenProfile(userId)
                } else {
                    // With no user id there is nothing to open, so the tap only records the
                    // notification id.
                    TalrevanLog.addLog("null_notif_id", notifId)
                }
            } else {
                displayInternetError()
            }
        }
    }

    override fun showConfirmUnFollow(username: String) {
        val dialog = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info,
                itemView.context.getString(R.string.common_unsubscribe_to_this_user),
                itemView.context.getString(R.string.friends_unsubscribe_confirm, username),
                itemView.context.getString(R.string.common_yes),
                itemView.context.getString(R.string.common_cancel))
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                presenter.stopFollowing()
            }
        })
        val activity = itemView.context as? AppCompatActivity
        activity?.supportFragmentManager?.let {
            // Once the activity's state is saved the popup is not shown at all, and a later tap on
            // the action tries again.
            if (!it.isStateSaved) {
                dialog.show(it, dialog.tag)
            }
        }
    }

    companion object
}
