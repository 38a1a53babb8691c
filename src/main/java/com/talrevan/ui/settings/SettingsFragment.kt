/*
 * Builds the settings screen: it binds the layout, wires each row to a handler, and shows the
 * verification state and the wallet balance. User actions either open child fragments or
 * activities, or are handed to the injected SettingsPresenter. The presenter reports back through
 * the SettingsMvpView callbacks: the error snackbar, the balance label and the battles switch. The
 * presenter must be injected and attached in onViewCreated before any row can act, because every
 * presenter call is null-safe and silently does nothing while it is null. The phone verification
 * and wallet screens are started with request codes 1 and 2, and their results come back through
 * onActivityResult.
 */
package com.talrevan.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.Fragment

import com.talrevan.app.R
import com.talrevan.databinding.FragmentSettingsBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.TermsOfUseFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment
import com.talrevan.ui.mywallet.MyWalletActivity
import com.talrevan.ui.onboarding.OnboardingActivity
import com.talrevan.ui.promote.dashboard.PromotionContentListFragment
import com.talrevan.ui.settings.userdata.UserDataFragment
import com.talrevan.ui.studio.battle.BattleRulesActivity
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.webview.WebViewFragment

import io.realm.Realm

import java.util.Locale

import javax.inject.Inject

class SettingsFragment : ParentFragment(), SettingsMvpView {

    /**
     * Holds the view binding. It is set in onCreateView and is never cleared in this class.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Non-null accessor for the binding. It throws if read before onCreateView has run.
     */
    private val binding
        get() = _binding!!

    /**
     * Filled by the activity component during onViewCreated. It stays null until then, so every
     * use goes through a safe call.
     */
    @JvmField
    @Inject
    var mPresenter: SettingsPresenter? = null

    @JvmField
    @Inject
    var financialManager: FinancialManager? = null

    /**
     * Gives the base class the id of the settings root layout.
     */
    override val fragmentLayoutId: Int
        get() = R.id.root_layout_settings

    companion object {
        @JvmField
        val TAG: String = SettingsFragment::class.java.simpleName

        fun newInstance(): Fragment = SettingsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BaseActivity, or this cast throws. Injection has to happen before
        // attachView and checkWalletBalance, since both go through mPresenter.
        val activity = activity as BaseActivity
        activity.activityComponent().inject(this)

        mPresenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener{ this.activity?.onBackPressed() }

        // Formats the version label with the default locale, giving for example "v4.20.0 (599)".
        binding.settingsVersionTitleSection.text = String.format(
            Locale.getDefault(),
            "v%s (%d)",
            "4.20.0",
            599
        )

        checkVerification()

        checkWalletBalance()

        // The update row is hidden, but its click listener is still set further down.
        binding.settingsUpdateSimpleItemView.visibility = View.GONE

        // The stored value is applied before the listener is attached, so setting the initial
        // state does not run acceptsBattles.
        binding.settingsBattleRequestSwitchItemView.setChecked(PrefsManager.acceptsBattles())
        binding.settingsBattleRequestSwitchItemView.setOnCheckedChangeListener { buttonView, isChecked ->
            acceptsBattles(buttonView, isChecked)
        }

        // The same order as the battles switch: state first, listener after, so the stored
        // preference is not rewritten on load.
        binding.settingsBackgroundPlayActivated.setChecked(PrefsManager.isBackgroundPlayActivated())
        binding.settingsBackgroundPlayActivated.setOnCheckedChangeListener { buttonView, isChecked ->
            activateBackgroundPlay(buttonView, isChecked)
        }

        binding.settingsMyLastPurchasesItemView.setOnClickListener { myPurchase(it) }
        binding.settingsMyWalletItemView.setOnClickListener { myWallet(it) }
        binding.settingsMyPromotionsItemView.setOnClickListener { myPromotions(it) }
        binding.settingsShareSimpleItemView.setOnClickListener { share(it) }
        binding.settingsFacebookSimpleItemView.setOnClickListener { facebook(it) }
        binding.settingsTwitterSimpleItemView.setOnClickListener { twitter(it) }
        binding.settingsInstagramSimpleItemView.setOnClickListener { instagram(it) }
        binding.settingsBattleRulesSimpleItemView.setOnClickListener { battleRulesClick(it) }
        binding.settingsBlockUsersSimpleItemView.setOnClickListener { blockedUsers(it) }
        binding.settingsVerifyAccountSimpleItemView.setOnClickListener { verifyAccount(it) }
        binding.settingsHelpCenterSimpleItemView.setOnClickListener { support(it) }
        binding.settingsContactUsSimpleItemView.setOnClickListener { contactUs(it) }
        binding.settingsTalrevanAnswerSimpleItemView.setOnClickListener { talrevanAnswers(it) }
        binding.settingsTermeOfUseSimpleItemView.setOnClickListener { termsOfUse(it) }
        binding.settingsUpdateSimpleItemView.setOnClickListener { checkUpdate(it) }
        binding.settingsLogOutSimpleItemView.setOnClickListener { signOut(it) }
        binding.settingsMyDataSimpleItemView.setOnClickListener { onMyDataClick(it) }
        binding.settingsVersionTitleSection.setOnClickListener { onSettingsVersionClick(it) }
    }

