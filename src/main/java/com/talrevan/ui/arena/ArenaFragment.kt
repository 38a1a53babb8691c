/*
 * Builds the arena tab. On view creation it injects the presenter, gives each horizontal section
 * its own adapter and layout manager, wires section titles to drill-down pages, then asks the
 * presenter for homepage content and prize money events. The presenter answers through the
 * ArenaMvpView callbacks, which fill the adapters and hide sections with no items. Clicks go to
 * the presenter for logging and then to child fragments added through open(), while beat clicks
 * hand the list to the host activity's player. The presenter is attached in onViewCreated and
 * detached in onDestroyView, the span in which the binding exists.
 */
package com.talrevan.ui.arena

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.FragmentArenaHomeBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.CarouselItem
import com.talrevan.models.GamesHomepageContent
import com.talrevan.models.Playlist
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.PrizeMoney
import com.talrevan.models.quest.Quest
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.activelives.ActiveLivesFragment
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment
import com.talrevan.ui.arena.carousel.CarouselAdapter
import com.talrevan.ui.arena.carousel.CarouselClickListener
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment
import com.talrevan.ui.arena.catalog.BeatCategoryAdapter
import com.talrevan.ui.arena.catalog.OnItemClickListener
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment
import com.talrevan.ui.arena.discover.DiscoverFragment
import com.talrevan.ui.arena.discover.DiscoverItemAdapter
import com.talrevan.ui.arena.discover.DiscoverItemListener
import com.talrevan.ui.arena.event.EventClickListener
import com.talrevan.ui.arena.event.EventsAdapter
import com.talrevan.ui.arena.lastvideos.LastVideosFragment
import com.talrevan.ui.arena.network.ExpandNetworkFragment
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment
import com.talrevan.ui.arena.performers.PerformersFragment
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment
import com.talrevan.ui.arena.topvideos.TopVideosFragment
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.BaseMainPagerFragment
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.beatpreview.BeatPreviewAdapter
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.PlaylistListener
import com.talrevan.ui.playlist.list.PlaylistsAdapter
import com.talrevan.ui.prizemoney.PrizeMoneyFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.quest.OnQuestClickListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.quest.list.QuestsAdapter
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.tagdetail.TagDetailActivity
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import javax.inject.Inject

/**
 * The arena tab of the main screen: the games homepage (carousel, trending tags, videos, beats,
 * tracks, playlists, people, quests) and the prize money events. Its pages open as children.
 */
class ArenaFragment : BaseMainPagerFragment(), ArenaMvpView {

    companion object {
        @JvmField
        val TAG: String = ArenaFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ArenaFragment = ArenaFragment()
    }

    /**
     * Injected in onViewCreated, so null before it; every use goes through ?. and a missing
     * presenter turns a call into nothing.
     */
    @JvmField
    @Inject
    var mPresenter: ArenaPresenter? = null

    /**
     * videoAdapter fills it with the clicked section's items and position right before adding the
     * detail fragment.
     */
    @JvmField
    @Inject
    var mContentSingleton: ContentSingleton? = null

    private var _binding: FragmentArenaHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding; every view
     * callback below reads it.
     */
    private val binding get() = _binding!!

    override val fragmentLayoutId: Int get() = R.id.fragment_full_container_arena

