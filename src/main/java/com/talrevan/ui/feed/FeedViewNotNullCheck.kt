/*
 * A predicate that returns true only for a non-null View.
 */
package com.talrevan.ui.feed

import android.view.View

internal object FeedViewNotNullCheck : Function1<View?, Boolean> {
    override fun invoke(view: View?): Boolean {
        return view != null
    }
}