    override fun showNoInternetError() {
        // Uses the battles switch only as the anchor view for the snackbar.
        SnackbarUtils.noInternetSnackbar(binding.settingsBattleRequestSwitchItemView)
    }

    /**
     * Show different display depending of verification status
     */
    private fun checkVerification() {
        // A missing cached profile is treated the same as an unverified one. Both show the "not
        // verified" text and the info icon.
        val profile = UserManager.getMyCachedProfile()
        if (profile != null && profile.isPhoneNumberSet) {
            binding.settingsVerifyAccountSimpleItemView.setText(getString(R.string.settings_account_verified))
            binding.settingsVerifyAccountSimpleItemView.setSecondaryIcon(R.drawable.styleguide_icon_24_px_misc_check_active)
        } else {
            binding.settingsVerifyAccountSimpleItemView.setText(getString(R.string.settings_account_not_verified))
            binding.settingsVerifyAccountSimpleItemView.setSecondaryIcon(R.drawable.styleguide_icon_24_px_misc_info_active)
        }
    }

    private fun checkWalletBalance() {
        // Asks the presenter for the balance. The result is expected back through
        // displayWalletBalance.
        mPresenter?.checkWalletBalance()
    }

    /**
     * Appends the balance in parentheses to the label. A balance of 150 gives the label text
     * followed by " (150)".
     */
    override fun displayWalletBalance(walletBalance: Int) {
        // Add the balance after the MyWallet label
        binding.settingsMyWalletItemView.setText(getString(R.string.settings_title_my_coins) + " (" + walletBalance + ")")
    }

    /**
     * Request codes match the callers: 1 comes from verifyAccount and 2 from myWallet. Code 1 with
     * any result other than RESULT_OK falls through to super, since it matches neither branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 1: phone verification
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            // Update phone number in profile
            val profileBase = UserManager.getMyCachedProfile()?.profile
            // Marks the cached profile as phone-verified and saves it to Realm in an asynchronous
            // transaction. The row is updated right away, without waiting for the write.
            if (profileBase != null) {
                profileBase.phoneNumberSet = true
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransactionAsync { it.copyToRealmOrUpdate(profileBase) }
                }
            }

            binding.settingsVerifyAccountSimpleItemView.setText(getString(R.string.settings_account_verified))
            binding.settingsVerifyAccountSimpleItemView.setSecondaryIcon(R.drawable.styleguide_icon_24_px_misc_check_active)
        } else if (requestCode == 2) {
            // Back from the wallet: refresh the balance
            checkWalletBalance()
        } else {
            // Any other request code is left to the base fragment.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Detaches the view before the fragment is torn down, so the presenter stops holding this
        // view.
        mPresenter?.detachView()
        super.onDestroy()
    }

    fun myPurchase(view: View) {
        // Every click handler starts by guarding the clicked view against a rapid second tap.
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logBoughtBeatsSee()
        addChildFragment(
            MyBoughtBeatsFragment.newInstance(),
            MyBoughtBeatsFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun myWallet(view: View) {
        ViewUtils.preventDoubleClick(view)
        // Code 2 is passed so that returning from the wallet refreshes the balance in
        // onActivityResult.
        if(activity != null)
            MyWalletActivity.startForResult(this, AnalyticsConstants.Origin.PROFILE_SETTINGS, 2)
    }

    fun myPromotions(view: View) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logSettingsMyPromoteClicked()
        addChildFragment(
            PromotionContentListFragment.newInstance(),
            PromotionContentListFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun share(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsShareTalrevanClicked()

        // Sends a plain-text invitation through a chooser. The text is the invitation string with
        // the affiliation share URL filled in.
        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val shareUrl = ShareUtils.buildShareDomainWithAffiliation()
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.friends_invitation_v2, shareUrl))
        startActivity(Intent.createChooser(shareIntent, getString(R.string.friends_invitation_hint)))

        TalrevanLog.addLog("Clicked : share (" + SettingsFragment::class.java.simpleName + ")")
    }

    fun facebook(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsFacebookClicked()

        // The app-scheme link fails when no app can handle it. The catch then opens the web page
        // in a browser instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001")))
        } catch (e: Exception) {
            //If an error occurs in FB intent, opening a browser with facebook URL.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/ExampleApp")
                )
            )
        }

    }

    fun twitter(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsTwitterClicked()

        // The same pattern as facebook: try the app scheme first, then fall back to the web
        // address.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=exampleofficial")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/exampleofficial")))
        }

    }

    fun instagram(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsInstagramClicked()

        // Picks the profile URL by profile locale. Only "fr_FR" selects the first address; any
        // other value, including a missing profile or locale, selects the second.
        var instagram = UserManager.getMyCachedProfile()?.profile?.locale
        if (instagram == "fr_FR")
            instagram = "http://www.instagram.com/exampleapp"
        else
            instagram = "http://www.instagram.com/exampleapp_US"
        val instagramIntent = Intent(Intent.ACTION_VIEW)
        try {
            // getPackageInfo throws when the app is not installed. That exception sends the flow
            // to the catch, which opens the web URL.
            val info = activity?.packageManager?.getPackageInfo("com.instagram.android", 0)
            if (info != null) {
                // Trims one trailing slash so the last path segment is the user name. For example,
                // a URL ending in "/exampleapp/" yields "exampleapp".
                if (instagram.endsWith("/")) {
                    instagram = instagram.substring(0, instagram.length - 1)
                }
                val userName = instagram.substring(instagram.lastIndexOf("/") + 1)
                instagramIntent.data = Uri.parse("http://instagram.com/_u/$userName")
                // Pins the intent to the app's package so the link opens inside that app rather
                // than a browser.
                instagramIntent.setPackage("com.instagram.android")
                startActivity(instagramIntent)
            }
        } catch (anfe: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instagram)))
        }

    }

    /**
     * Lets the presenter set the switch to a given state.
     */
    override fun setBattlesSwitchChecked(checked: Boolean) {
        binding.settingsBattleRequestSwitchItemView.setChecked(checked)
    }

