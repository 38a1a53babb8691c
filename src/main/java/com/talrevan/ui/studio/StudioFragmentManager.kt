/*
 * Keeps its own stack of fragments in step with the FragmentManager back stack. addFragment pushes
 * and removeTopFragment pops. Whichever fragment is on top gets the lifecycle callbacks and
 * visibility marks. Once three fragments are stacked, each push detaches the oldest fragment that
 * is still attached, tracked by detachedPosition. clearFragmentManager empties both stacks and
 * drops the FragmentManager.
 */
package com.talrevan.ui.studio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.ITalrevanFragment
import com.talrevan.ui.studio.base.StudioBaseFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Stack

class StudioFragmentManager(private var fragmentManager: FragmentManager?) {

    companion object {
        private const val TRANSITION_FROM_BOTTOM = 1
        private const val TRANSITION_FROM_RIGHT = 2
        private const val TRANSITION_FADE = 3
    }

    private val fragmentStack: Stack<Fragment> = Stack()
    /**
     * Index in fragmentStack of the next fragment to detach. Every lower index has already been
     * detached by addFragment.
     */
    private var detachedPosition = 0

    fun getTopFragment(): StudioBaseFragment? {
        if (fragmentStack.empty())
            return null

        return fragmentStack.peek() as StudioBaseFragment
    }

    fun isLast(): Boolean {
        return fragmentStack.size == 1
    }

    fun addFragment(containerId: Int, fragment: Fragment, tag: String) {
        // After this check fragment is smart-cast to ITalrevanFragment, which is where
        // transitionType below comes from.
        if (fragment !is ITalrevanFragment)
            throw RuntimeException("Fragment " + fragment.javaClass.simpleName + " must implement ITalrevanFragment")

        // A push whose tag equals the top's tag is ignored, so the same tag never sits twice in a
        // row on top.
        if (!fragmentStack.isEmpty() && tag == fragmentStack.peek().tag)
            return

        if (!fragmentStack.empty()) {
            (fragmentStack.peek() as ITalrevanFragment).onStopFragment()
            (fragmentStack.peek() as StudioBaseFragment).markFragmentVisible(false)
        }

        val transitionType = fragment.transitionType
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        // The companion constants choose the enter, exit, pop-enter and pop-exit animations. Any
        // other value means no animation.
        when (transitionType) {
            TRANSITION_FROM_RIGHT -> fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            TRANSITION_FROM_BOTTOM -> fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
            TRANSITION_FADE -> fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            else -> fragmentTransaction.setCustomAnimations(0, 0)
        }
        fragmentTransaction.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()

        // Keep at most three fragments attached by detaching the oldest attached one
        if (fragmentStack.size >= 3 && fragmentStack.size > detachedPosition) {
            fragmentManager!!.beginTransaction().detach(fragmentStack[detachedPosition]).commitAllowingStateLoss()
            detachedPosition++
        }

        fragmentStack.add(fragment)
        (fragment as StudioBaseFragment).markFragmentVisible(true)

        try {
            fragmentManager!!.executePendingTransactions()
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        }
    }

    fun addFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.main_content, fragment, tag)
    }

    fun removeTopFragment() {
        if (fragmentStack.empty())
            return

        (fragmentStack.peek() as ITalrevanFragment).onDestroyFragment()

        val fragmentTransition = (fragmentStack.peek() as ITalrevanFragment).transitionType

        // This transaction carries only the reverse animations for the top fragment's transition
        // type. The removal itself comes from popBackStack below.
        var fragmentTransaction = fragmentManager?.beginTransaction()
        when (fragmentTransition) {
            TRANSITION_FROM_RIGHT -> fragmentTransaction?.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            TRANSITION_FROM_BOTTOM -> fragmentTransaction?.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
            TRANSITION_FADE -> fragmentTransaction?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            else -> fragmentTransaction?.setCustomAnimations(0, 0)
        }
        fragmentTransaction?.commit()

        fragmentStack.pop()
        fragmentManager?.popBackStack()

        val fragmentCollection = fragmentManager?.fragments
        val fragments = fragmentCollection?.filterIsInstance(RxFragment::class.java)

        // When only one RxFragment remains in the manager, the new top is reattached.
        // detachedPosition then steps back so that it points at that fragment again.
        if (fragments?.size == 1 && !fragmentStack.empty()) {
            fragmentManager?.beginTransaction()?.attach(fragmentStack.peek())?.commit()
            detachedPosition--
        }

        try {
            fragmentManager!!.executePendingTransactions()
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        }

        if (!fragmentStack.empty()) {
            (fragmentStack.peek() as ITalrevanFragment).onResumeFragment()
            (fragmentStack.peek() as StudioBaseFragment).markFragmentVisible(true)
        }
    }

    fun clearFragmentManager() {
        fragmentStack.clear()
        detachedPosition = 0
        try {
            // Popping is skipped after state is saved or once the manager is destroyed. The local
            // stack is already cleared either way.
            if (fragmentManager?.isStateSaved == true)
                return

            if (fragmentManager?.isDestroyed == true)
                return

            fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        }

        // After this, addFragment and findFragmentByTag throw NullPointerException.
        // removeTopFragment just returns, because the stack is empty.
        fragmentManager = null
    }

    fun findFragmentByTag(tag: String): Fragment? {
        return fragmentManager!!.findFragmentByTag(tag)
    }

    fun addWithoutCommit(fragment: Fragment) {
        // Pushes onto the local stack only, with no transaction. The fragment becomes the top
        // without being added to the FragmentManager.
        fragmentStack.add(fragment)
    }

}
