/*
 * Shows a one-button info popup telling the user that battles are disabled, with a localized
 * title, message and OK label.
 */
package com.talrevan.ui.battle

import androidx.fragment.app.FragmentActivity
import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupOneButton

object BattleDisabledDialog {

    @JvmStatic
    fun show(activity: FragmentActivity) {
        val title: String = activity.getString(R.string.studio_intro_title_battle)
        val message: String = activity.getString(R.string.dialog_battle_disabled_message)
        val okText: String = activity.getString(R.string.commun_ok)

        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, okText)

        // Skipped when the fragment manager has already saved its state, because showing a dialog
        // then would fail; in that case the popup is never shown.
        if (!activity.supportFragmentManager.isStateSaved) popup.show(activity.supportFragmentManager, popup.tag)
    }
}
