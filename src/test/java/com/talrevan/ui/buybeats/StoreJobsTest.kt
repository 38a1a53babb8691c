package com.talrevan.ui.buybeats

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Beat
import com.talrevan.keakrcomponents.card.TalrevanQuestDetailBase
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButtonBase
import com.talrevan.ui.MainActivity
import com.github.mikephil.charting.charts.LineChart
import com.talrevan.ui.beatcontent.BeatContentActivity
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.mywallet.MyWalletActivity
import com.talrevan.ui.profile.ProfileActivity
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.quest.create.CreateQuestActivity
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.stats.StatsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import io.reactivex.plugins.RxJavaPlugins
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate

/** Beats and the beat store, coins, wallet, tips, promotion, contests, quests and stats, each job from the start. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {
    private val driver = AppDriver()
    private val stub get() = AppDriver.backend()

    /** Starts the app to an account of its own, made a registered one; returns its user id. */
    private fun signedIn(): String {
        // the stand-in's videos end within a second, and the feed moves on to the next as one ends: here it stays on its video
        (driver.app as com.talrevan.TalrevanApp).isEnableAutoNextVideo = false
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
        return StoreApi.registerMe()
    }

    private val myToken get() = PrefsManager.getTalrevanAccessToken()!!

    private fun openBeat(beatId: String) =
        driver.open(Intent(driver.app, BeatContentActivity::class.java).putExtra("beatId", beatId))

    private fun openMenu(navigationBarId: String) {
        driver.click(driver.view<TalrevanNavigationBarRightButtonBase>(navigationBarId).provideRightIcon())
    }

    @Test fun likingABeatStoresTheLike() {
        val (maker, _) = StoreApi.account()
        val beat = StoreApi.beat(maker)
        signedIn()
        openBeat(beat)
        assertEquals("Hip hop", driver.view<TextView>("tv_hashtag_trending_arena_item").text.toString()) // its genre by name
        driver.click("validButtonBeatPage")
        assertTrue(StoreApi.beatSeenBy(beat, myToken)["liked"].asBoolean)
    }

    @Test fun sharingABeatOnTheAppCountsTheShare() {
        val (maker, _) = StoreApi.account()
        val beat = StoreApi.beat(maker)
        signedIn()
        openBeat(beat)
        driver.click("shareButtonBeatPage")
        driver.clickText(driver.app.getString(R.string.share_on_talrevan_action_menu))
        assertEquals(1, StoreApi.beatSeenBy(beat, myToken)["stats"].asJsonObject["shareCount"].asInt)
    }

    @Test fun deletingMyOwnBeatRemovesIt() {
        signedIn()
        val beat = StoreApi.beat(myToken)
        openBeat(beat)
        openMenu("navigationBarBeatPage")
        driver.clickText(driver.app.getString(R.string.beat_menu_delete))
        driver.clickText(driver.app.getString(R.string.common_yes))
        assertTrue(runCatching { StoreApi.beatSeenBy(beat, myToken) }.isFailure)
    }

    @Test fun editingMyBeatWithItsBpmClearedCannotBePublishedByChangingItsMoods() {
        signedIn()
        openBeat(StoreApi.beat(myToken))
        openMenu("navigationBarBeatPage")
        driver.clickText(driver.app.getString(R.string.beat_menu_edit))
        driver.type("beatUploadBpmEditText", "")
        driver.click("beatUploadMoodsEditText")
        driver.clickText("Dark")
        driver.clickText(driver.app.getString(R.string.ok))
        assertFalse(driver.view<View>("publishButtonBeatUpload").isEnabled) // publishing would read the blank bpm as a number
    }

    /** Opens the beat titled [title] from the search tab as a person does: the field, the name, the row's menu, its info. */
    private fun openBeatFromSearch(title: String) {
        driver.click("menuSearchIconView")
        driver.click("searchEditText")
        driver.type("searchEditText", title)
        driver.enter("searchEditText")
        driver.click("beatMoreIcon")
        driver.clickText(driver.app.getString(R.string.player_more_beat_info))
    }

    @Test fun theBeatPageListsTheVideosMadeOnIt() {
        val (maker, _) = StoreApi.account()
        val title = "Found " + System.nanoTime()
        StoreApi.video(StoreApi.account().first, StoreApi.beat(maker, title))
        signedIn()
        openBeatFromSearch(title)
        assertEquals(1, driver.view<RecyclerView>("beat_videos_recyclerView").adapter!!.itemCount)
    }


    /** Me, registered with a verified e-mail address (as buying asks) and [coins] in the wallet. */
    private fun buyer(coins: Int = 0): String = signedIn().also { stub.verifyEmail(it); if (coins > 0) stub.creditCoins(it, coins) }

    private fun chooseStarterLicence(beatId: String) {
        openBeat(beatId)
        assertTrue(driver.click("beatPricePrimaryBeatPage") is BuyBeatsActivity)
        driver.click("beatLicenceView")
    }

    @Test fun buyingALicenceWithCoinsDebitsTheWalletAndTheBeatIsOwned() {
        val beat = StoreApi.beat(StoreApi.account().first)
        buyer(coins = 500)
        chooseStarterLicence(beat)
        driver.click("buy_beat_purchase_with_coins")
        driver.click("paymentInfoConfirmButton")
        assertEquals(200, StoreApi.coins(myToken))
        assertTrue(StoreApi.beatSeenBy(beat, myToken)["owned"].asBoolean)
        assertTrue(driver.view<View>("beatConfirmedDownloadInvoice").isShown)
    }

    @Test fun aPayPalPurchaseStaysUnpaidUntilApprovedThenConfirms() {
        val beat = StoreApi.beat(StoreApi.account().first)
        buyer()
        chooseStarterLicence(beat)
        driver.click("buy_beat_purchase_with_paypal")
        val payPage = driver.view<WebView>("webview")
        assertFalse(payPalRedirects(payPage))
        stub.approvePayment(shadowOf(payPage).lastLoadedUrl.substringAfterLast('/'))
        assertTrue(payPalRedirects(payPage))
        driver.click("paymentInfoConfirmButton")
        assertTrue(StoreApi.beatSeenBy(beat, myToken)["owned"].asBoolean)
        assertTrue(driver.view<View>("beatConfirmedSeeMyPurchasesButton").isShown)
    }

    @Test fun anOwnedBeatsPageSavesItsInvoiceAndFilesToDownloads() {
        val beat = StoreApi.beat(StoreApi.account().first)
        buyer(coins = 300)
        StoreApi.call("POST", "v1/cart/item", myToken, """{"targetId":"$beat","targetType":"beats","cartItemType":"StarterBeatLicence","emptyCart":true}""")
        StoreApi.call("POST", "v1/payment/coins", myToken)
        openBeat(beat)
        // the rows lie below the head: a swipe up the page scrolls the head away and brings them on the screen
        driver.swipe("coordinatorLayoutBeatPage", "up")
        driver.click("beatBoughtDownloadInvoice")
        driver.click("beatBoughtDownloadFiles")
        driver.clickText(driver.app.getString(R.string.my_purchases_action_download_media, "mp3"))
        driver.settle(quietMs = 1500)
        val saved = downloads()
        val purchase = StoreApi.beatSeenBy(beat, myToken)["lastPurchase"].asJsonObject
        assertTrue(saved.keys.toString(), saved.any { (name, bytes) -> name.startsWith(purchase["invoiceUrl"].asString.substringAfterLast('/')) && bytes.decodeToString().startsWith("Invoice ") })
        assertEquals(2, saved.size)
        // back down, the head's record button opens the studio with this beat
        driver.swipe("coordinatorLayoutBeatPage", "down")
        assertEquals(beat, driver.click("beatChooseButtonBeatPage").intent.getParcelableExtra<Beat>("beat")!!.id)
    }

    /** What the phone's Downloads hold: each file's name and content. */
    private fun downloads(): Map<String, ByteArray> {
        val resolver = driver.app.contentResolver
        val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        return resolver.query(uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) to resolver.openInputStream(ContentUris.withAppendedId(uri, c.getLong(0)))!!.use { it.readBytes() } else null }.toMap()
        }
    }

    @Test fun myPurchasesListTheBeatsIBought() {
        val beat = StoreApi.beat(StoreApi.account().first)
        buyer(coins = 300)
        // nothing bought yet: the empty page's button opens the best-selling beats
        openMain("talrevan://profile/bought_list")
        val label = driver.app.getString(R.string.arena_home_best_sellable_beats_title)
        assertTrue(find(driver.view("errorActionButton")) { it is TextView && it.isShown && it.text.toString() == label } != null)
        driver.click("errorActionButton")
        assertTrue(driver.view<View>("arena_beats_recyclerView").isShown)
        StoreApi.call("POST", "v1/cart/item", myToken, """{"targetId":"$beat","targetType":"beats","cartItemType":"StarterBeatLicence","emptyCart":true}""")
        StoreApi.call("POST", "v1/payment/coins", myToken)
        // back on my purchases, pulled down to refresh
        driver.click("menuProfileIconView")
        driver.swipe("swipeToRefresh", "down")
        assertEquals(1, driver.view<RecyclerView>("myBoughtBeatRecyclerView").adapter!!.itemCount)
    }

    @Test fun anAnonymousPurchaseThenSigningUpOpensMyProfileInTheMainScreen() {
        val beat = StoreApi.beat(StoreApi.account().first)
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") }
        driver.click("onboardingStartButton")
        // bought on the web by the app's anonymous account: the PayPal confirmation gives the purchase's link
        StoreApi.call("POST", "v1/cart/item", myToken, """{"targetId":"$beat","targetType":"beats","cartItemType":"StarterBeatLicence","emptyCart":true}""")
        val payment = StoreApi.call("POST", "v2/payment/paypal/trigger", myToken)!!["paymentId"].asString
        stub.approvePayment(payment)
        val cart = StoreApi.call("POST", "v1/payment/paypal/confirmation", myToken, """{"paymentId":"$payment"}""")!!["encodedCartToken"].asString
        assertTrue(driver.launch(Uri.parse("https://www.app.example/purchases/$cart")) is BuyBeatsActivity) // the link tapped in the mail
        driver.click("beatConfirmedCreateAccountButton")
        driver.click("curtainSignUpEmailPhoneButton")
        fun type(id: String, text: String) { driver.view<TitledFormFieldBase>(id).setFieldText(text); driver.settle() }
        val name = "anon" + System.nanoTime().toString().takeLast(8)
        driver.click("signUpLegalCheckBoxIcon")
        driver.click("signUpPrimary")
        type("emailForm", "$name@example.com")
        driver.click("signUpPrimary")
        type("signUpPasswordForm", "secret-$name")
        driver.click("signUpPrimary")
        type("signUpUsernameForm", name)
        driver.click("signUpPrimary")
        type("signUpBirthDateForm", "20")
        driver.click("signUpPrimary")
        driver.clickText(driver.app.getString(R.string.signup_choose_cohort_fan_text))
        // the purchase page's link to my profile opens in the running main screen
        assertEquals(listOf(MainActivity::class.java), driver.activities.map { it.javaClass })
        assertEquals(3, driver.view<androidx.viewpager.widget.ViewPager>("main_pager").currentItem)
        assertTrue(find(driver.activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == name } != null)
    }


    // ---- coins, wallet, tips, promotion ----

    @Test fun theWalletShowsTheBalanceAndRefillListsTheCoinPackages() {
        buyer(coins = 40)
        driver.open(Intent(driver.app, MyWalletActivity::class.java))
        assertEquals("40", driver.view<TextView>("myWalletBalanceText").text.toString())
        assertTrue(driver.click("myWalletActionRefill") is BuyCoinsActivity)
        assertEquals(3, driver.view<RecyclerView>("buyCoinsRecyclerView").adapter!!.itemCount)
    }

    @Test fun aCoinPackageIsCreditedOnlyOnceItsPaymentIsApproved() {
        buyer()
        driver.open(Intent(driver.app, BuyCoinsActivity::class.java))
        driver.click("talrevanCoinsPack")
        val payPage = driver.view<WebView>("webview")
        assertFalse(payPalRedirects(payPage))
        assertEquals(0, StoreApi.coins(myToken))
        stub.approvePayment(shadowOf(payPage).lastLoadedUrl.substringAfterLast('/'))
        assertTrue(payPalRedirects(payPage))
        assertEquals("100", driver.view<TextView>("buyCoinsBalanceText").text.toString())
    }

    @Test fun tippingACreatorMovesCoinsToThem() {
        val (creatorToken, creator) = StoreApi.account()
        stub.creditCoins(creator, 5)
        buyer(coins = 50)
        driver.open(ProfileActivity.createIntentFromDeepLink(creator, driver.app))
        driver.click("btn_tip_profile")
        clickIn(driver.view("curtainTipRecyclerView"))
        driver.click("curtainTipConfirmPositive")
        assertEquals(40, StoreApi.coins(myToken))
        // the creator's share (70% of 10) is credited once: to what they received, their spendable balance unchanged
        val wallet = StoreApi.call("GET", "v2/account?withCoinWallet=true", creatorToken)!!["financialDetails"].asJsonObject
        assertEquals(listOf(5, 7), listOf(wallet["coinWalletBalance"].asInt, wallet["coinWalletReceivedBalance"].asInt))
    }

    @Test fun promotingMyVideoSpendsCoinsOnViews() {
        buyer(coins = 1000)
        val video = StoreApi.video(myToken)
        driver.open(Intent(driver.app, PromoteContentActivity::class.java).putExtra("ext_targetType", "keaks"))
        clickIn(driver.view("videoRecyclerView"))
        // a finger slides the amount up along the slider, which spans the form
        val slider = driver.view<View>("promoSeekBar")
        assertTrue(slider.width > driver.activity.window.decorView.width / 2)
        driver.swipe(slider, "right")
        val amount = driver.view<TextView>("promoSeekValueText").text.toString().toInt()
        assertTrue(amount > 100)
        driver.click("promoteLaunchButton")
        assertEquals(1000 - amount, StoreApi.coins(myToken))
        val promotion = StoreApi.call("GET", "v1/sponsored", myToken)!!["items"].asJsonArray.single().asJsonObject
        assertEquals(video, promotion["content"].asJsonObject["id"].asString)
    }

    @Test fun aPromotionWhoseViewsDontMatchThePricesIsRefusedAndCostsNothing() {
        buyer(coins = 30)
        StoreApi.video(myToken)
        driver.open(Intent(driver.app, PromoteContentActivity::class.java).putExtra("ext_targetType", "keaks"))
        clickIn(driver.view("videoRecyclerView"))
        // the platform's prices change while the screen shows the old ones
        stub.setSponsoringPrices(500, 100)
        try { driver.click("promoteLaunchButton") } finally { stub.setSponsoringPrices(1000, 100) }
        assertTrue(dialogSays(R.string.dialog_system_error_title))
        assertEquals(30, StoreApi.coins(myToken))
        assertEquals(0, StoreApi.call("GET", "v1/sponsored", myToken)!!["items"].asJsonArray.size())
    }

    // ---- contests, quests, stats ----

    /** A link to the main screen (a notification's tap): the system hands it to the running main screen, what lay over it (the first start's layer, a tooltip) cleared before. */
    private fun openMain(link: String) {
        if (driver.view<View>("onboardingReadyLayout").isShown) driver.swipe("onboardingReadyLayout", "up")
        if (driver.view<View>("tooltipLayout").isShown) driver.click("tooltipLayout")
        driver.app.startActivity(Intent(driver.app, MainActivity::class.java).setData(Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.settle()
    }

    @Test fun theContestPageListsItsEntriesAndOpensOne() {
        val entrant = StoreApi.account().first
        StoreApi.call("POST", "v1/keaks", entrant, """{"title":"My entry","mediaId":"${StoreApi.media(entrant)}","prizeMoneyId":"p1"}""")
        signedIn()
        openMain("talrevan://prizeMoney?id=p1")
        assertTrue(driver.view<RecyclerView>("recyclerView").adapter!!.itemCount >= 1)
        clickIn(driver.view("recyclerView"))
        assertTrue(driver.view<View>("rootLayoutContentDetails").isShown)
    }

    /** Me with a phone number (as verifying one does), which a vote asks for. */
    private fun givePhone() {
        StoreApi.call("PUT", "v1/account/identityType", myToken, """{"identityType":"phoneNumber","phoneNumber":"+3362${System.nanoTime().toString().takeLast(7)}"}""")
    }

    /** The video page of [keakId] (a shared link) with its vote button tapped: the page, and the texts of the popups shown meanwhile. */
    private fun voteFor(keakId: String): Pair<View, List<String>> {
        openMain("https://www.app.example/keak/$keakId")
        val shown = ArrayList<String>()
        fun texts(v: View) { if (v is TextView) shown += v.text.toString() else if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i)) }
        val fragments = (driver.activity as FragmentActivity).supportFragmentManager
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { if (f is DialogFragment) texts(v) }
        }, true)
        val page = fragments.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.last { it.javaClass.simpleName == "ContentFragment" }.requireView()
        driver.click(page.findViewById<View>(R.id.overlayVideoVote))
        return page to shown
    }

    @Test fun aContestEntryTakesOneVoteAndASecondVoteInTheContestIsRefused() {
        val entrant = StoreApi.account().first
        val name = StoreApi.call("GET", "v2/account", entrant)!!["username"].asString
        val (first, second) = List(2) { StoreApi.call("POST", "v1/keaks", entrant, """{"title":"Entry $it","mediaId":"${StoreApi.media(entrant)}","prizeMoneyId":"p1"}""")!!["keakId"].asString }
        signedIn()
        givePhone()
        assertTrue(voteFor(first).second.contains(driver.app.getString(R.string.prize_video_voted_for, name)))
        val (page, popups) = voteFor(second)
        // the app's answer to an already-cast vote: no success message, the vote count in place of the vote button
        assertTrue(popups.isEmpty() && page.findViewById<View>(R.id.keakPrizeResultLabel).isShown && !page.findViewById<View>(R.id.overlayVideoVoteLayout).isShown)
        assertEquals(listOf(1, 0), listOf(first, second).map { StoreApi.call("GET", "v2/keaks/$it", myToken)!!["content"].asJsonObject["stats"].asJsonObject["prizeMoneyVoteCount"].asInt })
    }

    @Test fun theContestRulesOpenFromItsPage() {
        signedIn()
        openMain("talrevan://prizeMoney?id=p1")
        driver.click(driver.view<View>("navigationBarPrizePage").findViewById<View>(R.id.rightIconView)) // share
        openMain(driver.handedOver.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!) // the shared link opens the contest
        driver.click("drillDownRulesPrizePage")
        assertTrue(driver.view<View>("condition_of_use").isShown)
    }

    @Test fun theQuestDashboardListsThePlatformsQuests() {
        signedIn()
        openMain("talrevan://quest/dashboard")
        assertTrue(driver.view<RecyclerView>("questDashboardRecyclerView").adapter!!.itemCount >= 2)
        val words = driver.view<com.talrevan.keakrcomponents.overlays.TalrevanTooltip>("tooltipDailyLogin").binding.tooltipContent
        assertTrue(android.graphics.Rect().let { words.getGlobalVisibleRect(it) && it.width() == words.width && it.height() == words.height && it.bottom <= driver.view<View>("main_menu").top }) // the daily-login bubble's words lie whole on the screen, above the main menu
        driver.clickText(driver.app.getString(R.string.tooltip_daily_login)) // a tap dismisses it
        assertFalse(driver.view<View>("tooltipLayout").isShown)
    }

    @Test fun creatingAQuestOnMyVideoPaysItsRewardsInCoins() {
        buyer(coins = 100)
        val video = StoreApi.video(myToken)
        driver.open(Intent(driver.app, CreateQuestActivity::class.java))
        driver.click("questCreateContentForm")
        driver.clickText(driver.app.getString(R.string.quest_select_video_title))
        clickIn(driver.view("videoRecyclerView"))
        driver.click("createButton")
        driver.clickText(driver.app.getString(R.string.quest_create_confirm_alert_positive_button))
        val quest = StoreApi.call("GET", "v1/quests?userId=${PrefsManager.getTalrevanUserId()}", myToken)!!["items"].asJsonArray.single().asJsonObject
        assertEquals(video, quest["target"].asJsonObject["id"].asString)
        assertEquals(100 - quest["targetCount"].asInt * quest["reward"].asInt, StoreApi.coins(myToken))
    }

    @Test fun optingInToAUsersQuestGivesAShareLink() {
        val (ownerToken, owner) = StoreApi.account()
        stub.creditCoins(owner, 50)
        val video = StoreApi.video(ownerToken)
        StoreApi.call("POST", "v1/cart/item", ownerToken, """{"targetId":"$video","targetType":"quest","cartItemType":"keaks","emptyCart":true,"targetCount":5,"reward":10}""")
        StoreApi.call("POST", "v1/payment/coins", ownerToken)
        val quest = StoreApi.call("GET", "v1/quests?userId=$owner", ownerToken)!!["items"].asJsonArray.single().asJsonObject["id"].asString
        buyer()
        driver.open(Intent(driver.app, QuestDetailActivity::class.java).putExtra("EXTRA_QUEST_ID", quest))
        driver.click(driver.view<TalrevanQuestDetailBase>("questDetailViewUser").providePrimaryButton())
        driver.clickText(driver.app.getString(R.string.commun_ok))
        assertTrue(StoreApi.call("GET", "v1/quests/$quest", myToken)!!.has("optIn"))
    }

    /** The daily-login quest's row on the quest dashboard. */
    private fun dailyLoginRow() = openMain("talrevan://quest/dashboard").let { driver.view<com.talrevan.keakrcomponents.card.TalrevanQuestDashboardBase>("questDashboardTalrevanEvent") }

    @Test fun threeMinutesInTheAppValidateTodaysDailyLoginAndAWeekOfThemEarnsTheReward() {
        signedIn()
        givePhone() // the daily login's reward asks for a phone number
        val token = myToken
        assertEquals("0/7", dailyLoginRow().provideProgressText().text.toString()) // every user counts from the start
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val now = System.currentTimeMillis()
        try {
            for (day in 0..10) { // each day the user leaves the app and comes back to it, then stays three minutes
                if (day == 3) continue // but misses day 3: the series ends there, and day 4 starts another week
                SystemClock.setCurrentTimeMillis(now + TimeUnit.DAYS.toMillis(day.toLong())) // the phone's clock shows that day
                stub.setDaysAhead(day) // and the stand-in's
                val app = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
                app.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                app.handleLifecycleEvent(Lifecycle.Event.ON_START)
                if (day == 4) assertEquals("0/7", dailyLoginRow().provideProgressText().text.toString()) // before the day's login is validated, the row already tells the restart
                clock.advanceTimeBy(3, TimeUnit.MINUTES)
                driver.settle()
                if (day == 4) assertEquals("1/7", dailyLoginRow().provideProgressText().text.toString()) // the missed day left none of the first series
                if (day > 0) continue
                val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
                val logins = StoreApi.call("GET", "v1/quests/dailyLogin?month=${today.monthValue}&year=${today.year}", token)!!["logins"].asJsonArray
                assertEquals(today.toString() + "T00:00:00.000Z", logins.single().asString)
                driver.click(dailyLoginRow()) // the quest's page draws today's lone login as a login, on today
                assertEquals(driver.app.getDrawable(R.drawable.calendar_day_active_current)!!.constantState, dayCells().single { it.text == "${today.dayOfMonth}" }.background.constantState)
                driver.back(); driver.clickText(driver.app.getString(R.string.quest_detail_dailyLogin_reminder_negative_button)) // and leave it, declining the reminder its exit offers
            }
            val row = dailyLoginRow()
            assertEquals("7/7", row.provideProgressText().text.toString())
            driver.click(row.providePrimaryButton()) // get reward
            assertEquals(70, StoreApi.coins(token)) // 10 a day of the week
            driver.click(row) // the quest's page tells the same week: finished, its days marked, what it paid to win
            val page = driver.view<TalrevanQuestDetailBase>("questDetailViewDaily")
            assertEquals(driver.app.getString(R.string.quest_detail_progress_finished_series), page.provideProgressText().text.toString())
            val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
            val loginDays = (0L..10L).filter { it != 3L }.map { today.plusDays(it) } // day 3 is never marked
            assertEquals(loginDays.filter { it.monthValue == LocalDate.now().monthOfYear }.map { it.dayOfMonth }, markedDays())
            if (today.monthValue != LocalDate.now().monthOfYear) { // and the month before
                driver.click("calendar_previous")
                assertEquals(loginDays.filter { it.monthValue == today.monthValue }.map { it.dayOfMonth }, markedDays())
            }
            assertEquals("70", page.provideCoinsCountText().text.toString())
            assertEquals("7\uD83D\uDD25", driver.view<TextView>("questDetailLabelDailyNumber").text.toString()) // a week of logins in a row
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
            stub.setDaysAhead(0)
            // the next test's phone starts its clock again from boot; its main thread's animation clock, which keeps the latest time it read, starts again with it
            android.view.animation.AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }.let { (it.get(null) as ThreadLocal<*>).remove() }
        }
    }

    @Test fun theStatsChartShowsTheViewsOfMyVideo() {
        signedIn()
        val video = StoreApi.video(myToken)
        StoreApi.call("POST", "v1/keaks/$video/view", StoreApi.account().first)
        driver.open(Intent(driver.app, StatsActivity::class.java).putExtra("EXTRA_CONTENT_ID", video).putExtra("EXTRA_CONTENT_TYPE", "keaks"))
        val chart = driver.view<LineChart>("chart")
        assertEquals(1f, chart.data.getDataSetByIndex(0).values.maxOf { it.y })
        // previous then next: a month back and forth
        val date = driver.view<TextView>("currentDateLabel").text.toString()
        driver.click("leftButton")
        assertEquals(LocalDate.parse(date).minusDays(30).toString(), driver.view<TextView>("currentDateLabel").text.toString())
        driver.click("rightButton")
        assertEquals(date, driver.view<TextView>("currentDateLabel").text.toString())
        // the video is deleted on another phone: the month before can't load, and the label stays on the month the chart shows
        StoreApi.call("DELETE", "v1/keaks/$video", myToken)
        driver.click("leftButton")
        assertEquals(date, driver.view<TextView>("currentDateLabel").text.toString())
        assertEquals(1f, chart.data.getDataSetByIndex(0).values.maxOf { it.y })
    }


    // ---- the checks that stay in force ----

    private fun buyByApi(beat: String) {
        StoreApi.call("POST", "v1/cart/item", myToken, """{"targetId":"$beat","targetType":"beats","cartItemType":"StarterBeatLicence","emptyCart":true}""")
        StoreApi.call("POST", "v1/payment/coins", myToken)
    }

    private fun openBuyBeat(beat: String) =
        driver.open(Intent(driver.app, BuyBeatsActivity::class.java).putExtra(BuyBeatsActivity.EXTRA_BEAT_ID, beat))

    @Test fun myOwnBeatCannotBeBought() {
        buyer(coins = 500)
        openBuyBeat(StoreApi.beat(myToken))
        // my own beat counts as owned: the sheet first asks whether to buy it again
        driver.clickText(driver.app.getString(R.string.buy_beats_choose_licence_already_bought_rebuy_alert_positive_button))
        driver.click("beatLicenceView")
        driver.click("buy_beat_purchase_with_coins")
        assertTrue(dialogSays(R.string.buy_beats_error_own_beat_alert_message))
        assertEquals(500, StoreApi.coins(myToken))
    }

    @Test fun aBeatIOwnAlreadyAlertsBeforeBuyingAgain() {
        val beat = StoreApi.beat(StoreApi.account().first)
        buyer(coins = 300)
        buyByApi(beat)
        openBuyBeat(beat)
        assertTrue(dialogSays(R.string.buy_beats_choose_licence_already_bought_rebuy_alert_title))
    }

    @Test fun payingAsksForAVerifiedEmailFirst() {
        val beat = StoreApi.beat(StoreApi.account().first)
        stub.creditCoins(signedIn(), 500)
        openBuyBeat(beat)
        driver.click("beatLicenceView")
        driver.click("buy_beat_purchase_with_coins")
        assertTrue(dialogSays(R.string.error_need_verified_account_title))
        assertEquals(500, StoreApi.coins(myToken))
    }

    @Test fun aBalanceBelowThePriceOffersCoinsInstead() {
        val beat = StoreApi.beat(StoreApi.account().first)
        buyer(coins = 299)
        openBuyBeat(beat)
        driver.click("beatLicenceView")
        driver.click("buy_beat_purchase_with_coins")
        assertTrue(dialogSays(R.string.buy_coins_error_insufficient_coins))
        assertFalse(StoreApi.beatSeenBy(beat, myToken)["owned"].asBoolean)
    }

    @Test fun onItsFirstDayTheDailyLoginQuestShowsItsCalendarAndNoRewardYet() {
        buyer()
        driver.open(Intent(driver.app, QuestDetailActivity::class.java).putExtra("EXTRA_QUEST_ID", "q1"))
        assertTrue(driver.view<View>("questDetailDailyCalendar").isShown)
        // the reward comes after a week of daily logins: on the first day its button cannot be tapped
        val page = driver.view<TalrevanQuestDetailBase>("questDetailViewDaily")
        assertFalse(page.providePrimaryButton().isEnabled)
        assertEquals(driver.app.getString(R.string.quest_dailyLogin_pending_validation_text), page.provideProgressText().text.toString()) // today's login is yet to come
        assertEquals(emptyList<Int>(), markedDays())
        assertEquals("0\uD83D\uDD25", driver.view<TextView>("questDetailLabelDailyNumber").text.toString()) // no login in a row yet
    }

    /** The day cells of the daily-login calendar's grid. */
    private fun dayCells() = driver.view<ViewGroup>("calendar_grid").let { grid -> (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.calendarDay) } }

    /** The days the daily-login calendar marks (a login or a day of the series), of the month it shows. */
    private fun markedDays(): List<Int> {
        val plain = listOf(R.drawable.calendar_day_default, R.drawable.calendar_day_current).map { driver.app.getDrawable(it)!!.constantState }
        return dayCells().filter { it.text.isNotEmpty() && it.background.constantState !in plain }.map { it.text.toString().toInt() }
    }

    @Test fun buyingCoinsFromTheWalletAsksForAVerifiedAccount() {
        signedIn()
        driver.open(Intent(driver.app, MyWalletActivity::class.java))
        driver.click("myWalletActionRefill")
        assertTrue(driver.activity is MyWalletActivity)
        assertTrue(dialogSays(R.string.error_need_verified_account_title))
    }

    /** The app's web view on the PayPal page: follows the page's redirect when it makes one (once the payment is approved). */
    private fun payPalRedirects(page: WebView): Boolean {
        val url = shadowOf(page).lastLoadedUrl
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") } ?: return false
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, location, false)
        driver.settle()
        return true
    }

    // ---- helpers: the dialog on top (menus and popups) and the lists ----

    private fun dialogs(fragments: List<Fragment>): List<DialogFragment> = fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager.fragments)
    }

    /** Whether the dialog on top shows [text]. */
    private fun dialogSays(text: Int): Boolean = dialogs((driver.activity as FragmentActivity).supportFragmentManager.fragments).lastOrNull()
        ?.let { top -> find(top.dialog!!.window!!.decorView) { it is TextView && it.text.toString() == driver.app.getString(text) } } != null

    /** Taps the first item of a list, where its row takes taps. */
    private fun clickIn(list: View) {
        driver.click(find(list) { it !== list && it.hasOnClickListeners() } ?: error("nothing to tap in the list"))
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view) && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    @Test fun aBoughtBeatItsMakerDeletedOpensNothingFromMyPurchases() {
        val maker = StoreApi.account().first
        val beat = StoreApi.beat(maker)
        buyer(coins = 300)
        buyByApi(beat)
        openMain("talrevan://profile/bought_list")
        fun row() = driver.view<RecyclerView>("myBoughtBeatRecyclerView").findViewHolderForAdapterPosition(0)!!.itemView
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun beatPages() = all((driver.activity as FragmentActivity).supportFragmentManager).count { it is BeatContentFragment && it.isAdded }
        // the purchase's row opens its beat's page
        driver.click(row().findViewById<View>(R.id.beatCover))
        assertEquals(1, beatPages())
        driver.back()
        // the maker deletes the beat: pulled down, the purchase stays, and its row opens no page
        StoreApi.call("DELETE", "v1/beats/$beat", maker)
        driver.swipe("swipeToRefresh", "down")
        driver.click(row().findViewById<View>(R.id.beatCover))
        assertEquals(0, beatPages())
    }

    /** Me with one beat more than a page, on the list of my beats that [open] shows: how many beats it lists, after the finger scrolls to its end. */
    private fun myBeatsListedToTheEnd(open: () -> Unit): Int {
        buyer()
        repeat(26) { StoreApi.beat(myToken) }
        open()
        val list = driver.view<RecyclerView>("beatRecyclerView")
        val beats = (list.adapter as com.talrevan.ui.beatpreview.BeatPreviewAdapter).beatList
        assertEquals(25, beats.size) // a page
        repeat(10) { if (beats.size < 26) driver.swipe(list, "up") }
        return beats.size
    }

    @Test fun promotingABeatListsMyBeatsPastTheFirstPage() {
        assertEquals(26, myBeatsListedToTheEnd { driver.open(Intent(driver.app, PromoteContentActivity::class.java).putExtra("ext_targetType", "beats")) })
    }

    @Test fun aQuestOnABeatListsMyBeatsPastTheFirstPage() {
        assertEquals(26, myBeatsListedToTheEnd {
            driver.open(Intent(driver.app, CreateQuestActivity::class.java))
            driver.click("questCreateContentForm")
            driver.clickText(driver.app.getString(R.string.quest_select_beat_title))
        })
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
