package com.talrevan.ui.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/*
By default, RecyclerView plays a fade animation any time at least one item in the RecyclerView is
changing, which can cause the items to flicker if the RecyclerView is updated within a short
period of time. To disable the animation, use the following LinearLayoutManager class as the
layout manager for the RecyclerView.
 */
class NPALinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Returning false turns off predictive item animations for lists using this manager.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
