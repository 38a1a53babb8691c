/*
 * Wallet screen that shows the coin balance and the received-coins sum, driven by
 * MyWalletPresenter through MyWalletMvpView callbacks. onCreate inflates the binding, injects and
 * attaches the presenter, passes the optional origin extra, then asks for the balance. Refill goes
 * through the presenter's verified-account check, which calls back either openBuyCoins or
 * showEmailVerification. BuyCoins is opened with request code 1, and any return with that code
 * refreshes the balance. The origin extra travels from start/startForResult into the presenter and
 * on to BuyCoins.
 */
package com.talrevan.ui.mywallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityMyWalletBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.webview.WebViewActivity
import java.util.Locale
import javax.inject.Inject

class MyWalletActivity : BaseActivity(), MyWalletMvpView {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityMyWalletBinding

    /**
     * Nullable injected field; every call uses ?. so the calls do nothing until injection has run.
     */
    @Inject
    @JvmField
    var presenter: MyWalletPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before attachView, because presenter is null until then.
        activityComponent().inject(this)
        presenter?.attachView(this)
        binding.myWalletNavigationBar.setLeftIconClickListener {
            onBackPressed()
        }
        binding.myWalletNavigationBar.setLinkButtonClickListener {
            openHelpPage()
        }

        binding.myWalletActionRefill.setOnClickListener {
            onClickRefill()
        }

        // Origin is optional; bindOrigin is called only when the extra was supplied.
        val origin = intent.getStringExtra(EXTRA_ORIGIN)
        origin?.let {
            presenter?.bindOrigin(origin)
        }

        // Requested after attachView so the presenter's callbacks can reach this view.
        presenter?.loadWalletBalance()
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter no longer holds this activity.
        presenter?.detachView()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Exit animation enter_from_left pairs with the enter_from_right used when the screen is
        // started.
        overridePendingTransition(R.anim.enter_from_left, 0)
    }

    override fun showBalance(show : Boolean) {
        binding.myWalletMainView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun updateCoinBalance(balance : Int?) {
        // A null balance sets null text, leaving the field blank.
        binding.myWalletBalanceText.text = balance?.toString()
    }

    override fun updateCheckoutSum(sum : Int?) {
        binding.myWalletReceivedText.text = sum?.toString()
    }

    override fun showCheckoutAsEmpty(isEmpty: Boolean) {
        // The empty state links its description to the help page; otherwise the link opens the
        // artist page.
        if (isEmpty) {
            binding.myWalletReceivedTitle.text = getString(R.string.my_wallet_received_coins_no_coins_label, "")
            binding.myWalletReceivedDescription.setClickableText(
                getString(R.string.my_wallet_received_coins_no_coins_description),
                getString(R.string.my_wallet_received_coins_no_coins_description_clickable)
            ) {
                openHelpPage()
            }
        } else {
            binding.myWalletReceivedTitle.text = getString(R.string.my_wallet_received_coins_has_coins_label, "")
            binding.myWalletReceivedDescription.setClickableText(
                getString(R.string.my_wallet_received_coins_has_coins_description),
                getString(R.string.my_wallet_received_coins_has_coins_description_clickable)
            ) {
                // Only a default locale equal to Locale.FRANCE (fr_FR) gets the French page, so
                // fr_CA or en_US both get the English one.
                WebViewActivity.start(this, if (Locale.getDefault() == Locale.FRANCE) "https://www.beatstore.example/fr/artist" else "https://www.beatstore.example/en/artist")
            }
        }
    }

    override fun showWalletProgressBar(isEmpty: Boolean) {
        // Despite the parameter name, true shows the progress bar and false hides it.
        binding.myWalletProgressBar.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun onClickRefill() {
        presenter?.checkVerifiedAccountToOpenBuyCoins()
    }

    override fun showEmailVerification(email: String?) {
        val title = getString(R.string.error_need_verified_account_title)
        val description = getString(R.string.error_need_verified_account_message) + "\n" + email
        val buttonYes = getString(R.string.error_need_verified_account_button_resend)
        val buttonNo = getString(R.string.alert_common_confirm)
        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title, description, buttonYes, buttonNo, email.toString())
        popup.setOnClickListener(object : PopupClickListener {
            // Positive button asks the presenter to resend the verification email; tapping the
            // content opens the email app.
            override fun onPositiveClicked() {
                presenter?.sendEmailVerification()
            }

            override fun onContentClicked() {
                DeviceUtils.openEmailBox(this@MyWalletActivity)
            }
        })
        // A DialogFragment shown after state is saved would make its commit throw, so the popup is
        // skipped instead.
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    override fun showEmailSent() {
        // Same saved-state guard as the verification popup.
        if (!supportFragmentManager.isStateSaved) {
            val popupMessage = getString(R.string.settings_userdata_feedback_successful)
            PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, popupMessage, supportFragmentManager)
        }
    }

    override fun openBuyCoins() {
        val origin = intent?.getStringExtra(EXTRA_ORIGIN)
        // Request code 1 must match the check in onActivityResult.
        BuyCoinsActivity.startForResult(this, origin, 1)
    }

    private fun openHelpPage() {
        WebViewActivity.start(this, if (Locale.getDefault() == Locale.FRANCE) "https://help.beatstore.example/hc/fr/articles/withdraw-coins" else "https://help.beatstore.example/hc/en-us/articles/withdraw-coins" )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is ignored: any return from BuyCoins refreshes the balance, even a
        // cancel.
        if (requestCode == 1) {
            presenter?.refreshCoinBalance()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        /**
         * Key written by both start methods and read in onCreate and openBuyCoins.
         */
        private const val EXTRA_ORIGIN = "extra_origin"

        fun start(activity: Activity, origin: String?) {
            val intent = Intent(activity, MyWalletActivity::class.java)
            intent.putExtra(EXTRA_ORIGIN, origin)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }

        /**
         * The result goes to the fragment with the caller's request code, not to an activity.
         */
        fun startForResult(fragment: Fragment, origin: String?, requestCode: Int) {
            val intent = Intent(fragment.activity, MyWalletActivity::class.java)
            intent.putExtra(EXTRA_ORIGIN, origin)
            fragment.startActivityForResult(intent, requestCode)
            // If the fragment is detached, activity is null and the animation is skipped.
            fragment.activity?.overridePendingTransition(R.anim.enter_from_right, 0)
        }
    }
}
