/*
 * Shows a curtain that offers sign-in only. It styles its main text from colorTheme, has an
 * email/phone button that opens SignInActivity and embeds the social media login fragment. A login
 * reported through onActivityResult with code 40, or through onSignInSucceed, emits the current
 * pending action on PendingActionEventBus and closes the curtain. A failed social login shows a
 * one-button error popup chosen by identity type. Unlike AuthenticationMenu it has no presenter
 * and logs no analytics.
 */
package com.talrevan.ui.authen.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainSignInBinding
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.signin.SignInActivity

/**
 * Curtain shown whenever an action requires login,
 * inviting user to choose a sign in option.
 */
class SignInMenu: TalrevanDefaultCurtainDialogFragment(R.layout.fragment_curtain_sign_in), SocialMediaAuthenListener {

    lateinit var binding: FragmentCurtainSignInBinding

    companion object {

        /**
         * Shows a new curtain unless the fragment manager state is already saved.
         */
        @JvmStatic
        fun display(fragmentManager: FragmentManager) {
            val fragment = SignInMenu()
            val bundle = Bundle()

            // The bundle stays empty because this curtain reads no arguments.
            fragment.arguments = bundle

            // The same saved-state guard as AuthenticationMenu: after state is saved the curtain
            // is not shown.
            if (!fragmentManager.isStateSaved) {
                fragment.show(fragmentManager, fragment.tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCurtainSignInBinding.bind(view)

        // With colorTheme fixed at 0 below, the main text is always set to white.
        if (colorTheme != 0) {
            binding.curtainMainText.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        } else {
            binding.curtainMainText.setTextColor(TalrevanTextView.TextColor.WHITE)
        }

        binding.curtainSignInEmailPhoneButton.setOnClickListener {
            SignInActivity.show(this@SignInMenu)
        }

        // replace keeps a single social login fragment in the container even when the view is
        // rebuilt.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.socialMediaAuthenticationLayout, SocialMediaAuthenFragment(), SocialMediaAuthenFragment.TAG)
                .commit()
    }

    override val colorTheme: Int get() {
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 40 is accepted here, while AuthenticationMenu also accepts 30.
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            // User has successfully logged in from SignInActivity. Tell the PendingActionEventBus to continue the pending action
            PendingActionEventBus.sendCurrentPendingActionEvent()

            if (isVisible) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Assumes onViewCreated has already set binding; calling it earlier throws.
     */
    override fun showProgress(show: Boolean) {
        binding.progressLayout.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun onSignInSucceed() {
        // User has successfully logged in. Tell the PendingActionEventBus to continue the pending action
        PendingActionEventBus.sendCurrentPendingActionEvent()

        if (isVisible) {
            dismissAllowingStateLoss()
        }
    }

    override fun onSignInFailed(identityType: String, token: String) {
        // Maps the provider to a message, for example "google" gives
        // signin_errorlogin_google_text, and any unlisted value such as "email" falls back to
        // signin_errorlogin_text.
        val errorMessage = when(identityType) {
            "facebook" -> {
                R.string.auth_facebookAlreadyCreateError
            }
            "google" -> {
                R.string.signin_errorlogin_google_text
            }
            "twitter" -> {
                R.string.signin_errorlogin_twitter_text
            }
            "apple" -> {
                R.string.signin_errorlogin_apple_text
            }
            else -> {
                R.string.signin_errorlogin_text
            }
        }
        PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.alert_common_error),
            getString(errorMessage),
            getString(R.string.commun_ok)
        ).let{
            // If the parent manager has already saved its state, the error popup is dropped
            // instead of being shown.
            if (!parentFragmentManager.isStateSaved) {
                it.show(parentFragmentManager, it.tag)
            }
        }
    }
}
