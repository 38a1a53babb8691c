/*
 * Shows Facebook and Google sign-in buttons and passes the user's taps and activity results to an
 * injected SocialMediaAuthenPresenter. The presenter reports back through the
 * SocialMediaAuthenMvpView methods. Suspension and system-error outcomes show popups here. The
 * other outcomes, and progress, go to the parent fragment if it implements
 * SocialMediaAuthenListener. The order in onViewCreated matters: inject, then attachView, then
 * pass the check-exist flag. The view is detached in onDestroyView.
 */
package com.talrevan.ui.authen.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSocialMediaAuthenticationBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import javax.inject.Inject

class SocialMediaAuthenFragment : Fragment(), SocialMediaAuthenMvpView {

    @Inject
    @JvmField
    var presenter: SocialMediaAuthenPresenter? = null

    private var _binding: FragmentSocialMediaAuthenticationBinding? = null
    /**
     * The !! throws if the binding is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var listener: SocialMediaAuthenListener? = null

    companion object {
        private const val ARG_CHECK_EXIST = "arg_check_exist"

        /**
         * The flag is stored in the arguments, not a field, so it survives the fragment being
         * recreated and is read back in onViewCreated.
         */
        fun newInstance(checkExist: Boolean): SocialMediaAuthenFragment {
            val args = Bundle()
            args.putBoolean(ARG_CHECK_EXIST, checkExist)
            return SocialMediaAuthenFragment().apply {
                arguments = args
            }
        }

        /**
         * Used by SignUpMenu as the tag when it places this fragment in its container.
         */
        val TAG: String = SocialMediaAuthenFragment::class.java.simpleName
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSocialMediaAuthenticationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)

        // The view is attached before any click listener can trigger presenter work, so callbacks
        // have a view to reach.
        presenter?.attachView(this)

        // Check if parentFragment implements the listener interface for callbacks
        if (parentFragment is SocialMediaAuthenListener) {
            // If the fragment sits directly in an activity or in a parent without the interface,
            // listener stays null and the forwarded events and progress are silently dropped.
            listener = parentFragment as SocialMediaAuthenListener
        }

        // Register Facebook callback and login
        binding.curtainSignUpFacebook.setOnClickListener {
            // The Facebook callback is registered before login starts, so the login result has a
            // receiver.
            presenter?.registerFacebookCallback()
            performFacebookLogIn()
        }

        // Google Sign In
        binding.curtainSignUpGoogle.setOnClickListener {
            presenter?.launchGoogleSignIn()
        }

        // Determine behavior of sign in or check exist
        val args = arguments
        if (args != null) {
            // getBoolean returns false if the key is absent. Without arguments, the presenter
            // keeps its own default.
            val checkExist = args.getBoolean(ARG_CHECK_EXIST)
            presenter?.setCheckExistInsteadOfSignIn(checkExist)
        }
    }

    override fun onDestroyView() {
        // Detaching before super stops presenter callbacks from touching the binding while the
        // view is torn down.
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the Google sign-in result and the Facebook login result started from this fragment
        // arrive here, and the presenter gets them unchanged.
        presenter?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onSignInSucceed() {
        listener?.onSignInSucceed()
    }

    override fun showSystemErrorForSignIn() {
        // With no context, for example after detach, no dialog is shown.
        context?.let {
            val popUp = SystemErrorDialog.newInstance(it)

            popUp.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // The positive button retries sign-in with default arguments.
                    presenter?.signIn()
                }
            })

            if (isAdded && !isStateSaved) {
                popUp.show(parentFragmentManager, popUp.tag)
            }
        }
    }

    // Failure events for sign in
    override fun accountSuspendedByTalrevan() {
        // Only the OK button is offered, so no retry path follows a suspension by the service.
        val popupOneButton = PopupOneButton.newInstance(
                icon = R.drawable.styleguide_illustration_info,
                title = getString(R.string.landing_signin_account_suspended_title),
                content = getString(R.string.landing_signin_account_suspended),
                positiveText = getString(R.string.commun_ok)
        )

        if (!parentFragmentManager.isStateSaved) {
            popupOneButton.show(parentFragmentManager, popupOneButton.tag)
        }
    }

    override fun accountSuspendedByUser(daysLeft: Int) {
        val popupTwoButtons = PopupTwoButton.newInstance(
                icon = R.drawable.styleguide_illustration_info,
                title = getString(R.string.landing_signin_account_suspended_by_user_title),
                content = getString(R.string.landing_signin_account_suspended_by_user_description, daysLeft),
                positiveText = getString(R.string.landing_signin_account_suspended_by_user_actionpositive),
                negativeText = getString(R.string.landing_signin_account_suspended_by_user_actionnegative)
        )

        popupTwoButtons.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                // Only the positive button has a handler; it retries with reactivate = true. The
                // negative button triggers nothing from this fragment.
                presenter?.signIn(reactivate = true)
            }
        })

        if (!parentFragmentManager.isStateSaved) {
            popupTwoButtons.show(parentFragmentManager, popupTwoButtons.tag)
        }
    }

    // Delegate Success / failure events to parent fragment
    override fun onSignInFailed(identityType: String, token: String) {
        // These three callbacks only forward to the parent listener and have no effect if it is
        // null.
        listener?.onSignInFailed(identityType, token)
    }

    override fun onTokenReturned(identityType: String, token: String) {
        listener?.onTokenReturned(identityType, token)
    }

    override fun onAccountExist(identityType: String) {
        listener?.onAccountExist(identityType)
    }

    // Auth implementation
    override fun performFacebookLogIn() {
        // User's Facebook profile, email address, and Facebook friends
        val readPermissions = listOf("public_profile", "email", "user_friends")
        // The read permissions are requested with this fragment as the caller, so the result
        // returns to onActivityResult above.
        LoginManager.getInstance().logInWithReadPermissions(this, readPermissions)
    }

    override fun performGoogleLogIn(intent: Intent, requestCode: Int) {
        // The presenter supplies both the intent and the request code, and gets the same code back
        // via onActivityResult.
        startActivityForResult(intent, requestCode)
    }

    override fun showProgress(show: Boolean) {
        // Progress is drawn by the parent; without a listener no indicator appears.
        listener?.showProgress(show)
    }
}
