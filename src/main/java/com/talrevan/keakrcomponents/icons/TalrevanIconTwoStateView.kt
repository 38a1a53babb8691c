/*
 * Icon view with two states: DEFAULT shows the parent's default icon and INACTIVE shows its own
 * resource id. setState records the state and calls refreshState, which shows that state's icon
 * unless its id is -1.
 */
package com.talrevan.keakrcomponents.icons

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R

class TalrevanIconTwoStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanIconView(context, attrs, defStyleAttr) {

    enum class State {
        DEFAULT,
        INACTIVE
    }

    private var iconInactive = -1

    var currentState = State.DEFAULT

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanIconTwoStateView, 0, 0
        ).apply {
            try {
                setInactiveIcon(getResourceId(R.styleable.TalrevanIconTwoStateView_iconInactive, -1))
                // Indexes State by declaration order: 0 is DEFAULT and 1 is INACTIVE. An absent
                // attribute gives 0.
                setState(State.values()[getInt(R.styleable.TalrevanIconTwoStateView_stateTwo, 0)])
            } finally {
                recycle()
            }
        }
    }

    fun setInactiveIcon(inactive: Int) {
        iconInactive = inactive
    }

    var state: State
        get() = currentState
        @JvmName("setStateProperty") set(value) = setState(value)

    fun setState(state: State) {
        currentState = state
        refreshState()
    }

    /**
     * Reads the ids at call time, so call it after setInactiveIcon to show a changed id for the
     * current state.
     */
    fun refreshState() {
        val resId = when (currentState) {
            State.DEFAULT -> iconDefault
            State.INACTIVE -> iconInactive
        }
        if (resId != -1) {
            setImageResource(resId)
        }
    }
}
