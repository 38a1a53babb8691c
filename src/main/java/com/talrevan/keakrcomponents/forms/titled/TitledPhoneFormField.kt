/*
 * Builds a phone number field with a flag, a dropdown and a calling-code prefix, and uses the
 * shared base for title, hint, errors and theme. The binding is inflated in a property initializer
 * declared above init, so onBindingInitialized can already reach the views. setRegion drives the
 * region-specific parts: it picks the flag, the prefix and the example hint, and it swaps the live
 * formatting watcher. It can be called again to change region.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanTitlePhoneFormFieldBinding
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.CountryUtils
import com.talrevan.keakrcomponents.tools.getPx
import java.util.Locale

class TitledPhoneFormField @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0): TitledFormFieldBase(context, attrs, defStyleAttr) {

    val binding = TalrevanTitlePhoneFormFieldBinding.inflate(LayoutInflater.from(context), this)

    private var formattingTextWatcher: PhoneNumberFormattingTextWatcher? = null

    init {
        onBindingInitialized()

        val padding = getPx(20)
        setPadding(padding, padding, padding, 0)

        // The title and hint are read again and applied straight to the inflated views.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TitleFormField, 0, 0)
            try {
                setTitle(a.getString(R.styleable.TitleFormField_title))
                setHint(a.getString(R.styleable.TitleFormField_hint))
            } finally {
                a.recycle()
            }
        }
    }


    override fun provideFieldEditText(): TalrevanEditText {
        return binding.fieldEditText
    }

    override fun provideDividerLine(): View {
        return binding.dividerLine
    }

    override fun provideFieldTitle(): TalrevanTextView {
        return binding.fieldTitle
    }

    override fun provideErrorTextView(): TalrevanTextView {
        return binding.errorTextView
    }

    override fun provideErrorLine(): View {
        return binding.errorLine
    }

    /**
     * This layout has no progress or coin view, so showProgress and showCoinIcon do nothing here.
     */
    override fun provideProgressCircular(): View? {
        return null
    }

    override fun provideCoinIcon(): View? {
        return null
    }

    /**
     * The same listener goes on both the flag and the dropdown, so a tap on either fires it.
     */
    fun setOnFlagClickListener(listener: View.OnClickListener) {
        binding.flag.setOnClickListener(listener)
        binding.dropdown.setOnClickListener(listener)
    }

    @SuppressLint("SetTextI18n")
    fun setRegion(regionCode: String) {

        val flagRes = CountryUtils.getCountryFlag(this.context, regionCode)
        val phoneUtil = PhoneNumberUtil.getInstance()
        // For example, region "DE" yields calling code 49, so the prefix reads "+49 · ". The hint
        // is the region's example mobile number in national format, or empty when the library has
        // none.
        val countryCode = phoneUtil.getCountryCodeForRegion(regionCode)

        val exampleNumber = phoneUtil.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
        val hint = if (exampleNumber != null)
            phoneUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        else
            ""


        binding.flag.setDefaultIcon(flagRes)
        binding.phoneNumberPrefix.text = "+$countryCode · "
        binding.fieldEditText.hint = hint


        // Removing the watcher from any earlier call stops formatters from stacking when the
        // region changes.
        binding.fieldEditText.removeTextChangedListener(formattingTextWatcher)

        // A region-specific watcher is only needed when it differs from the device locale
        formattingTextWatcher = if (!TextUtils.isEmpty(regionCode)) {
            if (regionCode != Locale.getDefault().country) {
                PhoneNumberFormattingTextWatcher(regionCode)
            } else {
                PhoneNumberFormattingTextWatcher()
            }
        } else {
            PhoneNumberFormattingTextWatcher()
        }

        binding.fieldEditText.addTextChangedListener(formattingTextWatcher)

    }

}
