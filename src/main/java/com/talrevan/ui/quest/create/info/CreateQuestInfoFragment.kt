/*
 * Screen where a user sets up a quest by choosing a media item, a target count and a coin reward,
 * then confirms creation in a popup. The fragment forwards every button, bar and menu choice to
 * the injected presenter. The presenter updates the screen through the CreateQuestInfoMvpView
 * methods: content, cost, impact, balance, progress and errors. Choosing a video or beat and
 * moving to the confirmed screen go through the host activity, which must implement
 * CreateQuestFragmentListener. The presenter is attached in onViewCreated and detached in
 * onDestroyView, the same window in which the binding exists.
 */
package com.talrevan.ui.quest.create.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.talrevan.app.R
import com.talrevan.databinding.FragmentCreateQuestInfoBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButtonCoins
import com.talrevan.keakrcomponents.generic.TalrevanQuestButtonBar
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBarButton
import com.talrevan.keakrcomponents.navigation.buttonbar.OnButtonBarClickListener
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.quest.create.CreateQuestFragmentListener
import com.talrevan.ui.quest.create.CreateQuestInfoPresenter
import com.talrevan.ui.webview.WebViewActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import java.util.Locale

import javax.inject.Inject

class CreateQuestInfoFragment : RxFragment(), CreateQuestInfoMvpView {
    /**
     * Holds the inflated binding and is set to null in onDestroyView. The binding getter unwraps
     * it with !!, so it throws if read before onCreateView or after onDestroyView.
     */
    private var _binding: FragmentCreateQuestInfoBinding? = null
    private val binding: FragmentCreateQuestInfoBinding
        get() = _binding!!

    /**
     * The host activity, cast in onAttach and used to open the video and beat pickers and the
     * confirmed screen.
     */
    private var listener: CreateQuestFragmentListener? = null

    /**
     * Filled by field injection in onViewCreated and null before that, which is why every use goes
     * through ?.
     */
    @JvmField
    @Inject
    var presenter: CreateQuestInfoPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the fragment is attached to a host that lacks the listener, rethrowing
        // the cast error with a message that names the context.
        listener = try {
            context as CreateQuestFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CreateQuestFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateQuestInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // Injection runs just above this line. Attaching before it would leave presenter null, and
        // every ?. call here and in setUI would then silently do nothing.
        presenter?.attachView(this)
        setUI()
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the balance each time the screen returns to the foreground, for example
        // after coming back from the recharge screen.
        presenter?.refreshCoinBalance()
    }

