/*
 * Supplies a prebuilt popup-buttons view as a popup holder's content, returning the same instance
 * on every call.
 */
package com.talrevan.ui.battle

import android.view.View
import com.talrevan.keakrcomponents.dialog.PopupHolder
import com.talrevan.keakrcomponents.popups.TalrevanPopupButtons

class VoteBattleContentListener internal constructor(private val talrevanPopupButtons: TalrevanPopupButtons) : PopupHolder.PopupContentListener {
    override fun provideContentView(): View {
        return talrevanPopupButtons
    }
}
