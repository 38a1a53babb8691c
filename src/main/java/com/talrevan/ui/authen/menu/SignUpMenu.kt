/*
 * Shows a sign-up curtain dialog that offers email/phone sign-up and embeds a
 * SocialMediaAuthenFragment as a child for social sign-in. The child forwards presenter events
 * through the SocialMediaAuthenListener methods implemented here. A returned social token opens
 * SignUpActivity with that identity type and token. A successful result for request code 30 sends
 * the pending action event and closes the curtain. The binding is set in onViewCreated, and
 * showProgress and the child's callbacks rely on it afterwards.
 */
package com.talrevan.ui.authen.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainSignUpBinding
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.signup.SignUpActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MvpView

class SignUpMenu : TalrevanDefaultCurtainDialogFragment(R.layout.fragment_curtain_sign_up),
        SocialMediaAuthenListener, MvpView {

    lateinit var binding: FragmentCurtainSignUpBinding

    companion object {

        /**
         * Shows the dialog only while the manager's state is not saved, because committing after
         * onSaveInstanceState throws; otherwise the call does nothing.
         */
        fun display(fm: FragmentManager) {
            val dialogFragment = SignUpMenu()
            dialogFragment.arguments = Bundle()
            if (!fm.isStateSaved) {
                dialogFragment.show(fm, dialogFragment.tag)
            }
        }
    }

    /**
     * The header text colour is picked from this value in onViewCreated: 0 gives white text.
     */
    override val colorTheme get() = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must be assigned before the child fragment is committed, because the child's
        // progress callbacks reach showProgress.
        binding = FragmentCurtainSignUpBinding.bind(view)

        (activity as BaseActivity).activityComponent().inject(this)

        // Setup view
        if (colorTheme == 0) {
            binding.curtainMainText.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            binding.curtainMainText.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        }

        // preventDoubleClick is called on the clicked view before launching, so quick repeated
        // taps do not open SignUpActivity twice.
        binding.curtainSignUpEmailPhoneButton.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            SignUpActivity.show(this, true)
        }

        // Passing true makes the child hand the flag to its presenter's
        // setCheckExistInsteadOfSignIn.
        val socialMediaAuthenFragment =
                SocialMediaAuthenFragment.newInstance(true)
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        // replace, rather than add, removes any fragment already in the container, so the layout
        // never holds two social-auth children.
        childFragmentTransaction
                .replace(
                        R.id.socialMediaAuthenticationLayout,
                        socialMediaAuthenFragment,
                        SocialMediaAuthenFragment.TAG
                )
                .commit()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 30 with RESULT_OK is handled; cancelled results and any other codes
        // are ignored here.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            // The pending action event is sent before dismissing, so it goes out even if the
            // curtain is already hidden.
            PendingActionEventBus.sendCurrentPendingActionEvent()
            if (isVisible) {
                // A result can arrive while the host's state is saved, so the variant that allows
                // state loss is used.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onSignInSucceed() {
        // Do nothing
    }

    override fun onAccountExist(identityType: String) {
        val popupOneButton = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.alert_common_error),
                getString(R.string.signup_error_account_exists_text),
                getString(R.string.commun_ok),
        )
        // The popup is skipped, not queued, if the state is already saved.
        if (!parentFragmentManager.isStateSaved) {
            popupOneButton.show(parentFragmentManager, popupOneButton.tag)
        }
    }

    override fun onSignInFailed(identityType: String, token: String) {
        // Do nothing
    }

    override fun onTokenReturned(identityType: String, token: String) {
        // The token from the social provider is passed on to SignUpActivity together with its
        // identity type.
        SignUpActivity.show(this, identityType, token, true)
    }

    override fun showProgress(show: Boolean) {
        // GONE hides the progress layout and also removes it from layout measurement.
        binding.progressLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
}
