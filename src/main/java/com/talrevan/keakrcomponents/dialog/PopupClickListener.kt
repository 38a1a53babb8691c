/*
 * Every callback has a default body, so implementers override only what they need, and the Boolean
 * callbacks return true.
 */
package com.talrevan.keakrcomponents.dialog

interface PopupClickListener {
    fun onPositiveClicked() {}
    fun onPositiveClicked(formFieldText: String): Boolean = true
    fun onNegativeClicked(): Boolean = true
    fun onCheckedChangeListener(checked: Boolean) {}
    fun onContentClicked() {}
}
