/*
 * Runs the username step of sign-up. Text edits, the Go key and the host's primary button go to an
 * injected presenter. The presenter answers through the view methods below: it clears or shows
 * field errors, toggles the host's primary button, or hands an accepted username to the host
 * listener. The host activity must implement SignUpFragmentListener. Injection and attachView
 * happen in onViewCreated, and onDestroyView detaches.
 */
package com.talrevan.ui.authen.signup.username

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSignupUsernameBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.ui.authen.signup.SignUpFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class SignUpUsernameFragment : RxFragment(), SignUpUsernameMvpView {

    @JvmField
    @Inject
    var mPresenter: SignUpUsernamePresenter? = null

    private var _binding: FragmentSignupUsernameBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private var mListener: SignUpFragmentListener? = null

    companion object {
        /**
         * Sent to the host through saveCurrentFragmentTag when the view is created.
         */
        val TAG: String = SignUpUsernameFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails fast: a host that does not implement the listener gets a ClassCastException
            // whose message names the required interface.
            mListener = context as SignUpFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement SignUpFragmentListener")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSignupUsernameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)

        // Each edit clears shown errors and enables the primary button only for non-empty text.
        binding.signUpUsernameForm.setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                mPresenter?.onUsernameChanges(text)
            }
        })
        binding.signUpUsernameForm.setIME(EditorInfo.IME_ACTION_GO)
        // Pressing Go runs the same validation as onPrimaryClick.
        binding.signUpUsernameForm.setOnFieldEditorActionListener(object :
            TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                mPresenter?.checkUsernameValidation(text)
            }
        })

        binding.signUpUsernameForm.requestFocus()

        // The button starts disabled until the first non-empty edit arrives through
        // onUsernameChanges.
        mListener?.enablePrimaryButton(false)
        mListener?.updatePrimaryButtonText(getString(R.string.signup_button_next_text))
        mListener?.showNavigationBackInsteadOfExit(true)
        mListener?.saveCurrentFragmentTag(SignUpUsernameFragment.TAG)

        mListener?.animateUpdateProgress(66)
    }

    override fun onDestroyView() {
        // Detaching first lets the presenter dispose a pending check, so a late result cannot
        // reach this destroyed view.
        mPresenter?.detachView()
        super.onDestroyView()
    }

    fun onPrimaryClick() {
        // Called by the host when its primary button is pressed; validates whatever text the field
        // holds at that moment.
        mPresenter?.checkUsernameValidation(binding.signUpUsernameForm.getFieldText())
    }

    override fun enablePrimaryButton(enabled: Boolean) {
        mListener?.enablePrimaryButton(enabled)
    }

    override fun hideErrors() {
        binding.signUpUsernameForm.hideErrorMessage()
    }

    override fun onUsernameValid(username: String) {
        // Final step of a successful check: the host takes the username for the rest of sign-up.
        mListener?.onUsernameCollected(username)
    }

    override fun showUsernameAlreadyTakenError() {
        binding.signUpUsernameForm.showErrorMessage(getString(R.string.profile_edit_username_error))
    }

    override fun showUsernameForbiddenError() {
        binding.signUpUsernameForm.showErrorMessage(getString(R.string.profile_edit_username_forbidden_message))
    }
}
