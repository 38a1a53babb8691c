/*
 * Runs the app's main screen: a non-swipeable pager of tab pages moved by a bottom menu, an intro
 * loader and an onboarding overlay, onboarding tooltips, and a mini player bound to a playback
 * service. MainPresenter parses intents and deep links, loads the profile and checks config, then
 * calls back into the MainMvpView methods here. Those methods do one of three things: move the
 * menu (whose listener then moves the pager), push a child fragment onto the current tab's
 * fragment, or start another activity. Receivers are paired with the lifecycle: local and network
 * ones across onResume/onPause, the audio one across onCreate/onDestroy. The isPlayerActive flag
 * is set by onStartPlayer and cleared by onClosePlayer, and it gates showPlayer, back handling and
 * unbinding.
 */
package com.talrevan.ui

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.GoogleApiAvailability
import com.talrevan.app.R
import com.talrevan.databinding.ActivityMainBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsConstants.Origin
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.navigation.mainmenu.TalrevanMainMenu.Position
import com.talrevan.keakrcomponents.navigation.mainmenu.OnTalrevanMenuSelectionChangedListener
import com.talrevan.models.Beat
import com.talrevan.models.TalrevanDeepLink
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.toolbox.AudioConnectionBReceiver
import com.talrevan.toolbox.NetworkChangeReceiver
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ZenDeskUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.live_chat.LiveChatActivity
import com.talrevan.ui.main.MainFragmentPagerAdapter
import com.talrevan.ui.main.MainMvpView
import com.talrevan.ui.main.MainPresenter
import com.talrevan.ui.main.OnReadyCallback
import com.talrevan.ui.messenger.chat.SingleChatFragment
import com.talrevan.ui.onboarding.OnboardingActivity
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.player.service.listmedia.ListMediaHolder
import com.talrevan.ui.player.service.listmedia.PlayerService
import com.talrevan.ui.player.service.listmedia.PlayerServiceConnection
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.prizemoney.PrizeMoneyFragment
import com.talrevan.ui.profile.MenuProfileFragment
import com.talrevan.ui.profile.MyProfileFragment
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.profile.edit.EditProfileActivity
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.settings.SettingsActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.tagdetail.TagDetailFragment
import com.talrevan.ui.updateapp.UpdateAppMandatoryCurtain
import com.talrevan.ui.updateapp.UpdateAppOptionalCurtain
import com.talrevan.ui.widgets.PushBackLayout
import com.talrevan.ui.widgets.keakrintroloader.OnTalrevanLoaderComplete
import com.talrevan.ui.zendesk.ZendeskActivity
import java.util.LinkedList
import javax.inject.Inject

/**
 * Implements several callback interfaces so that the presenter, the menu, the intro loader, the
 * player fragment and the audio receiver all call back into this one activity.
 */
