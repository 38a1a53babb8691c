/*
 * Icon view with three states, each tied to a drawable resource id: DEFAULT uses the parent's
 * default icon and the others use their own ids. setState records the state and shows its icon.
 * The XML attributes set both ids before the start state is chosen, so that state can already use
 * them.
 */
package com.talrevan.keakrcomponents.icons

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R

class TalrevanIconThreeStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanIconView(context, attrs, defStyleAttr) {

    enum class State {
        DEFAULT,
        ACTIVE,
        INACTIVE
    }

    /**
     * -1 marks an id not yet set, which is also the value when the XML attribute is absent.
     */
    private var iconInactive = -1
    private var iconActive = -1

    /**
     * Assigning this directly skips the image update that setState does.
     */
    var currentState = State.DEFAULT

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanIconThreeStateView, 0, 0
        ).apply {
            try {
                setActiveIcon(getResourceId(R.styleable.TalrevanIconThreeStateView_iconActive, -1))
                setInactiveIcon(getResourceId(R.styleable.TalrevanIconThreeStateView_iconInactive, -1))
                // The integer attribute indexes State in declaration order: 0 is DEFAULT, 1 is
                // ACTIVE and 2 is INACTIVE. An absent attribute gives 0.
                setState(State.values()[getInt(R.styleable.TalrevanIconThreeStateView_stateThree3, 0)])
            } finally {
                recycle()
            }
        }
    }

    fun setInactiveIcon(inactive: Int) {
        iconInactive = inactive
    }

    fun setActiveIcon(active: Int) {
        iconActive = active
    }

    var state: State
        get() = currentState
        @JvmName("setStateProperty") set(value) = setState(value)

    fun setState(state: State) {
        currentState = state
        // Icons are read at call time, so a setter change needs another setState. A -1 id leaves
        // the previous image in place.
        val resId = when (state) {
            State.DEFAULT -> iconDefault
            State.ACTIVE -> iconActive
            State.INACTIVE -> iconInactive
        }
        if (resId != -1) setImageResource(resId)
    }
}
