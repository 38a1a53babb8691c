/*
 * Titled select field that can swap its input for a content preview: showContent builds the
 * content view from the given data and shows it, then hides the divider, the edit text and the
 * right icon.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView

class TitledContentSelectFormField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TitledSelectFormField(context, attrs, defStyleAttr) {

    fun showContent(data: TalrevanQuestContentView.Data) {
        binding.contentView.build(data)
        binding.contentView.visibility = View.VISIBLE
        binding.dividerLine.visibility = View.GONE
        binding.fieldEditText.visibility = View.GONE
        binding.rightIcon.visibility = View.GONE
    }

}
