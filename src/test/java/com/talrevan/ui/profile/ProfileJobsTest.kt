/*
 * Shared test helpers plus the profile tests. Jobs seeds users, uploads, videos, beats and
 * playlists over HTTP with OkHttp, signs the device up through the app's AuthenticationManager,
 * and searches the running activity's fragments, dialogs, list rows and texts so tests can tap by
 * visible words. ProfileJobsTest walks my own profile and other users' profiles, then checks each
 * action through the backend's JSON, view visibility or the local Realm store. Jobs reads the
 * signed-in id and token from PrefsManager and the current activity from the driver, so tests
 * launch the app before touching views. The companion starts the backend once before the class
 * runs.
 */
package com.talrevan.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.forms.TalrevanLinkTextFormField
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.authen.IdentityType
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.ui.MainActivity
import com.talrevan.ui.contributors.ContributorsFragment
import com.talrevan.ui.photodetail.PhotoDetailActivity
import com.talrevan.ui.profile.beats.BeatsProfileFragment
import com.talrevan.ui.profile.contributors.ProfileContributorsFragment
import com.talrevan.ui.profile.edit.EditProfileActivity
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment
import com.talrevan.ui.profile.republishnew.RePublishActivity
import com.talrevan.ui.profile.toptipper.TopTippersFragment
import com.talrevan.ui.profile.video.VideoProfileFragment
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import kotlin.random.Random

/**
 * Test helpers for the profile and playlist jobs: other users and their content made through the stand-in's HTTP API,
 * an account signed up through the app's own AuthenticationManager, and the views, fragments and dialogs of the screen.
 */
internal class Jobs(val driver: AppDriver) {
    /**
     * One client sends every request this helper makes, both the API calls and the raw media
     * upload PUTs.
     */
    private val http = OkHttpClient()

    /**
     * Sends one request to the backend's base URL plus path and returns the parsed body. Any
     * non-2xx status fails the test, with the method, path and body text in the message. A body
     * that does not start with { (an empty body, an array or plain text) gives an empty
     * JsonObject, so a caller that indexes a field gets null.
     */
    fun call(method: String, path: String, token: String?, body: RequestBody? = null): JsonObject {
        val rq = Request.Builder().url(AppDriver.backend().baseUrl() + path)
            .method(method, body ?: if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody())
        // A null token sends no access header, as for account creation and anonymous view counts.
        token?.let { rq.header("x-talrevan-access-token", it) }
        http.newCall(rq.build()).execute().use { r ->
            val text = r.body!!.string()
            assertTrue("$method $path: $text", r.isSuccessful)
            return if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else JsonObject()
        }
    }

    fun json(s: String) = s.toRequestBody("application/json".toMediaType())

    /**
     * Appends nanoTime modulo one billion to the prefix, at most nine digits. For example, at
     * nanoTime 12_345_678_901_234, name("fan") gives fan678901234. This keeps usernames and emails
     * apart across the tests of a run.
     */
    fun name(prefix: String) = prefix + System.nanoTime() % 1_000_000_000

    /** Another user, signed up with a name (so a slug): id to access token. */
    fun user(name: String): Pair<String, String> {
        val s = call("POST", "v1/account", null, json("""{"identityType":"native","emailAddress":"$name@mail.test","password":"secret123","username":"$name"}"""))
        // Returns the pair from the account response; the token is what call() sends when acting
        // as that user.
        return s["userId"].asString to s["accessToken"].asString
    }

    private fun upload(token: String): String {
        // Asks for an upload slot, PUTs a fixed audio payload to the returned URL as audio/mpeg,
        // and returns the slot's media id. Only the PUT's response is closed; its status is not
        // read.
        val u = call("GET", "v1/media/uploadUrl", token)
        http.newCall(Request.Builder().url(u["uploadUrl"].asString).put(com.talrevan.ui.arena.StandInMedia.audio().toRequestBody("audio/mpeg".toMediaType())).build()).execute().close()
        return u["mediaId"].asString
    }

