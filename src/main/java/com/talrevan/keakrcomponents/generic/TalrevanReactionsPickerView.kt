/*
 * Shows a row of tappable reaction icons built from ReactionsData items. Each tap flips that
 * item's checked flag, swaps its background between grey (checked) and white (unchecked) and
 * reports the new state to the optional listener.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanReactionsPopupBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanReactionsPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    val binding = TalrevanReactionsPopupBinding.inflate(LayoutInflater.from(context),this)


    data class ReactionsData(
        val code: String,
        val type: String,
        @DrawableRes val resId: Int,
        var checked: Boolean
    )

    /**
     * Clears the row first, so calling this again replaces the icons rather than adding to them.
     */
    fun setData(data: List<ReactionsData>) {
        binding.reactionsLayout.removeAllViews()
        data.forEach { d ->
            val view =  AppCompatImageView(context).apply {
                layoutParams = LayoutParams(
                    getPx(44), getPx(44)
                )
                val padding = getPx(10)
                setPadding(padding,padding,padding,padding)
                setImageResource(d.resId)
                updateChecked(d.checked,this)
                setOnClickListener {
                    // The new state is !d.checked, so the background and the listener both get it
                    // before the item's flag is flipped. Because the caller's ReactionsData object
                    // is changed in place, the caller's list tracks taps.
                    updateChecked(!d.checked,this)
                    listener?.onReactionTap(d.code, d.type, !d.checked)
                    d.checked = !d.checked
                }
            }
            binding.reactionsLayout.addView(view)
        }
    }

    private fun updateChecked(checked: Boolean, view: AppCompatImageView) {
        if(checked)
            view.setBackgroundResource(R.drawable.icon_button_grey_background)
        else
            view.setBackgroundResource(R.drawable.icon_button_white_background)
    }

    interface OnReactionTapListener {
        fun onReactionTap(code: String, type: String, checked: Boolean)
    }

    /**
     * When the listener is null, taps still toggle the icon and the data but nothing is notified.
     */
    var listener: OnReactionTapListener? = null

    fun bindListener(listener: OnReactionTapListener?) {
        this.listener = listener
    }
}
