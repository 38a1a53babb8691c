/*
 * Confirming the popup asks the battle item's presenter to mask users.
 */
package com.talrevan.ui.battle

import com.talrevan.keakrcomponents.dialog.PopupClickListener

class ContinueMoreButtonPopupListener internal constructor(private val battleItemView: BattleItemView) : PopupClickListener {
    override fun onPositiveClicked() {
        battleItemView.mPresenter.maskUsers()
    }
}
