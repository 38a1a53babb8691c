/*
 * Shows a compact profile card with an avatar image and a username. The view gives itself a
 * bordered background and equal padding when built, and load pushes the avatar URL and name into
 * the bound views, overwriting whatever a previous call set.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellApplinkProfileBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellApplinkProfile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanCellApplinkProfileBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
        val padding = 5.getPx()
        this.setPadding(padding, padding, padding, padding)
    }

    fun load(avatarUrl: String?, usernameText: String) {
        with(binding) {
            // A null avatarUrl is still wrapped and handed to loadAvatar, which decides how to
            // draw it.
            avatarView.loadAvatar(Avatar(avatarUrl))
            usernameTextView.text = usernameText
        }
    }

}
