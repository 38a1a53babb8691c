/*
 * Base for pager pages that calls the subclass resume and pause hooks only when no child fragments
 * are attached. It also offers no-op page-selection hooks and a loaded flag for subclasses to
 * manage.
 */
package com.talrevan.ui.base

abstract class BaseMainPagerFragment : MenuParentFragment() {

    @JvmField
    protected var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (childFragmentManager.fragments.isEmpty()) {
            onResumeFragment()
        }
    }

    override fun onPause() {
        if (childFragmentManager.fragments.isEmpty()) {
            // Runs before super.onPause, so the hook sees the fragment while it is still resumed.
            onPauseFragment()
        }
        super.onPause()
    }

    /**
     * Called on resume when this fragment hosts no child fragments
     */
    abstract fun onResumeFragment()
    abstract fun onPauseFragment()

    open fun onPageUnselected() {}
    open fun onPageSelected() {}
}
