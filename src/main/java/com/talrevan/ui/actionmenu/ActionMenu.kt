/*
 * Builds a list of menu entries and shows them as the primary actions of a curtain dialog
 * fragment, with a cancel button as the secondary action. Callers add items first and then call
 * show. The item list is read each time the dialog asks its listener for primary actions. Clicking
 * an item runs that item's callback and then dismisses the dialog. A dismissal is passed on to the
 * optional ActionMenuListener. The Context overloads continue only for a FragmentActivity whose
 * fragment manager is not destroyed; otherwise they do nothing.
 */
package com.talrevan.ui.actionmenu

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.TalrevanCurtainMenuDialogFragment
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class ActionMenu {

    fun interface ActionMenuItemListener {
        fun onItemClick()
    }

    interface ActionMenuListener {
        fun onDismiss()
    }

    /**
     * Every show call uses this same list, and items are never removed, so showing the menu again
     * lists the earlier entries plus any added since.
     */
    private val actionMenuItemList = ArrayList<TalrevanActionMenuItem>()

    fun addItem(
        text: String,
        @DrawableRes iconRes: Int,
        textColor: TalrevanTextView.TextColor,
        actionMenuItemListener: ActionMenuItemListener
    ) {
        actionMenuItemList.add(TalrevanActionMenuItem(text, iconRes, textColor, actionMenuItemListener))
    }

    fun primaryActionsSize() = actionMenuItemList.size

    /**
     * When the context is not a FragmentActivity, or its manager is destroyed, nothing is shown
     * and the listener is never called.
     */
    fun show(context: Context, actionMenuListener: ActionMenuListener) {
        if (context is FragmentActivity && !context.supportFragmentManager.isDestroyed) {
            show(context.supportFragmentManager, actionMenuListener)
        }
    }

    fun show(context: Context) {
        if (context is FragmentActivity && !context.supportFragmentManager.isDestroyed) {
            show(context.supportFragmentManager)
        }
    }

    /**
     * Each call creates a new dialog fragment; the anonymous listener captures it so the click
     * handlers can dismiss it.
     */
    fun show(fragmentManager: FragmentManager, actionMenuListener: ActionMenuListener? = null) {
        val curtainMenu = TalrevanCurtainMenuDialogFragment()
        curtainMenu.setFragmentListener(object : TalrevanCurtainMenuDialogFragment.CurtainMenuListener {
            override fun providePrimaryActions(): MutableList<TalrevanCurtainMenuDialogFragment.CurtainPrimaryAction> {
                val primaryActionList = mutableListOf<TalrevanCurtainMenuDialogFragment.CurtainPrimaryAction>()
                actionMenuItemList.forEach {
                    primaryActionList.add(
                        TalrevanCurtainMenuDialogFragment.CurtainPrimaryAction(
                            it.iconRes,
                            it.text,
                            it.textColor,
                            View.OnClickListener { _ ->
                                it.actionMenuListener.onItemClick()
                                // The dialog is dismissed allowing state loss, so it can still
                                // close if state was saved after the click.
                                curtainMenu.dismissAllowingStateLoss()
                            }
                        ))
                }
                return primaryActionList
            }

            override fun provideDescription(): String? = null

            // Cancel only dismisses the dialog and runs no item callback.
            override fun provideSecondaryAction(): TalrevanCurtainMenuDialogFragment.CurtainSecondaryAction {
                return TalrevanCurtainMenuDialogFragment.CurtainSecondaryAction(
                    curtainMenu.getString(R.string.common_cancel),
                    View.OnClickListener { curtainMenu.dismissAllowingStateLoss() }
                )
            }

            override fun onDismiss() {
                actionMenuListener?.onDismiss()
            }
        })
        // FragmentManager throws when a transaction is committed after state is saved, so the
        // dialog is skipped in that case, with no callback.
        if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
            curtainMenu.show(fragmentManager, curtainMenu.tag)
        }
    }
}
