/*
 * Lets the presenter set the curtain's title, description and button state.
 */
package com.talrevan.ui.quest.curtain

import com.talrevan.ui.base.MvpView

interface QuestCurtainMvpView : MvpView {

    fun updateCurtainTitle(titleText: String)

    fun updateButtonText(buttonText: String)

    fun updateDescriptionText(descriptionText: String)

    fun enablePrimaryButton(enabled: Boolean)

}
