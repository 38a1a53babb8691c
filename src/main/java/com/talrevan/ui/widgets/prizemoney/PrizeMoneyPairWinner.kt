/*
 * Shows a titled pair of winners: two avatars, each with its own optional click listener, and both
 * usernames joined as "A & B". The binding is inflated and attached when the view is built, so
 * bind works right after construction and can be called again to rebind. Every call goes through
 * the nullable binding, so bind does nothing once it is set to null.
 */
package com.talrevan.ui.widgets.prizemoney

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.talrevan.databinding.WidgetPrizePairWinnerBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.models.Profile

class PrizeMoneyPairWinner(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: WidgetPrizePairWinnerBinding? = WidgetPrizePairWinnerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(titleText: String, profileOne: Profile, profileTwo: Profile, onClickListenerUserOne: View.OnClickListener?, onClickListenerUserTwo: View.OnClickListener?) {
        binding?.prizeWinnerTitle?.text = titleText
        // Uses the small picture URL unless it is null or empty, and otherwise falls back to the
        // full picture URL.
        binding?.prizeWinnerAvatarOne?.loadAvatar(Avatar(profileOne.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: profileOne.pictureUrl))
        binding?.prizeWinnerAvatarOne?.setOnClickListener(onClickListenerUserOne)
        binding?.prizeWinnerAvatarTwo?.loadAvatar(Avatar(profileTwo.smallPictureUrl.takeUnless { it.isNullOrEmpty() } ?: profileTwo.pictureUrl))
        binding?.prizeWinnerAvatarTwo?.setOnClickListener(onClickListenerUserTwo)
        binding?.prizeWinnerNamesTextView?.text = profileOne.username + " & " + profileTwo.username
    }
}
