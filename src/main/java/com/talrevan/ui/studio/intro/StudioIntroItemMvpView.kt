/*
 * Declares the calls a studio intro item view receives to show its image, title, description, and
 * its primary and secondary action labels, icon and visibility.
 */
package com.talrevan.ui.studio.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talrevan.ui.base.MvpView

interface StudioIntroItemMvpView : MvpView {

    fun showIntroImage(@DrawableRes res: Int)

    fun showIntroTitle(@StringRes res: Int)

    fun showIntroDescription(@StringRes res: Int)

    fun showPrimaryActionText(@StringRes res: Int)

    fun hasSecondaryAction(hasSecondaryAction: Boolean)

    fun showSecondaryActionText(@StringRes res: Int)

    fun showSecondaryActionIcon(@DrawableRes res: Int)
}
