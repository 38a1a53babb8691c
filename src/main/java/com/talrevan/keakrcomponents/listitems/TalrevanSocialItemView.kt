/*
 * A row that shows an icon and a body text, both read from TalrevanSocialIteamView attributes
 * during construction, and drops to 35% opacity when disabled. The JvmOverloads constructor lets
 * it be built from code with only a context.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSocialItemviewBinding

class TalrevanSocialItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attrs, defAttr) {

    private val binding: TalrevanSocialItemviewBinding = TalrevanSocialItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanSocialIteamView,
            0, 0).apply {

            try {
                val iconRes = getResourceId(R.styleable.TalrevanSocialIteamView_icon, -1)
                setIcon(iconRes)

                // A missing text attribute becomes an empty string because setText takes a
                // non-null CharSequence.
                val text = getString(R.styleable.TalrevanSocialIteamView_text) ?: ""
                setText(text)

            } finally {
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the alpha is changed here. The enabled flag itself is set by super.setEnabled.
        alpha = if (enabled) {
            1f
        } else {
            0.35f
        }
    }

    fun setText(text: CharSequence) {
        binding.bodyTextView.text = text
    }

    fun setIcon(iconRes: Int) {
        // -1 means no icon, so the image already in the layout is kept.
        if (iconRes == -1) return
        binding.iconImageView.setImageResource(iconRes)
    }

}
