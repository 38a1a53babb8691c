/*
 * Holds one entry's label, drawable icon, text color and click callback, which ActionMenu turns
 * into a primary action of the curtain dialog.
 */
package com.talrevan.ui.actionmenu

import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

data class TalrevanActionMenuItem(val text: String,
                               @DrawableRes val iconRes: Int,
                               val textColor: TalrevanTextView.TextColor,
                               val actionMenuListener: ActionMenu.ActionMenuItemListener)
