/*
 * Shows a card with an image, title, body and either two buttons or one primary button on its own.
 * There are two primary button views, and setPrimaryButtonText and setPrimaryButtonOnCLickListener
 * always write to both. That way, switching with setOneButtonMode keeps the label and the
 * listener. XML attributes are read only when attrs is non-null, and every card ends construction
 * in two-button mode.
 */
package com.talrevan.keakrcomponents.studio

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanStudioCardViewBinding

class TalrevanStudioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanStudioCardViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // clipToOutline clips child views, the image included, to the outline of this background.
        setBackgroundResource(R.drawable.radius_5dp_background)
        clipToOutline = true

        // A card built in code has no attrs, so the image, title and body stay as the inflated
        // layout defines them.
        attrs?.let {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.TalrevanStudioCardView,
                0, 0
            )

            try {
                // -1 is the unset default, which setImage ignores.
                setImage(typedArray.getResourceId(R.styleable.TalrevanStudioCardView_image, -1))
                setTitle(typedArray.getString(R.styleable.TalrevanStudioCardView_title) ?: "")
                setBody(typedArray.getString(R.styleable.TalrevanStudioCardView_body) ?: "")
            } finally {
                typedArray.recycle()
            }
        }

        // Runs after the attributes, so every new card starts with the primary and secondary
        // buttons shown and the additional primary button gone.
        setOneButtonMode(false)
    }

    fun setImage(image: Int) {
        if (image != -1) {
            binding.studioCardImage.setImageResource(image)
        }
    }

    fun setTitle(text: String) {
        binding.studioCardTitle.text = text
    }

    fun setBody(text: String) {
        binding.studioCardBody.text = text
    }

    fun setPrimaryButtonText(text: String) {
        binding.studioCardPrimaryButton.setText(text)
        binding.studioCardPrimaryButtonAdditional.setText(text)
    }

    fun setPrimaryButtonOnCLickListener(listener: OnClickListener) {
        binding.studioCardPrimaryButton.setOnClickListener(listener)
        binding.studioCardPrimaryButtonAdditional.setOnClickListener(listener)
    }

    fun setOneButtonMode(mode: Boolean) {
        if (mode) {
            binding.studioCardPrimaryButton.visibility = View.INVISIBLE  // Used invisible to keep button size
            binding.studioCardPrimaryButton.setEnable(false)
            // In one-button mode only the additional primary button is visible, and the secondary
            // button is GONE so it takes no space.
            binding.studioCardPrimaryButtonAdditional.visibility = View.VISIBLE
            binding.studioCardSecondaryButton.visibility = View.GONE
        } else {
            binding.studioCardPrimaryButton.visibility = View.VISIBLE
            binding.studioCardPrimaryButton.setEnable(true)
            binding.studioCardPrimaryButtonAdditional.visibility = View.GONE
            binding.studioCardSecondaryButton.visibility = View.VISIBLE
        }
    }

    fun setSecondaryButtonText(text: String) {
        binding.studioCardSecondaryButton.setText(text)
    }

    fun setSecondaryButtonOnCLickListener(listener: OnClickListener) {
        binding.studioCardSecondaryButton.setOnClickListener(listener)
    }

    fun setSecondaryButtonIcon(icon: Drawable?) {
        binding.studioCardSecondaryButton.setIcon(icon)
    }

}
