/*
 * Hosts a stack of child fragments in one container and keeps the activity's window, menus and
 * player in step with the top fragment. Adding a child either passes it up to an enclosing
 * ParentFragment or commits it here, pausing the previous top by hand and detaching old children
 * into fragStack. Back navigation reverses this, and every switch reapplies the soft-input mode,
 * orientation, menu and player visibility.
 */
package com.talrevan.ui.base

import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.talrevan.ui.TalrevanMenuControl
import com.talrevan.ui.comments.CommentsFragment
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.feed.FeedFragment
import com.talrevan.ui.messenger.chat.SingleChatFragment
import com.talrevan.ui.player.PlayerFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Stack

abstract class ParentFragment : RxFragment() {

    companion object {}

    abstract val fragmentLayoutId: Int
    /**
     * The container id for child adds, read from fragmentLayoutId once during construction.
     */
    private val layoutId = fragmentLayoutId

    /**
     * Holds the children that addChildFragment detached, oldest at index 0; pop() returns the
     * newest.
     */
    private val fragStack:Stack<Fragment> = Stack<Fragment>()

    /**
     * Returns true when it popped a child, and false when state is saved or there is no RxFragment
     * child.
     */
    open fun onBackPressed(): Boolean {

        val activeFragments = childFragmentManager.fragments.filter { it is RxFragment }.toMutableList() as MutableList<RxFragment>
        activeFragments.size.let { size ->
            if ((!childFragmentManager.isStateSaved) && size > 0) {

                val currentFragment = activeFragments.last()
                // Stopped by hand, mirroring the onPause and onStop that addChildFragment applies
                // to the previous top.
                currentFragment.onStop()
                childFragmentManager.popBackStack()

                // When the popped fragment was the only RxFragment child, the most recently
                // detached one is attached again.
                if (size == 1 && !fragStack.empty()){
                    childFragmentManager.beginTransaction().attach(fragStack.pop()).commit()
                }


                // Commits are asynchronous, so running them now lets the list below reflect the
                // pop and the attach.
                childFragmentManager.executePendingTransactions()
                if (childFragmentManager.fragments.isNotEmpty()) {
                    // The new top was stopped by hand when something was added over it, so it is
                    // restarted by hand and its settings are reapplied.
                    childFragmentManager.fragments.last().onStart()
                    childFragmentManager.fragments.last().onResume()
                    adjustSoftInputForCertainFragments(childFragmentManager.fragments.last())
                    requestForPortraitForCertainFragments(childFragmentManager.fragments.last())
                    hideMainMenuForCertainFragments(childFragmentManager.fragments.last())
                    //region playerContainerView
                    updatePlayerVisibility(childFragmentManager.fragments.last())
                    //endregion
                } else {
                    // With no children left, onResume sees an empty list and applies this host's
                    // own settings.
                    onResume()
                }

                return true
            }
            return false
        }
    }

    override fun onResume() {
        super.onResume()
        // While any child exists, the top child's settings govern instead.
        if (childFragmentManager.fragments.isEmpty()) {
            adjustSoftInputForCertainFragments(this)
            requestForPortraitForCertainFragments(this)
            hideMainMenuForCertainFragments(this)
            //region playerContainerView
            updatePlayerVisibility(this)
            //endregion
        }
    }

    open fun getFragmentStackSize() = fragStack.size

    open fun addChildFragment(fragment: Fragment, tag: String, transition: IntArray) {

        addChildFragment(fragment, tag, transition, true)
    }

    open fun addChildFragment(fragment: Fragment, tag: String, transition: IntArray, delegateToParent: Boolean) {

        // The call goes through the three-argument overload, so the fragment keeps climbing to the
        // outermost ParentFragment in the chain.
        if (parentFragment != null && delegateToParent && parentFragment is ParentFragment) {
            (parentFragment as ParentFragment).addChildFragment(fragment, tag, transition)
        } else {
            // transition needs four animation ids: enter, exit, pop enter and pop exit. The tag
            // names the back stack entry that onBackPressed pops.
            childFragmentManager.beginTransaction().setCustomAnimations(transition[0], transition[1], transition[2], transition[3]).add(layoutId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()

            // The add is still pending, so this list excludes the new fragment and last() is the
            // previous top. With no RxFragment child, the host itself is paused.
            var fragmentList = childFragmentManager.fragments.filter { it is RxFragment }.toMutableList() as MutableList<RxFragment>
            if (fragmentList.isNotEmpty()) {
                fragmentList.last().onPause()
                fragmentList.last().onStop()
            } else {
                onPause()
                onStop()
            }

            // With three or more prior children, the oldest is detached and stacked. Example: 3
            // children and 6 stacked become 7 stacked, and since 3 + 7 = 10, fragStack[0] is
            // removed for good.
            if (fragmentList.size >= 3){
                var fragmentTransaction = childFragmentManager.beginTransaction().detach(fragmentList[0])
                fragStack.push(fragmentList[0])
                if (fragmentList.size + fragStack.size >= 10){
                    fragmentTransaction.remove(fragStack[0])
                    fragStack.removeAt(0)
                }
                fragmentTransaction.commit()
            }
        }

        // Runs for the new fragment whether it was added here or delegated upward.
        adjustSoftInputForCertainFragments(fragment)
        requestForPortraitForCertainFragments(fragment)
        hideMainMenuForCertainFragments(fragment)
        //region playerContainerView
        updatePlayerVisibility(fragment)
        //endregion
    }


    /**
     * Only these two resize the window for the keyboard; every other fragment gets ADJUST_NOTHING.
     */
    private fun adjustSoftInputForCertainFragments(fragment: Fragment) {

        when (fragment) {
            is CommentsFragment,
            is SingleChatFragment -> activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            else -> activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    /**
     * These two keep the current orientation; any other fragment forces portrait.
     */
    private fun requestForPortraitForCertainFragments(fragment: Fragment) {
        when (fragment) {
            is ContentDetailFragment,
            is FeedFragment -> return
            else -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * returns true if menu is hidden, for transparent part
     */
    open fun hideMainMenuForCertainFragments(fragment: Fragment): Boolean {

        // PlayerFragment leaves the menu untouched and returns false; the listed types hide it and
        // return true; all others show it.
        when (fragment) {
            is PlayerFragment -> return false
            //hide for those fragments
            is ContentDetailFragment,
            is ContentFragment,
            is CommentsFragment,
            is AddContentToPlaylistFragment-> {
                (activity as? TalrevanMenuControl)?.hideTalrevanMenu(false)
                return true
            }
            else -> (activity as? TalrevanMenuControl)?.showTalrevanMenu(false, false)
        }

        return false
    }

    private fun updatePlayerVisibility(fragment: Fragment) {
        // The second argument is false only for FeedFragment.
        when (fragment) {
            is PlayerFragment -> return
            is CommentsFragment -> return
            is AddContentToPlaylistFragment -> return

            //hide for those fragments
            is ContentDetailFragment,
            is FeedFragment,
            is ContentFragment-> (activity as? PlayerListener)?.showPlayer(false, fragment !is FeedFragment)

            //for all other fragments the player is visible
            else -> {
                (activity as? PlayerListener)?.showPlayer(true, true)
            }
        }
    }

    /**
     * Only drops the references; no transaction runs, so detached fragments are neither attached
     * again nor removed here.
     */
    fun clearStack(){fragStack.clear()}

}