class MainActivity : BaseActivity(),
    OnTalrevanMenuSelectionChangedListener,
    MainMvpView,
    TalrevanMenuControl,
    OnReadyCallback,
    OnTalrevanLoaderComplete,
    PlayerListener,
    AudioConnectionBReceiver.AudioChangedListener
{
    // Filled by activityComponent().inject(this) in onCreate, so nothing may read it before that
    // call.
    @Inject
    lateinit var mPresenter : MainPresenter
    // Registered for connectivity broadcasts only while the activity is resumed.
    @Inject
    lateinit var networkChangeReceiver : NetworkChangeReceiver

    companion object {
        /**
         * Boolean extras set by the intent factories below; intents reaching this activity are
         * handed whole to mPresenter.parseIntent.
         */
        private const val EXTRA_OPEN_NOTIFS = "MainActivity.extra.open_notifs"
        private const val EXTRA_OPEN_PROFILE_PENDING_VIDEOS = "MainActivity.extra.open_profile_pending_videos"

        fun show(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * The Uri becomes the intent data, which profileLoaded later passes to the presenter
         * through redirectFromIntent.
         */
        fun show(context: Context, deepLink: Uri?) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                data = deepLink
            })
        }

        /**
         * Builds the intent rather than starting it, so the caller decides how and when it is
         * launched.
         */
        fun createOpenNotifsIntent(context: Context?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_OPEN_NOTIFS, true)
            }
        }

        fun createOpenProfileIntent(context: Context?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_OPEN_PROFILE_PENDING_VIDEOS, true)
            }
        }
    }

    // True from a successful onStartPlayer until onClosePlayer. It gates showPlayer, back handling
    // and the unbind in onDestroy, and the isPlayerActive() override returns it.
    private var isPlayerActive: Boolean = false
    // Set in onCreate; onResume and onPause use null-safe calls on it.
    private var bManager: LocalBroadcastManager? = null
    // Created with the activity and reused for every bind and unbind, so unbindService always
    // receives the same object that bindService was given.
    private var connection : ServiceConnection = PlayerServiceConnection(supportFragmentManager)
    // Short click sound for user menu taps. It is rebuilt when a tap arrives mid-playback and
    // released in onDestroy.
    private var clickPlayer : MediaPlayer? = null
    private lateinit var mainFragmentPagerAdapter : MainFragmentPagerAdapter
    // Set by redirectToPendingVideos and cleared by goToProfilePage, which reads it only when the
    // pager is already on the profile page.
    private var shouldGoPendingVideos = false
    private lateinit var audioConnectionBReceiver: AudioConnectionBReceiver

    // Registered only between onResume and onPause, so quest alerts and badge updates take effect
    // only while this activity is in the foreground; broadcasts sent while it is paused are not
    // received here.
    private val mBReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "MainActivity.action.update_notif_count" -> {
                    // The badge shows whenever the stored unread count is above zero; a count of 0
                    // clears it.
                    binding.mainMenu.updateAlertUnread(PrefsManager.getUnreadNotifCount() > 0)
                }
                "MainActivity.action.alert_quest_participation_fail" -> {
                    alertQuestParticipationFail()
                }
                "MainActivity.action.alert_quest_has_participated" -> {
                    alertQuestHasParticipated()
                }
            }
        }
    }

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TalrevanLog.addLog("Starting app")
        // Inflated first because every later step reads views from the binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before attachView and every mPresenter call below, or the lateinit
        // presenter would throw.
        activityComponent().inject(this)
        mPresenter.attachView(this)
        // The intro view reports the end of its fade-out to onAnimationEnd, which hides it.
        binding.talrevanIntroView.setOnTalreVanLoaderComplete(this)
        binding.mainPager.visibility = View.GONE
        mPresenter.getPlatformConfig()
        mPresenter.init()

        // If the player layout is already GONE this returns at once. Otherwise it also sends
        // service event 3 and hides the buffer view without animating.
        showPlayer(show = false, animate = false)
        binding.tooltipLayout.setOnClickListener{
            tooltipLayoutClicked()
        }

        mPresenter.registerUserWithExternalServices()
        bManager = LocalBroadcastManager.getInstance(this)
        audioConnectionBReceiver = AudioConnectionBReceiver(this)
        // One receiver instance is registered for four actions; the single unregisterReceiver in
        // onDestroy removes all of them.
        registerReceiver(audioConnectionBReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        registerReceiver(audioConnectionBReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        registerReceiver(audioConnectionBReceiver, IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED))
        registerReceiver(audioConnectionBReceiver, IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED))
        mPresenter.cleanFoldersIfNeeded()
        mPresenter.checkSystemNotificationEnabled()
        mPresenter.getProfile()
        // Must run before the menu listener is set below, because the listener's handlers read the
        // lateinit mainFragmentPagerAdapter.
        initViewPager()
        clickPlayer = MediaPlayer.create(this, R.raw.clic)
        binding.mainMenu.setOnTalrevanMenuSelectionChangedListener(this)

        TalrevanLog.logPageOpen(MainActivity::class.java.simpleName)
    }

    // All intent routing goes through the presenter. The launch intent is routed only once
    // profileLoaded fires, while later intents arrive here through onNewIntent.
    private fun redirectFromIntent(intent: Intent) {
        mPresenter.parseIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a non-null new intent is routed. getIntent() is not replaced here, so profileLoaded
        // would still read the launch intent.
        intent?.let {
            redirectFromIntent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume because count broadcasts sent while the activity was paused
        // were not received by mBReceiver.
        binding.mainMenu.updateAlertUnread(PrefsManager.getUnreadNotifCount() > 0)

        // These three actions match the cases handled in mBReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("MainActivity.action.update_notif_count")
        intentFilter.addAction("MainActivity.action.alert_quest_has_participated")
        intentFilter.addAction("MainActivity.action.alert_quest_participation_fail")
        bManager?.registerReceiver(mBReceiver, intentFilter)

        // Paired with the unregisterReceiver in onPause, so each resume adds exactly one
        // registration.
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        super.onPause()

        bManager?.unregisterReceiver(mBReceiver)

        unregisterReceiver(networkChangeReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Playback may continue after the activity is hidden only when background play is enabled;
        // otherwise service event 3 is sent.
        if (!PrefsManager.isBackgroundPlayActivated()) {
            PlayerEventBus.sendServiceEvent(3)
        }
    }

    override fun onDestroy() {
        // Presenter cleanup runs before detachView, so the presenter still has its view attached
        // while cleaning up.
        mPresenter.chatOffline()
        mPresenter.cleanCache()
        mPresenter.detachView()
        unregisterReceiver(audioConnectionBReceiver)
        // Sent unconditionally here, unlike onStop, which first checks the background-play
        // preference.
        PlayerEventBus.sendServiceEvent(3)
        // Unbinds only when a player was started, because isPlayerActive is set only after a
        // successful bind in onStartPlayer.
        if (isPlayerActive) {
            try { // unbindService throws if the service is not bound
                unbindService(connection)
            } catch (e : Exception) {
                TalrevanLog.addLog(e)
            }
        }
        // Stops the service whether or not it was bound, since the foreground start in
        // onStartPlayer keeps it running apart from the binding.
        stopService(Intent(this, PlayerService::class.java))
        clickPlayer?.release()
        clickPlayer = null
        // Clears the pager's adapter before the activity is finally torn down by super.onDestroy.
        binding.mainPager.adapter = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are matched by value. Code 0 is the one passed to getErrorDialog in
        // promptGooglePlayServicesUpdate, code 123 is forwarded untouched to the notification page
        // fragment, and any unmatched code goes to the superclass.
        when(requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only OK results redirect. "isBeat" takes priority over "isLivestream", and
                    // with neither extra, or with no data at all, the profile video list opens.
                    if (data != null && data.getBooleanExtra("isBeat", false)) {
                        redirectToMyProfile()
                    } else if (data != null && data.getBooleanExtra("isLivestream", false)) {
                        handleLiveStreamRedirection(data)
                    } else {
                        redirectMyVideoListProfile()
                    }
                }
            }
            11 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // With result data, the live-stream extras pick the destination; with no data,
                    // profile event 4 is sent instead.
                    data?.let {
                        handleLiveStreamRedirection(it)
                    } ?: run {
                        ProfileEventBus.sendEvent(4)
                    }
                }
            }

            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.googlePlayServicesUpToDate()
                }
            }
            123 -> {
                // Null when the notification page fragment does not exist, in which case the
                // result is dropped.
                val fragment = mainFragmentPagerAdapter.notificationFragment
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // The wallet wins when both extras are true; with neither extra, the arena home tab is shown.
    private fun handleLiveStreamRedirection(intent: Intent) {
        if (intent.getBooleanExtra("extra_redirect_to_wallet", false)) {
            redirectToMyProfileMyWallet()
        } else if (intent.getBooleanExtra("extra_redirect_to_profile_videos", false)) {
            redirectMyVideoListProfile()
        } else {
            redirectToArenaHome()
        }
    }

    override fun redirectMyVideoListProfile() {
        // The menu change is posted so it runs after the current main-thread work. The extra 500
        // ms gives the profile page time to be selected before goToMyVideoList runs; if
        // profileFragment is still null by then, nothing happens.
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.PROFILE, false)
            binding.rootLayout.postDelayed({
                mainFragmentPagerAdapter.profileFragment?.let{
                    it.goToMyVideoList()
                    ProfileEventBus.sendEvent(4)
                }
            },500L)
        }
    }

    override fun redirectToMyProfileBoughtList() {
        // Same two-step timing as redirectMyVideoListProfile, ending in goToMyBoughtList.
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.PROFILE, false)
            binding.rootLayout.postDelayed({
                mainFragmentPagerAdapter.profileFragment?.let{
                    it.goToMyBoughtList()
                }
            },500L)
        }
    }

    // The presenter calls this once the profile has loaded. Only then is the launch intent routed,
    // and it is posted so it runs after the current callback returns.
    override fun profileLoaded() {
        binding.rootLayout.post {
            redirectFromIntent(intent)
        }
    }

    // Back presses go first to an expanded player, otherwise to the current tab's fragment. Only
    // if that fragment does not consume the press does the activity act: off the street tab with
    // an active player it passes the press to the player fragment; off the street tab without one
    // it switches to the street tab; on the street tab it finishes.
    override fun onBackPressed() {
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?
        val fragment = if (isPlayerActive && playerFragment?.isExpanded == true) {
            playerFragment
        } else {
            mainFragmentPagerAdapter.currentFragment
        }
        // A null fragment counts as unhandled, because null == true is false.
        if (!(fragment?.onBackPressed() == true)) {
            if (isPlayerActive && binding.mainMenu.getCurrentSelectedPosition() != Position.STREET) {
                playerFragment?.onBackPressed()
            } else if (binding.mainMenu.getCurrentSelectedPosition() != Position.STREET) {
                binding.mainMenu.updateCurrentPosition(Position.STREET, false)
            } else {
                supportFinishAfterTransition()
            }
        }
        TalrevanLog.addLog("MainActivity backPressed")
    }

    // Called by the menu for both user taps and programmatic position changes. fromUser gates the
    // click sound and the analytics log, and for the street tab it also decides whether an already
    // shown feed reloads.
    override fun onTalrevanMenuSelectionChanged(oldPosition: Position, newPosition: Position, fromUser : Boolean) {

        if(fromUser){
            // A sound still playing from an earlier tap is stopped and the player rebuilt, because
            // a stopped MediaPlayer must be prepared again before start works.
            if(clickPlayer!!.isPlaying) {
                clickPlayer!!.stop()
                clickPlayer!!.release()
                clickPlayer = MediaPlayer.create(this, R.raw.clic)
            }
            clickPlayer!!.start()
        }

        when(newPosition){
            Position.STREET -> {
                if(fromUser) mPresenter.logStreetClicked()
                // Passing fromUser means only a tap, not a programmatic switch, reloads a feed
                // that is already shown.
                goToFeedPage(fromUser)
            }
            Position.SEARCH -> {
                if(fromUser) mPresenter.logGameClicked()
                showTransparentMenu(false)
                goToGamePage()
            }
            Position.STUDIO -> {
                if(fromUser) mPresenter.logStudioClicked()
                // The first-profile-open flag is cleared the first time the studio tab is chosen.
                if (PrefsManager.isFirstProfileOpen()) {
                    PrefsManager.setIsFirstProfileOpen(false)
                }
                // The studio opens as a separate activity; nothing here moves the pager for this
                // tab.
                openStudio()
            }
            Position.ALERT -> {
                if(fromUser) mPresenter.logNotificationCenterClicked()
                // Anonymous accounts cannot open notifications. The action is stored as pending,
                // the presenter subscribes to the pending-action bus, the sign-in menu is shown,
                // and the menu is set back to oldPosition so the visible tab does not change.
                if (PrefsManager.hasAnonymousAccount()) {
                    PendingActionEventBus.updatePendingAction("action_notif_center")
                    mPresenter.subscribeToPendingActionBus()
                    AuthenticationMenu.display(supportFragmentManager,
                        AnalyticsConstants.AuthenTrigger.NOTIFICATIONS, null, null)
                    binding.mainMenu.updateCurrentPosition(oldPosition, false, false)
                } else {
                    showTransparentMenu(false)
                    goToNotificationPage()
                }
            }
            Position.PROFILE -> {
                if(fromUser) mPresenter.logProfileClicked()
                // Same anonymous gate as the alert tab, with its own pending action and sign-in
                // trigger.
                if (PrefsManager.hasAnonymousAccount()) {
                    PendingActionEventBus.updatePendingAction("action_my_profile")
                    mPresenter.subscribeToPendingActionBus()
                    AuthenticationMenu.display(supportFragmentManager,
                        AnalyticsConstants.AuthenTrigger.TAB_BAR_PROFILE, null, null)
                    binding.mainMenu.updateCurrentPosition(oldPosition, false, false)
                } else {
                    showTransparentMenu(false)
                    goToProfilePage()
                }
            }
            else -> {}
        }
    }

    // When the feed page is already shown, reselecting it hands the feed fragment to the
    // presenter's shouldRemoveChildFragment and, if reload is true, refreshes the feed. Only an
    // added fragment is touched. The pager move at the end then has no visible effect.
    private fun goToFeedPage(reload: Boolean) {
        if (binding.mainPager.currentItem == mainFragmentPagerAdapter.feedIndex) {
            mainFragmentPagerAdapter.feedFragment?.apply {
                if (isAdded) {
                    this@MainActivity.mPresenter.shouldRemoveChildFragment(this)
                    if (reload) {
                        reloadFeed()
                    }
                }
            }
        }
        binding.mainPager.setCurrentItem(mainFragmentPagerAdapter.feedIndex, true)
    }

    private fun goToGamePage() {
        // The game tooltip appears on the first visit only, because showTooltipGame clears the
        // flag.
        if (PrefsManager.isFirstTimeGame()) {
            showTooltipGame()
        }

        if (binding.mainPager.currentItem == mainFragmentPagerAdapter.arenaIndex) {
            mainFragmentPagerAdapter.arenaFragment?.apply {
                if (isAdded) {
                    this@MainActivity.mPresenter.shouldRemoveChildFragment(this)
                }
            }
        }
        binding.mainPager.setCurrentItem(mainFragmentPagerAdapter.arenaIndex, true)
    }

    private fun openStudio() {
        NewStudioActivity.start(this)
    }

    private fun goToNotificationPage() {
        // Reselecting the shown notification page also scrolls it to the top and reloads it.
        if (binding.mainPager.currentItem == mainFragmentPagerAdapter.notificationIndex) {
            mainFragmentPagerAdapter.notificationFragment?.apply {
                if (isAdded) {
                    this@MainActivity.mPresenter.shouldRemoveChildFragment(this)
                    scrollToTopAndReload()
                }
            }
        }
        binding.mainPager.setCurrentItem(mainFragmentPagerAdapter.notificationIndex, true)
    }

    private fun goToProfilePage() {
        // Reselecting the profile tab resets its child stack. When a pending-videos redirect is
        // waiting, it also opens pending videos and clears the flag.
        if (binding.mainPager.currentItem == mainFragmentPagerAdapter.profileIndex) {
            mainFragmentPagerAdapter.profileFragment?.apply {
                if (isAdded) {
                    shouldRemoveChildFragmentMyProfile(this)
                    if (shouldGoPendingVideos) {
                        goToPendingVideo()
                        shouldGoPendingVideos = false
                    }
                }
            }
        }
        binding.mainPager.setCurrentItem(mainFragmentPagerAdapter.profileIndex, true)
    }

    // Pops the profile tab's child back stack down to its first entry, keeping that entry because
    // the flag is 0 rather than inclusive. Example: entries [A, B, C] leave only A. It then clears
    // the fragment's own stack and reattaches the first entry's MyProfileFragment if it is
    // detached. An empty stack returns at once.
    private fun shouldRemoveChildFragmentMyProfile(fragment : MenuProfileFragment){
        fragment.childFragmentManager.apply {
            if (backStackEntryCount <= 0) return

            val firstFragmentTag = getBackStackEntryAt(0).name
            // The first entry's back-stack name is used as a fragment tag. If the name and tag
            // differ, the lookup returns null and no reattach happens.
            val myProfileFragment = findFragmentByTag(firstFragmentTag) as MyProfileFragment?
            beginTransaction().apply {
                // popBackStack is queued rather than run immediately. commitAllowingStateLoss
                // commits the otherwise empty transaction even after the instance state has been
                // saved.
                popBackStack(firstFragmentTag, 0)
                commitAllowingStateLoss()
            }

            fragment.clearStack()

            if(myProfileFragment != null && !myProfileFragment.isAdded) {
                beginTransaction().attach(myProfileFragment).commit()
            }
        }
    }

    // Each tooltip shows the shared overlay, tints it, reveals one group, logs the popup, arms the
    // presenter's auto-dismiss bound to this activity's lifecycle and, for most, clears its
    // first-time flag so it appears once.
    private fun showTooltipFeed() {
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bluefilter))
        binding.tooltipGroupFeed.visibility = View.VISIBLE
        binding.tooltipGroupFeed.requestLayout()

        mPresenter.logOnboardingPopUpShow(AnalyticsConstants.PopUpType.STREET)

        mPresenter.setupTooltipAutoDismiss(bindToLifecycle())

        // Clearing the flag here means onPushComplete shows the feed tooltip at most once.
        PrefsManager.setFirstTimeFeed(false)
    }

    private fun showTooltipGame() {
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bluefilter))
        binding.tooltipGroupGame.visibility = View.VISIBLE
        binding.tooltipGroupGame.requestLayout()

        mPresenter.logOnboardingPopUpShow(AnalyticsConstants.PopUpType.GAME)

        mPresenter.setupTooltipAutoDismiss(bindToLifecycle())

        PrefsManager.setFirstTimeGame(false)
    }

    // outLocation holds x at index 0 and y at index 1, used directly as left and top margins. For
    // [120, 640], the icon sits 120 px from the left and 640 px from the top. The array needs at
    // least two entries.
    fun showTooltipProfileAlert(outLocation: IntArray) {
        val layoutParams : ConstraintLayout.LayoutParams = binding.tooltipIconProfileAlert.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            leftMargin = outLocation[0]
            topMargin = outLocation[1]
        }
        binding.tooltipIconProfileAlert.layoutParams = layoutParams

        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bluefilter))
        binding.tooltipGroupProfileAlert.visibility = View.VISIBLE
        binding.tooltipGroupProfileAlert.requestLayout()

        mPresenter.logOnboardingPopUpShow(AnalyticsConstants.PopUpType.BELL)

        mPresenter.setupTooltipAutoDismiss(bindToLifecycle())

        PrefsManager.setFirstTimeProfileAlert(false)
    }

    // Clears no first-time flag. It is reached from hideTooltips right after the profile alert
    // tooltip closes.
    private fun showTooltipProfileShare() {
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bluefilter))
        binding.tooltipGroupProfileShare.visibility = View.VISIBLE
        binding.tooltipGroupProfileShare.requestLayout()

        mPresenter.logOnboardingPopUpShow(AnalyticsConstants.PopUpType.SHARE)

        mPresenter.setupTooltipAutoDismiss(bindToLifecycle())
    }

    // Like the share tooltip, it clears no first-time flag in this class.
    fun showTooltipStudio() {
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bluefilter))
        binding.tooltipGroupStudio.visibility = View.VISIBLE
        binding.tooltipGroupStudio.requestLayout()

        mPresenter.logOnboardingPopUpShow(AnalyticsConstants.PopUpType.STUDIO)

        mPresenter.setupTooltipAutoDismiss(bindToLifecycle())
    }

    // Positioned like the profile alert icon, but the overlay stays transparent and no popup is
    // logged.
    fun showTooltipProfileQuestCreation(outLocation: IntArray) {
        val layoutParams = binding.tooltipCircleProfileQuestCreation.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            leftMargin = outLocation[0]
            topMargin = outLocation[1]
        }
        binding.tooltipCircleProfileQuestCreation.layoutParams = layoutParams
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        binding.tooltipGroupProfileQuestCreation.visibility = View.VISIBLE
        binding.tooltipGroupProfileQuestCreation.requestLayout()

        mPresenter.setupTooltipAutoDismiss(bindToLifecycle())

        PrefsManager.setFirstProfileQuestCreation(false)
    }

    // Unlike the others, it neither logs nor arms auto-dismiss, so it stays until the overlay is
    // tapped or hideTooltips is called.
    fun showTooltipDailyLogin(outLocation: IntArray) {
        val layoutParams = binding.tooltipCircleDailyLogin.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            leftMargin = outLocation[0]
            topMargin = outLocation[1]
        }
        binding.tooltipCircleDailyLogin.layoutParams = layoutParams
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        binding.tooltipGroupDailyLogin.visibility = View.VISIBLE
        binding.tooltipGroupDailyLogin.requestLayout()

        PrefsManager.setFirstDailyLogin(false)
    }

    // Hides the overlay and then only the first visible group in the order checked below. Groups
    // become INVISIBLE rather than GONE, so they keep their layout space.
    override fun hideTooltips() {
        binding.tooltipLayout.visibility = View.GONE
        if (binding.tooltipGroupFeed.visibility == View.VISIBLE) {
            binding.tooltipGroupFeed.visibility = View.INVISIBLE
        } else if (binding.tooltipGroupGame.visibility == View.VISIBLE) {
            binding.tooltipGroupGame.visibility = View.INVISIBLE
        } else if (binding.tooltipGroupProfileAlert.visibility == View.VISIBLE) {
            binding.tooltipGroupProfileAlert.visibility = View.INVISIBLE
            // Chains the share tooltip after the profile alert one, which makes the overlay
            // visible again right after it was hidden above.
            showTooltipProfileShare()
        } else if (binding.tooltipGroupProfileShare.visibility == View.VISIBLE) {
            binding.tooltipGroupProfileShare.visibility = View.INVISIBLE
        } else if (binding.tooltipGroupStudio.visibility == View.VISIBLE) {
            binding.tooltipGroupStudio.visibility = View.INVISIBLE
        } else if (binding.tooltipGroupProfileQuestCreation.visibility == View.VISIBLE) {
            binding.tooltipGroupProfileQuestCreation.visibility = View.INVISIBLE
        } else if (binding.tooltipGroupDailyLogin.visibility == View.VISIBLE) {
            binding.tooltipGroupDailyLogin.visibility = View.INVISIBLE
        }
    }

    // A tap closes the current tooltip, logs the close and cancels the pending auto-dismiss so it
    // cannot fire later.
    private fun tooltipLayoutClicked() {
        hideTooltips()
        mPresenter.logOnboardingPopUpClose(true)
        mPresenter.cancelTooltipAutoDismiss()
    }

    override fun showMandatoryUpdateAppPopup() {
        UpdateAppMandatoryCurtain.display(supportFragmentManager)
    }

    override fun showOptionalUpdateAppPopup() {
        UpdateAppOptionalCurtain.display(supportFragmentManager)
    }

    // Both arguments are asserted non-null. Request code 0 routes the dialog's result to the 0
    // branch of onActivityResult.
    override fun promptGooglePlayServicesUpdate(googleApiAvailability: GoogleApiAvailability?, resultCode: Int) {
        val dialog = googleApiAvailability!!.getErrorDialog(this, resultCode, 0)
        dialog!!.show()
    }

    fun redirectToLogin(){
        // Finishes this activity after starting onboarding, so back does not return here.
        OnboardingActivity.start(this)
        supportFinishAfterTransition()
    }

    override fun redirectToStreet() {
        // Posted so the menu change runs after the current main-thread work, such as the
        // presenter's intent parsing; the menu listener then moves the pager.
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.STREET, false)
        }
    }

    override fun redirectToNotificationCenter() {
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.ALERT, false)
        }
    }

    override fun redirectToUploadClip() {
        NewStudioActivity.startUploadClip(this)
    }

    override fun redirectToBeatUpload() {
        NewStudioActivity.startBeatUpload(this)
    }

    override fun redirectToMyProfile() {
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.PROFILE, false)
        }
    }

    // Pushes the profile as a child of the current tab's fragment; with no current fragment
    // nothing happens. The open* methods below follow the same pattern with other fragments and
    // transitions.
    override fun openUserProfile(userId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ProfileFragment.newInstance(userId),
                tag = ProfileFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openUserProfileBySlug(slug: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ProfileFragment.newInstanceBySlug(slug),
                tag = ProfileFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun redirectToEditProfile() {
        // Uses the profile as cached right now; no fresh load happens here.
        EditProfileActivity.show(UserManager.getMyCachedProfile(), this)
    }

    override fun redirectToHomeStudio() {
        NewStudioActivity.start(this)
    }

    override fun redirectToStudioBeatsCategory(category: String?) {
        NewStudioActivity.startBeatCategory(this, category)
    }

    override fun redirectToStudioLocalBeats() {
        NewStudioActivity.startBeatCatalog(this)
    }

    override fun redirectToRecordBeat(beat: Beat?) {
        NewStudioActivity.startRecordWithBeatChosen(this, beat)
    }

    // Opens the same studio entry point as redirectToHomeStudio.
    override fun redirectToRecordACappela() {
        NewStudioActivity.start(this)
    }

    override fun redirectToZendeskContactUs() {
        ZendeskActivity.startZendeskActivity(this)
    }

    override fun redirectToSettings() {
        SettingsActivity.show(this)
    }

    override fun redirectToZendesk() {
        ZenDeskUtils.startRequestActivity(this)
    }

    override fun redirectToArenaHome() {
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.SEARCH, false)
        }
    }

    // Arena sub-pages use two posts. The first, inside redirectToArenaHome, selects the arena tab;
    // this one, queued after it on the main thread, then asks the adapter for the sub-page.
    fun redirectToArenaBestSellableBeatsPage() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.openArenaBestSellableBeatsPage()
        }
    }

    override fun redirectToArenaRezo() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.openArenaRezo(Origin.DEEP_LINK)
        }
    }

    override fun redirectToArenaSearch() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.openArenaSearch(Origin.DEEP_LINK)
        }
    }

    override fun redirectToArenaDiscover() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaDiscover()
        }
    }

    override fun redirectToArenaTopContent() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaTopVideo()
        }
    }

    override fun redirectToArenaTopBeats() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaTopBeats()
        }
    }

    override fun redirectToArenaOnGoingBattle() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaBattleTab()
        }
    }

    override fun redirectToArenaLastContent() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaLastContent()
        }
    }

    override fun redirectToArenaPlaylists() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaPlaylists()
        }
    }

    override fun redirectToArenaBeatsCategory(category: String?, query: BeatQuery?) {
        redirectToArenaHome()
        binding.rootLayout.post {
            // The category is asserted non-null inside the posted runnable, so a null fails when
            // the runnable runs, not at the call.
            mainFragmentPagerAdapter.toArenaBeatsCategory(category!!, query)
        }
    }

    override fun redirectToArenaBeatsCategoryBySlug(categorySlug: String?, query: BeatQuery?) {
        redirectToArenaHome()
        binding.rootLayout.post {
            // Same deferred non-null assertion as the category version, applied to the slug.
            mainFragmentPagerAdapter.toArenaBeatsCategoryBySlug(categorySlug!!, query)
        }
    }

    override fun redirectToArenaBeatmakers() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaBeatmakers()
        }
    }

    override fun redirectToArenaShop() {
        redirectToArenaHome()
        binding.rootLayout.post {
            mainFragmentPagerAdapter.toArenaShop()
        }
    }

    override fun redirectToStudioBeatCatalog() {
        NewStudioActivity.startBeatCatalog(this)
    }

    override fun redirectToHelpCenter() {
        // Makes no menu move itself; it only asks the adapter to open the help center.
        binding.rootLayout.post {
            mainFragmentPagerAdapter.openHelpCenterInNotificationCenter()
        }
    }

    override fun redirectToBeatmakers() {
        NewStudioActivity.startBeatmakers(this)
    }

    override fun redirectToPendingVideos() {
        // Stored for goToProfilePage, which consumes it only when the profile page is already
        // shown as the menu selects it.
        shouldGoPendingVideos = true
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.PROFILE, false)
        }
    }

    // If the arena is not shown, a plain menu move switches pages. If it is already shown, the
    // three-argument form is used and onPageSelected is called directly so the adapter still runs
    // its selection handling for that page.
    override fun redirectToArenaHomeAsFirstPage() {
        if (binding.mainPager.currentItem != mainFragmentPagerAdapter.arenaIndex) {
            binding.mainMenu.updateCurrentPosition(Position.SEARCH, false)
        } else {
            binding.mainMenu.updateCurrentPosition(Position.SEARCH, false, false)
            mainFragmentPagerAdapter.onPageSelected(mainFragmentPagerAdapter.arenaIndex)
        }
    }

    // Same two cases as redirectToArenaHomeAsFirstPage, for the feed page.
    override fun redirectToStreetAsFirstPage() {
        if (binding.mainPager.currentItem != mainFragmentPagerAdapter.feedIndex) {
            binding.mainMenu.updateCurrentPosition(Position.STREET, false)
        } else {
            binding.mainMenu.updateCurrentPosition(Position.STREET, false, false)
            mainFragmentPagerAdapter.onPageSelected(mainFragmentPagerAdapter.feedIndex)
        }
    }

    override fun showTransparentMenu(show : Boolean){
        binding.mainMenu.updateTransparentMode(show)
    }

    // Readiness reports from pages are forwarded unchanged to the presenter.
    override fun onReady(fragmentName : Int) {
        mPresenter.onReady(fragmentName)
    }

    // Only the menu moves the pager: swiping is off, and the adapter listens for page changes
    // itself. offscreenPageLimit 3 keeps up to three pages on each side alive, so switching tabs
    // does not rebuild them.
    private fun initViewPager() {
        mainFragmentPagerAdapter = MainFragmentPagerAdapter(supportFragmentManager)
        binding.mainPager.adapter = mainFragmentPagerAdapter
        binding.mainPager.addOnPageChangeListener(mainFragmentPagerAdapter)
        binding.mainPager.setSwipeable(false)
        binding.mainPager.offscreenPageLimit = 3
        binding.mainPager.visibility = View.VISIBLE
    }

    // Both deep-link entry points call the presenter with false as the second argument; the
    // TalrevanDeepLink version asserts its argument is non-null.
    fun parseDeepLink(deeplink: String?) {
        mPresenter.redirectFromDeepLink(Uri.parse(deeplink), false)
    }

    fun redirectFromDeepLink(deeplink: TalrevanDeepLink?) {
        mPresenter.redirectFromDeepLink(deeplink!!, false)
    }

    // The path depends on what startPunchlineLoader or showOnboardingReadyLayout left visible.
    // With the intro shown, the pager appears and the intro fades out, and the feed tooltip flag
    // is cleared so the tooltip never shows on that path. With the onboarding layout shown, a
    // callback waits for the push gesture.
    override fun onDataLoaded() {
        if (binding.talrevanIntroView.visibility == View.VISIBLE) {
            binding.mainPager.visibility = View.VISIBLE
            binding.talrevanIntroView.startFadeOutAnimation()
            if (PrefsManager.isFirstTimeFeed()) {
                PrefsManager.setFirstTimeFeed(false)
            }
        } else if (binding.onboardingReadyLayout.root.visibility == View.VISIBLE) {
            binding.onboardingReadyLayout.root.setCallback(object : PushBackLayout.Callback {
                override fun onPushStart() {}
                override fun onPush(percent: Float) {}
                override fun onPushCancel() {}
                // When the push completes, the swipe is logged, the layout goes away and, on the
                // first time only, the feed tooltip is shown.
                override fun onPushComplete() {
                    mPresenter.logOnboardingSwipeUp()

                    binding.onboardingReadyLayout.root.visibility = View.GONE

                    // Display tooltip
                    if (PrefsManager.isFirstTimeFeed()) {
                        showTooltipFeed()
                    }
                }
            })
        }
    }

    // Called when the intro loader finishes, after the fade-out started in onDataLoaded.
    override fun onAnimationEnd() {
        binding.talrevanIntroView.visibility = View.GONE
    }

    // Both directions do nothing when the layout already has the target visibility. Showing also
    // requires an active player: the layout then slides up 100 px over 300 ms and the buffer view
    // appears when the slide ends, or at once without animation. Hiding sends event 3 and slides
    // the layout 100 px down before setting it GONE.
    override fun showPlayer(show : Boolean, animate : Boolean) {
        if (show) {
            if (binding.extPlayerLayout.visibility == View.VISIBLE) return

            if (isPlayerActive) {
                binding.extPlayerLayout.visibility = View.VISIBLE
                if(animate) {
                    // Starting 100 px down and moving by -100 leaves translationY at 0, which is
                    // where the hide's +100 slide starts.
                    binding.extPlayerLayout.translationY = 100f
                    binding.extPlayerLayout.animate()
                        .translationYBy(-100f)
                        .withEndAction {
                            binding.playerBufferView.visibility = View.VISIBLE
                        }
                        .setDuration(300).start()
                }else{
                    binding.playerBufferView.visibility = View.VISIBLE
                }
                binding.mainMenu.updateHasPlayer(true)
                PlayerEventBus.sendServiceEvent(2)
            }
        } else {
            if (binding.extPlayerLayout.visibility == View.GONE) return
            PlayerEventBus.sendServiceEvent(3)
            binding.playerBufferView.visibility = View.GONE
            if(animate) {
                binding.extPlayerLayout.animate().translationYBy(100f).setDuration(300)
                    .withEndAction {
                        binding.extPlayerLayout.visibility =  View.GONE
                    }.start()
            }else{
                binding.extPlayerLayout.visibility =  View.GONE
            }
            binding.mainMenu.updateHasPlayer(false)

        }
    }

    // Undoes onStartPlayer: unbind, clear the flag, remove the player fragment, then hide with
    // animation. The flag is cleared before showPlayer, so showing again needs a new start.
    override fun onClosePlayer() {
        try{ // unbindService throws if the service is not bound
            unbindService(connection)
        }catch (e : Exception){
            TalrevanLog.addLog(e)
        }
        isPlayerActive = false
        val fragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG)
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        showPlayer(false, true)

    }

    // Stops any running service so the new list starts fresh, stores the list in ListMediaHolder
    // for the service, and passes context, start index and request info as extras. Binding and
    // adding PlayerFragment happen only while no player is active; later starts reuse the existing
    // connection.
    override fun onStartPlayer(playerContext: String, media: List<IPlayerMedia>, startPosition: Int, playerRequestInfo: PlayerRequestInfo) {
        stopService(Intent(this, PlayerService::class.java))
        var startPositionUpdated = startPosition

        // Filter out beats pending approval and shift the start position accordingly
        if (media[0] is Beat) {
            val filteredBeats = LinkedList<IPlayerMedia>()
            var pendingApproved = 0
            // Example: five beats, start 3, beats 1 and 4 pending. Only index 1 lies before the
            // start, so the start becomes 2, and the kept list [0, 2, 3] has the original beat 3
            // at index 2. If the start beat itself is pending, the shifted index lands on the next
            // kept beat.
            media.forEachIndexed { index, playerMedia ->
                val beat = playerMedia as Beat
                if (!beat.isPendingApproval) {
                    filteredBeats.add(beat)
                } else {
                    if (startPositionUpdated > index) {
                        pendingApproved++
                    }
                }
            }
            startPositionUpdated -= pendingApproved
            ListMediaHolder.setMedia(filteredBeats, playerContext)
        } else {
            ListMediaHolder.setMedia(media, playerContext)
        }

        val intent = Intent(this, PlayerService::class.java)
        intent.putExtra("player_context", playerContext)
        intent.putExtra("start_position", startPositionUpdated)
        intent.putExtra("request_info", playerRequestInfo)

        if (!isPlayerActive) {
            // A failed bind returns before the foreground start, leaving isPlayerActive false and
            // nothing shown.
            if(bindService(intent, connection, Context.BIND_AUTO_CREATE)){
                supportFragmentManager.beginTransaction()
                    .replace(binding.extPlayerLayout.id, PlayerFragment.newInstance(),
                        PlayerFragment.TAG)
                    .commit()
            }else{
                return
            }
        }

        // Started as a foreground service so it runs apart from the binding; onDestroy stops it
        // explicitly.
        ContextCompat.startForegroundService(this, intent)

        isPlayerActive = true

        showPlayer(true, true)
    }

    // Asserts that the adapter has a current fragment, so reading this before one exists throws.
    val currentParentFragment : ParentFragment
        get() = mainFragmentPagerAdapter.currentFragment!!

    override fun isPlayerActive(): Boolean {
        return isPlayerActive
    }

    override fun showTalrevanMenu(show : Boolean, animate : Boolean) {
        // Resets translationY, which hideTalrevanMenu's slide leaves at the menu height.
        if(show) {
            // Showing makes the menu visible and restores its resting offset in one step.
            binding.mainMenu.visibility = View.VISIBLE
            binding.mainMenu.translationY = 0f
        }else if(animate) {
            // The animated branch fades alpha from 0 to 1 over 500 ms, making the menu visible as
            // the fade starts.
            binding.mainMenu.alpha = 0f
            binding.mainMenu.animate()
                .withStartAction { binding.mainMenu.visibility = View.VISIBLE }
                .alpha(1f)
                .setDuration(500)
        }
        else{
            binding.mainMenu.visibility = View.VISIBLE
        }
    }

    // Slides the menu down by its own height over 200 ms, then sets it GONE; showTalrevanMenu with
    // show true resets that offset.
    override fun hideTalrevanMenu(animate : Boolean) {
        if(animate) {
            binding.mainMenu
                .animate()
                .translationY(binding.mainMenu.height.toFloat())
                .setDuration(200)
                .withEndAction { binding.mainMenu.visibility = View.GONE }
        }else {
            binding.mainMenu.visibility = View.GONE
        }
    }

    override fun expandPlayer() {
        // Sends client event 3 with an empty payload.
        PlayerEventBus.sendClientEvent(3, "")
    }

    // Audio output changes reported by the receiver are only logged through the presenter.
    override fun onAudioOutputBluetooth() {
        mPresenter.logAudioOutputBluetooth()
    }

    override fun onAudioOutputWiredHeadset() {
        mPresenter.logAudioOutputWiredHeadset()
    }

    override fun onAudioOutputSpeaker() {
        mPresenter.logAudioOutputSpeaker()
    }

    // Registered as a property initializer, so it exists before the activity starts, as the result
    // API requires. The permission result itself is ignored.
    private val notifPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {}

    // On Android 13 and later, the runtime permission dialog is requested when the helper allows
    // it; otherwise the system notification settings open. Older versions always go to settings.
    // The popup is skipped once state is saved, since showing a dialog fragment after that is not
    // allowed.
    override fun showNotificationPrompt() {
        val title = getString(R.string.signup_notifcurtain_title)
        val description = getString(R.string.signup_notifcurtain_text)
        val positiveText = getString(R.string.signup_notifcurtain_firstbutton_text)
        val negativeText = getString(R.string.signup_notifcurtain_secondbutton_text)
        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_notification, title, description, positiveText, negativeText)
        popup.setOnClickListener(object: PopupClickListener {
            override fun onPositiveClicked() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionsUtils.shouldShowNotificationPermissionRequest(this@MainActivity)) {
                        PermissionsUtils.askNotificationPermission(notifPermissionLauncher)
                    } else {
                        NotifManager.redirectToSystemNotificationSettings(this@MainActivity)
                    }
                } else {
                    NotifManager.redirectToSystemNotificationSettings(this@MainActivity)
                }
            }
        })

        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    override fun redirectToDeviceNotificationSettings() {
        NotifManager.redirectToSystemNotificationSettings(this)
    }

    // The loader and the onboarding layout are shown one at a time, and onDataLoaded picks its
    // path from whichever is visible.
    override fun startPunchlineLoader() {
        binding.talrevanIntroView.visibility = View.VISIBLE
        binding.talrevanIntroView.startFadeInAnimation()
        binding.onboardingReadyLayout.root.visibility = View.GONE
    }

    override fun showOnboardingReadyLayout() {
        binding.onboardingReadyLayout.root.visibility = View.VISIBLE
        binding.talrevanIntroView.visibility = View.GONE

        // fillAfter keeps both views at the animation's end state. They share one Animation
        // object, so they move together over 1000 ms.
        val moveFromBottom: Animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom)
        moveFromBottom.fillAfter = true
        moveFromBottom.duration = 1000
        binding.onboardingReadyLayout.onboardingReadyBottomTitle.startAnimation(moveFromBottom)
        binding.onboardingReadyLayout.onboardingReadyArrowUp.startAnimation(moveFromBottom)

        binding.onboardingReadyLayout.onboardingReadyBottomTitle.visibility = View.VISIBLE
        binding.onboardingReadyLayout.onboardingReadyArrowUp.visibility = View.VISIBLE
    }

    override fun redirectToBuyBeatConfirmed(cartToken: String?) {
        // The cart token is asserted non-null before the purchase confirmation opens.
        BuyBeatsActivity.startBuyBeatsConfirmedByCartToken(this, cartToken!!, Origin.DEEP_LINK)
    }

    override fun openProfileBeats(userId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ProfileFragment.newInstance(userId, true),
                tag = ProfileFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    // Content items open with a top-to-bottom transition, while profiles, beats, tags and
    // playlists use left-to-right.
    override fun openKeak(keakId: String?, userId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceKeak(keakId, userId, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun openKeakShare(videoUrl: String?, videoPreviewUrl: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceKeakShare(videoUrl, videoPreviewUrl, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun openKeakBySlug(keakSlug: String?, userSlug: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceKeakBySlug(keakSlug, userSlug, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun openBattle(battleId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceBattle(battleId, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    // The beat id is asserted non-null here, while the keak and battle ids above are passed
    // through as nullable.
    override fun openBeatDetail(beatId: String?, deepLinkName: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = BeatContentFragment.newInstance(beatId!!, deepLinkName, Origin.DEEP_LINK),
                tag = "BeatContentFragment",
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openBeatDetailBySlug(slug: String?, deepLinkName: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = BeatContentFragment.newInstanceBySlug(slug!!, deepLinkName, Origin.DEEP_LINK),
                tag = "BeatContentFragment",
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    // Tag detail pages reuse one fixed tag string, so several can sit in the same child stack
    // under that tag.
    override fun openHashtag(tag: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = TagDetailFragment.newInstance(tag),
                tag = "TagDetailFragment",
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    // Both the playlist id and the user id are asserted non-null before the fragment is built.
    override fun openPlaylistContent(playlistId: String?, userId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = PlaylistContentFragment.newInstance(playlistId!!, userId!!, Origin.DEEP_LINK),
                tag = PlaylistContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openPlaylistContentById(playlistId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = PlaylistContentFragment.newInstanceById(playlistId!!, Origin.DEEP_LINK),
                tag = PlaylistContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openPlaylistContentBySlug(playlistSlug: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = PlaylistContentFragment.newInstanceBySlug(playlistSlug!!, Origin.DEEP_LINK),
                tag = PlaylistContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    // The id and slug variants share one fragment tag, so either lookup finds the same kind of
    // entry.
    override fun openPrizeMoneyById(prizeMoneyId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = PrizeMoneyFragment.newInstanceById(prizeMoneyId),
                tag = "prize_money_fragment",
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openPrizeMoneyBySlug(slug: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = PrizeMoneyFragment.newInstanceBySlug(slug),
                tag = "prize_money_fragment",
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openKeakComment(keakId: String?, commentId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceKeakComment(keakId, commentId, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun openBattleComment(battleId: String?, commentId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceBattleComments(battleId, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun openBeatComment(beatId: String?, commentId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = BeatContentFragment.newInstanceComment(beatId, commentId, Origin.DEEP_LINK),
                tag = "BeatContentFragment",
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun openBeatBuyById(beatId: String?) {
        // The id is asserted non-null before the purchase activity starts.
        BuyBeatsActivity.startBuyBeatsActivityById(this, beatId!!, Origin.DEEP_LINK)
    }

    override fun openBeatBuyBySlug(beatSlug: String?) {
        BuyBeatsActivity.startBuyBeatsActivityBySlug(this, beatSlug!!, Origin.DEEP_LINK)
    }

    override fun openConversation(conversationId: String?) {
        // Posted after the deep link's posted move to the notification center, so the chat opens on the shown page.
        binding.mainMenu.post { mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = SingleChatFragment.newInstanceByConversationId(conversationId),
                tag = SingleChatFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        } }
    }

    override fun openConversationByUserId(targetUserId: String?, origin: String?) {
        // Posted after the deep link's posted move to the notification center, so the chat opens on the shown page.
        binding.mainMenu.post { mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = SingleChatFragment.newInstanceByTargetId(targetUserId, origin),
                tag = SingleChatFragment.TAG,
                transition = TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        } }
    }

    // Same delayed sequence as redirectMyVideoListProfile, ending in goToMyWallet; it is also
    // reached from handleLiveStreamRedirection.
    fun redirectToMyProfileMyWallet() {
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.PROFILE, false)
            binding.rootLayout.postDelayed({
                mainFragmentPagerAdapter.profileFragment?.let{
                    it.goToMyWallet()
                }
            },500L)
        }
    }

    override fun openBuyCoins() {
        BuyCoinsActivity.start(this, Origin.DEEP_LINK)
    }

    // The presenter first tries to restore the session; only when signBackIn returns false does
    // the user go to onboarding and this activity finish.
    override fun onInvalidAccessToken() {
        if (!mPresenter.signBackIn()) {
            redirectToLogin()
        }
    }

    override fun openLive(videoId: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceLive(videoId, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun openLiveBySlug(slug: String?) {
        mainFragmentPagerAdapter.currentFragment?.apply {
            addChildFragment(
                fragment = ContentFragment.newInstanceLiveBySlug(slug, Origin.DEEP_LINK),
                tag = ContentFragment.TAG,
                transition = TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    // Same 500 ms delayed sequence as the other profile sub-page redirects, ending in
    // goToMyQuestDashboard.
    override fun redirectToQuestDashboard() {
        binding.mainMenu.post {
            binding.mainMenu.updateCurrentPosition(Position.PROFILE, false)
            binding.rootLayout.postDelayed({
                mainFragmentPagerAdapter.profileFragment?.let{
                    it.goToMyQuestDashboard()
                }
            },500L)
        }
    }

    override fun openQuestDetails(questId: String?) {
        // The quest id is asserted non-null before the detail activity starts.
        QuestDetailActivity.start(this, questId!!, Origin.DEEP_LINK)
    }

    // Not cancelable, so the user must press the button to close it. It is skipped when state is
    // saved, so a broadcast arriving at that moment shows nothing.
    private fun alertQuestParticipationFail() {
        val title = getString(R.string.alert_common_error)
        val description = getString(R.string.quest_error_general_participate_failed)
        val positiveText = getString(R.string.commun_ok)

        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, description, positiveText)
        popup.isCancelable = false
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    // Same popup setup as alertQuestParticipationFail, with the already-participated message.
    private fun alertQuestHasParticipated() {
        val title = getString(R.string.alert_common_error)
        val description = getString(R.string.quest_error_has_participated)
        val positiveText = getString(R.string.commun_ok)

        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, description, positiveText)
        popup.isCancelable = false
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    // Live chat opens by live id here, or by account slug below, always with the deep-link origin
    // and the given source.
    override fun openLiveChatById(liveId: String?, source: String?) {
        LiveChatActivity.startById(this, Origin.DEEP_LINK, liveId, source)
    }

    override fun openLiveChatBySlug(accountSlug: String?, source: String?) {
        LiveChatActivity.startBySlug(this, Origin.DEEP_LINK, accountSlug, source)
    }
}
