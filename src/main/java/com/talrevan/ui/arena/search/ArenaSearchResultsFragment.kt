/*
 * Hosts the search results screen: a search bar prefilled with the query passed in through the
 * arguments, a row of tab buttons, and a container that holds one results child fragment at a
 * time. Tab clicks log through the presenter and then replace the child, falling back to the
 * global results when a tab is deselected. Submitted searches are logged, saved to history and
 * forwarded to whichever child is currently shown, which is found by its shared tag. The presenter
 * must be injected and attached before any tab or search callback runs.
 */
package com.talrevan.ui.arena.search

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchResultBinding
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBarButton
import com.talrevan.keakrcomponents.navigation.buttonbar.OnButtonBarClickListener
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarBack
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagFragment
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistFragment
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment
import com.talrevan.ui.arena.search.video.ArenaSearchVideoFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MvpView
import com.talrevan.ui.base.ParentFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ArenaSearchResultsFragment : RxFragment(), MvpView {

    companion object {
        @JvmField
        val TAG: String = ArenaSearchResultsFragment::class.java.simpleName
        /**
         * Key under which newInstance stores the query and onViewCreated reads it back.
         */
        private const val ARG_QUERY = "arg_query"

        /**
         * This factory is the only place the query gets into the arguments; a fragment built any
         * other way starts with an empty search text.
         */
        fun newInstance(query: String): ArenaSearchResultsFragment {
            val args = Bundle()
            args.putSerializable(ARG_QUERY, query)

            val fragment = ArenaSearchResultsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentSearchResultBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: FragmentSearchResultBinding get() = _binding!!

    /**
     * Every results child is added under this one tag, so searchOnCurrentChild always finds
     * whichever child the last replace put in the container.
     */
    private val mSearchResultFragmentTag = "SearchResultFragment"

    /**
     * Filled by the activity component in onViewCreated; calls through it are skipped while it is
     * null.
     */
    @JvmField
    @Inject
    var mPresenter: ArenaSearchResultsPresenter? = null

    /**
     * These buttons are assigned in buildSearchTabBar only when a context is present; the
     * active*Tab methods read them and throw if that never happened.
     */
    private lateinit var userButton: TalrevanButtonBarButton
    private lateinit var playlistButton: TalrevanButtonBarButton
    private lateinit var hashtagButton: TalrevanButtonBarButton
    private lateinit var beatButton: TalrevanButtonBarButton
    private lateinit var videoButton: TalrevanButtonBarButton
    private lateinit var trackButton: TalrevanButtonBarButton
    private lateinit var albumButton: TalrevanButtonBarButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)

        // A missing argument gives an empty query, so a fragment created without newInstance opens
        // global search with no text.
        val query = arguments?.getString(ARG_QUERY) ?: ""
        binding.searchBar.appendSearchText(query)
        binding.searchBar.serSearchInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarBack.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                performSearch(searchText)
            }
        })
        binding.searchBar.setOnLeftIconClickedListener {
            activity?.onBackPressed()
        }
        buildSearchTabBar()
        // Runs after the query is appended, so the first child, global search, is created with
        // that text.
        displayGlobalSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so a recreated view attaches the presenter
        // again.
        mPresenter?.detachView()
    }

    private fun buildSearchTabBar() {
        val buttons = mutableListOf<TalrevanButtonBarButton>()
        // Without a context no buttons are created and the tab bar stays empty.
        context?.let {
            userButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_users),
                object : OnButtonBarClickListener {
                    // Each button logs its analytics event first, then swaps the child according
                    // to the new selected state.
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabPeople()
                        toggleUserTab(isSelected)
                    }
                },
            )

            playlistButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_playlists),
                object : OnButtonBarClickListener {
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabPlaylist()
                        togglePlaylistTab(isSelected)
                    }
                },
            )

            hashtagButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_hashtags),
                object : OnButtonBarClickListener {
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabHashtag()
                        toggleHashtagTab(isSelected)
                    }
                },
            )

            beatButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_beats),
                object : OnButtonBarClickListener {
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabBeats()
                        toggleBeatTag(isSelected)
                    }
                },
            )

            videoButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_contents),
                object : OnButtonBarClickListener {
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabVideos()
                        toggleVideoTag(isSelected)
                    }
                },
            )

            trackButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_tracks), object : OnButtonBarClickListener {
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabTracks()
                        toggleTrackTag(isSelected)
                    }
                },
            )

            albumButton = TalrevanButtonBarButton(
                it.getString(R.string.search_tab_albums), object : OnButtonBarClickListener {
                    override fun onButtonBarClicked(isSelected: Boolean) {
                        mPresenter?.logSearchClickedTabAlbum()
                        toggleAlbumTag(isSelected)
                    }
                },
            )

            // The order of this list, not the creation order above, sets the tab order: users,
            // beats, contents, playlists, hashtags, albums, tracks.
            buttons.add(userButton)
            buttons.add(beatButton)
            buttons.add(videoButton)
            buttons.add(playlistButton)
            buttons.add(hashtagButton)
            buttons.add(albumButton)
            buttons.add(trackButton)

            binding.arenaSearchTab.setButtonList(buttons)
        }
    }

    private fun performSearch(searchText: String) {
        // Whitespace-only input such as "   " is dropped before the keyboard is hidden or anything
        // is logged or saved.
        if (searchText.isBlank()) return
        DeviceUtils.hideSoftKeyboard(activity)
        mPresenter?.logSearchInput(searchText)
        mPresenter?.saveToSearchHistory(searchText)
        searchOnCurrentChild(searchText)
    }

    private fun searchOnCurrentChild(searchText: String) {
        val fragment = childFragmentManager.findFragmentByTag(mSearchResultFragmentTag)
        // The search goes only to a visible child that implements SearchFragmentListener;
        // otherwise the text is still logged and saved, but the results stay as they are until the
        // next tab switch builds a child from the search bar text.
        if (fragment != null && fragment is SearchFragmentListener && fragment.isVisible) {
            (fragment as SearchFragmentListener).search(searchText)
        }
    }

    /**
     * Deselecting this tab, like every other tab, returns the container to global search rather
     * than to the previously shown tab.
     */
    private fun toggleUserTab(isSelected: Boolean) {
        if (isSelected) {
            displaySearchUser()
        } else {
            displayGlobalSearch()
        }
    }

    private fun togglePlaylistTab(isSelected: Boolean) {
        if (isSelected) {
            displaySearchPlaylist()
        } else {
            displayGlobalSearch()
        }
    }

    private fun toggleHashtagTab(isSelected: Boolean) {
        if (isSelected) {
            displaySearchHashtag()
        } else {
            displayGlobalSearch()
        }
    }

    private fun toggleBeatTag(isSelected: Boolean) {
        if (isSelected) {
            displaySearchBeat()
        } else {
            displayGlobalSearch()
        }
    }

    private fun toggleVideoTag(isSelected: Boolean) {
        if (isSelected) {
            displaySearchVideo()
        } else {
            displayGlobalSearch()
        }
    }

    private fun toggleTrackTag(isSelected: Boolean) {
        if (isSelected) {
            displaySearchTrack()
        } else {
            displayGlobalSearch()
        }
    }

    private fun toggleAlbumTag(isSelected: Boolean) {
        if (isSelected) {
            displaySearchAlbum()
        } else {
            displayGlobalSearch()
        }
    }

    /**
     * Runs the same click path as a user tap, so the tab's analytics event and the child
     * replacement both happen; the tab bar must already be built.
     */
    fun activeUserTab() {
        binding.arenaSearchTab.performClickButton(userButton)
    }

    fun activePlaylistTab() {
        binding.arenaSearchTab.performClickButton(playlistButton)
    }

    fun activeHashtagTab() {
        binding.arenaSearchTab.performClickButton(hashtagButton)
    }

    fun activeBeatTab() {
        binding.arenaSearchTab.performClickButton(beatButton)
    }

    fun activeVideoTab() {
        binding.arenaSearchTab.performClickButton(videoButton)
    }

    fun activeTrackTab() {
        binding.arenaSearchTab.performClickButton(trackButton)
    }

    fun activeAlbumTab() {
        binding.arenaSearchTab.performClickButton(albumButton)
    }

    private fun displayGlobalSearch() {
        // Each display method builds a new child from the text currently in the search bar, so
        // text typed before a tab switch carries over.
        val fragment = ArenaGlobalSearchFragment.newInstance(binding.searchBar.searchText)
        replaceResultBy(fragment)
    }

    private fun displaySearchUser() {
        val fragment = ArenaSearchUserFragment.newInstance(binding.searchBar.searchText)
        replaceResultBy(fragment)
    }

    private fun displaySearchPlaylist() {
        val fragment = ArenaSearchPlaylistFragment.newInstance(binding.searchBar.searchText)
        replaceResultBy(fragment)
    }

    private fun displaySearchHashtag() {
        val fragment = ArenaSearchHashtagFragment.newInstance(binding.searchBar.searchText)
        replaceResultBy(fragment)
    }

    private fun displaySearchBeat() {
        val fragment = ArenaSearchBeatFragment.newInstance(binding.searchBar.searchText)
        replaceResultBy(fragment)
    }

    private fun displaySearchVideo() {
        val fragment = ArenaSearchVideoFragment.newInstance(binding.searchBar.searchText)
        replaceResultBy(fragment)
    }

    private fun displaySearchTrack() {
        // Tracks reuse the beats results screen, created with the extra flag set to true.
        val fragment = ArenaSearchBeatFragment.newInstance(binding.searchBar.searchText, true)
        replaceResultBy(fragment)
    }

    private fun displaySearchAlbum() {
        // Albums likewise reuse the playlist results screen with the flag set to true.
        val fragment = ArenaSearchPlaylistFragment.newInstance(binding.searchBar.searchText, true)
        replaceResultBy(fragment)
    }

    /**
     * The previous child is removed and no back stack entry is added, so back navigation does not
     * restore the earlier tab.
     */
    private fun replaceResultBy(fragment: RxFragment) {
        childFragmentManager
                .beginTransaction()
                .replace(R.id.searchResultContainer, fragment, mSearchResultFragmentTag)
                .commit()
    }

    /**
     * Forwards to the parent only when it is a ParentFragment; under any other parent, or none,
     * the call does nothing.
     */
    fun addChildFragment(fragment: RxFragment, tag: String, transition: IntArray) {
        val parentFragment = parentFragment
        val parent = if (parentFragment is ParentFragment) parentFragment else null
        parent?.addChildFragment(fragment, tag, transition)
    }
}
