package com.talrevan.keakrcomponents.listitems

/**
 * Declares no members; TalrevanSimpleSwitchItemView uses CompoundButton.OnCheckedChangeListener
 * instead.
 */
interface OnCheckChangedListener {
}
