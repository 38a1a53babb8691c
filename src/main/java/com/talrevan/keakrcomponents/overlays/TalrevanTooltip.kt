/*
 * Shows a speech-bubble tooltip whose title, content and arrow come from XML attributes at
 * construction and can be changed later through the public setters. The init block reads the
 * styled attributes and passes them to setTitle, setContent and setupArrow, which all write into
 * the inflated binding. The binding must therefore exist before init runs. setupArrow derives
 * three things from the arrow choice: the bubble edge, the point along that edge, and extra
 * padding on the arrow side so the text stays clear of it.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.florent37.shapeofview.shapes.BubbleView
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanTooltipBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanTooltip
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    class TooltipData

    fun setData(data: TooltipData) {
        throw NullPointerException()
    }

    fun setTitle(title: String?) {
        // Blank or null hides the title entirely; a later non-blank title shows it again.
        if (title.isNullOrBlank()) {
            binding.tooltipTitle.visibility = GONE
        }
        else {
            binding.tooltipTitle.visibility = VISIBLE
            binding.tooltipTitle.text = title
        }
    }

    fun setContent(content: String) {
        binding.tooltipContent.text = content
    }

    enum class ArrowPosition {
        DOWN,
        UP,
        LEFT,
        RIGHT
    }

    enum class ArrowAlignment {
        START,
        MIDDLE,
        END
    }

    fun setupArrow(arrowPosition: ArrowPosition, arrowAlignment: ArrowAlignment) {
        // bubble position and alignment
        binding.tooltipBubbleView.setPosition(
            when(arrowPosition) {
                ArrowPosition.DOWN  -> BubbleView.POSITION_BOTTOM
                ArrowPosition.UP    -> BubbleView.POSITION_TOP
                ArrowPosition.LEFT  -> BubbleView.POSITION_LEFT
                ArrowPosition.RIGHT -> BubbleView.POSITION_RIGHT
            }
        )
        // The arrow sits 10%, 50% or 90% of the way along the chosen edge.
        binding.tooltipBubbleView.setPositionPer(
            when(arrowAlignment) {
                ArrowAlignment.START -> .10f
                ArrowAlignment.MIDDLE -> .50f
                ArrowAlignment.END -> .90f
            }
        )

        // margin for arrow padding
        val marginArrow = 7.getPx
        val marginDefault = 20.getPx

        // Padding order is left, top, right, bottom, and only the side carrying the arrow gets
        // marginArrow added. For example, DOWN gives 20.getPx on left, top and right, and 20.getPx
        // + 7.getPx at the bottom.
        binding.tooltipTextLayout.setPadding(
            marginDefault + if (arrowPosition == ArrowPosition.LEFT)    marginArrow else 0,
            marginDefault + if (arrowPosition == ArrowPosition.UP)      marginArrow else 0,
            marginDefault + if (arrowPosition == ArrowPosition.RIGHT)   marginArrow else 0,
            marginDefault + if (arrowPosition == ArrowPosition.DOWN)    marginArrow else 0
        )

        // Text is centred only for an up or down arrow in the middle; every other combination,
        // including any side arrow, aligns title, content and their layout to the start.
        if ((arrowPosition == ArrowPosition.DOWN || arrowPosition == ArrowPosition.UP) && arrowAlignment == ArrowAlignment.MIDDLE) {
            binding.tooltipTextLayout.gravity = Gravity.CENTER_HORIZONTAL
            binding.tooltipTitle.gravity = Gravity.CENTER_HORIZONTAL
            binding.tooltipContent.gravity = Gravity.CENTER_HORIZONTAL
        }
        else {
            binding.tooltipTextLayout.gravity = Gravity.START
            binding.tooltipTitle.gravity = Gravity.START
            binding.tooltipContent.gravity = Gravity.START
        }
    }

    // Declared above init, so it is created before init calls the setters, because Kotlin runs
    // property initializers and init blocks in textual order.
    val binding = TalrevanTooltipBinding.inflate(LayoutInflater.from(context), this)


    init {
        val attrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanTooltip, 0, 0)

        try {
            setTitle(attrs.getString(R.styleable.TalrevanTooltip_title))
            setContent(attrs.getString(R.styleable.TalrevanTooltip_content)?: "")

            // Both attributes are enum ordinals, and the default 0 selects DOWN and START. A value
            // beyond the enum sizes makes values()[...] throw.
            val arrowPosition = attrs.getInt(R.styleable.TalrevanTooltip_arrowPosition, 0)
            val arrowAlignment = attrs.getInt(R.styleable.TalrevanTooltip_arrowAlignment, 0)

            setupArrow(ArrowPosition.values()[arrowPosition], ArrowAlignment.values()[arrowAlignment])
        }
        finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            attrs.recycle()
        }
    }

}