    override fun onDestroyView() {
        // The detach is tied to onDestroyView, so the presenter and binding are released together
        // with the fragment's view and set up again in onViewCreated.
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wires the click handlers, builds both button bars, then asks the presenter to set the
     * confirm button state. The presenter is already attached when this runs from onViewCreated.
     */
    private fun setUI() {
        binding.navigationBar.setLeftIconClickListener {
            activity?.let { activity -> activity.onBackPressed() }
        }
        // The coin count stays hidden until the presenter calls
        // showBalanceAndQuestCreationLayout(true).
        binding.navigationBar.showCoinsCount(false)
        binding.rechargeButton.setOnClickListener {
            goToBuyCoins()
        }
        binding.createButton.setOnClickListener {
            onClickCreate()
        }
        binding.questCreateContentForm.setOnClickListener {
            onEditContent(it)
        }
        binding.questCreateDescriptionClickable.setOnClickListener {
            openHelpPage()
        }

        buildTargetButtonBar()
        buildRewardButtonBar()

        presenter?.enableConfirmButtonWhenContentSelected()
    }

    /**
     * Builds a single-select bar with targets 10, 50, 100, 200 and 500. Each selection passes the
     * count to the presenter, clears the not-enough-coins warning and re-evaluates the confirm
     * button.
     */
    private fun buildTargetButtonBar() {
        val targetList = arrayListOf<TalrevanButtonBarButton>()
        listOf(10, 50, 100, 200, 500).forEach { n ->
            targetList.add(TalrevanButtonBarButton(n.toString(), object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    // Calls with selected false are ignored, so only the newly chosen value
                    // reaches the presenter.
                    if (selected) {
                        presenter?.selectTargetCount(n)
                        // The warning is cleared on every change. Whether the new cost is
                        // affordable is left to the presenter, which can raise the warning again
                        // through showCoinBalanceNotEnough(true).
                        showCoinBalanceNotEnough(false)
                        presenter?.enableConfirmButtonWhenContentSelected()
                    }
                }
            }))
        }
        binding.targetButtonBar.setButtonList(targetList, TalrevanQuestButtonBar.Style.TEXT)
        binding.targetButtonBar.setMultiSelect(false)
        binding.targetButtonBar.setAtLeastSelectOne(true)
        // At least one button must stay selected, so the first one, 10, is preselected.
        binding.targetButtonBar.performClickButton(targetList[0])
    }

    /**
     * Uses the same pattern as the target bar, with rewards of 1, 2, 5 or 10 coins drawn in coin
     * style. The first value, 1, is preselected.
     */
    private fun buildRewardButtonBar() {
        val rewardList = arrayListOf<TalrevanButtonBarButton>()
        listOf(1, 2, 5, 10).forEach { n ->
            rewardList.add(TalrevanButtonBarButton(n.toString(), object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    if (selected) {
                        presenter?.selectRewardCoins(n)
                        showCoinBalanceNotEnough(false)
                        presenter?.enableConfirmButtonWhenContentSelected()
                    }
                }
            }))
        }
        binding.rewardButtonBar.setButtonList(rewardList, TalrevanQuestButtonBar.Style.TEXT_COIN)
        binding.rewardButtonBar.setMultiSelect(false)
        binding.rewardButtonBar.setAtLeastSelectOne(true)
        binding.rewardButtonBar.performClickButton(rewardList[0])
    }

    /**
     * Asks for confirmation with an empty message body. Only the positive button logs the
     * confirmation and starts creation; cancel does nothing more.
     */
    private fun onClickCreate() {
        val title = getString(R.string.quest_create_confirm_alert_title)
        val positiveButtonText = getString(R.string.quest_create_confirm_alert_positive_button)
        val negativeButtonText = getString(R.string.common_cancel)
        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            "",
            positiveButtonText,
            negativeButtonText
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                presenter?.logCreateQuestConfirmed()
                presenter?.performCreation()
            }
        })

        // Showing a dialog after the state is saved would make its commit throw
        // IllegalStateException. In that state the popup is skipped and the tap has no effect.
        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    private fun goToBuyCoins() {
        activity?.let { activity ->
            BuyCoinsActivity.start(activity, AnalyticsConstants.Origin.UNKNOWN)
        }
    }

    private fun onEditContent(view: View) {
        ViewUtils.preventDoubleClick(view)
        showPromoteOptionsCurtain()
    }

    /**
     * Opens an action menu with two choices, video or beat. Each choice is handed to the host
     * activity, and the picked item comes back in through selectContent.
     */
    private fun showPromoteOptionsCurtain() {
        val menu = ActionMenu()
        menu.addItem(
            getString(R.string.quest_select_video_title),
            R.drawable.styleguide_icon_24_px_action_camera,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    listener?.openChooseVideo()
                }
            })
        menu.addItem(
            getString(R.string.quest_select_beat_title),
            R.drawable.styleguide_icon_24_px_misc_beat_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    listener?.openChooseBeat()
                }
            })
        if (!parentFragmentManager.isStateSaved) {
            menu.show(parentFragmentManager, null)
        }
    }

    /**
     * Opens the help section in a web view. The French page is used only when the default locale
     * equals Locale.FRANCE (fr_FR); any other locale, including fr_CA, gets the English page.
     */
    private fun openHelpPage() {
        activity?.let { activity ->
            val url = if (Locale.getDefault() == Locale.FRANCE) {
                "https://help.questapp.example/hc/fr/sections/4402779270290-Les-Win-Win-cr%C3%A9%C3%A9s-par-les-artistes"
            } else {
                "https://help.questapp.example/hc/en-us/sections/4402779270290-Les-Win-Win-cr%C3%A9%C3%A9s-par-les-artistes"
            }
            WebViewActivity.start(activity, url)
        }
    }

    /**
     * Public entry point for the host to pass in the picked media item. The fragment keeps no copy
     * and forwards it to the presenter.
     */
    fun selectContent(mediaItem: IMediaItem) {
        presenter?.selectContent(mediaItem)
    }

    override fun displayTargetContent(title: String, contentData: TalrevanQuestContentView.Data) {
        binding.questCreateContentForm.setTitle(title)
        binding.questCreateContentForm.showContent(contentData)
    }

    override fun showBalanceAndQuestCreationLayout(visible: Boolean) {
        binding.navigationBar.showCoinsCount(visible)
        // GONE rather than INVISIBLE, so the form takes no space while it is hidden.
        binding.mainContentGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateCoinBalance(balance: Int?) {
        // A null balance clears the count text rather than showing 0.
        binding.navigationBar.setCoinsCount(balance?.toString() ?: "")
    }

    /**
     * When coins are short, the cost bubble gets a pink-stroked background and the error text and
     * recharge button are shown. Otherwise all three return to normal.
     */
    override fun showCoinBalanceNotEnough(notEnough: Boolean) {
        if (notEnough) {
            binding.costBubble.setBackgroundResource(R.drawable.rectangle_rounded_black_light_pink_stroke_10dp)
            binding.bubbleErrorText.visibility = View.VISIBLE
            binding.rechargeButton.visibility = View.VISIBLE
        } else {
            binding.costBubble.setBackgroundResource(R.drawable.rectangle_rounded_black_light_10dp)
            binding.bubbleErrorText.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the recharge button's space, so the layout does not
            // shift when the warning appears.
            binding.rechargeButton.visibility = View.INVISIBLE
        }
    }

    override fun enableConfirmButton(enabled: Boolean) {
        // Both flags are set together, so the button's look and its clickability always match.
        binding.createButton.setActive(enabled)
        binding.createButton.setEnable(enabled)
    }

    /**
     * While creation runs, the button shows a spinner and is disabled so it cannot be tapped
     * twice. Passing false removes the spinner and enables the button again.
     */
    override fun showPerformProgress(show: Boolean) {
        binding.createButton.setProgress(show)
        enableConfirmButton(!show)
    }

    override fun showLoadingProgress(show: Boolean) {
        binding.loadingProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun updateCostNumber(cost: Int) {
        binding.costText.text = cost.toString()
    }

    override fun updateImpactNumber(impactNumberText: String) {
        // The impact text is inserted into the formatted string resource as given, so any number
        // formatting is done by the caller.
        binding.questCreateImpactText.text = getString(R.string.quest_create_impact_view_title, impactNumberText)
    }

    override fun goToConfirmedScreen(createdQuest: Quest) {
        listener?.goToConfirmedScreen(createdQuest)
    }

    /**
     * Shows the current balance, or an empty string when it is null. The positive button opens the
     * coin purchase screen.
     */
    override fun showCoinBalanceNotEnoughError(balance: Int?) {
        val title = getString(R.string.quest_error_insufficient_coins_title)
        val message = getString(R.string.quest_error_insufficient_coins_message)
        val reloadText = getString(R.string.quest_error_insufficient_coins_reload)
        val cancelText = getString(R.string.common_cancel)
        val popup = PopupTwoButtonCoins.newInstance(
            R.drawable.styleguide_illustration_info,
            title,
            message,
            reloadText,
            cancelText,
            balance?.toString().orEmpty()
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                goToBuyCoins()
            }
        })

        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun showQuestAlreadyExistsError() {
        Toast.makeText(activity, R.string.quest_error_already_exists, Toast.LENGTH_SHORT).show()
    }

    /**
     * The positive button calls performCreation again with whatever the presenter currently holds.
     * Nothing is shown when the fragment has no activity.
     */
    override fun showSystemErrorForLaunchQuestCreation() {
        activity?.let { activity ->
            val popup = SystemErrorDialog.newInstance(activity)
            popup.setOnClickListener(object: PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.performCreation()
                }
            })
            if (!parentFragmentManager.isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }
        }
    }

    override fun showQuestCannotAddToContentError() {
        Toast.makeText(activity, R.string.quest_error_cannot_add_to_content, Toast.LENGTH_SHORT).show()
    }

    override fun toastError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showQuestInvalidTargetError() {
        Toast.makeText(activity, R.string.quest_error_invalid_target, Toast.LENGTH_SHORT).show()
    }

    /**
     * TAG is the class's simple name and can serve as a fragment tag. newInstance passes no
     * arguments, because all selections live in the presenter.
     */
    companion object {
        val TAG: String = CreateQuestInfoFragment::class.java.simpleName

        fun newInstance(): CreateQuestInfoFragment = CreateQuestInfoFragment()
    }
}
