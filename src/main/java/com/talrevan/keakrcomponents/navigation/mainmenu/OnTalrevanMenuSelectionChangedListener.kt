/*
 * Receives the old and requested menu positions, and whether a user tap caused the request.
 */
package com.talrevan.keakrcomponents.navigation.mainmenu

interface OnTalrevanMenuSelectionChangedListener {
    fun onTalrevanMenuSelectionChanged(oldPosition: TalrevanMainMenu.Position, newPosition: TalrevanMainMenu.Position, fromUser: Boolean)
}
