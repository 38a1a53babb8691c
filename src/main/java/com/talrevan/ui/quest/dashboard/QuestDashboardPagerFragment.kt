/*
 * Hosts the two quest dashboard tabs under a navigation bar that shows the coin balance. In
 * onViewCreated it injects itself, attaches the presenter, wires the adapter to the view pager and
 * tab bar, then requests the balance, which comes back through updateCoinBalance. onDestroyView
 * undoes those links before dropping the binding.
 */
package com.talrevan.ui.quest.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.databinding.FragmentQuestDashboardPagerBinding
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class QuestDashboardPagerFragment : RxFragment(), QuestDashboardPagerMvpView {
    private var _binding: FragmentQuestDashboardPagerBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Stays null if the activity is not a BaseActivity, and then every presenter call below is
     * skipped.
     */
    @Inject @JvmField var presenter: QuestDashboardPagerPresenter? = null

    private var pagerAdapter: QuestDashboardPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQuestDashboardPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.let {
            it.inject(this)
        }
        // Attaching before loadCoinBalance lets a cached balance reach this view straight away.
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        // The count stays hidden until updateCoinBalance shows it.
        binding.navigationBar.showCoinsCount(false)

        context?.run {
            // The child manager is used because the pages are nested inside this fragment.
            pagerAdapter = QuestDashboardPagerAdapter(this, childFragmentManager)
            binding.questDashboardPager.adapter = pagerAdapter
            binding.talrevanTabBarQuestDashboard.setupWithViewPager(binding.questDashboardPager)
        }

        presenter?.loadCoinBalance()
    }

    override fun onDestroyView() {
        // The adapter and presenter links are cleared while the binding still exists.
        binding.questDashboardPager.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): QuestDashboardPagerFragment {
            val args = Bundle()
            val fragment = QuestDashboardPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun updateCoinBalance(coinBalance: Int) {
        binding.navigationBar.showCoinsCount(true)
        binding.navigationBar.setCoinsCount(coinBalance.toString())
    }

    fun reload() {
        // The check skips the transaction when the fragment is detached or its state is saved.
        // Detach then attach rebuilds the view, which reruns onViewCreated and so reloads the
        // balance.
        if (this.isAdded && !this.isStateSaved) {
            parentFragmentManager
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commitAllowingStateLoss()
        }
    }
}
