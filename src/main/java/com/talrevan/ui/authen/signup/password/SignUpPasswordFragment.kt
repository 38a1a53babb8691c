/*
 * Collects the sign-up password and hands it to the host's SignUpFragmentListener. Each text
 * change goes to the presenter, which turns the host's primary button on or off through
 * enablePrimaryButton. Either the keyboard action or the host's primary click delivers the text
 * through onPasswordCollected. The presenter is attached in onViewCreated after injection and
 * detached in onDestroyView.
 */
package com.talrevan.ui.authen.signup.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSignupPasswordBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.keakrcomponents.forms.titled.TitledPasswordFormField
import com.talrevan.ui.authen.signup.SignUpFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class SignUpPasswordFragment : RxFragment(), SignUpPasswordMvpView {

    companion object {
        val TAG: String = SignUpPasswordFragment::class.java.simpleName
    }

    private var _binding: FragmentSignupPasswordBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var mListener: SignUpFragmentListener? = null

    @Inject
    @JvmField
    var mPresenter: SignUpPasswordPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host must implement the listener; a failed cast is rethrown with a message
            // naming the context.
            mListener = context as SignUpFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement SignUpFragmentListener");
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignupPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        // Runs after the injection above, so the listeners below can reach the presenter.
        mPresenter?.attachView(this)

        binding.signUpPasswordForm.setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                // Every keystroke re-checks whether the primary button may be enabled.
                mPresenter?.onPasswordChanges(text)
            }

        })

        binding.signUpPasswordForm.setOnFieldEditorActionListener(object : TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                // The keyboard action ignores empty text, which matches the presenter keeping the
                // button disabled for an empty field.
                if (text.isNotEmpty()) mListener?.onPasswordCollected(text)
            }

        })

        binding.signUpPasswordForm.setPasswordStateChangedListener(object : TitledPasswordFormField.PasswordStateChangedListener {
            override fun onPasswordVisible(visible: Boolean) {
                mPresenter?.logSignUpPasswordShow(visible)
            }

        })

        // Gives the field focus so typing can start at once.
        binding.signUpPasswordForm.requestFocus()

        // The button starts disabled until the first non-empty text, back navigation replaces
        // exit, and progress moves to 50.
        mListener?.enablePrimaryButton(false)
        mListener?.updatePrimaryButtonText(getString(R.string.signup_button_next_text))
        mListener?.showNavigationBackInsteadOfExit(true)
        mListener?.saveCurrentFragmentTag(TAG)
        mListener?.animateUpdateProgress(50)
    }

    public fun onPrimaryClick() {
        mPresenter?.logSignUpPasswordNext()

        // No empty check is made here; the disabled button is what keeps empty text from arriving.
        mListener?.onPasswordCollected(binding.signUpPasswordForm.fieldText)
    }

    override fun onDestroyView() {
        // Detaches before the view is torn down so the presenter stops calling into it.
        mPresenter?.detachView()
        super.onDestroyView()
    }

    //<editor-fold desc="Interface: SignUpPasswordMvpView">
    override fun enablePrimaryButton(enabled: Boolean) {
        mListener?.enablePrimaryButton(enabled)
    }
    //</editor-fold>
}
