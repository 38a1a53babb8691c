/*
 * Runs Facebook and Google sign-in for a view. It gets a provider access token, then either signs
 * in with it or only checks whether an account already exists, depending on the flag set through
 * setCheckExistInsteadOfSignIn. Facebook tokens arrive through the callback installed by
 * registerFacebookCallback, and Google tokens through launchGoogleSignIn; both come back via
 * handleActivityResult, so the host must forward activity results there. Each request object is
 * kept in a field, so it can be resent and so that error handling and analytics can read its
 * identity type.
 */
package com.talrevan.ui.authen.menu

import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.models.authen.UserExist
import com.talrevan.models.authen.UserSignIn
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import javax.inject.Inject
import org.joda.time.Days
import org.joda.time.format.ISODateTimeFormat

class SocialMediaAuthenPresenter @Inject
constructor(private val context: Context, private val userManager: UserManager,
            private val authenticationManager: AuthenticationManager, private val analyticsManager: AnalyticsManager) : BasePresenter<SocialMediaAuthenMvpView>() {

    // Replaced by each existence-check flow; checkExist() sends whatever this holds, so the view
    // can call it again to retry the last check.
    var userExist = UserExist()
        private set
    // When true, a fresh provider token goes to the existence check instead of sign-in; false
    // until setCheckExistInsteadOfSignIn changes it.
    private var checkExist: Boolean = false
    // Null until registerFacebookCallback runs; until then, non-Google activity results are
    // dropped by handleActivityResult.
    private var facebookCallbackManager: CallbackManager? = null
    // The last sign-in request. signIn(reactivate) resends it, and onSignInError and
    // getAnalyticPlatform read its identity type and token.
    private var userSignIn = UserSignIn()

    // Builds a whole new request so that no token from an earlier Google attempt is left in it,
    // then sends it at once.
    private fun signInFacebook(accessToken: String) {
        userSignIn = UserSignIn()
        userSignIn.deviceId = PrefsManager.getDeviceId()
        userSignIn.identityType = "facebook"
        userSignIn.isReactivate = false

        userSignIn.facebookAccessToken = accessToken
        signIn()
    }

    private fun signInGoogle(accessToken: String) {
        userSignIn = UserSignIn()
        userSignIn.deviceId = PrefsManager.getDeviceId()
        userSignIn.identityType = "google"
        userSignIn.isReactivate = false

        userSignIn.googleAccessToken = accessToken
        signIn()
    }

    // Resends the previous provider request with only the reactivation flag changed, reusing its
    // identity type and token; before any provider sign-in it sends an empty UserSignIn.
    fun signIn(reactivate: Boolean) {
        userSignIn.isReactivate = reactivate
        signIn()
    }

    // Signs in and then loads the profile through flatMap, so success needs both calls to work; a
    // failure in either goes to onSignInError. Progress is hidden on both paths.
    fun signIn() {
        mvpView?.showProgress(true)
        compositeDisposable.add(authenticationManager
                .signIn(userSignIn).flatMap { userManager.myProfile }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    authenticationManager.resetAll()
                    // Analytics records userExist as false and succeeded as true on every
                    // completed sign-in.
                    logProfile(profile)
                    logSignUpCurtainSocialMediaClick(false, true)
                    mvpView?.onSignInSucceed()
                    mvpView?.showProgress(false)
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    onSignInError(throwable)
                    mvpView?.showProgress(false)
                }))
    }

    // Maps a sign-in failure to a view callback and an analytics event. Only RXHttpException codes
    // and UnknownHostException reach the view; any other throwable only records a failed analytics
    // event.
    private fun onSignInError(e: Throwable) {
        if (e is TalrevanApiHelper.RXHttpException) {
            when (e.talrevanApiError.code) {
                TALREVAN_API_ERROR_ACCOUNT_SUSPENDED_BY_TALREVAN -> {
                    logSignUpCurtainSocialMediaClick(false, false)
                    mvpView?.accountSuspendedByTalrevan()
                }
                TALREVAN_API_ERROR_ACCOUNT_SUSPENDED_BY_USER -> {

                    logSignUpCurtainSocialMediaClick(false, false)

                    run {
                        val data = e.talrevanApiError.data
                        // A missing data object or a missing key both give null here, which leads
                        // to the generic error below.
                        val reactivableUntilTime = if (data == null || data["reactivableByUserUntil"] == null) {
                            null
                        } else {
                            data["reactivableByUserUntil"].asString
                        }

                        val dataNow = e.talrevanApiError.data
                        val nowTime = if (dataNow?.get("now") == null) {
                            null
                        } else {
                            dataNow["now"].asString
                        }

                        // Both timestamps come from the server response, so the remaining days use
                        // the server's clock rather than the device's; without either one, only
                        // the generic error is shown.
                        if (reactivableUntilTime == null || nowTime == null) {
                            mvpView?.showSystemErrorForSignIn()
                            return@run
                        }

                        val utcReactivableTime = ISODateTimeFormat.dateTimeParser().parseDateTime(reactivableUntilTime)
                        val utcNowTime = ISODateTimeFormat.dateTimeParser().parseDateTime(nowTime)

                        // daysBetween counts whole days and drops the remainder, and the +1 counts
                        // the partial day. For example, 36 hours apart gives 1, so the view
                        // receives 2; 10 hours apart gives 0, so it receives 1.
                        mvpView?.accountSuspendedByUser(Days.daysBetween(utcNowTime, utcReactivableTime).days + 1)
                    }
                }
                // Analytics records userExist as true and succeeded as true; the view gets the
                // provider name and the token only when that token is present.
                TALREVAN_API_ERROR_USER_EXIST -> {
                    when (userSignIn.identityType) {
                        "facebook" -> {
                            logSignUpCurtainSocialMediaClick(true, true)
                            val facebookToken = userSignIn.facebookAccessToken
                            if (facebookToken != null) {
                                mvpView?.onSignInFailed("facebook", facebookToken)
                            }
                        }
                        "google" -> {
                            logSignUpCurtainSocialMediaClick(true, true)
                            val googleToken = userSignIn.googleAccessToken
                            if (googleToken != null) {
                                mvpView?.onSignInFailed("google", googleToken)
                            }
                        }
                        else -> {
                            // An identity type other than facebook or google only records a failed
                            // event, and the view gets nothing.
                            logSignUpCurtainSocialMediaClick(false, false)
                        }
                    }
                }
                else -> {
                    // Any other API error code counts as a failure and shows the generic sign-in
                    // error.
                    logSignUpCurtainSocialMediaClick(false, false)
                    mvpView?.showSystemErrorForSignIn()
                }
            }
        } else if (e is UnknownHostException) {
            logSignUpCurtainSocialMediaClick(false, false)
            mvpView?.showSystemErrorForSignIn()
        } else {
            logSignUpCurtainSocialMediaClick(false, false)
        }
    }

    private fun logProfile(profile: Profile) {
        analyticsManager.logProfile(profile)
    }


    // The platform comes from the current userSignIn, not from userExist, so it reflects the last
    // sign-in request that was built.
    private fun logSignUpCurtainSocialMediaClick(userExist: Boolean, succeeded: Boolean) {
        analyticsManager.logSignUpCurtainSocialMediaClick(userExist, getAnalyticPlatform(), succeeded)
    }

    // A null or unknown identity type gives an empty platform string.
    private fun getAnalyticPlatform(): String {
        return when (userSignIn.identityType) {
            "facebook" -> AnalyticsConstants.AuthenPlatform.FACEBOOK
            "google" -> AnalyticsConstants.AuthenPlatform.GOOGLE
            "twitter" -> AnalyticsConstants.AuthenPlatform.TWITTER
            "apple" -> AnalyticsConstants.AuthenPlatform.APPLE
            "instagram" -> AnalyticsConstants.AuthenPlatform.INSTAGRAM
            else -> ""
        }
    }

    // Unregisters the Facebook callback before the base detach, so that LoginManager no longer
    // holds it.
    override fun detachView() {
        if (facebookCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
        }
        super.detachView()
    }

    // Must run before a Facebook login is started, or its result has no manager to reach. Each
    // call creates a new CallbackManager and replaces the reference kept here.
    fun registerFacebookCallback() {

        facebookCallbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {

                        val accessToken = loginResult.accessToken
                        // A result without a token string ends silently, with no analytics and no
                        // view callback.
                        accessToken?.token?.let {
                            if (checkExist) {
                                checkUserExistByFacebook(it)
                            } else {
                                signInFacebook(it)
                            }

                        }
                    }

                    // Cancelling leaves the view as it is and records no analytics.
                    override fun onCancel() {
                    }

                    override fun onError(exception: FacebookException) {
                        logSignUpCurtainSocialMediaClick(false, false)
                        TalrevanLog.addLog(exception)

                        // A stale session makes authorization fail: log out and retry the login
                        if (exception is FacebookAuthorizationException) {
                            // The retry happens only while a current token exists. logOut clears
                            // that token, so a second authorization failure skips this branch and
                            // the login cannot loop.
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut()
                                mvpView?.performFacebookLogIn()
                            }
                        }
                    }
                })
    }

    // The client id is looked up by resource name at runtime. signOut is called first so that
    // Google shows the account choice again instead of reusing the last account.
    fun launchGoogleSignIn() {
        val resources = context.resources
        val googleClientIdResId = resources.getIdentifier(
                "default_web_client_id", "string", context.packageName)
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(googleClientIdResId)).requestEmail()
                .build()

        val googleSignInClient = GoogleSignIn.getClient(context,
                googleSignInOptions)

        googleSignInClient.signOut()

        // The request code passed here is the one handleActivityResult matches to route the result
        // back to handleGoogleSignInResult.
        mvpView?.performGoogleLogIn(googleSignInClient.signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN)

    }

    // getResult throws ApiException when sign-in failed, which is handled in the catch below. A
    // result with no Android account does nothing.
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            val googleAccount = account?.account

            if (googleAccount != null) {
                // GoogleAuthUtil.getToken blocks on network I/O, so it runs on a new thread and
                // the result is observed on the main thread.
                Single
                        .just(true)
                        .subscribeOn(Schedulers.newThread())
                        .map { GoogleAuthUtil.getToken(context, googleAccount, "oauth2:profile") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ token ->
                            if (checkExist) {
                                checkUserExistByGoogle(token)
                            } else {
                                signInGoogle(token)
                            }
                        }) { throwable ->
                            TalrevanLog.addLog(throwable)
                            logSignUpCurtainSocialMediaClick(false, false)
                            mvpView?.showSystemErrorForSignIn()
                        }
            }
        } catch (e: ApiException) {
            logSignUpCurtainSocialMediaClick(false, false)
            TalrevanLog.addLog("Google sign in failed " + e.statusCode + " " + e.message)
        }

    }

    // The host activity must forward every result here. Request code 601 is Google; all other
    // codes go to the Facebook callback manager, if one is registered.
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        } else {
            facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Must be set before a provider login starts, because the flag is read only when the token
    // arrives.
    fun setCheckExistInsteadOfSignIn(checkExist: Boolean) {
        this.checkExist = checkExist
    }

    // A new UserExist carries only this provider's token, so nothing from an earlier check is left
    // behind.
    private fun checkUserExistByFacebook(accessToken: String) {
        userExist = UserExist()
        userExist.identityType = "facebook"
        userExist.facebookAccessToken = accessToken
        checkExist()
    }

    private fun checkUserExistByGoogle(accessToken: String) {
        userExist = UserExist()
        userExist.identityType = "google"
        userExist.googleAccessToken = accessToken
        checkExist()
    }

    // If alreadyTaken is true, the view gets the identity type. If it is false, the view gets the
    // provider and token back so it can go on with them. A failure only hides progress and logs
    // the error.
    fun checkExist() {
        mvpView?.showProgress(true)

        compositeDisposable.add(userManager.checkUserExist(userExist)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ alreadyTaken ->
                    mvpView?.showProgress(false)
                    if (alreadyTaken) {
                        val identityType = userExist.identityType
                        if (identityType != null) {
                            mvpView?.onAccountExist(identityType)
                        }
                    } else {
                        when (userExist.identityType) {
                            "facebook" -> {
                                val facebookToken = userExist.facebookAccessToken
                                if (facebookToken != null) {
                                    mvpView?.onTokenReturned("facebook", facebookToken)
                                }
                            }
                            "google" -> {
                                val googleToken = userExist.googleAccessToken
                                if (googleToken != null) {
                                    mvpView?.onTokenReturned("google", googleToken)
                                }
                            }
                        }
                    }
                }) { throwable ->

                    mvpView?.showProgress(false)
                    TalrevanLog.addLog(throwable)
                })
    }

    // The first three values are compared with talrevanApiError.code in onSignInError. 601 ties
    // launchGoogleSignIn to handleActivityResult.
    companion object {
        private const val TALREVAN_API_ERROR_ACCOUNT_SUSPENDED_BY_TALREVAN = 9
        private const val TALREVAN_API_ERROR_ACCOUNT_SUSPENDED_BY_USER = 12
        private const val TALREVAN_API_ERROR_USER_EXIST = 104
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 601
    }
}
