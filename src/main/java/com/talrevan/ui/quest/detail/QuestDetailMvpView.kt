/*
 * Declares everything a quest detail screen must be able to do, extending MvpView. It covers page
 * and button loading state, the daily calendar and progress, the target content, paged
 * contributors, navigation to content, studio or help pages, and a range of alerts and dialogs.
 * Only signatures are declared here, so the order of calls is left to the caller.
 */
package com.talrevan.ui.quest.detail

import com.talrevan.keakrcomponents.card.TalrevanQuestDetailBase
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.keakrcomponents.generic.TalrevanQuestCalendar
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.MvpView
import com.talrevan.ui.contributors.ContributorsAdapter

interface QuestDetailMvpView : MvpView {
  fun displayPageTitle(title: String)
  fun showLoadingProgress(show: Boolean)
  fun showButtonLoadingProgress(show: Boolean)
  fun enablePrimaryButton(isEnabled: Boolean)
  /**
   * The calendar model is the data class nested in TalrevanQuestCalendar, so implementers depend
   * on that component's type.
   */
  fun updateCalendar(calendarData: TalrevanQuestCalendar.QuestCalendarData)
  /**
   * dailyInfo is nullable, so implementers must handle an absent value.
   */
  fun showDailyInfo(dailyInfo: Int?)
  fun flashingDailyProgressStep(step: Int)
  fun displayTargetContent(title: String, data: TalrevanQuestContentView.Data)
  fun markExpired(isExpired: Boolean)
  fun hideTargetContent()
  /**
   * A first list and later batches come through separate calls, and a loading row is added and
   * removed through its own pair of calls.
   */
  fun displayContributors(contributors: List<Contributor>)
  fun displayMoreContributors(contributors: List<Contributor>)
  fun addContributorsLoadingItem()
  fun removeContributorsLoadingItem()
  fun finishDirectly()
  fun initContributors(style: ContributorsAdapter.Style)
  fun startBeatContent(beat: Beat)
  fun startVideoContent(keak: Keak)
  fun startStudioForVideo(quest: Quest)
  fun enableCalendar(isEnabled: Boolean)
  fun showEmailSent()
  fun showParticipationSuccessMessage()
  fun showGetRewardSuccessAlert(amount: Int)
  fun showParticipationAlert()
  fun showVerifyNumberDialog()
  /**
   * email may be null.
   */
  fun showEmailVerification(email: String?)
  fun showCannotParticipateYourQuestAlert()
  fun alertLoadDailyLoginError()
  fun alertDailyLoginReminder()
  fun showDailyLoginReminderSuccess(isEnabled: Boolean)
  fun showReminderIcon(show: Boolean)
  fun hideReminderIcon()
  /**
   * All three build methods take the same QuestDetailData type, so the variant is chosen by which
   * method is called, not by the argument.
   */
  fun buildQuestDetailUser(data: TalrevanQuestDetailBase.QuestDetailData)
  fun buildQuestDetailTalrevanEvent(data: TalrevanQuestDetailBase.QuestDetailData)
  fun buildQuestDetailDaily(data: TalrevanQuestDetailBase.QuestDetailData)
  fun openHelpPage(url: String)
  fun showShareLinkAlert(link: String)
  fun toastError(errorMessage:String)
  fun showMainView(isVisible: Boolean)
}
