/*
 * Shows a three-panel app review prompt in a dialog: an intro asking whether the user enjoys the
 * app, a panel that opens the store listing, and a panel that offers feedback through
 * ZendeskActivity. The constructor inflates the layout, injects dependencies from the hosting
 * BaseActivity, attaches itself to TalrevanAppReviewPresenter, shows the panel for the given TYPE,
 * and then asks the presenter whether to display. The presenter calls showDialog back when its
 * rules pass. Button taps animate between panels, log the choice through the presenter and
 * dismiss. Each call to dismiss runs deferDisplay, which moves a non-null stored rating time 15
 * days ahead.
 */
package com.talrevan.ui.widgets.keakrappreview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.talrevan.app.R
import com.talrevan.databinding.WidgetAppReviewBinding
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.zendesk.ZendeskActivity
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class TalrevanAppReviewDialog
constructor(activity: Activity, type: TYPE) :
    AppCompatDialog(activity, R.style.PopStudioDialogStyle), TalrevanAppReviewMvp {

    @Inject
    lateinit var presenter: TalrevanAppReviewPresenter

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    private lateinit var binding: WidgetAppReviewBinding

    // Chooses which panel is visible when the dialog opens; the INTRO panel's buttons lead to the
    // other two.
    enum class TYPE {
        INTRO,
        REVIEW,
        FEEDBACK
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = WidgetAppReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCanceledOnTouchOutside(true)

        // The host must be a BaseActivity or this cast throws, and injection must run before
        // presenter is used.
        val baseActivity = (activity as BaseActivity?)!!
        baseActivity.activityComponent().inject(this)

        // Attached before the check below so that the presenter's showDialog callback reaches this
        // dialog.
        presenter.attachView(this)

        when (type) {
            TYPE.INTRO -> {
                binding.rootViewAppReviewIntro.visibility = View.VISIBLE
                binding.rootViewAppReviewReview.visibility = View.GONE
                binding.rootViewAppReviewFeedback.visibility = View.GONE
                initIntroView(baseActivity)
            }
            TYPE.REVIEW -> {
                binding.rootViewAppReviewIntro.visibility = View.GONE
                binding.rootViewAppReviewReview.visibility = View.VISIBLE
                binding.rootViewAppReviewFeedback.visibility = View.GONE
                initReviewView()
            }
            TYPE.FEEDBACK -> {
                binding.rootViewAppReviewIntro.visibility = View.GONE
                binding.rootViewAppReviewReview.visibility = View.GONE
                binding.rootViewAppReviewFeedback.visibility = View.VISIBLE
                initFeedbackView(baseActivity)
            }
        }

        // The caller does not decide whether the dialog shows: it stays hidden unless the
        // presenter calls showDialog.
        presenter.shouldShowAppReviewDialog()
    }

    // Shrinks exitView to zero over 150 ms, then hides it and grows enterView from zero to full
    // size over another 150 ms; enterView is zeroed first so it does not flash at full size when
    // made visible.
    private fun viewTransition(exitView: View, enterView: View) {
        enterView.scaleX = 0f
        enterView.scaleY = 0f
        exitView.animate().scaleX(0f).scaleY(0f).setDuration(150)
            .withEndAction {
                exitView.visibility = View.GONE
                enterView.visibility = View.VISIBLE
                enterView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                    .withEndAction {
                    }.start()
            }.start()
    }

    private fun initIntroView(baseActivity: BaseActivity) {
        binding.rootViewAppReviewIntro.scaleX = 0f
        binding.rootViewAppReviewIntro.scaleY = 0f
        binding.rootViewAppReviewIntro.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()

        // When the dialog starts from INTRO, the review and feedback listeners are only wired once
        // the user picks that panel.
        binding.rootViewAppReviewIntro.setOnClickActiveButtonListener {
            viewTransition(binding.rootViewAppReviewIntro, binding.rootViewAppReviewReview)
            presenter.logRatingLovePop(true)
            initReviewView()
        }

        binding.rootViewAppReviewIntro.setOnClickInactiveButtonListener {
            viewTransition(binding.rootViewAppReviewIntro, binding.rootViewAppReviewFeedback)
            presenter.logRatingLovePop(false)
            initFeedbackView(baseActivity)
        }
    }

    private fun initReviewView() {
        // Leave a rating
        binding.rootViewAppReviewReview.setOnClickActiveButtonListener {
            val appPackageName = context.packageName
            try {
                // Tries the store app through the market scheme first; if no activity handles it,
                // falls back to the store's web page.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                context.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                    )
                )
            }
            // Clearing the time stops future prompts, because the presenter never shows with a
            // null time and deferDisplay leaves null untouched.
            PrefsManager.setAppRatingTime(null)
            presenter.logRatingStorePop(true)
            dismiss()
        }
        binding.rootViewAppReviewReview.setOnClickInactiveButtonListener {
            presenter.logRatingStorePop(false)
            dismiss()
        }
    }

    private fun initFeedbackView(baseActivity: BaseActivity) {
        binding.rootViewAppReviewFeedback.setOnClickActiveButtonListener {
            ZendeskActivity.startZendeskActivity(baseActivity)
            presenter.logRatingFeedbackPop(true)
            dismiss()
        }
        binding.rootViewAppReviewFeedback.setOnClickInactiveButtonListener {
            // Declining feedback also clears the time, which ends prompts just as a completed
            // rating does.
            PrefsManager.setAppRatingTime(null)
            presenter.logRatingFeedbackPop(false)
            dismiss()
        }
    }

    override fun showDialog() {
        show()
    }

    // The button handlers above close the dialog through here, so their dismissals also postpone
    // the next prompt.
    override fun dismiss() {
        deferDisplay()
        super.dismiss()
    }

    // A dismissal today sets the time 15 days ahead, so the presenter's date check passes again on
    // that day; a null time stays null.
    private fun deferDisplay() {
        if (PrefsManager.getAppRatingTime() != null) {
            PrefsManager.setAppRatingTime(DateTime().plusDays(15).toString())
        }
    }
}
