/*
 * Hosts the onboarding flow. It shows the intro pager first and swaps in the register screen when
 * the intro ends. It leaves for the main screen either after registration or after a sign-in
 * started from the intro. Meanwhile, onCreate loads a page in a hidden WebView and, 3 seconds
 * after it finishes, reads an attribute from it into fingerprint. Fragments fetch that value
 * through provideFingerprint, and it stays null until then. Fragments reach the activity only
 * through OnboardingFragmentListener. The presenter is attached in onCreate and detached in
 * onDestroy, where the pending-action subscription is also disposed.
 */
package com.talrevan.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talrevan.app.R
import com.talrevan.databinding.ActivityOnboardingBinding
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.SignInMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MvpView
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerFragment
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnboardingActivity : BaseActivity(), MvpView, OnboardingFragmentListener {

  lateinit var binding: ActivityOnboardingBinding
  /**
   * Null until the delayed script result arrives, and also when the page has no such attribute, so
   * callers of provideFingerprint must handle null.
   */
  private var fingerprint: String? = null

  @Inject
  @JvmField
  var mPresenter: OnboardingActivityPresenter? = null

  private var pendingActionBusSubscription: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityOnboardingBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Inject dependencies
    activityComponent().inject(this)
    // Attached only after injection, since mPresenter stays null until inject runs.
    mPresenter?.attachView(this)

    // Loads a hidden page to read the device fingerprint from it
    binding.invisibleWebView.webViewClient = object : WebViewClient() {

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Wait 3 seconds before reading the fingerprint
        Handler().postDelayed ({

          view?.evaluateJavascript("document.getElementById('app').getAttribute('data-visitor-id')") { value ->
            fingerprint = value?.takeIf { it != "null" }?.replace("\"", "")
            TalrevanLog.addLog("fingerprint: $fingerprint")
          }

        }, 3000 )
      }
    }
    // Script must be enabled before loadUrl so the page can run and the later evaluateJavascript
    // call can read the DOM.
    binding.invisibleWebView.settings.javaScriptEnabled = true
    binding.invisibleWebView.loadUrl("https://www.onboarding.example/en/login/external?checkFingerprint=true&debugFingerprint=true")

    // Replace with no back stack entry makes the intro the root screen, so default back from it
    // finishes the activity.
    supportFragmentManager.beginTransaction()
        .replace(
            R.id.fragmentContainer,
            OnboardingIntroPagerFragment(),
            OnboardingIntroPagerFragment.TAG
        )
        .commit()
  }

  override fun onBackPressed() {
    // The intro pager gets the first chance to step back a slide. When it declines, default back
    // pops the register screen if it is on the back stack, or else finishes the activity.
    val isBackPressedHandled = (supportFragmentManager.findFragmentByTag(
        OnboardingIntroPagerFragment.TAG
    ) as? OnboardingIntroPagerFragment)
        ?.consumeBackPressed() == true

    if (!isBackPressedHandled) {
      super.onBackPressed()
    }
  }

  override fun onAlreadyAccount() {
    // The pending action is recorded before subscribing and showing the sign-in menu, so a later
    // bus event carrying it sends the user to the main screen.
    PendingActionEventBus.updatePendingAction("action_main_activity")
    subscribeToPendingActionBus()
    SignInMenu.display(supportFragmentManager)
  }

  override fun onIntroFinished() {
    goToOnboardingRegister()
  }

  /**
   * Go to onboarding register fragment
   */
  private fun goToOnboardingRegister() {
    supportFragmentManager.beginTransaction().apply {
      setCustomAnimations(
          R.anim.enter_from_bottom,
          R.anim.exit_to_top,
          R.anim.enter_from_top,
          R.anim.exit_to_bottom
      )

      replace(
          R.id.fragmentContainer, OnboardingRegisterFragment.newInstance(),
          OnboardingRegisterFragment.TAG
      )

      // Back from the register screen pops this entry and restores the intro pager with a fresh
      // view.
      addToBackStack(OnboardingRegisterFragment.TAG)

      // The transaction is allowed even after state is saved, at the cost of being dropped if the
      // activity is restored from that state.
      commitAllowingStateLoss()
    }
  }

  override fun finishAndGoMain() {
    launchMainActivity()
  }

  fun launchMainActivity() {
    // Forwards the deep link that start stored in the intent data, which may be null.
    MainActivity.show(this, intent.data)

    // Zero resources suppress the transition animation, and finish removes onboarding so back from
    // the main screen does not return here.
    overridePendingTransition(0, 0)

    finish()
  }

  fun subscribeToPendingActionBus() {
    // The guard keeps repeated sign-in taps from stacking subscriptions that would each launch
    // MainActivity. The field is not reset afterwards, so later calls do nothing.
    if (pendingActionBusSubscription == null) {
      pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ pendingAction ->
            if (pendingAction == "action_main_activity") {
              // Only the main-activity action reacts and other values are ignored. An error is
              // just logged, which ends the subscription.
              launchMainActivity()
            }
          }, TalrevanLog::addLog)
    }
  }

  override fun onDestroy() {
    mPresenter?.detachView()
    // Disposing stops the bus from calling launchMainActivity on a destroyed activity.
    pendingActionBusSubscription?.dispose()
    super.onDestroy()
  }

  companion object {

    /**
     * A null activity makes this a no-op. deepLinkUri rides in the intent data and is later handed
     * on to MainActivity.
     */
    @JvmOverloads
    fun start(activity: Activity?, deepLinkUri: Uri? = null) {
      activity?.let {
        Intent(it, OnboardingActivity::class.java)
            .apply {
              data = deepLinkUri
            }
            .run {
              activity.startActivity(this)
            }

        it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
      }
    }

  }

  override fun provideFingerprint(): String? {
    return fingerprint
  }
}
