/*
 * A list row that inflates its layout into itself, sets a transparent rectangle background during
 * construction, and shows the two text lines given to bindView.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSimpleSelectItemviewBinding

class TalrevanSimpleSelectItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the root attaches the inflated views as children when the view is built.
     */
    private val binding = TalrevanSimpleSelectItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.drawable.background_rectangle_transparent)
    }

    fun bindView(primaryText: String, secondaryText: String) {
        binding.primaryTextView.text = primaryText
        binding.secondaryTextView.text = secondaryText
    }
}
