/*
 * A list row with an icon, a text and a switch. Construction sets a transparent background and,
 * when attributes are given, reads the icon and text from the TalrevanSimpleItemView styleable.
 * Switch state and listener calls go straight to the bound switchCompat.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSimpleSwitchItemviewBinding

class TalrevanSimpleSwitchItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = TalrevanSimpleSwitchItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.drawable.background_rectangle_transparent)
        // With null attrs, as when built from code, no styled attributes are read and the icon and
        // text stay as the layout defines them.
        attrs?.also { attrs ->

            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TalrevanSimpleItemView,
                0, 0).apply {

                try {

                    // -1 is the fallback for an unset primaryIcon, and setPrimaryIcon treats it as
                    // no icon.
                    setPrimaryIcon(getResourceId(R.styleable.TalrevanSimpleItemView_primaryIcon, -1))
                    setText(getString(R.styleable.TalrevanSimpleItemView_text))

                } finally {
                    // recycle sits in finally so the TypedArray is released even if a setter
                    // throws.
                    recycle()
                }

            }
        }
    }

    fun setPrimaryIcon(iconRes: Int) {
        if (iconRes == -1) return
        binding.primaryIcon.setDefaultIcon(iconRes)
    }

    fun setText(text: String?) {
        binding.primaryTextView.text = text
    }

    fun setChecked(checked: Boolean) {
        binding.switchCompat.isChecked = checked
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        binding.switchCompat.setOnCheckedChangeListener(onCheckedChangeListener)
    }

}
