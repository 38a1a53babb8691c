/*
 * Lays out a horizontally scrolling row of fixed-size choice views, one per
 * TalrevanButtonBarButton, in a LinearLayout whose child order matches buttonList so indices line
 * up. A click toggles the button's isSelected, mirrors it on the view and calls the button's
 * listener. isMultiSelect decides whether other selections are cleared first, and atLeastSelectOne
 * blocks deselecting the only selected button.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBarButton
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanQuestButtonBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {

    enum class Style {
        TEXT,
        TEXT_COIN
    }

    private val linearLayout = LinearLayout(context)
    private val buttonList = ArrayList<TalrevanButtonBarButton>()
    var atLeastSelectOne = false
        /**
         * The JvmName renames the generated setter so it does not clash on the JVM with the
         * explicit setAtLeastSelectOne function of the same signature.
         */
        @JvmName("setAtLeastSelectOneProperty") set

    fun setAtLeastSelectOne(atLeastSelectOne: Boolean) {
        this.atLeastSelectOne = atLeastSelectOne
    }

    var isMultiSelect = false
        @JvmName("setMultiSelectProperty") set

    fun setMultiSelect(multiSelect: Boolean) {
        isMultiSelect = multiSelect
    }

    init {
        overScrollMode = OVER_SCROLL_NEVER
        linearLayout.orientation = LinearLayout.HORIZONTAL
        addView(linearLayout)
    }

    fun setButtonList(buttonList: List<TalrevanButtonBarButton>, style: Style) {
        this.buttonList.clear()
        linearLayout.removeAllViews()
        // Keeps the caller's own button objects, so clicks change their isSelected directly.
        this.buttonList.addAll(buttonList)
        buttonList.forEachIndexed { index, button ->
            if (style == Style.TEXT) {
                val view = createButton(button, index > 0)
                view.showCoinsIcon(false)
                linearLayout.addView(view)
            } else if (style == Style.TEXT_COIN) {
                val view = createButton(button, index > 0)
                view.showCoinsIcon(true)
                linearLayout.addView(view)
            }
        }
    }

    private fun createButton(button: TalrevanButtonBarButton, isMarginStart: Boolean): TalrevanQuestChoiceView {
        val view = TalrevanQuestChoiceView(context)
        val layoutParamsWidth = getPx(84)
        val layoutParamsHeight = getPx(42)
        val layoutParams = FrameLayout.LayoutParams(layoutParamsWidth, layoutParamsHeight)
        if (isMarginStart) {
            // Only buttons after the first get a start margin, giving gaps between buttons but
            // none before the first.
            layoutParams.marginStart = getPx(10)
        }
        view.layoutParams = layoutParams
        view.setText(button.text)
        view.setActive(button.isSelected)
        view.showCoinsIcon(false)
        view.setOnClickListener {
            // When at least one selection is required, the last selected button cannot be deselected
            if (!atLeastSelectOne || !button.isSelected || buttonList.any { it.isSelected && it != button }) {
                // In single-select mode, selecting a button first clears every other one;
                // deselecting clears nothing.
                if (!button.isSelected && !isMultiSelect) {
                    clearSelections()
                }
                button.isSelected = !button.isSelected
                (it as TalrevanQuestChoiceView).setActive(button.isSelected)
                // The listener gets the new state only after the view already shows it.
                button.listener.onButtonBarClicked(button.isSelected)
            }
        }
        return view
    }

    /**
     * Resets both views and button objects but calls no listener.
     */
    fun clearSelections() {
        for (i in 0 until linearLayout.childCount) {
            (linearLayout.getChildAt(i) as? TalrevanQuestChoiceView)?.setActive(false)
        }
        buttonList.forEach { it.isSelected = false }
    }

    fun performClickButton(buttonBarButton: TalrevanButtonBarButton) {
        // This relies on child index equalling list index. A button not in the list gives -1,
        // getChildAt returns null and the call throws NullPointerException; otherwise the click
        // follows the same selection rules as a tap.
        linearLayout.getChildAt(buttonList.indexOf(buttonBarButton)).performClick()
    }
}
