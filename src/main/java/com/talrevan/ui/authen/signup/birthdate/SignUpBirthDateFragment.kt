/*
 * Collects the user's age as typed text in one signup step and turns it into a birth date through
 * an injected presenter. The fragment forwards each text change and the host's primary-button
 * click to the presenter. The presenter answers through the view methods, and the fragment relays
 * those answers to the hosting activity via SignUpFragmentListener. The presenter exists only
 * after onViewCreated injects it and attaches this view. The binding is valid only from
 * onCreateView until onDestroyView clears it.
 */
package com.talrevan.ui.authen.signup.birthdate

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrevan.app.R
import com.talrevan.databinding.FragmentSignupBirthDateBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.ui.authen.signup.SignUpFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

import org.joda.time.LocalDate

class SignUpBirthDateFragment : RxFragment(),
    SignUpBirthDateMvpView {
  private var _binding: FragmentSignupBirthDateBinding? = null

  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
   * times.
   */
  private val binding get() = _binding!!
  @JvmField
  @Inject
  var mPresenter: SignUpBirthDatePresenter? = null

  private var mListener: SignUpFragmentListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host activity that does not implement the listener fails here, with a message naming the
    // context.
    try {
      mListener = context as SignUpFragmentListener
    } catch (e: ClassCastException) {
      throw ClassCastException("$context must implement SignUpFragmentListener")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSignupBirthDateBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as BaseActivity).activityComponent().inject(this)
    mPresenter?.attachView(this)
    arguments?.let {
      // With no username argument the title is formatted with an empty string.
      val username = it.getString(ARG_USERNAME, "")
      binding.signUpBirthDateTitle.setSectionTitle(getString(R.string.signup_birthdate_title, username))
    }
    binding.signUpBirthDateForm.apply {
      setInputType(InputType.TYPE_CLASS_DATETIME)
      setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
        override fun onFieldTextChange(text: String) {
          mPresenter?.onAgeChanges(text)
        }
      })
      requestFocus()
      // Evaluates text already in the field, for example after the view is recreated, so the
      // button state matches it before any further typing.
      mPresenter?.onAgeChanges(fieldText)
    }
    mListener?.showNavigationBackInsteadOfExit(true)
    mListener?.updatePrimaryButtonText(getString(R.string.signup_button_create_text))
    mListener?.saveCurrentFragmentTag(TAG)
    // Progress shows 85 for this step and moves to 100 only once a birth date is accepted.
    mListener?.animateUpdateProgress(85)
  }

  override fun onDestroyView() {
    // Detaches before the binding is cleared, so presenter callbacks made after this point do not
    // reach a null binding.
    mPresenter?.detachView()
    super.onDestroyView()
    _binding = null
  }

  /**
   * The host calls this when its primary button is pressed; the presenter judges the age it last
   * parsed in onAgeChanges.
   */
  fun onPrimaryClick() {
    mPresenter?.checkAgeValidation(binding.signUpBirthDateForm.fieldText)
  }

  override fun enablePrimaryButton(enabled: Boolean) {
    mListener?.enablePrimaryButton(enabled)
  }

  override fun hideErrors() {
    binding.signUpBirthDateForm.hideErrorMessage()
  }

  override fun onBirthDateValid(birthDate: LocalDate) {
    mListener?.animateUpdateProgress(100)
    mListener?.onBirthDateCollected(birthDate)
  }

  override fun showMinimumAgeError() {
    binding.signUpBirthDateForm.showErrorMessage(getString(R.string.landing_profilesignup_minimum_age_message))
  }

  override fun showParentControlAlert() {
    val title = getString(R.string.signup_age_alert_title_text)
    val body = getString(R.string.signup_age_alert_main_text)
    val closeTitle = getString(R.string.onboarding_confirm_text)
    val alert = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, body, closeTitle)
    alert.setOnClickListener(object : PopupClickListener {
      override fun onPositiveClicked() {
        // Confirming the alert accepts the birth date anyway, finishing the step as a valid age
        // would.
        mPresenter?.onParentControlAlertConfirm()
      }
    })
    // Showing a dialog after the state is saved would throw, so in that case the alert is silently
    // skipped.
    if (isAdded && !isStateSaved) {
      alert.show(parentFragmentManager, alert.tag)
    }
  }

  companion object {
    val TAG: String = SignUpBirthDateFragment::class.java.simpleName
    private const val ARG_USERNAME: String = "arg_username"

    /**
     * The username travels in the arguments bundle so it survives recreation and is read back in
     * onViewCreated.
     */
    fun newInstance(username: String): SignUpBirthDateFragment {
      val args = Bundle()
      val signUpBirthDateFragment = SignUpBirthDateFragment()
      args.putString(ARG_USERNAME, username)
      signUpBirthDateFragment.arguments = args
      return signUpBirthDateFragment
    }
  }
}
