/*
 * Hosts the user's own profile as a page of the main pager, keeping a lazily created
 * MyProfileFragment as a child. Pager callbacks onResumeFragment and onPauseFragment forward to
 * that child. The public goTo and onRefresh methods let the host route navigation into it, and do
 * nothing until it exists. Playlist callbacks update an attached PlaylistsGridFragment, or refresh
 * the whole profile when none is attached. The host activity must implement OnReadyCallback, which
 * is told once when the profile first loads.
 */
package com.talrevan.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.app.R
import com.talrevan.databinding.FragmentMyProfileBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.BaseMainPagerFragment
import com.talrevan.ui.main.OnReadyCallback
import com.talrevan.ui.playlist.content.PlaylistContentListener
import com.talrevan.ui.playlist.list.PlaylistsGridFragment
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment

class MenuProfileFragment : BaseMainPagerFragment(), PlaylistContentListener {

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that window throws,
     * so late callbacks use _binding.
     */
    private var _binding: FragmentMyProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null until the page is first resumed, and is reused on later resumes.
     */
    private var mProfileFragment: MyProfileFragment? = null
    private var onReadyCallback: OnReadyCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a precondition: attaching to a host that is not an OnReadyCallback fails
        // immediately instead of failing later in onMenuProfileLoaded.
        if (context is OnReadyCallback) {
            onReadyCallback = context
        } else {
            throw RuntimeException(MenuProfileFragment::class.java.simpleName + " must implement OnReadyCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentMyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may outlive it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity?)!!.activityComponent().inject(this)

        // Page-open logging happens on each onViewCreated, so it runs again whenever the view is
        // recreated.
        TalrevanLog.logPageOpen(MenuProfileFragment::class.java.simpleName)

        bindParent(view)
    }

    /**
     * The first resume builds the child from the cached profile and adds it. Later resumes only
     * forward onResume to the existing child.
     */
    override fun onResumeFragment() {
        if (mProfileFragment != null) {
            mProfileFragment!!.onResume()
        } else {
            mProfileFragment = MyProfileFragment.newInstance(UserManager.getMyCachedProfile())
            addChildFragment(
                mProfileFragment!!, MyProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    /**
     * Before the first resume there is no child, so pausing does nothing.
     */
    override fun onPauseFragment() {
        if (mProfileFragment != null) {
            mProfileFragment!!.onPause()
        }
    }

    override fun onBackPressed(): Boolean {
        val fragments =
            childFragmentManager.fragments
        // Back is left to the host when nothing is stacked and at most one child exists. For
        // example, with only the profile child, the stack size is 0 and the list holds 1 fragment,
        // so this returns false.
        return if (getFragmentStackSize() > 0 || fragments.size > 1) {
            super.onBackPressed()
        } else {
            false
        }
    }

    /**
     * isLoaded guards the callback, so repeated loads notify the host only once.
     */
    fun onMenuProfileLoaded() {
        if (!isLoaded) {
            isLoaded = true
            if (onReadyCallback != null) {
                onReadyCallback!!.onReady(0)
            }
        }
    }

    /**
     * These navigation methods are ignored until onResumeFragment has created the child.
     */
    fun goToPendingVideo() {
        mProfileFragment?.goToPendingVideo()
    }

    fun goToMyVideoList() {
        if (mProfileFragment != null) {
            mProfileFragment!!.goToVideoList()
        }
    }

    fun goToMyBoughtList() {
        if (mProfileFragment != null) {
            mProfileFragment!!.goToMyBoughtList()
        }
    }

    fun goToMyWallet() {
        if (mProfileFragment != null) {
            mProfileFragment!!.openMyWallet(null)
        }
    }

    fun onRefresh() {
        if (mProfileFragment != null) {
            mProfileFragment!!.onRefresh()
        }
    }

    fun goToMyQuestDashboard() {
        // If a dashboard is already attached, it is reloaded in place instead of a second one
        // being opened.
        val fragment = childFragmentManager.findFragmentByTag("QuestDashboardPagerFragment")
        if (fragment is QuestDashboardPagerFragment) {
            fragment.reload()
        } else if (mProfileFragment != null) {
            mProfileFragment!!.openMyQuestDashboard()
        }
    }

    /**
     * A false argument leaves everything unchanged.
     */
    override fun onQuitPlaylistContent(isQuit: Boolean) {
        if (isQuit) {
            val playlistsGridFragment = childFragmentManager.findFragmentByTag(
                PlaylistsGridFragment.TAG
            ) as PlaylistsGridFragment?
            if (playlistsGridFragment != null) {
                playlistsGridFragment.reload()
            } else {
                onRefresh()
            }
        }
    }

    /**
     * The list is updated in place when the grid is attached. Otherwise the whole profile is
     * refreshed.
     */
    override fun onPlaylistDeleted(playlistId: String?, isAlbum: Boolean) {
        val playlistsGridFragment = childFragmentManager.findFragmentByTag(
            PlaylistsGridFragment.TAG
        ) as PlaylistsGridFragment?
        if (playlistsGridFragment != null) {
            playlistsGridFragment.removePlaylistFromList(playlistId)
        } else {
            onRefresh()
        }
        // Using _binding here skips the snackbar after the view has been destroyed, instead of
        // throwing through binding.
        val snackbarContainer = _binding?.fragmentContainer ?: return
        SnackbarBuilder(snackbarContainer)
            .message(
                getString(
                    if (isAlbum) R.string.album_deleted else R.string.playlist_deleted
                )
            )
            .duration(0)
            .build()
            .show()
    }

    /**
     * Points at the same container view that onPlaylistDeleted uses for its snackbar.
     */
    override val fragmentLayoutId: Int
        get() = R.id.fragment_container

    override fun onPageSelected() {}
    override fun onPageUnselected() {}

    companion object {
        private val TAG = MenuProfileFragment::class.java.simpleName
        fun newInstance(): MenuProfileFragment {
            val fragment = MenuProfileFragment()
            val args = Bundle()
            // The arguments bundle is empty.
            fragment.arguments = args
            return fragment
        }
    }
}
