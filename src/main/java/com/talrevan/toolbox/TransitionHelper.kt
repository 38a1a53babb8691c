/*
 * Holds arrays of four animation resource ids for screen transitions, each ordered as an enter and
 * exit pair followed by the opposite-direction pair.
 */
package com.talrevan.toolbox

import com.talrevan.app.R

object TransitionHelper {

    @JvmField
    var TRANSITION_LEFT_RIGHT = intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
    private var TRANSITION_RIGHT_LEFT = intArrayOf(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
    @JvmField
    var TRANSITION_TOP_BOTTOM = intArrayOf(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
    val TRANSITION_FADE_IN_OUT = intArrayOf(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
}
