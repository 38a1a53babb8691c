/*
 * Shows a compact tag with text that switches between three visual states. Each call to setState,
 * whether direct or through the state property, sets the background, the text colour and the
 * exit-icon visibility together from one State value. It also stores that value in labelState so
 * the property getter can report it. The text lives only in the bound text view.
 */
package com.talrevan.keakrcomponents.generic.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanTagLabelViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanTagLabel(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding and
     * labelState must stay above init, where setState uses them.
     */
    private val binding = TalrevanTagLabelViewBinding.inflate(LayoutInflater.from(context), this)
    var labelState: State = State.DEFAULT

    init {
        setPadding(getPx(6), getPx(5), getPx(6), getPx(5))
        // Applies the DEFAULT look at creation, so a new tag starts with the default background,
        // white text and a hidden exit icon.
        setState(labelState)
    }

    var state: State
        get() = labelState
        /**
         * The JvmName keeps this setter from clashing on the JVM with the setState(State)
         * function, which has the same signature.
         */
        @JvmName("setStateProperty") set(value) = setState(value)

    fun setState(state: State) {
        labelState = state

        when (state) {
            State.DEFAULT -> {
                setBackgroundResource(R.drawable.label_tag_default_background)
            }
            State.SELECTED -> {
                setBackgroundResource(R.drawable.label_tag_selected_background)
            }
            State.DISABLED -> {
                setBackgroundResource(R.drawable.label_tag_disabled_background)
            }
        }

        binding.tagLabelText.setTextColor(
            when (state) {
                State.DEFAULT -> {
                    TalrevanTextView.TextColor.WHITE
                }
                State.SELECTED -> {
                    TalrevanTextView.TextColor.WHITE
                }
                State.DISABLED -> {
                    TalrevanTextView.TextColor.GREY_DARK
                }
            }
        )

        // Only SELECTED shows the exit icon; GONE also frees the icon's space in the layout,
        // unlike INVISIBLE.
        binding.tagLabelExitIcon.visibility = when (state) {
            State.DEFAULT -> {
                View.GONE
            }
            State.SELECTED -> {
                View.VISIBLE
            }
            State.DISABLED -> {
                View.GONE
            }
        }
    }

    var text: String
        get() = binding.tagLabelText.text.toString()
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.tagLabelText.text = text
    }

    enum class State {
        DEFAULT,
        SELECTED,
        DISABLED
    }
}
