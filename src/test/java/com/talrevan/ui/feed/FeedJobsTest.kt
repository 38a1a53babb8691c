/*
 * Drives the app end to end under Robolectric against a local backend. Api sends raw HTTP requests
 * the way another phone would, to create users, upload media, post keaks, follow, and read stats
 * and notifications. The AppDriver extensions click views inside list items or the top dialog, and
 * allFragments walks nested fragment managers. Each FeedJobsTest test seeds data through Api,
 * starts the app through main(), taps views, then checks both the screen and the backend's state
 * through Api. Every Api URL is built from AppDriver.backend().baseUrl(), which the companion's
 * @BeforeClass calls before any test runs.
 */
package com.talrevan.ui.feed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Calls the backend stand-in over HTTP as another phone would: other users, their videos and battles. */
internal object Api {
    /**
     * The token default is read from PrefsManager on each call, so a call without a token acts as
     * the app's current account. Passing null sends no token header at all. Any status of 400 or
     * above throws IllegalStateException. A blank body or a JSON value that is not an object
     * returns null.
     */
    fun call(method: String, path: String, body: String? = null, token: String? = PrefsManager.getTalrevanAccessToken()): JsonObject? {
        val c = URL(AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("x-talrevan-access-token", it) }
        if (body != null) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { it.write(body.toByteArray()) } }
        // For an error status the errorStream is read, and it can be null, so orEmpty still gives
        // the check below a message.
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        // The check runs after the body is read, so a failure such as a 404 reports "GET
        // v2/keaks/x: 404" followed by the server's own text.
        check(c.responseCode < 400) { "$method $path: ${c.responseCode} $text" }
        return if (text.isBlank()) null else JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
    }

    /** A new registered user: (access token, user id). */
    fun user(name: String): Pair<String, String> {
        // The token is explicitly null so the app's stored token is not sent with a new account
        // request. The fixed password is the one the sign-in test types into the UI.
        val s = call("POST", "v1/account", """{"identityType":"native","emailAddress":"$name@x.org","password":"pw123456","username":"$name"}""", null)!!
        return s["accessToken"].asString to s["userId"].asString
    }

    /** Uploads a small file as media and returns its id. */
    fun media(token: String): String {
        // The upload takes two steps: the backend returns an upload URL and a media id, then the
        // bytes are PUT straight to that URL.
        val up = call("GET", "v1/media/uploadUrl", token = token)!!
        val c = URL(up["uploadUrl"].asString).openConnection() as HttpURLConnection
        c.requestMethod = "PUT"; c.doOutput = true; c.setRequestProperty("Content-Type", "video/mp4")
        c.outputStream.use { it.write(com.talrevan.ui.arena.StandInMedia.video) }
        // Any status other than 201 fails here with a bare IllegalStateException.
        check(c.responseCode == 201)
        return up["mediaId"].asString
    }

    /** A keak's or battle's stats as the stand-in holds them. */
    fun stats(kind: String, id: String): JsonObject = call("GET", "v2/${kind}s/$id")!!["content"].asJsonObject["stats"].asJsonObject

    /**
     * Each keak gets its own fresh upload, so repeat(30) in the feed test makes 30 uploads and 30
     * posts.
     */
    fun keak(token: String, title: String): String =
        call("POST", "v1/keaks", """{"mediaId":"${media(token)}","title":"$title"}""", token)!!["keakId"].asString

    /** The app's own anonymous account made a registered one (as signing up in the app does). */
    fun registerApp(name: String) {
        // With the default token this converts whichever account the app currently holds. The two
        // preference writes mirror that change locally, so after main() relaunches the app it
        // treats itself as registered.
        call("PUT", "v1/account/identityType", """{"identityType":"native","emailAddress":"$name@x.org","password":"pw123456","username":"$name"}""")
        PrefsManager.setUserIdentityType("native")
        PrefsManager.setHasAnonymousAccount(false)
    }
}

