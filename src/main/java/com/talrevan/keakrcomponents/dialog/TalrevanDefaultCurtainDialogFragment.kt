/*
 * Bottom-sheet fragment base that inflates a subclass-supplied content layout and puts a themed
 * curtain behind it. colorTheme 0 picks the dark curtain, and any other value picks the white one.
 * The curtain is inserted at child index 0 and constrained to all four parent edges, so it fills
 * the content and is drawn beneath the later children. When the dialog shows, the peek height is
 * set to the sheet's height so the collapsed state shows the whole sheet.
 */
package com.talrevan.keakrcomponents.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talrevan.keakrcomponents.R

open class TalrevanDefaultCurtainDialogFragment(
    private val contentLayoutResId: Int
) : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.TransparentBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(contentLayoutResId, container, false)

        // Subclasses must supply colorTheme before this point, because the base getter throws.
        val curtainLayout = if (colorTheme == 0) {
            inflater.inflate(R.layout.talrevan_curtain_black_dark, container, false)
        } else {
            inflater.inflate(R.layout.talrevan_curtain_white, container, false)
        }
        curtainLayout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        (contentView as ViewGroup).addView(curtainLayout, 0).run {
            curtainLayout.layoutParams.run {
                // The edge constraints only take effect if the root lays children out as a
                // ConstraintLayout.
                this as ConstraintLayout.LayoutParams
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        return contentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener {
            // If the Material sheet container is not found, the default peek height stays.
            val bottomSheet = dialog.findViewById<View>(MaterialR.id.design_bottom_sheet) as? FrameLayout
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // For example, a sheet 600 px tall gets a 600 px peek height, so it is not cut off
                // when collapsed.
                behavior.peekHeight = bottomSheet.height
            }
        }
        return dialog
    }

    open val colorTheme: Int get() = throw NullPointerException()
}
