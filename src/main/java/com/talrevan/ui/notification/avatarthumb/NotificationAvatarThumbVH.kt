/*
 * Shows one notification as a list row with avatar pictures, the message, a relative time and an
 * optional thumbnail, and wires the row's click targets to navigation. bind fills the row view,
 * attaches the injected presenter and hands it the notification, and unBind detaches it again. The
 * interface methods put click handlers on the whole row, the avatar, the twin avatar or the
 * thumbnail. Each handler logs through the presenter and checks connectivity. It then passes the
 * ids to the listener held by the base class, logs "null_notif_id" with notifId when a needed id
 * is null, or shows an internet error when offline.
 */
package com.talrevan.ui.notification.avatarthumb

import android.content.Context
import android.view.View
import com.talrevan.app.R
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.listitems.notification.TalrevanNotificationAvatarThumbItemView
import com.talrevan.models.Notif
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.notification.BaseNotificationItemViewHolder
import javax.inject.Inject

class NotificationAvatarThumbVH(itemView: View) : BaseNotificationItemViewHolder(itemView), NotificationAvatarThumbVHMvp {

  //region private
  private val context: Context
  /**
   * The row's custom view; all click handlers below are set on it, so every setter replaces the
   * handler an earlier setter put on the same target.
   */
  private val notificationItemView: TalrevanNotificationAvatarThumbItemView
  /**
   * Set in bind and read only when a click finds a null id, so bind must have run before such a
   * click or the lateinit read throws.
   */
  private lateinit var notifId: String
  //endregion


  //region injections
  @Inject lateinit var presenter: NotificationAvatarThumbVHPresenter
  //endregion


  init {
    // The context must be a BaseActivity, because the cast that follows is needed to inject the
    // presenter; any other context throws there.
    this.context = itemView.context
    this.notificationItemView = itemView.findViewById(R.id.talrevanNotificationAvatarThumbItemView)
    (context as BaseActivity).activityComponent().inject(this)
  }


  //region public methods
  override fun bind(notification: Notif,
                    isOld: Boolean,
                    listener: BaseNotificationItemViewHolder.ItemListener?,
                    rating: BaseNotificationItemViewHolder.MustShowAppRating?) {
    // Runs first because the listener and mustShowAppRatingListener that the click handlers use
    // are not declared here and come from the base class.
    super.bind(notification, isOld, listener, rating)

    // mvp bind
    presenter.attachView(this)
    // attachView comes first so the presenter already holds this view when it receives the
    // notification.
    presenter.bindNotification(notification)

    // A null id becomes an empty string, so the null-id log entries still have a value.
    notifId = notification.id ?: ""

    // a single picture url wins over the list of picture urls
    val pictureUrl = notification.metaData?.pictureUrl
    // For example, pictureUrl "a" gives ["a"], while a null or blank pictureUrl gives
    // metaData.pictureUrls, or an empty list when the metadata or that list is null.
    val pictureUrls = if (pictureUrl.isNullOrBlank()) notification.metaData?.pictureUrls ?: arrayListOf() else listOf(pictureUrl)

    // data
    val text = notification.message ?: ""
    val relativeTime = FormatUtils.formatRelativeDateTime(context, notification.createdAt)
    // May be null; it is passed on unchanged to the item view.
    val thumbnailUrl = notification.metaData?.thumbnailUrl

    notificationItemView.setData(TalrevanNotificationAvatarThumbItemView.TalrevanNotificationAvatarThumbData(pictureUrls, text, relativeTime, thumbnailUrl))

    // The header is looked up again on every bind instead of being kept in a field.
    val header = itemView.findViewById<TalrevanSectionTitle>(R.id.headerTalrevanNotificationAvatarThumbItemView)
    // The new/old label depends both on isOld from the adapter and on the notification's own isNew
    // flag.
    displayNewOldLabel(header, isOld, notification.isNew)
  }

  override fun unBind() {
    super.unBind()
    // Rebinding attaches the presenter again in bind, so attach and detach calls stay paired for
    // each bound notification.
    presenter.detachView()
  }

  /**
   * Row click handlers share one listener slot on the item view, so whichever setOnItemClick
   * method runs last decides where the row leads.
   */
  override fun setOnItemClickGoBattleCommentDetails(id: String?, commentId: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        // Both ids are required; if either is null, nothing opens and only the log entry is
        // written.
        if (id != null && commentId != null) listener?.onOpenBattleComment(id, commentId)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoProfileDetails(id: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenProfile(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoKeakDetails(id: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenKeak(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoKeakCommentDetails(id: String?, commentId: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null && commentId != null) listener?.onOpenKeakComment(id, commentId)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoKeakDetailsComment(id: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenKeakComments(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoBeatCommentDetails(id: String?, commentId: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null && commentId != null) listener?.onOpenBeatComment(id, commentId)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoQuestDetails(id: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenQuestDetail(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoMessengerUserWithMessage(userId: String?, message: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        // Only userId is required; a null message is passed on to the listener as it is.
        if (userId != null) listener?.onOpenMessengerUser(userId, message)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnItemClickGoKeakDetailsEnableReview(id: String?) {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) {
          // The rating listener is told before the keak opens, and only when the id is present and
          // the device is online.
          mustShowAppRatingListener?.canShowAppRating()
          listener?.onOpenKeak(id)
        } else {
          TalrevanLog.addLog("null_notif_id", notifId)
        }
      } else {
        displayInternetError()
      }
    }
  }

  /**
   * Only logs the click: there is no connectivity check and no navigation.
   */
  override fun setOnItemClickGoNoWhere() {
    notificationItemView.setOnClickListener {
      ViewUtils.preventDoubleClick(it)
      presenter.logNotificationClicked()
    }
  }

  /**
   * Avatar clicks log a profile-click event, and unlike row clicks they do not call
   * preventDoubleClick.
   */
  override fun setOnClickAvatarGoProfile(id: String?) {
    notificationItemView.setOnAvatarClickListener {
      presenter.logNotificationProfileClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenProfile(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnClickAvatarGoKeakSharedUsers(id: String?) {
    // The four twin-avatar setters all use setOnTwinAvatarClickListener, so only the last one
    // called stays in effect.
    notificationItemView.setOnTwinAvatarClickListener {
      presenter.logNotificationProfileClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenKeakSharedUsers(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnClickAvatarGoKeakLikedUsers(id: String?) {
    notificationItemView.setOnTwinAvatarClickListener {
      presenter.logNotificationProfileClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenKeakLikedUsers(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnClickAvatarGoKeakCommentedUsers(id: String?) {
    notificationItemView.setOnTwinAvatarClickListener {
      presenter.logNotificationProfileClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenKeakCommentedUsers(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  override fun setOnClickAvatarGoCommentLikedUsers(id: String?) {
    notificationItemView.setOnTwinAvatarClickListener {
      presenter.logNotificationProfileClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenCommentLikedUsers(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }

  /**
   * Opens the same keak screen as a row click, but logs a thumbnail-click event instead.
   */
  override fun setOnThumbnailClickGoKeakDetails(id: String?) {
    notificationItemView.setOnThumbnailClickListener {
      presenter.logNotificationThumbnailClicked()
      if (DeviceUtils.hasInternetConnection(context)) {
        if (id != null) listener?.onOpenKeak(id)
        else TalrevanLog.addLog("null_notif_id", notifId)
      } else {
        displayInternetError()
      }
    }
  }
  //endregion

  companion object
}
