package com.talrevan.ui.authen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.TalrevanApp
import com.talrevan.ui.MainActivity
import com.talrevan.ui.authen.signin.SignInActivity
import com.talrevan.ui.authen.signup.SignUpActivity
import com.talrevan.ui.feed.Api
import com.talrevan.ui.onboarding.OnboardingActivity
import com.talrevan.ui.settings.SettingsActivity
import com.talrevan.backendstub.BackendStub
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.net.HttpURLConnection
import java.net.URL

/** Sign-up, sign-in (e-mail, phone, Facebook, Google), password reset, e-mail verification against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * JUnit 4 makes a new instance of the class for each test method, so each test gets its own
     * driver and its own suffix.
     */
    private val driver = AppDriver()
    private val unique = System.nanoTime().toString().takeLast(8)

    private fun onboard() {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    /**
     * Each signUpPrimary click moves to the next step, so the order matters. The legal box is
     * ticked first, then come e-mail, password, username and birth date, and the cohort choice
     * ends the flow.
     */
    @Test fun signUpWithEmailTurnsTheAnonymousAccountIntoARealOne() {
        onboard()
        driver.open(Intent(driver.app, SignUpActivity::class.java))
        driver.click("signUpLegalCheckBoxIcon")
        driver.click("signUpPrimary")
        driver.type("emailForm", "new$unique@example.com")
        driver.click("signUpPrimary")
        driver.type("signUpPasswordForm", "secret-$unique")
        driver.click("signUpPrimary")
        driver.type("signUpUsernameForm", "rapper$unique")
        driver.click("signUpPrimary")
        driver.type("signUpBirthDateForm", "20")
        driver.click("signUpPrimary")
        driver.clickText(driver.app.getString(R.string.signup_choose_cohort_fan_text))
        val me = stubUser()
        assertEquals("new$unique@example.com", me.get("emailAddress").asString)
        assertEquals("rapper$unique", me.get("username").asString)
        assertEquals("native", me.get("_identityType").asString)
        assertFalse(me.get("unregisteredUser").asBoolean)
        // the app now holds the new profile: my profile tab names it
        assertTrue(driver.click("menuProfileIconView") is MainActivity)
        assertTrue(textShown("rapper$unique"))
    }

    @Test fun signInWithEmailAndPassword() {
        createNativeAccount("in$unique@example.com", "pw-$unique", "signin$unique")
        onboard()
        driver.open(Intent(driver.app, SignInActivity::class.java))
        driver.type("signInEmailForm", "in$unique@example.com")
        driver.type("signInPasswordForm", "pw-$unique")
        driver.click("signInPrimary")
        assertTrue(driver.activities.none { it is SignInActivity })
        assertEquals("signin$unique", stubUser().get("username").asString)
    }

    /**
     * The token from createNativeAccount lets the suspend call act as the account's owner. Any
     * status of 400 or more fails the test before the app is involved.
     */
    @Test fun suspendedAccountShowsTheDaysLeftToReactivateIt() {
        val token = createNativeAccount("gone$unique@example.com", "pw-$unique", "gone$unique")
        // its user suspended it from another phone (the settings' account deletion)
        (URL(AppDriver.backend().baseUrl() + "v1/account/suspend").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; setRequestProperty("x-talrevan-access-token", token); check(responseCode < 400)
        }
        onboard()
        driver.open(Intent(driver.app, SignInActivity::class.java))
        driver.type("signInEmailForm", "gone$unique@example.com")
        driver.type("signInPasswordForm", "pw-$unique")
        driver.click("signInPrimary")
        // The expected text is the resource string formatted with 30, the number of days the test
        // name refers to.
        assertTrue(findText(dialogView(), driver.app.getString(R.string.landing_signin_account_suspended_by_user_description, 30)) != null)
    }

    @Test fun signInFromTheProfileTabsSheetOpensMyProfile() {
        createNativeAccount("tab$unique@example.com", "pw-$unique", "tab$unique")
        onboard()
        driver.click("menuProfileIconView")
        // Sign-up is checked to span the whole sheet by comparing its width with the sheet's
        // width.
        assertEquals(driver.view<View>("bottomCurtain").width, driver.view<View>("curtainSignUpEmailPhoneButton").width) // sign-up spans the sheet
        // Of the five social buttons, only the first two are expected to be visible, as the list
        // of booleans states.
        assertEquals(listOf(true, true, false, false, false), listOf("Facebook", "Google", "Apple", "Instagram", "Twitter").map { driver.view<View>("curtainSignUp$it").isShown }) // only the wired ones
        assertTrue(driver.click("curtainSignInButton") is SignInActivity)
        driver.type("signInEmailForm", "tab$unique@example.com")
        driver.type("signInPasswordForm", "pw-$unique")
        assertTrue(driver.click("signInPrimary") is MainActivity)
        assertEquals(null, driver.dialog())
        // Pager page 3 is where the profile name is then expected to show.
        assertEquals(3, driver.view<androidx.viewpager.widget.ViewPager>("main_pager").currentItem)
        assertTrue(textShown("tab$unique"))
    }

    @Test fun wrongPasswordShowsTheError() {
        createNativeAccount("wrong$unique@example.com", "pw-$unique", "wrong$unique")
        onboard()
        driver.open(Intent(driver.app, SignInActivity::class.java))
        driver.type("signInEmailForm", "wrong$unique@example.com")
        driver.type("signInPasswordForm", "not-the-password")
        // A refused password keeps SignInActivity in front, and the error text must be visible on
        // it.
        assertTrue(driver.click("signInPrimary") is SignInActivity)
        assertTrue(textShown(driver.app.getString(R.string.signin_errorlogin_text)))
    }

    @Test fun passwordResetRequestIsSent() {
        createNativeAccount("reset$unique@example.com", "pw-$unique", "reset$unique")
        onboard()
        driver.open(Intent(driver.app, SignInActivity::class.java))
        driver.type("signInEmailForm", "reset$unique@example.com")
        // Forgot-password turns the same screen into the reset form, so the next signInPrimary
        // click sends the reset rather than a sign-in.
        driver.click("signInForgotPassword")
        // sent: a feedback popup that closes itself and the screen (a refused address keeps both)
        driver.click("signInPrimary")
        assertTrue(driver.activities.none { it is SignInActivity })
        assertTrue(AppDriver.backend().passwordResetRequested("reset$unique@example.com"))
    }

    @Test fun passwordResetOfAnUnknownAddressSaysSo() {
        onboard()
        driver.open(Intent(driver.app, SignInActivity::class.java))
        driver.type("signInEmailForm", "nobody$unique@example.com")
        driver.click("signInForgotPassword")
        assertTrue(driver.click("signInPrimary") is SignInActivity)
        assertTrue(textShown(driver.app.getString(R.string.landing_signin_forgotten_password_error)))
        assertFalse(AppDriver.backend().passwordResetRequested("nobody$unique@example.com"))
        // only spaces: trimmed to nothing, which is no address either
        driver.type("resetPasswordEmailForm", "   ")
        driver.click("signInPrimary")
        assertTrue(textShown(driver.app.getString(R.string.landing_signin_error_email_format)))
    }

    @Test fun signUpByPhoneAndLaterSignInByPhone() {
        // "+33612" has six characters, so take(12) keeps six digits of the suffix. For example,
        // "12345678" gives "+33612123456".
        val phone = "+33612$unique".take(12)
        onboard()
        driver.open(Intent(driver.app, SignUpActivity::class.java))
        driver.click("signUpLegalCheckBoxIcon")
        driver.click("signUpPrimary")
        // The tab strip is searched inside signUpEmailPhoneTab, and tab index 1 (the second tab)
        // switches the form to phone entry.
        driver.click((findView(driver.view("signUpEmailPhoneTab")) { it is TabLayout } as TabLayout).getTabAt(1)!!.view)
        driver.type("phoneNumberForm", phone)
        driver.click("signUpPrimary")
        driver.type("phoneNumberEnterCodeForm", smsCode())
        driver.click("signUpPrimary")
        driver.type("signUpUsernameForm", "caller$unique")
        driver.click("signUpPrimary")
        driver.type("signUpBirthDateForm", "20")
        driver.click("signUpPrimary")
        driver.clickText(driver.app.getString(R.string.signup_choose_cohort_creator_text))
        // Picking the creator cohort and then the producer-artist one is expected to store both
        // ARTIST and PRODUCER, which the next assertion reads back from v2/account.
        driver.clickText(driver.app.getString(R.string.signup_choose_cohort_prod_artist_text))
        val me = stubUser()
        assertEquals("phoneNumber", me.get("_identityType").asString)
        assertEquals(phone, me.get("_phone").asString)
        assertEquals("""["ARTIST","PRODUCER"]""", Api.call("GET", "v2/account")!!["cohorts"].toString())
        driver.open(Intent(driver.app, SettingsActivity::class.java))
        // Logging out returns the app to onboarding, and the account is then reached again by
        // phone, with a fresh SMS code.
        assertTrue(driver.click("settingsLogOutSimpleItemView") is OnboardingActivity)
        driver.click("onboardingAlreadyAccountButton")
        driver.click("curtainSignInEmailPhoneButton")
        driver.click("signInSecondary")
        driver.type("phoneNumberForm", phone)
        driver.click("signInPrimary")
        driver.type("phoneNumberEnterCodeForm", smsCode())
        driver.click("signInPrimary")
        assertEquals(me.get("id").asString, stubUser().get("id").asString)
    }

    @Test fun signUpWithFacebookThroughTheSignUpScreensThenSignInWithIt() {
        // A Facebook account is put on the device before launch, so the Facebook button finds it.
        driver.account("com.facebook.auth.login", "fb$unique")
        onboard()
        // The anonymous account's id is kept so the test can check later that sign-up converted it
        // rather than creating another.
        val anonymousId = stubUser().get("id").asString
        driver.click("menuProfileIconView")
        // a token no account holds: the backend answers 104 and the app opens its sign-up screens with it
        assertTrue(driver.click("curtainSignUpFacebook") is SignUpActivity)
        driver.click("signUpLegalCheckBoxIcon")
        driver.click("signUpPrimary")
        driver.type("signUpUsernameForm", "talrevan$unique")
        driver.click("signUpPrimary")
        // The first username is refused with the forbidden-username message, and the flow stays on
        // that step until a second one is typed.
        assertTrue(textShown(driver.app.getString(R.string.profile_edit_username_forbidden_message)))
        driver.type("signUpUsernameForm", "fb$unique")
        driver.click("signUpPrimary")
        driver.type("signUpBirthDateForm", "20")
        driver.click("signUpPrimary")
        assertTrue(driver.clickText(driver.app.getString(R.string.signup_choose_cohort_fan_text)) is MainActivity)
        val me = stubUser()
        assertEquals(anonymousId, me.get("id").asString) // the anonymous account converted
        assertEquals(listOf("fb$unique", "facebook", "facebook-fb$unique", "false"), listOf("username", "_identityType", "_facebook", "unregisteredUser").map { me.get(it).asString })
        assertTrue(me.has("birthDate"))
        assertTrue(textShown("fb$unique"))
        // signed out, the known token signs in to the same account
        driver.open(Intent(driver.app, SettingsActivity::class.java))
        assertTrue(driver.click("settingsLogOutSimpleItemView") is OnboardingActivity)
        driver.click("onboardingAlreadyAccountButton")
        assertTrue(driver.click("curtainSignUpFacebook") is MainActivity)
        assertEquals(anonymousId, stubUser().get("id").asString)
    }

    @Test fun signInWithAnUnknownGoogleAccountShowsTheError() {
        driver.account("com.google", "g$unique@gmail.com")
        // No onboarding here: the already-have-an-account button opens the sheet straight from
        // onboarding, so the failed Google sign-in leaves OnboardingActivity in front.
        driver.launch()
        driver.click("onboardingAlreadyAccountButton")
        // The drawables' constant states are compared, so the test fails if the Google button
        // shows the same image as curtainIconValid.
        assertFalse(driver.view<ImageView>("curtainSignUpGoogle").drawable.constantState == driver.view<ImageView>("curtainIconValid").drawable.constantState) // its own picture, not the logo
        assertTrue(driver.click("curtainSignUpGoogle") is OnboardingActivity)
        assertTrue(findText(dialogView(), driver.app.getString(R.string.signin_errorlogin_google_text)) != null)
    }

    @Test fun code131ShowsTheEmailVerificationPromptWhichSendsTheMail() {
        onboard()
        // an answer the app's API helper hands to the error bus, as every failing call does
        (driver.app as TalrevanApp).component.talrevanApiErrorBus().postError(Response.error<Any>(400, """{"code":131,"message":"E-mail not verified"}""".toResponseBody("application/json".toMediaType())))
        driver.settle()
        assertTrue(driver.dialog() is PopupTwoButton)
        driver.clickText(driver.app.getString(R.string.error_need_verified_account_button_resend))
        assertTrue(stubUser().has("_verificationSent"))
    }

    /**
     * The decor view of the dialog now up. Any missing link in the chain throws, which fails the
     * calling test.
     */
    private fun dialogView(): View = driver.dialog()!!.dialog!!.window!!.decorView

    /** The code the SMS carried for the app's last phone verification request. */
    private fun smsCode(): String = AppDriver.backend().phoneCode((driver.app as TalrevanApp).component.authenticationManager().requestId)!!

    /**
     * Searches only the current activity's window, not any dialog, which is why dialog texts go
     * through dialogView.
     */
    private fun textShown(text: String): Boolean = findText(driver.activity.window.decorView, text) != null

    /**
     * Matches only whole, exact text, and only on views that are shown, meaning the view and all
     * its ancestors are visible.
     */
    private fun findText(v: View, text: String): View? = findView(v) { it is TextView && it.text.toString() == text && it.isShown }

    /**
     * Depth-first and pre-order: a parent is tested before its children, and the first match found
     * is returned.
     */
    private fun findView(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), test)?.let { return it }
        return null
    }

    companion object {
        /**
         * Calls AppDriver.backend() before any test runs, so whatever it sets up is in place
         * before the first test.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }

        /** An e-mail account made through the stand-in's API, as another phone would. */
        fun createNativeAccount(email: String, password: String, username: String): String {
            // No token header is sent: the account does not exist yet. Any status other than 200
            // fails with that status in the message.
            val c = URL(AppDriver.backend().baseUrl() + "v1/account").openConnection() as HttpURLConnection
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write("""{"identityType":"native","emailAddress":"$email","password":"$password","username":"$username"}""".toByteArray()) }
            check(c.responseCode == 200) { "account not created: ${c.responseCode}" }
            // The access token from the answer lets callers act as this user, as the suspension
            // test does.
            return com.google.gson.JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["accessToken"].asString
        }

        /** The stand-in's record of the signed-in user, its private fields included. */
        fun stubUser(): JsonObject {
            val db = BackendStub::class.java.getDeclaredField("db").apply { isAccessible = true }.get(AppDriver.backend())
            val tokens = db.javaClass.getDeclaredField("tokens").apply { isAccessible = true }.get(db) as Map<*, *>
            // The lookup holds db's monitor while it reads the map and the user.
            synchronized(db) {
                val id = tokens[PrefsManager.getTalrevanAccessToken()] as String
                return db.javaClass.getDeclaredMethod("user", String::class.java).apply { isAccessible = true }.invoke(db, id) as JsonObject
            }
        }
    }
}
