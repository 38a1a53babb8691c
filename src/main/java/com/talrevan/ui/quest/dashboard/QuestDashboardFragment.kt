/*
 * Shows a list of quests in one of two modes, picked by a fragment argument, and hands loading,
 * paging and reward claims to an injected presenter that answers through the QuestDashboardMvpView
 * callbacks. onViewCreated injects the presenter and attaches it. It then wires the adapter,
 * paging on scroll and pull-to-refresh, binds the mode and only then asks for the first page. The
 * presenter fills the list through displayQuests and displayMoreQuests, and drives the skeleton,
 * loading-row, empty and error states. A tapped welcome quest opens a popup or the detail screen
 * depending on its type, and any other quest opens the detail screen. The binding only exists
 * between onCreateView and onDestroyView, where the presenter is detached.
 */
package com.talrevan.ui.quest.dashboard

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentQuestDashboardBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.ui.MainActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.quest.OnQuestClickListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.webview.WebViewActivity
import com.talrevan.ui.widgets.DividerItemDecoration
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class QuestDashboardFragment : RxFragment(), QuestDashboardMvpView, SwipeRefreshLayout.OnRefreshListener, OnQuestClickListener {

    private var _binding: FragmentQuestDashboardBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so code that can run after the view is gone
     * must read _binding instead (the delayed tooltip does).
     */
    private val binding get() = _binding!!

    /**
     * Stays null until onViewCreated injects it, and stays null if the host is not a BaseActivity,
     * so every presenter call uses a safe call and quietly does nothing in that case.
     */
    @JvmField
    @Inject
    var presenter: QuestDashboardPresenter? = null
    private var adapter: QuestDashboardAdapter? = null
    private var loadMoreListener: EndlessParentScrollListener? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; the result callback is empty, so the outcome of phone
     * verification is not read here.
     */
    val phoneVerificationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {}

    companion object {
        /**
         * Bundle key whose value, TYPE_TALREVAN or TYPE_USERS, selects the mode in onViewCreated.
         */
        private const val TYPE = "arg_dashboard_type"
        private const val TYPE_TALREVAN = "type_talrevan"
        private const val TYPE_USERS = "type_users"

        /**
         * Both factories differ only in the type string they store; a fragment built with the
         * plain constructor has no type, and onViewCreated then sets no titles and binds no mode.
         */
        fun newInstanceTypeTalrevan(): QuestDashboardFragment {
            val fragment = QuestDashboardFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, TYPE_TALREVAN)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceTypeUsers(): QuestDashboardFragment {
            val fragment = QuestDashboardFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, TYPE_USERS)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuestDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)

        // Attached before any other presenter call so that its view callbacks have a target.
        presenter?.attachView(this)

        adapter = QuestDashboardAdapter(this)
        binding.questDashboardRecyclerView.adapter = adapter

        binding.questDashboardRecyclerView.addItemDecoration(
                DividerItemDecoration(context, 1, R.drawable.divider_transparent_10dp))

        val layoutManager = binding.questDashboardRecyclerView.layoutManager

        // currentPage and totalItemCount are ignored; the presenter keeps its own paging position.
        loadMoreListener = object : EndlessParentScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemCount: Int) {
                presenter?.loadMoreQuests()
            }
        }

        // The listener goes on the outer NestedScrollView rather than on the RecyclerView, so
        // paging follows the parent's scrolling while using the list's layout manager.
        binding.nestedScrollView.setOnScrollChangeListener(loadMoreListener)
        binding.swipeToRefresh.setOnRefreshListener(this)

        when (arguments?.getString(TYPE)) {
            TYPE_TALREVAN -> {
                binding.questDashboardTitle1.text = getString(R.string.quest_dashboard_talrevan_title_text)
                binding.questDashboardTitle2.text = getString(R.string.quest_dashboard_subtitle_text)
                binding.questDashboardTitle2.setTextColor(TalrevanTextView.TextColor.BRAND)
                binding.questDashboardDescription.setupSpannableLink(
                        getString(R.string.quest_dashboard_talrevan_description_text),
                        getString(R.string.quest_dashboard_talrevan_description_clickable_text),
                        object : TalrevanTextView.SpannableLinkClickListener {
                            override fun onSpannableLinkClick() {
                                openHelpPage()
                            }
                        }
                )
                // Runs before loadQuests, so the mode is already bound when the first page is
                // requested.
                presenter?.bindTypeTalrevan()
            }
            TYPE_USERS -> {
                binding.questDashboardTitle1.text = getString(R.string.quest_dashboard_users_title_text)
                binding.questDashboardTitle2.text = getString(R.string.quest_dashboard_subtitle_text)
                binding.questDashboardTitle2.setTextColor(TalrevanTextView.TextColor.PURPLE)
                binding.questDashboardDescription.text = getString(R.string.quest_dashboard_users_description_text)
                presenter?.bindTypeUsers()
            }
        }

        // Requested for every type, including a missing or unknown one.
        presenter?.loadQuests()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its views, and detaching the
        // presenter comes before _binding is cleared, because the view callbacks read binding and
        // that throws once it is null.
        binding.questDashboardRecyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    // OnQuestClickListener
    override fun onQuestClick(quest: Quest) {
        // Welcome quests are routed by their type string. registration does nothing. referral,
        // profile and tip show a popup only while the quest is incomplete. dailyLogin opens the
        // detail screen. An unrecognised welcome type does nothing.
        if (quest.isTalrevanWelcomeQuest) {
            when (quest.type) {
                "registration" -> {
                    // nothing
                }

                "referral" -> {
                    if (!quest.isCompleted) {
                        welcomeReferralPopup()
                    }
                }

                "profile" -> {
                    if (!quest.isCompleted) {
                        welcomeProfilePopup()
                    }
                }

                "tip" -> {
                    if (!quest.isCompleted) {
                        welcomeTipPopup()
                    }
                }

                "dailyLogin" -> {
                    QuestDetailActivity.start(this, quest.id, "quest_dashboard")
                }
            }
        } else {
            QuestDetailActivity.start(this, quest.id, "quest_dashboard")
        }
    }

    // OnQuestClickListener
    override fun onQuestGetReward(quest: Quest) {
        presenter?.onQuestGetReward(quest)
    }

    override fun displayQuests(quests: MutableList<Quest>) {
        // New data has arrived, so the pull-to-refresh spinner stops and any earlier empty-state
        // text is hidden.
        binding.swipeToRefresh.isRefreshing = false
        binding.noItemText.visibility = View.GONE

        adapter?.setData(quests)

        // The daily-login tooltip is only considered when PrefsManager reports the first daily
        // login, and only if the list holds a dailyLogin quest.
        if (PrefsManager.isFirstDailyLogin()) {
            val index = quests.indexOfFirst { it.type == "dailyLogin" }
            if (index != -1) {
                // The 500 ms delay gives the list time to lay out its rows. getChildAt takes a
                // child index, so it matches the quest index only while the first laid-out child
                // is quest 0; for example, index 2 is the third row.
                binding.questDashboardRecyclerView.postDelayed({
                    val pos = IntArray(2) { 0 }
                    // Reads _binding because the view may be destroyed during the delay; in that
                    // case, or when no child exists at that index, nothing is shown.
                    val child = _binding?.questDashboardRecyclerView?.getChildAt(index) ?: return@postDelayed
                    // Fills pos with the row's window x and y, which are handed to the host
                    // activity to place the tooltip.
                    child.getLocationInWindow(pos)
                    (activity as? MainActivity)?.showTooltipDailyLogin(pos)
                }, 500)
            }
        }
    }

    override fun displayMoreQuests(quests: List<Quest>) {
        adapter?.addData(quests)
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows are shown while the first page loads.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        // Removes the placeholders and stops the spinner; this method itself shows no error text.
        adapter?.setSkeletonItemCount(0)
    }

    override fun displayEmpty() {
        // The empty state shows the text and also clears the adapter, so no stale rows stay
        // beneath it.
        binding.noItemText.visibility = View.VISIBLE
        adapter?.clear()
    }

    override fun onRefresh() {
        // Setting the spinner here keeps it on even when onRefresh is called from code. Resetting
        // the paging listener lets scrolling to the bottom trigger loading again after the list is
        // reloaded from the start.
        binding.swipeToRefresh.isRefreshing = true
        loadMoreListener?.resetState()
        presenter?.loadQuests()
    }

    override fun updateQuest(quest: Quest) {
        adapter?.updateData(quest)
    }

    override fun showGetRewardSuccessAlert(reward: Int) {
        // With a destroyed fragment manager the feedback popup cannot be shown, so it is skipped.
        if (parentFragmentManager.isDestroyed) return

        // reward picks the plural form and is also the formatted number; for example, 1 selects
        // the singular wording.
        val message = resources.getQuantityString(R.plurals.quest_detail_rewarded_success_message, reward, reward)
        PopupFeedback.show(R.drawable.styleguide_illustration_valid, message, parentFragmentManager)
    }

    override fun toastError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun welcomeReferralPopup() {
        // One URL is built and reused for the message text, the share intent and the clipboard
        // copy.
        val shareUrl = ShareUtils.buildShareDomainWithAffiliation()
        val title = getString(R.string.quest_dashboard_welcome_referral_alert_title)
        val message = getString(R.string.quest_dashboard_welcome_referral_alert_message, shareUrl)
        val positive = getString(R.string.quest_dashboard_welcome_referral_alert_action_share)
        val negative = getString(R.string.quest_dashboard_welcome_referral_alert_action_copy)
        val dialog = PopupTwoButton.newInstanceEnforceTextButton(R.drawable.styleguide_illustration_share, title, message, positive, negative)
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                externalShare(shareUrl)
            }

            override fun onNegativeClicked(): Boolean {
                DeviceUtils.copyToClipboard(context, shareUrl)
                Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
                return true
            }

        })
        // Showing a DialogFragment after state has been saved throws, so the popup is silently
        // dropped in that case; the other dialogs here use the same guard.
        if (!parentFragmentManager.isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    private fun welcomeProfilePopup() {
        val title = getString(R.string.quest_dashboard_welcome_profile_alert_title)
        val message = getString(R.string.quest_dashboard_welcome_profile_alert_message)
        val positive = getString(R.string.quest_dashboard_welcome_profile_alert_action_go_profile)
        val dialog = PopupOneButton.newInstance(R.drawable.styleguide_illustration_valid, title, message, positive)
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                redirectToMyProfile()
            }
        })
        if (!parentFragmentManager.isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    private fun welcomeTipPopup() {
        val title = getString(R.string.quest_dashboard_welcome_tip_alert_title)
        val message = getString(R.string.quest_dashboard_welcome_tip_alert_message)
        val positive = getString(R.string.quest_dashboard_welcome_tip_alert_action_go_game)
        val dialog = PopupOneButton.newInstance(R.drawable.styleguide_illustration_valid, title, message, positive)
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                redirectToArenaHome()
            }
        })
        if (!parentFragmentManager.isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    private fun externalShare(shareUrl: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.friends_invitation_v2, shareUrl))
        sharingIntent.type = "text/plain"

        val shareReceiverIntent = ExternalShareReceiver.createShareInvitationReceiverIntent(context)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier share PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, shareReceiverIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The chooser's IntentSender makes the system send ExternalShareReceiver a broadcast
        // naming the app the user picked.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.common_share), pendingIntent.intentSender))
    }

    private fun redirectToMyProfile() {
        (activity as? MainActivity)?.redirectToMyProfile()
    }

    private fun redirectToArenaHome() {
        (activity as? MainActivity)?.redirectToArenaHome()
    }

    private fun openHelpPage() {
        activity?.let {
            // Matches only the exact France locale (fr_FR), so other French locales such as fr_CA
            // get the English page.
            val url = if (Locale.getDefault() == Locale.FRANCE)
                "https://help.support.example/hc/fr/sections/4402779236498-Les-Win-Win-de-bienvenue"
            else
                "https://help.support.example/hc/en-us/sections/4402779236498-Les-Win-Win-de-bienvenue"

            WebViewActivity.start(it, url)
        }
    }

    override fun showEmailVerification(email: String?) {
        val title = getString(R.string.error_need_verified_account_title)
        // The address goes on its own line below the message; a null email is appended as the text
        // "null".
        val message = getString(R.string.error_need_verified_account_message) + "\n" + email
        val positive = getString(R.string.error_need_verified_account_button_resend)
        val negative = getString(R.string.alert_common_confirm)
        val dialog = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title, message, positive, negative, email.toString())
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                presenter?.sendEmailVerification()
            }

            override fun onContentClicked() {
                context?.let { DeviceUtils.openEmailBox(it) }
            }
        })
        if (!parentFragmentManager.isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun showEmailSent() {
        // The guard also covers building the message, so nothing is done once state is saved.
        if (!parentFragmentManager.isStateSaved) {
            val message = getString(R.string.settings_userdata_feedback_successful)
            PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, message, parentFragmentManager)
        }
    }

    override fun showVerifyNumberDialog() {
        val title = getString(R.string.error_need_verified_account_title)
        val message = getString(R.string.error_quest_need_phone_number_set_message)
        val positive = getString(R.string.prize_page_dialog_positive_button_text)
        val negative = getString(R.string.prize_page_dialog_negative_button_text)
        val dialog = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_problem, title, message, positive, negative)
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                // requireActivity throws if the fragment is detached by the time the button is
                // tapped.
                phoneVerificationLauncher.launch(PhoneVerificationActivity.intent(requireActivity()))
            }
        })
        // Checks the fragment's own attachment and saved state, not only the parent manager's.
        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }
}
