/*
 * Shows the parent fragment's current quest in a curtain dialog, with its coins, owner and winner
 * progress, and a button that opens the quest's detail. The parent fragment supplies the quest and
 * handles navigation through QuestCurtainInteractionListener. QuestCurtainPresenter sends the
 * title, description and button state back through QuestCurtainMvpView. display passes the origin
 * and an auto-next flag as arguments. While that flag is set, onResume turns the app's auto-next
 * video off and onDestroyView turns it back on.
 */
package com.talrevan.ui.quest.curtain

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainQuestBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestUser
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import javax.inject.Inject

class QuestCurtain : TalrevanDefaultCurtainDialogFragment(R.layout.fragment_curtain_quest),
    QuestCurtainMvpView {

    /**
     * Null until the injection in onViewCreated runs, so onAttach and earlier callbacks must not
     * rely on it.
     */
    @JvmField
    @Inject
    var talrevanApp: TalrevanApp? = null

    @JvmField
    @Inject
    var presenter: QuestCurtainPresenter? = null

    /**
     * Set in onAttach only when the parent fragment implements the interface; otherwise it stays
     * null and no quest content or button action is wired.
     */
    private var listener: QuestCurtainInteractionListener? = null

    /**
     * Assigned in onViewCreated; any update method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCurtainQuestBinding

    companion object {
        const val TAG_QUEST_CURTAIN = "quest_curtain_tag"
        const val TAG_ORIGIN = "arg_origin"
        const val ARG_PREVENT_AUTO_NEXT = "arg_prevent_auto_next"

        fun display(parentFragment: Fragment, preventAutoNext: Boolean, origin: String) {
            val curtain = QuestCurtain()
            val args = Bundle().apply {
                putString(TAG_ORIGIN, origin)
                putBoolean(ARG_PREVENT_AUTO_NEXT, preventAutoNext)
            }
            curtain.arguments = args
            // Showing after the manager has saved state would throw, so the curtain is silently
            // not shown in that case.
            if (!parentFragment.childFragmentManager.isStateSaved) {
                curtain.show(parentFragment.childFragmentManager, TAG_QUEST_CURTAIN)
            }
        }

        fun dismissIfPossible(parentFragment: Fragment) {
            // Looks up the curtain by the same tag display uses; if none is showing, nothing
            // happens.
            val curtainFragment = parentFragment
                .childFragmentManager.findFragmentByTag(TAG_QUEST_CURTAIN) as? QuestCurtain
            curtainFragment?.dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFrg = parentFragment
        if (parentFrg is QuestCurtainInteractionListener) {
            listener = parentFrg
        } else {
            // Only logged, not thrown, so the curtain still shows, just without quest content or a
            // working button.
            TalrevanLog.addLog(IllegalArgumentException("targetFragment must be QuestCurtainInteractionListener"))
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogTheme_NoDim
    }

    override val colorTheme: Int
        get() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCurtainQuestBinding.bind(view)
        (activity as BaseActivity).activityComponent().inject(this)
        // Attached before bindContent so that the presenter's text updates reach this view.
        presenter?.attachView(this)
        // user view
        listener?.getCurrentQuest()?.let { currentQuest ->
            context?.let { ctx ->
                binding.curtainQuestUserItem.build(
                    TalrevanHQuestUser.QuestData(
                        currentQuest.totalCoins.toString(),
                        ctx.getString(R.string.quest_detail_to_win_text),
                        currentQuest.user?.smallPictureIfPossible ?: "",
                        currentQuest.user?.username ?: "",
                        ctx.resources.getQuantityString(
                            R.plurals.quest_detail_progress_already_winners,
                            currentQuest.currentCount,
                            currentQuest.currentCount
                        ),
                        currentQuest.currentCount,
                        currentQuest.targetCount
                    )
                )
                // Button
                binding.curtainQuestButton.setOnClickListener {
                    openQuestDetail()
                }
            }
            // Runs even when context is null, so the title and description can be set while the
            // user item and button listener stay unset.
            presenter?.bindContent(currentQuest)
        }
        // A missing origin argument falls back to AnalyticsConstants.Origin.UNKNOWN.
        presenter?.bindOrigin(arguments?.getString(TAG_ORIGIN)
            ?: AnalyticsConstants.Origin.UNKNOWN)
    }

    override fun onResume() {
        super.onResume()
        val preventAutoNext = arguments?.getBoolean(ARG_PREVENT_AUTO_NEXT, false) ?: false
        if (preventAutoNext) {
            // Runs on every resume while the flag is set, so auto-next is switched off again after
            // each return to the screen.
            talrevanApp?.setEnableAutoNextVideo(false)
        }
    }

    override fun onDestroyView() {
        // Restores auto-next only when onResume would have disabled it, so curtains without the
        // flag leave the app setting alone.
        if (arguments?.getBoolean(ARG_PREVENT_AUTO_NEXT, false) == true) {
            talrevanApp?.setEnableAutoNextVideo(true)
        }
        presenter?.detachView()
        super.onDestroyView()
    }

    private fun openQuestDetail() {
        // Reads the quest from the listener again at click time rather than keeping a copy, then
        // asks the listener to open it by id.
        listener?.getCurrentQuest()?.let { quest ->
            listener?.openQuestDetail(quest.id)
        }
        // Dismisses even when there is no listener or quest, so the button always closes the
        // curtain.
        dismissAllowingStateLoss()
    }

    override fun updateCurtainTitle(titleText: String) {
        binding.curtainQuestTitle.text = titleText
    }

    override fun updateButtonText(buttonText: String) {
        binding.curtainQuestButton.text = buttonText
    }

    override fun updateDescriptionText(descriptionText: String) {
        binding.curtainQuestDescription.text = descriptionText
    }

    override fun enablePrimaryButton(enabled: Boolean) {
        binding.curtainQuestButton.setActive(enabled)
        binding.curtainQuestButton.setEnable(enabled)
    }

}
