/*
 * Shows a prize's rules text in a full-screen fragment. newInstance stores the text in the
 * arguments, and onViewCreated reads it back into the view, justifies it where the platform
 * allows, and wires the back icon.
 */
package com.talrevan.ui.prizemoney.PrizeMoneyRules

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.databinding.FragmentPrizeMoneyRulesBinding
import com.trello.rxlifecycle3.components.support.RxFragment

class PrizeMoneyRulesFragment : RxFragment() {
    private var _binding: FragmentPrizeMoneyRulesBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmField
        val TAG: String = PrizeMoneyRulesFragment::class.java.name

        /**
         * The key written here must match the one read in onViewCreated.
         */
        fun newInstance(rules: String?): PrizeMoneyRulesFragment {
            val args = Bundle()
            args.putString("prize_money_rules", rules)
            val fragment = PrizeMoneyRulesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPrizeMoneyRulesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a null rules string both give empty text.
        val rules = arguments?.getString("prize_money_rules") ?: ""
        binding.conditionOfUse.text = rules
        // Inter-word justification exists only from API 29, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.conditionOfUse.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        binding.navigationBar.setLeftIconClickListener {
            // Does nothing if the fragment is no longer attached to an activity.
            activity?.onBackPressed()
        }
    }
}
