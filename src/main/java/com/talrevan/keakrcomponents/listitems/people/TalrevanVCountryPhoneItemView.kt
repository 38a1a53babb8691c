/*
 * Renders a country row for picking a phone calling code: a flag, "+code · ", the country's
 * display name and a check mark for the selected row. setData derives every value from the
 * Locale's country code in a single call.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.talrevan.keakrcomponents.databinding.TalrevanVCountryPhoneItemviewBinding
import com.talrevan.keakrcomponents.tools.CountryUtils
import com.talrevan.keakrcomponents.tools.getPx
import java.util.Locale

class TalrevanVCountryPhoneItemView : ConstraintLayout {

    private val binding: TalrevanVCountryPhoneItemviewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanVCountryPhoneItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Fixed padding of getPx(20) on the left and right and getPx(13) on the top and bottom.
        setPadding(getPx(20), getPx(13), getPx(20), getPx(13))
    }

    @SuppressLint("SetTextI18n")
    fun setData(locale: Locale, isChecked: Boolean) {
        val resourceId = CountryUtils.getCountryFlag(context, locale.country)
        // libphonenumber maps a region code to its calling code, so "FR" gives 33 and the label
        // "+33 · "; an unknown region gives 0.
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale.country)

        binding.flagIcon.setDefaultIcon(resourceId)
        binding.countryCode.text = "+$code · "
        // displayCountry is localised to the default display locale, not to the row's own locale.
        binding.countryName.text = locale.displayCountry
        binding.countryCheck.isVisible = isChecked
    }

}
