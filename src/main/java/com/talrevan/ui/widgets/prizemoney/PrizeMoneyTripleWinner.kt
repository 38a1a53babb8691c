/*
 * Fills three winner slots from three profiles, and each slot gets an avatar URL, a username, the
 * official badge resource and an optional click listener. The slots are filled one after another
 * in the same way. All calls go through the nullable binding that is inflated at construction, so
 * bind does nothing once that binding is cleared.
 */
package com.talrevan.ui.widgets.prizemoney

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.talrevan.databinding.WidgetPrize3WinnersBinding
import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile

class PrizeMoneyTripleWinner(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: WidgetPrize3WinnersBinding? = WidgetPrize3WinnersBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(profile1: Profile, profile2: Profile, profile3: Profile, onClickListenerUserOne: View.OnClickListener?, onClickListenerUserTwo: View.OnClickListener?, onClickListenerUserThree: View.OnClickListener?) {
        // Uses the small picture URL unless it is null or empty, then the full one; isBeatmaker is
        // always false for these slots.
        binding?.prizeWinnerPeopleView1?.setUser(
            url = profile1.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: profile1.pictureUrl,
            username = profile1.username,
            isBeatmaker = false
        )
        // Only the OFFICIAL badge is asked for from the profile.
        binding?.prizeWinnerPeopleView1?.setBadges(profile1.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
        // A null listener removes any listener left over from an earlier bind.
        binding?.prizeWinnerPeopleView1?.setOnClickListener(onClickListenerUserOne)

        binding?.prizeWinnerPeopleView2?.setUser(
            url = profile2.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: profile2.pictureUrl,
            username = profile2.username,
            isBeatmaker = false
        )
        binding?.prizeWinnerPeopleView2?.setBadges(profile2.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
        binding?.prizeWinnerPeopleView2?.setOnClickListener(onClickListenerUserTwo)

        binding?.prizeWinnerPeopleView3?.setUser(
            url = profile3.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: profile3.pictureUrl,
            username = profile3.username,
            isBeatmaker = false
        )
        binding?.prizeWinnerPeopleView3?.setOnClickListener(onClickListenerUserThree)
        binding?.prizeWinnerPeopleView3?.setBadges(profile3.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
    }
}
