/*
 * Shows the confirmation screen for a newly created quest. newInstance stores the quest in the
 * arguments. onViewCreated injects the presenter, attaches this fragment as its view and asks it
 * to prepare the data, and the presenter then calls back the display and coin-balance methods. The
 * primary button hands control to the host's exitWithSuccess, while the back icon simply finishes
 * the activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.talrevan.ui.quest.create.confirmed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.databinding.FragmentCreateQuestConfirmedBinding
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.quest.create.CreateQuestFragmentListener
import com.talrevan.ui.webview.WebViewActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import java.util.Locale

import javax.inject.Inject

class CreateQuestConfirmedFragment : RxFragment(), CreateQuestConfirmedMvp {

    private var _binding: FragmentCreateQuestConfirmedBinding? = null
    /**
     * Throws if used outside the view's lifetime, so the display callbacks must only run while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Host activity, captured in onAttach and used to report that the flow has finished.
     */
    private var listener: CreateQuestFragmentListener? = null

    @JvmField
    @Inject
    var presenter: CreateQuestConfirmedPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that lacks the interface fails at attach time, with a message naming that
            // host.
            listener = context as CreateQuestFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CreateQuestFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateQuestConfirmedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here rather than in onAttach, so the presenter is null until the view
        // is created, and the host must be a BaseActivity.
        val component = (activity as BaseActivity).activityComponent()
        component.inject(this)

        // Attaching comes before prepareConfirmedData so that the presenter's callbacks reach this
        // fragment.
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener { activity?.finish() }
        // The coin count stays hidden until updateCoinBalance supplies a value.
        binding.navigationBar.showCoinsCount(false)

        binding.primaryButton.setOnClickListener { onClickPrimaryButton() }
        binding.questConfirmedDescriptionClickable.setOnClickListener { openHelpPage() }

        // Without the argument, nothing is displayed and the coin balance is never loaded.
        if (arguments?.containsKey("arg_quest") == true)
            presenter?.prepareConfirmedData(arguments?.getParcelable<Quest>("arg_quest")!!)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, so late callbacks do not target
        // a destroyed view.
        presenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun displayTotalAmount(amountText: String) = binding.questConfirmedTotalAmountText.setText(amountText)

    override fun displayReward(rewardText: String) = binding.questConfirmedRewardText.setText(rewardText)

    override fun displayImpact(impactText: String) = binding.questConfirmedImpactText.setText(impactText)

    override fun displayTargetContent(title: String, contentData: TalrevanQuestContentView.Data) {
        binding.questConfirmedContentSection.sectionTitle = title
        binding.questConfirmedContent.build(contentData)
    }

    /**
     * Does nothing if no listener was captured.
     */
    private fun onClickPrimaryButton() = listener?.exitWithSuccess()

    /**
     * Shows the balance as a plain integer, for example 250 becomes "250".
     */
    override fun updateCoinBalance(coinBalance: Int) {
        binding.navigationBar.showCoinsCount(true)
        binding.navigationBar.setCoinsCount(coinBalance.toString())
    }

    private fun openHelpPage() {
        activity?.let {
            // Locale equality also compares the country, so only fr_FR gets the first page, while
            // for example fr_CA gets the second.
            WebViewActivity.start(it, if (Locale.getDefault() == Locale.FRANCE) "https://help.questapp.example/hc/fr/sections/4402779270290-Les-Win-Win-cr%C3%A9%C3%A9s-par-les-artistes" else "https://help.questapp.example/hc/en-us/sections/4402779270290-Les-Win-Win-cr%C3%A9%C3%A9s-par-les-artistes")
        }
    }

    companion object {

        val TAG: String = "javaClass"

        /**
         * This is the only place that stores the quest under the key onViewCreated reads, so
         * creating the fragment any other way shows an empty screen.
         */
        fun newInstance(createdQuest: Quest): CreateQuestConfirmedFragment {
            val fragment = CreateQuestConfirmedFragment()

            val args = Bundle().apply {
                putParcelable("arg_quest", createdQuest)
            }

            fragment.arguments = args

            return fragment
        }
    }
}
