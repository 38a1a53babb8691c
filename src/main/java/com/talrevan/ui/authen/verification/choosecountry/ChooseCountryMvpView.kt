/*
 * View contract the country picker presenter uses to hand over locales and the current selection.
 */
package com.talrevan.ui.authen.verification.choosecountry

import com.talrevan.ui.base.MvpView
import java.util.Locale

interface ChooseCountryMvpView : MvpView {

    fun displayCountries(locales: List<Locale>, selectedCountry: String?)
}
