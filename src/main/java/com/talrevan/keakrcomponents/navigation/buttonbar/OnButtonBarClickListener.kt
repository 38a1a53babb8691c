/*
 * Callback for a bar button click, given the button's selection after the click.
 */
package com.talrevan.keakrcomponents.navigation.buttonbar

interface OnButtonBarClickListener {
    fun onButtonBarClicked(selected : Boolean)
}