    fun video(token: String, title: String): String =
        call("POST", "v1/keaks", token, json("""{"mediaId":"${upload(token)}","title":"$title"}"""))["keakId"].asString

    fun beat(token: String, title: String, single: Boolean = false): String =
        call("POST", "v3/beats", token, json("""{"mediaIdForMp3":"${upload(token)}","mediaIdForPoster":"${upload(token)}","title":"$title","single":$single,"duration":30}"""))["beatId"].asString

    fun playlist(token: String, title: String, type: String = "keaks", album: Boolean = false): String =
        call("POST", "v2/playlists", token, json("""{"title":"$title","type":"$type","album":$album}"""))["playlistId"].asString

    fun addToPlaylist(token: String, playlistId: String, type: String, id: String) =
        call("PUT", "v1/playlists/$playlistId/content", token, json("""{"contentType":"$type","contentId":"$id"}"""))

    /**
     * Returns the playlist's content items; tests count them or search each element's JSON for an
     * id.
     */
    fun elements(token: String, playlistId: String) = call("GET", "v1/playlists/$playlistId/content", token)["items"].asJsonArray

    /** Onboards to an anonymous account, then turns it into a named one as the sign-up screens do. */
    fun signUp(): String {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        if (driver.view<View>("onboardingReadyLayout").isShown) driver.swipe("onboardingReadyLayout", "up") // the first start's layer, when videos wait
        val name = name("me")
        (driver.app as TalrevanApp).component.authenticationManager().updateIdentity(UpdateUserIdentity().apply {
            identityType = IdentityType.NATIVE; emailAddress = "$name@mail.test"; password = "secret123"; username = name
        }).subscribe({}, { throw it })
        // Lets the identity update's queued work run before tests read the stored id and token.
        driver.settle()
        return name
    }

    fun myId(): String = PrefsManager.getTalrevanUserId()
    /**
     * myToken throws NullPointerException when no access token is stored.
     */
    fun myToken(): String = PrefsManager.getTalrevanAccessToken()!!

    fun openProfile(userId: String): Activity =
        driver.open(Intent(driver.app, ProfileActivity::class.java).putExtra("EXTRA_USER_ID", userId))

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    fun fragments(): List<Fragment> = fragments((driver.activity as FragmentActivity).supportFragmentManager)

    /**
     * Picks the last added T in that depth-first order, so the most recently added instance wins;
     * throws NoSuchElementException when none is added.
     */
    inline fun <reified T : Fragment> frag(): T = fragments().filterIsInstance<T>().last { it.isAdded }