/** Clicks the view showing [text] (or its nearest clickable parent) in the dialog on top, wherever a fragment showed it. */
internal fun AppDriver.clickText(text: String) {
    // The search is depth-first over children in index order, returns the first TextView whose
    // text matches exactly, and does not check visibility.
    fun find(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // Of the dialog fragments whose dialog is showing, the last one in fragment order is used. If
    // none is showing, last throws NoSuchElementException.
    val top = (activity as FragmentActivity).allFragments().filterIsInstance<androidx.fragment.app.DialogFragment>().last { it.dialog?.isShowing == true }
    // The dialog's own window is searched, because dialog content is not part of the activity's
    // view tree.
    var v = find(top.dialog!!.window!!.decorView) ?: error("no \"$text\" shown")
    // The walk climbs to the nearest clickable ancestor, for rows whose label text is not
    // clickable itself. If no ancestor is clickable, the cast fails once the parent is the
    // non-View root.
    while (!v.isClickable) v = v.parent as android.view.View
    click(v)
}

/** Clicks the view [idName] inside [root] (a list item, a screen), then lets the app settle. */
internal fun AppDriver.click(root: android.view.View, idName: String): android.app.Activity {
    // The id name is resolved at runtime in the app's package. An unknown name gives 0,
    // findViewById then returns null and !! throws. The Activity that AppDriver.click returns is
    // passed back unchanged.
    return click(root.findViewById<android.view.View>(root.resources.getIdentifier(idName, "id", root.context.packageName))!!)
}

/** Every fragment the activity holds, nested ones included. */
internal fun FragmentActivity.allFragments(): List<Fragment> {
    // The walk is pre-order, so each fragment comes before its children, and top-level fragments
    // keep their manager's order.
    fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
    return supportFragmentManager.fragments.flatMap(::walk)
}

/** The main screen, its tabs, the deep-link and notification routes, and the Street feed. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    private val driver = AppDriver()

    /**
     * Two Next taps are needed before Start shows. With register null the user stays anonymous.
     * Otherwise the account is converted over HTTP and the app is relaunched to pick up the new
     * identity.
     */
    private fun main(register: String? = null): MainActivity {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        if (register != null) { Api.registerApp(register); driver.launch() }
        return driver.activity as MainActivity
    }

    /** The page on top: the activity on top, or on the main screen its open tab and the pages opened over it. */
    private fun pageOnTop(): Set<String> {
        // When another activity is on top, only its class name is returned.
        val top = driver.activity as? MainActivity ?: return setOf(driver.activity.javaClass.simpleName)
        val pager = top.findViewById<androidx.viewpager.widget.ViewPager>(com.talrevan.app.R.id.main_pager)
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme,
        // which gives the open tab's fragment. The !! fails if that page has not been created yet.
        val tab = top.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        // Only simple class names are kept, so callers match screens by name.
        return walk(tab).map { it.javaClass.simpleName }.toSet()
    }

    /**
     * The four menu icons map to pager positions 1, 2, 3 and 0, while Studio opens its own
     * activity instead of a page.
     */
    @Test fun eachTabOpensItsScreen() {
        main("tabber")
        val pager = driver.view<androidx.viewpager.widget.ViewPager>("main_pager")
        driver.click("menuSearchIconView"); assertEquals(1, pager.currentItem)
        driver.click("menuAlertIconView"); assertEquals(2, pager.currentItem)
        driver.click("menuProfileIconView"); assertEquals(3, pager.currentItem)
        driver.click("menuStreetIconView"); assertEquals(0, pager.currentItem)
        driver.click("menuStudioIconView")
        assertTrue("NewStudioActivity" in pageOnTop())
    }

    @Test fun eachDeepLinkRouteOpensItsScreen() {
        main("router")
        val web = "https://www.app.example"
        val links = listOf(
            "talrevan://notification_center" to "NotificationsHomeFragment", "talrevan://profile/edit" to "EditProfileActivity",
            "talrevan://studio/home" to "NewStudioActivity", "talrevan://settings" to "SettingsActivity", "talrevan://arena/search" to "ArenaSearchSuggestionsFragment",
            "$web/keak/1" to "ContentFragment", "$web/battle/1" to "ContentFragment", "talrevan://content/live?id=1" to "ContentFragment",
            "$web/user/1" to "ProfileFragment", "$web/profile/someone" to "ProfileFragment", "$web/beat/1" to "BeatContentFragment",
            "talrevan://hashtag?tag=rap" to "TagDetailFragment", "$web/playlist/mine" to "PlaylistContentFragment", "talrevan://prizeMoney?id=1" to "PrizeMoneyFragment",
            "talrevan://comment/content/keak?contentId=1&commentId=2" to "ContentFragment", "talrevan://messenger/conversation?id=1" to "SingleChatFragment",
            "$web/beat/1/buy" to "BuyBeatsActivity", "$web/buy/bundle" to "BuyCoinsActivity", "talrevan://quest?id=1" to "QuestDetailActivity",
            "$web/topic/1" to "LiveChatActivity", "talrevan://zendesk_contact_us" to "ZendeskActivity")
        // Every activity started after this count is finished after each link, so each link starts
        // from the same stack.
        val below = driver.activities.size
        for ((link, screen) in links) {
            // a link tapped in another app: the phone hands it to the app's activity whose filter takes it (the splash),
            // which opens a main screen with it
            driver.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // Settling lets the view intent pass through the splash into a main screen before the
            // page on top is read.
            driver.settle()
            // The failure message includes what did open, so a wrong route shows where it landed.
            assertTrue("$link opened ${pageOnTop()}", screen in pageOnTop())
            driver.activities.drop(below).forEach { it.finish() }
        }
    }

    @Test fun notificationTapIsReportedAndOpensItsContent() {
        val (otherToken, _) = Api.user("follower")
        main("followed")
        // The other user follows the app's account, which gives that account a notification that
        // the next call reads with the app's token.
        Api.call("POST", "v1/following/${PrefsManager.getTalrevanUserId()}", token = otherToken)
        val notif = Api.call("GET", "v1/platform/notifications")!!["items"].asJsonArray[0].asJsonObject
        val keak = Api.keak(otherToken, "tap me")
        // the notification's tap: the system hands its intent to the running main screen
        driver.app.startActivity(Intent(driver.app, MainActivity::class.java).setData(Uri.parse("https://www.app.example/keak/$keak"))
            .putExtra("notificationId", notif["id"].asString).putExtra("notification_type", "userFollowed").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.settle()
        // The tap's extras carry the notification id, and item 0 read afterwards must now be
        // marked read.
        assertTrue(Api.call("GET", "v1/platform/notifications")!!["items"].asJsonArray[0].asJsonObject["read"].asBoolean)
        assertTrue((driver.activity as MainActivity).allFragments().any { it.javaClass.simpleName == "ContentFragment" })
    }

    @Test fun feedLoadsRefreshesAndLoadsMore() {
        val (token, _) = Api.user("poster")
        // Thirty keaks are more than one feed page holds, so loading more has something left to
        // fetch.
        repeat(30) { Api.keak(token, "video $it") }
        // the stand-in's videos end within a second, and the feed moves on to the next as one ends: here it stays put
        (driver.app as com.talrevan.TalrevanApp).isEnableAutoNextVideo = false
        main()
        // an anonymous user has no smart feed: the switch is hidden
        assertFalse(driver.view<android.view.View>("feed_switch_smart_feed").isShown)
        val list = driver.view<RecyclerView>("feed_recyclerView")
        // The first page holds 24 of the 30 keaks.
        assertEquals(24, list.adapter!!.itemCount)
        list.scrollToPosition(22); driver.settle()
        // From position 22, three scrolls of one screen height each reach the end of the list and
        // trigger the next page.
        repeat(3) { list.scrollBy(0, list.height); driver.settle() }
        assertTrue(list.adapter!!.itemCount > 24)
        list.scrollToPosition(0); driver.settle()
        driver.swipe("feed_recyclerView", "down")
        // Pull-to-refresh at the top replaces the list with the first page again, so the count is
        // back to 24.
        assertEquals(24, list.adapter!!.itemCount)
    }

    @Test fun smartFeedAndBestOfSwitch() {
        val (token, id) = Api.user("friend")
        val keak = Api.keak(token, "from a friend")
        main("switcher")
        // Following is done with the app's own token. After that, the smart feed's first item must
        // be the friend's keak.
        Api.call("POST", "v1/following/$id")
        driver.click("feed_switch_smart_feed")
        val list = driver.view<RecyclerView>("feed_recyclerView")
        assertEquals(keak, (list.adapter as FeedItemAdapter).getFeedItem(0)?.mediaItem?.provideId())
        driver.click("feed_switch_best_of")
        // An alpha of 1 marks the Best-of switch as the selected one.
        assertEquals(1f, driver.view<android.view.View>("feed_switch_best_of").alpha)
    }

    @Test fun likeFromTheFeedAndShareFromTheOpenedVideo() {
        val (token, _) = Api.user("liked")
        val keak = Api.keak(token, "like me")
        main("liker")
        val list = driver.view<RecyclerView>("feed_recyclerView")
        // The single call fails if the keak appears zero times or more than once in the loaded
        // feed.
        val position = (0 until list.adapter!!.itemCount).single { (list.adapter as FeedItemAdapter).getFeedItem(it)?.mediaItem?.provideId() == keak }
        list.scrollToPosition(position); driver.settle()
        // The view holder exists only after the scroll and settle have bound that row.
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        driver.click(item, "overlayVideoValid")
        // A count of 1 shows that the tap on overlayVideoValid reached the backend as a like.
        assertEquals(1, Api.stats("keak", keak)["likeCount"].asInt)
        driver.click(item, "extractSeeVideoButton")
        val content = (driver.activity as MainActivity).allFragments().filterIsInstance<com.talrevan.ui.content.ContentFragment>().single()
        driver.click(content.requireView(), "overlayVideoShare")
        driver.clickText(driver.activity.getString(com.talrevan.app.R.string.share_on_talrevan_action_menu))
        // A count of 1 shows that the in-app share from the opened video reached the backend.
        assertEquals(1, Api.stats("keak", keak)["shareCount"].asInt)
    }

    @Test fun muteAnAuthorFromAFeedItemListsThemInSettings() {
        val (token, _) = Api.user("mutedauthor")
        val keak = Api.keak(token, "mute me")
        main("muter")
        val list = driver.view<RecyclerView>("feed_recyclerView")
        // singleOrNull returns null instead of throwing once the muted author's keak leaves the
        // feed.
        fun position() = (0 until list.adapter!!.itemCount).singleOrNull { (list.adapter as FeedItemAdapter).getFeedItem(it)?.mediaItem?.provideId() == keak }
        list.scrollToPosition(position()!!); driver.settle()
        driver.click(list.findViewHolderForAdapterPosition(position()!!)!!.itemView, "overlayVideoMore")
        driver.clickText(driver.app.getString(com.talrevan.app.R.string.common_opt_out_user))
        driver.clickText(driver.app.getString(com.talrevan.app.R.string.common_yes))
        assertEquals(null, position())
        driver.open(Intent(driver.app, com.talrevan.ui.settings.SettingsActivity::class.java))
        driver.click("settingsBlockUsersSimpleItemView")
        driver.clickText(driver.app.getString(com.talrevan.app.R.string.settings_opt_out_user_tab))
        // Unlike the search in clickText, this requires isShown, so a copy of the name on a hidden
        // tab does not count.
        fun shown(v: android.view.View, text: String): android.view.View? = if (v is android.widget.TextView && v.text.toString() == text && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }
        assertTrue(shown(driver.activity.window.decorView, "mutedauthor") != null)
    }

    @Test fun videoOpensBySlugCountsItsViewThenLikesAndUnlikes() {
        val (token, _) = Api.user("viewed")
        val keak = Api.keak(token, "watch me")
        // The slug is read from the backend, so the link below opens the video by slug rather than
        // by id.
        val slug = Api.call("GET", "v2/keaks/$keak")!!["content"].asJsonObject["slug"].asString
        Api.keak(token, "newer one") // the feed plays its newest video, not the one opened by its link
        main("viewer")
        // The view count is taken before the link is opened, so a rise of exactly one shows the
        // opening was counted once.
        val views = Api.stats("keak", keak)["viewCount"].asInt
        driver.launch(Uri.parse("https://www.app.example/keak/$slug")) // the link tapped elsewhere, into the running main screen
        val view = (driver.activity as MainActivity).allFragments().filterIsInstance<com.talrevan.ui.content.ContentFragment>().single().requireView()
        assertEquals(views + 1, Api.stats("keak", keak)["viewCount"].asInt)
        driver.click(view, "overlayVideoValid")
        assertEquals(1, Api.stats("keak", keak)["likeCount"].asInt)
        // A second tap on the same control undoes the like, taking the count back to 0.
        driver.click(view, "overlayVideoValid")
        assertEquals(0, Api.stats("keak", keak)["likeCount"].asInt)
        driver.launch(Uri.parse("https://www.app.example/keak/no$slug")) // a link to a video that doesn't exist
        // Of all ContentFragments, the last one is the page just opened for the unknown slug, and
        // it must show the generic load-error title.
        val error = (driver.activity as MainActivity).allFragments().filterIsInstance<com.talrevan.ui.content.ContentFragment>().last().requireView().findViewById<android.view.View>(com.talrevan.app.R.id.messageError)
        assertTrue(error.isShown && error.findViewById<android.widget.TextView>(com.talrevan.app.R.id.errorTitle).text.toString() == driver.app.getString(com.talrevan.app.R.string.error_generic_load_error_title))
    }

    /**
     * Runs once before any test in the class, because every Api call builds its URL from the
     * backend's base URL.
     */
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
