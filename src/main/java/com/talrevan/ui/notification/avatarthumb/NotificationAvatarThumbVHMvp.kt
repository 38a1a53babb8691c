/*
 * Lists what a presenter can ask the avatar-thumbnail notification row to do: set where a click on
 * the row, the avatar, the twin avatar or the thumbnail leads. Ids are nullable, so the
 * implementation decides what to do when one is missing instead of the caller.
 */
package com.talrevan.ui.notification.avatarthumb

import com.talrevan.ui.base.MvpView

interface NotificationAvatarThumbVHMvp : MvpView {
  fun setOnItemClickGoBattleCommentDetails(id: String?, commentId: String?)
  fun setOnItemClickGoProfileDetails(id: String?)
  fun setOnItemClickGoKeakDetails(id: String?)
  fun setOnItemClickGoKeakCommentDetails(id: String?, commentId: String?)
  fun setOnItemClickGoKeakDetailsComment(id: String?)
  fun setOnItemClickGoBeatCommentDetails(id: String?, commentId: String?)
  fun setOnItemClickGoQuestDetails(id: String?)
  fun setOnItemClickGoMessengerUserWithMessage(userId: String?, message: String?)
  fun setOnItemClickGoKeakDetailsEnableReview(id: String?)
  /**
   * Row clicks are still handled and logged, but they lead nowhere.
   */
  fun setOnItemClickGoNoWhere()
  fun setOnClickAvatarGoProfile(id: String?)
  fun setOnClickAvatarGoKeakSharedUsers(id: String?)
  fun setOnClickAvatarGoKeakLikedUsers(id: String?)
  fun setOnClickAvatarGoKeakCommentedUsers(id: String?)
  fun setOnClickAvatarGoCommentLikedUsers(id: String?)
  fun setOnThumbnailClickGoKeakDetails(id: String?)
}