    fun battleRulesClick(view: View) {
        ViewUtils.preventDoubleClick(view)
        TalrevanLog.logItemClicked("battle rules (" + SettingsFragment::class.java.simpleName + ")")
        activity?.let { BattleRulesActivity.startBattleRules(it) }
    }

    fun blockedUsers(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsBlockedClicked()

        addChildFragment(
            UsersSettingsFragment.newInstance(),
            "UsersSettingsFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun acceptsBattles(buttonView: CompoundButton, isChecked: Boolean) {
        // Only acts when the new state differs from the stored preference. A change event that
        // carries the value already saved is neither logged nor sent to the presenter.
        if (PrefsManager.acceptsBattles() != isChecked) {

            mPresenter?.logSettingsCheckBattleOption(isChecked)

            mPresenter?.acceptsBattles(isChecked)
        }
    }

    fun activateBackgroundPlay(buttonView: CompoundButton, isChecked: Boolean) {
        // Saves the new state directly, with no presenter call or logging.
        PrefsManager.setBackgroundPlayActivated(isChecked)
    }

    fun verifyAccount(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsPhoneVerificationClicked()

        // If the fragment is detached, the click is logged but nothing is started.
        val myActivity = activity ?: return

        // Request code 1 links this launch to the verification branch of onActivityResult.
        startActivityForResult(
            PhoneVerificationActivity.intent(myActivity),
            1
        )
        // Called after the start so the enter animation applies to the verification screen.
        myActivity.overridePendingTransition(R.anim.enter_from_right, 0)
    }

    fun support(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsHelpCenterClicked()

        addChildFragment(
            WebViewFragment.newInstance("https://help.app.example/hc"),
            WebViewFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun contactUs(view: View) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logSettingsContactUsClicked()
        // Passes the host activity to the presenter, which may be null if the fragment is
        // detached.
        mPresenter?.showZendeskRequestCreation(activity)
        TalrevanLog.addLog("Clicked : contact us (" + SettingsFragment::class.java.simpleName + ")")
    }

    fun talrevanAnswers(view: View) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logSettingsTalrevanAnswerClicked()
        // Unlike contactUs, this passes the context rather than the activity.
        mPresenter?.showZendeskRequestList(context)
        TalrevanLog.addLog("Clicked : talrevan answers (" + SettingsFragment::class.java.simpleName + ")")
    }

    fun termsOfUse(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsTermsClicked()

        val fragment = TermsOfUseFragment.show()
        addChildFragment(fragment, TermsOfUseFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        TalrevanLog.addLog("Clicked : terms of use (" + SettingsFragment::class.java.simpleName + ")")
    }

    fun checkUpdate(view: View){
        ViewUtils.preventDoubleClick(view)
        mPresenter?.checkUpdate()
        TalrevanLog.addLog("Clicked : update (" + SettingsFragment::class.java.simpleName + ")")
    }

    fun signOut(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logWamSettingsLogout()

        // The presenter's sign-out runs first. If the fragment is detached, the method returns
        // after that without navigating.
        mPresenter?.signOut()

        val activity = activity ?: return

        // Opens onboarding, then finishes the host activity so the user cannot go back to
        // settings.
        OnboardingActivity.start(activity)

        activity.supportFinishAfterTransition()
    }

    fun onMyDataClick(view: View) {
        ViewUtils.preventDoubleClick(view)

        mPresenter?.logSettingsMyDataClicked()

        addChildFragment(
            UserDataFragment.newInstance(),
            UserDataFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun onSettingsVersionClick(view: View) {
        // Only applies the double-click guard and takes no other action.
        ViewUtils.preventDoubleClick(view)
    }
}
