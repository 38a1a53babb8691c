/*
 * A bounds-change transition that reports only its start. When the transition begins, it calls
 * onTransitionStart on the given player listener; end, cancel, pause and resume are ignored.
 */
package com.talrevan.ui.player

import androidx.transition.ChangeBounds
import androidx.transition.Transition

class KeakTransition(onTransitionOverListener: PlayerFragment.TransitionStartListener) :
    ChangeBounds() {
    init {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                onTransitionOverListener.onTransitionStart()
            }

            override fun onTransitionEnd(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
    }
}
