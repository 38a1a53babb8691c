/*
 * Shows a user's contributors as a two-tab pager linked to a tab bar, taking the user id from the
 * fragment arguments. newInstanceByUserId stores the id under "arg_user_id", and onViewCreated
 * reads it back under the same key. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.talrevan.ui.profile.contributors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentProfileContributorsBinding
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.ParentFragment

class ProfileContributorsFragment : ParentFragment() {
    private var pagerAdapter: ProfileContributorsPagerAdapter? = null

    override val fragmentLayoutId: Int get() {
        return R.id.rootLayout
    }

    private var _binding: FragmentProfileContributorsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstanceByUserId(userId : String?): ProfileContributorsFragment {
            val fragment = ProfileContributorsFragment()

            val args = Bundle()
            args.putString("arg_user_id", userId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileContributorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TalrevanLog.addLog("Opened : ${ProfileContributorsFragment::class.java.simpleName}")

        with(binding) {
            navigationBar.setLeftIconClickListener {
                activity?.onBackPressed()
            }

            // The adapter is built only when both the id and a context are present, so a null id
            // leaves the pager without pages.
            arguments?.getString("arg_user_id")?.let { userId ->
                context?.let { context ->
                    pagerAdapter = ProfileContributorsPagerAdapter(userId, context, childFragmentManager)
                    profileContributorsPager.adapter = pagerAdapter
                    talrevanTabBarContributors.setupWithViewPager(profileContributorsPager)
                }
            }
        }
    }

    override fun onDestroyView() {
        // This runs while the binding is still set, because the binding getter throws once
        // _binding is cleared below.
        binding.profileContributorsPager.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
