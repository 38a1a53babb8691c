/*
 * Hosts a two-tab pager of user lists under a navigation bar whose left icon goes back. The pages
 * come from UsersSettingsPagerAdapter, and the tab layout is linked to the pager. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.talrevan.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.databinding.FragmentUserBlockedMaskedBinding
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment

class UsersSettingsFragment : RxFragment() {

    companion object {
        fun newInstance() = UsersSettingsFragment()
    }

    private var mPagerAdapter: UsersSettingsPagerAdapter? = null

    private var _binding: FragmentUserBlockedMaskedBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUserBlockedMaskedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
        context?.let {
            // childFragmentManager ties the page fragments to this fragment rather than to the
            // activity.
            mPagerAdapter = UsersSettingsPagerAdapter(it, childFragmentManager)
            binding.pagerUsersSettings.adapter = mPagerAdapter
            binding.talrevanTabLayoutUsersSettings.setupWithViewPager(binding.pagerUsersSettings)
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before super.onDestroyView, while binding is still set; _binding
        // is cleared only afterwards.
        binding.pagerUsersSettings.adapter = null
        super.onDestroyView()
        _binding = null
    }

}
