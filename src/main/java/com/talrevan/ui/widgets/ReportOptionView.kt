/*
 * A padded row that shows a report reason's display text and passes that reason to a listener when
 * the row is clicked.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.databinding.WidgetReportOptionBinding
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.toolbox.px

class ReportOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The init block runs first with nulls, which only applies padding, and then this call fills
     * in the text and the click handler.
     */
    constructor(context: Context, reason: IReportReason?, listener: ReportOptionClickListener?) : this(
        context
    ) {
        init(context, reason, listener)
    }

    /**
     * Declared before the init block, so the layout is already inflated when init runs.
     */
    private val binding = WidgetReportOptionBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(context, null, null)
    }

    fun init(context: Context, reason: IReportReason?, listener: ReportOptionClickListener?) {
        val padding = 20.px
        setPadding(padding, padding, padding, padding)
        // With no reason, the text and the click listener are left unchanged.
        if (reason != null) {
            binding.reportOptionText.text = reason.getDisplayText(context)
            setOnClickListener {
                listener?.onReportOptionClick(reason)
            }
        }
    }

    interface ReportOptionClickListener {
        fun onReportOptionClick(reason: IReportReason)
    }
}
