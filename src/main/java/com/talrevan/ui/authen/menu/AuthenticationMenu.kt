/*
 * Shows a curtain that offers sign-up or sign-in. When its view is created it injects and attaches
 * its presenter, styles itself from colorTheme, embeds the social media login fragment and logs
 * that it opened. The email/phone buttons open sign-up or sign-in screens whose results return
 * through onActivityResult, and a social login reports through onSignInSucceed. Either success
 * emits the current pending action on PendingActionEventBus and closes the curtain. A failed
 * social login is passed to sign-up with its identity type and token.
 */
package com.talrevan.ui.authen.menu

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainAuthenticationBinding
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.signin.SignInActivity
import com.talrevan.ui.authen.signup.SignUpActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MvpView
import javax.inject.Inject

/**
 * Curtain shown whenever an action requires login,
 * inviting user to choose a sign in/sign up option.
 */
class AuthenticationMenu: TalrevanDefaultCurtainDialogFragment(R.layout.fragment_curtain_authentication), SocialMediaAuthenListener, MvpView {

    /**
     * Assigned only in onViewCreated, so calling showProgress before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCurtainAuthenticationBinding

    /**
     * Stays null until injection in onViewCreated; every call uses ?. so calls made earlier are
     * skipped silently.
     */
    @JvmField
    @Inject
    var presenter: AuthenticationMenuPresenter? = null

    companion object {

        /**
         * Shows a new curtain unless the fragment manager state is already saved.
         */
        @JvmStatic
        fun display(fragmentManager: FragmentManager, trigger: String, videoId: String? = null, beatId : String? = null) {
            val fragment = AuthenticationMenu()
            val bundle = Bundle()

            bundle.putString("ARG_TRIGGER", trigger)
            // Video and beat ids are stored only when non-null, so onViewCreated reads null for
            // any id that was not passed.
            videoId?.let {
                bundle.putString("ARG_VIDEOID", it)
            }
            beatId?.let{
                bundle.putString("ARG_BEATID", it)
            }

            fragment.arguments = bundle

            // Once the manager has saved its state the curtain is simply not shown, which avoids
            // the exception a commit would raise after onSaveInstanceState.
            if (!fragmentManager.isStateSaved) {
                fragment.show(fragmentManager, fragment.tag)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCurtainAuthenticationBinding.bind(view)

        (activity as BaseActivity).activityComponent().inject(this)
        // Injection on the line above must come first, because the presenter is still null before
        // it and attachView would be skipped.
        presenter?.attachView(this)


        // colorTheme is fixed at 0 below, so the white text and white dividers are the ones
        // applied.
        if (colorTheme != 0) {
            binding.curtainMainText.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
            binding.curtainDividerSocialLeft.setImageResource(R.drawable.misc_divider_black)
            binding.curtainDividerSocialRight.setImageResource(R.drawable.misc_divider_black)
            binding.curtainDividerSignIn.setImageResource(R.drawable.misc_divider_black)
        } else {
            binding.curtainMainText.setTextColor(TalrevanTextView.TextColor.WHITE)
            binding.curtainDividerSocialLeft.setImageResource(R.drawable.misc_divider_white)
            binding.curtainDividerSocialRight.setImageResource(R.drawable.misc_divider_white)
            binding.curtainDividerSignIn.setImageResource(R.drawable.misc_divider_white)
        }

        binding.curtainSignInButton.setColorTheme(colorTheme)
        binding.curtainSignInButton.setActive(true)

        binding.curtainSignUpEmailPhoneButton.setOnClickListener { view ->
            ViewUtils.preventDoubleClick(view)
            presenter?.logSignUpCurtainEmailTelClick()

            // Passing the fragment lets the sign-up result come back to this fragment's
            // onActivityResult.
            SignUpActivity.show(this@AuthenticationMenu)
        }

        binding.curtainSignInButton.setOnClickListener { view ->
            ViewUtils.preventDoubleClick(view)
            presenter?.logSignUpCurtainLoginClick()

            SignInActivity.show(this@AuthenticationMenu)
        }

        // replace clears whatever the container already holds, so rebuilding the view does not
        // stack a second social login fragment.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.socialMediaAuthenticationLayout, SocialMediaAuthenFragment(), SocialMediaAuthenFragment.TAG)
                .commit()

        // The open event is logged only when a trigger argument exists; the video and beat ids may
        // be null.
        arguments?.getString("ARG_TRIGGER")?.let {
            presenter?.logOnboardingSignUpCurtainOpen(it, arguments?.getString("ARG_VIDEOID"), arguments?.getString("ARG_BEATID"))
        }
    }

    override val colorTheme: Int get() {
        return 0
    }

    override fun onDestroyView() {
        // Detaching before super drops the presenter's reference while the view is being torn
        // down.
        presenter?.detachView()

        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only a cancel, such as back or an outside tap, is logged as a close; the dismissals
        // after a successful login do not pass through onCancel.
        presenter?.logOnboardingSignUpCurtainClose()

        super.onCancel(dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 30 or 40 together with RESULT_OK count as a finished login; any other
        // result leaves the curtain open and no event is emitted.
        if ((requestCode == 30 || requestCode == 40) &&
            resultCode == Activity.RESULT_OK) {
            // User has successfully logged in. Tell the PendingActionEventBus to continue the pending action
            PendingActionEventBus.sendCurrentPendingActionEvent()

            // The curtain is dismissed only if it is showing, and allowing state loss lets this
            // work even after the state has been saved.
            if (isVisible) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showProgress(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress overlay takes no layout space.
        binding.progressLayout.visibility = if(show) View.VISIBLE else View.GONE
    }


    /**
     * This is the social login fragment's success path and ends the same way as a successful
     * activity result.
     */
    override fun onSignInSucceed() {
        // User has successfully logged in. Tell the PendingActionEventBus to continue the pending action
        PendingActionEventBus.sendCurrentPendingActionEvent()

        if (isVisible) {
            dismissAllowingStateLoss()
        }
    }

    override fun onSignInFailed(identityType: String, token: String) {
        // Unlike SignInMenu, a failed social login here shows no error; the identity type and
        // token are handed to the sign-up screen.
        SignUpActivity.show(this@AuthenticationMenu, identityType, token)
    }

}
