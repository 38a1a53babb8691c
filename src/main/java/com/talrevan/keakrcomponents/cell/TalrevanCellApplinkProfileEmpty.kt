/*
 * Shows the placeholder state of the profile card, a username line and a body text, inside the
 * same bordered and padded frame as the filled profile cell. Styling happens once at construction;
 * load sets both texts and may be called again to replace them.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellApplinkProfileEmptyBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellApplinkProfileEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanCellApplinkProfileEmptyBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
        val padding = 5.getPx()
        this.setPadding(padding, padding, padding, padding)
    }

    fun load(emptyUsernameText: String, emptyBodyText: String) {
        with(binding) {
            profileEmptyUsername.text = emptyUsernameText
            profileEmptyBody.text = emptyBodyText
        }
    }

}
