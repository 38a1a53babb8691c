/*
 * Runs the app end to end in Robolectric through AppDriver, against a backend that the companion
 * starts once per class. It checks the arena tab's home sections, the pages behind their see-all
 * links, search, beat filters and follow lists. Each test seeds data with StandInUser, marks it
 * with the suffix n, then opens the arena through onboarding and taps its way in. The helpers find
 * views by resource id name, read list rows by binding every adapter position into a fresh holder,
 * and settle the driver before taking the newest page of a given fragment type.
 */
package com.talrevan.ui.arena

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.ui.arena.activelives.ActiveLivesFragment
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListFragment
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment
import com.talrevan.ui.arena.discover.DiscoverFragment
import com.talrevan.ui.arena.network.ExpandNetworkFragment
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment
import com.talrevan.ui.beatfilter.BeatFilterActivity
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.notifications.NotificationsHomeFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.studio.StudioSteps
import com.talrevan.ui.tagdetail.TagDetailActivity
import com.talrevan.ui.tagdetail.TagVideosFragment
import com.talrevan.ui.arena.lastvideos.LastVideosFragment
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment
import com.talrevan.ui.arena.topvideos.TopVideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The arena (search tab) home and the pages it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArenaJobsTest {
    private val driver = AppDriver()
    /**
     * JUnit builds a new instance for each test, so each test gets its own base-36 suffix, and its
     * rows can be told apart from data seeded by other tests on the same backend.
     */
    private val n = System.nanoTime().toString(36)

    @Test fun homepageShowsCarouselTrendingTagsTracksAlbumsPerformersQuestsAndPrize() {
        val maker = StandInUser("maker$n")
        repeat(3) { maker.video("Warm up $it #arena$n") }
        // The beat is created as a single and passed into the album, so one upload feeds both the
        // best-tracks and the best-albums sections.
        maker.album("Album $n", maker.beat("Single $n", single = true))
        val home = openArena().requireView()
        assertEquals(2, rowsOf(home, "arena_home_carousel_recycler_view").size)
        assertTrue(texts(view(home, "arena_home_hashtag_flex_layout")).contains("#arena$n"))
        assertTrue(rowsOf(home, "arena_home_best_tracks_recycler_view").has("Single $n"))
        assertTrue(rowsOf(home, "arena_home_best_albums_recycler_view").has("Album $n"))
        assertTrue(rowsOf(home, "arena_home_performers_recycler_view").has("maker$n"))
        assertTrue(rowsOf(home, "arena_home_quests_recycler_view").isNotEmpty())
        assertTrue(rowsOf(home, "arena_home_events_recycler_view").has("Open mic"))
        // the prize's row, bound again some seconds later (as when it scrolls back), counts on from where it was
        val first = prizeSecondsLeft(home)
        // Elapsed time is advanced by settling the driver in steps of at most 1000 ms until 5000
        // ms have passed. The second read comes from a freshly bound holder and must show at least
        // 4 seconds less, which leaves one second of slack for the tick.
        val since = SystemClock.elapsedRealtime()
        while (SystemClock.elapsedRealtime() - since < 5000) driver.settle(maxMs = 1000)
        assertTrue(first - prizeSecondsLeft(home) >= 4)
    }

    @Test fun bestAlbumsPageListsTheAlbums() {
        val maker = StandInUser("alb$n")
        maker.album("Long play $n", maker.beat("Track $n", single = true))
        val arena = openArena()
        seeAll(arena, "best_albums")
        assertTrue(rowsOf(page<ArenaPlaylistFragment>().requireView(), "playlists_recyclerView").has("Long play $n"))
    }

    @Test fun hotBeatsPageListsTheNewestBeats() {
        StandInUser("hot$n").beat("Hot beat $n")
        val arena = openArena()
        seeAll(arena, "new_beats")
        // the rows the list lays out on the screen
        val list = list(page<ArenaBeatListFragment>().requireView(), "arena_beats_recyclerView")
        assertTrue((0 until list.childCount).any { texts(list.getChildAt(it)).contains("Hot beat $n") })
    }

    @Test fun discoverListsPeopleToFollow() {
        StandInUser("disc$n")
        val arena = openArena()
        seeAll(arena, "discover")
        assertTrue(rowsOf(page<DiscoverFragment>().requireView(), "discover_recyclerView").has("disc$n"))
        // a row lies on one line: avatar, name, and its follow button at the end
        val row = row(page<DiscoverFragment>().requireView(), "discover_recyclerView", "disc$n")
        assertOneLine(row, "avatarView", "usernameTextView", "actionButton")
        assertFingerSized(view(row, "actionButton"))
    }

    @Test fun lastVideosListsTheNewestVideos() {
        StandInUser("last$n").video("Latest $n")
        val arena = openArena()
        seeAll(arena, "last_video")
        assertTrue(rowsOf(page<LastVideosFragment>().requireView(), "last_videos_recyclerView").has("Latest $n"))
    }

    @Test fun topVideosListsTheBestVideos() {
        val video = StandInUser("top$n").video("Best $n")
        // A like from a second user gives the video something to rank on in the top-videos list.
        StandInUser("fan$n").likeVideo(video)
        val arena = openArena()
        seeAll(arena, "top_videos")
        assertTrue(rowsOf(page<TopVideosFragment>().requireView(), "top_videos_recyclerView").has("Best $n"))
    }

    @Test fun ongoingBattlesListsLiveBattles() {
        // The two users are the battle's opponents; the row is expected to name both with an @
        // prefix.
        StandInUser("red$n").battle("Clash $n", StandInUser("blue$n"))
        val arena = openArena()
        seeAll(arena, "battles")
        // a battle row shows its two rappers
        assertTrue(rowsOf(page<OngoingBattleFragment>().requireView(), "beat_videos_recyclerView").any { it.contains("@red$n") && it.contains("@blue$n") })
    }

    @Test fun activeLivesListsBroadcastingLives() {
        StandInUser("live$n").live("On air $n")
        val arena = openArena()
        seeAll(arena, "active_lives")
        assertTrue(rowsOf(page<ActiveLivesFragment>().requireView(), "active_lives_recyclerView").has("On air $n"))
    }

    @Test fun expandNetworkSuggestsPeopleAndFollowsOne() {
        val suggested = StandInUser("sugg$n")
        // Onboarding runs before signUp, which upgrades the anonymous account the onboarding
        // created.
        start()
        signUp("me$n")
        driver.click("menuAlertIconView")
        // The right icon of the notifications navigation bar opens ExpandNetworkFragment, where
        // the suggested user's follow button is tapped.
        assertFingerSized(view(view(page<NotificationsHomeFragment>().requireView(), "navigationBar"), "rightIconView"))
        driver.click(view(view(page<NotificationsHomeFragment>().requireView(), "navigationBar"), "rightIconView"))
        clickActionOf(page<ExpandNetworkFragment>().requireView(), "suggestions_recycler_view", "sugg$n")
        assertTrue(suggested.followers().contains("me$n"))
    }

    @Test fun catalogListsBeatCategoriesAndItsSearchFindsBeats() {
        StandInUser("cat$n").beat("Catalog beat $n")
        val arena = openArena()
        seeAll(arena, "beat_categories")
        val catalog = page<ArenaCatalogFragment>()
        assertTrue(rowsOf(catalog.requireView(), "catalogRecyclerView").let { it.has("Trap") && it.has("Boom bap") })
        assertFingerSized(view(catalog.requireView(), "rightIconView"))
        driver.click(view(catalog.requireView(), "rightIconView"))
        search("Nothing like $n") // no beat: the empty text, and the loading rows gone
        val results = page<ArenaCatalogSearchFragment>().requireView()
        assertTrue(view(results, "catalog_search_list_empty").isShown)
        assertTrue(onScreen(view(results, "catalog_search_list_empty")).top >= onScreen(view(results, "beatFilterButton")).bottom) // where the rows would be
        assertEquals(0, list(results, "catalog_search_beat_list").adapter!!.itemCount)
        search("Catalog beat $n")
        assertTrue(rowsOf(page<ArenaCatalogSearchFragment>().requireView(), "catalog_search_beat_list").has("Catalog beat $n"))
    }

    @Test fun categoryPageListsTheBeatsUploadedIntoIt() {
        // categories is a JSON array string of category ids; the test expects this beat under the
        // Boom bap row tapped below.
        StandInUser("cb$n").beat("Boom $n", categories = "[\"c2\"]")
        val arena = openArena()
        seeAll(arena, "beat_categories")
        clickRow(page<ArenaCatalogFragment>().requireView(), "catalogRecyclerView", "Boom bap")
        assertTrue(rowsOf(page<ArenaBeatListFragment>().requireView(), "arena_beats_recyclerView").has("Boom $n"))
        driver.click(view(page<ArenaBeatListFragment>().requireView(), "rightIconView"))
        assertTrue(view(page<ArenaBeatListFragment>().requireView(), "searchBar").isShown)
        driver.click(view(view(page<ArenaBeatListFragment>().requireView(), "searchBar"), "link")) // cancel
        assertFalse(view(page<ArenaBeatListFragment>().requireView(), "searchBar").isShown)
    }

    @Test fun homeBeatCategoryOpensItsBeatsAndLeavesBeatmakersToTheCatalog() {
        StandInUser("hc$n").beat("Home boom $n", categories = "[\"c2\"]")
        val arena = openArena()
        // Beatmakers must not appear among the home's category rows, though the catalog lists it
        // as a row.
        assertFalse(rowsOf(arena.requireView(), "arena_home_beat_categories_recycler_view").has("Beatmakers"))
        clickRow(arena.requireView(), "arena_home_beat_categories_recycler_view", "Boom bap")
        assertTrue(rowsOf(page<ArenaBeatListFragment>().requireView(), "arena_beats_recyclerView").has("Home boom $n"))
    }

    @Test fun beatmakersListsMakersAndSearchesThem() {
        StandInUser("bm$n").beat("Made by $n")
        val arena = openArena()
        seeAll(arena, "beat_categories")
        clickRow(page<ArenaCatalogFragment>().requireView(), "catalogRecyclerView", "Beatmakers")
        val beatmakers = page<ArenaBeatmakersFragment>()
        // Takes the first beatmaker list among the pager's child fragments as the first tab.
        val firstTab = beatmakers.childFragmentManager.fragments.filterIsInstance<ArenaBeatmakerListFragment>().first()
        assertTrue(rowsOf(firstTab.requireView(), "beatmaker_list").has("bm$n"))
        assertOneLine(row(firstTab.requireView(), "beatmaker_list", "bm$n"), "avatarView", "usernameTextView", "beatDrillDownButton")
        assertFalse(view(beatmakers.requireView(), "searchBar").isShown) // until the search icon is tapped
        driver.click(view(beatmakers.requireView(), "rightIconView"))
        val bar = view(beatmakers.requireView(), "searchBar")
        driver.type("searchEditText", "typo")
        val (icon, field, clear) = listOf("searchIcon", "searchEditText", "closeIcon").map { onScreen(view(bar, it)) }
        // Icon, field and clear button must sit left to right, with the icon's and the clear
        // button's vertical centres inside the field's height.
        assertTrue(icon.right <= field.left && field.right <= clear.left && listOf(icon, clear).all { it.centerY() in field.top..field.bottom })
        driver.click(view(bar, "closeIcon"))
        // Tapping the clear icon must empty the typed "typo".
        assertEquals("", (view(bar, "searchEditText") as TextView).text.toString())
        search("bm$n")
        assertTrue(rowsOf(beatmakers.requireView(), "beatmaker_search_list").has("bm$n"))
    }

    @Test fun globalSearchShowsPeopleVideosAndBeats() {
        val found = StandInUser("glob$n")
        found.video("glob$n clip")
        found.beat("glob$n beat")
        val results = searchFromArena("glob$n")
        val global = results.childFragmentManager.fragments.filterIsInstance<ArenaGlobalSearchFragment>().single().requireView()
        assertTrue(rowsOf(global, "userSectionRecyclerView").has("glob$n"))
        assertTrue(rowsOf(global, "videoSectionRecyclerView").has("glob$n clip"))
        assertTrue(rowsOf(global, "beatSectionRecyclerView").has("glob$n beat"))
    }

    @Test fun userSearchLoadsTheNextPageOnScroll() {
        // 25 users share the prefix pg plus n, more than the first page of 20 that the test
        // expects.
        repeat(25) { StandInUser("pg${n}x$it") }
        val results = searchFromArena("pg$n")
        driver.clickText(driver.app.getString(R.string.search_tab_users))
        val users = results.childFragmentManager.fragments.filterIsInstance<ArenaSearchUserFragment>().single().requireView()
        val firstPage = rowsOf(users, "userSectionRecyclerView").count { it.contains("pg$n") }
        // swipes up the list until its end comes near and the next page loads
        repeat(10) { if (rowsOf(users, "userSectionRecyclerView").count { it.contains("pg$n") } == firstPage) driver.swipe(view(users, "nestedScrollView"), "up") }
        assertEquals(listOf(20, 25), listOf(firstPage, rowsOf(users, "userSectionRecyclerView").count { it.contains("pg$n") }))
    }

    @Test fun searchHistoryKeepsThePastQueries() {
        val arena = openArena()
        // the home's search bar lays its field and its two flags, each a picture of its own, in one row
        val bar = view(arena.requireView(), "searchBar")
        val (field, fr, usa) = listOf("searchView", "flagFr", "flagUsa").map { onScreen(view(bar, it)) }
        // Field, French flag and US flag must sit left to right, with both flags' vertical centres
        // inside the field's height.
        assertTrue(field.right <= fr.left && fr.right <= usa.left && listOf(fr, usa).all { it.centerY() in field.top..field.bottom })
        assertEquals(listOf(R.drawable.search_flag_fr, R.drawable.search_flag_usa), listOf("flagFr", "flagUsa").map { picture(view(bar, it)) })
        searchFromArena("hist$n", arena)
        val back = view(page<ArenaSearchResultsFragment>().requireView(), "leftIcon")
        assertFingerSized(back)
        val (arrow, searchField) = listOf(back, view(page<ArenaSearchResultsFragment>().requireView(), "searchView")).map { onScreen(it) }
        assertTrue(arrow.right <= searchField.left && arrow.centerY() in searchField.top..searchField.bottom) // in one row
        assertEquals(R.drawable.styleguide_icon_24_px_arrow_left_default, picture(back))
        driver.click(back)
        val cancel = view(page<ArenaSearchSuggestionsFragment>().requireView(), "link")
        assertFingerSized(cancel)
        driver.click(cancel)
        // Reopening the search from the home's bar should show the earlier query in the history
        // list.
        driver.click(view(view(arena.requireView(), "searchBar"), "searchEditText"))
        assertTrue(rowsOf(page<ArenaSearchSuggestionsFragment>().requireView(), "searchHistoryRecyclerView").has("hist$n"))
    }

    @Test fun beatFiltersNarrowTheBeatSearch() {
        val maker = StandInUser("flt$n")
        maker.beat("flt$n dark", moods = "[\"m1\"]")
        // Two beats share mood m1, and only gloom is also free, so choosing Dark and the free
        // licence should leave gloom alone.
        AppDriver.backend().setFreeBeat(maker.beat("flt$n gloom", moods = "[\"m1\"]"))
        AppDriver.backend().setFreeBeat(maker.beat("flt$n happy", moods = "[\"m2\"]"))
        val results = searchFromArena("flt$n")
        driver.clickText(driver.app.getString(R.string.search_tab_beats))
        val beats = results.childFragmentManager.fragments.filterIsInstance<ArenaSearchBeatFragment>().single()
        val filter = driver.click(view(beats.requireView(), "beatFilterButton"))
        assertTrue(filter is BeatFilterActivity)
        clickText(view(filter.window.decorView, "moodFilter"), "Dark")
        // the other moods still show (none of the matches has them), and the free licence keeps only the free beats
        assertTrue(texts(view(filter.window.decorView, "moodFilter")).containsAll(listOf("Happy", "Chill")))
        clickText(view(filter.window.decorView, "licenceFilter"), driver.app.getString(R.string.beat_filter_tab_free))
        driver.click("filterConfirm")
        val shown = rowsOf(beats.requireView(), "searchBeatRecyclerView")
        // The row texts are passed as the failure message, so a failure shows what was listed.
        assertTrue(shown.toString(), shown.has("flt$n gloom") && !shown.has("flt$n dark") && !shown.has("flt$n happy"))
    }

    @Test fun trendingTagOpensTheHashtagPage() {
        val rapper = StandInUser("tag$n")
        repeat(3) { rapper.video("Flow $it #page$n") }
        val arena = openArena()
        clickText(view(arena.requireView(), "arena_home_hashtag_flex_layout"), "#page$n")
        // settle's result is cast to the tag page the hashtag tap is expected to open.
        val tagPage = driver.settle() as TagDetailActivity
        // The tag videos sit one level down, in the child managers of the activity's fragments.
        val videos = tagPage.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TagVideosFragment>()
        assertTrue(videos.any { rowsOf(it.requireView(), "tag_videos_recyclerView").has("Flow 2 #page$n") })
    }

    @Test fun followersListFollowsAndUnfollows() {
        val star = StandInUser("star$n")
        val fan = StandInUser("fan$n")
        // fan follows star, so fan is listed among star's followers opened from star's profile
        // below.
        fan.follow(star.id)
        val arena = openArena()
        signUp("me$n")
        driver.click(view(profileOf("star$n", arena), "tv_number_subscriber_profile"))
        val followers = page<UserListFragment>().requireView()
        assertFingerSized(view(row(followers, "userlist_recyclerView", "fan$n"), "actionButton"))
        // The first tap follows fan; the second asks for confirmation, and confirm() answers yes
        // to unfollow.
        clickActionOf(followers, "userlist_recyclerView", "fan$n")
        assertTrue(fan.followers().contains("me$n"))
        clickActionOf(followers, "userlist_recyclerView", "fan$n")
        confirm()
        assertFalse(fan.followers().contains("me$n"))
    }

    @Test fun followingListShowsWhomAUserFollows() {
        val fan = StandInUser("fol$n")
        fan.follow(StandInUser("idol$n").id)
        // Opening the profile without an arena argument runs onboarding and opens the arena first.
        driver.click(view(profileOf("fol$n"), "tv_number_subscription_profile"))
        assertTrue(rowsOf(page<UserListFragment>().requireView(), "userlist_recyclerView").has("idol$n"))
    }

    @Test fun genreListPicksTheBeatGenre() {
        val upload = StudioSteps(driver).beatUploadForm()
        driver.click("beatUploadGenresEditText")
        clickText(driver.activity.window.decorView, "Trap")
        assertEquals(listOf("Trap"), upload.beatUploadPresenter.selectedBeatGenres.map { it.name })
    }

    @Test fun moodListPicksTheBeatMoods() {
        val upload = StudioSteps(driver).beatUploadForm()
        driver.click("beatUploadMoodsEditText")
        clickText(driver.activity.window.decorView, "Dark")
        clickText(driver.activity.window.decorView, "Chill")
        driver.click("linkButton")
        // The linkButton tap closes the mood list; selection order Dark then Chill is kept.
        assertEquals(listOf("Dark", "Chill"), upload.beatUploadPresenter.selectedBeatMoods.map { it.name })
    }

    // ---- helpers: the arena tab and the views it shows ----

    private fun start() {
        driver.launch()
        // Two taps move to the last slide, where the Start button shows.
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        if (driver.view<View>("onboardingReadyLayout").isShown) driver.swipe("onboardingReadyLayout", "up") // the first start's layer, when videos wait
    }

    private fun openArena(): ArenaFragment {
        start()
        driver.click("menuSearchIconView")
        return page()
    }

    /**
     * Descends only into added fragments, because a child manager can't be read from a fragment
     * that is not attached. Parents come before their children in the result.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /** The page of type [T] opened last in the activity on top. */
    private inline fun <reified T : Fragment> page(): T {
        driver.settle()
        // last() picks the matching fragment latest in that order, taken as the newest one.
        return fragments((driver.activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().last()
    }

    /** The profile of [username], opened from the people the arena's search finds. */
    private fun profileOf(username: String, arena: ArenaFragment = openArena()): View {
        val results = searchFromArena(username, arena)
        clickRow(results.childFragmentManager.fragments.filterIsInstance<ArenaGlobalSearchFragment>().single().requireView(), "userSectionRecyclerView", username)
        return page<ProfileFragment>().requireView()
    }

    /** Turns the onboarding's anonymous account into a registered one, as the sign-up screen does. */
    private fun signUp(username: String) {
        // The email address is derived from the username, and the password is fixed.
        val identity = UpdateUserIdentity().apply { identityType = "native"; emailAddress = "$username@example.org"; password = "pw"; this.username = username }
        (driver.app as TalrevanApp).component.authenticationManager().updateIdentity(identity).blockingAwait()
    }

    private fun searchFromArena(query: String, arena: ArenaFragment = openArena()): ArenaSearchResultsFragment {
        driver.click(view(view(arena.requireView(), "searchBar"), "searchEditText"))
        search(query)
        return page()
    }

    private fun search(query: String) {
        driver.type("searchEditText", query)
        driver.enter("searchEditText")
    }

    /** Taps the action button (follow / unfollow) of the row showing [username]. */
    private fun clickActionOf(root: View, listId: String, username: String) {
        driver.click(view(row(root, listId, username), "actionButton"))
    }

    private fun List<String>.has(text: String) = any { it.contains(text) }

    /** The row of the list showing [text], scrolled into sight as a person scrolls to it. */
    private fun row(root: View, listId: String, text: String): View {
        val list = list(root, listId)
        // If no row matches, indexOfFirst gives -1 and first below throws NoSuchElementException.
        list.scrollToPosition(rowsOf(root, listId).indexOfFirst { it.contains(text) })
        driver.settle()
        // Only laid-out children are searched, so the scroll and settle above must come first.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }
    }

    /** Taps the row showing [text]. */
    private fun clickRow(root: View, listId: String, text: String) = clickText(row(root, listId, text), text)

    /** Taps the words [text] shown under [root]: the view that holds them, or its nearest parent that takes taps. */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        var target = find(root) ?: error("no $text")
        // Climbs from the matched text to the nearest ancestor with a click listener; if there is
        // none, it stops at the topmost View parent.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        driver.click(target)
    }

    /** Taps "see all" of the home's section arena_home_[section]_title. */
    private fun seeAll(arena: ArenaFragment, section: String) {
        // For example, "best_albums" resolves arena_home_best_albums_title, and its drillDownEnter
        // child is tapped.
        driver.click(view(view(arena.requireView(), "arena_home_${section}_title"), "drillDownEnter"))
    }

    /** Answers yes to the confirmation popup on top. */
    private fun confirm() {
        // Takes the DialogFragment added last as the popup on top.
        val popup = (driver.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        driver.click(view(popup.requireView(), "buttonPopupTwoButton"))
    }

    /** [icon] takes a finger (48dp each way) and its picture keeps off the screen's edges. */
    private fun assertFingerSized(icon: View) {
        // 48 dp in pixels, for example 96 px at density 2. Both sides must reach it, and the
        // padded content must stay strictly inside the root view's width.
        val finger = 48 * icon.resources.displayMetrics.density
        val at = onScreen(icon)
        assertTrue(icon.width >= finger && icon.height >= finger && at.left + icon.paddingLeft > 0 && at.right - icon.paddingRight < icon.rootView.width)
    }

    /** The views [ids] of [row] lie side by side, each on the line of the one before, the last at the row's end. */
    private fun assertOneLine(row: View, vararg ids: String) {
        val at = ids.map { onScreen(view(row, it)) }
        // Checks each adjacent pair: the first ends before the second begins, and their vertical
        // ranges overlap. The last view must end exactly at the row's right edge minus its right
        // padding.
        assertTrue(at.zipWithNext().all { (a, b) -> a.right <= b.left && a.top < b.bottom && b.top < a.bottom } && at.last().right == onScreen(row).right - row.paddingRight)
    }

    /** The drawable resource [icon] shows. */
    private fun picture(icon: View) = shadowOf((icon as ImageView).drawable).createdFromResId

    /** Where [v] lies on the screen. */
    private fun onScreen(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /**
     * An unknown id name resolves to 0, finds no view, and error() then reports the name.
     */
    private fun view(root: View, idName: String): View =
        root.findViewById(root.resources.getIdentifier(idName, "id", root.context.packageName)) ?: error("no $idName")

    private fun list(root: View, idName: String) = view(root, idName) as RecyclerView

    /** The text of each row of a list, each row bound as the list binds it when it scrolls into view. */
    private fun rowsOf(root: View, idName: String): List<String> {
        val list = list(root, idName)
        // Bound positions include those scrolled off screen, since each gets its own new holder.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            // Blank texts are dropped, and the rest of each row's texts are joined with single
            // spaces.
            texts(holder.itemView).filter { it.isNotBlank() }.joinToString(" ")
        }
    }

    /** The time left, in seconds, that the carousel's prize row shows once bound. */
    private fun prizeSecondsLeft(home: View): Long {
        val list = list(home, "arena_home_carousel_recycler_view")
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        driver.settle(maxMs = 300) // its countdown's first tick
        // The last four number groups of the row's text are read as days, hours, minutes and
        // seconds. For example, "2 d 03 h 15 m 09 s" becomes ((2*24+3)*60+15)*60+9 = 184509.
        val (days, hours, minutes, seconds) = Regex("(\\d+)\\D+(\\d+)\\D+(\\d+)\\D+(\\d+)\\D*$").find(texts(holder.itemView).joinToString(" ").trim())!!.destructured
        return ((days.toLong() * 24 + hours.toLong()) * 60 + minutes.toLong()) * 60 + seconds.toLong()
    }

    /** Every text shown under [v]. */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Calls AppDriver.backend() once before any test of the class runs.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
