/*
 * Lifecycle hooks and a transition type that implementing fragments must supply.
 */
package com.talrevan.ui.base

interface ITalrevanFragment {
    fun onResumeFragment()
    fun onStopFragment()
    fun onDestroyFragment()

    val transitionType: Int
}