    /**
     * Picks the last fragment whose dialog is currently showing, so a confirmation opened from a
     * menu dialog wins over the menu.
     */
    fun dialog(): DialogFragment = fragments().filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }

    /**
     * Collects the text of every TextView under v, depth-first; EditText and Button extend
     * TextView, so their text counts too.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches by substring, so a title also matches inside a longer label.
     */
    fun shows(f: Fragment, text: String) = texts(f.requireView()).any { it.contains(text) }

    /**
     * requireView throws when the fragment has no view yet.
     */
    fun <T : View> view(f: Fragment, id: Int): T = f.requireView().findViewById(id)

    /** The row of [f]'s list that shows [text]. */
    fun row(f: Fragment, text: String): View {
        // A view counts as a row when its direct parent is a RecyclerView. The search is
        // depth-first and returns the first row any of whose texts contains text, in any list
        // under f.
        fun find(v: View): View? = if (v.parent is RecyclerView && texts(v).any { it.contains(text) }) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(f.requireView()) ?: error("no row of $text")
    }

    /** The views [ids] of [row] lie side by side, each on the line of the one before. */
    fun assertOneLine(row: View, vararg ids: Int) {
        // Each view's screen rectangle is built from getLocationOnScreen plus its width and
        // height.
        val at = ids.map { id -> row.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } } }
        // For each neighbouring pair, the left view must end at or before the right one starts,
        // and their vertical spans must overlap. For example, a spanning 10..50 and b spanning
        // 40..80 pass; b spanning 50..90 fails, because 50 < 50 is false.
        assertTrue(at.zipWithNext().all { (a, b) -> a.right <= b.left && a.top < b.bottom && b.top < a.bottom })
    }

    /** Taps the section title's "see all". */
    fun seeAll(f: Fragment, sectionId: Int) {
        // drillDownEnter is looked up inside the given section's title view, so each section title
        // carries its own see-all link.
        driver.click(view<View>(f, sectionId).findViewById<View>(R.id.drillDownEnter))
    }

    /** Taps the row or button of the dialog on top that shows [text]. */
    fun tap(text: String) = dialog().let { tap(it.dialog?.window?.decorView ?: it.requireView(), text) }

    /** Taps the innermost clickable view under [root] that shows [text]. */
    fun tap(root: View, text: String) {
        fun find(v: View): View? {
            // Children are searched before the view itself, so the innermost clickable match wins;
            // unlike shows(), matching needs whole-text equality.
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return if (v.hasOnClickListeners() && texts(v).any { it == text }) v else null
        }
        // The failure message lists every text under root.
        driver.click(find(root) ?: error("no '$text' in ${texts(root)}"))
    }

    fun typeInDialog(text: String) {
        val d = dialog()
        // Returns the first EditText found depth-first in the top dialog; the !! below throws when
        // the dialog has none.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        // A shown dialog's window decor view holds its content; requireView is used only when the
        // dialog has no window.
        edit(d.dialog?.window?.decorView ?: d.requireView())!!.setText(text)
    }

    /** What the system's picker hands back: a small image made now, as a file the app may read. */
    fun pickImage() {
        // The file goes in the app's cache dir, with a name() suffix so repeated picks never reuse
        // a file.
        val file = File(driver.app.cacheDir, name("picked") + ".png")
        // An 8x8 RGB PNG with its diagonal painted, so the app receives a real, decodable image.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) setRGB(x, x, 0xff8800) }, "png", file)
        driver.settle()
        // The last request the driver recorded must carry ACTION_GET_CONTENT; answer then returns
        // the file's URI with RESULT_OK, as a picker would.
        assertEquals(Intent.ACTION_GET_CONTENT, driver.asked.last().second.action)
        driver.answer(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Resolves a string resource with format arguments, so the tests match the app's own text
     * rather than hard-coded words.
     */
    fun string(id: Int, vararg args: Any): String = driver.app.getString(id, *args)
}

/** Profiles: mine, another user's by id and by link, their sections, follow, block, the bell, edit, republish, photo. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val driver = AppDriver()
    private val j = Jobs(driver)

    /**
     * The signed-up user's own profile must show own-profile controls (wallet, complete profile)
     * and none of the follow or allow buttons.
     */
    @Test fun myProfileShowsMyNameAndMyPlaylists() {
        val me = j.signUp()
        j.playlist(j.myToken(), "Road trip")
        driver.click("menuProfileIconView")
        val profile = j.frag<MyProfileFragment>()
        assertTrue(j.shows(profile, me))
        assertTrue(j.shows(profile, "Road trip"))
        assertTrue(j.view<View>(profile, R.id.actionMyWallet).isShown)
        assertFalse(j.view<View>(profile, R.id.btn_allow_user).isShown || j.view<View>(profile, R.id.btn_follow_profile).isShown)
        assertTrue(j.view<View>(profile, R.id.completeProfile).isShown) // a new account's profile is incomplete
        driver.clickText(j.string(R.string.profile_tab_my_community))
        // The tooltip's words are read through its binding's content view.
        val words = driver.view<com.talrevan.keakrcomponents.overlays.TalrevanTooltip>("tooltipProfileQuestCreation").binding.tooltipContent
        assertTrue(android.graphics.Rect().let { words.getGlobalVisibleRect(it) && it.width() == words.width && it.height() == words.height && it.bottom <= driver.view<View>("main_menu").top }) // the quest-creation bubble's words lie whole on the screen, above the main menu
    }

    @Test fun myPrivateVideoOpensFromMyProfileAndTurnsPublicOnItsPage() {
        j.signUp()
        val video = j.video(j.myToken(), "Own clip")
        // The video is made private over HTTP before the profile loads, so the first row of the
        // last-content list is this video.
        j.call("PUT", "v1/keaks/$video", j.myToken(), j.json("""{"privacyStatus":"private"}"""))
        driver.click("menuProfileIconView")
        val list = j.view<androidx.recyclerview.widget.RecyclerView>(j.frag<MyProfileFragment>(), R.id.profile_my_video_recycler_view)
        // getChildAt(0) is null when the list lays out no row.
        driver.click(list.getChildAt(0) ?: error("the last-content list lays out no row"))
        val page = j.frag<com.talrevan.ui.contentdetail.ContentDetailFragment>()
        val private = j.string(R.string.video_privacy_status_private_title)
        assertTrue(j.shows(page, private))
        driver.click("keakPrivacyStatusLabel")
        driver.click("privacyStatusPublic")
        // privacyStatus sits inside v2's nested content object; once it is public, the label below
        // must be hidden.
        assertEquals("public", j.call("GET", "v2/keaks/$video", j.myToken())["content"].asJsonObject["privacyStatus"].asString)
        assertFalse(driver.view<View>("keakPrivacyStatusLabel").isShown)
    }

    @Test fun anotherUsersProfileByIdListsAllTheirVideos() {
        j.signUp()
        val (rival, token) = j.user(j.name("rival"))
        // Three videos, so the section offers see-all; the opened list's adapter must count all
        // three.
        for (i in 1..3) j.video(token, "Freestyle $i")
        j.openProfile(rival)
        j.seeAll(j.frag<ProfileFragment>(), R.id.tv_label_my_video_profile)
        assertEquals(3, j.view<androidx.recyclerview.widget.RecyclerView>(j.frag<VideoProfileFragment>(), R.id.video_profile_recyclerView).adapter!!.itemCount)
    }

    @Test fun aProfileLinkOpensTheProfileBySlug() {
        j.signUp()
        val name = j.name("slug")
        j.user(name)
        // A profile web link opens MainActivity on the profile whose slug is the username given to
        // user().
        assertTrue(driver.launch(Uri.parse("https://www.app.example/profile/$name")) is MainActivity)
        assertTrue(j.shows(j.frag<ProfileFragment>(), name))
        // A name never registered must show the load error with its reload button, and hide the
        // profile's scroll view.
        driver.launch(Uri.parse("https://www.app.example/profile/${j.name("nobody")}"))
        val error = j.view<View>(j.frag<ProfileFragment>(), R.id.profileMessageError)
        assertTrue(error.isShown && j.texts(error).containsAll(listOf(j.string(R.string.error_generic_load_error_title), j.string(R.string.notifs_error_reloadButton))))
        assertFalse(j.view<View>(j.frag<ProfileFragment>(), R.id.profile_home_scroll_view).isShown) // no empty profile under its words
    }

    @Test fun theirBeatsOpenInTheBeatList() {
        j.signUp()
        val (rival, token) = j.user(j.name("maker"))
        // Three non-single beats fill the beats section, enough for its see-all.
        for (i in 1..3) j.beat(token, "Beat $i")
        j.openProfile(rival)
        j.seeAll(j.frag<ProfileFragment>(), R.id.tv_label_my_instru_profile)
        assertTrue(j.shows(j.frag<BeatsProfileFragment>(), "Beat 3"))
    }

    @Test fun theirTracksOpenInTheTrackList() {
        j.signUp()
        val (rival, token) = j.user(j.name("singer"))
        // single = true sends the same beats call to the tracks section instead.
        for (i in 1..3) j.beat(token, "Track $i", single = true)
        j.openProfile(rival)
        j.seeAll(j.frag<ProfileFragment>(), R.id.tv_label_my_tracks_profile)
        assertTrue(j.shows(j.frag<BeatsProfileFragment>(), "Track 2"))
    }

    @Test fun aTipperShowsAmongTheTopTippers() {
        val me = j.signUp()
        val (rival, token) = j.user(j.name("tipped"))
        val video = j.video(token, "Tip me")
        AppDriver.backend().creditCoins(j.myId(), 50)
        j.call("POST", "v2/tip", j.myToken(), j.json("""{"targetType":"keaks","targetId":"$video","talrevanCoinAmount":20}"""))
        repeat(2) { // two more tippers: the section offers "see all" from three
            val (fan, fanToken) = j.user(j.name("fan"))
            AppDriver.backend().creditCoins(fan, 50)
            j.call("POST", "v2/tip", fanToken, j.json("""{"targetType":"keaks","targetId":"$video","talrevanCoinAmount":10}"""))
        }
        j.openProfile(rival)
        driver.clickText(j.string(R.string.profile_tab_community))
        j.seeAll(j.frag<ProfileFragment>(), R.id.tv_label_top_tippers_profile)
        assertTrue(j.shows(j.frag<TopTippersFragment>(), me))
        // My row must place the avatar, name, amount and medal on one line, checked left to right.
        j.assertOneLine(j.row(j.frag<TopTippersFragment>(), me), R.id.avatarView, R.id.usernameTextView, R.id.amountTextView, R.id.rankingMetal)
    }

    @Test fun aQuestContributorShowsAmongTheContributors() {
        val me = j.signUp()
        val (rival, token) = j.user(j.name("quester"))
        val video = j.video(token, "Share me")
        AppDriver.backend().creditCoins(rival, 100)
        // The quester buys a quest on the video, with targetCount 3 and reward 10, through the
        // cart and then a coin payment funded by the 100 credited above.
        j.call("POST", "v1/cart/item", token, j.json("""{"targetType":"quest","targetId":"$video","targetCount":3,"reward":10}"""))
        j.call("POST", "v1/payment/coins", token, j.json("{}"))
        // The quester has only this quest, so the first listed item is it.
        val quest = j.call("GET", "v1/quests?userId=$rival", token)["items"].asJsonArray[0].asJsonObject["id"].asString
        val share = j.call("POST", "v1/quests/$quest/optin", j.myToken())["affiliationToken"].asString
        // A view sent with no token but with my affiliation token counts me as a contributor.
        j.call("POST", "v1/keaks/$video/view?affiliationToken=$share", null)
        repeat(2) { // two more contributors: the section offers "see all" from three
            val fanShare = j.call("POST", "v1/quests/$quest/optin", j.user(j.name("fan")).second)["affiliationToken"].asString
            j.call("POST", "v1/keaks/$video/view?affiliationToken=$fanShare", null)
        }
        j.openProfile(rival)
        val profile = j.frag<ProfileFragment>()
        assertTrue(j.view<View>(profile, R.id.tv_label_my_video_profile).isShown)
        driver.clickText(j.string(R.string.profile_tab_community))
        // The community tab hides the video section and shows the quest list.
        assertFalse(j.view<View>(profile, R.id.tv_label_my_video_profile).isShown)
        assertTrue(j.view<View>(profile, R.id.profile_quest_recycler_view).isShown)
        j.seeAll(profile, R.id.tv_label_top_contributors)
        assertTrue(j.shows(j.frag<ProfileContributorsFragment>(), me))
        driver.clickText(j.string(R.string.quest_participants_recent_tab))
        // In the recent tab, my row must place the avatar, name and right-hand text on one line.
        j.assertOneLine(j.row(j.frag<ContributorsFragment>(), me), R.id.avatarView, R.id.usernameTextView, R.id.rightTextView)
    }

    @Test fun followThenUnfollow() {
        j.signUp()
        val name = j.name("star")
        val (rival, _) = j.user(name)
        j.openProfile(rival)
        val profile = j.frag<ProfileFragment>()
        // Another user's profile shows none of unfollow, wallet or complete profile before the
        // follow.
        assertFalse(j.view<View>(profile, R.id.btn_unfollow_profile).isShown || j.view<View>(profile, R.id.actionMyWallet).isShown || j.view<View>(profile, R.id.completeProfile).isShown)
        driver.click(j.view<View>(profile, R.id.btn_follow_profile))
        assertTrue(j.call("GET", "v1/users/$rival", j.myToken())["relationship"].asJsonObject["isFollowing"].asBoolean)
        assertFalse(j.view<View>(profile, R.id.btn_follow_profile).isShown)
        driver.click(j.view<View>(profile, R.id.btn_unfollow_profile))
        // The confirmation text is formatted with the followed user's name.
        assertTrue(j.shows(j.dialog(), j.string(R.string.friends_unsubscribe_confirm, name)))
        j.tap(j.string(R.string.common_yes))
        assertFalse(j.call("GET", "v1/users/$rival", j.myToken())["relationship"].asJsonObject["isFollowing"].asBoolean)
        assertTrue(j.view<View>(profile, R.id.btn_follow_profile).isShown)
    }

    @Test fun followingAndUnfollowingAFollowerKeepsMyFollowerCount() {
        j.signUp()
        val name = j.name("fan")
        val (fan, token) = j.user(name)
        // The fan follows me over HTTP before my profile loads, so my follower count starts at 1.
        j.call("POST", "v1/following/${j.myId()}", token)
        driver.click("menuProfileIconView")
        driver.click(j.view<View>(j.frag<MyProfileFragment>(), R.id.tv_number_subscriber_profile))
        val list = j.frag<com.talrevan.ui.friends.UserListFragment>()
        // The list shows the count as 1, a space, then the followers title string; it is checked
        // after each step.
        val count = "1 " + j.string(R.string.userlist_followers_title)
        assertTrue(count in j.texts(list.requireView()))
        driver.click(j.row(list, name).findViewById<View>(R.id.actionButton)) // following my follower back leaves my follower count as it is
        assertTrue(j.call("GET", "v1/users/$fan", j.myToken())["relationship"].asJsonObject["isFollowing"].asBoolean)
        assertTrue(count in j.texts(list.requireView()))
        driver.click(j.row(list, name).findViewById<View>(R.id.actionButton))
        j.tap(j.string(R.string.common_yes))
        assertFalse(j.call("GET", "v1/users/$fan", j.myToken())["relationship"].asJsonObject["isFollowing"].asBoolean)
        assertTrue(count in j.texts(list.requireView()))
    }

    @Test fun aFollowTappedInAListBeforeSigningInFollowsOnlyTheLastTappedRow() {
        // All users, including the one signed in later, exist before the app launches.
        val (host, _) = j.user(j.name("host"))
        val (first, second) = j.name("fana") to j.name("fanb")
        val (firstId, firstToken) = j.user(first)
        val (secondId, secondToken) = j.user(second)
        j.call("POST", "v1/following/$host", firstToken)
        j.call("POST", "v1/following/$host", secondToken)
        val me = j.name("late")
        j.user(me)
        // onboarded to an anonymous account
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") }
        driver.click("onboardingStartButton")
        if (driver.view<View>("onboardingReadyLayout").isShown) driver.swipe("onboardingReadyLayout", "up")
        j.openProfile(host)
        driver.click(j.view<View>(j.frag<ProfileFragment>(), R.id.tv_number_subscriber_profile))
        val list = j.frag<com.talrevan.ui.friends.UserListFragment>()
        driver.click(j.row(list, first).findViewById<View>(R.id.actionButton)) // the sign-in sheet, closed unused
        driver.back()
        driver.click(j.row(list, second).findViewById<View>(R.id.actionButton))
        driver.click("curtainSignInButton")
        driver.type("signInEmailForm", "$me@mail.test")
        driver.type("signInPasswordForm", "secret123")
        // After sign-in, only the follow tapped last (on the second row) may be carried out.
        driver.click("signInPrimary")
        assertTrue(j.call("GET", "v1/users/$secondId", j.myToken())["relationship"].asJsonObject["isFollowing"].asBoolean)
        assertFalse(j.call("GET", "v1/users/$firstId", j.myToken())["relationship"].asJsonObject["isFollowing"].asBoolean)
    }

    @Test fun theBellSubscribesToTheirNotifications() {
        j.signUp()
        val (rival, _) = j.user(j.name("bell"))
        j.openProfile(rival)
        // The follow comes first, then the bell is tapped on the same profile.
        driver.click(j.view<View>(j.frag<ProfileFragment>(), R.id.btn_follow_profile))
        driver.click(j.view<View>(j.frag<ProfileFragment>(), R.id.img_notif_profile))
        assertTrue(j.call("GET", "v1/users/$rival", j.myToken())["relationship"].asJsonObject["subscribedToNotifications"].asBoolean)
    }

    @Test fun blockFromTheMoreMenu() {
        j.signUp()
        val name = j.name("troll")
        val (rival, _) = j.user(name)
        j.openProfile(rival)
        // The profile's more menu is the right icon of its navigation bar.
        driver.click(j.view<View>(j.frag<ProfileFragment>(), R.id.navigation_bar_profile).findViewById<View>(R.id.rightIconView))
        j.tap(j.string(R.string.profile_action_menu_block_user))
        j.tap(j.string(R.string.dialog_confirm_block_actionpositive))
        assertTrue(j.call("GET", "v1/users/$rival", j.myToken())["relationship"].asJsonObject["isBlocked"].asBoolean)
        assertTrue(j.view<View>(j.frag<ProfileFragment>(), R.id.btn_allow_user).isShown)
        assertTrue(j.shows(j.frag<ProfileFragment>(), j.string(R.string.profile_message_isblocked, name)))
        // While blocked, the allow button and the blocked message show and the content tabs are
        // hidden; unblocking brings the tabs back.
        assertFalse(j.view<View>(j.frag<ProfileFragment>(), R.id.profileContentTab).isShown)
        driver.click(j.view<View>(j.frag<ProfileFragment>(), R.id.btn_allow_user))
        j.tap(j.string(R.string.dialog_confirm_unblock_actionpositive))
        assertTrue(j.view<View>(j.frag<ProfileFragment>(), R.id.profileContentTab).isShown)
    }

    @Test fun editProfileSavesBioLinkAndAPickedAvatar() {
        j.signUp()
        driver.click("menuProfileIconView")
        val edit = driver.click(j.view<View>(j.frag<MyProfileFragment>(), R.id.navigation_bar_profile).findViewById<View>(R.id.rightSecondaryIconView)) as EditProfileActivity
        edit.findViewById<TitledFormFieldBase>(R.id.fieldBirthDayEditProfile).fieldEditText.setText("25")
        edit.findViewById<TitledFormFieldBase>(R.id.fieldBioEditProfile).fieldEditText.setText("I rap")
        // The Instagram field takes just the handle; socialLinks only needs to contain it
        // somewhere.
        edit.findViewById<TalrevanLinkTextFormField>(R.id.talrevanLinkTextFormFieldInstagram).linkEditText.setText("myinsta")
        driver.click("talrevanAvatarViewEditProfile")
        j.tap(j.string(R.string.profile_edit_menu_choose_galley))
        j.pickImage()
        // One save sends the bio, the link and the picked avatar; the server must then return all
        // three.
        driver.click(edit.findViewById<View>(R.id.linkButton))
        val mine = j.call("GET", "v1/users/${j.myId()}", j.myToken())
        assertEquals("I rap", mine["biography"].asString)
        assertTrue(mine["socialLinks"].toString().contains("myinsta"))
        // Any non-empty pictureUrl passes.
        assertTrue(mine["pictureUrl"].asString.isNotEmpty())
    }

    @Test fun aFailedUploadIsListedAndRepublished() {
        j.signUp()
        // A failed MediaProcessingKeak is saved to Realm directly, so the pending badge appears
        // with no real upload.
        val pending = MediaProcessingKeak(j.myId()).apply { setState(MediaProcessing.State.FAILED); saveToRealm() }
        driver.click("menuProfileIconView")
        j.seeAll(j.frag<MyProfileFragment>(), R.id.tv_label_my_video_profile)
        driver.click(j.view<View>(j.frag<VideoProfileFragment>(), R.id.videoPendingBadgeItemView))
        val list = j.view<androidx.recyclerview.widget.RecyclerView>(j.frag<PendingVideoProfileFragment>(), R.id.pending_video_profile_recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        // Tapping the first pending row must open RePublishActivity.
        val republish = driver.click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(republish is RePublishActivity)
        republish.findViewById<TitledFormFieldBase>(R.id.titleFormFieldPublishStudio).fieldEditText.setText("Second take")
        republish.findViewById<BaseSuggestionInput>(R.id.messageFormFieldPublishStudio).editText.setText("Again")
        driver.click("publishStudio")
        // Reads the same record back by Id: republishing must reset it to PENDING_START with the
        // new title.
        Realm.getDefaultInstance().use { realm ->
            val saved = realm.where(MediaProcessingKeak::class.java).equalTo("Id", pending.id).findFirst()!!
            assertEquals(MediaProcessing.State.PENDING_START, saved.getState())
            assertEquals("Second take", saved.title)
        }
    }

    @Test fun theAvatarOpensInPhotoDetail() {
        j.signUp()
        val (rival, token) = j.user(j.name("face"))
        // A multipart profile update as that user: empty details plus 64 random bytes sent as a
        // PNG avatar.
        j.call("PUT", "v1/profile", token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("details", null, j.json("{}"))
            .addFormDataPart("avatar", "a.png", Random.nextBytes(64).toRequestBody("image/png".toMediaType())).build())
        j.openProfile(rival)
        val photo = driver.click(j.view<View>(j.frag<ProfileFragment>(), R.id.img_user_profile))
        assertTrue(photo is PhotoDetailActivity)
        // Only checks that some drawable is set on the photo view.
        assertTrue(photo.findViewById<android.widget.ImageView>(R.id.photo_view).drawable != null)
    }

    @Test fun editProfileKeepsMyTikTokAndSavesAFirstSkill() {
        j.signUp()
        // A TikTok link set over HTTP before editing; saving from the edit screen must keep it.
        j.call("PUT", "v1/profile", j.myToken(), MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("details", null, j.json("""{"socialLinks":{"tikTok":"mytiktok"}}""")).build())
        driver.click("menuProfileIconView")
        val edit = driver.click(j.view<View>(j.frag<MyProfileFragment>(), R.id.navigation_bar_profile).findViewById<View>(R.id.rightSecondaryIconView)) as EditProfileActivity
        edit.findViewById<TitledFormFieldBase>(R.id.fieldBirthDayEditProfile).fieldEditText.setText("25")
        driver.click(edit.findViewById<ViewGroup>(R.id.skills_fexlayout).getChildAt(0)) // a new account has no skill yet: the first one is picked
        driver.click(edit.findViewById<View>(R.id.linkButton))
        val mine = j.call("GET", "v1/users/${j.myId()}", j.myToken())
        // Both facts are compared in one list, so a failure reports the TikTok value and whether
        // categories contain RAPR together.
        assertEquals(listOf("mytiktok", true), listOf(mine["socialLinks"]?.asJsonObject?.get("tikTok")?.asString, mine["categories"].toString().contains("RAPR")))
    }

    companion object {
        /**
         * Runs once per class, before any test, so the backend is up before Jobs sends its first
         * request.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
