/*
 * Shows the terms of use step of sign-up and leaves the acceptance state to
 * SignUpConditionPresenter. A tap on the checkbox icon or its label goes to the presenter, which
 * flips its flag and calls showAccepted. showAccepted redraws the icon and enables or disables the
 * host's primary button. The host activity must implement SignUpFragmentListener. It is captured
 * in onAttach and, once the view exists, told how to set its buttons, background, progress and
 * current tag.
 */
package com.talrevan.ui.authen.signup.condition

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSignupConditionBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.ui.TermsOfUseActivity
import com.talrevan.ui.authen.signup.SignUpFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * First sign-up step: the terms of use must be accepted before Next goes on.
 */
class SignUpConditionFragment : RxFragment(), SignUpConditionMvpView {

    companion object {
        /**
         * Passed to the host through saveCurrentFragmentTag, so the host can tell which step is
         * showing.
         */
        val TAG: String = SignUpConditionFragment::class.java.simpleName
    }

    private var _binding: FragmentSignupConditionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private var mListener: SignUpFragmentListener? = null

    @Inject
    @JvmField
    var mPresenter: SignUpConditionPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any host that does not implement SignUpFragmentListener fails here at attach time
            // with a message naming the context, not later on a button call.
            mListener = context as SignUpFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement SignUpFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignupConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        // The injection call just above must run first, or mPresenter is still null and every safe
        // call to the presenter here does nothing.
        mPresenter?.attachView(this)

        binding.signUpLegalTitle.setSectionTitle(getString(R.string.signup_condition_title))
        binding.signUpLegalBody.text = getString(R.string.signup_condition_body)
        binding.signUpLegalCheckText.text = getString(R.string.signup_condition_check_text)
        binding.signUpLegalCheckBoxIcon.setDefaultIcon(R.drawable.styleguide_icon_24_px_misc_check_active)
        binding.signUpLegalCheckBoxIcon.setInactiveIcon(R.drawable.styleguide_icon_24_px_misc_check_inactive)
        // Starts unchecked, which also disables the host's Next button. This matches the
        // presenter's flag, which starts false.
        showAccepted(false)

        // Tapping the legal text logs the tap and then opens the terms screen. The activity null
        // check skips the launch if the fragment is detached.
        binding.signUpLegalBody.setOnClickListener {
            mPresenter?.logSignUpCGUDetailClick()
            activity?.let { TermsOfUseActivity.show(it) }
        }
        // The icon and its label both route to the same toggle, so either tap flips acceptance
        // once.
        binding.signUpLegalCheckBoxIcon.setOnClickListener { mPresenter?.onCheckBoxClick() }
        binding.signUpLegalCheckText.setOnClickListener { mPresenter?.onCheckBoxClick() }

        // These calls set up the shared host chrome for this step: the Next label, exit rather
        // than back navigation, no secondary button, no background, the current tag and the
        // progress value.
        mListener?.updatePrimaryButtonText(getString(R.string.signup_button_next_text))
        mListener?.showNavigationBackInsteadOfExit(false)
        mListener?.showSecondaryButton(false)
        mListener?.showBackground(false)
        mListener?.saveCurrentFragmentTag(TAG)
        mListener?.animateUpdateProgress(16)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, so it can no longer reach
        // showAccepted on a view whose binding is about to be null.
        mPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps the state to an icon, accepted to DEFAULT and not accepted to INACTIVE. It then
     * forwards the same boolean as the host's button enablement.
     */
    override fun showAccepted(accepted: Boolean) {
        binding.signUpLegalCheckBoxIcon.setState(
            if (accepted) TalrevanIconTwoStateView.State.DEFAULT else TalrevanIconTwoStateView.State.INACTIVE)
        mListener?.enablePrimaryButton(accepted)
    }
}
