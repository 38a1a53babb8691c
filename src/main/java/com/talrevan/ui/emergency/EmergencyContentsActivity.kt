/*
 * Screen shown while the app is in emergency mode, driven by `EmergencyContentsPresenter`.
 * `onCreate` injects, attaches the presenter and asks for contents. `onResume` and `onPause` start
 * and stop the status polling. `onDestroy` undoes the instance count and detaches the presenter.
 * The presenter then either calls `displayEmergencyContents`, which puts a detail fragment in the
 * container and shows a level alert, or `redirectToEmergencyUrl`, which opens the URL elsewhere
 * and finishes.
 */
package com.talrevan.ui.emergency

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.ActivityEmergencyContentsBinding
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.contentdetail.ContentDetailFragment
import javax.inject.Inject

class EmergencyContentsActivity : BaseActivity(), EmergencyContentsMvpView {

    @JvmField
    @Inject
    var presenter: EmergencyContentsPresenter? = null

    @JvmField
    @Inject
    var talrevanApp: TalrevanApp? = null

    private lateinit var binding: ActivityEmergencyContentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmergencyContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must come before the next calls; until then `presenter` and `talrevanApp` are
        // null and every `?.` call on them does nothing.
        activityComponent()?.inject(this)
        presenter?.attachView(this)

        // Paired with the decrease in `onDestroy`; each created instance must be counted down
        // exactly once.
        talrevanApp?.increaseNonEmergencyModeInstances()

        presenter?.loadEmergencyContents()
    }

    override fun onResume() {
        super.onResume()
        presenter?.delayAndPoolEmergencyStatus()
    }

    override fun onPause() {
        presenter?.stopPoolingStatus()
        super.onPause()
    }

    override fun onDestroy() {
        talrevanApp?.decreaseNonEmergencyModeInstances()
        presenter?.detachView()
        super.onDestroy()
    }

    override fun finish() {
        (application as? TalrevanApp)?.let { it.emergencyLevel = 1 }
        super.finish()
        // Zero means no enter animation; the screen leaves by sliding to the bottom.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun onBackPressed() {
        (application as? TalrevanApp)?.let { if (it.isEmergencyMode) return }
        super.onBackPressed()
    }

    override fun showProgress(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun displayEmergencyContents() {

        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ContentDetailFragment.newInstance("null"))
                .commitAllowingStateLoss()

        val title: String
        val message: String
        // Only levels 2 and 3 have texts; any other level leaves title and message empty, and the
        // popup is still shown.
        when {
            talrevanApp?.emergencyLevel == 2 -> {
                title = getString(R.string.emergency_level2_alert_title)
                message = getString(R.string.emergency_level2_alert_text)
            }
            talrevanApp?.emergencyLevel == 3 -> {
                title = getString(R.string.emergency_level3_alert_title)
                message = getString(R.string.emergency_level3_alert_text)
            }
            else -> {
                title = ""
                message = ""
            }
        }

        val buttonLabel = getString(R.string.commun_ok)
        val popup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                title,
                message,
                buttonLabel
        )
        // `show` after the state is saved is skipped to avoid a state-loss exception.
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, popup.tag)
        }
    }

    override fun redirectToEmergencyUrl(redirectionURL: String) {
        // open the url and finish this activity
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.data = Uri.parse(redirectionURL)
        startActivity(viewIntent)
        finish()
    }

    companion object {
        const val TAG = "javaClass"
    }
}
