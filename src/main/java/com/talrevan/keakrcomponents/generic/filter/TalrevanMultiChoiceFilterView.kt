/*
 * Builds a row of toggleable checkbox choices inside the collapsible filter area and tracks which
 * are selected. build stores the given ChoiceData objects, renders one ChoiceView per item and
 * enables the filter. A tap on a ChoiceView flips its own selected state, writes it back into the
 * matching ChoiceData and forwards that item's value to the OnChoiceCheckListener, so
 * getCheckedValueList reflects taps. Because the list holds the caller's ChoiceData instances,
 * their selected fields change too.
 */
package com.talrevan.keakrcomponents.generic.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.talrevan.keakrcomponents.databinding.WidgetCheckboxItemBinding
import com.talrevan.keakrcomponents.databinding.WidgetFilterMultiChoiceBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView

class TalrevanMultiChoiceFilterView : TalrevanFilterView {

    /**
     * Inflated into the base class's content area, so it is hidden and shown along with the
     * filter.
     */
    private val binding = WidgetFilterMultiChoiceBinding.inflate(LayoutInflater.from(context), parentBinding.filterLayout, true)
    var choiceDataList = arrayListOf<ChoiceData>()

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun build(choiceData: List<ChoiceData>) {
        // Clearing first makes each build replace the previous choices instead of appending to
        // them.
        choiceDataList.clear()
        choiceDataList.addAll(choiceData)
        renderFilters(choiceDataList)

        // Goes through the base setEnabled, which shows the dropdown arrow, makes the title white
        // and restores the expanded state.
        isEnabled = true
    }

    private fun renderFilters(choiceData: List<ChoiceData>) {
        // Removes the views from an earlier build so choices are not duplicated.
        binding.filterChoicesLayout.removeAllViews()

        choiceData.forEachIndexed { i, data ->
            val choiceView = ChoiceView(context).apply {
                isSelected = data.selected
                setText(data.text)
                // The icon bias depends on position. With two items, both are centered. Otherwise
                // the first item goes left (0), the last goes right (1) and the rest are centered.
                // With three items the biases are 0, 0.5 and 1. A single item matches index 0
                // first and gets 0.
                if (choiceData.size == 2) setChildrenHorizontalBias(0.5f)
                else {
                    when (i) {
                        0 -> setChildrenHorizontalBias(0f)
                        (choiceData.size - 1) -> setChildrenHorizontalBias(1f)
                        else -> setChildrenHorizontalBias(0.5f)
                    }
                }
                setOnCheckStateChangedListener(object : ChoiceView.OnCheckStateChangedListener {
                    override fun onCheckStateChanged(selected: Boolean) {
                        data.selected = selected
                        // The outer listener is read at tap time, so a listener set after build
                        // still receives the calls.
                        this@TalrevanMultiChoiceFilterView.listener?.onCheckStateChanged(data.value, selected)
                    }
                })
            }

            binding.filterChoicesLayout.addView(choiceView)
        }
    }

    /**
     * Values are returned in the list's order.
     */
    fun getCheckedValueList(): List<String> {
        val checked = arrayListOf<String>()
        choiceDataList.forEach {
            if (it.selected) checked.add(it.value)
        }
        return checked
    }

    data class ChoiceData(
        val text: String,
        val value: String,
        var selected: Boolean
    )

    class ChoiceView : ConstraintLayout {
        val binding = WidgetCheckboxItemBinding.inflate(LayoutInflater.from(context), this)
        var listener: OnCheckStateChangedListener? = null

        fun setText(text: String) {
            binding.checkboxText.text = text
        }

        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            binding.checkboxIcon.state =
                if (selected) TalrevanIconTwoStateView.State.DEFAULT else TalrevanIconTwoStateView.State.INACTIVE
        }

        fun setOnCheckStateChangedListener(listener: OnCheckStateChangedListener) {
            this.listener = listener
        }

        fun setChildrenHorizontalBias(bias: Float) {
            // Copies this layout's current constraints, changes only the icon's horizontal bias
            // and applies them back, leaving the other constraints as they were.
            val set = ConstraintSet()
            set.clone(this)
            set.setHorizontalBias(binding.checkboxIcon.id, bias)
            set.applyTo(this)
        }

        //region Init
        constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
            context,
            attrs,
            defStyle
        ) {
            // Weight 1 lets a LinearLayout parent give each choice an equal share of the space.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            setOnClickListener {
                // The state is toggled first, so the callback receives the new state.
                isSelected = !isSelected
                listener?.onCheckStateChanged(isSelected)
            }
        }

        interface OnCheckStateChangedListener {
            fun onCheckStateChanged(selected: Boolean)
        }

        //endregion
    }

    var listener: OnChoiceCheckListener? = null
    fun setOnChoiceCheckListener(listener: OnChoiceCheckListener?) {
        this.listener = listener
    }

    interface OnChoiceCheckListener {
        fun onCheckStateChanged(value: String, selected: Boolean)
    }
}
