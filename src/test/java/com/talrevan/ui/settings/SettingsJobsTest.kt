/*
 * Runs the settings screen and the flows around it end to end on Robolectric through the shared
 * AppDriver, checking both what the app shows and what ends up in the backend's stored user. Most
 * tests first go through onboarding to reach the main screen, then open settings or another screen
 * and act on views found by id name. Some state is changed straight on the backend over HTTP with
 * the access token from PrefsManager, and read back through stubUser() or Api calls. The backend
 * is started once per class, and the version pair and emergency level are reset after each test so
 * later tests don't inherit them.
 */
package com.talrevan.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.TalrevanApp
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.models.report.data.ReportProfile
import com.talrevan.ui.MainActivity
import com.talrevan.ui.authen.AuthJobsTest.Companion.stubUser
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.emergency.EmergencyContentsActivity
import com.talrevan.ui.feed.Api
import com.talrevan.ui.feed.allFragments
import com.talrevan.ui.feed.click
import com.talrevan.ui.onboarding.OnboardingActivity
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.updateapp.UpdateAppMandatoryCurtain
import com.talrevan.ui.updateapp.UpdateAppOptionalCurtain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.support.Request
import zendesk.support.Support
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.net.HttpURLConnection
import java.net.URL

/** Settings (switches, phone verification, blocked users, my data, deletion, sign-out), update curtains, emergency contents, reports. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val driver = AppDriver()
    /**
     * JUnit builds a new instance for each test, so each test gets its own 8-digit suffix; it
     * keeps user names, the phone number and support messages apart between tests and runs.
     */
    private val unique = System.nanoTime().toString().takeLast(8)

    @After fun platformBackToNormal() {
        // The backend outlives a single test, so this puts back the version pair and clears the
        // emergency; otherwise the update curtain or the emergency screen set by one test would
        // show up in the next.
        AppDriver.backend().setAndroidVersions("500", "599")
        AppDriver.backend().setEmergency(0, null)
    }

    private fun onboard() {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        // click returns the activity on top after the tap; checking it here means every test that
        // onboards starts from the main screen.
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    private fun openSettings() = driver.open(Intent(driver.app, SettingsActivity::class.java))

    @Test fun battleSwitchIsSavedToTheProfile() {
        onboard()
        openSettings()
        // The starting value is read first so the test holds whichever way the switch begins:
        // starting false, both the backend user and the prefs must read true after the tap.
        val initially = PrefsManager.acceptsBattles()
        // each section's title stands right above its own rows
        assertEquals(driver.view<View>("settingsBattleTitleSection").bottom, driver.view<View>("settingsBattleRequestSwitchItemView").top)
        // the rows span the page: the switch stands at the end, where the next row's chevron stands
        val row = driver.view<View>("settingsBattleRequestSwitchItemView")
        assertEquals((row.parent as View).width, row.width)
        // The switch's right edge must match the chevron's right edge in the battle rules row
        // below.
        assertEquals(driver.view<View>("settingsBattleRulesSimpleItemView").findViewById<View>(R.id.secondaryIcon).right, row.findViewById<View>(R.id.switchCompat).right)
        clickSwitch(driver.view("settingsBattleRequestSwitchItemView"))
        assertEquals(!initially, stubUser().get("acceptsBattles").asBoolean)
        assertEquals(!initially, PrefsManager.acceptsBattles())
    }

    @Test fun blockedUsersListsTheBlockedProfile() {
        onboard()
        // The block is made on the backend before settings are opened, so the list loads with it
        // already in place.
        api("POST", "v1/blockedUsers/6707985743")
        openSettings()
        driver.click("settingsBlockUsersSimpleItemView")
        assertTrue(textShown("talrevan"))
        // one row: the avatar, the name beside it, the unblock action at the end
        val name = findView(driver.activity.window.decorView) { it is TextView && it.text.toString() == "talrevan" && it.isShown }!!
        val row = name.parent as View
        assertTrue(row.findViewById<View>(R.id.avatarView).right < name.left && name.right < row.findViewById<View>(R.id.actionButton).left)
        // the tabs lie under the page's bar
        val tabs = driver.view<View>("talrevanTabLayoutUsersSettings")
        assertEquals((tabs.parent as View).findViewById<View>(R.id.navigationBar).bottom, tabs.top)
    }

    @Test fun myDataRequestsTheExport() {
        onboard()
        // The email is set on the backend behind the app's back; nanoTime keeps it different on
        // each run, and the app is launched again before settings are opened.
        api("PUT", "v1/profile", """{"emailAddress":"data${System.nanoTime()}@example.com"}""")
        driver.launch()
        openSettings()
        driver.click("settingsMyDataSimpleItemView")
        driver.click("send_copy_button")
        // The backend marks the user with this key once the export was asked for.
        assertTrue(stubUser().has("_gdprRequested"))
    }

    @Test fun deletingTheAccountSuspendsItAndSignsOut() {
        onboard()
        // The user is fetched before the delete flow, while the session is still open.
        val user = stubUser()
        openSettings()
        assertFingerSized(driver.view<View>("leftIconView"))
        driver.click("settingsMyDataSimpleItemView")
        // the delete link lies at the bar's end, level with the back icon; both take a finger, their words and picture off the edge
        val link = driver.view<View>("linkButton")
        val linkAt = IntArray(2).also { link.getLocationOnScreen(it) }
        val backAt = IntArray(2).also { driver.view<View>("leftIconView").getLocationOnScreen(it) }
        // Comparing two lists checks both in one assertion: the link's right edge equals the
        // screen width, and its top equals the back icon's top.
        assertEquals(listOf(driver.activity.window.decorView.width, backAt[1]), listOf(linkAt[0] + link.width, linkAt[1]))
        listOf(link, driver.view<View>("leftIconView")).forEach { assertFingerSized(it) }
        driver.clickText(driver.app.getString(R.string.common_delete))
        driver.click("settings_delete_account_btn")
        driver.clickText(driver.app.getString(R.string.dialog_suspend_account_actionpositive))
        assertEquals("user", user.get("_suspended").asString)
        assertTrue(driver.activity is OnboardingActivity)
    }

    @Test fun phoneVerifiedFromSettingsThenVotesInABattle() {
        val (red, _) = Api.user("red$unique")
        val (blue, blueId) = Api.user("blue$unique")
        // Red starts a battle aimed at blue with one of red's media; blue then answers it with its
        // own media, so the battle has both participants before the app signs up.
        val id = Api.call("POST", "v1/battles", """{"targetUserIds":["$blueId"],"mediaId":"${Api.media(red)}","title":"clash"}""", red)!!["battleId"].asString
        Api.call("PUT", "v1/battles/$id", """{"mediaId":"${Api.media(blue)}"}""", blue)
        onboard()
        Api.registerApp("verified$unique")
        enterPhoneFromSettings()
        // The code is the one the backend holds for the authentication manager's current request
        // id; the !! fails the test if no code was sent.
        typeCode(AppDriver.backend().phoneCode((driver.app as TalrevanApp).component.authenticationManager().requestId)!!)
        assertTrue(stubUser().get("phoneNumberSet").asBoolean)
        // A battle link opened through the main activity; the notifications extra is removed so
        // only the link's data is left to handle.
        driver.open(MainActivity.createOpenNotifsIntent(driver.app).setData(Uri.parse("https://www.app.example/battle/$id")).also { it.removeExtra("MainActivity.extra.open_notifs") })
        // single() fails the test unless exactly one content fragment is open, so the vote button
        // is looked for in that one view.
        driver.click((driver.activity as MainActivity).allFragments().filterIsInstance<ContentFragment>().single().requireView(), "overlayVideoVote")
        driver.clickText("red$unique")
        // The first participant's id is taken as red's, and exactly one vote for it must now
        // exist.
        val redId = Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject["participants"].asJsonArray[0].asJsonObject["id"].asString
        assertEquals(1, Api.call("GET", "v1/battles/$id/votes/$redId")!!["items"].asJsonArray.size())
    }

    @Test fun wrongSmsCodeShowsTheError() {
        onboard()
        enterPhoneFromSettings()
        val code = AppDriver.backend().phoneCode((driver.app as TalrevanApp).component.authenticationManager().requestId)!!
        // Any code other than the sent one is wrong: if the sent code is "000000", "111111" is
        // typed, otherwise "000000".
        typeCode(if (code == "000000") "111111" else "000000")
        assertTrue(textShown(driver.app.getString(R.string.verification_error_enter_code)))
        assertFalse(stubUser().get("phoneNumberSet").asBoolean)
    }

    @Test fun signOutEndsTheSessionAndGoesBackToOnboarding() {
        onboard()
        // The token is kept before signing out so it can be tried again afterwards.
        val token = PrefsManager.getTalrevanAccessToken()
        openSettings()
        driver.click("settingsLogOutSimpleItemView")
        assertTrue(driver.activity is OnboardingActivity)
        // The backend must now refuse the old token with 403, so sign-out ended the session on the
        // server too.
        assertEquals(403, api("GET", "v2/account", token = token))
    }

    @Test fun serverMinimumAboveTheAppForcesTheUpdate() {
        AppDriver.backend().setAndroidVersions("600", "610")
        onboard()
        // The cast fails the test unless the mandatory curtain is up; its activity is kept to
        // check it closes after the tap.
        val main = (driver.dialog() as UpdateAppMandatoryCurtain).requireActivity()
        // the app closes behind the store page it opens
        driver.click("updateAppPositiveButton")
        assertTrue(main.isFinishing)
        // The last intent handed to another app must be the store page for this app's package.
        assertEquals("market://details?id=${driver.app.packageName}", driver.handedOver.last().dataString)
    }

    @Test fun newerServerVersionOffersTheUpdate() {
        AppDriver.backend().setAndroidVersions("500", "610")
        onboard()
        assertTrue(driver.dialog() is UpdateAppOptionalCurtain)
        driver.click("updateAppNegativeButton")
        // Declining leaves no dialog and keeps the main screen.
        assertTrue(driver.dialog() == null && driver.activity is MainActivity)
    }

    @Test fun heavyEmergencyShowsTheEmergencyContents() {
        onboard()
        val media = JsonParser.parseString(apiBody("GET", "v1/media/uploadUrl")).asJsonObject
        // The media id from the upload URL call gets a body uploaded before a keak is made from
        // it.
        api("PUT", "stubaccount/media/" + media.get("mediaId").asString, "video")
        val keak = JsonParser.parseString(apiBody("POST", "v1/keaks", """{"title":"Safe","mediaId":"${media.get("mediaId").asString}"}""")).asJsonObject
        // The emergency is set on the backend with the new keak's id, so the next launch must
        // route to the emergency contents.
        AppDriver.backend().setEmergency(3, null, keak.get("keakId").asString)
        assertTrue(driver.launch() is EmergencyContentsActivity)
        // Exactly one emergency contents activity may be running, not a second stacked one.
        assertEquals(1, driver.activities.count { it is EmergencyContentsActivity })
        assertTrue(driver.dialog() is PopupOneButton)
    }

    @Test fun reportingAProfileSendsASupportRequest() {
        onboard()
        ReportActivity.startReport(driver.activity, ReportActivity.ReportType.PROFILE, ReportProfile("6707985743", "talrevan"))
        driver.settle()
        // The option at child index 1 sends the report at once; the request's subject must name
        // the profile and carry the report tag.
        driver.click(driver.view<ViewGroup>("reportOptionsLayout").getChildAt(1))
        assertTrue(supportRequests().any { it.subject.contains("talrevan") && "report" in it.tags })
        // another reason: send stays off until one is typed, and the request carries it
        driver.back()
        ReportActivity.startReport(driver.activity, ReportActivity.ReportType.PROFILE, ReportProfile("6707985743", "talrevan"))
        driver.settle()
        // The option at child index 3 opens the free-text reason, whose send button stays off
        // until text is typed.
        driver.click(driver.view<ViewGroup>("reportOptionsLayout").getChildAt(3))
        assertFalse(driver.view<View>("reportOtherSend").isEnabled)
        driver.type("reportOtherReason", "Impersonates me $unique")
        driver.click("reportOtherSend")
        assertTrue(supportRequests().any { it.description.contains("Impersonates me $unique") })
    }

    @Test fun contactUsSendsTheMessageToSupport() {
        onboard()
        openSettings()
        driver.click("settingsContactUsSimpleItemView")
        driver.type("zendesk_report_edittext", "Upload stuck $unique")
        // the send icon lies at the bar's right end, level with the back icon
        val send = driver.view<View>("rightIconView")
        val sendAt = IntArray(2).also { send.getLocationOnScreen(it) }
        val backAt = IntArray(2).also { driver.view<View>("leftIconView").getLocationOnScreen(it) }
        // As with the delete link: the send icon's right edge is the screen width and its top is
        // the back icon's top.
        assertEquals(listOf(driver.activity.window.decorView.width, backAt[1]), listOf(sendAt[0] + send.width, sendAt[1]))
        driver.click("rightIconView")
        // startsWith allows text added after the typed message.
        assertTrue(supportRequests().any { it.description.startsWith("Upload stuck $unique") })
        // the help centre's page fills the screen under its bar (as measured: Robolectric's WebView takes no frame)
        driver.click("settingsHelpCenterSimpleItemView")
        assertTrue(driver.view<View>("webview").measuredHeight > driver.activity.window.decorView.height / 2)
    }

    /** The support requests sent from this phone. */
    private fun supportRequests(): List<Request> {
        // Stays empty if the callback reports an error or hasn't run by the time settle returns,
        // so the any() checks using this list then fail.
        var requests: List<Request> = emptyList()
        Support.INSTANCE.provider()!!.requestProvider().getAllRequests(object : ZendeskCallback<List<Request>>() {
            override fun onSuccess(result: List<Request>) { requests = result }
            override fun onError(error: ErrorResponse) {}
        })
        // Lets the asynchronous request provider call back before the list is returned.
        driver.settle()
        return requests
    }

    /** Settings' "verify account": a new phone number, past the reCAPTCHA step, to the SMS code page. */
    private fun enterPhoneFromSettings() {
        openSettings()
        driver.click("settingsVerifyAccountSimpleItemView")
        // The number is "+33613" followed by the last six digits of the suffix, so each test asks
        // for a number not yet used.
        driver.view<TitledFormFieldBase>("enterPhoneForm").setFieldText("+33613${unique.takeLast(6)}")
        driver.click("enterPhonePrimary")
    }

    private fun typeCode(code: String) {
        driver.view<TitledFormFieldBase>("verificationEnterCodeForm").setFieldText(code)
        driver.settle()
        driver.click("verificationEnterCodePrimary")
    }

    private fun clickSwitch(root: View) {
        // Takes root itself if it is a switch, else the first CompoundButton found depth-first;
        // the cast throws if there is none.
        val switch = if (root is CompoundButton) root else findView(root) { it is CompoundButton } as CompoundButton
        driver.click(switch)
    }

    /** [v] takes a finger (48dp each way) and what it shows keeps off the screen's edges. */
    private fun assertFingerSized(v: View) {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        // 48dp turns into pixels through the density: at density 2 the view must be at least 96 px
        // each way; its content inside the padding must start right of the screen's left edge and
        // end left of its right edge.
        assertTrue(minOf(v.width, v.height) >= 48 * v.resources.displayMetrics.density && at[0] + v.paddingLeft > 0 && at[0] + v.width - v.paddingRight < v.rootView.width)
    }

    private fun textShown(text: String) = findView(driver.activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown } != null

    /**
     * Pre-order depth-first search: a view is tested before its children, and the first match
     * wins.
     */
    private fun findView(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** A call to the stand-in's API with the app's access token (or [token]); returns the HTTP status. */
    private fun api(method: String, path: String, body: String? = null, token: String? = PrefsManager.getTalrevanAccessToken()): Int =
        connect(method, path, body, token).responseCode

    /**
     * The whole body is read as a string; getInputStream throws for an error status, so a failing
     * call ends the test here.
     */
    private fun apiBody(method: String, path: String, body: String? = null): String =
        connect(method, path, body, PrefsManager.getTalrevanAccessToken()).inputStream.use { String(it.readBytes()) }

    private fun connect(method: String, path: String, body: String?, token: String?): HttpURLConnection {
        // Opening the connection sends nothing yet; the request goes out when the body is written,
        // or when the status or body is read.
        val c = URL(AppDriver.backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // The header is sent only when a token is given, so passing token = null makes an unsigned
        // call.
        token?.let { c.setRequestProperty("X-Talrevan-Access-Token", it) }
        if (body != null) {
            // doOutput must be set before the output stream is opened; the body is written only
            // when there is one.
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c
    }

    companion object {
        /**
         * Starts the shared backend once before any test in the class.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
