/*
 * Inflates the titled field layout and hands its views to TitledFormFieldBase through the provide
 * overrides. The base constructor runs before binding is assigned. These overrides therefore
 * return usable views only once onBindingInitialized is called from the init block.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanTitleFormFieldBinding
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

open class TitledFormField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TitledFormFieldBase(context, attrs, defStyleAttr) {

    /**
     * Public so that subclasses such as TitledCounterFormField, and callers, can reach views the
     * providers do not expose.
     */
    val binding = TalrevanTitleFormFieldBinding.inflate(LayoutInflater.from(context), this)

    init {
        onBindingInitialized()
    }

    override fun provideFieldEditText(): TalrevanEditText = binding.fieldEditText

    override fun provideDividerLine(): View = binding.dividerLine

    override fun provideFieldTitle(): TalrevanTextView = binding.fieldTitle

    override fun provideErrorTextView(): TalrevanTextView = binding.errorTextView

    override fun provideErrorLine(): View = binding.errorLine

    override fun provideProgressCircular(): View = binding.progressCircularView

    override fun provideCoinIcon(): View = binding.coinIcon
}
