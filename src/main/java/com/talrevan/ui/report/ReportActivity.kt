/*
 * Hosts the report flow: startReport puts a ReportType and IReportData into the intent, and
 * onCreate passes both to the injected ReportActivityPresenter. The presenter then calls back one
 * of the show methods to place the matching reasons fragment in main_content. Fragments return the
 * picked reason through FragmentInteractionListener, and the activity forwards it to the
 * presenter. The presenter then opens the free-text screen or sends the report and shows a popup
 * whose dismissal finishes the activity.
 */
package com.talrevan.ui.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.models.report.data.IReportData
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.ui.base.BaseActivity

import javax.inject.Inject

class ReportActivity : BaseActivity(), FragmentInteractionListener, ReportActivityMvp {
  @Inject
  lateinit var mPresenter: ReportActivityPresenter

  // Lifecycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_fragment_holder)

    // Injection must come before attachView, since mPresenter is lateinit and reading it earlier
    // throws.
    activityComponent().inject(this)

    mPresenter.attachView(this)

    (getIntent().getParcelableExtra<Parcelable>(EXTRA_KEAK) as? IReportData)?.let { data ->
      mPresenter.bindReportData(data)
    }

    // A missing extra gives null, and the presenter then shows no fragment.
    val reportType = intent.getSerializableExtra(EXTRA_REPORT_TYPE) as ReportType?

    if (savedInstanceState == null) {
      // Only on a fresh start: after recreation the fragment manager restores the shown fragment
      // itself, and another replace would reset it.
      mPresenter.checkReportType(reportType)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    mPresenter.detachView()
  }

  override fun finish() {
    super.finish()

    // Slides out the reverse way of the entry animation set in startReport.
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
  }

  override fun showReportBattle() = addFragment(ReportBattleFragment.newInstance(), ReportBattleFragment.TAG)

  override fun showReportBeat() = addFragment(ReportBeatFragment.newInstance(), ReportBeatFragment.TAG)

  override fun showReportComment() = addFragment(ReportCommentFragment.newInstance(), ReportCommentFragment.TAG)

  override fun showReportKeak() = addFragment(ReportKeakFragment.newInstance(), ReportKeakFragment.TAG)

  override fun showReportProfile() = addFragment(ReportProfileFragment.newInstance(), ReportProfileFragment.TAG)

  /**
   * Replaces without a back stack entry, so back from a reasons list leaves the activity.
   */
  fun addFragment(fragment: Fragment, tag: String) {
    supportFragmentManager
      .beginTransaction()
      .replace(R.id.main_content, fragment, tag)
      .commit()
  }

  override fun report(reportReason: IReportReason) {
    mPresenter.report(reportReason)
  }

  override fun reportOtherReason(otherReasonText: String) {
    mPresenter.reportOtherReason(otherReasonText)
  }

  /**
   * Unlike addFragment, this goes on the back stack, so back pops to the reasons list and plays
   * the last two animations.
   */
  override fun openOtherReasonOption() {
    supportFragmentManager
      .beginTransaction()
      .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
      .replace(R.id.main_content, ReportOtherReasonFragment.newInstance(), ReportOtherReasonFragment.TAG)
      .addToBackStack(ReportOtherReasonFragment.TAG)
      .commit()
  }

  override fun displaySuccessMessage(message: String) {
    // Finishing waits for the popup to be dismissed, so the user sees the confirmation first.
    PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, message, supportFragmentManager, object : PopupDismissListener {
      override fun onDismiss() {
        finish()
      }
    })
  }

  companion object {
    private val EXTRA_KEAK = "extra_keak"
    private val EXTRA_REPORT_TYPE = "extra_report_type"

    /**
     * onCreate reads reportData back as a Parcelable and ignores it unless it is an IReportData.
     */
    fun startReport(activity: Activity, reportType: ReportType, reportData: IReportData): Unit {
      val intent = Intent(activity, ReportActivity::class.java)

      intent.putExtra(EXTRA_REPORT_TYPE, reportType)
      intent.putExtra(EXTRA_KEAK, reportData)

      activity.startActivity(intent)
      activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
  }

  enum class ReportType {
    KEAK,
    BATTLE,
    PROFILE,
    BEAT,
    COMMENT
  }
}
