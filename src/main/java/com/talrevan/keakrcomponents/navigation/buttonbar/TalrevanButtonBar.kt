/*
 * Shows a horizontally scrolling row of toggle buttons built from TalrevanButtonBarButton models.
 * The HorizontalScrollView holds one LinearLayout, and setButtonList fills it with one view per
 * model in list order. It keeps the same model objects in buttonList, so list indexes line up with
 * child views. Clicks flip the models' isSelected flags in place, subject to the multi-select and
 * noSelection modes, and then notify each model's listener.
 */
package com.talrevan.keakrcomponents.navigation.buttonbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.buttons.small.TalrevanButtonBarButtonView
import com.talrevan.keakrcomponents.tools.px

class TalrevanButtonBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val linearLayout : LinearLayout = LinearLayout(context)
    private var isMultiSelect : Boolean = false
    // when true, clicks don't change the selection state of the buttons
    var noSelection : Boolean = false
    /**
     * Kept in the same order as the LinearLayout children; performClickButton depends on this to
     * map a model to its view.
     */
    private val buttonList: ArrayList<TalrevanButtonBarButton> = arrayListOf()

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanButtonBar, 0, 0)
        try {
            setBackgroundResource(typedArray.getResourceId(R.styleable.TalrevanButtonBar_background, R.color.black_dark))
            noSelection = typedArray.getBoolean(R.styleable.TalrevanButtonBar_noSelection, false)
        } finally {
            typedArray.recycle()
        }

        linearLayout.orientation = LinearLayout.HORIZONTAL

        val padding10Px = 10.px
        val padding9Px = 9.px
        linearLayout.setPadding(padding10Px, padding9Px, padding10Px, padding9Px)

        addView(linearLayout)
    }

    fun setMultiSelect(value : Boolean) {
        isMultiSelect = value
    }

    /**
     * The list must be non-empty, since last() throws on an empty one. Every button but the last
     * gets a 5.px end margin, so spacing appears only between buttons.
     */
    fun setButtonList(buttonList: List<TalrevanButtonBarButton>) {
        this.buttonList.clear()
        linearLayout.removeAllViews()
        this.buttonList.addAll(buttonList)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = 5.px
        buttonList.dropLast(1).forEach { button ->
            val buttonView : TalrevanButtonBarButtonView = createButton(button)
            buttonView.layoutParams = layoutParams
            linearLayout.addView(buttonView)
        }
        val buttonView : TalrevanButtonBarButtonView = createButton(buttonList.last())
        linearLayout.addView(buttonView)
    }

    private fun createButton(button: TalrevanButtonBarButton): TalrevanButtonBarButtonView {
        val buttonView = TalrevanButtonBarButtonView(context)
        buttonView.setText(button.text)
        buttonView.setActive(button.isSelected)
        // In single-select mode, clicking an unselected button first clears all others and then
        // selects it; clicking the selected one just deselects it, leaving none selected. Example:
        // A is selected and B is clicked, so A becomes false, B becomes true and B's listener gets
        // true. With noSelection nothing changes, and the listener still receives the current
        // flag.
        buttonView.setOnClickListener {
            if(!noSelection) {
                if(!button.isSelected && !isMultiSelect)
                    clearSelections()
                button.isSelected = !button.isSelected
                (it as TalrevanButtonBarButtonView).setActive(button.isSelected)
            }
            button.listener.onButtonBarClicked(button.isSelected)
        }

        return buttonView
    }

    fun clearSelections() {
        for(i in 0 until linearLayout.childCount) {
            val child : View = linearLayout.getChildAt(i)
            if(child is TalrevanButtonBarButtonView)
                child.setActive(false)
        }
        buttonList.forEach {
            it.isSelected = false
        }
    }

    fun performClickButton(buttonBarButton: TalrevanButtonBarButton) {
        // indexOf uses data-class equality, so it finds the first model with equal text, listener
        // and isSelected.
        val indexInLinearLayout = buttonList.indexOf(buttonBarButton)
        val buttonView = linearLayout.getChildAt(indexInLinearLayout)
        buttonView.performClick()
        this.smoothScrollTo(buttonView.x.toInt(), 0)
    }
}