    /**
     * Built with the fragment, not its view, so it outlives a view recreation. A custom item opens
     * its target as a VIEW intent; prize money items open the event page.
     */
    private val carouselAdapter = CarouselAdapter(object : CarouselClickListener {
        override fun onClickCustomItem(carouselItem: CarouselItem) {
            mPresenter?.logBannerClicked(carouselItem.name)
            // An item without a target is only logged.
            carouselItem.target?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }

        override fun onClickPrizeMoney(id: String) = openPrizeMoney(id)
    })
    private val eventsAdapter = EventsAdapter(object : EventClickListener {
        override fun onClickPrizeMoney(id: String) = openPrizeMoney(id)
    })
    /**
     * Beat adapters call requireContext(), which throws before the fragment is attached, so they
     * are built in onViewCreated together with the video adapters; until then these stay null.
     */
    private var topVideosAdapter: VideoPreviewAdapter? = null
    private var lastVideosAdapter: VideoPreviewAdapter? = null
    private var battlesAdapter: VideoPreviewAdapter? = null
    private var activeLivesAdapter: VideoPreviewAdapter? = null
    private var featuredAdapter: VideoPreviewAdapter? = null
    private var newBeatsAdapter: BeatPreviewAdapter? = null
    private var bestSellableBeatsAdapter: BeatPreviewAdapter? = null
    private var bestTracksAdapter: BeatPreviewAdapter? = null
    private var latestTracksAdapter: BeatPreviewAdapter? = null
    /**
     * Both sections share one adapter type; the flag only picks which presenter logging call runs
     * before the profile opens.
     */
    private val discoverAdapter = DiscoverItemAdapter(profileListener(false))
    private val performersAdapter = DiscoverItemAdapter(profileListener(true))
    /**
     * Both lists open the playlist content page on a click.
     */
    private val playlistsAdapter = PlaylistsAdapter(mutableListOf(), playlistListener(false))
    private val albumsAdapter = PlaylistsAdapter(mutableListOf(), playlistListener(true))
    /**
     * Quest details open in their own activity with the arena origin.
     */
    private val questsAdapter = QuestsAdapter(QuestsAdapter.Style.HORIZONTAL, object : OnQuestClickListener {
        override fun onQuestClick(quest: Quest) {
            QuestDetailActivity.start(this@ArenaFragment, quest.id, AnalyticsConstants.Origin.ARENA)
        }
    })
    private val beatCategoryAdapter = BeatCategoryAdapter(object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            // The category is looked up by position in the last homepage content, not in the
            // adapter; getOrNull makes a stale position do nothing.
            homepageContent?.topBeatCategories?.items?.getOrNull(position)?.let {
                openArenaBeatsCategory(it.id, null)
            }
        }
    })
    /**
     * Kept so pulling the events list to refresh can reset its paging state.
     */
    private var eventsLoadMoreListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Null until the first displayHomepageContent; read by the category clicks.
     */
    private var homepageContent: GamesHomepageContent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here; the fragment machinery adds the returned root.
        _binding = FragmentArenaHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // Comes after the injection above, so mPresenter is set; that cast throws if the host is
        // not a BaseActivity.
        mPresenter?.attachView(this)
        bindParent(view)

        topVideosAdapter = videoAdapter(AnalyticsConstants.Origin.ARENA_TOP_VIDEOS)
        lastVideosAdapter = videoAdapter(AnalyticsConstants.Origin.ARENA_LAST_VIDEOS)
        battlesAdapter = videoAdapter(AnalyticsConstants.Origin.ARENA_BATTLES)
        activeLivesAdapter = videoAdapter(AnalyticsConstants.Origin.ARENA_ACTIVE_LIVES)
        featuredAdapter = videoAdapter(AnalyticsConstants.Origin.ARENA_FEATURED)
        // Each beat adapter gets a lambda, not values, so the player context and request info are
        // read from the presenter at click time; with no presenter the click is dropped.
        newBeatsAdapter = beatAdapter { mPresenter?.let { PlayInfo(it.getPlayerContextForTopBeats(), it.getPlayerRequestInfoForTopBeats()) } }
        bestSellableBeatsAdapter = beatAdapter { mPresenter?.let { PlayInfo(it.getPlayerContextForBestSellableBeats(), it.getPlayerRequestInfoForBestSellableBeats()) } }
        bestTracksAdapter = beatAdapter { mPresenter?.let { PlayInfo(it.getPlayerContextForBestTracks(), it.getPlayerRequestInfoForBestTracks()) } }
        latestTracksAdapter = beatAdapter { mPresenter?.let { PlayInfo(it.getPlayerContextForLatestTracks(), it.getPlayerRequestInfoForLatestTracks()) } }

        // Each section gets its own horizontal layout manager; the !! rely on the assignments just
        // above.
        horizontal(binding.arenaHomeCarouselRecyclerView, carouselAdapter)
        horizontal(binding.arenaHomeTopVideosRecyclerView, topVideosAdapter!!)
        horizontal(binding.arenaHomeLastVideoRecyclerView, lastVideosAdapter!!)
        horizontal(binding.arenaHomeBattlesRecyclerView, battlesAdapter!!)
        horizontal(binding.arenaHomeActiveLivesRecyclerView, activeLivesAdapter!!)
        horizontal(binding.arenaHomeFeaturedRecyclerView, featuredAdapter!!)
        horizontal(binding.arenaHomeNewBeatsRecyclerView, newBeatsAdapter!!)
        horizontal(binding.arenaHomeBestSellableBeatsRecyclerView, bestSellableBeatsAdapter!!)
        horizontal(binding.arenaHomeBestTracksRecyclerView, bestTracksAdapter!!)
        horizontal(binding.arenaHomeLatestTracksRecyclerView, latestTracksAdapter!!)
        horizontal(binding.arenaHomeDiscoverRecyclerView, discoverAdapter)
        horizontal(binding.arenaHomePerformersRecyclerView, performersAdapter)
        horizontal(binding.arenaHomePlaylistsRecyclerView, playlistsAdapter)
        horizontal(binding.arenaHomeBestAlbumsRecyclerView, albumsAdapter)
        horizontal(binding.arenaHomeQuestsRecyclerView, questsAdapter)
        horizontal(binding.arenaHomeBeatCategoriesRecyclerView, beatCategoryAdapter)

        // Events scroll vertically. The endless listener calls loadMoreEvents as the end nears;
        // the presenter decides which page comes next.
        val eventsLayoutManager = LinearLayoutManager(activity)
        binding.arenaHomeEventsRecyclerView.layoutManager = eventsLayoutManager
        binding.arenaHomeEventsRecyclerView.adapter = eventsAdapter
        eventsLoadMoreListener = object : EndlessRecyclerViewScrollListener(eventsLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter?.loadMoreEvents()
            }
        }
        // The cast only narrows the nullable property assigned just above.
        binding.arenaHomeEventsRecyclerView.addOnScrollListener(eventsLoadMoreListener as EndlessRecyclerViewScrollListener)

        // Each drill-down logs its navigation through the presenter and then opens the full page.
        drillDown(binding.arenaHomeTopVideosTitle) { mPresenter?.logArenaNavigationTopVideos(); openArenaTopVideoPage() }
        drillDown(binding.arenaHomeLastVideoTitle) { mPresenter?.logArenaNavigationLatestContent(); openArenaLastContentPage() }
        drillDown(binding.arenaHomeBattlesTitle) { mPresenter?.logArenaNavigationLiveBattles(); openArenaBattlePage() }
        drillDown(binding.arenaHomeActiveLivesTitle) {
            mPresenter?.logArenaNavigationActiveLives()
            // Active lives, best tracks, latest tracks, performers and albums have no open method
            // and are added directly. Performers and albums use locale(), which falls back to
            // Locale.US, while the others pass mPresenter?.locale, which may be null.
            addChildFragment(ActiveLivesFragment.newInstance(mPresenter?.locale), ActiveLivesFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
        drillDown(binding.arenaHomeNewBeatsTitle) { mPresenter?.logArenaNavigationTopBeat(); openArenaTopBeatsPage() }
        drillDown(binding.arenaHomeBestSellableBeatsTitle) { mPresenter?.logArenaNavigationBestSellableBeats(); openArenaBestSellableBeatsPage() }
        drillDown(binding.arenaHomeBestTracksTitle) {
            mPresenter?.logArenaNavigationBestTracks()
            addChildFragment(ArenaBeatListFragment.newInstanceBestTracks(mPresenter?.locale), ArenaBeatListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
        drillDown(binding.arenaHomeLatestTracksTitle) {
            mPresenter?.logArenaNavigationLatestTracks()
            addChildFragment(ArenaBeatListFragment.newInstanceLatestTracks(mPresenter?.locale), ArenaBeatListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
        drillDown(binding.arenaHomeDiscoverTitle) { mPresenter?.logArenaNavigationTopUsers(); openArenaDiscoverPage() }
        drillDown(binding.arenaHomePerformersTitle) {
            mPresenter?.logArenaNavigationPerformers()
            addChildFragment(PerformersFragment.newInstance(locale()), PerformersFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
        drillDown(binding.arenaHomePlaylistsTitle) { mPresenter?.logArenaNavigationPlaylists(); openArenaPlaylistsPage() }
        drillDown(binding.arenaHomeBestAlbumsTitle) {
            mPresenter?.logArenaNavigationBestAlbums()
            addChildFragment(ArenaPlaylistFragment.newInstanceAlbum(locale()), ArenaPlaylistFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
        // The beat categories title opens the shop catalog with no logging call.
        drillDown(binding.arenaHomeBeatCategoriesTitle) { openTalrevanShop() }

        // Clickable but not focusable, so tapping shows no keyboard and opens the suggestions page
        // instead.
        binding.searchBar.setSearchClickable(true)
        binding.searchBar.setSearchFocusable(false)
        binding.searchBar.setOnSearchEditTextClickListener { openArenaSearchPage(AnalyticsConstants.Origin.ARENA) }
        // Pull to refresh passes false, while the first load and the error retry pass true.
        binding.swipeToRefresh.setOnRefreshListener { mPresenter?.loadHomepageContent(false) }
        binding.eventSwipeToRefresh.setOnRefreshListener {
            // Resetting first makes later endless loads count from the first page again.
            eventsLoadMoreListener?.resetState()
            mPresenter?.loadEvents()
        }
        binding.createBattleBtn.setOnClickListener {
            // Anonymous accounts get the authentication menu with an action key instead of the
            // studio.
            if (PrefsManager.hasAnonymousAccount()) {
                AuthenticationMenu.display(childFragmentManager, "action_studio_battle")
            } else {
                // continueCreateBattle is also an ArenaMvpView method, so the studio can be opened
                // from outside this listener as well.
                continueCreateBattle()
            }
        }
        binding.tooltipClickArea.setOnClickListener {
            binding.tooltipGameTab.visibility = View.GONE
            binding.tooltipClickArea.visibility = View.GONE
        }
        binding.gameMessageError.setOnActionClickListener {
            binding.gameMessageError.visibility = View.GONE
            mPresenter?.loadHomepageContent(true)
        }

        // Order at start: subscribe to pending actions, load the homepage, then load events.
        mPresenter?.subscribeToPendingActionBus()
        mPresenter?.loadHomepageContent(true)
        mPresenter?.loadEvents()
    }

    override fun onDestroyView() {
        // The carousel timer is stopped and the presenter detached before _binding is cleared,
        // since scrollCarouselToNext and the other view callbacks read binding and would throw
        // once it is null.
        mPresenter?.stopAutoScrollCarousel()
        mPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun onResumeFragment() {
        // isLoaded is set in onArenaLoaded; a resume before the first load only restarts the
        // carousel timer.
        if (isLoaded) mPresenter?.refreshLoadedItems()
        mPresenter?.restartCarouselScrollTimer()
    }

    override fun onPauseFragment() {
        mPresenter?.stopAutoScrollCarousel()
        mPresenter?.logArenaTimeSpentStop()
    }

    // ArenaMvpView

    override fun showSkeleton() {
        // Three placeholder rows each for the video, beat, discover and performer sections;
        // playlists, albums, quests and categories get none.
        listOf(topVideosAdapter, lastVideosAdapter, battlesAdapter, activeLivesAdapter, featuredAdapter).forEach { it?.setSkeletonItemCount(3) }
        listOf(newBeatsAdapter, bestSellableBeatsAdapter, bestTracksAdapter, latestTracksAdapter).forEach { it?.setSkeletonItemCount(3) }
        discoverAdapter.setSkeletonItemCount(3)
        performersAdapter.setSkeletonItemCount(3)
    }

    override fun displayHomepageContent(gamesHomepageContent: GamesHomepageContent) {
        // Every section is rebound on each call; the content is kept for the category clicks.
        homepageContent = gamesHomepageContent
        binding.gameMessageError.visibility = View.GONE
        carouselAdapter.setData(gamesHomepageContent.carousel?.items ?: emptyList())
        displayTrendingTags(gamesHomepageContent.trendingTags?.items ?: emptyList())
        // show() hides a title and its list together when items are null or empty, but still binds
        // an empty list so old rows are cleared.
        show(binding.arenaHomeTopVideosTitle, binding.arenaHomeTopVideosRecyclerView, gamesHomepageContent.topContent?.items) { topVideosAdapter?.setVideos(it) }
        show(binding.arenaHomeLastVideoTitle, binding.arenaHomeLastVideoRecyclerView, gamesHomepageContent.latestContent?.items) { lastVideosAdapter?.setVideos(it) }
        show(binding.arenaHomeBattlesTitle, binding.arenaHomeBattlesRecyclerView, gamesHomepageContent.liveBattles?.items) { battlesAdapter?.setVideos(it) }
        show(binding.arenaHomeActiveLivesTitle, binding.arenaHomeActiveLivesRecyclerView, gamesHomepageContent.activeLives?.items) { activeLivesAdapter?.setVideos(it) }
        show(binding.arenaHomeFeaturedTitle, binding.arenaHomeFeaturedRecyclerView, gamesHomepageContent.gameHits?.items) { featuredAdapter?.setVideos(it) }
        show(binding.arenaHomeNewBeatsTitle, binding.arenaHomeNewBeatsRecyclerView, gamesHomepageContent.topBeats?.items) { newBeatsAdapter?.setBeats(it) }
        show(binding.arenaHomeBestSellableBeatsTitle, binding.arenaHomeBestSellableBeatsRecyclerView, gamesHomepageContent.bestSellablesBeats?.items) { bestSellableBeatsAdapter?.setBeats(it) }
        show(binding.arenaHomeBestTracksTitle, binding.arenaHomeBestTracksRecyclerView, gamesHomepageContent.topSingles?.items) { bestTracksAdapter?.setBeats(it) }
        show(binding.arenaHomeLatestTracksTitle, binding.arenaHomeLatestTracksRecyclerView, gamesHomepageContent.latestSingles?.items) { latestTracksAdapter?.setBeats(it) }
        show(binding.arenaHomeDiscoverTitle, binding.arenaHomeDiscoverRecyclerView, gamesHomepageContent.discovr?.items) { discoverAdapter.setData(it) }
        show(binding.arenaHomePerformersTitle, binding.arenaHomePerformersRecyclerView, gamesHomepageContent.performers?.items) { performersAdapter.setData(it) }
        show(binding.arenaHomePlaylistsTitle, binding.arenaHomePlaylistsRecyclerView, gamesHomepageContent.gamePlaylists?.items) { playlistsAdapter.setData(it) }
        show(binding.arenaHomeBestAlbumsTitle, binding.arenaHomeBestAlbumsRecyclerView, gamesHomepageContent.topAlbums?.items) { albumsAdapter.setData(it) }
        show(binding.arenaHomeQuestsTitle, binding.arenaHomeQuestsRecyclerView, gamesHomepageContent.quests?.items) { questsAdapter.setData(it) }
        show(binding.arenaHomeBeatCategoriesTitle, binding.arenaHomeBeatCategoriesRecyclerView, gamesHomepageContent.topBeatCategories?.items) { beatCategoryAdapter.setBeatCategories(it) }
    }

    override fun onArenaLoaded() {
        // Only after this does a resume refresh the loaded items.
        isLoaded = true
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        binding.eventSwipeToRefresh.isRefreshing = false
        binding.gameMessageError.visibility = View.VISIBLE
        // Any load error stops both refresh spinners and shows the no-internet snackbar with the
        // retry message.
        SnackbarUtils.noInternetSnackbar(binding.arenaHomeScrollView)
    }

    override fun showTooltipGameTab() {
        binding.tooltipGameTab.visibility = View.VISIBLE
        binding.tooltipClickArea.visibility = View.VISIBLE
    }

    override fun scrollCarouselToNext() {
        // Posted so it runs after pending layout. With 4 items and the first visible at 3, (3 + 1)
        // % 4 = 0 wraps back to the start; with one item or none nothing moves.
        binding.arenaHomeCarouselRecyclerView.post {
            val layoutManager = binding.arenaHomeCarouselRecyclerView.layoutManager as LinearLayoutManager
            val count = carouselAdapter.itemCount
            if (count > 1) {
                binding.arenaHomeCarouselRecyclerView.smoothScrollToPosition((layoutManager.findFirstVisibleItemPosition() + 1) % count)
            }
        }
    }

    override fun displayEvents(events: List<PrizeMoney>) {
        binding.eventSwipeToRefresh.isRefreshing = false
        // A full list replaces the old one and hides the empty message.
        binding.arenaHomeEmptyEventsMessage.visibility = View.GONE
        eventsAdapter.setData(events)
    }

    override fun displayMoreEvents(events: List<PrizeMoney>) {
        // Appended to the current list; the empty message is not touched.
        eventsAdapter.addData(events)
    }

    override fun displayEventsEmpty() {
        binding.eventSwipeToRefresh.isRefreshing = false
        // Clears the list so old events do not show beside the empty message.
        eventsAdapter.setData(emptyList())
        binding.arenaHomeEmptyEventsMessage.visibility = View.VISIBLE
    }

    override fun addEventsLoadingItem() {
        eventsAdapter.addLoadingItem()
    }

    override fun removeEventsLoadingItem() {
        eventsAdapter.removeLoadingItem()
    }

    override fun updateBeat(beat: Beat) {
        // The same beat may appear in several sections, so every beat adapter is searched; only
        // the first matching id in each list is replaced and redrawn.
        beatAdapters().forEach { adapter ->
            val index = adapter.beatList.indexOfFirst { it.id == beat.id }
            if (index >= 0) {
                adapter.beatList[index] = beat
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun deleteBeat(beatId: String) {
        beatAdapters().forEach { adapter ->
            val index = adapter.beatList.indexOfFirst { it.id == beatId }
            if (index >= 0) {
                // The list is changed in place, then the removed position is notified so the rows
                // after it shift.
                adapter.beatList.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
    }

    override fun continueCreateBattle() {
        // Does nothing while the fragment has no activity.
        activity?.let { NewStudioActivity.start(it) }
    }

    // Pages, also opened by the main screen's pager adapter

    fun openArenaBattlePage() = open(OngoingBattleFragment.newInstance(), OngoingBattleFragment.TAG)

    fun openArenaDiscoverPage() = open(DiscoverFragment.newInstance(locale()), DiscoverFragment.TAG)

    fun openArenaTopVideoPage() = open(TopVideosFragment.newInstance(mPresenter?.locale), TopVideosFragment.TAG)

    /**
     * The escaped dollar keeps Kotlin from templating; "$new" and "$bestSellable" go in the same
     * argument that openArenaBeatsCategory fills with a category id.
     */
    fun openArenaTopBeatsPage() = open(ArenaBeatListFragment.newInstance(false, "\$new", null), ArenaBeatListFragment.TAG)

    fun openArenaBestSellableBeatsPage() = open(ArenaBeatListFragment.newInstance(false, "\$bestSellable", null), ArenaBeatListFragment.TAG)

    fun openArenaLastContentPage() = open(LastVideosFragment.newInstance(locale()), LastVideosFragment.TAG)

    fun openArenaPlaylistsPage() = open(ArenaPlaylistFragment.newInstance(locale()), ArenaPlaylistFragment.TAG)

    fun openArenaRezoPage(origin: String) = open(ExpandNetworkFragment.newInstance(origin), ExpandNetworkFragment.TAG)

    fun openArenaSearchPage(origin: String) {
        // Logs the search click before opening the suggestions page.
        mPresenter?.logSearchClicked()
        open(ArenaSearchSuggestionsFragment.newInstance(), ArenaSearchSuggestionsFragment.TAG)
    }

    fun openTalrevanShop() = open(ArenaCatalogFragment.newInstance(), ArenaCatalogFragment::class.java.simpleName)

    fun openArenaBeatsCategory(categoryId: String?, query: BeatQuery?) =
        open(ArenaBeatListFragment.newInstance(false, categoryId, null, query), ArenaBeatListFragment.TAG)

    fun openArenaBeatsCategoryBySlug(categorySlug: String?, query: BeatQuery?) =
        open(ArenaBeatListFragment.newInstanceBySlug(categorySlug, query), ArenaBeatListFragment.TAG)

    fun openArenaBeatmakers() = open(ArenaBeatmakersFragment.newInstance(), ArenaBeatmakersFragment.TAG)

    // Helpers

    private class PlayInfo(val context: String, val requestInfo: PlayerRequestInfo)

    private fun open(fragment: Fragment, tag: String?) {
        // A null tag falls back to the fragment's class name; every page slides in left to right.
        addChildFragment(fragment, tag ?: fragment.javaClass.simpleName, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Both the carousel and the events list send prize money clicks here.
     */
    private fun openPrizeMoney(id: String) = open(PrizeMoneyFragment.newInstanceById(id), PrizeMoneyFragment::class.java.simpleName)

    private fun openProfile(userId: String?) {
        // A null id or the user's own id opens nothing.
        if (userId != null && !UserManager.isMe(userId)) open(ProfileFragment.newInstance(userId), ProfileFragment.TAG)
    }

    /**
     * Locale.US when the presenter or its locale is missing.
     */
    private fun locale() = mPresenter?.locale ?: java.util.Locale.US

    private fun horizontal(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    private fun drillDown(title: com.talrevan.keakrcomponents.generic.TalrevanSectionTitle, action: () -> Unit) {
        // Shows the drill-down control on the title and routes its click to the action.
        title.showDrillDown(true)
        title.setDrillDownClickListener { action() }
    }

    private fun <T> show(title: View, list: RecyclerView, items: List<T>?, bind: (List<T>) -> Unit) {
        // Null and empty lists both hide the section: items of null, [] or one beat give GONE,
        // GONE and VISIBLE.
        val visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        title.visibility = visibility
        list.visibility = visibility
        bind(items ?: emptyList())
    }

    private fun displayTrendingTags(tags: List<String>) {
        binding.skeletonHashtagFlexLayout.visibility = View.GONE
        // Old tag views are removed first so repeated content does not add duplicates; the padding
        // below is in raw pixels.
        binding.arenaHomeHashtagFlexLayout.removeAllViews()
        tags.forEach { tag ->
            val tagView = TextView(context)
            tagView.text = "#$tag"
            tagView.setPadding(16, 8, 16, 8)
            tagView.setOnClickListener {
                mPresenter?.logArenaNavigationTrendingTags(tag)
                activity?.let { TagDetailActivity.start(it, tag) }
            }
            binding.arenaHomeHashtagFlexLayout.addView(tagView)
        }
        // The skeleton is hidden whether or not tags came back; an empty list hides the title and
        // layout too.
        val visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        binding.arenaHomeHashtagTitle.visibility = visibility
        binding.arenaHomeHashtagFlexLayout.visibility = visibility
    }

    /**
     * Only the four beat adapters; those still null before onViewCreated are dropped.
     */
    private fun beatAdapters() = listOfNotNull(newBeatsAdapter, bestSellableBeatsAdapter, bestTracksAdapter, latestTracksAdapter)

    private fun videoAdapter(origin: String): VideoPreviewAdapter {
        // Declared before construction so the click handler can read the adapter's own items; it
        // is assigned before any click can happen.
        var adapter: VideoPreviewAdapter? = null
        adapter = VideoPreviewAdapter(object : OnContentClickListener {
            override fun onContentClick(position: Int) {
                val items: List<IMediaItem> = adapter?.getItems() ?: return
                // The singleton gets the whole section list, the clicked position, a fresh
                // PaginationHandler and the section's origin; the detail page then slides in from
                // the top.
                mContentSingleton?.init(items, PaginationHandler(), position, mPresenter?.locale, origin)
                addChildFragment(ContentDetailFragment.newInstance(origin), ContentDetailFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
            }
        }, object : VideoPreviewAdapter.VideoPreviewListener {
            override val videoPreviewStyle: Int get() = 1
        })
        return adapter
    }

    private fun beatAdapter(playInfo: () -> PlayInfo?): BeatPreviewAdapter {
        var adapter: BeatPreviewAdapter? = null
        adapter = BeatPreviewAdapter(requireContext(), object : OnContentClickListener {
            override fun onContentClick(position: Int) {
                val beats = adapter?.beatList ?: return
                val info = playInfo() ?: return
                // The click is ignored when the host activity is not a PlayerListener.
                val playerListener = activity as? PlayerListener ?: return
                // != true treats a null answer like false, so the last argument is true whenever
                // the player is not known to be active.
                mPresenter?.logBeatPlay(context, beats[position], playerListener.isPlayerActive() != true)
                playerListener.onStartPlayer(info.context, beats, position, info.requestInfo)
            }
        })
        return adapter
    }

    private fun profileListener(performers: Boolean) = object : DiscoverItemListener {
        override fun onProfileClickListener(id: String?) {
            // The flag only chooses which logging call runs; both open the profile.
            if (performers) mPresenter?.logArenaPerformersProfile(id) else mPresenter?.logArenaTopUsersProfile(id)
            openProfile(id)
        }

        override fun getDiscoverItemStyle(): String = "horizontal_preview"
    }

    private fun playlistListener(albums: Boolean) = object : PlaylistListener {
        override fun onPlaylistClick(playlist: Playlist) {
            mPresenter?.logPlaylistOpened(playlist)
            open(PlaylistContentFragment.newInstance(playlist, AnalyticsConstants.Origin.ARENA_PLAYLISTS), PlaylistContentFragment::class.java.simpleName)
        }

        override fun getUserId(): String? = null

        override val playlistStyle: String get() = "horizontal_preview"
    }
}
