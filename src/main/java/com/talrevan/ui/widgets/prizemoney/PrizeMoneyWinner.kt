/*
 * Shows a single winner: the avatar URL, username, official badge and an optional click listener
 * all go into one profile view, and the separate beatmaker profile layout is hidden. Everything
 * goes through the nullable binding created at construction, so bind does nothing if that binding
 * has been cleared.
 */
package com.talrevan.ui.widgets.prizemoney

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.talrevan.databinding.WidgetPrizeWinnerBinding
import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile

class PrizeMoneyWinner(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: WidgetPrizeWinnerBinding? = WidgetPrizeWinnerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(profile: Profile, onClickListenerVideoUser: View.OnClickListener?) {
        binding?.prizeWinnerVideoProfilePeopleView?.setUser(
            url = profile.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: profile.pictureUrl,
            username = profile.username,
            isBeatmaker = false
        )
        binding?.prizeWinnerVideoProfilePeopleView?.setBadges(profile.getResourceForBadges(IProfileBase.Badge.OFFICIAL))
        binding?.prizeWinnerVideoProfilePeopleView?.setOnClickListener(onClickListenerVideoUser)
        // This class only ever hides this layout and never makes it visible again.
        binding?.prizeWinnerBeatMakerProfileLayout?.visibility = View.GONE
    }
}
