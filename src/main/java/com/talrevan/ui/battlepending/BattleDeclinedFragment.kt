/*
 * Screen shown when a battle has been declined. It reads the battle from its arguments and shows a
 * refusal message along with both participants' pictures, names and cities. The back icon finishes
 * the hosting activity.
 */
package com.talrevan.ui.battlepending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBattleDeclinedBinding
import com.talrevan.models.Battle
import com.talrevan.models.BattleParticipation
import com.talrevan.models.ProfileBase
import com.trello.rxlifecycle3.components.support.RxFragment

class BattleDeclinedFragment : RxFragment() {

    private var _binding: FragmentBattleDeclinedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentBattleDeclinedBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentBattleDeclinedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navigationBar.setLeftIconClickListener {
            activity?.finish()
        }

        val battle: Battle? = arguments?.getParcelable(ARG_CONTENT)
        val userCreator: BattleParticipation? = battle?.creator
        val userOpponent: BattleParticipation? = battle?.opponent
        // The views are filled only when both creator and opponent exist; otherwise the layout
        // stays as inflated.
        if (userCreator != null && userOpponent != null) {
            val creatorProfile: ProfileBase? = userCreator.profile
            val opponentProfile: ProfileBase? = userOpponent.profile

            // The message names the creator, and the name is blank when the profile or username is
            // missing.
            binding.userNameBattleDeclined.setText(context?.getString(R.string.battle_refused_message, creatorProfile?.username ?: ""))
            binding.talrevanBattleDeclined.setLeftUser(creatorProfile?.smallPictureUrl ?: "", creatorProfile?.username ?: "")
            // A location is set only for a non-null city, so otherwise the view keeps its default.
            creatorProfile?.city?.let { binding.talrevanBattleDeclined.setLeftLocation(it) }
            binding.talrevanBattleDeclined.setRightUser(opponentProfile?.smallPictureUrl ?: "", opponentProfile?.username ?: "")
            opponentProfile?.city?.let { binding.talrevanBattleDeclined.setRightLocation(it) }
        }
    }

    companion object {
        private const val ARG_CONTENT = "content"
        /**
         * Builds the fragment with the battle stored as a Parcelable under ARG_CONTENT, the key
         * that onViewCreated reads.
         */
        fun newInstance(battle: Battle): BattleDeclinedFragment {
            val fragment = BattleDeclinedFragment()
            val args = Bundle()
            args.putParcelable(ARG_CONTENT, battle)
            fragment.arguments = args
            return fragment
        }
    }
}
