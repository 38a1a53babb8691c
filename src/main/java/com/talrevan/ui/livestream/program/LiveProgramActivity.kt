/*
 * A screen for scheduling a live stream. onCreate injects and attaches the presenter, wires the
 * date field, hour field and plan button to presenter calls, and passes in the title from the
 * intent extra. The presenter answers through this view: it opens pickers seeded from a Calendar,
 * updates the field texts, toggles progress and shows a success or error popup. RESULT_OK is set
 * only when the success popup is dismissed. onDestroy detaches the presenter, and finish always
 * plays the exit animation.
 */
package com.talrevan.ui.livestream.program

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.ActivityLiveProgramBinding
import com.talrevan.injection.components.ActivityComponent
import com.talrevan.injection.components.DaggerActivityComponent
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.dialog.SystemErrorDialog
import java.util.Calendar
import javax.inject.Inject

class LiveProgramActivity : AppCompatActivity(), LiveProgramMvpView {
  @Inject
  @JvmField
  var presenter: LiveProgramPresenter? = null
  /**
   * The component is cached so that injection reuses one instance for this activity.
   */
  private var activityComponent: ActivityComponent? = null
  private lateinit var binding: ActivityLiveProgramBinding

  /**
   * Built lazily and then reused. The application must be a TalrevanApp or the cast throws.
   */
  private fun getActivityComponent(): ActivityComponent? {
    if (activityComponent == null) {
      activityComponent = DaggerActivityComponent.builder()
        .applicationComponent((application as TalrevanApp).component)
        .build()
    }
    return activityComponent
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These flags lay content out as if fullscreen, behind the system bars, while keeping the
    // layout stable when the bars change.
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    binding = ActivityLiveProgramBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Injection must come before attachView, because presenter is null until it is injected, and
    // every presenter?. call before then is silently skipped.
    getActivityComponent()?.inject(this)
    presenter?.attachView(this)

    binding.navigationBar.setLeftIconClickListener { finish() }
    binding.liveProgramButton.setOnClickListener { onClickPlan() }
    binding.liveProgramDate.setOnClickListener { onClickDate(it) }
    binding.liveProgramDate.setFieldClickListener { onClickDate(it) }
    // The fields are clickable but not focusable, so a tap reaches the click listener and opens a
    // picker instead of giving the field focus for editing.
    binding.liveProgramDate.setFieldClickable(true)
    binding.liveProgramDate.setFieldFocusable(false)
    binding.liveProgramHour.setOnClickListener { onClickHour(it) }
    binding.liveProgramHour.setFieldClickListener { onClickHour(it) }
    binding.liveProgramHour.setFieldClickable(true)
    binding.liveProgramHour.setFieldFocusable(false)

    // A missing extra is passed to init as an empty title.
    presenter?.init(intent.getStringExtra("extra_live_title") ?: "")
  }

  override fun onDestroy() {
    presenter?.detachView()
    super.onDestroy()
  }

  /**
   * This override means every exit, including the back icon and the success path, slides down with
   * exit_to_bottom.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.exit_to_bottom)
  }

  private fun onClickPlan() {
    presenter?.sendLiveProgram()
  }

  private fun onClickDate(view: View) {
    ViewUtils.preventDoubleClick(view)
    presenter?.prepareDatePicker()
  }

  private fun onClickHour(view: View) {
    ViewUtils.preventDoubleClick(view)
    presenter?.prepareTimePicker()
  }

  fun enablePrimaryButton(active: Boolean) {
    binding.liveProgramButton.isEnabled = active
    binding.liveProgramButton.setActive(active)
  }

  /**
   * Progress and button state are inverse: showProgress(true) shows the spinner and disables the
   * button, and showProgress(false) re-enables it.
   */
  override fun showProgress(active: Boolean) {
    binding.liveProgramButton.setProgress(active)
    enablePrimaryButton(!active)
  }

  override fun displayDatePicker(calendar: Calendar) {
    // The month from DatePickerDialog is zero-based, like Calendar.MONTH, and goes to updateDate
    // unchanged; for example, March arrives as 2.
    val onDateSetListener =
      DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
        presenter?.updateDate(
          year,
          month,
          dayOfMonth
        )
      }
    val datePicker = DatePickerDialog(
      this,
      android.R.style.Theme_DeviceDefault_Light_Dialog,
      onDateSetListener,
      calendar[Calendar.YEAR],
      calendar[Calendar.MONTH],
      calendar[Calendar.DAY_OF_MONTH],
    )
    datePicker.show()
  }

  override fun displayTimePicker(calendar: Calendar) {
    val onTimeSetListener =
      TimePickerDialog.OnTimeSetListener { _: android.widget.TimePicker?, hourOfDay: Int, minute: Int ->
        presenter?.updateTime(
          hourOfDay,
          minute
        )
      }
    // The final true selects 24-hour mode, so hourOfDay runs from 0 to 23.
    val timePicker = TimePickerDialog(
      this,
      android.R.style.Theme_DeviceDefault_Light_Dialog,
      onTimeSetListener,
      calendar[Calendar.HOUR_OF_DAY],
      calendar[Calendar.MINUTE],
      true
    )
    timePicker.show()
  }

  override fun updateDateText(dateText: String) {
    binding.liveProgramDate.setFieldText(dateText)
  }

  override fun updateTimeText(timeText: String) {
    binding.liveProgramHour.setFieldText(timeText)
  }

  override fun showSuccessAndFinish() {
    // When the fragment manager is already destroyed, no popup is shown and finish is not reached
    // from here.
    if (supportFragmentManager.isDestroyed) {
      return
    }
    PopupFeedback.show(
      R.drawable.styleguide_icon_40_px_misc_l_feedback,
      getString(R.string.live_creator_program_success),
      supportFragmentManager,
      object : PopupDismissListener {
        override fun onDismiss() {
          // The result is set only on dismissal, so the caller sees RESULT_OK only after the user
          // has closed the popup.
          setResult(RESULT_OK)
          finish()
        }
      }
    )
  }

  override fun showDateNotInTheFutureError() {
    if (supportFragmentManager.isDestroyed) {
      return
    }
    PopupFeedback.show(
      R.drawable.styleguide_icon_24_px_misc_info_active,
      getString(R.string.live_program_error_date_invalid),
      supportFragmentManager
    )
  }

  override fun showSystemErrorForProgram() {
    val systemErrorDialog = SystemErrorDialog.newInstance(this)

    // A positive click retries by sending the program again with the presenter's current values.
    systemErrorDialog.setOnClickListener(object : PopupClickListener {
      override fun onPositiveClicked() {
        presenter?.sendLiveProgram()
      }
    })

    // DialogFragment.show commits a transaction, and that throws after state is saved; in that
    // case the dialog is simply not shown.
    if (!supportFragmentManager.isStateSaved) {
      systemErrorDialog.show(supportFragmentManager, systemErrorDialog.tag)
    }
  }

  companion object {
    /**
     * The extra key must match the one read in onCreate, and enter_from_bottom pairs with the
     * exit_to_bottom played in finish.
     */
    fun startForResult(activity: Activity, liveTitle: String, requestCode: Int) {
      val starter = Intent(activity, LiveProgramActivity::class.java)
      starter.putExtra("extra_live_title", liveTitle)
      activity.startActivityForResult(starter, requestCode)
      activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
    }
  }
}
