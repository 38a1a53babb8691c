/*
 * Shows the detail screen for one quest and acts as the passive view for QuestDetailPresenter.
 * onCreate injects and attaches the presenter, routes navigation-bar, content, calendar and scroll
 * events to it, and asks it to load the quest whose id came in the launch intent. The presenter
 * then calls back into the view methods here, which pick one of three detail cards, fill the
 * content, contributor and daily-calendar sections, and raise dialogs, toasts and follow-up
 * screens. Whichever card is visible sends its button press through onClickPrimaryAction. The
 * screen slides in from the bottom and slides back out on finish.
 */
package com.talrevan.ui.quest.detail

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityQuestDetailBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.card.TalrevanQuestDetailBase
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanQuestCalendar
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.ui.MainActivity
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.beatcontent.BeatContentActivity
import com.talrevan.ui.content.VideoContentActivity
import com.talrevan.ui.contributors.ContributorsAdapter
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.webview.WebViewActivity
import java.util.Locale
import javax.inject.Inject

class QuestDetailActivity :
    BaseActivity(),
    QuestDetailMvpView,
    ContributorsAdapter.ProfileClickListener,
    TalrevanQuestCalendar.QuestCalendarListener {

  /**
   * Stays null until activityComponent().inject runs in onCreate, which is why every call goes
   * through ?. and is skipped if injection has not happened.
   */
  @Inject @JvmField var presenter: QuestDetailPresenter? = null

  /**
   * Created only in initContributors; until the presenter calls that, displayContributors and the
   * loading-item calls reach a null adapter and do nothing.
   */
  private var contributorsAdapter: ContributorsAdapter? = null
  private var nestedScrollViewLoadMoreListener: EndlessParentScrollListener? = null
  /**
   * Assigned in onCreate; onDestroy reads it, so it relies on onCreate having run first.
   */
  private lateinit var binding: ActivityQuestDetailBinding

  /**
   * Registered as a field initializer so it exists before the activity is started, which
   * registerForActivityResult requires. The callback is empty, so the result of the phone
   * verification screen is ignored here.
   */
  private val phoneVerificationLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

  companion object {
    private const val EXTRA_QUEST_ID = "EXTRA_QUEST_ID"
    private const val EXTRA_ORIGIN = "extra_origin"

    /**
     * Overload for callers inside a fragment: the intent is built from the fragment's context and
     * started by the fragment. The enter animation is applied to the host activity only when the
     * fragment is still attached; otherwise activity is null and the call is skipped.
     */
    fun start(fragment: Fragment, questId: String, origin: String?) {
      val intent = Intent(fragment.context, QuestDetailActivity::class.java)
      intent.putExtra(EXTRA_QUEST_ID, questId)
      intent.putExtra(EXTRA_ORIGIN, origin)
      fragment.startActivity(intent)
      fragment.activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
    }

    /**
     * Same extras and enter animation as the fragment overload, but started directly from an
     * activity. A null origin is stored as is; onCreate later replaces it with the unknown origin.
     */
    fun start(activity: Activity, questId: String, origin: String?) {
      val intent = Intent(activity, QuestDetailActivity::class.java)
      intent.putExtra(EXTRA_QUEST_ID, questId)
      intent.putExtra(EXTRA_ORIGIN, origin)
      activity.startActivity(intent)
      activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityQuestDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Injection must come before attachView and before any listener below can call the presenter,
    // or those calls fall through on a null presenter.
    activityComponent().inject(this)
    presenter?.attachView(this)

    // The back arrow does not finish directly; the presenter decides whether to alert first.
    // onBackPressed uses the same path.
    binding.navigationBar.setLeftIconClickListener { presenter?.checkIfNeedAlertAndFinish() }
    binding.navigationBar.setRightIconClickListener { presenter?.openHelpPageByType() }
    binding.navigationBar.setRightSecondaryIconClickListener { presenter?.toggleReminder() }
    binding.questDetailContentView.setOnClickListener { presenter?.openContent() }
    binding.questDetailDailyCalendar.listener = this

    // The listener measures progress with the recycler's layout manager but is attached to the
    // outer scroll layout, because that parent does the scrolling. Every onLoadMore asks the
    // presenter for the next page and ignores pageNum and totalItemsCount.
    nestedScrollViewLoadMoreListener =
        object :
            EndlessParentScrollListener(binding.questDetailContributorRecyclerView.layoutManager) {
          override fun onLoadMore(pageNum: Int, totalItemsCount: Int) {
            presenter?.loadMoreQuestContributors()
          }
        }
    binding.questDetailLayout.setOnScrollChangeListener(nestedScrollViewLoadMoreListener)

    // Only the language part of the locale is compared. For example, a fr_CA device gets the
    // French expired label, and any non-French language gets the English one.
    val expiredDrawableRes =
        if (Locale.getDefault().language == Locale.FRANCE.language) {
          R.drawable.label_expired_fr
        } else {
          R.drawable.label_expired_en
        }
    binding.questExpiredMark.setImageResource(expiredDrawableRes)
    // The origin is bound before loadQuest, so the presenter has it when loading starts. Without a
    // quest id extra, no load is requested at all.
    val origin = intent?.getStringExtra(EXTRA_ORIGIN) ?: AnalyticsConstants.Origin.UNKNOWN
    presenter?.bindOrigin(origin)
    intent?.getStringExtra(EXTRA_QUEST_ID)?.let { questId -> presenter?.loadQuest(questId) }
  }

  /**
   * Each cleanup runs only for a view that is visible, meaning one the presenter actually built.
   * Clearing the recycler's adapter releases it before the presenter is detached and the activity
   * is destroyed.
   */
  override fun onDestroy() {
    if (binding.questDetailViewDaily.isVisible) {
      binding.questDetailViewDaily.stopFlashingStep()
    }
    if (binding.questDetailDailyCalendar.isVisible) {
      binding.questDetailDailyCalendar.clearUp()
    }
    if (binding.questDetailContributorRecyclerView.isVisible) {
      binding.questDetailContributorRecyclerView.adapter = null
    }
    presenter?.detachView()
    super.onDestroy()
  }

  /**
   * super is not called, so Back never closes the screen by itself; closing depends on the
   * presenter eventually calling finish or finishDirectly.
   */
  override fun onBackPressed() {
    presenter?.checkIfNeedAlertAndFinish()
  }

  /**
   * The exit animation is set after super.finish so that every path that closes the screen slides
   * it out to the bottom, matching the enter animation used in start.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.exit_to_bottom)
  }

  override fun openHelpPage(helpLink: String) {
    WebViewActivity.start(this, helpLink)
  }

  override fun displayPageTitle(title: String) {
    binding.navigationBar.setTitle(title)
  }

  override fun markExpired(expired: Boolean) {
    binding.questExpiredMark.visibility = if (expired) View.VISIBLE else View.GONE
  }

  /**
   * The three build methods hide the other two cards before showing their own. This keeps exactly
   * one card visible, which showButtonLoadingProgress and enablePrimaryButton rely on to find
   * their target.
   */
  override fun buildQuestDetailTalrevanEvent(questDetailData: TalrevanQuestDetailBase.QuestDetailData) {
    binding.questDetailViewUser.visibility = View.GONE
    binding.questDetailViewDaily.visibility = View.GONE
    binding.questDetailViewTalrevanEvent.visibility = View.VISIBLE
    binding.questDetailViewTalrevanEvent.build(questDetailData)
    binding.questDetailViewTalrevanEvent.setButtonClickListener { onClickPrimaryAction() }
  }

  override fun buildQuestDetailUser(questDetailData: TalrevanQuestDetailBase.QuestDetailData) {
    binding.questDetailViewTalrevanEvent.visibility = View.GONE
    binding.questDetailViewDaily.visibility = View.GONE
    binding.questDetailViewUser.visibility = View.VISIBLE
    binding.questDetailViewUser.build(questDetailData)
    binding.questDetailViewUser.setButtonClickListener { onClickPrimaryAction() }
  }

  override fun buildQuestDetailDaily(questDetailData: TalrevanQuestDetailBase.QuestDetailData) {
    binding.questDetailViewTalrevanEvent.visibility = View.GONE
    binding.questDetailViewUser.visibility = View.GONE
    binding.questDetailViewDaily.visibility = View.VISIBLE
    binding.questDetailViewDaily.build(questDetailData)
    binding.questDetailViewDaily.setButtonClickListener { onClickPrimaryAction() }
  }

  /**
   * Starts the step animation on the daily card; onDestroy stops it when that card is visible.
   */
  override fun flashingDailyProgressStep(step: Int) {
    binding.questDetailViewDaily.flashingStep(step)
  }

  override fun hideReminderIcon() {
    binding.navigationBar.setRightSecondaryIcon(-1)
  }

  /**
   * The active and default drawables show the two reminder states; the icon's click is wired to
   * presenter.toggleReminder in onCreate.
   */
  override fun showReminderIcon(active: Boolean) {
    binding.navigationBar.setRightSecondaryIcon(
        if (active) R.drawable.styleguide_icon_24_px_nav_alert_active
        else R.drawable.styleguide_icon_24_px_nav_alert_default)
  }

  /**
   * The section title and the content card are shown together, and hideTargetContent hides both,
   * so the label never appears without its card.
   */
  override fun displayTargetContent(title: String, contentData: TalrevanQuestContentView.Data) {
    binding.questDetailLabelContent.visibility = View.VISIBLE
    binding.questDetailLabelContent.setSectionTitle(title)

    binding.questDetailContentView.visibility = View.VISIBLE
    binding.questDetailContentView.build(contentData)
  }

  override fun hideTargetContent() {
    binding.questDetailLabelContent.visibility = View.GONE
    binding.questDetailContentView.visibility = View.GONE
  }

  override fun initContributors(style: ContributorsAdapter.Style) {
    contributorsAdapter = ContributorsAdapter(style, this)
    binding.questDetailContributorRecyclerView.adapter = contributorsAdapter
  }

  /**
   * setData replaces the list, while displayMoreContributors appends a page. The section label is
   * hidden for an empty first page; for example, a quest with no contributors shows neither label
   * nor rows.
   */
  override fun displayContributors(recentContributors: List<Contributor>) {
    contributorsAdapter?.setData(recentContributors)
    if (recentContributors.isEmpty()) {
      binding.questDetailLabelContributor.visibility = View.GONE
    } else {
      binding.questDetailLabelContributor.visibility = View.VISIBLE
    }
  }

  override fun displayMoreContributors(recentContributors: List<Contributor>) {
    contributorsAdapter?.addData(recentContributors)
  }

  /**
   * The loading item and its removal are driven by the presenter around each load-more request.
   */
  override fun addContributorsLoadingItem() {
    contributorsAdapter?.addLoadingItem()
  }

  override fun removeContributorsLoadingItem() {
    contributorsAdapter?.removeLoadingItem()
  }

  override fun showMainView(show: Boolean) {
    binding.questDetailLayout.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun showLoadingProgress(show: Boolean) {
    binding.loadingProgress.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun toastError(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
  }

  override fun onProfileClick(userId: String) {
    ProfileActivity.show(userId, this)
  }

  /**
   * Uses the same dialog pattern as the other confirm popups here: only the positive button leads
   * to presenter.performParticipation, and cancelling does nothing.
   */
  override fun showParticipationAlert() {
    val title = getString(R.string.quest_detail_participate_share_alert_title)
    val message = getString(R.string.quest_detail_participate_share_alert_text)
    val confirmString = getString(R.string.commun_ok)
    val cancelString = getString(R.string.common_cancel)

    PopupTwoButton.newInstance(
        R.drawable.styleguide_illustration_info,
        title,
        message,
        confirmString,
        cancelString)
        .apply {
          setOnClickListener(
              object : PopupClickListener {
                override fun onPositiveClicked() {
                  presenter?.performParticipation()
                }
              })
        }
        .run { if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag) }
  }

  /**
   * Returns early once the fragment manager is destroyed, because a late presenter callback could
   * otherwise show the popup on a dead screen.
   */
  override fun showParticipationSuccessMessage() {
    if (supportFragmentManager.isDestroyed) return
    val message =
        getString(
            R.string.quest_detail_participate_success_message)
    PopupFeedback.show(
        R.drawable.styleguide_illustration_valid,
        message,
        supportFragmentManager)
  }

  /**
   * The when branches are checked in order and only the first visible card is updated. Because
   * each build method leaves one card visible, that card is the one the user pressed. If no card
   * has been built yet, nothing happens.
   */
  override fun showButtonLoadingProgress(show: Boolean) {
    when {
      binding.questDetailViewTalrevanEvent.isVisible ->
          binding.questDetailViewTalrevanEvent.showButtonLoading(show)
      binding.questDetailViewUser.isVisible ->
          binding.questDetailViewUser.showButtonLoading(show)
      binding.questDetailViewDaily.isVisible ->
          binding.questDetailViewDaily.showButtonLoading(show)
    }
  }

  override fun enablePrimaryButton(enable: Boolean) {
    when {
      binding.questDetailViewTalrevanEvent.isVisible ->
          binding.questDetailViewTalrevanEvent.enableButton(enable)
      binding.questDetailViewUser.isVisible ->
          binding.questDetailViewUser.enableButton(enable)
      binding.questDetailViewDaily.isVisible ->
          binding.questDetailViewDaily.enableButton(enable)
    }
  }

  /**
   * Anonymous users are not sent to the presenter's action. The pending action name is recorded
   * and the presenter subscribes to the bus before the authentication menu opens, so it is already
   * listening when sign-in completes. Signed-in users go straight to presenter.onPrimaryAction.
   */
  private fun onClickPrimaryAction() {
    if (PrefsManager.hasAnonymousAccount()) {
      PendingActionEventBus.updatePendingAction("action_participate_quest")
      presenter?.subscribeToPendingActionBus()
      showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.DEAL_PARTICIPATE)
    } else {
      presenter?.onPrimaryAction()
    }
  }

  private fun showAuthenticationMenu(trigger: String) {
    AuthenticationMenu.display(supportFragmentManager, trigger, null, null)
  }

  override fun showShareLinkAlert(shareText: String) {
    val title = getString(R.string.quest_detail_share_link_alert_title)
    val message = getString(R.string.quest_detail_share_link_alert_message, shareText)
    val shareString = getString(R.string.quest_detail_share_link_alert_action_share)
    val copyString = getString(R.string.quest_detail_share_link_alert_action_copy)

    // The positive button opens the system share sheet, and the negative button copies the same
    // text to the clipboard.
    PopupTwoButton.newInstanceEnforceTextButton(
        R.drawable.styleguide_illustration_share, title, message, shareString, copyString)
        .apply {
          setOnClickListener(
              object : PopupClickListener {
                override fun onPositiveClicked() {
                  externalShare(shareText)
                }

                override fun onNegativeClicked(): Boolean {
                  shareCopyClipboard(shareText)
                  return true
                }
              })
        }
        .run { if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag) }
  }

  /**
   * Builds a plain-text SEND intent and wraps it in a chooser. The chooser gets the IntentSender
   * of a broadcast PendingIntent, so ExternalShareReceiver is notified when the user picks a
   * target. FLAG_CANCEL_CURRENT replaces any earlier matching pending intent with request code 0,
   * and FLAG_IMMUTABLE keeps the receiver intent from being altered.
   */
  private fun externalShare(text: String) {
    val intent =
        Intent(Intent.ACTION_SEND).apply {
          type = "text/plain"
          putExtra(Intent.EXTRA_TEXT, text)
        }

    val receiverIntent =
        ExternalShareReceiver.createShareVideoReceiverIntent(this, presenter?.questType)

    val pendingIntent =
        PendingIntent.getBroadcast(
            this,
            0,
            receiverIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    startActivity(
        Intent.createChooser(
            intent, getString(R.string.common_share), pendingIntent.intentSender))
  }

  /**
   * Besides copying, this logs the share as a URL format sent to the copy-link platform, then
   * confirms to the user with a short toast.
   */
  private fun shareCopyClipboard(text: String) {
    DeviceUtils.copyToClipboard(this, text)
    presenter?.logShareDestination(
        AnalyticsConstants.ShareFormat.URL, AnalyticsConstants.SharePlatform.COPY_LINK)
    Toast.makeText(this, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
  }

  /**
   * The origin is read again from the launch intent, not from the presenter, with the same unknown
   * fallback used in onCreate.
   */
  override fun startBeatContent(beat: Beat) {
    val origin = intent?.getStringExtra(EXTRA_ORIGIN) ?: AnalyticsConstants.Origin.UNKNOWN
    BeatContentActivity.start(this, beat, origin)
  }

  override fun startVideoContent(keak: Keak) {
    val id = keak.id
    val origin = intent?.getStringExtra(EXTRA_ORIGIN) ?: AnalyticsConstants.Origin.UNKNOWN
    VideoContentActivity.start(this, id, "keaks", origin)
  }

  /**
   * Despite its name, this first shows a confirmation popup. The studio opens only on the positive
   * button and receives the whole quest.
   */
  override fun startStudioForVideo(quest: Quest) {
    val title = getString(R.string.quest_detail_participate_share_alert_title)
    val message = getString(R.string.quest_detail_participate_like_alert_message)
    val confirmString = getString(R.string.alert_common_confirm)
    val cancelString = getString(R.string.common_cancel)

    PopupTwoButton.newInstance(
        R.drawable.styleguide_illustration_info, title, message, confirmString, cancelString)
        .apply {
          setOnClickListener(
              object : PopupClickListener {
                override fun onPositiveClicked() {
                  NewStudioActivity.startQuestStudio(this@QuestDetailActivity, quest)
                }
              })
        }
        .run { if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag) }
  }

  /**
   * On this request code with an OK result, this screen closes and MainActivity is started with a
   * deep-link URI for the profile video list. Every other result is passed to the base class.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      this.finish()
      val intent = Intent(this, MainActivity::class.java)
      intent.data = Uri.parse(String.format("%s%s", "talrevan://", "profile/video_list"))
      startActivity(intent)
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * rewards is used twice: to choose the plural form and as the format argument. For example, 1
   * selects the singular wording and 5 selects the plural wording with 5 in it.
   */
  override fun showGetRewardSuccessAlert(rewards: Int) {
    if (supportFragmentManager.isDestroyed) return
    val message =
        resources.getQuantityString(
            R.plurals.quest_detail_rewarded_success_message, rewards, rewards)
    PopupFeedback.show(
        R.drawable.styleguide_illustration_valid,
        message,
        supportFragmentManager)
  }

  override fun showCannotParticipateYourQuestAlert() {
    val title = getString(R.string.alert_common_error)
    val message = getString(R.string.quest_error_own_quest)
    val ok = getString(R.string.alert_common_confirm)

    PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, ok).run {
      if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag)
    }
  }

  override fun alertLoadDailyLoginError() {
    Toast.makeText(this, R.string.alert_common_error, Toast.LENGTH_SHORT).show()
  }

  /**
   * The contributor label gives way to the daily section. A null count is shown as 0 followed by a
   * fixed symbol; for example, 7 gives "7" plus that symbol.
   */
  override fun showDailyInfo(loginCount: Int?) {
    binding.questDetailLabelContributor.visibility = View.GONE
    binding.questDetailLabelDailyTitle.visibility = View.VISIBLE
    binding.questDetailLabelDailyNumber.visibility = View.VISIBLE
    binding.questDetailDailyCalendar.visibility = View.VISIBLE
    binding.questDetailLabelDailyNumber.text = String.format("%s\uD83D\uDD25", loginCount ?: 0)
  }

  override fun updateCalendar(questCalendarData: TalrevanQuestCalendar.QuestCalendarData) {
    binding.questDetailDailyCalendar.updateWithQuestData(questCalendarData)
  }

  /**
   * The calendar reports month changes here; the presenter loads logins for that month and range
   * and answers through updateCalendar.
   */
  override fun onCalendarMonthUpdated(monthYear: Int, range: Int) {
    presenter?.loadDailyLogin(monthYear, range)
  }

  /**
   * isCancelable is false, so the user must pick a button. Confirming turns the reminder on
   * through the presenter, and declining closes the screen right away.
   */
  override fun alertDailyLoginReminder() {
    val title = getString(R.string.quest_detail_dailyLogin_reminder_title)
    val message = getString(R.string.quest_detail_dailyLogin_reminder_message)
    val confirm = getString(R.string.quest_detail_dailyLogin_reminder_positive_button)
    val cancel = getString(R.string.quest_detail_dailyLogin_reminder_negative_button)

    PopupTwoButton.newInstance(
        R.drawable.styleguide_illustration_valid, title, message, confirm, cancel)
        .apply {
          setOnClickListener(
              object : PopupClickListener {
                override fun onPositiveClicked() {
                  presenter?.updateDailyLoginReminder(true, true)
                }

                override fun onNegativeClicked(): Boolean {
                  finishDirectly()
                  return true
                }
              })
          isCancelable = false
        }
        .run { if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag) }
  }

  override fun finishDirectly() {
    finish()
  }

  /**
   * When finishOnDismiss is true, the screen closes only after the feedback popup is dismissed, so
   * the message is seen first.
   */
  override fun showDailyLoginReminderSuccess(finishOnDismiss: Boolean) {
    if (supportFragmentManager.isDestroyed) return
    val message = getString(R.string.quest_detail_dailyLogin_reminder_success_message)

    PopupFeedback.show(
        R.drawable.styleguide_icon_40_px_misc_l_feedback,
        message,
        supportFragmentManager,
        object : PopupDismissListener {
          override fun onDismiss() {
            if (finishOnDismiss) finish()
          }
        })
  }

  override fun enableCalendar(enable: Boolean) {
    binding.questDetailDailyCalendar.isEnabled = enable
  }

  /**
   * The email is appended on its own line under the message and also passed as the clickable text.
   * Tapping it opens the mail app, and the positive button asks the presenter to resend
   * verification.
   */
  override fun showEmailVerification(email: String?) {
    val title = getString(R.string.error_need_verified_account_title)
    val message = getString(R.string.error_need_verified_account_message) + "\n" + email
    val positive = getString(R.string.error_need_verified_account_button_resend)
    val negative = getString(R.string.alert_common_confirm)
    val clickableText = email.toString()

    PopupTwoButton.newInstance(
        R.drawable.styleguide_illustration_info,
        title,
        message,
        positive,
        negative,
        clickableText)
        .apply {
          setOnClickListener(
              object : PopupClickListener {
                override fun onPositiveClicked() {
                  presenter?.sendEmailVerification()
                }

                override fun onContentClicked() {
                  DeviceUtils.openEmailBox(this@QuestDetailActivity)
                }
              })
        }
        .run { if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag) }
  }

  /**
   * Unlike the other feedback popups, this one is guarded by isStateSaved instead of isDestroyed.
   */
  override fun showEmailSent() {
    if (!supportFragmentManager.isStateSaved) {
      val message = getString(R.string.settings_userdata_feedback_successful)

      PopupFeedback.show(
          R.drawable.styleguide_icon_40_px_misc_l_feedback,
          message,
          supportFragmentManager)
    }
  }

  fun getPhoneVerificationLauncher(): ActivityResultLauncher<Intent> = phoneVerificationLauncher

  /**
   * The positive button launches phone verification through the launcher registered at
   * construction; the negative button only dismisses the popup.
   */
  override fun showVerifyNumberDialog() {
    val title = getString(R.string.error_need_verified_account_title)
    val message = getString(R.string.error_quest_need_phone_number_set_message)
    val positive = getString(R.string.prize_page_dialog_positive_button_text)
    val negative = getString(R.string.prize_page_dialog_negative_button_text)

    PopupTwoButton.newInstance(
        R.drawable.styleguide_illustration_problem,
        title,
        message,
        positive,
        negative)
        .apply {
          setOnClickListener(
              object : PopupClickListener {
                override fun onPositiveClicked() {
                  getPhoneVerificationLauncher()
                      .launch(PhoneVerificationActivity.intent(this@QuestDetailActivity))
                }
              })
        }
        .run {
          if (!supportFragmentManager.isStateSaved) show(supportFragmentManager, tag)
        }
  }
}
