package com.talrevan.ui

/**
 * Contract for showing, making transparent and hiding the Talrevan menu.
 */
interface TalrevanMenuControl {

    fun showTalrevanMenu(isInFront: Boolean, immediate: Boolean)

    fun showTransparentMenu(immediate: Boolean)

    fun hideTalrevanMenu(immediate: Boolean)
}
