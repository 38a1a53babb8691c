/*
 * Wraps a child ProfileFragment for the user ID in its arguments, and falls back to the cached own
 * profile when the ID is null or empty. The child is placed in fragment_container through the
 * child fragment manager. Refresh calls, playlist changes and back presses from ProfileActivity
 * are passed on to that child, or to a PlaylistsGridFragment found under the same manager.
 */
package com.talrevan.ui.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.FragmentMyProfileBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.playlist.content.PlaylistContentListener
import com.talrevan.ui.playlist.list.PlaylistsGridFragment

class TheirProfileFragment : ParentFragment(), PlaylistContentListener {

    private var _binding: FragmentMyProfileBinding? = null
    /**
     * Throws if used outside the span that starts in onCreateView.
     */
    private val binding get() = _binding!!

    private var mProfileFragment: ProfileFragment? = null

    override val fragmentLayoutId: Int
        get() = R.id.fragment_container

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The host must be a BaseActivity for injection; any other host makes the non-null assertion
     * throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity?)!!.activityComponent().inject(this)

        binding.bottomMenuOverlay.visibility = View.GONE

        TalrevanLog.logPageOpen(TheirProfileFragment::class.java.simpleName)

        var userId = arguments?.getString("userId")
        // isEmpty treats both null and "" as missing, so either case shows the cached own profile.
        if (TextUtils.isEmpty(userId)) {
            mProfileFragment = ProfileFragment.newInstance(UserManager.getMyCachedProfile())
        } else {
            mProfileFragment = ProfileFragment.newInstance(userId)
        }
        // Replace rather than add, so each time the view is created the container holds exactly
        // one ProfileFragment.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, mProfileFragment!!, ProfileFragment.TAG).commit()
    }

    /**
     * Returns false when there is nothing to pop and only one child fragment. ProfileActivity then
     * decides whether to close the player or finish.
     */
    override fun onBackPressed(): Boolean {
        val fragments = childFragmentManager.fragments
        return if (getFragmentStackSize() > 0 || fragments.size > 1) {
            super.onBackPressed()
        } else {
            false
        }
    }

    fun onRefresh() {
        mProfileFragment?.onRefresh()
    }

    /**
     * When needRefresh is false, nothing happens. Otherwise an open playlist grid reloads; without
     * one, the whole profile refreshes.
     */
    override fun onQuitPlaylistContent(needRefresh: Boolean) {
        if (needRefresh) {
            val playlistFragment: PlaylistsGridFragment? = childFragmentManager.findFragmentByTag(PlaylistsGridFragment.TAG) as PlaylistsGridFragment?
            if (playlistFragment != null) {
                playlistFragment.reload()
            } else {
                onRefresh()
            }
        }
    }

    /**
     * An open grid drops just the deleted entry; otherwise the profile reloads. The snackbar text
     * depends on isAlbum.
     */
    override fun onPlaylistDeleted(playlistId: String?, isAlbum: Boolean) {
        val playlistFragment: PlaylistsGridFragment? = childFragmentManager.findFragmentByTag(PlaylistsGridFragment.TAG) as PlaylistsGridFragment?
        if (playlistFragment != null) {
            playlistFragment.removePlaylistFromList(playlistId)
        } else {
            onRefresh()
        }
        SnackbarBuilder(binding.fragmentContainer)
            .message(getString(if (isAlbum) R.string.album_deleted else R.string.playlist_deleted))
            .duration(0)
            .build()
            .show()
    }

    companion object {
        val TAG: String = TheirProfileFragment::class.java.simpleName

        /**
         * The ID is stored under "userId", which onViewCreated reads back; null is allowed and
         * shows the own profile.
         */
        fun newInstance(userId: String?): Fragment {
            val fragment = TheirProfileFragment()
            val args = Bundle()
            args.putString("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }
}
