/*
 * Callback that finishes the given fragment and ignores the Boolean it receives.
 */
package com.talrevan.ui.contentdetail

private class FinishFragment(val fragment: ContentDetailFragment) : (Boolean?) -> Unit {
    override fun invoke(finished: Boolean?) {
        fragment.finish()
    }
}
