/*
 * Extends the child-fragment host with a bottom menu overlay that follows the activity's menu.
 * Adding a child first turns the transparent menu off, and each menu hide or show decision made by
 * the parent also hides or shows the overlay. bindParent must run with the layout root first;
 * until then every overlay update does nothing.
 */
package com.talrevan.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.ui.TalrevanMenuControl

abstract class MenuParentFragment : ParentFragment() {

    private var bottomMenuOverlay: View? = null

    fun bindParent(view: View) {
        bottomMenuOverlay = view.findViewById(R.id.bottomMenuOverlay)
    }

    override fun addChildFragment(fragment: Fragment, tag: String, transition: IntArray, delegateToParent: Boolean) {

        //hide transparent menu
        showTransparentMenu(false)

        super.addChildFragment(fragment, tag, transition, delegateToParent)
    }

    /**
     * Passing true hides both the overlay and the activity menu; passing false restores both.
     */
    fun showFullscreen(show: Boolean) {
        if (show) {
            bottomMenuOverlay?.visibility = View.GONE
            (activity as? TalrevanMenuControl)?.hideTalrevanMenu(false)
        } else {
            bottomMenuOverlay?.visibility = View.VISIBLE
            (activity as? TalrevanMenuControl)?.showTalrevanMenu(false, false)
        }

    }

    override fun hideMainMenuForCertainFragments(fragment: Fragment): Boolean {

        val result = super.hideMainMenuForCertainFragments(fragment)
        // The overlay mirrors the parent's result, so it is GONE whenever the main menu was
        // hidden.
        bottomMenuOverlay?.visibility = if (result)  View.GONE else View.VISIBLE

        return result
    }

    fun showTransparentMenu(transparent: Boolean) {
        (activity as? TalrevanMenuControl)?.showTransparentMenu(transparent)
    }

}
