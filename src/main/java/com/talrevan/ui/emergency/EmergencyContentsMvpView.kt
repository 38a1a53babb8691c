/*
 * Calls the presenter makes on the emergency screen to drive it.
 */
package com.talrevan.ui.emergency

import com.talrevan.ui.base.MvpView

interface EmergencyContentsMvpView : MvpView {

    fun showProgress(visible: Boolean)

    fun displayEmergencyContents()

    fun redirectToEmergencyUrl(redirectionURL: String)

}
