/*
 * Hosts the beat-purchase flow in a single fragment container driven by BuyBeatsPresenter.
 * onCreate injects and attaches the presenter and sets the analytics origin. It then picks a start
 * point from the intent: a cart token goes straight to the confirmation screen, while a Beat, slug
 * or id goes to the presenter, which calls back initChooseBeat to show licence selection.
 * Fragments reach the activity through BuyBeatsFragmentListener and the presenter reaches it
 * through BuyBeatsMvpView. Most listener calls are forwarded to the presenter, which holds the
 * chosen beat, licence and payment method. The companion builds the launch intents and plays the
 * bottom-slide entry that finish mirrors on exit.
 */
package com.talrevan.ui.buybeats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityBuyBeatsBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.ui.MainActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedFragment
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoFragment
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsFragment
import com.talrevan.ui.buybeats.licences.ChooseLicenceFragment
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.player.PlayerEventBus
import javax.inject.Inject

class BuyBeatsActivity : BaseActivity(), BuyBeatsFragmentListener, BuyBeatsMvpView {
    /**
     * Filled by activityComponent().inject in onCreate; until then every presenter?. call does
     * nothing.
     */
    @JvmField
    @Inject
    var presenter: BuyBeatsPresenter? = null

    /**
     * Inflated in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: ActivityBuyBeatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyBeatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must run before the presenter calls below, otherwise presenter is still null
        // and they are skipped.
        activityComponent().inject(this)

        // Attached before any bind call because bindBeat reports back through mvpView straight
        // away.
        presenter?.attachView(this)
        // Set before binding because bindBeat logs the buy-start event with the origin
        // immediately.
        presenter?.setOrigin(intent.getStringExtra(EXTRA_ORIGIN))
        val cartToken: String
        // Extras are checked in this order, so a cart token wins over a beat, slug or id. Only one
        // start path runs, and with none of the four extras nothing is shown or loaded.
        if (intent.hasExtra(EXTRA_CART_TOKEN)) {
            cartToken = intent.getStringExtra(EXTRA_CART_TOKEN)!!
            goToConfirmedScreenByCartToken(cartToken)
        } else if (intent.hasExtra(EXTRA_BEAT)) {
            // A Beat passed whole needs no load, so bindBeat shows the licence screen directly
            // within this call.
            presenter?.bindBeat(intent.getParcelableExtra(EXTRA_BEAT)!!)
        } else if (intent.hasExtra(EXTRA_BEAT_SLUG)) {
            // Slug and id both go through the presenter's loadBeat, which shows the progress bar
            // until the request ends.
            presenter?.bindBeatSlug(intent.getStringExtra(EXTRA_BEAT_SLUG)!!)
        } else if (intent.hasExtra(EXTRA_BEAT_ID)) {
            presenter?.bindBeatId(intent.getStringExtra(EXTRA_BEAT_ID)!!)
        }

        PlayerEventBus.sendServiceEvent(3)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    /**
     * Every finish, including the redirects below, plays the slide-down exit that matches the
     * enter_from_bottom used by the start helpers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun redirectToMyBoughtBeats() {
        setResult(Activity.RESULT_OK)
        finish()

        val intentLib = Intent(this, MainActivity::class.java)
        val buyBeatScheme = String.format("%s%s", "talrevan://", "profile/bought_list")
        intentLib.data = Uri.parse(buyBeatScheme)
        startActivity(intentLib)
    }

    override fun redirectToMyProfile() {
        setResult(Activity.RESULT_OK)
        finish()

        val intentLib = Intent(this, MainActivity::class.java)
        val buyBeatScheme = String.format("%s%s?id=%s", "talrevan://", "profile", PrefsManager.getTalrevanUserId())
        intentLib.data = Uri.parse(buyBeatScheme)
        startActivity(intentLib)
    }

    /**
     * replace makes the licence chooser the only fragment in the container.
     * commitAllowingStateLoss lets this run after a late load even if state is already saved, but
     * the change can then be lost on restore.
     */
    override fun initChooseBeat(beat: Beat) {
        val fragment = ChooseLicenceFragment.newInstance(beat)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, fragment.tag)
            .commitAllowingStateLoss()
    }

    override fun showLoading(isShow: Boolean) {
        binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The popup's positive button re-runs presenter.loadBeat with the same id or slug.
     */
    override fun showSystemErrorForLoadBeat() {
        val popup: PopupOneButton = SystemErrorDialog.newInstance(this).apply {
            setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.loadBeat()
                }
            })
        }
        // Showing a DialogFragment after state is saved throws, so in that case the error popup is
        // dropped and no retry is offered.
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    override fun goToPaymentInfoScreen(paymentId: String) {
        val fragment = BuyBeatPaymentInfoFragment.newInstance(paymentId)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, fragment.tag)
            .commitAllowingStateLoss()
    }

    /**
     * Navigation goes through the presenter, so it only happens when both a beat and a licence are
     * held.
     */
    override fun collectAndGoToPaymentInfo() {
        presenter?.collectCurrentPaymentInfo()
    }

    override fun goToPaymentInfoCoinsScreen(beat: Beat, licence: BeatLicence) {
        val fragment: Fragment = BuyBeatPaymentInfoCoinsFragment.newInstance(beat, licence)
        // Unlike the other screens, this one is added on top and put on the back stack. Back pops
        // it with exit_to_bottom and returns to the screen beneath.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom)
            .add(R.id.fragment_container, fragment, fragment.tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun goToConfirmedScreen(paymentId: String) {
        val fragment = BuyBeatConfirmedFragment.newInstanceByPaymentId(paymentId)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, fragment.tag)
            .commitAllowingStateLoss()
    }

    /**
     * Used when the activity starts from a cart token; the confirmation fragment is built from the
     * token alone, without a loaded beat.
     */
    fun goToConfirmedScreenByCartToken(encodedCartToken: String) {
        val fragment = BuyBeatConfirmedFragment.newInstanceByCartToken(encodedCartToken)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, fragment.tag)
            .commitAllowingStateLoss()
    }

    override fun selectBeatLicence(beatLicence: BeatLicence?) {
        presenter?.selectBeatLicence(beatLicence)
    }

    /**
     * Logs the purchase event and then the revenue event; the presenter skips both unless a beat
     * and a licence are held.
     */
    override fun logMarketplacePurchaseSuccess() {
        presenter?.logMarketplacePurchaseSuccess()
        presenter?.logBeatRevenue()
    }

    override fun logMarketplacePurchaseCancel() {
        presenter?.logMarketplacePurchaseCancel()
    }

    /**
     * Forwarded so that later purchase analytics carry the chosen method.
     */
    override fun selectPaymentMethod(paymentMethod: String) {
        presenter?.selectPaymentMethod(paymentMethod)
    }


    /**
     * Extra keys read in onCreate; each launcher below sets exactly one start extra plus
     * EXTRA_ORIGIN.
     */
    companion object {
        const val EXTRA_BEAT = "extra_beat"
        const val EXTRA_CART_TOKEN = "extra_cart_token"
        const val EXTRA_BEAT_SLUG = "extra_beat_slug"
        const val EXTRA_BEAT_ID = "extra_beat_id"
        const val EXTRA_ORIGIN = "extra_origin"

        @JvmStatic
        fun startBuyBeatsActivity(activity: Activity, beat: Beat, origin: String) {
            activity.startActivity(createIntent(activity, beat, origin))
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        fun startBuyBeatsActivityById(activity: Activity, beatId: String, origin: String) {
            activity.startActivity(createIntentById(activity, beatId, origin))
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        fun startBuyBeatsActivityBySlug(activity: Activity, slug: String, origin: String) {
            activity.startActivity(createIntentBySlug(activity, slug, origin))
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        /**
         * Intent builders for callers that start the activity themselves; they set no transition.
         */
        fun createIntent(context: Context, beat: Beat, origin: String): Intent {
            val intent = Intent(context, BuyBeatsActivity::class.java)
            intent.putExtra(EXTRA_BEAT, beat)
            intent.putExtra(EXTRA_ORIGIN, origin)
            return intent
        }

        fun createIntentById(context: Context, beatId: String, origin: String): Intent {
            val intent = Intent(context, BuyBeatsActivity::class.java)
            intent.putExtra(EXTRA_BEAT_ID, beatId)
            intent.putExtra(EXTRA_ORIGIN, origin)
            return intent
        }

        fun createIntentBySlug(context: Context, slug: String, origin: String): Intent {
            val intent = Intent(context, BuyBeatsActivity::class.java)
            intent.putExtra(EXTRA_BEAT_SLUG, slug)
            intent.putExtra(EXTRA_ORIGIN, origin)
            return intent
        }

        /**
         * Opens directly on the confirmation screen for a cart token, skipping beat loading and
         * licence choice.
         */
        fun startBuyBeatsConfirmedByCartToken(activity: Activity, encodedCartToken: String, origin: String) {
            val intent = Intent(activity, BuyBeatsActivity::class.java)
            intent.putExtra(EXTRA_CART_TOKEN, encodedCartToken)
            intent.putExtra(EXTRA_ORIGIN, origin)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
