/*
 * Model for one bar button; the bar flips isSelected in place on clicks.
 */
package com.talrevan.keakrcomponents.navigation.buttonbar

data class TalrevanButtonBarButton(
    val text: String,
    val listener: OnButtonBarClickListener,
    var isSelected: Boolean = false
)
